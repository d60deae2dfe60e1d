package com.dralatec.traceback.ads;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Reports every callback to a listener client first, then hands it on to the wrapped delegate
 * client or, when there is none, to the default implementation. A URL that the listener takes
 * over is not handed on.
 */
public final class WebViewClientProxy extends WebViewClient {
    private WebViewClient delegate;
    private WebViewClient listener;

    public WebViewClientProxy(WebViewClient delegate, WebViewClient listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        listener.onPageStarted(view, url, favicon);
        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        listener.onPageFinished(view, url);
        if (delegate != null) {
            delegate.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        listener.onLoadResource(view, url);
        if (delegate != null) {
            delegate.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        listener.onReceivedError(view, request, error);
        if (delegate != null) {
            delegate.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (listener.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        if (delegate != null) {
            return delegate.shouldOverrideUrlLoading(view, url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (listener.shouldOverrideUrlLoading(view, request)) {
            return true;
        }
        if (delegate != null) {
            return delegate.shouldOverrideUrlLoading(view, request);
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
