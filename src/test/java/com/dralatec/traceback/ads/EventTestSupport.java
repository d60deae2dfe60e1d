package com.dralatec.traceback.ads;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;

/** Waits, config loads and connectivity for the event tests. */
final class EventTestSupport {
    private EventTestSupport() {
    }

    /** Runs the main looper until the condition holds; the other threads run on their own. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    /** Loads the config as SyncManager does at start: from the one kept by the last run. */
    static void loadConfig(String json) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        KeevaStore store = new KeevaStore(app, "config", "");
        store.putNonEncryptedValue("", json);
        final boolean[] loaded = {false};
        SyncManager.getInstance().schedule(() -> loaded[0] = true);
        loaded[0] = false; // a config loaded before ran the task at once
        SyncManager.getInstance().setup(app, new RequestLoader(app), new TextWrapper(), store);
        waitFor(() -> loaded[0]);
    }

    /**
     * Sends the connectivity broadcast. The service name is a hidden string (""), so the
     * connectivity service is also registered under that name.
     */
    static void connect() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowContextImpl context = Shadow.extract(app.getBaseContext());
        context.setSystemService("", app.getSystemService(ConnectivityManager.class));
        app.sendBroadcast(new Intent(""));
        ShadowLooper.idleMainLooper();
    }
}
