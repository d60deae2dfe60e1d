/*
 * Reports an activity's creation to the tracker's delegate and then resets the tracker's
 * per-activity flags, restoring them from the saved bundle when there is one.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;

import com.dralatec.traceback.SafeRunnable;

final class OnCreateTask extends SafeRunnable {
    private LifecycleTracker tracker;
    private Activity activity;
    private Bundle bundle;

    OnCreateTask(LifecycleTracker tracker, Activity activity, Bundle bundle) {
        this.tracker = tracker;
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public final void safeRun() {
        if (!tracker.isTracked(activity)) return;
        tracker.getDelegate().onActivityCreated(activity, bundle);

        // Pending work is cleared and resumed reset on every create, so state from an earlier
        // instance doesn't carry over.
        tracker.clearPending();
        tracker.setResumedFlag(false);
        if (bundle != null) {
            // Reads back the flag OnSaveStateTask stored under the same key, which held
            // isChangingConfig at save time.
            tracker.setRestoredFlag(bundle.getBoolean(LifecycleTracker.getBundleKey()));
            if (tracker.isChangingConfig()) {
                // During a configuration change the activity counts as resumed straight away.
                tracker.setResumedFlag(true);
            }
            tracker.setReadyFlag(true);
        } else {
            // A fresh launch with no bundle is never marked as restored.
            tracker.setRestoredFlag(false);
        }
    }
}
