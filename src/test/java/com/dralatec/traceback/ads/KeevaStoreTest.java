package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeevaStoreTest {

    @Test
    public void storesReadsQueriesAndRemovesValues() {
        KeevaStore store = new KeevaStore(RuntimeEnvironment.getApplication(), "host", "");
        store.putNonEncryptedValue("item.1", "a");
        store.putNonEncryptedValue("item.2", "b");
        store.putNonEncryptedValue("other", "c");

        assertEquals("a", store.getNonEncryptedValue("item.1"));
        assertEquals(2, store.countNonEncrypted("item."));
        assertEquals(1, store.queryNonEncryptedPaged("item.", 1).size());

        store.removeNonEncryptedValue("item.1");
        assertNull(store.getNonEncryptedValue("item.1"));
        assertEquals(1, store.getNonEncrypted("item.").size());
    }

    @Test
    public void storesReadsQueriesAndRemovesValuesAsync() throws Exception {
        KeevaStore store = new KeevaStore(RuntimeEnvironment.getApplication(), "async", "");
        store.putNonEncryptedValueAsync("item.1", "a");
        store.putNonEncryptedWithTimestampAsync("item.2", "b");
        final String[] value = {null};
        store.getNonEncryptedValueAsync("item.1", result -> value[0] = result);
        EventTestSupport.waitFor(() -> value[0] != null);
        assertEquals("a", value[0]);

        final HashMap<String, String> found = new HashMap<>();
        store.queryNonEncryptedAsync("item.", found::putAll);
        final Boolean[] fresh = {null, null};
        store.isNonEncryptedFreshAsync("item.2", 60000, result -> fresh[0] = result);
        store.isNonEncryptedFreshAsync("missing", 60000, result -> fresh[1] = result);
        EventTestSupport.waitFor(() -> fresh[1] != null);
        assertEquals(2, found.size());
        // isNonEncryptedFresh answers false while the stored time is recent; the timestamp key's
        // suffix is a hidden string, so the time sits under item.2 itself
        assertFalse(fresh[0]);
        assertTrue(fresh[1]);

        store.removeNonEncryptedValueAsync("item.1");
        store.getNonEncryptedValueAsync("item.1", result -> value[0] = result);
        EventTestSupport.waitFor(() -> value[0] == null);
    }
}
