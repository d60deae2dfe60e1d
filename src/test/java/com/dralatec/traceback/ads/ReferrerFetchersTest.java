package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.kochava.base.AttributionUpdateListener;
import com.kochava.base.Tracker;
import com.tenjin.android.TenjinSDK;

import net.singular.sdk.Singular;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each referrer fetcher as the start runs it: through the start's ReferrerTracker into the EventTracker.
 * The hidden strings make event names, keys and preference names "".
 */
@RunWith(RobolectricTestRunner.class)
public class ReferrerFetchersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<JSONObject> events = new ArrayList<JSONObject>();
    private ReferrerTracker tracker;

    @Before
    public void setUp() {
        EventTracker eventTracker = new EventTracker(context, new ConfigState(), new TextWrapper(), false, "1");
        eventTracker.setEventForwarder(new EventReceiver() {
            @Override
            public void onEventReceived(JSONObject event) {
                events.add(event);
            }
        });
        tracker = new ReferrerTracker.EventSender(eventTracker);
    }

    @After
    public void tearDown() {
        UrlJsonUtils.getPreferences(context).edit().clear().commit();
        context.getSharedPreferences("", 0).edit().clear().commit();
        Adjust.getDefaultInstance().attribution = null;
        Tracker.instance = null;
        Singular.started = false;
        Singular.attributionData = null;
        TenjinSDK.instance = null;
    }

    private static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void installReferrerFromBroadcastIsReportedOnceThenCleared() {
        InstallReferrerFetcher.handleInstallIntent(context, new Intent().putExtra("", "a=1"));
        InstallReferrerFetcher.handleInstallIntent(context, new Intent().putExtra("", "b=2"));
        assertEquals("a=1", UrlJsonUtils.getPreferences(context).getString("", null));

        new InstallReferrerFetcher().fetch(context, tracker);
        idleFor(0);
        assertEquals(1, events.size());
        assertNull(UrlJsonUtils.getPreferences(context).getString("", null));

        new InstallReferrerFetcher().fetch(context, tracker);
        idleFor(0);
        assertEquals(1, events.size());
    }

    @Test
    public void adjustAttributionIsPolledUntilPresentAndReportedWithItsFields() {
        new AdjustTracker().fetch(context, tracker);
        idleFor(5);
        assertEquals(0, events.size());

        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "net";
        attribution.campaign = "camp";
        Adjust.getDefaultInstance().attribution = attribution;
        idleFor(5);
        assertEquals(1, events.size());
        assertEquals("net", events.get(0).optString("network"));
        assertEquals("camp", events.get(0).optString("campaign"));
        assertFalse(events.get(0).has("trackerToken"));

        idleFor(20);
        assertEquals(1, events.size());
    }

    @Test
    public void kochavaListenerIsHookedAndAttributionReportedAfterARetry() {
        final List<String> appCalls = new ArrayList<String>();
        Tracker kochava = new Tracker();
        kochava.attributionUpdateListener = new AttributionUpdateListener() {
            @Override
            public void onAttributionUpdated(String attribution) {
                appCalls.add(attribution);
            }
        };
        Tracker.instance = kochava;

        KochavaTracker.create().fetch(context, tracker);
        idleFor(0);
        assertTrue(kochava.attributionUpdateListener instanceof KochavaTracker.UpdateListenerWrapper);
        assertEquals(0, events.size());

        kochava.attribution = "{}";
        idleFor(5);
        assertEquals(1, events.size());

        // hooked once: the app's listener is still called, and the wrapper reports once
        kochava.attributionUpdateListener.onAttributionUpdated("{}");
        assertEquals(2, events.size());
        assertEquals(1, appCalls.size());
    }

    @Test
    public void singularAttributionIsRequestedOnceTheSdkReportsStarted() throws Exception {
        Singular.attributionData = new JSONObject().put("network", "net");

        new AttributionHandler().fetch(context, tracker);
        idleFor(0);
        assertEquals(0, events.size());

        Singular.started = true;
        idleFor(5);
        assertEquals(1, events.size());
        assertEquals("net", events.get(0).optString("network"));

        idleFor(20);
        assertEquals(1, events.size());
    }

    @Test
    public void tenjinReferrerIsSentOnceItsConditionsHold() {
        TenjinSDK tenjin = new TenjinSDK();
        tenjin.sentEvents = new HashMap<String, Long>();
        tenjin.referralParams = new HashMap<String, String>();
        tenjin.referralParams.put("", "link");
        tenjin.referralParams.put("campaign", "camp");
        tenjin.pendingTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }
        };
        TenjinSDK.instance = tenjin;
        context.getSharedPreferences("", 0).edit().putString("", "pref").commit();

        new TenjinReferrerSender().fetch(context, tracker);
        idleFor(5);
        tenjin.sentEvents.put("", 1L);
        idleFor(5);
        assertEquals(0, events.size());

        tenjin.pendingTask = null;
        idleFor(5);
        assertEquals(1, events.size());
        assertEquals("camp", events.get(0).optString("campaign"));

        idleFor(20);
        assertEquals(1, events.size());
    }
}
