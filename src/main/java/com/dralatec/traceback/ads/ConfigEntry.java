package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The remote config of one connector: where its script comes from, its hook blocks and its resources.
 */
public final class ConfigEntry {
    // Hidden strings: the config keys are not in this tree.
    private static final String KEY_SETTINGS = "";
    private static final String KEY_ENTITIES = "";
    private static final String KEY_RESOURCES = "";
    private static final String KEY_DESCRIPTION = "";
    private static final String KEY_PATH = "";
    private static final String KEY_TYPE = "";
    private static final String KEY_CATEGORY = "";
    private static final String KEY_LOCALIZED = "";
    private static final String KEY_TAGS = "";

    private final String name;
    private final JSONObject json;
    private final Credentials settings;
    private final Map<String, Manifest> entities = new HashMap<String, Manifest>();
    private final List<String> tags;

    public ConfigEntry(String name, JSONObject json) {
        this.name = name;
        this.json = json != null ? json : new JSONObject();
        JSONObject settingsJson = this.json.optJSONObject(KEY_SETTINGS);
        this.settings = settingsJson != null ? new Credentials(settingsJson) : null;
        JSONObject entitiesJson = this.json.optJSONObject(KEY_ENTITIES);
        if (entitiesJson != null) {
            for (Iterator<String> keys = entitiesJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONObject entity = entitiesJson.optJSONObject(key);
                if (entity != null) {
                    entities.put(key, new Manifest(name, key, entity));
                }
            }
        }
        this.tags = JsonUtils.optStringList(this.json, KEY_TAGS, new ArrayList<String>());
    }

    public Credentials getSettings() {
        return settings;
    }

    public Map<String, Manifest> getEntities() {
        return entities;
    }

    public JSONObject getResources() {
        JSONObject resources = json.optJSONObject(KEY_RESOURCES);
        return resources != null ? resources : new JSONObject();
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return json.optString(KEY_DESCRIPTION, null);
    }

    public String getPath() {
        return json.optString(KEY_PATH, null);
    }

    public String getType() {
        return json.optString(KEY_TYPE, null);
    }

    public String getCategory() {
        return json.optString(KEY_CATEGORY, null);
    }

    /** The value that the config gives for this key, such as an SDK version; null when it gives none. */
    public String getLocalized(String key) {
        JSONObject localized = json.optJSONObject(KEY_LOCALIZED);
        return localized != null ? localized.optString(key, null) : null;
    }

    public List<String> getTags() {
        return tags;
    }
}
