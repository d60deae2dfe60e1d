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
    private boolean locked;
    private boolean adsFlag;
    private boolean debugMode;
    private boolean ready;
    final DralatecTracebackImpl core;
    private DralatecLogLevel logLevel;
    private Activity activity;
    private String tag;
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
            DralatecTracebackImpl.access$8200(this.core, this.logLevel);
            this.core.setInitializing(true);
            Logger.info(decode("").intern(), decode("").intern() + this.message);
            BroadcastManager.getInstance(this.application.getApplicationContext()).register();
            DralatecTracebackImpl.access$8500(this.core, this.debugMode);
            if (this.debugMode) {
                Logger.errorMessage(decode("").intern(), decode("").intern());
            }
            try {
                Class.forName(decode("").intern());
            }
            catch (Throwable throwable) {
                // the class is optional; initialization goes on without it
            }
            if (this.activity != null) {
                DeviceInfo2.initFromActivity(this.activity);
            } else {
                DeviceInfo2.initFromApplication(this.application);
            }
            DralatecTracebackImpl.access$7900(this.core).setText(this.message);
            DralatecTracebackImpl.access$7900(this.core).setActive(this.active);
            DralatecTracebackImpl.access$7900(this.core).setLocked(this.locked);
            DralatecTracebackImpl.access$7900(this.core).setReady(this.ready);
            Context context = this.application.getApplicationContext();
            DralatecTracebackImpl.access$8300(this.core, context);
            DralatecTracebackImpl.access$9200(this.core, new RequestLoader(context));
            DralatecTracebackImpl.access$8000(this.core, new KeevaStore(context, DralatecTracebackImpl.access$8600(this.core).getLabel(), new String(new char[0])));
            SyncManager.getInstance().setup(context, DralatecTracebackImpl.access$9100(this.core), DralatecTracebackImpl.access$8600(this.core), DralatecTracebackImpl.access$7800(this.core));
            DralatecTracebackImpl.access$8800(this.core, new ResourceLoader(context, DralatecTracebackImpl.access$9100(this.core), DralatecTracebackImpl.access$8600(this.core).getSuffix()));
            String appVersion = PackageUtils.getAppVersion(context);
            SyncManager.getInstance().setCurrentAction(new ConditionalRefreshTask(this, appVersion));
            SyncManager.getInstance().setCurrentAction(DralatecTracebackImpl.access$7500(this.core));
            DralatecTracebackImpl.access$9400(this.core, context);
            DralatecTracebackImpl.access$8100(this.core, new EventTracker(context, DralatecTracebackImpl.access$7900(this.core), DralatecTracebackImpl.access$8600(this.core), this.activity != null, appVersion));
            if (this.core.shouldForwardEvents()) {
                DralatecTracebackImpl.access$7400(this.core).setEventForwarder(new EventForwarder(this));
            }
            DralatecTracebackImpl.access$7400(this.core).setRefreshCallback(new RefreshCallback(this));
            DralatecTracebackImpl.access$8400(this.core, new ConnectorFactory().create(context, DralatecTracebackImpl.access$7400(this.core)));
            DralatecTracebackImpl.access$9500(this.core, context);
            JsonEventCallback jsonEventCallback = new JsonEventCallback(this);
            SessionTracker sessionTracker = new SessionTracker(jsonEventCallback);
            DralatecTracebackImpl.access$8700(this.core, new AdsManager(context, DralatecTracebackImpl.access$7500(this.core), DralatecTracebackImpl.access$7400(this.core), this.locked, appVersion, this.adsFlag, sessionTracker));
            DralatecTracebackImpl.access$4700(this.core).addAdListener(new AdListenerForwarder(this));
            DralatecTracebackImpl.access$4700(this.core).addConnectorStatusListener(new ConnectorStatusForwarder(this));
            DralatecTracebackImpl.access$4700(this.core).setCustomData(new CustomDataProvider(this));
            Logger.warnFlagged(decode("").intern(), decode("").intern() + DralatecTracebackImpl.access$8600(this.core).getPrefix());
            DralatecTracebackImpl.access$9000(this.core, this.activity != null ? this.activity : context, this.tag, this.activity != null);
            if (this.ready) {
                DralatecTracebackImpl.access$7200(this.core).start(context);
            }
            DralatecTracebackImpl.access$9600(this.core, context);
            DralatecTracebackImpl.access$7000(this.core);
            DralatecTracebackImpl.access$9700(this.core, DralatecTracebackImpl.access$4200(this.core));
            return;
        }
        catch (Throwable throwable) {
            StackLogger.report(decode("").intern(), decode("").intern(), throwable, true, false, true);
            DralatecTracebackImpl.access$9700(this.core, false);
        }
    }

    // XOR-decodes a string whose first char is the key
    private static String decode(String encoded) {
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
