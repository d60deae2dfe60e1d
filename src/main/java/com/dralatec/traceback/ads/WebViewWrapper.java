package com.dralatec.traceback.ads;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Puts a session's clients in front of the clients that the app set on a WebView, which still get
 * every callback.
 */
final class WebViewWrapper {
    private final WebView webView;
    private final WebViewMetaClient clientReference = new WebViewMetaClient();
    private boolean viewClientSet;
    private boolean chromeClientSet;

    WebViewWrapper(WebView webView) {
        this.webView = webView;
    }

    final void setViewClient(WebViewClient client) {
        WebViewClient appClient = WebViewHelper.getWebViewClient(webView);
        clientReference.setWebViewClient(appClient);
        webView.setWebViewClient(new WebViewClientProxy(appClient, client));
        viewClientSet = true;
    }

    final void setChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(new ForwardingWebChromeClient(WebViewHelper.getWebChromeClient(webView), client));
        chromeClientSet = true;
    }

    /** Whether both of the session's clients are in place. */
    final boolean isReady() {
        return viewClientSet && chromeClientSet;
    }

    final WebView getWebView() {
        return webView;
    }

    final WebViewMetaClient getClientReference() {
        return clientReference;
    }
}
