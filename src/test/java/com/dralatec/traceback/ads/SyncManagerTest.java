package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The singleton is shared with the other tests and is not reset here.
     */
    private final SyncManager sync = SyncManager.getInstance();

    @Test
    public void queuedTaskRunsWhenTheSyncEndsAndLaterOnesAtOnce() throws Exception {
        RequestLoader loader = new RequestLoader(app);
        EventTestSupport.connect();
        TextWrapper endpoints = new TextWrapper();
        // A prefix that is not a URL makes the config request fail at once, and that failure ends
        // the sync.
        endpoints.setPrefix("not a url");
        List<String> runs = new ArrayList<>();
        sync.setup(app, loader, endpoints, new KeevaStore(app, "sync", ""));
        // A task enqueued during the sync is held until the sync ends.
        sync.enqueue(() -> runs.add("queued"));
        assertTrue(runs.isEmpty());
        // the config request fails, which ends the sync
        EventTestSupport.waitFor(() -> !runs.isEmpty());
        // After the sync has ended, enqueue runs the task at once, on this thread.
        sync.enqueue(() -> runs.add("now"));
        assertEquals(Arrays.asList("queued", "now"), runs);
    }

    @Test
    public void ruleOfTheKeyDecidesWhatIsAllowed() throws Exception {
        // the rules' keys and the rule's fields are hidden strings: {} is a rule with no values
        EventTestSupport.loadConfig("{\"\":{\"\":{}}}");
        try {
            assertFalse(sync.isAllowed("", "1.0"));
            assertTrue(sync.isAllowed("other", "1.0"));
        } finally {
            // Restoring an empty config keeps the rule from reaching later tests through the
            // shared singleton.
            EventTestSupport.loadConfig("{}");
        }
    }

    @Test
    public void serverTimeIsAppliedAfterTheConfigLoads() throws Exception {
        // The reset gives a tracker that has not synced. Before any config it adds no timestamps.
        StartTest.resetSingletons();
        TimeTracker tracker = new TimeTracker(app, 1);
        assertFalse(tracker.applyTimestamps(new JSONObject()));
        // every time-sync key is the same hidden string, so server and local times coincide
        EventTestSupport.loadConfig("{\"\":{\"\":5000}}");
        try {
            // Loading the config applies the server time to the tracker, with no further call
            // needed.
            assertEquals(Boolean.TRUE, tracker.synced);
            assertEquals(5000L, tracker.lastServerTime);
            assertTrue(tracker.applyTimestamps(new JSONObject()));
            // an event that holds the correction's key is left as it is
            assertFalse(tracker.applyTimestamps(new JSONObject().put("", 1)));
        } finally {
            EventTestSupport.loadConfig("{}");
        }
    }
}
