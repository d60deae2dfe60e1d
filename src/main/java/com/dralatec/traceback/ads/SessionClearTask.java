/*
 * Releases a tracker's state by dropping its handler, emptying and discarding its session map, and
 * detaching its status listener.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class SessionClearTask extends SafeRunnable {

	private SessionTracker tracker;

	SessionClearTask(SessionTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void safeRun() {
		this.tracker.handler = null;
		this.tracker.sessions.clear();
		this.tracker.sessions = null;
		this.tracker.listener = null;
	}
}
