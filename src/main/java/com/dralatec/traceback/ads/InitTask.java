/*
 * Runs the core's one-time setup in a fixed order. It applies the log level and debug mode, reads
 * device info and stores the config flags, then builds the request loader, key-value store, sync
 * manager, resource loader, event tracker, network manager and ads manager, each given pieces
 * built before it. Callback and forwarder objects bound to this task route events from the tracker
 * and ads manager back. It ends by sending the start request, optionally watching battery state,
 * fetching referrers, starting ads and reporting the result, while any throwable is reported and
 * ends init as failed.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.DralatecLogLevel;

final class InitTask extends SafeRunnable {
    private static long decodeKey = -2454538993799853040L;
    private static int stateIndex = 1;
    private static int stateCounter;
    private boolean active;
    /**
     * Stored in the config state and also passed to the ads manager.
     */
    private boolean locked;
    /**
     * Only forwarded to the ads manager constructor.
     */
    private boolean adsFlag;
    /**
     * Turns on debug in the core and adds one extra error-level log line when set.
     */
    private boolean debugMode;
    /**
     * Stored in the config state and also decides whether the battery receiver is started near the
     * end of setup.
     */
    private boolean ready;
    final DralatecTracebackImpl core;
    private DralatecLogLevel logLevel;
    /**
     * May be null; when present it is used for device info and as the start request's context, and
     * it sets the event tracker's activity flag.
     */
    private Activity activity;
    /**
     * Used only by the start request.
     */
    private String tag;
    /**
     * Logged at startup and stored as the config state's text.
     */
    private String message;
    private Application application;

    InitTask(DralatecTracebackImpl owner, DralatecLogLevel logLevel, String message, Application application, boolean debugMode, Activity activity, boolean active, boolean locked, boolean ready, boolean adsFlag, String tag) {
        this.core = owner;
        this.logLevel = logLevel;
        this.message = message;
        this.application = application;
        this.debugMode = debugMode;
        this.activity = activity;
        this.active = active;
        this.locked = locked;
        this.ready = ready;
        this.adsFlag = adsFlag;
        this.tag = tag;
    }

    @Override
    public final void safeRun() {
        try {
            this.core.setLogLevel(this.logLevel);
            this.core.setInitializing(true);
            Logger.info(decode("").intern(), decode("").intern() + this.message);
            BroadcastManager.getInstance(this.application.getApplicationContext()).register();
            DralatecTracebackImpl.setDebugEnabled(this.core, this.debugMode);
            if (this.debugMode) {
                Logger.errorMessage(decode("").intern(), decode("").intern());
            }
            try {
                // Only checks whether the class can be loaded; nothing from the lookup is kept.
                Class.forName(decode("").intern());
            }
            catch (Throwable throwable) {
                // the class is optional; initialization goes on without it
            }
            // A given activity takes priority over the application as the source of device info.
            if (this.activity != null) {
                DeviceUtils.initFromActivity(this.activity);
            } else {
                DeviceUtils.initFromApplication(this.application);
            }
            DralatecTracebackImpl.getConfigState(this.core).setText(this.message);
            DralatecTracebackImpl.getConfigState(this.core).setActive(this.active);
            DralatecTracebackImpl.getConfigState(this.core).setLocked(this.locked);
            DralatecTracebackImpl.getConfigState(this.core).setReady(this.ready);
            // Every component built from here on gets the application context, not the activity.
            Context context = this.application.getApplicationContext();
            DralatecTracebackImpl.setContext(this.core, context);
            DralatecTracebackImpl.setRequestLoader(this.core, new RequestLoader(context));
            DralatecTracebackImpl.setKeevaStore(this.core, new KeevaStore(context, DralatecTracebackImpl.getTextWrapper(this.core).getLabel(), new String(new char[0])));
            // The sync manager needs the loader, text wrapper and store just created, so those
            // lines must stay above this one.
            SyncManager.getInstance().setup(context, DralatecTracebackImpl.getRequestLoader(this.core), DralatecTracebackImpl.getTextWrapper(this.core), DralatecTracebackImpl.getKeevaStore(this.core));
            DralatecTracebackImpl.setResourceLoader(this.core, new ResourceLoader(context, DralatecTracebackImpl.getRequestLoader(this.core), DralatecTracebackImpl.getTextWrapper(this.core).getSuffix()));
            // This one app version value is reused for the refresh task, the event tracker and the
            // ads manager.
            String appVersion = PackageUtils.getAppVersion(context);
            SyncManager.getInstance().setCurrentAction(new ConditionalRefreshTask(this, appVersion));
            SyncManager.getInstance().setCurrentAction(DralatecTracebackImpl.getAgent(this.core));
            DralatecTracebackImpl.registerActivityCallbacks(this.core, context);
            DralatecTracebackImpl.setEventTracker(this.core, new EventTracker(context, DralatecTracebackImpl.getConfigState(this.core), DralatecTracebackImpl.getTextWrapper(this.core), this.activity != null, appVersion));
            // The forwarder is attached only when the core asks for it, while the refresh callback
            // below is always attached.
            if (this.core.shouldForwardEvents()) {
                DralatecTracebackImpl.getEventTracker(this.core).setEventForwarder(new EventForwarder(this));
            }
            DralatecTracebackImpl.getEventTracker(this.core).setRefreshCallback(new RefreshCallback(this));
            // The network manager is built around the event tracker, so the tracker must exist
            // first.
            DralatecTracebackImpl.setNetworkManager(this.core, new ConnectorFactory().create(context, DralatecTracebackImpl.getEventTracker(this.core)));
            DralatecTracebackImpl.startErrorReporting(this.core, context);
            JsonEventCallback jsonEventCallback = new JsonEventCallback(this);
            SessionTracker sessionTracker = new SessionTracker(jsonEventCallback);
            // The session tracker's JSON events reach this task through the callback made just
            // above.
            DralatecTracebackImpl.setAdsManager(this.core, new AdsManager(context, DralatecTracebackImpl.getAgent(this.core), DralatecTracebackImpl.getEventTracker(this.core), this.locked, appVersion, this.adsFlag, sessionTracker));
            DralatecTracebackImpl.getAdsManager(this.core).addAdListener(new AdListenerForwarder(this));
            DralatecTracebackImpl.getAdsManager(this.core).addConnectorStatusListener(new ConnectorStatusForwarder(this));
            DralatecTracebackImpl.getAdsManager(this.core).setCustomData(new CustomDataProvider(this));
            Logger.warnFlagged(decode("").intern(), decode("").intern() + DralatecTracebackImpl.getTextWrapper(this.core).getPrefix());
            // Uses the activity when given, else the application context, and passes a flag saying
            // which one it is.
            DralatecTracebackImpl.sendStartRequest(this.core, this.activity != null ? this.activity : context, this.tag, this.activity != null);
            if (this.ready) {
                DralatecTracebackImpl.getDeviceStateReceiver(this.core).start(context);
            }
            DralatecTracebackImpl.fetchReferrers(this.core, context);
            DralatecTracebackImpl.startAds(this.core);
            // Success is reported as whether an ads manager exists at this point.
            DralatecTracebackImpl.finishInit(this.core, DralatecTracebackImpl.hasAdsManager(this.core));
            return;
        }
        catch (Throwable throwable) {
            StackLogger.report(decode("").intern(), decode("").intern(), throwable, true, false, true);
            // A failure in any single step ends init as failed; the steps that already ran are
            // left in place.
            DralatecTracebackImpl.finishInit(this.core, false);
        }
    }

    // XOR-decodes a string whose first char is the key
    private static String decode(String encoded) {
        // Null or empty input returns early, so reading the first char below cannot go out of
        // bounds.
        if (encoded == null || encoded.isEmpty()) return "";
        int n;
        Object object = encoded;
        n = stateIndex + 87;
        stateCounter = n % 128;
        if (n % 2 != 0) {
            // not taken while stateIndex stays odd
            Object[] objectArray = null;
            n = objectArray.length;
        }
        if (encoded != null) {
            object = encoded.toCharArray();
        }
        char[] chars = (char[]) object;
        char first = chars[0];
        char[] decoded = new char[chars.length - 1];
        stateCounter = (stateIndex + 103) % 128;
        for (n = 1; n < chars.length; ++n) {
            decoded[n - 1] = (char)((long)(n * (int)first ^ (int)chars[n]) ^ decodeKey);
        }
        String result = new String(decoded);
        stateIndex = (stateCounter + 75) % 128;
        return result;
    }
}
