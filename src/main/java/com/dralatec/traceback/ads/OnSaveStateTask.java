/*
 * Reports state saving to the tracker's delegate and records in the bundle whether a configuration
 * change is in progress, for OnCreateTask to read on recreation.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;

import com.dralatec.traceback.SafeRunnable;

final class OnSaveStateTask extends SafeRunnable {
    private LifecycleTracker tracker;
    private Activity activity;
    private Bundle bundle;

    OnSaveStateTask(LifecycleTracker tracker, Activity activity, Bundle bundle) {
        this.tracker = tracker;
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public final void safeRun() {
        if (!tracker.isTracked(activity)) return;
        tracker.getDelegate().onActivitySaveInstanceState(activity, bundle);

        // A null bundle skips the write, so the next create sees no bundle and treats the activity
        // as not restored.
        if (bundle != null) bundle.putBoolean(LifecycleTracker.getBundleKey(), tracker.isChangingConfig());
        // Set after the delegate call; OnResumeTask clears it again.
        tracker.setPausedFlag(true);
    }
}
