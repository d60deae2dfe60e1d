package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The controller's activity, view and WebView hooks, as the scripts set them up. */
@RunWith(RobolectricTestRunner.class)
public class AdHooksTest {
    private AdTrackingSupport.RecordingProgram program;
    private final List<ActivityController<AdActivity>> activities = new ArrayList<>();

    /** An ad activity showing a button and a WebView. */
    public static class AdActivity extends Activity {
        Button button;
        WebView webView;
        int clicks;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout layout = new LinearLayout(this);
            button = new Button(this);
            button.setOnClickListener(v -> clicks++);
            webView = new WebView(this);
            layout.addView(button);
            layout.addView(webView);
            setContentView(layout);
        }
    }

    @Before
    public void setUp() throws Exception {
        AdTrackingSupport.resetActivityTracker();
        ActivityTracker.getInstance().register(RuntimeEnvironment.getApplication());
        program = AdTrackingSupport.program(null);
    }

    @After
    public void tearDown() {
        program.unregisterFromAllEvents();
        program.clearState();
        for (ActivityController<AdActivity> controller : activities) {
            controller.pause().stop().destroy();
        }
        ShadowLooper.idleMainLooper();
    }

    private ActivityController<AdActivity> start() {
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class).setup();
        activities.add(controller);
        return controller;
    }

    @Test
    public void anActivitysLifecycleReachesTheScriptsAtOnceAndOnTheConnectorThread() {
        ActivityController<AdActivity> controller = start();
        Activity activity = controller.get();
        // created, returned to foreground, started, resumed: each event once at once, once on the connector thread
        assertEquals(8, program.events.size());
        assertEquals(Arrays.asList("", true, activity), program.events.get(2));
        assertEquals(Arrays.asList("", false, activity), program.events.get(3));

        controller.pause().stop();
        activities.clear();
        int last = program.events.size();
        // ... then paused, stopped and sent to background
        assertEquals(14, last);
        assertEquals(Arrays.asList("", true, activity), program.events.get(last - 2));
        assertEquals(Arrays.asList("", false, activity), program.events.get(last - 1));

        program.clearState();
        controller.start();
        assertEquals(last, program.events.size());
        controller.stop().destroy();
    }

    @Test
    public void aClickAndATouchOnAHookedViewReachTheDirectListenerThenTheDeferredOne() throws Exception {
        final List<String> calls = new ArrayList<>();
        ViewListener direct = new ViewListener() {
            @Override
            public void onClick(JSONObject json, View view, Activity activity) {
                calls.add("click " + activity.getClass().getSimpleName());
            }

            @Override
            public void onTouch(JSONObject json, View view, Object event, Activity activity) {
                calls.add("touch " + ((MotionEvent) event).getAction());
            }
        };
        ViewListener deferred = new ViewListener() {
            @Override
            public void onClick(JSONObject json, View view, Activity activity) {
                calls.add("deferred click");
            }
        };
        program.setupViewAdsHandler(new JSONObject(), deferred, direct, view -> view instanceof Button);
        ActivityController<AdActivity> controller = start();
        ShadowLooper.idleMainLooper();
        Button button = controller.get().button;

        assertTrue(button.performClick());
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(Arrays.asList("click AdActivity", "deferred click", "touch 0"), calls);
    }

    @Test
    public void aWebViewsPageStartAndFinishReachTheScripts() throws Exception {
        new HandlerBindings().setupActivityAdHandler(program, Collections.singletonList(new JSONObject()));
        ActivityController<AdActivity> controller = start();
        ShadowLooper.idleMainLooper();
        program.events.clear();
        WebView webView = controller.get().webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();

        client.onPageStarted(webView, "https://ad.example/", null);
        // the session reports the end of a load as a navigation, with the URL
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://ad.example/next"));
        ShadowLooper.idleMainLooper();
        // each event at once, then on the connector thread: [name, at once, json, WebView, data, activity]
        assertEquals(4, program.events.size());
        List<Object> started = program.events.get(0);
        assertEquals(Arrays.asList("", true), started.subList(0, 2));
        assertSame(webView, started.get(3));
        assertSame(controller.get(), started.get(5));
        assertEquals(false, program.events.get(1).get(1));
        assertEquals("https://ad.example/next", program.events.get(2).get(4));
        assertEquals(false, program.events.get(3).get(1));
    }

    @Test
    public void theWebViewsOfAnActivityThatTheSelectorDoesNotNameAreNotFollowed() throws Exception {
        // the selector's keys are hidden strings, all "": the activity name is read from ""
        new HandlerBindings().setupActivityAdHandler(program,
                Collections.singletonList(new JSONObject().put("", "com.example.OtherActivity")));
        ActivityController<AdActivity> controller = start();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(controller.get().webView).getWebViewClient());
    }

    @Test
    public void theSessionBridgeRoutesPromptsAndNavigationInFrontOfTheAppsClients() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        final List<String> calls = new ArrayList<>();
        WebViewClient appClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                calls.add("app " + url);
                return false;
            }
        };
        webView.setWebViewClient(appClient);
        webView.setWebChromeClient(new WebChromeClient());
        WebViewSession session = WebViewSession.getInstance(webView, "bridge:", false);
        session.addListener(new WebViewListener() {
            @Override
            public void onPageStarted(WebView view) {
                calls.add("ready");
            }

            @Override
            public void onLoadFinished(WebView view, String url, boolean startedFromClick) {
                calls.add("navigation " + url);
            }

            @Override
            public void onUrlChanged(WebView view, String message) {
                calls.add("prompt " + message);
            }

            @Override
            public void onError(WebView view, String url, String data) {
                calls.add("message " + data);
            }
        });
        assertTrue(session.isReady());
        assertSame(appClient, session.getNavState().getWebViewClient());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "bridge:hello"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://ad.example/next"));
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "", "ping", "", null);
        assertEquals(Arrays.asList("message hello", "navigation https://ad.example/next", "app https://ad.example/next",
                "prompt ping"), calls);
    }

    @Test
    public void viewsAreLookedUpUnderTheSelectedIdOnly() {
        AdActivity activity = start().get();
        View content = activity.findViewById(android.R.id.content);
        List<View> views = new ArrayList<>();
        ViewFinder.findViews(activity, View.class, android.R.id.content, null, false, true, null, views);
        assertEquals(Arrays.asList(content, activity.button.getParent(), activity.button, activity.webView), views);
    }
}
