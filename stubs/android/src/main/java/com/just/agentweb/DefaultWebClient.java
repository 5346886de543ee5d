// Stands in for AgentWeb's DefaultWebClient (com.just.agentweb): the client AgentWeb puts on its
// WebView. It hands each call to the app's client and shows the error view when the main frame
// fails to load.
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
        mDelegate = delegate != null ? delegate : new android.webkit.WebViewClient();
        mErrorView = errorView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return mDelegate.shouldOverrideUrlLoading(view, request);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return mDelegate.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mDelegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mDelegate.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        mDelegate.onReceivedError(view, request, error);
        if (mErrorView != null && request.isForMainFrame()) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    /** Before Android 6 only this form is called, and only for the main frame. */
    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mDelegate.onReceivedError(view, errorCode, description, failingUrl);
        if (mErrorView != null) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }
}
