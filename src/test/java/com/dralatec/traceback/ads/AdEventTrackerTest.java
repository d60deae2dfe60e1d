package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dralatec.traceback.AdListener;
import com.dralatec.traceback.Advertising;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Ad lifecycle events: the controller's hook, impression de-duplication, click counting and the last touch. */
@RunWith(RobolectricTestRunner.class)
public class AdEventTrackerTest {
    private AdEventTracker tracker;
    private final List<String> events = new ArrayList<>();
    private final List<String> shown = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        tracker = new AdEventTracker(app, new android.os.Handler(android.os.Looper.getMainLooper()),
                new EventTracker(app, new ConfigState(), new TextWrapper(), false, "1"));
        tracker.setListener(new AdListener() {
            @Override
            public void adDisplayed(String adId, Advertising.AdType type) {
                shown.add("displayed " + type);
            }

            @Override
            public void adClosed(String adId, Advertising.AdType type) {
                shown.add("closed " + type);
            }
        });
        tracker.addListener((type, event) -> {
            events.add(type);
            return null;
        });
    }

    @Test
    public void theControllersEventsReachTheTrackersListenersAndTheApp() throws Exception {
        AdTrackingSupport.RecordingProgram program = AdTrackingSupport.program(tracker);
        final List<String> expanded = new ArrayList<>();
        program.addEventExpander((type, event) -> {
            expanded.add(type);
            return null;
        });
        // A script raises the event. The hook names are hidden strings, all "": the first branch, the session reset, takes each of them.
        Field sessionStart = AdEventTracker.class.getDeclaredField("sessionStart");
        sessionStart.setAccessible(true);
        sessionStart.setLong(tracker, 0);
        ScriptCallTest.run(program, "sendEvent", "(", "\"", ",", "{", "}", ")");
        ShadowLooper.idleMainLooper();
        assertTrue(expanded.isEmpty());
        assertTrue(sessionStart.getLong(tracker) > 0);

        // what the impression and close hooks call
        tracker.onAdDisplayed(new JSONObject());
        tracker.onAdClosed(new JSONObject());
        ShadowLooper.idleMainLooper();
        assertEquals(2, expanded.size());
        assertEquals(2, events.size());
        assertEquals("[displayed BANNER, closed BANNER]", shown.toString());
    }

    @Test
    public void aRepeatedImpressionIsDroppedWithin250ms() {
        tracker.onAdDisplayed(new JSONObject());
        tracker.onAdDisplayed(new JSONObject());
        ShadowLooper.idleMainLooper();
        assertEquals(1, shown.size());

        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        tracker.onAdDisplayed(new JSONObject());
        ShadowLooper.idleMainLooper();
        assertEquals(2, shown.size());
    }

    @Test
    public void aClickIsCountedOncePerScreenTouch() {
        tracker.onAdDisplayed(new JSONObject());
        ShadowLooper.idleMainLooper();
        events.clear();

        tracker.onAdVisible(new JSONObject());
        tracker.onAdVisible(new JSONObject());
        ShadowLooper.idleMainLooper();
        assertEquals(1, events.size());

        touchOverlay(10, 20);
        tracker.onAdVisible(new JSONObject());
        ShadowLooper.idleMainLooper();
        assertEquals(2, events.size());
    }

    /** Puts the touch overlay on a root container, as the tracker does for each new window, and touches it. */
    private static void touchOverlay(float x, float y) {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        TouchTracker tracker = TouchTracker.getInstance();
        TouchTracker.attachOverlay(tracker, root, TouchTracker.createOverlayListener(tracker, root));
        ShadowLooper.idleMainLooper();
        TouchOverlayLayout overlay = root.findViewById(160766228);
        assertNotNull(overlay);
        SystemClock.sleep(1);
        overlay.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }
}
