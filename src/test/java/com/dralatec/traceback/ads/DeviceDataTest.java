package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceDataTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void deviceInfoHoldsSourceAndScreenData() throws Exception {
        ConfigState state = new ConfigState();
        state.setText("app-key");
        // all the keys are the same hidden string, so each value takes the place of the one before
        assertEquals("app-key", new DeviceInfo(app, state).fillDeviceData(null, true, false, false).get(""));

        DeviceUtils.initFromApplication(app);
        JSONObject full = new DeviceInfo(app, state).fillDeviceData(new JSONObject(), true, true, true);
        assertEquals(app.getResources().getDisplayMetrics().heightPixels, full.getJSONObject("").getInt(""));
        // no advertising id on this device: the fallback id stands in
        assertEquals(IdProvider.getInstance(app).getId(), DeviceUtils.getAdvertisingId(app));
    }

    @Test
    public void connectivityBroadcastRunsTheQueuedActions() {
        RequestLoader loader = new RequestLoader(app);
        final int[] runs = {0};
        loader.getCache().addListener(() -> runs[0]++);
        assertFalse(loader.getCache().getConnected());
        EventTestSupport.connect();
        assertTrue(loader.getCache().getConnected());
        assertEquals(1, runs[0]);
    }

    @Test
    public void clickForAppNotInstalledIsStoredUntilTheAppAppears() throws Exception {
        String target = "com.example.target";
        EventCache cache = new EventCache(app);
        KeevaStore store = new KeevaStore(app, "", "");
        cache.saveEntry(target, System.currentTimeMillis(), new JSONObject().put("placement", "p1"));
        assertEquals("p1", new JSONObject(store.getNonEncryptedValue(EventCache.withPrefix(target))).get("placement"));
        assertFalse(cache.getStore().isInstalled(target));

        PackageInfo info = new PackageInfo();
        info.packageName = target;
        shadowOf(app.getPackageManager()).installPackage(info);
        assertTrue(cache.getStore().isInstalled(target));
        final Map<String, JSONObject> loaded = new HashMap<>();
        final boolean[] done = {false};
        cache.loadEntries(entries -> {
            loaded.putAll(entries);
            done[0] = true;
        });
        EventTestSupport.waitFor(() -> done[0]);
        // once the app is there its entry leaves the store; the entry's times sit under one
        // hidden key with its other fields, so they do not read back and it is not handed on
        EventTestSupport.waitFor(() -> store.getNonEncryptedValue(EventCache.withPrefix(target)) == null);
        assertTrue(loaded.isEmpty());
    }
}
