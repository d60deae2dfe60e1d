/*
 * Fires once a pause has gone 500 ms without another lifecycle event. It flags the tracker so that
 * the next resume gets reported, then reports the pause.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class ResumeRunnable extends SafeRunnable {

  private ActivityResumeTracker tracker;
  private Activity activity;

  ResumeRunnable(ActivityResumeTracker tracker, Activity activity) {
    super();
    this.tracker = tracker;
    this.activity = activity;
  }

  @Override
  public void safeRun() {
    // The flag is set before the listener runs, so a resume is still reported even if onPaused
    // throws.
    this.tracker.pendingResume = true;
    if (this.tracker.listener != null) {
      this.tracker.listener.onPaused(this.activity);
    }
  }
}
