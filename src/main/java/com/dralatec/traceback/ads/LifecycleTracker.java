package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Watches the activities that one selector picks: it posts a task per lifecycle callback, and
 * when such an activity resumes it follows the page events of its WebViews and hands them to the
 * page handlers.
 */
public final class LifecycleTracker extends ActivityLifecycleListener {
    // Hidden strings: the selector's keys and the saved-state key are not in this tree.
    private static final String KEY_ACTIVITY = "";
    private static final String KEY_URL_PREFIX = "";
    private static final String BUNDLE_KEY = "";

    /**
     * Read on every isTracked and resumeActivity call, so update() takes effect from the next one.
     * A tracker that already exists keeps the URL prefix it was built with.
     */
    private JSONObject selector;
    private final List<WebViewCallbacks> handlers = new ArrayList<WebViewCallbacks>();
    /**
     * One tracker per activity id. It is made on the first resume and dropped by removeActivity or
     * detach.
     */
    private final Map<Integer, WebViewBridgeTracker> trackers = new HashMap<Integer, WebViewBridgeTracker>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppStateCallbacks delegate;
    /**
     * Weak, so this listener never keeps a finished activity alive.
     */
    private WeakReference<Activity> current = new WeakReference<Activity>(null);
    private boolean pending;
    private boolean resumed;
    private boolean restored;
    private boolean ready;
    private boolean paused;

    // Hands each page event of a tracked activity's WebViews to every handler.
    private final KeevaStore.JsonResultListener<WebView, Object> pageListener = new KeevaStore.JsonResultListener<WebView, Object>() {
        // The callback names differ from the dispatch names: onStart goes to PageLoad, onSuccess
        // to PageStarted, onFailure to PageFinished, onCancel to PageError. Keep these pairs when
        // editing.
        @Override
        public void onStart(JSONObject json, WebView webView, Object activity) {
            for (WebViewCallbacks callbacks : handlers()) {
                callbacks.dispatchPageLoad(json, webView, activity);
            }
        }

        @Override
        public void onComplete(JSONObject json, WebView webView, Object activity) {
            for (WebViewCallbacks callbacks : handlers()) {
                callbacks.dispatchPageCommit(json, webView, activity);
            }
        }

        @Override
        public void onSuccess(JSONObject json, WebView webView, Object activity) {
            for (WebViewCallbacks callbacks : handlers()) {
                callbacks.dispatchPageStarted(json, webView, activity);
            }
        }

        @Override
        public void onSuccess(JSONObject json, WebView webView, Object data, Object activity) {
            for (WebViewCallbacks callbacks : handlers()) {
                callbacks.dispatchPageLoadWithData(json, webView, data, activity);
            }
        }

        @Override
        public void onFailure(JSONObject json, WebView webView, Object activity) {
            for (WebViewCallbacks callbacks : handlers()) {
                callbacks.dispatchPageFinished(json, webView, activity);
            }
        }

        @Override
        public void onFailure(JSONObject json, WebView webView, Object data, Object activity) {
            for (WebViewCallbacks callbacks : handlers()) {
                callbacks.dispatchPageFinishedWithData(json, webView, data, activity);
            }
        }

        @Override
        public void onCancel(JSONObject json, WebView webView, Object activity) {
            for (WebViewCallbacks callbacks : handlers()) {
                callbacks.dispatchPageError(json, webView, activity);
            }
        }

        @Override
        public void onCancel(JSONObject json, WebView webView, Object data, Object activity) {
            for (WebViewCallbacks callbacks : handlers()) {
                callbacks.dispatchPageErrorWithData(json, webView, data, activity);
            }
        }
    };

    /**
     * Registers with ActivityTracker before the constructor returns, so callbacks can arrive at
     * once. detach() undoes this. delegate starts as an empty listener rather than null.
     */
    public LifecycleTracker(JSONObject selector) {
        this.selector = selector;
        this.delegate = new ActivityLifecycleListener() {
        };
        ActivityTracker.getInstance().addCallback(this);
    }

    public void update(JSONObject selector) {
        this.selector = selector;
    }

    /**
     * Setting pending makes the next resume attach the WebViews for the new handler.
     */
    public synchronized void addHandler(WebViewCallbacks callbacks) {
        handlers.add(callbacks);
        pending = true;
    }

    /**
     * Dispatch loops over this copy, so adding a handler or detaching during a dispatch does not
     * break the loop.
     */
    private synchronized List<WebViewCallbacks> handlers() {
        return new ArrayList<WebViewCallbacks>(handlers);
    }

    public void attachListener(ActivityLifecycleListener listener) {
        this.delegate = listener;
    }

    /**
     * Unregisters first, so no new tasks get posted, then drops the tasks already queued, and only
     * then detaches the trackers.
     */
    public void detach() {
        ActivityTracker.getInstance().removeCallback(this);
        handler.removeCallbacksAndMessages(null);
        for (WebViewBridgeTracker tracker : trackers.values()) {
            tracker.detachAll();
        }
        trackers.clear();
        synchronized (this) {
            handlers.clear();
        }
    }

    public boolean isTracked(Activity activity) {
        // A missing or empty name selects every activity. Otherwise the class name must match
        // exactly, and subclasses do not match.
        String name = selector.optString(KEY_ACTIVITY);
        return TextUtils.isEmpty(name) || activity.getClass().getName().equals(name);
    }

    public AppStateCallbacks getDelegate() {
        return delegate;
    }

    public void clearPending() {
        pending = false;
    }

    /** Whether handlers were added since the tracked activities' WebViews were last followed. */
    public boolean hasPendingWork() {
        return pending;
    }

    public void setResumedFlag(boolean resumed) {
        this.resumed = resumed;
    }

    public void setRestoredFlag(boolean restored) {
        this.restored = restored;
    }

    public void setReadyFlag(boolean ready) {
        this.ready = ready;
    }

    public void setPausedFlag(boolean paused) {
        this.paused = paused;
    }

    /** Whether the current activity is being recreated for a configuration change. */
    public boolean isChangingConfig() {
        // After the activity has been collected, only the restored and ready flags decide the
        // answer.
        Activity activity = current.get();
        return (restored && ready) || (activity != null && activity.isChangingConfigurations());
    }

    /** Whether WebViews are being followed, so that there is something to release. */
    public boolean shouldCleanup() {
        return !trackers.isEmpty();
    }

    public boolean isVisible() {
        return resumed && !paused;
    }

    /** Follows the page events of the activity's WebViews. */
    public void resumeActivity(Activity activity, Integer activityId) {
        WebViewBridgeTracker tracker = trackers.get(activityId);
        if (tracker == null) {
            tracker = new ContextViewFinder();
            tracker.setDelegate(pageListener);
            // The URL prefix filter is on only when a prefix is set.
            String urlPrefix = selector.optString(KEY_URL_PREFIX);
            tracker.configure(urlPrefix, null, !TextUtils.isEmpty(urlPrefix), false, false);
            trackers.put(activityId, tracker);
        }
        List<WebView> webViews = new ArrayList<WebView>();
        ViewFinder.findViews(activity, WebView.class, -1, null, false, false, null, webViews);
        tracker.attachAll(webViews);
        pending = false;
    }

    public void removeActivity(Activity activity) {
        WebViewBridgeTracker tracker = trackers.remove(getActivityId(activity));
        if (tracker != null) {
            tracker.detachAll();
        }
    }

    public static String getBundleKey() {
        return BUNDLE_KEY;
    }

    public static Integer getActivityId(Activity activity) {
        // Identity hash codes can collide, so two live activities may share one tracker.
        return System.identityHashCode(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Lifecycle callbacks only post tasks. The main looper runs them later, in the order they
        // were posted.
        current = new WeakReference<Activity>(activity);
        handler.post(new OnCreateTask(this, activity, savedInstanceState));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        handler.post(new OnStartTask(this, activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<Activity>(activity);
        handler.post(new OnResumeTask(this, activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        handler.post(new OnPauseTask(this, activity));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        handler.post(new OnStopTask(this, activity));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        handler.post(new OnSaveStateTask(this, activity, outState));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        handler.post(new OnDestroyTask(this, activity));
    }

    @Override
    public void onAppReturnedToForeground(Activity activity) {
        handler.post(new OnForegroundTask(this, activity));
    }

    @Override
    public void onAppSentToBackground(Activity activity) {
        handler.post(new OnBackgroundTask(this, activity));
    }
}
