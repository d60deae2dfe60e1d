package com.dralatec.traceback.ads;

import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

/**
 * The clients that a WebView's app had set before a session put its own in front of them.
 */
public final class WebViewMetaClient {
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    final void setWebViewClient(WebViewClient client) {
        this.webViewClient = client;
    }

    final void setWebChromeClient(WebChromeClient client) {
        this.webChromeClient = client;
    }
}
