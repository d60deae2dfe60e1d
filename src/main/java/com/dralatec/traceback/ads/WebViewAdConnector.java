/*
 * Connects a configuration entry to the agent. On initialize it loads web view script, either from
 * the settings detail or from label and code. It then registers a ViewCache listener for each
 * entity whose isEnabled returns false, with a Scope chain built by following each entity's parent
 * key. The getters map the connector's identity values onto ConfigEntry fields and the SDK host.
 * getAuthToken returns null for an empty SDK name or either of two decoded names, and otherwise
 * returns the configuration's localized value for that name.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.DralatecConnector;

import java.util.List;

public final class WebViewAdConnector extends DralatecConnector {

    private static char[] charTable = {};

    private ConfigEntry adConfig;
    private ScriptFunctionDispatcher adFactory;
    private ScriptFunctionHost sdkInfo;

    /**
     * The sdkName argument is kept as sdkInfo and backs the SDK name, version and token lookups.
     */
    public WebViewAdConnector(Context context, ConfigEntry config, IAgent agent, ScriptFunctionDispatcher adFactory, ScriptFunctionHost sdkName) {
        super(context, agent);
        this.adConfig = config;
        this.adFactory = adFactory;
        this.sdkInfo = sdkName;
    }

    @Override
    public final void initialize() {
        // Null settings only skip script loading, and entities are still processed.
        Credentials settings = adConfig.getSettings();
        if (settings != null) {
            // Detail takes precedence. Label and code are used only when detail is null or empty,
            // since TextUtils.isEmpty is true for both.
            if (!TextUtils.isEmpty(settings.getDetail())) {
                loadWebViewJs(settings.getDetail());
            } else {
                loadWebViewJs(null, settings.getLabel(), settings.getCode());
            }
        }
        for (String entityType : adConfig.getEntities().keySet()) {
            Manifest manifest = adConfig.getEntities().get(entityType);
            // Each listener gets its own scope chain but shares adFactory, sdkInfo and the
            // configuration's resources.
            if (!manifest.isEnabled()) {
                Scope adChain = buildAdChain(manifest);
                addAdListener(new ViewCache(this, adFactory, sdkInfo, adChain, adConfig.getResources()));
            }
        }
    }

    // Links the entry to its parent entries, one scope per level
    private Scope buildAdChain(Manifest manifest) {
        // Recursion stops when the parent lookup returns null. For example, A naming B, and B
        // naming a missing key, gives Scope(A, Scope(B, null)).
        if (manifest != null) {
            Manifest parent = adConfig.getEntities().get(manifest.getValue());
            return new Scope(manifest, buildAdChain(parent));
        }
        return null;
    }

    @Override
    public final String getAppKey() {
        // The app key is the configuration's name.
        return adConfig.getName();
    }

    @Override
    public final String getEndpoint() {
        // The endpoint is the configuration's description.
        return adConfig.getDescription();
    }

    @Override
    public final String getVersion() {
        // The version is the configuration's path.
        return adConfig.getPath();
    }

    @Override
    public final String getSdkName() {
        return sdkInfo.defaultName();
    }

    @Override
    public final String getFullSdkVersion() {
        return sdkInfo.getName();
    }

    @Override
    public final String getAuthToken() {
        // This is the same value getSdkName returns.
        String algorithm = sdkInfo.defaultName();
        if (TextUtils.isEmpty(algorithm)) {
            return null;
        }
        // The two candidates read the same table slice forward and reversed, and matching either
        // gives null.
        if (decodeString(false, "", new int[]{}).intern().equals(algorithm)
                || decodeString(true, "", new int[]{}).intern().equals(algorithm)) {
            return null;
        }
        // The token is looked up in the configuration by SDK name.
        return adConfig.getLocalized(sdkInfo.defaultName());
    }

    @Override
    public final String getSessionId() {
        // The session id is the configuration's type.
        return adConfig.getType();
    }

    @Override
    public final String getAdUnitId() {
        // The ad unit id is the configuration's category.
        return adConfig.getCategory();
    }

    @Override
    public final List<String> getAdFields() {
        return adConfig.getTags();
    }

    // Rebuilds an encoded string from the character table
    private static String decodeString(boolean reverse, String key, int[] params) {
        if (params.length < 4) return "";
        try {
            // A null key skips the running-difference step and uses the copied slice directly.
            byte[] bits = key != null ? key.getBytes("") : null;
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            System.arraycopy(charTable, offset, chars, 0, length);
            char[] decoded;
            if (bits != null) {
                decoded = new char[length];
                char previous = '\0';
                for (int i = 0; i < length; i++) {
                    if (bits[i] == 1) {
                        // The current character depends on the one decoded before it, so entries
                        // cannot be decoded out of order.
                        decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        decoded[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = decoded[i];
                }
            } else {
                decoded = chars;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - rotation, rotation);
                // After the two copies, the first rotation characters sit at the end.
                System.arraycopy(copy, rotation, decoded, 0, length - rotation);
            }
            char[] result;
            if (reverse) {
                result = new char[length];
                for (int i = 0; i < length; i++) {
                    // Reversal turns "cdeab" into "baedc".
                    result[i] = decoded[length - i - 1];
                }
            } else {
                result = decoded;
            }
            if (shift > 0) {
                for (int i = 0; i < length; i++) {
                    // Subtracting shift turns 'd' with shift 3 into 'a'.
                    result[i] -= shift;
                }
            }
            return new String(result);
        } catch (Throwable t) {
            // The throwable is rethrown unchanged, even a checked one.
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
