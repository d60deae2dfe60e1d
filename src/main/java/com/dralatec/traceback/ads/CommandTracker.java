package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Hooks the WebViews that the selector picks in every window that is shown and hands their clicks, touches, scrolls,
 * input and layout to the window-view commands, with the window's root view.
 */
final class CommandTracker implements ViewVisibilityListener {
    // Hidden string: the selector's key is not in this tree.
    private static final String KEY_VIEW_CLASS = "";

    private JSONObject selector;
    private final List<WebViewEventListener> commands = new ArrayList<WebViewEventListener>();
    private final Map<WebView, View> webViews = new WeakHashMap<WebView, View>();

    // Hands each WebView event to every command.
    private final KeevaStore.JsonResultListener<WebView, View> sink = new KeevaStore.JsonResultListener<WebView, View>() {
        @Override
        public void onStart(JSONObject json, WebView webView, View root) {
            for (WebViewEventListener command : commands()) {
                command.onInput(json, webView, root);
            }
        }

        @Override
        public void onComplete(JSONObject json, WebView webView, View root) {
            for (WebViewEventListener command : commands()) {
                command.onLayout(json, webView, root);
            }
        }

        @Override
        public void onSuccess(JSONObject json, WebView webView, View root) {
            for (WebViewEventListener command : commands()) {
                command.onClick(json, webView, root);
            }
        }

        @Override
        public void onSuccess(JSONObject json, WebView webView, Object data, View root) {
            for (WebViewEventListener command : commands()) {
                command.onClick(json, webView, data, root);
            }
        }

        @Override
        public void onFailure(JSONObject json, WebView webView, View root) {
            for (WebViewEventListener command : commands()) {
                command.onTouch(json, webView, root);
            }
        }

        @Override
        public void onFailure(JSONObject json, WebView webView, Object data, View root) {
            for (WebViewEventListener command : commands()) {
                command.onTouch(json, webView, data, root);
            }
        }

        @Override
        public void onCancel(JSONObject json, WebView webView, View root) {
            for (WebViewEventListener command : commands()) {
                command.onScroll(json, webView, root);
            }
        }

        @Override
        public void onCancel(JSONObject json, WebView webView, Object data, View root) {
            for (WebViewEventListener command : commands()) {
                command.onScroll(json, webView, data, root);
            }
        }
    };

    CommandTracker(JSONObject selector) {
        this.selector = selector;
        ViewTracker.getInstance().addListener(this);
    }

    void update(JSONObject selector) {
        this.selector = selector;
    }

    synchronized void addCommand(WebViewEventListener command) {
        commands.add(command);
    }

    private synchronized List<WebViewEventListener> commands() {
        return new ArrayList<WebViewEventListener>(commands);
    }

    /** Forgets the WebViews of that window root, or all of them for null, and with them every command. */
    synchronized void detach(Object root) {
        if (root == null) {
            webViews.clear();
            commands.clear();
            return;
        }
        webViews.values().removeAll(Collections.singleton(root));
    }

    @Override
    public void onViewAttached(View root) {
        List<WebView> found = new ArrayList<WebView>();
        ViewFinder.collectViews(root, WebView.class, selector.optString(KEY_VIEW_CLASS), false, false, null, found);
        for (WebView webView : found) {
            synchronized (this) {
                if (webViews.containsKey(webView)) {
                    continue;
                }
                webViews.put(webView, root);
            }
            WebPage.hookView(webView, sink, root);
        }
    }

    @Override
    public void onViewDetached(View root) {
        detach(root);
    }
}
