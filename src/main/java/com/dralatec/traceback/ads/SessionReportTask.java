/*
 * Reports the tracker as timed out, unless a report has already been delivered.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class SessionReportTask extends SafeRunnable {

	private SessionTracker tracker;

	SessionReportTask(SessionTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void safeRun() {
		if (!this.tracker.reported) {
			this.tracker.report(true);
		}
	}
}
