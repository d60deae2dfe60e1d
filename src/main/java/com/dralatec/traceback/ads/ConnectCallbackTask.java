/*
 * Second hop of the connect chain: from the worker thread, it hands off to the main thread by
 * posting ConnectPostTask.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class ConnectCallbackTask extends SafeRunnable {
    final AdConnectTask parent;

    ConnectCallbackTask(AdConnectTask parent) {
        this.parent = parent;
    }

    @Override
    public final void safeRun() {
        ThreadUtils.postToMain(new ConnectPostTask(this));
    }
}
