/*
 * When run, sets the entry phase of one tracked session, which it looks up by key in the tracker's
 * session map.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class SessionPhaseTask extends SafeRunnable {

	private SessionTracker tracker;
	private String key;
	private AdStatusType.EntryPhase phase;

	SessionPhaseTask(SessionTracker tracker,
					 String key, AdStatusType.EntryPhase phase) {
		this.tracker = tracker;
		this.key = key;
		this.phase = phase;
	}

	@Override
	public void safeRun() {
		AdStatusType entry = this.tracker.sessions.get(key);
		// A key that was never added is ignored rather than failing.
		if (entry != null) {
			entry.setPhase(phase);
		}
	}
}
