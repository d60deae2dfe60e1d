package com.dralatec.traceback.ads;

import org.json.JSONObject;

/**
 * Returns extra fields to merge into each dispatched event, or null.
 */
public interface JsonCallback {
    /**
     * eventType names the event being sent, and event holds the fields it already has.
     */
    JSONObject apply(String eventType, JSONObject event);
}
