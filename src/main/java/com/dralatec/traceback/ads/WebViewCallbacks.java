/*
 * Relays page events from untyped callers to typed hooks: each dispatch method casts its Object
 * arguments to WebView and Activity and calls the matching on-method. Each hook's body here is
 * empty, so subclasses decide what happens. A wrong argument type ends in ClassCastException
 * before any hook runs, while null passes the casts and reaches the hook as null.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewCallbacks {
    public void dispatchPageError(JSONObject jSONObject, Object webView, Object activity) {
        onPageError(jSONObject, (WebView) webView, (Activity) activity);
    }

    /**
     * Whatever the parameter names say, the second argument is the one cast to WebView and the
     * third goes through as data, the same positions as in the other WithData dispatchers.
     */
    public void dispatchPageLoadWithData(JSONObject jSONObject, Object serverResponse, Object webView, Object activity) {
        onPageLoadWithData(jSONObject, (WebView) serverResponse, webView, (Activity) activity);
    }

    public void dispatchPageLoad(JSONObject responseJson, Object webView, Object activity) {
        onPageLoad(responseJson, (WebView) webView, (Activity) activity);
    }

    public void dispatchPageErrorWithData(JSONObject jSONObject, Object webView, Object serverResponse, Object activity) {
        onPageErrorWithData(jSONObject, (WebView) webView, serverResponse, (Activity) activity);
    }

    public void dispatchPageCommit(JSONObject jSONObject, Object webView, Object activity) {
        onPageCommit(jSONObject, (WebView) webView, (Activity) activity);
    }

    public void dispatchPageFinishedWithData(JSONObject jSONObject, Object webView, Object serverResponse, Object activity) {
        onPageFinishedWithData(jSONObject, (WebView) webView, serverResponse, (Activity) activity);
    }

    public void dispatchPageStarted(JSONObject jSONObject, Object webView, Object activity) {
        onPageStarted(jSONObject, (WebView) webView, (Activity) activity);
    }

    public void dispatchPageFinished(JSONObject jSONObject, Object webView, Object activity) {
        onPageFinished(jSONObject, (WebView) webView, (Activity) activity);
    }

    /**
     * These hooks do nothing by default, so a subclass overrides only the events it needs and the
     * rest are dropped.
     */
    public void onPageStarted(JSONObject serverResponse, WebView webView, Activity activity) {
    }

    public void onPageFinished(JSONObject serverResponse, WebView webView, Activity activity) {
    }

    public void onPageFinishedWithData(JSONObject serverResponse, WebView webView, Object data, Activity activity) {
    }

    public void onPageError(JSONObject serverResponse, WebView webView, Activity activity) {
    }

    public void onPageErrorWithData(JSONObject serverResponse, WebView webView, Object data, Activity activity) {
    }

    public void onPageLoad(JSONObject serverResponse, WebView webView, Activity activity) {
    }

    public void onPageLoadWithData(JSONObject serverResponse, WebView webView, Object data, Activity activity) {
    }

    public void onPageCommit(JSONObject serverResponse, WebView webView, Activity activity) {
    }
}
