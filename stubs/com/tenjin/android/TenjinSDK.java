// Stand-in for the Tenjin SDK, which the host app would carry: Traceback reads these fields by reflection.
package com.tenjin.android;

import android.os.AsyncTask;

import java.util.Map;

public class TenjinSDK {
    /** The SDK's instance, null until the host app creates it. */
    public static TenjinSDK instance;
    /** The app's callback for deep-link data, if it gave one. */
    public Callback callback;
    /** Times by event name of what the SDK has sent. */
    public Map<String, Long> sentEvents;
    /** The referral data the SDK has received. */
    public Map<String, String> referralParams;
    /** The request the SDK is running, null when none is. */
    public AsyncTask pendingTask;
}
