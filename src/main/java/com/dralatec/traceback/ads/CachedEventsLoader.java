/*
 * Turns the raw entries returned by the storage query into an install-time lookup. onResult strips
 * the shared prefix from each stored key to get the names, then passes them to the cache's
 * PackageInfoReader. Along with them it passes a CachedEventsRebuilder holding the raw map and a
 * new, empty result map; the rebuilder later fills the result map for the caller's LoadCallback.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Receives the raw cached entries loaded by {@link EventCache#loadEntries}.
 */
final class CachedEventsLoader implements KeevaStore.MapCallback {
    final EventCache cache;
    final EventCache.LoadCallback callback;

    CachedEventsLoader(EventCache eventcache, EventCache.LoadCallback loadcallback) {
        cache = eventcache;
        callback = loadcallback;
    }

    @Override
    public final void onResult(HashMap<String, String> rawEvents) {
        final HashMap<String, JSONObject> filteredEvents = new HashMap<String, JSONObject>();
        List<String> installRefs = new ArrayList<String>();
        // Strip the storage prefix from each key.
        for (String schedule : rawEvents.keySet()) {
            // Both maps are handed on untouched; only the rebuilder writes to filteredEvents.
            installRefs.add(schedule.substring(EventCache.decodeChars(19, (char) 0x0, 181).intern().length()));
        }

        cache.store.queryInstalledPackages(
            installRefs, new CachedEventsRebuilder(this, rawEvents, filteredEvents));
    }
}
