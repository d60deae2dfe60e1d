/*
 * Reports that the app returned to the foreground, for a tracked activity, to the tracker's
 * delegate.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class OnForegroundTask extends SafeRunnable {
    private LifecycleTracker tracker;
    private Activity activity;

    OnForegroundTask(LifecycleTracker tracker, Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void safeRun() {
        // Events for untracked activities are dropped.
        if (tracker.isTracked(activity)) {
            tracker.getDelegate().onAppReturnedToForeground(activity);
        }
    }
}
