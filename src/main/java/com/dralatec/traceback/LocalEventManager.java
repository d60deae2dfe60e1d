package com.dralatec.traceback;

import android.content.Context;

import com.dralatec.traceback.ads.EventBroadcaster;

import org.json.JSONObject;

/**
 * Sends the library's events as local broadcasts inside the app, and lets the app listen to them.
 */
public final class LocalEventManager {
    private LocalEventManager() {
    }

    public static void post(Context context, String event, JSONObject data) {
        EventBroadcaster.sendEvent(context, event, data);
    }

    public static void register(Context context, String event, LocalEvent listener) {
        EventBroadcaster.registerEvent(context, event, listener);
    }

    public static void unregister(Context context, LocalEvent listener) {
        EventBroadcaster.unregisterEvent(context, listener);
    }
}
