package com.dralatec.traceback.ads;

import android.graphics.Bitmap;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Allows to create and register for callbacks when interacting with {@link WebView}s.
 */
public final class WebViewSession implements WebViewListener {

    static private Map<WebView, WebViewSession> instances = new WeakHashMap<>();

    private String urlPrefix;
    private WebViewWrapper client;
    private boolean interceptNav;
    private Set<WebViewListener> listeners = new HashSet<>();

    /**
     * Factory method to create or retrieve a {@link WebViewSession} for a specific {@link WebView}.
     *
     * @param webView       The {@link WebView} in which we want to gather callbacks.
     * @param urlPrefix     URLs starting with this prefix are not loaded; they are reported through
     *                      {@link WebViewListener#onError(WebView, String, String)}. An empty prefix
     *                      stops no URL, for callers that only follow the page.
     * @param interceptNav Whether navigation should be passed to {@link WebViewHelper#openIntentUrl} when no
     *                     custom {@link WebViewClient} is set.
     * @return The {@link WebViewSession} instance managing the {@link WebView} specified.
     */
    static public WebViewSession getInstance(WebView webView, String urlPrefix, boolean interceptNav) {
        WebViewSession result = instances.get(webView);
        if (null == result) {
            result = new WebViewSession(webView, urlPrefix, interceptNav);
            instances.put(webView, result);
        }
        return result;
    }

    /**
     * Instance constructor used by the factory.
     *
     * @param webView       The {@link WebView} to manage.
     * @param urlPrefix     URL prefix to intercept (more details on {@link #getInstance(WebView, String, boolean)}).
     * @param interceptNav  Whether navigation should be passed to {@link WebViewHelper#openIntentUrl} when no
     *                      custom {@link WebViewClient} is set.
     */
    private WebViewSession(WebView webView, String urlPrefix, boolean interceptNav) {
        super();
        this.urlPrefix = urlPrefix;
        this.client = new WebViewWrapper(webView);
        this.interceptNav = interceptNav;

        this.client.setViewClient(new WebViewClient() {
            private boolean redirecting = false;
            private boolean loading = false;
            private boolean finished = false;
            private String lastUrl = null;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap icon) {
                WebViewSession.this.onPageStarted(view);
                loading  = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                WebViewSession.this.onPageStarted(view);
                loading = false;
                redirecting = false;
                finished = true;
                if (lastUrl == null) {
                    lastUrl = view.getOriginalUrl();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean interceptedUrl = false;
                if (!urlPrefix.isEmpty() && url.startsWith(urlPrefix)) {
                    // URLs with our prefix are handed to the listeners instead of being loaded
                    lastUrl = view.getOriginalUrl();
                    final String cleanUrl = url.substring(urlPrefix.length());
                    onError(view, urlPrefix, cleanUrl);
                    interceptedUrl = true;
                }

                if (interceptedUrl) {
                    return true;
                } else {
                    // Regular URL navigation
                    if (lastUrl == null) {
                        lastUrl = view.getOriginalUrl();
                    }
                    final boolean shouldReload = (loading && finished) ||
                            (view.getOriginalUrl() != null && lastUrl != null &&
                                    !view.getOriginalUrl().equals(lastUrl));
                    onLoadFinished(view, url, shouldReload);
                    finished = true;
                    loading = false;
                }
                WebViewMetaClient client = WebViewSession.this.client.getClientReference();
                boolean isExtendedImplementation = client.getWebViewClient() != null &&
                        !client.getWebViewClient().getClass().equals(WebViewClient.class);
                return !isExtendedImplementation && interceptNav && WebViewHelper.openIntentUrl(view, url);
            }

            @RequiresApi(api = 24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                return shouldOverrideUrlLoading(view, url);
            }
        });

        this.client.setChromeClient(new WebChromeClient() {
            private boolean progressDone = false;

            /**
             * Forwards JS prompt messages to the listeners.
             */
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                      JsPromptResult result){
                WebViewSession.this.onUrlChanged(view, message);
                return false;
            }

            /**
             * Notifies the listeners the first time the progress reaches 100.
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100 && !progressDone) {
                    progressDone = true;
                    WebViewSession.this.onPageStarted(view);
                }
            }
        });
    }

    /**
     * To be called by whoever wants to receive the callbacks initiated by the instance management but performed by
     * {@link #client}.
     *
     * @param listener Listener instance to attach.
     */
    public void addListener(WebViewListener listener) {
        listeners.add(listener);
    }

    /**
     * Counterpart to {@link #addListener(WebViewListener)} to cancel calls to the {@link WebViewListener} specified.
     *
     * @param listener The listener to unregister.
     */
    public void removeListener(WebViewListener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells whether the wrapped {@link #client} reports itself as ready.
     *
     * @return The value reported by the underlying {@link WebViewWrapper}.
     */
    public boolean isReady() {
        return client.isReady();
    }

    /**
     * Getter to the {@link WebView} being managed by this instance.
     *
     * @return The {@link WebView} managed by this instance.
     */
    public WebView getWebView() {
        return client.getWebView();
    }

    /**
     * Get the {@link WebViewMetaClient} instance of the wrapped client.
     * @return The {@link WebViewMetaClient} related to the managed {@link WebView}.
     */
    public WebViewMetaClient getNavState() {
        return client.getClientReference();
    }

    /**
     * {@inheritDoc}
     *
     * @param view The underlying {@link WebView}.
     */
    @Override
    public void onPageStarted(WebView view) {
        Set<WebViewListener> currentListeners = new HashSet<>(listeners);
        for (WebViewListener listener : currentListeners) {
            if (null != listener) {
                listener.onPageStarted(view);
            }
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param view The underlying {@link WebView}.
     * @param url The intercepted URL prefix.
     * @param data The rest of the intercepted URL after the prefix.
     */
    @Override
    public void onError(WebView view, String url, String data) {
        Set<WebViewListener> currentListeners = new HashSet<>(listeners);
        for (WebViewListener listener : currentListeners) {
            if (null != listener) {
                listener.onError(view, url, data);
            }
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param view The underlying {@link WebView}.
     * @param url URL visited.
     * @param reload Whether the navigation happened while loading or away from the recorded original URL.
     */
    @Override
    public void onLoadFinished(WebView view, String url, boolean reload) {
        Set<WebViewListener> currentListeners = new HashSet<>(listeners);
        for (WebViewListener listener : currentListeners) {
            if (null != listener) {
                listener.onLoadFinished(view, url, reload);
            }
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param view The underlying {@link WebView}.
     * @param url Message received from the page.
     */
    @Override
    public void onUrlChanged(WebView view, String url) {
        Set<WebViewListener> currentListeners = new HashSet<>(listeners);
        for (WebViewListener listener : currentListeners) {
            if (null != listener) {
                listener.onUrlChanged(view, url);
            }
        }
    }
}
