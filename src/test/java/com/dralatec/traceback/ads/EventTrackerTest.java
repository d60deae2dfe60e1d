package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.dralatec.keeva.Keeva;
import com.dralatec.traceback.LocalEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<JSONObject> events = new ArrayList<>();
    private final TextWrapper endpoints = new TextWrapper();
    private EventTracker tracker;
    private KeevaStore queue;

    @Before
    public void setUp() {
        tracker = new EventTracker(app, new ConfigState(), endpoints, false, "1.0");
        tracker.setEventForwarder(events::add);
        // the queue's store: its name is a hidden string
        queue = new KeevaStore(app, "", "");
    }

    @Test
    public void errorReachesRecorderOnceAndIsSampledBySyncManagerRate() throws Exception {
        EventRecorder recorder = new EventRecorder(tracker);
        StackLogger.setReporter(recorder);
        for (int i = 0; i < 2; i++) {
            StackLogger.logError("tag", "failed", new IllegalStateException());
        }
        assertEquals(1, events.size());

        EventTestSupport.loadConfig("{\"\":0}");
        try {
            StackLogger.logError("tag", "failed again", new IllegalStateException());
            assertEquals(1, events.size());
        } finally {
            EventTestSupport.loadConfig("{}");
        }
    }

    @Test
    public void logReportsSendShortMessagesBatchedOrSingly() {
        String longMessage = String.join("", Collections.nCopies(51, "x"));
        BatchReport.sendBatched(Arrays.asList("short", longMessage), tracker);
        assertEquals(1, events.size());
        BatchReport.sendBatched(Collections.singletonList(longMessage), tracker);
        BatchReport.sendList(new ArrayList<String>(), tracker);
        assertEquals(1, events.size());
        BatchReport.sendList(Arrays.asList("a", "b"), tracker);
        SingleReport.send("message", tracker);
        assertEquals(3, events.size());
    }

    @Test
    public void eventStaysQueuedWhenUploadFailsAndCapIsHonoured() throws Exception {
        EventTestSupport.connect();
        endpoints.setPrefix("not a url");
        int before = queue.countNonEncrypted("");
        tracker.sendEvent("", new JSONObject());
        // the upload fails in HttpClient; RequestLoader reports the missing result (-1)
        EventTestSupport.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> "-1".equals(l.msg)));
        assertEquals(before + 1, queue.countNonEncrypted(""));

        SharedPreferences.Editor editor = app.getSharedPreferences(Keeva.class.getName(), Context.MODE_PRIVATE).edit();
        for (int i = 0; i <= 10000; i++) {
            editor.putString("filler" + i, "{}");
        }
        editor.commit();
        int full = queue.countNonEncrypted("");
        tracker.sendEvent("", new JSONObject());
        final boolean[] saved = {false};
        KeevaStore.getHandler().post(() -> saved[0] = true);
        EventTestSupport.waitFor(() -> saved[0]);
        assertEquals(full, queue.countNonEncrypted(""));
    }

    @Test
    public void localEventGetsThePayloadAndTheArgument() {
        final List<Object[]> received = new ArrayList<>();
        EventBroadcaster.registerEvent(app, "event", new LocalEvent() {
            @Override
            public void onEvent(JSONObject json, Object... args) {
                received.add(args);
            }
        });
        Object argument = new Object();
        EventBroadcaster.sendEvent(app, "event", new JSONObject(), argument);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertSame(argument, received.get(0)[0]);
    }

    @Test
    public void anArgumentIsKeptOnlyUntilTheRegisteredListenersHaveSeenIt() throws Exception {
        Field store = EventBroadcaster.class.getDeclaredField("_argumentStore");
        store.setAccessible(true);
        Map<?, ?> arguments = (Map<?, ?>) store.get(null);
        LocalEvent left = new LocalEvent() {
            @Override
            public void onEvent(JSONObject json, Object... args) {
            }
        };
        EventBroadcaster.registerEvent(app, "two listeners", left);
        EventBroadcaster.registerEvent(app, "two listeners", new LocalEvent() {
            @Override
            public void onEvent(JSONObject json, Object... args) {
            }
        });
        EventBroadcaster.unregisterEvent(app, left);
        Object seen = new Object();
        EventBroadcaster.sendEvent(app, "two listeners", new JSONObject(), seen);
        Object unheard = new Object();
        EventBroadcaster.sendEvent(app, "no listener", new JSONObject(), unheard);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(arguments.containsValue(seen));
        assertFalse(arguments.containsValue(unheard));
    }

    @Test
    public void aRequestThatThrowsIsReportedOnTheMainThread() throws Exception {
        RequestLoader loader = new RequestLoader(app);
        EventTestSupport.connect();
        final List<Thread> reportedOn = new ArrayList<>();
        loader.enqueue(new LoadListener() {
            @Override
            public void onSuccess(EventRecord record) {
            }

            @Override
            public void onError(EventRecord record, String message) {
                reportedOn.add(Thread.currentThread());
            }
        }, () -> {
            throw new IllegalStateException("offline");
        });
        EventTestSupport.waitFor(() -> !reportedOn.isEmpty());
        assertEquals(Arrays.asList(Looper.getMainLooper().getThread()), reportedOn);
    }
}
