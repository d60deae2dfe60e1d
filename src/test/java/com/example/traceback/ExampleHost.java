package com.example.traceback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.dralatec.traceback.LocalEvent;
import com.dralatec.traceback.LocalEventManager;
import com.dralatec.traceback.ads.DralatecTracebackImpl;
import com.dralatec.traceback.ads.HookType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * An app's part, with Robolectric standing in for the device: the Application starts Traceback, one
 * Activity goes through create, resume, pause and stop, and the app prints what the library hands back.
 * Run with {@code mvn -q test -Dtest=ExampleHost}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHost.ExampleApplication.class)
public class ExampleHost {
    /**
     * Null until the init listener runs, so the assert fails if init never reports. It is static
     * because Robolectric creates the Application itself.
     */
    static Boolean initResult;

    public static class ExampleApplication extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            DralatecTracebackImpl traceback = DralatecTracebackImpl.getInstance();
            traceback.setForwardEvents(true);
            // The listener is set before start, so a result reported during start still reaches
            // it.
            traceback.setInitListener(success -> {
                initResult = success;
                System.out.println("Traceback init finished, success: " + success);
            });
            LocalEventManager.register(this, HookType.HOOK_EVENT, new LocalEvent() {
                @Override
                public void onEvent(JSONObject event, Object... args) {
                    System.out.println("Traceback event: " + event);
                }
            });
            // The Activity callbacks in the test happen after this, since Robolectric finishes
            // Application.onCreate before building the Activity.
            traceback.start(this, null, "example-app-key", null, false, true, true, true, true);
            traceback.getUid(this, uid -> System.out.println("Device UID: " + uid));
        }
    }

    public static class ExampleActivity extends Activity {
    }

    /** Lets the library's threads and the main looper run for a while. */
    private static void runFor(long millis) throws InterruptedException {
        // Each round idles the main looper and then sleeps 20 ms, so 1000 ms gives 50 rounds; 30
        // ms gives 2.
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void runsTheApp() throws Exception {
        ActivityController<ExampleActivity> activity = Robolectric.buildActivity(ExampleActivity.class).create().resume();
        runFor(1000);
        activity.pause().stop();
        runFor(200);
        // Checked only after both waits, because init reports from the library's threads.
        assertEquals(Boolean.TRUE, initResult);
    }
}
