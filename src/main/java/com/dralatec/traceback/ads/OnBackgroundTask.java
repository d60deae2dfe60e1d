/*
 * Reports that the app went to the background, for an activity the tracker still tracks, to the
 * tracker's delegate.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class OnBackgroundTask extends SafeRunnable {
    private LifecycleTracker tracker;
    private Activity activity;

    OnBackgroundTask(LifecycleTracker tracker, Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void safeRun() {
        // Untracked activities are ignored, so the delegate never hears about them.
        if (tracker.isTracked(activity)) {
            tracker.getDelegate().onAppSentToBackground(activity);
        }
    }
}
