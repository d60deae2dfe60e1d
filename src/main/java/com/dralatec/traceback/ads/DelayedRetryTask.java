/*
 * Runs one delayed attribution attempt. It queues a listener-registration pass, forwards the
 * current attribution to the ReferrerTracker, then counts the attempt and schedules another copy
 * of itself five seconds later on the main looper while retries stay enabled and the count is
 * below five. Any throw here switches retries off for the owner.
 */
package com.dralatec.traceback.ads;

import android.os.Handler;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;

final class DelayedRetryTask extends SafeRunnable {
    private KochavaTracker owner;
    private ReferrerTracker tracker;

    DelayedRetryTask(KochavaTracker holder, ReferrerTracker tracker) {
        this.owner = holder;
        this.tracker = tracker;
    }

    @Override
    public void safeRun() {
        try {
            (new Handler()).post(new ListenerRegistrationTask(owner, tracker));
            this.owner.dispatchAttribution(this.tracker);
            // The class-level lock guards retryCount and retryEnabled, which the initial task and
            // every delayed task share through the same owner.
            synchronized (KochavaTracker.class) {
                ++this.owner.retryCount;
                if(this.owner.retryEnabled && this.owner.retryCount < 5) {
                    (new Handler(Looper.getMainLooper())).postDelayed(new DelayedRetryTask(owner, tracker), 5000L);
                }

            }
        } catch (Throwable err) {
            // A failure before rescheduling means no next attempt is posted, and clearing the flag
            // stops later tasks from posting one.
            synchronized (KochavaTracker.class) {
                this.owner.retryEnabled = false;
            }
        }
    }
}
