package com.dralatec.traceback.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dralatec.traceback.AdListener;
import com.dralatec.traceback.ConnectorStatusListener;
import com.dralatec.traceback.DralatecAdsCustomData;
import com.dralatec.traceback.DralatecLogLevel;
import com.dralatec.traceback.InitListener;
import com.dralatec.traceback.SdkListener;
import com.dralatec.traceback.UidReadyCallback;

/**
 * The library's core: one instance per process, created on first use. The app calls
 * {@link #start} from its Application; the start itself runs in {@link InitTask} on the worker thread.
 */
public final class DralatecTracebackImpl {
    private static DralatecTracebackImpl instance;

    private final LogConfig logConfig = new LogConfig();
    private volatile boolean logResetPending = true;
    private volatile boolean debugEnabled;
    private volatile boolean disabled;

    private final ConfigState configState = new ConfigState();
    private final TextWrapper textWrapper = new TextWrapper();
    private final Agent agent = new Agent(this);
    private final DeviceStateReceiver deviceStateReceiver = new DeviceStateReceiver(this);
    private volatile boolean initializing;
    private volatile boolean initialized;
    private volatile boolean forwardEvents;
    private volatile Context context;
    private volatile RequestLoader requestLoader;
    private volatile KeevaStore keevaStore;
    private volatile ResourceLoader resourceLoader;
    private volatile EventTracker eventTracker;
    private volatile NetworkManager networkManager;
    private volatile AdsManager adsManager;
    /** Held here because StackLogger only keeps a weak reference to it. */
    private volatile EventRecorder errorReporter;
    private volatile String userId;
    private volatile InitListener initListener;
    private volatile SdkListener sdkListener;
    private volatile AdListener adListener;
    private volatile ConnectorStatusListener connectorListener;
    private volatile DralatecAdsCustomData adsCustomData;

    private DralatecTracebackImpl() {
    }

    public static synchronized DralatecTracebackImpl getInstance() {
        if (instance == null) {
            instance = new DralatecTracebackImpl();
        }
        return instance;
    }

    public boolean isDebugBuild() {
        return false;
    }

    public LogConfig getLogConfig() {
        return logConfig;
    }

    public boolean needsLogReset() {
        return logResetPending;
    }

    public void setLogResetPending(boolean pending) {
        logResetPending = pending;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setLogLevel(DralatecLogLevel level) {
        logConfig.setLevel(level);
    }

    /**
     * Starts the library; a second call while it starts or after it started is ignored.
     *
     * @param application the app
     * @param activity    the current activity when the app starts the library from one, else null
     * @param appKey      the app's key
     * @param userId      the app's own id for this user, or null
     * @param debugMode   also logs the stores' debug output
     * @param active      lets the library read the device's advertising and Android ids
     * @param locked      the ad connectors wait for the first config sync
     * @param ready       lets the library read the network and battery state
     * @param adsFlag     lets the library load its ad connectors
     */
    public synchronized void start(Application application, Activity activity, String appKey, String userId, boolean debugMode,
                                   boolean active, boolean locked, boolean ready, boolean adsFlag) {
        if (initializing || initialized) {
            return;
        }
        initializing = true;
        ActivityTracker.getInstance().register(application);
        ThreadUtils.postToWorker(new InitTask(this, null, appKey, application, debugMode, activity, active, locked,
                ready, adsFlag, userId));
    }

    /** Reads the device's id on the worker thread and hands it to the callback on the main thread. */
    public void getUid(Context context, UidReadyCallback callback) {
        ThreadUtils.postToWorker(new UidFetchTask(this, context, callback));
    }

    public void setInitListener(InitListener listener) {
        initListener = listener;
    }

    public void setSdkListener(SdkListener listener) {
        sdkListener = listener;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setConnectorStatusListener(ConnectorStatusListener listener) {
        connectorListener = listener;
    }

    public void setAdsCustomData(DralatecAdsCustomData customData) {
        adsCustomData = customData;
    }

    /** Sends each event also as a local broadcast (see LocalEventManager); set before start. */
    public void setForwardEvents(boolean forward) {
        forwardEvents = forward;
    }

    void setInitializing(boolean initializing) {
        this.initializing = initializing;
    }

    boolean shouldForwardEvents() {
        return forwardEvents;
    }

    static KeevaStore getKeevaStore(DralatecTracebackImpl core) {
        return core.keevaStore;
    }

    static EventTracker getEventTracker(DralatecTracebackImpl core) {
        return core.eventTracker;
    }

    static NetworkManager getNetworkManager(DralatecTracebackImpl core) {
        return core.networkManager;
    }

    static AdsManager getAdsManager(DralatecTracebackImpl core) {
        return core.adsManager;
    }

    static Context getContext(DralatecTracebackImpl core) {
        return core.context;
    }

    static ConfigState getConfigState(DralatecTracebackImpl core) {
        return core.configState;
    }

    static ResourceLoader getResourceLoader(DralatecTracebackImpl core) {
        return core.resourceLoader;
    }

    static SdkListener getSdkListener(DralatecTracebackImpl core) {
        return core.sdkListener;
    }

    /** The SDK listener is told once. */
    static void finishConfiguration(DralatecTracebackImpl core) {
        core.sdkListener = null;
    }

    static AdListener getAdListener(DralatecTracebackImpl core) {
        return core.adListener;
    }

    static ConnectorStatusListener getConnectorListener(DralatecTracebackImpl core) {
        return core.connectorListener;
    }

    static DralatecAdsCustomData getAdsCustomData(DralatecTracebackImpl core) {
        return core.adsCustomData;
    }

    /**
     * Runs on each config sync: sends the events gathered so far before the new config applies. A sync
     * that ends before the start has finished is left to the start.
     */
    static void prepareRefresh(DralatecTracebackImpl core) {
        if (core.initialized) {
            core.eventTracker.sendPendingEvents();
        }
    }

    /** Sends the start request again and loads the ad connectors again from the current rules. */
    static void refreshAll(DralatecTracebackImpl core) {
        if (core.initialized) {
            ThreadUtils.postToWorker(new ConfigRequestTask(core, true, core.userId, true));
            core.adsManager.reload();
        }
    }

    static void setDebugEnabled(DralatecTracebackImpl core, boolean debugEnabled) {
        core.debugEnabled = debugEnabled;
    }

    static void setContext(DralatecTracebackImpl core, Context context) {
        core.context = context;
    }

    static void setRequestLoader(DralatecTracebackImpl core, RequestLoader requestLoader) {
        core.requestLoader = requestLoader;
    }

    static TextWrapper getTextWrapper(DralatecTracebackImpl core) {
        return core.textWrapper;
    }

    static void setKeevaStore(DralatecTracebackImpl core, KeevaStore keevaStore) {
        core.keevaStore = keevaStore;
    }

    static RequestLoader getRequestLoader(DralatecTracebackImpl core) {
        return core.requestLoader;
    }

    static void setResourceLoader(DralatecTracebackImpl core, ResourceLoader resourceLoader) {
        core.resourceLoader = resourceLoader;
    }

    static Agent getAgent(DralatecTracebackImpl core) {
        return core.agent;
    }

    /** Registers the activity callbacks; start has already done it on the main thread, before the app's first activity. */
    static void registerActivityCallbacks(DralatecTracebackImpl core, Context context) {
        ActivityTracker.getInstance().register((Application) context.getApplicationContext());
    }

    static void setEventTracker(DralatecTracebackImpl core, EventTracker eventTracker) {
        core.eventTracker = eventTracker;
    }

    static void setNetworkManager(DralatecTracebackImpl core, NetworkManager networkManager) {
        core.networkManager = networkManager;
    }

    /** Hands the errors that StackLogger reports to the event tracker. */
    static void startErrorReporting(DralatecTracebackImpl core, Context context) {
        core.errorReporter = new EventRecorder(core.eventTracker);
        StackLogger.setReporter(core.errorReporter);
    }

    static void setAdsManager(DralatecTracebackImpl core, AdsManager adsManager) {
        core.adsManager = adsManager;
    }

    /** Sends the start request; it is sent at once when the app started the library from an activity. */
    static void sendStartRequest(DralatecTracebackImpl core, Context context, String userId, boolean startedFromActivity) {
        core.userId = userId;
        ThreadUtils.postToWorker(new ConfigRequestTask(core, true, userId, startedFromActivity));
    }

    /** The component that the ready flag starts: the battery state receiver. */
    static DeviceStateReceiver getDeviceStateReceiver(DralatecTracebackImpl core) {
        return core.deviceStateReceiver;
    }

    /** Runs the attribution fetchers; each referrer they find goes out as an event. */
    static void fetchReferrers(DralatecTracebackImpl core, Context context) {
        ReferrerTracker tracker = new ReferrerTracker.EventSender(core.eventTracker);
        for (ReferrerFetcher fetcher : new ReferrerFetcher[]{new InstallReferrerFetcher(), new AdjustTracker(),
                new AttributionHandler(), KochavaTracker.create(), new TenjinReferrerSender()}) {
            fetcher.fetch(context, tracker);
        }
    }

    static void startAds(DralatecTracebackImpl core) {
        core.adsManager.start(core.context, new SdkConfiguredRunnable(core));
    }

    static boolean hasAdsManager(DralatecTracebackImpl core) {
        return core.adsManager != null;
    }

    static void finishInit(DralatecTracebackImpl core, boolean success) {
        core.initializing = false;
        core.initialized = success;
        ThreadUtils.postToMain(new InitFinishedTask(core, success));
    }

    static InitListener getInitListener(DralatecTracebackImpl core) {
        return core.initListener;
    }

    public static final class LogConfig {
        private volatile DralatecLogLevel level = DralatecLogLevel.WARNING;

        public boolean shouldPrintLog(DralatecLogLevel logLevel) {
            return logLevel.ordinal() >= level.ordinal();
        }

        void setLevel(DralatecLogLevel level) {
            if (level != null) {
                this.level = level;
            }
        }
    }
}
