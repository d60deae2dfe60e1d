// Stand-in for the Kochava SDK, which the host app would carry: only what Traceback calls or reads by reflection.
package com.kochava.base;

public final class Tracker {
    /** The configured tracker, null until the host app configures it; read by reflection. */
    public static Tracker instance;
    /** The app's listener, found and replaced by reflection. */
    public AttributionUpdateListener attributionUpdateListener;
    /** The attribution the SDK has received, null until then. */
    public String attribution;
    public String deviceId;

    public static String getAttribution() {
        return instance != null ? instance.attribution : null;
    }

    public static String getDeviceId() {
        return instance != null ? instance.deviceId : null;
    }
}
