/*
 * A record holding a string payload, a timestamp and a Meta with a level and a label. parseJson
 * turns the payload into a JSONObject and gives an empty object when the payload is null or empty.
 * The no-argument constructor leaves payload and meta null and the timestamp at 0.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventRecord {

    public EventRecord() {}

    public EventRecord(String payload, int level, String label, long timestamp) {
        this.payload = payload;
        this.timestamp = timestamp;
        this.meta = new Meta(level, label);
    }

    private String payload;

    public final String getPayload() {
        return payload;
    }

    /**
     * Throws JSONException when the payload is non-empty but not valid JSON.
     */
    public final JSONObject parseJson() throws JSONException {
        if (!TextUtils.isEmpty(payload)) {
            return new JSONObject(payload);
        }
        return new JSONObject();
    }

    /**
     * Pairs an int level with a label; its fields are set only by the constructor.
     */
    public static final class Meta {
        public Meta(int level, String label) {
            this.level = level;
            this.label = label;
        }

        private int level;

        public final int getLevel() {
            return level;
        }

        private String label;

        public final String getLabel() {
            return label;
        }
    }

    private Meta meta;

    public final Meta getMeta() {
        return meta;
    }

    private long timestamp;

    public final long getTimestamp() {
        return timestamp;
    }
}
