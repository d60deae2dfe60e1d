/*
 * Checks once whether the Adjust SDK has an attribution yet. Without one, it reschedules the
 * owner's retry task five seconds later. With one, it sends a report to the main thread and clears
 * the owner's handler and retry task.
 */
package com.dralatec.traceback.ads;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.dralatec.traceback.SafeRunnable;

final class AdjustAttributionPoll extends SafeRunnable {
    private AdjustTracker owner;
    private ReferrerTracker target;
    AdjustAttributionPoll(AdjustTracker owner, ReferrerTracker target) {
        super();
        this.owner = owner;
        this.target = target;
    }
    @Override
    public final void safeRun() {
        try {
            AdjustAttribution data = Adjust.getDefaultInstance().getAttribution();
            if (data == null) {
                // attribution not ready yet, poll again later
                synchronized (AdjustTracker.class) {
                    // The repost happens only while the owner's retryEnabled is true, read under
                    // the same class lock that the retry task uses.
                    if (owner.retryEnabled) {
                        owner.mainHandler.postDelayed(owner.retryTask, 5000L);
                    }
                }
                return;
            }

            if (!(data == null)) {
                ThreadUtils.runOnMainThread(new AdjustAttributionReport(
                        owner,
                        target,
                        data));
            }
            // Once an attribution has been reported, clearing these fields leaves the owner with
            // nothing to schedule again.
            owner.mainHandler = null;
            owner.retryTask = null;
        } catch (Throwable e) {
        }
    }
}
