/*
 * Reports an activity stop to the tracker's delegate and, when the activity is finishing and no
 * longer visible, removes it from the tracker.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class OnStopTask extends SafeRunnable {
    private LifecycleTracker tracker;
    private Activity activity;

    OnStopTask(LifecycleTracker tracker, Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void safeRun() {
        if (!tracker.isTracked(activity)) return;
        tracker.getDelegate().onActivityStopped(activity);

        // Removal needs cleanup enabled, the tracker not visible and the activity finishing;
        // unlike OnDestroyTask, no configuration change is needed.
        if (tracker.shouldCleanup() && !tracker.isVisible() &&
                activity.isFinishing()) {
            tracker.removeActivity(activity);
        }
    }
}
