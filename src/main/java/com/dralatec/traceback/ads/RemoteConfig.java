package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The remote configuration: its JSON and the sections read from it.
 */
public final class RemoteConfig {
    // Hidden strings: the config keys are not in this tree.
    private static final String KEY_REQUEST_STORE = "";
    private static final String KEY_EVENT_STORE = "";
    private static final String KEY_TAGS = "";
    private static final String KEY_EXCLUDES = "";
    private static final String KEY_BASE_HOST = "";
    private static final String KEY_ALT_HOST = "";

    private final JSONObject json;
    private final TracebackSettings requestStore = new TracebackSettings(this);
    private final ConfigAccessor eventStore = new ConfigAccessor(this);

    RemoteConfig(JSONObject json) {
        this.json = json;
        requestStore.setJson(section(KEY_REQUEST_STORE));
        eventStore.setJson(section(KEY_EVENT_STORE));
    }

    JSONObject getJson() {
        return json;
    }

    private JSONObject section(String key) {
        JSONObject section = json.optJSONObject(key);
        return section != null ? section : new JSONObject();
    }

    /** @return a new list each call: the sections add their own tags to it */
    public List<String> getTags() {
        return JsonUtils.optStringList(json, KEY_TAGS, new ArrayList<String>());
    }

    /** @return a new list each call: the sections add their own excludes to it */
    public List<String> getExcludes() {
        return JsonUtils.optStringList(json, KEY_EXCLUDES, new ArrayList<String>());
    }

    public String getBaseHost() {
        return json.optString(KEY_BASE_HOST);
    }

    public String getAltHost() {
        return json.optString(KEY_ALT_HOST);
    }

    TracebackSettings getRequestStore() {
        return requestStore;
    }

    ConfigAccessor getEventStore() {
        return eventStore;
    }
}
