package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import com.dralatec.traceback.AdListener;
import com.dralatec.traceback.ConnectorStatusListener;
import com.dralatec.traceback.DralatecAdsCustomData;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.SafeRunnable;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a connector for each ad SDK that the app carries and the remote rules allow, and keeps the
 * state of each load for the session report and the start request.
 */
public final class AdsManager {
    // Hidden strings: the rule and payload keys are not in this tree.
    private static final String KEY_NETWORKS = "";
    private static final String KEY_CONNECTORS = "";
    private static final String KEY_BLOCKED = "";
    private static final String KEY_ALLOWED = "";
    private static final String KEY_NAME = "";
    private static final String KEY_VERSION = "";
    private static final String KEY_SDK_VERSION = "";
    private static final String KEY_URL = "";
    private static final String KEY_ADS = "";
    private static final String KEY_SESSIONS = "";

    private final IAgent agent;
    private final boolean locked;
    private final String appVersion;
    private final boolean adsFlag;
    private final SessionTracker sessionTracker;
    /**
     * These collections are concurrent because the main thread, the worker and the connector
     * handler all touch them.
     */
    private final Set<AdapterSpec> handledSpecs = ConcurrentHashMap.newKeySet();
    private final Map<String, String> sessionStates = new ConcurrentHashMap<String, String>();
    private final Map<String, JSONObject> sessionParams = new ConcurrentHashMap<String, JSONObject>();
    private final JSONObject adJsonCache = new JSONObject();
    /**
     * Copy-on-write, so reload and isAdLoaded can iterate while loads add services.
     */
    private final List<TracebackService> cachedAds = new CopyOnWriteArrayList<TracebackService>();
    /**
     * Reloads are kept by connector name. When several specs load the same name, only the last
     * spec's reload is kept.
     */
    private final Map<String, TitleSource> reloads = new ConcurrentHashMap<String, TitleSource>();
    private volatile DralatecAdsCustomData customData;
    /**
     * setRules replaces the whole object, so a reader sees one consistent set of rules.
     */
    private volatile JSONObject rules = new JSONObject();
    private volatile boolean synced;

    /**
     * @param locked  when true, the connectors wait for the first config sync
     * @param adsFlag when false, every connector counts as blocked
     */
    AdsManager(Context context, IAgent agent, EventTracker eventTracker, boolean locked, String appVersion,
               boolean adsFlag, SessionTracker sessionTracker) {
        this.agent = agent;
        this.locked = locked;
        this.appVersion = appVersion;
        this.adsFlag = adsFlag;
        this.sessionTracker = sessionTracker;
    }

    /** Loads the connectors; onStarted runs on the main thread once every load has been handed over. */
    void start(Context context, Runnable onStarted) {
        ThreadUtils.postToMain(new AdsStartTask(this, context, onStarted));
    }

    void addAdListener(AdListener listener) {
        agent.getAdEventSender().setListener(listener);
    }

    void addConnectorStatusListener(ConnectorStatusListener listener) {
        sessionTracker.setListener(listener);
    }

    void setCustomData(DralatecAdsCustomData customData) {
        this.customData = customData;
    }

    DralatecAdsCustomData getAdsCustomData() {
        return customData;
    }

    SessionTracker getSessionTracker() {
        return sessionTracker;
    }

    Set<AdapterSpec> getHandledSpecs() {
        return handledSpecs;
    }

    Map<String, String> getSessionStates() {
        return sessionStates;
    }

    Map<String, JSONObject> getSessionParams() {
        return sessionParams;
    }

    IAgent getConnectorHost() {
        return agent;
    }

    /** The value that the rules must allow for a network's connectors to load. */
    String getPolicy() {
        return appVersion;
    }

    void prepareAdapter(Context context, String cacheKey, String adId, List keyList) {
        // Posted, so the error is handled on the connector handler and not on the caller's thread.
        agent.getConnectorHandler().post(new AdLoadErrorTask(this, adId, context, cacheKey, keyList));
    }

    /** Builds and loads the named connectors with each spec of the network that the app carries. */
    void loadAdapter(Context context, String cacheKey, String adId, List keyList) {
        // Only the specs that the app carries are used. Each name loads now and is kept for
        // reload.
        for (AdapterSpec spec : ThreatRegistry.getPresentChecks(adId)) {
            ScriptFunctionHost host = spec.createTracker(agent);
            for (Object name : keyList) {
                // safeRun is called directly, not run, so a failure is not caught here and stops
                // the remaining loads.
                new AdapterLoadTask(this, context, (String) name, host, adId, cacheKey, spec).safeRun();
                reloads.put((String) name, new AdapterReload(this, context, host, adId, cacheKey, spec));
            }
        }
    }

    /** A network that the rules leave out is reported as rejected. */
    void applyDefaults(String adId, JSONObject adSpec) throws JSONException {
        // This changes the caller's spec in place, then reports REJECTED on the main thread.
        adSpec.put(KEY_ALLOWED, false);
        ThreadUtils.runOnMainThread(new SessionStatusTask(sessionTracker, adId, AdStatusType.AdStatusValue.REJECTED));
    }

    void loadAd(WebViewAdConnector connector, String sessionTag) {
        // run is called, not posted, so the load happens on the caller's thread with failures
        // caught.
        new ServiceLoadTask(this, connector, connector.getAppKey(), sessionTag).run();
    }

    boolean isAdLoaded(String appKey) {
        for (TracebackService service : cachedAds) {
            // TextUtils.equals treats two nulls as equal, so an unnamed service matches a null
            // appKey.
            if (TextUtils.equals(service.getName(), appKey)) {
                return true;
            }
        }
        return false;
    }

    JSONObject getStateJson() {
        JSONObject state = new JSONObject();
        try {
            state.put(KEY_ADS, JsonUtils.copyWithoutMarker(adJsonCache, false));
        } catch (JSONException ignored) {
        }
        return state;
    }

    JSONObject getKeyValuesJson() {
        JSONObject keyValues = new JSONObject();
        try {
            // new JSONObject copies the map's entries at call time.
            keyValues.put(KEY_SESSIONS, new JSONObject(sessionStates));
        } catch (JSONException ignored) {
        }
        return keyValues;
    }

    /** Shuts the loaded connectors down and loads them again from the current rules. */
    void reload() {
        for (TracebackService service : cachedAds) {
            // Shutdowns are posted before the list is cleared, so every loaded service still gets
            // one.
            agent.getConnectorHandler().post(new ServiceShutdownTask(this, service));
        }
        cachedAds.clear();
        // Cleared so that each spec counts as new when it loads again.
        handledSpecs.clear();
        // This is posted after the shutdowns to the same handler, so the reloads run after them.
        agent.getConnectorHandler().post(new SafeRunnable() {
            @Override
            public void safeRun() {
                for (Map.Entry<String, TitleSource> entry : reloads.entrySet()) {
                    entry.getValue().handle(entry.getKey());
                }
            }
        });
    }

    /** Ready once the connector's SDK tells its version. */
    static boolean isReadyToLoad(WebViewAdConnector connector) {
        // A null or empty SDK name means the SDK has not told its version yet.
        return !TextUtils.isEmpty(connector.getSdkName());
    }

    static JSONObject createSessionParams(WebViewAdConnector connector) {
        JSONObject params = new JSONObject();
        try {
            params.put(KEY_NAME, connector.getAppKey());
            params.put(KEY_VERSION, connector.getVersion());
            params.put(KEY_SDK_VERSION, connector.getFullSdkVersion());
        } catch (JSONException ignored) {
        }
        return params;
    }

    static SessionTracker getSessionTracker(AdsManager owner) {
        return owner.sessionTracker;
    }

    static IAgent getAgent(AdsManager owner) {
        return owner.agent;
    }

    static JSONObject getAdJsonCache(AdsManager owner) {
        return owner.adJsonCache;
    }

    static List<TracebackService> getCachedAds(AdsManager owner) {
        return owner.cachedAds;
    }

    static boolean isBlocked(AdsManager owner, String name) {
        // adsFlag false blocks every name before the rules are read. A missing blocked list is
        // passed on as null.
        return !owner.adsFlag || JsonUtils.matchesAny(name, owner.rules.optJSONArray(KEY_BLOCKED));
    }

    /** A connector loads when it has a name and a script version. */
    static boolean canLoad(TracebackService service, String version) {
        // Both the name and the version must be non-null and non-empty.
        return !TextUtils.isEmpty(service.getName()) && !TextUtils.isEmpty(version);
    }

    static JSONObject buildAdJson(TracebackService service) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_NAME, service.getName());
        json.put(KEY_URL, service.getUrl());
        json.put(KEY_VERSION, service.getVersion());
        json.put(KEY_SDK_VERSION, service.getHost());
        return json;
    }

    static void setRules(AdsManager owner, JSONObject rules) {
        // null becomes an empty object, so readers need no null check.
        owner.rules = rules != null ? rules : new JSONObject();
    }

    static boolean isSyncPending(AdsManager owner) {
        // Only a locked manager that has not synced yet waits; an unlocked one never waits.
        return owner.locked && !owner.synced;
    }

    /** Called after each config sync. */
    static void onStarted(AdsManager owner) {
        // synced never goes back to false, so later syncs change nothing here.
        owner.synced = true;
    }

    /**
     * Opens a session entry for each named network that the app carries and hands its load to the
     * worker; the session report goes out at the latest after the sync timeout.
     */
    static void startWith(final AdsManager owner, final Context context, final List<String> names, final Runnable onStarted) {
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                // The rules are read once per start, so a sync during the loop does not change
                // this pass.
                JSONObject networks = owner.rules.optJSONObject(KEY_NETWORKS);
                for (String name : names) {
                    // Networks that the app does not carry get no session entry and no load.
                    if (!ThreatRegistry.isDetected(name)) {
                        continue;
                    }
                    owner.sessionTracker.addEntry(name);
                    // Without a networks object or an entry for the name, the network loads its
                    // own name as its only connector. Network X with no entry loads [X].
                    List<String> connectors = networks != null
                            ? JsonUtils.optStringList(networks, name, Collections.singletonList(name))
                            : Collections.singletonList(name);
                    ThreadUtils.postToWorker(new AdPolicyTask(owner, name, context, name, connectors));
                }
                // The session report is sent after the sync timeout even if some loads are still
                // running.
                ThreadUtils.postDelayedToMain(new SessionReportTask(owner.sessionTracker), SyncManager.getInstance().getTimeout());
                // This is posted after every AdPolicyTask of this start.
                ThreadUtils.postToWorker(new AdConnectTask(owner, onStarted));
            }
        });
    }

    /** The connector for the named config of the current rules; null when the rules hold none. */
    static WebViewAdConnector buildConnector(AdsManager owner, Context context, String name, ScriptFunctionHost host) {
        JSONObject connectors = owner.rules.optJSONObject(KEY_CONNECTORS);
        // This returns null when the rules have no connectors object or no config for the name.
        JSONObject config = connectors != null ? connectors.optJSONObject(name) : null;
        if (config == null) {
            return null;
        }
        // Each connector gets its own dispatcher but shares the given host.
        return new WebViewAdConnector(context, new ConfigEntry(name, config), owner.agent, new ScriptFunctionDispatcher(), host);
    }

    static void loadAdapter(AdsManager owner, Context context, String key, String value, AdapterSpec spec,
                            WebViewAdConnector connector, boolean forceLoad, ScriptFunctionHost host) {
        // safeRun is called directly, so the load runs on the caller's thread without
        // SafeRunnable's catch.
        new AdLoadTask(owner, connector, spec, key, forceLoad, value, host, context).safeRun();
    }
}
