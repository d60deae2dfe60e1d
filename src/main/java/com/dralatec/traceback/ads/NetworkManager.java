package com.dralatec.traceback.ads;

import android.content.Context;

import org.json.JSONObject;

/**
 * Adds the device's network state to the start request. The primary form, used when the ad SDKs are
 * linked into the build, also adds the SIM operator and the Wi-Fi link.
 */
public abstract class NetworkManager {
    /** Both forms read the state when asked; they keep neither argument. */
    protected NetworkManager(Context context, EventTracker tracker) {
    }

    /**
     * Writes into payload in place.
     */
    public abstract void addNetworkInfo(Context context, JSONObject payload);

    public static final class Primary extends NetworkManager {
        public Primary(Context context, EventTracker tracker) {
            super(context, tracker);
        }

        @Override
        public void addNetworkInfo(Context context, JSONObject payload) {
            // true asks for the fuller network read. Wi-Fi details are added only in this form.
            DeviceUtils.addNetworkInfo(context, payload, true);
            DeviceUtils.addWifiInfo(context, payload);
        }
    }

    public static final class Fallback extends NetworkManager {
        public Fallback(Context context, EventTracker tracker) {
            super(context, tracker);
        }

        @Override
        public void addNetworkInfo(Context context, JSONObject payload) {
            // false and no Wi-Fi call, so payload lacks the extra fields that Primary adds.
            DeviceUtils.addNetworkInfo(context, payload, false);
        }
    }
}
