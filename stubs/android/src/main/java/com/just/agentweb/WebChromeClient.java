// Stands in for AgentWeb's WebChromeClient (com.just.agentweb): the base of the app's own clients, an
// android.webkit.WebChromeClient.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
