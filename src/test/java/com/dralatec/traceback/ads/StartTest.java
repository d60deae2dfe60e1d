package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.dralatec.traceback.AdListener;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.DralatecLogLevel;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.LocalEvent;
import com.dralatec.traceback.LocalEventManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The jobs of the start, through the objects that DralatecTracebackImpl.start creates. The library's
 * keys and event names are hidden strings that read "".
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;
    private DralatecTracebackImpl core;
    /**
     * Events delivered through the local HOOK_EVENT registration, in arrival order.
     */
    private final List<JSONObject> forwarded = new ArrayList<JSONObject>();

    @Before
    public void setUp() throws Exception {
        // Resetting before and after keeps one test's started instance from leaking into the next.
        resetSingletons();
        app = RuntimeEnvironment.getApplication();
        core = DralatecTracebackImpl.getInstance();
    }

    @After
    public void tearDown() throws Exception {
        resetSingletons();
    }

    /** The library's singletons outlive a test in Robolectric's sandbox; each test starts it afresh. */
    static void resetSingletons() throws Exception {
        // These private static fields are reached by name. Renaming any of them makes every test
        // fail with NoSuchFieldException.
        setStatic(DralatecTracebackImpl.class, "instance", null);
        setStatic(SyncManager.class, "instance", null);
        setStatic(BroadcastManager.class, "instance", null);
        AdTrackingSupport.resetActivityTracker();
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Starts with the connectors not waiting for a config sync, and waits until the start has finished. */
    private void startAndWait() throws Exception {
        // A one-element array, so the lambda can record the callback.
        final boolean[] finished = new boolean[1];
        core.setInitListener(success -> finished[0] = true);
        core.start(app, null, "app-key", null, false, true, false, true, true);
        EventTestSupport.waitFor(() -> finished[0]);
    }

    private void forwardEvents() {
        core.setForwardEvents(true);
        LocalEventManager.register(app, HookType.HOOK_EVENT, new LocalEvent() {
            @Override
            public void onEvent(JSONObject json, Object... args) {
                forwarded.add(json);
            }
        });
    }

    @Test
    public void startReportsSuccessToTheInitListenerOnce() throws Exception {
        final List<Boolean> results = new ArrayList<Boolean>();
        core.setInitListener(results::add);
        // The second start runs while the first may still be in progress. Either way, the init
        // listener must be told only once.
        core.start(app, null, "app-key", null, false, true, true, true, true);
        core.start(app, null, "app-key", null, false, true, true, true, true);
        // The wait also needs the stored value written, so a late second report would be seen
        // before the assert.
        EventTestSupport.waitFor(() -> !results.isEmpty() && DralatecTracebackImpl.getKeevaStore(core).getNonEncryptedValue("") != null);

        assertEquals(Collections.singletonList(true), results);
    }

    @Test
    public void activityCallbacksReachTheTrackersOnceStarted() throws Exception {
        startAndWait();
        final List<String> seen = new ArrayList<String>();
        // The callback is added only after start, so it sees only the activity below.
        ActivityTracker.getInstance().addCallback(new ActivityLifecycleListener() {
            @Override
            public void onActivityResumed(Activity activity) {
                seen.add("resumed");
            }

            @Override
            public void onAppSentToBackground(Activity activity) {
                seen.add("background");
            }
        });
        // Pausing and stopping the only started activity is what counts as sent to background.
        Robolectric.buildActivity(Activity.class).create().start().resume().pause().stop();

        assertEquals(List.of("resumed", "background"), seen);
    }

    @Test
    public void sdkListenerIsToldOnceWhenTheConnectorsAreHandedOver() throws Exception {
        final int[] configured = new int[1];
        core.setSdkListener(() -> configured[0]++);
        startAndWait();
        EventTestSupport.waitFor(() -> configured[0] == 1);

        // Running the runnable again must not notify the SDK listener a second time.
        new SdkConfiguredRunnable(core).run();
        assertEquals(1, configured[0]);
    }

    @Test
    public void adShownAndClosedReachTheAppsAdListener() throws Exception {
        final List<String> calls = new ArrayList<String>();
        core.setAdListener(new AdListener() {
            @Override
            public void adDisplayed(String adId, Advertising.AdType type) {
                calls.add("shown");
            }

            @Override
            public void adClosed(String adId, Advertising.AdType type) {
                calls.add("closed");
            }
        });
        startAndWait();

        AdEventTracker sender = DralatecTracebackImpl.getAgent(core).getAdEventSender();
        sender.onAdDisplayed(new JSONObject());
        sender.onAdClosed(new JSONObject());

        assertEquals(List.of("shown", "closed"), calls);
    }

    @Test
    public void sessionReportIsSentOnceEveryNetworkHasFinished() {
        List<JSONObject> reports = new ArrayList<JSONObject>();
        // The tracker reports only when every added entry has finished.
        SessionTracker tracker = new SessionTracker(reports::add);
        tracker.addEntry("a");
        tracker.addEntry("b");

        new SessionStatusTask(tracker, "a", AdStatusType.AdStatusValue.STARTED).run();
        new SessionStatusTask(tracker, "a", AdStatusType.AdStatusValue.LOADED).run();
        // Entry b has not finished yet, so no report is sent.
        assertTrue(reports.isEmpty());

        new SessionPhaseTask(tracker, "b", AdStatusType.EntryPhase.READY).run();
        assertEquals(1, reports.size());
    }

    @Test
    public void networkStatusesReachTheAppsConnectorStatusListener() throws Exception {
        final List<String> statuses = new ArrayList<String>();
        // The extra argument carries the entry's name, here "network".
        core.setConnectorStatusListener((status, errorMessage, extra) -> statuses.add(status + " " + extra));
        startAndWait();
        SessionTracker tracker = DralatecTracebackImpl.getAdsManager(core).getSessionTracker();
        tracker.addEntry("network");

        new SessionStatusTask(tracker, "network", AdStatusType.AdStatusValue.FAILED).run();
        assertEquals(List.of("FAILED network"), statuses);
    }

    @Test
    public void sessionReportGoesToTheEventTrackerAtTheTimeout() throws Exception {
        forwardEvents();
        startAndWait();
        EventTestSupport.waitFor(() -> !forwarded.isEmpty());
        int before = forwarded.size();

        // Idling 1 ms past the sync timeout fires the timed report. The second idle runs what that
        // report posted to the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SyncManager.getInstance().getTimeout() + 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, forwarded.size());
    }

    @Test
    public void eventsAreForwardedAsLocalBroadcastsOnlyWhenAsked() throws Exception {
        LocalEventManager.register(app, HookType.HOOK_EVENT, new LocalEvent() {
            @Override
            public void onEvent(JSONObject json, Object... args) {
                forwarded.add(json);
            }
        });
        startAndWait();
        // setForwardEvents was never called, so nothing may reach the local receiver.
        DralatecTracebackImpl.getEventTracker(core).sendEvent("", new JSONObject());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(forwarded.isEmpty());

        // The enabled case needs a fresh start, since forwarding is asked for before the start.
        resetSingletons();
        core = DralatecTracebackImpl.getInstance();
        forwardEvents();
        startAndWait();
        EventTestSupport.waitFor(() -> !forwarded.isEmpty());
    }

    @Test
    public void deviceIdIsTheSameAfterARestartOnceTheReferrerFetcherHasRun() throws Exception {
        // Clearing the cached advertising id and the IdProvider makes getDeviceId compute the id
        // again, not return a cached one.
        setStatic(DeviceUtils.class, "advertisingId", null);
        setStatic(IdProvider.class, "instance", null);
        String id = DeviceUtils.getDeviceId(app);
        startAndWait();

        setStatic(DeviceUtils.class, "advertisingId", null);
        setStatic(IdProvider.class, "instance", null);
        // The recomputed id must match the first, which holds only if the start stored it.
        assertEquals(id, DeviceUtils.getDeviceId(app));
    }

    @Test
    public void taskScheduledAfterTheKeptConfigHasLoadedSeesIt() throws Exception {
        // The config is written before the start into the store under the core's label, so the
        // start loads it as the kept config.
        new KeevaStore(app, DralatecTracebackImpl.getTextWrapper(core).getLabel(), "").putNonEncryptedValue("", "{\"kept\":1}");
        startAndWait();
        EventTestSupport.waitFor(() -> SyncManager.getInstance().getConfig().getJson().has("kept"));

        final RemoteConfig[] seen = new RemoteConfig[1];
        SyncManager.getInstance().schedule(() -> seen[0] = SyncManager.getInstance().getConfig());
        // Once the config has loaded, schedule runs the task at once, so seen[0] is already set
        // here.
        assertTrue(seen[0].getJson().has("kept"));
    }

    @Test
    public void uidIsHandedOverOnTheMainThread() throws Exception {
        final Object[] answer = new Object[2];
        core.getUid(app, uid -> {
            answer[0] = uid;
            answer[1] = Looper.myLooper() == Looper.getMainLooper();
        });
        EventTestSupport.waitFor(() -> answer[1] != null);

        assertEquals(DeviceUtils.getDeviceId(app), answer[0]);
        // The uid must be handed over on the main looper, whatever thread fetched it.
        assertEquals(true, answer[1]);
    }

    @Test
    public void killSwitchStopsAdLoading() throws Exception {
        startAndWait();
        AdsManager ads = DralatecTracebackImpl.getAdsManager(core);
        // While disabled, a load must leave the connector not loaded. Re-enabling lets the same
        // load succeed.
        core.setDisabled(true);
        load(ads);
        assertFalse(ads.isAdLoaded("network"));

        core.setDisabled(false);
        load(ads);
        assertTrue(ads.isAdLoaded("network"));
    }

    /** Runs the load of a connector whose config names a script version and whose SDK tells its version. */
    private void load(AdsManager ads) throws Exception {
        IAgent agent = DralatecTracebackImpl.getAgent(core);
        ScriptFunctionHost host = AdTrackingSupport.bridge(agent, new HashMap<>());
        // The config entry names script version "2" for the connector.
        WebViewAdConnector connector = new WebViewAdConnector(app, new ConfigEntry("network", new JSONObject().put("", "2")), agent,
                new ScriptFunctionDispatcher(), host);
        AdapterSpec spec = new AdapterSpec() {
            public Class getAdapterClass() {
                return Object.class;
            }

            public AdapterInfo.AdCredentials getConfig() {
                return null;
            }

            public String getName() {
                return "network";
            }

            public ScriptFunctionHost createTracker(IAgent agent) {
                return host;
            }

            public String getSdkName() {
                return "network";
            }
        };
        new AdLoadTask(ads, connector, spec, "network", true, "tag", host, app).run();
    }

    @Test
    public void deviceStateReceiverFeedsTheBatteryStateWhenReady() throws Exception {
        // Clearing the cached battery info means only the broadcast sent after start can fill it.
        setStatic(DeviceUtils.class, "batteryInfo", null);
        startAndWait();
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject device = new JSONObject();
        DeviceUtils.addBatteryInfo(device);
        // Exactly one field is added once the receiver has taken the battery broadcast.
        assertEquals(1, device.length());
    }

    @Test
    public void errorsThatStackLoggerReportsReachTheEventTracker() throws Exception {
        forwardEvents();
        startAndWait();
        EventTestSupport.waitFor(() -> !forwarded.isEmpty());
        int before = forwarded.size();

        StackLogger.logError("tag", "message", new IllegalStateException());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, forwarded.size());
    }

    @Test
    public void logLevelIsHonouredWhenSetWhileTheStartRuns() throws Exception {
        // Holding the worker keeps the start's queued work from running until after setLogLevel,
        // so the start must not overwrite the chosen level.
        final CountDownLatch held = new CountDownLatch(1);
        ThreadUtils.postToWorker(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        final boolean[] finished = new boolean[1];
        core.setInitListener(success -> finished[0] = true);
        core.start(app, null, "app-key", null, false, true, false, true, true);
        core.setLogLevel(DralatecLogLevel.ERROR);
        held.countDown();
        EventTestSupport.waitFor(() -> finished[0]);

        ShadowLog.clear();
        // WARNING is below ERROR, so this line must not be logged.
        Logger.warn("StartTest", "hidden");
        assertTrue(ShadowLog.getLogsForTag("StartTest").isEmpty());

        core.setLogLevel(DralatecLogLevel.WARNING);
        Logger.warn("StartTest", "shown");
        assertEquals(1, ShadowLog.getLogsForTag("StartTest").size());
    }
}
