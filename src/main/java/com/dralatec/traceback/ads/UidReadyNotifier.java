/*
 * Runs on the main thread once UidFetchTask posts it, and hands the fetched device id to the fetch
 * task's callback.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class UidReadyNotifier extends SafeRunnable {

    private UidFetchTask owner;
    private String uid;

    UidReadyNotifier(final UidFetchTask fetchTask, final String deviceId) {
        owner = fetchTask;
        uid = deviceId;
    }

    @Override
    public final void safeRun() {
        owner.callback.onUidReady(uid);
    }
}
