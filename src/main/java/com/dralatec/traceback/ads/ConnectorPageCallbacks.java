package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

// Calls the first callbacks directly, then hands the second ones to the connector thread.
final class ConnectorPageCallbacks extends WebViewCallbacks {
    private BaseAdController agent;
    private WebViewCallbacks activityHook;
    private WebViewCallbacks webViewHook;
    
    /**
     * activityHook runs at once on the caller's thread; webViewHook always runs later, on the
     * connector thread.
     */
    ConnectorPageCallbacks(final BaseAdController agent, final WebViewCallbacks activityHook, final WebViewCallbacks webViewHook) {
        super();
        this.agent = agent;
        this.activityHook = activityHook;
        this.webViewHook = webViewHook;
    }
    
    /**
     * Each untyped dispatch casts its arguments and goes through the typed on-callback, so both
     * entry points take the same two paths.
     */
    @Override
    public final void dispatchPageError(final JSONObject json, final Object webView, final Object activity) {
        this.onPageError(json, (WebView)webView, (Activity)activity);
    }
    
    @Override
    public final void dispatchPageLoadWithData(final JSONObject json, final Object webView, final Object data, final Object activity) {
        this.onPageLoadWithData(json, (WebView)webView, data, (Activity)activity);
    }
    
    @Override
    public final void dispatchPageLoad(final JSONObject json, final Object webView, final Object activity) {
        this.onPageLoad(json, (WebView)webView, (Activity)activity);
    }
    
    @Override
    public final void dispatchPageErrorWithData(final JSONObject json, final Object webView, final Object data, final Object activity) {
        this.onPageErrorWithData(json, (WebView)webView, data, (Activity)activity);
    }
    
    @Override
    public final void dispatchPageCommit(final JSONObject json, final Object webView, final Object activity) {
        this.onPageCommit(json, (WebView)webView, (Activity)activity);
    }
    
    @Override
    public final void dispatchPageFinishedWithData(final JSONObject json, final Object webView, final Object data, final Object activity) {
        this.onPageFinishedWithData(json, (WebView)webView, data, (Activity)activity);
    }
    
    @Override
    public final void dispatchPageStarted(final JSONObject json, final Object webView, final Object activity) {
        this.onPageStarted(json, (WebView)webView, (Activity)activity);
    }
    
    @Override
    public final void dispatchPageFinished(final JSONObject json, final Object webView, final Object activity) {
        this.onPageFinished(json, (WebView)webView, (Activity)activity);
    }
    
    @Override
    public final void onPageError(final JSONObject json, final WebView webView, final Activity activity) {
        // The direct hook runs first, so it always sees the event before the deferred hook is even
        // queued.
        this.activityHook.onPageError(json, webView, activity);
        // Only references are captured, so the deferred hook sees the JSON and views as they are
        // when it runs, not as they were at posting.
        this.agent.runOnConnectorThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                ConnectorPageCallbacks.this.webViewHook.onPageError(json, webView, activity);
            }
        });
    }
    
    @Override
    public final void onPageStarted(final JSONObject json, final WebView webView, final Activity activity) {
        // Same order as above: the direct hook first, then a deferred call.
        this.activityHook.onPageStarted(json, webView, activity);
        this.agent.runOnConnectorThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                ConnectorPageCallbacks.this.webViewHook.onPageStarted(json, webView, activity);
            }
        });
    }
    
    @Override
    public final void onPageErrorWithData(final JSONObject json, final WebView webView, final Object data, final Activity activity) {
        // With-data variants also pass the data object through to the deferred hook.
        this.activityHook.onPageErrorWithData(json, webView, data, activity);
        this.agent.runOnConnectorThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                ConnectorPageCallbacks.this.webViewHook.onPageErrorWithData(json, webView, data, activity);
            }
        });
    }
    
    @Override
    public final void onPageLoadWithData(final JSONObject json, final WebView webView, final Object data, final Activity activity) {
        this.activityHook.onPageLoadWithData(json, webView, data, activity);
        this.agent.runOnConnectorThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                ConnectorPageCallbacks.this.webViewHook.onPageLoadWithData(json, webView, data, activity);
            }
        });
    }
    
    @Override
    public final void onPageFinished(final JSONObject json, final WebView webView, final Activity activity) {
        this.activityHook.onPageFinished(json, webView, activity);
        this.agent.runOnConnectorThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                ConnectorPageCallbacks.this.webViewHook.onPageFinished(json, webView, activity);
            }
        });
    }
    
    @Override
    public final void onPageCommit(final JSONObject json, final WebView webView, final Activity activity) {
        this.activityHook.onPageCommit(json, webView, activity);
        this.agent.runOnConnectorThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                ConnectorPageCallbacks.this.webViewHook.onPageCommit(json, webView, activity);
            }
        });
    }
    
    @Override
    public final void onPageFinishedWithData(final JSONObject json, final WebView webView, final Object data, final Activity activity) {
        this.activityHook.onPageFinishedWithData(json, webView, data, activity);
        this.agent.runOnConnectorThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                ConnectorPageCallbacks.this.webViewHook.onPageFinishedWithData(json, webView, data, activity);
            }
        });
    }
    
    @Override
    public final void onPageLoad(final JSONObject json, final WebView webView, final Activity activity) {
        this.activityHook.onPageLoad(json, webView, activity);
        this.agent.runOnConnectorThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                ConnectorPageCallbacks.this.webViewHook.onPageLoad(json, webView, activity);
            }
        });
    }
}
