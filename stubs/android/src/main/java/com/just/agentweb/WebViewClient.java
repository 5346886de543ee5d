// Stands in for AgentWeb's WebViewClient (com.just.agentweb): the base of the app's own clients, an
// android.webkit.WebViewClient.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
