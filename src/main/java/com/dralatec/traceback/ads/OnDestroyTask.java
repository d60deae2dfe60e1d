/*
 * Reports an activity's destruction to the tracker's delegate and, in one combination of tracker
 * state, removes the activity from the tracker.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class OnDestroyTask extends SafeRunnable {
    private LifecycleTracker tracker;
    private Activity activity;

    OnDestroyTask(LifecycleTracker tracker, Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void safeRun() {
        if (!tracker.isTracked(activity)) return;
        tracker.getDelegate().onActivityDestroyed(activity);

        // Removal needs all three: cleanup enabled, a configuration change in progress and the
        // activity finishing.
        if (tracker.shouldCleanup() && tracker.isChangingConfig() &&
                activity.isFinishing()) {
            tracker.removeActivity(activity);
        }
    }
}
