// Stands in for AgentWeb's PreAgentWeb (com.just.agentweb): the step between building the web view
// and loading the first page.
package com.just.agentweb;

public class PreAgentWeb {

    private final AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        mAgentWeb.loadUrl(url);
        return mAgentWeb;
    }
}
