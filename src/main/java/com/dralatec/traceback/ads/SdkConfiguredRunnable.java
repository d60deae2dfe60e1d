/*
 * Tells the core's SDK listener that configuration is done and then calls finishConfiguration;
 * when no listener is set, neither call happens.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class SdkConfiguredRunnable extends SafeRunnable {

    private DralatecTracebackImpl owner;

    SdkConfiguredRunnable(final DralatecTracebackImpl core) {
        owner = core;
    }

    @Override
    public final void safeRun() throws Exception {
        if (DralatecTracebackImpl.getSdkListener(owner) != null) {
            DralatecTracebackImpl.getSdkListener(owner).onSdkConfigured();
            DralatecTracebackImpl.finishConfiguration(owner);
        }
    }
}
