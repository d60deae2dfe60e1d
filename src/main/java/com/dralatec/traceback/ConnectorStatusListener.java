package com.dralatec.traceback;

public interface ConnectorStatusListener {
    /**
     * AdsManager sets this on the session tracker. status is a state or phase name.
     */
    void onStatusReceived(String status, String errorMessage, String extra);
}
