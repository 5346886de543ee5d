// Stands in for AgentWeb's JsInterfaceHolder (com.just.agentweb): puts the app's objects into the
// page's JavaScript under the given names (their @JavascriptInterface methods).
package com.just.agentweb;

import android.webkit.WebView;

public class JsInterfaceHolder {

    private final WebView mWebView;

    JsInterfaceHolder(WebView webView) {
        mWebView = webView;
    }

    public JsInterfaceHolder addJavaObject(String name, Object object) {
        mWebView.addJavascriptInterface(object, name);
        return this;
    }
}
