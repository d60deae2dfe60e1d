package com.dralatec.traceback;

public interface UidReadyCallback {
    /**
     * Receives the uid once it is available.
     */
    void onUidReady(String uid);
}
