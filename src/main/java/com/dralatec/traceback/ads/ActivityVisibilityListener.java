/*
 * Receives the pause and resume reports from ActivityResumeTracker, each with the activity
 * involved.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

public interface ActivityVisibilityListener {

  void onResumed(Activity current);

  void onPaused(Activity current);

}
