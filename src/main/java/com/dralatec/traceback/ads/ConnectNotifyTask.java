/*
 * Last hop of the connect chain: back on the main thread, it posts the callback stored in
 * AdConnectTask.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class ConnectNotifyTask extends SafeRunnable {
    private ConnectPostTask parent;

    ConnectNotifyTask(ConnectPostTask parent) {
        this.parent = parent;
    }

    @Override
    public final void safeRun() {
        // Walks parent links up three levels to reach the AdConnectTask that started the chain.
        ThreadUtils.postToMain(parent.parent.parent.callback);
    }
}
