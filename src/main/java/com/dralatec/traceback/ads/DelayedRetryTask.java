package com.dralatec.traceback.ads;

import android.os.Handler;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;

final class DelayedRetryTask extends SafeRunnable {
    private AttributionTracker2 owner;
    private ReferrerTracker tracker;

    DelayedRetryTask(AttributionTracker2 holder, ReferrerTracker tracker) {
        this.owner = holder;
        this.tracker = tracker;
    }

    @Override
    public void safeRun() {
        try {
            (new Handler()).post(new ListenerRegistrationTask(owner, tracker));
            this.owner.dispatchAttribution(this.tracker);
            synchronized (AttributionTracker2.class) {
                ++this.owner.retryCount;
                if(this.owner.retryEnabled && this.owner.retryCount < 5) {
                    (new Handler(Looper.getMainLooper())).postDelayed(new DelayedRetryTask(owner, tracker), 5000L);
                }

            }
        } catch (Throwable err) {
            synchronized (AttributionTracker2.class) {
                this.owner.retryEnabled = false;
            }
        }
    }
}
