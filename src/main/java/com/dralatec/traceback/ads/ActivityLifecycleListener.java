package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity and app-state callbacks with empty bodies; subclasses override the ones they need.
 */
public abstract class ActivityLifecycleListener implements AppStateCallbacks {
    /**
     * Every method is empty, so a subclass reacts only to the callbacks it overrides.
     * ActivityTracker raises the foreground and background ones from its start count.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onAppReturnedToForeground(Activity activity) {
    }

    @Override
    public void onAppSentToBackground(Activity activity) {
    }
}
