// Stands in for AgentWeb's DefaultWebClient (com.just.agentweb): the client AgentWeb puts on its
// WebView. It hands the app's client the calls the apps' clients take (a link about to load, a page
// starting) and shows the error view when the main frame fails to load.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class DefaultWebClient extends android.webkit.WebViewClient {

    /** How a link that another app handles is opened. */
    public enum OpenOtherPageWays {
        ASK
    }

    private final android.webkit.WebViewClient mDelegate;
    private final View mErrorView;

    DefaultWebClient(android.webkit.WebViewClient delegate, View errorView) {
        mDelegate = delegate;
        mErrorView = errorView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return mDelegate.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mDelegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    /** Before Android 6 only this form is called, and only for the main frame. */
    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mErrorView.setVisibility(View.VISIBLE);
    }
}
