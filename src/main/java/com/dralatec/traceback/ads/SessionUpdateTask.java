/*
 * When run, passes a connector and a boolean flag to the update method of one tracked session,
 * which it finds by key in the tracker's session map.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class SessionUpdateTask extends SafeRunnable {

	private SessionTracker tracker;

	private String key;
	private WebViewAdConnector connector;
	private boolean value;

	SessionUpdateTask(SessionTracker tracker,
					 String key, WebViewAdConnector connector, boolean value) {
		this.tracker = tracker;

		this.key = key;
		this.connector = connector;
		this.value = value;
	}

	@Override
	public void safeRun() {
		AdStatusType entry = this.tracker.sessions.get(key);
		// A key with no entry is skipped without error.
		if (entry != null) {
			entry.update(connector, value);
		}
	}
}
