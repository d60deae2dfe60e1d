/*
 * Holds a tracker, an event name and an argument list, and when run passes all three unchanged to
 * the tracker's static sendBatchEvent from inside SafeRunnable's safeRun.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class EventBatchRunnable extends SafeRunnable {
    private ActivityLifecycleTracker outer;
    private String eventName;
    private List args;

    EventBatchRunnable(ActivityLifecycleTracker outer, String eventName, List args) {
        this.outer = outer;
        this.eventName = eventName;
        this.args = args;
    }

    @Override
    public final void safeRun() {
        ActivityLifecycleTracker.sendBatchEvent(outer, eventName, args);
    }
}
