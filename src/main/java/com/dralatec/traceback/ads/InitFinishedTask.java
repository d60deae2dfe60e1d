package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class InitFinishedTask extends SafeRunnable {
    private boolean success;
    private DralatecTracebackImpl core;

    InitFinishedTask(DralatecTracebackImpl owner, boolean success) {
        this.core = owner;
        this.success = success;
    }

    @Override
    public final void safeRun() throws Exception {
        if (DralatecTracebackImpl.access$4300(this.core) != null) {
            DralatecTracebackImpl.access$4300(this.core).onInitFinished(this.success);
        }
    }
}
