/*
 * Reports an activity resume to the tracker's delegate, then updates the pause and resume flags
 * and asks the tracker to resume the activity under its id.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class OnResumeTask extends SafeRunnable {
    private LifecycleTracker tracker;
    private Activity activity;

    OnResumeTask(LifecycleTracker tracker, Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void safeRun() {
        if (!tracker.isTracked(activity)) return;
        tracker.getDelegate().onActivityResumed(activity);
        // Clears the paused flag that OnSaveStateTask sets.
        tracker.setPausedFlag(false);
        tracker.setResumedFlag(true);

        // Skipped during a configuration change unless work is pending
        if (!tracker.isChangingConfig() || tracker.hasPendingWork()) {
            // A finishing activity is never resumed in the tracker.
            if (!activity.isFinishing()) {
                tracker.resumeActivity(activity, LifecycleTracker.getActivityId(activity));
            }
        }

        // The ready flag set by OnCreateTask on restore lasts only until this first resume.
        tracker.setReadyFlag(false);
    }
}
