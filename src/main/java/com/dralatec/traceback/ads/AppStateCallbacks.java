/*
 * Adds app-level foreground and background events, each given an activity, to the platform's
 * activity lifecycle callbacks.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.app.Application;

public interface AppStateCallbacks extends Application.ActivityLifecycleCallbacks {
    void onAppReturnedToForeground(Activity activity);
    void onAppSentToBackground(Activity activity);
}
