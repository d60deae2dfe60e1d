package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
}
