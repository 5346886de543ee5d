// Part of the AgentWeb stand-in (com.just.agentweb): the chrome client AgentWeb puts on its WebView.
// It hands each call to the app's client and moves the progress indicator, if there is one.
package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

class DefaultChromeClient extends android.webkit.WebChromeClient {

    private final android.webkit.WebChromeClient mDelegate;
    private final ProgressBar mIndicator;

    DefaultChromeClient(android.webkit.WebChromeClient delegate, ProgressBar indicator) {
        mDelegate = delegate;
        mIndicator = indicator;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mIndicator != null) {
            mIndicator.setProgress(newProgress);
            mIndicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
        mDelegate.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        mDelegate.onReceivedTitle(view, title);
    }
}
