/*
 * Reports an activity pause to the tracker's delegate when the tracker tracks that activity.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class OnPauseTask extends SafeRunnable {
    private LifecycleTracker tracker;
    private Activity activity;

    OnPauseTask(LifecycleTracker tracker, Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void safeRun() {
        // Only tracked activities reach the delegate.
        if (tracker.isTracked(activity)) {
            tracker.getDelegate().onActivityPaused(activity);
        }
    }
}
