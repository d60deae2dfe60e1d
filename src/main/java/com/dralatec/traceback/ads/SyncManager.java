package com.dralatec.traceback.ads;

import org.json.JSONObject;

/**
 * Holds the remote configuration and the settings read from it.
 */
public final class SyncManager {
    // Hidden strings: the config keys are not in this tree.
    private static final String KEY_ACTIVE = "";
    private static final String KEY_OFFLINE = "";
    private static final String KEY_SAMPLE_RATE = "";

    private static SyncManager instance;

    private volatile JSONObject config = new JSONObject();

    private SyncManager() {
    }

    public static synchronized SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    public boolean isActive() {
        return config.optBoolean(KEY_ACTIVE, false);
    }

    public boolean isOffline() {
        return config.optBoolean(KEY_OFFLINE, false);
    }

    /** The share of diagnostics that is sent, in percent. */
    public double getSampleRate() {
        return config.optDouble(KEY_SAMPLE_RATE, 100d);
    }
}
