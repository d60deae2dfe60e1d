package com.dralatec.traceback.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the app's activity callbacks and hands each one to every registered callback. It counts the
 * started activities to tell when the app goes to the background and comes back.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private final List<AppStateCallbacks> callbacks = new ArrayList<>();
    private Application application;
    private int startedActivities;

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Only the first Application is registered. Later calls, even with another app, do nothing.
     */
    public synchronized void register(Application app) {
        if (application == null) {
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public synchronized void addCallback(AppStateCallbacks callback) {
        // Duplicates are ignored, so each callback hears each event once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void removeCallback(AppStateCallbacks callback) {
        callbacks.remove(callback);
    }

    /**
     * Callbacks run on a copy taken under the lock. A callback may add or remove callbacks without
     * a ConcurrentModificationException, and the change takes effect from the next event.
     */
    private synchronized List<AppStateCallbacks> snapshot() {
        return new ArrayList<>(callbacks);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (AppStateCallbacks callback : snapshot()) {
            callback.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean returned;
        synchronized (this) {
            // Only the move from 0 to 1 started activities counts as a return. This also fires on
            // the first start after launch.
            returned = startedActivities++ == 0;
        }
        for (AppStateCallbacks callback : snapshot()) {
            // For each callback, the foreground event comes before onActivityStarted.
            if (returned) {
                callback.onAppReturnedToForeground(activity);
            }
            callback.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (AppStateCallbacks callback : snapshot()) {
            callback.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (AppStateCallbacks callback : snapshot()) {
            callback.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean sent;
        synchronized (this) {
            // The > 0 check keeps the count from going negative when a stop arrives without a
            // matching start, as after registering mid-session. Background fires only on the drop
            // to 0.
            sent = startedActivities > 0 && --startedActivities == 0;
        }
        for (AppStateCallbacks callback : snapshot()) {
            callback.onActivityStopped(activity);
            // For each callback, the background event comes after onActivityStopped, mirroring the
            // start order.
            if (sent) {
                callback.onAppSentToBackground(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (AppStateCallbacks callback : snapshot()) {
            callback.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (AppStateCallbacks callback : snapshot()) {
            callback.onActivityDestroyed(activity);
        }
    }
}
