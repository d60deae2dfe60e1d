/*
 * Callbacks for a WebView page's lifecycle: load start, load finish with the URL and whether a
 * click started it, URL changes, and errors with a description.
 */
package com.dralatec.traceback.ads;

import android.webkit.WebView;

public interface WebViewListener {
    void onPageStarted(WebView webview);
    void onLoadFinished(WebView webView, String url, boolean startedFromClick);
    void onUrlChanged(WebView webView, String currentUrl);
    void onError(WebView webView, String url, String errorDescription);
}
