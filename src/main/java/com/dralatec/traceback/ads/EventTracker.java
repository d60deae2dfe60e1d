package com.dralatec.traceback.ads;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the library's events and hands them on.
 */
public final class EventTracker {
    // Hidden strings: the event keys are not in this tree.
    private static final String KEY_CATEGORY = "";
    private static final String KEY_ACTION = "";
    private static final String KEY_HOOK = "";
    private static final String KEY_VALUE = "";
    private static final String KEY_TYPE = "";
    private static final String KEY_CUSTOM_DATA = "";

    private final Context context;
    private final ConfigState configState;
    private final TextWrapper endpoints;
    private final boolean startedFromActivity;
    private final String appVersion;
    private EventReceiver eventForwarder;

    public EventTracker(Context context, ConfigState configState, TextWrapper endpoints, boolean startedFromActivity, String appVersion) {
        this.context = context;
        this.configState = configState;
        this.endpoints = endpoints;
        this.startedFromActivity = startedFromActivity;
        this.appVersion = appVersion;
    }

    public static JSONObject buildEvent(String category, String action, String hookId, String value, JSONObject extras) {
        JSONObject event = extras != null ? JsonUtils.copyWithoutMarker(extras, false) : new JSONObject();
        try {
            event.put(KEY_CATEGORY, category);
            event.put(KEY_ACTION, action);
            event.put(KEY_HOOK, hookId);
            event.put(KEY_VALUE, value);
        } catch (JSONException ignored) {
        }
        return event;
    }

    public void sendEvent(String type, JSONObject data) {
        trySendEvent(type, data, null);
    }

    public void trySendEvent(String type, JSONObject data, JSONObject customData) {
        JSONObject event = data != null ? data : new JSONObject();
        try {
            event.put(KEY_TYPE, type);
            if (customData != null && customData.length() > 0) {
                event.put(KEY_CUSTOM_DATA, customData);
            }
        } catch (JSONException ignored) {
        }
        EventReceiver forwarder = eventForwarder;
        if (forwarder != null) {
            forwarder.onEventReceived(event);
        }
    }

    public void setEventForwarder(EventReceiver forwarder) {
        this.eventForwarder = forwarder;
    }
}
