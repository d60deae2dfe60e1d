package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class AdsManager$3 extends SafeRunnable {
    private AdsManager owner;
    private TracebackService service;

    AdsManager$3(AdsManager owner, TracebackService service) {
        this.owner = owner;
        this.service = service;
    }

    @Override // com.dralatec.traceback.SafeRunnable
    public final void safeRun() {
        this.service.shutdown();
    }
}
