package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class SessionTracker$6 extends SafeRunnable {

	private SessionTracker tracker;

	SessionTracker$6(SessionTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void safeRun() {
		if (!this.tracker.reported) {
			this.tracker.report(true);
		}
	}
}
