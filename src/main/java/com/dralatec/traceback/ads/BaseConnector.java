/*
 * Holds the shared state of an ad connector: an application context, an agent, the registered ad
 * listeners, the current WebView script and the connector's own config. loadWebViewJs and
 * loadRemoteConfig first apply the value passed in, then take the agent's immediate answer, and
 * later take the value the agent delivers through a StringHandler callback. Null or empty values
 * never replace what is stored, so a blank answer from the agent keeps the earlier script or
 * config. getMergedConfig combines a copy of the agent's common config with the connector's
 * config. shutdown detaches every listener before emptying the list on the main thread.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import com.dralatec.traceback.ConnectorAdListener;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.SafeRunnable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseConnector implements TracebackService {

    public static final String TAG = "ExampleConnectorInternal";

    private String webViewJs;
    private Context context;
    private IAgent agent;
    private List<ConnectorAdListener> adListeners;
    private JSONObject configJson;

    protected BaseConnector(Context context, IAgent agent) {
        // The application context is kept rather than the caller's context, so an Activity is not
        // held past its lifetime.
        this.context = context.getApplicationContext();
        this.agent = agent;
        this.adListeners = new ArrayList<>();
        this.configJson = new JSONObject();
    }

    public Context getContext() {
        return context;
    }

    public IAgent getAgent() {
        return agent;
    }

    public void addAdListener(ConnectorAdListener adListener) {
        adListeners.add(adListener);
    }

    public void loadWebViewJs(String webViewJs) {
        setWebViewJs(webViewJs);

    }

    /**
     * The script may be replaced up to three times: by the initial value, the agent's immediate
     * answer and the callback's later answer. Only the callback path notifies listeners with
     * onAdReady.
     */
    public void loadWebViewJs(String initialWebViewJs, final String unitId, final String version) {
        setWebViewJs(initialWebViewJs);

        StringHandler loadHandler = new StringHandler() {
            @Override
            public void handle(String webViewJs) {
                setWebViewJs(webViewJs);

                for (ConnectorAdListener adListener : adListeners) {
                    adListener.onAdReady();
                }
            }
        };
        // If the agent returns null or an empty string here, the initial script stays in place.
        String updatedWebViewJs = getAgent().getWebViewJs(unitId, version, loadHandler);
        setWebViewJs(updatedWebViewJs);
    }

    protected final synchronized String getWebViewJs() {
        return this.webViewJs;
    }

    /**
     * Follows the same three-step order as loadWebViewJs. Each non-empty value replaces configJson
     * as a whole instead of adding to it.
     */
    public void loadRemoteConfig(String config, final String instanceToken, String platform) {
        parseConfig(config);

        StringHandler callback = new StringHandler() {
            @Override
            public void handle(String config) {
                parseConfig(config);
            }
        };
        parseConfig(getAgent().getConfig(instanceToken, platform, callback));
    }

    /**
     * Synchronized together with parseConfig, so configJson cannot be swapped while its entries
     * are being copied into the merged object.
     */
    protected final synchronized JSONObject getMergedConfig() {
        JSONObject merged = getAgent().copyJSONObject(getAgent().getCommonConfig());

        getAgent().copyJSONEntries(merged, configJson);

        return merged;
    }

    @Override
    public void shutdown() {
        // Listeners are unregistered and cleared at once, but they are removed from the list only
        // when the posted runnable runs on the main thread.
        for (ConnectorAdListener adListener : adListeners) {
            adListener.unregisterFromAllEvents();
            adListener.clearState();
        }

        SafeRunnable runnable = new SafeRunnable() {
            @Override
            public void safeRun() {
                adListeners.clear();
            }
        };
        ThreadUtils.runOnMainThread(runnable);
    }

    public String getFullSdkVersion() {
        String version = getVersion();

        return version;
    }

    public List<String> getAdFields() {
        // Returns a new empty list on every call. Subclasses can override it to report their own
        // fields.
        List<String> adFields = new ArrayList<>(0);

        return adFields;
    }

    /**
     * Shares the instance lock with getWebViewJs, so a script set on a callback thread is seen
     * whole by readers. Null or empty input is ignored.
     */
    private synchronized void setWebViewJs(String webViewJs) {
        if (!TextUtils.isEmpty(webViewJs)) {
            this.webViewJs = webViewJs;
        }
    }

    /**
     * Null or empty input is ignored. Unparseable JSON logs a warning and leaves the previous
     * configJson in effect.
     */
    private synchronized void parseConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            try {
                configJson = new JSONObject(config);
            } catch (JSONException e) {
                StackLogger.logWarning(decodeString(null, 127, null, "").intern(),
                        decodeString(null, 127, null, "").intern(),
                        e);
            }
        }
    }

    private static char[] cipherTable = new char[0];
    private static int cipherShift = 226;
    private static boolean useCharIndex = true;
    private static boolean useReverseBytes = true;

    // Decodes an obfuscated string through the cipher table, reading the input backwards.
    private static String decodeString(String key, int offset, int[] map, String obfuscated) {
        if (obfuscated != null && obfuscated.isEmpty()) return "";
        byte[] obfuscatedBytes = obfuscated != null ? obfuscated.getBytes(StandardCharsets.ISO_8859_1) : null;
        char[] keyChars = key != null ? key.toCharArray() : null;

        char[] table = cipherTable;
        int shift = cipherShift;

        if (useReverseBytes) {
            int length = obfuscatedBytes.length;
            char[] result = new char[length];

            for (int byteIdx = 0; byteIdx < length; byteIdx++) {
                result[byteIdx] = (char) (table[obfuscatedBytes[length - 1 - byteIdx] + offset] - shift);
            }
            return new String(result);
        }

        if (useCharIndex) {
            int length = keyChars.length;
            char[] result = new char[length];

            for (int idx = 0; idx < length; idx++) {
                result[idx] = (char) (table[keyChars[length - 1 - idx] - offset] - shift);
            }
            return new String(result);
        }

        int length = map.length;
        char[] transformed = new char[length];

        for (int pos = 0; pos < length; pos++) {
            transformed[pos] = (char) (table[map[length - 1 - pos] - offset] - shift);
        }
        return new String(transformed);
    }
}
