package com.dralatec.traceback.ads;

import android.webkit.WebViewClient;

/**
 * The client that a WebView's app had set before a session put its own in front of it.
 */
public final class WebViewMetaClient {
    private WebViewClient webViewClient;

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    final void setWebViewClient(WebViewClient client) {
        this.webViewClient = client;
    }
}
