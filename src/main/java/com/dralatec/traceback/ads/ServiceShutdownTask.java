/*
 * Wraps the service's shutdown call in a SafeRunnable so it can be handed to a thread or handler
 * like the other tasks here.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class ServiceShutdownTask extends SafeRunnable {
    private AdsManager owner;
    private TracebackService service;

    ServiceShutdownTask(AdsManager owner, TracebackService service) {
        this.owner = owner;
        this.service = service;
    }

    @Override // com.dralatec.traceback.SafeRunnable
    public final void safeRun() {
        this.service.shutdown();
    }
}
