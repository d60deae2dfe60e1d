package com.dralatec.traceback;

/**
 * A connector is told through this when its ad is ready, and is detached and reset through it.
 */
public interface ConnectorAdListener {
    void onAdReady();

    void unregisterFromAllEvents();

    void clearState();
}
