package com.dralatec.traceback.ads;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Follows WebViews through their sessions and reports each session event to the delegate, with
 * the object that the WebView belongs to: page ready as a start, a navigation as a finish with its
 * URL, a page message as a start with the message, and a prefixed URL as an error with its rest.
 */
abstract class WebViewBridgeTracker extends JsonEventAdapter<WebView, Object> implements WebViewListener {
    private final List<WebView> webViews = new ArrayList<WebView>();
    private final Map<Object, String> urls = new WeakHashMap<Object, String>();
    private String urlPrefix = "";
    private List<String> ids;
    private boolean interceptNav;
    private boolean reload;
    private boolean keepAlive;
    private String currentUrl;

    /** The object that the WebView's events are reported with. */
    abstract Object resolveSession(WebView webView);

    /**
     * @param selector  the URL prefix of the page's messages
     * @param ids       the ids of the WebViews to follow; null or empty for all
     * @param async     whether navigation may be handed to another app
     * @param reload    whether a WebView is reloaded when it is first followed
     * @param keepAlive whether the WebViews stay followed when the tracker is detached
     */
    final void configure(String selector, List<String> ids, boolean async, boolean reload, boolean keepAlive) {
        this.urlPrefix = selector != null ? selector : "";
        this.ids = ids;
        this.interceptNav = async;
        this.reload = reload;
        this.keepAlive = keepAlive;
    }

    final void setCurrentUrl(String url) {
        this.currentUrl = url;
    }

    final String currentUrlFor(Object session) {
        String url = urls.get(session);
        return url != null ? url : currentUrl;
    }

    final void attachAll(List<WebView> list) {
        for (WebView webView : list) {
            if (webViews.contains(webView)
                    || (ids != null && !ids.isEmpty() && !ids.contains(String.valueOf(webView.getId())))) {
                continue;
            }
            WebViewSession.getInstance(webView, urlPrefix, interceptNav).addListener(this);
            webViews.add(webView);
            if (reload) {
                webView.reload();
            }
        }
    }

    final void detachAll() {
        if (keepAlive) {
            return;
        }
        for (WebView webView : webViews) {
            WebViewSession.getInstance(webView, urlPrefix, interceptNav).removeListener(this);
        }
        webViews.clear();
    }

    final WebView getWebView() {
        return webViews.isEmpty() ? null : webViews.get(0);
    }

    @Override
    protected final String serializeValue(Object session) {
        return currentUrlFor(session);
    }

    @Override
    public final void onPageStarted(WebView webView) {
        onSuccess(new JSONObject(), webView, resolveSession(webView));
    }

    @Override
    public final void onLoadFinished(WebView webView, String url, boolean startedFromClick) {
        Object session = resolveSession(webView);
        if (session != null) {
            urls.put(session, url);
        }
        onFailure(new JSONObject(), webView, url, session);
    }

    @Override
    public final void onUrlChanged(WebView webView, String message) {
        onSuccess(new JSONObject(), webView, message, resolveSession(webView));
    }

    @Override
    public final void onError(WebView webView, String url, String data) {
        onCancel(new JSONObject(), webView, data, resolveSession(webView));
    }
}
