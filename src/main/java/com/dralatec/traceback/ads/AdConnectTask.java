/*
 * Starts a four-hop chain: worker thread, main thread, the connector host's handler, then main
 * again, where the stored callback finally runs.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class AdConnectTask extends SafeRunnable {

	final AdsManager adsManager;
	final Runnable callback;


    AdConnectTask(AdsManager _manager,Runnable _callback) {
        adsManager = _manager;
        callback = _callback;
	}

	@Override
	public final void safeRun() {

        ThreadUtils.postToWorker(new ConnectCallbackTask(this));

    }
}
