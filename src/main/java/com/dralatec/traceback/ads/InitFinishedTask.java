/*
 * Tells the core's init listener, if one is set, whether initialization succeeded, passing the
 * success flag given at construction; with no listener set it does nothing.
 */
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
        if (DralatecTracebackImpl.getInitListener(this.core) != null) {
            DralatecTracebackImpl.getInitListener(this.core).onInitFinished(this.success);
        }
    }
}
