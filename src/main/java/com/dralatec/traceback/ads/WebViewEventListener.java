package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewEventListener {
    public void onClick(JSONObject json, Object webView, Object view) {
        onClick(json, (WebView) webView, (View) view);
    }

    public void onClick(JSONObject json, Object webView, Object object, Object view) {
        onClick(json, (WebView) webView, object, (View) view);
    }

    public void onTouch(JSONObject json, Object webView, Object view) {
        onTouch(json, (WebView) webView, (View) view);
    }

    public void onTouch(JSONObject json, Object webView, Object object, Object view) {
        onTouch(json, (WebView) webView, object, (View) view);
    }

    public void onScroll(JSONObject json, Object webView, Object view) {
        onScroll(json, (WebView) webView, (View) view);
    }

    public void onScroll(JSONObject json, Object webView, Object object, Object view) {
        onScroll(json, (WebView) webView, object, (View) view);
    }

    public void onInput(JSONObject json, Object webView, Object view) {
        onInput(json, (WebView) webView, (View) view);
    }

    public void onLayout(JSONObject json, Object webView, Object view) {
        onLayout(json, (WebView) webView, (View) view);
    }

    public void onTouch(JSONObject json, WebView webView, View view) {
    }

    public void onScroll(JSONObject json, WebView webView, View view) {
    }

    public void onScroll(JSONObject json, WebView webView, Object object, View view) {
    }

    public void onClick(JSONObject json, WebView webView, View view) {
    }

    public void onInput(JSONObject json, WebView webView, View view) {
    }

    public void onTouch(JSONObject json, WebView webView, Object object, View view) {
    }

    public void onLayout(JSONObject json, WebView webView, View view) {
    }

    public void onClick(JSONObject json, WebView webView, Object object, View view) {
    }
}
