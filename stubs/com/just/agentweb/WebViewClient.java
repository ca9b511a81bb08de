package com.just.agentweb;

/**
 * Stand-in for AgentWeb's WebViewClient (the AgentWeb library is not served): the platform
 * WebViewClient, whose callbacks the app's clients override.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}
