/*
 * Reports an activity start to the tracker's delegate when the tracker tracks that activity.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class OnStartTask extends SafeRunnable {
    private LifecycleTracker tracker;
    private Activity activity;

    OnStartTask(LifecycleTracker tracker, Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void safeRun() {
        // Only tracked activities are reported.
        if (tracker.isTracked(activity)) {
            tracker.getDelegate().onActivityStarted(activity);
        }
    }
}
