/*
 * When run, sets the ad status of one tracked session, which it finds by key in the tracker's
 * session map.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class SessionStatusTask extends SafeRunnable {

	private SessionTracker tracker;
	private String key;
	private AdStatusType.AdStatusValue status;

	SessionStatusTask(SessionTracker tracker, String key, AdStatusType.AdStatusValue status) {
		this.tracker = tracker;
		this.key = key;
		this.status = status;
	}

	@Override
	public void safeRun() {
		AdStatusType entry = this.tracker.sessions.get(key);
		// An unknown key is skipped, so a status for a session that was never added changes
		// nothing.
		if (entry != null) {
			entry.setStatus(status);
		}
	}
}
