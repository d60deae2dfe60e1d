package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * The config section that tells WebViewHelper how to find a WebView's clients: through the
 * platform getters (API 26), or by a field search over the named fields.
 */
public final class ConfigAccessor extends JsonSettingsBase {
    // Hidden strings: the config keys are not in this tree.
    private static final String KEY_VIEW_CLIENT_GETTER = "";
    private static final String KEY_CHROME_CLIENT_GETTER = "";
    private static final String KEY_NAMES = "";
    private static final String KEY_LIMIT = "";
    private static final String KEY_ITEMS = "";
    private static final String KEY_VERSION = "";

    public ConfigAccessor(RemoteConfig owner) {
        setOwner(owner);
    }

    /** @return whether the view client may be read through the platform getter */
    public boolean isEnabled() {
        return getJson().optBoolean(KEY_VIEW_CLIENT_GETTER, true);
    }

    /** @return whether the chrome client may be read through the platform getter */
    public boolean isActive() {
        return getJson().optBoolean(KEY_CHROME_CLIENT_GETTER, true);
    }

    /** @return the names the first-level field search is given */
    public List<String> getNames() {
        return JsonUtils.optStringList(getJson(), KEY_NAMES, new ArrayList<String>());
    }

    /** @return the depth of the first-level field search */
    public int getLimit() {
        return getJson().optInt(KEY_LIMIT);
    }

    /** @return the names the second-level field search is given */
    public List<String> getItems() {
        return JsonUtils.optStringList(getJson(), KEY_ITEMS, new ArrayList<String>());
    }

    /** @return the depth of the second-level field search */
    public int getVersion() {
        return getJson().optInt(KEY_VERSION);
    }
}
