/*
 * Reports when the app appears to leave and come back by watching every activity's lifecycle
 * through ActivityTracker. A pause posts a ResumeRunnable on the main thread with a 500 ms delay,
 * and each other lifecycle event cancels everything pending on the handler. If the delay runs out,
 * ResumeRunnable sets pendingResume and reports onPaused. The next resume clears the flag and
 * reports onResumed, so each reported pause is followed by at most one reported resume.
 * Registration happens in the constructor, and release() undoes it.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class ActivityResumeTracker {

  ActivityVisibilityListener listener;

  private AppStateCallbacks lifecycleCallbacks;
  private Handler handler;

  /**
   * Set only by ResumeRunnable and cleared on the next resume.
   */
  boolean pendingResume = false;

  public ActivityResumeTracker(final ActivityVisibilityListener listener) {
    final ActivityResumeTracker self = this;

    this.listener = listener;

    this.handler = new Handler(Looper.getMainLooper());
    this.lifecycleCallbacks = new ActivityLifecycleListener(){
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
          // Passing null removes every callback and message queued on this handler, including a
          // pending ResumeRunnable.
          self.handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onActivityStarted(Activity activity) {
          self.handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onActivityResumed(Activity activity) {
          // A resume with no delayed pause before it, such as a quick move between activities, is
          // not reported.
          if (self.pendingResume) {
            self.pendingResume = false;
            if (self.listener != null) {
              self.listener.onResumed(activity);
            }
          }

          // Cancels after the check, so a pause posted from an earlier activity cannot fire after
          // this resume.
          self.handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onActivityPaused(Activity activity) {
          // The runnable fires only if no other lifecycle event cancels it within 500 ms.
          self.handler.postDelayed(new ResumeRunnable(self, activity), 500);
        }

        @Override
        public void onActivityStopped(Activity activity) {
          self.handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
          self.handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
          self.handler.removeCallbacksAndMessages(null);
        }
      };

    ActivityTracker.getInstance().addCallback(this.lifecycleCallbacks);
  }

  /**
   * Clears pending runnables first so no late onPaused arrives. Nulling the field makes a second
   * call skip unregistering.
   */
  public void release() {
    this.handler.removeCallbacksAndMessages(null);

    if (this.lifecycleCallbacks != null) {
      ActivityTracker.getInstance().removeCallback(this.lifecycleCallbacks);
      this.lifecycleCallbacks = null;
    }
  }
}
