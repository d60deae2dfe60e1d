/*
 * Third hop of the connect chain: from the main thread, it moves onto the connector host's handler
 * before the final post back to main.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class ConnectPostTask extends SafeRunnable {
    final ConnectCallbackTask parent;

    ConnectPostTask(ConnectCallbackTask parent) {
        this.parent = parent;
    }

    @Override
    public final void safeRun() {
        parent.parent.adsManager.getConnectorHost().getConnectorHandler().post(new ConnectNotifyTask(this));
    }
}
