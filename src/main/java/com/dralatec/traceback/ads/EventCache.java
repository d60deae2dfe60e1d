package com.dralatec.traceback.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caches pending events in a key-value store, keyed by a prefixed schedule ID.
 * Entries carry an expiry time and are removed once they are loaded via
 * {@link #loadEntries} or once they have expired. {@link #scheduleEvents}
 * updates an entry that is already cached.
 */
public final class EventCache {
    
    /**
     * Receives the cached event attribute JSON objects loaded from the storage.
     */
    public interface LoadCallback {
        /**
         * Function to be called when the events have been loaded from storage.
         *
         * @param events The loaded events
         */
        void onEntries(Map<String, JSONObject> events);
    }

    /** Storage object to keep track of cached events */
    KeevaStore remote;

    /** Looks up install times by name */
    PackageInfoReader store;

    static {
        initTables();
    }

    /**
     * Length of time for which pending events are kept in cache before being
     * deleted.
     */
    static final long expiryMillis = TimeUnit.DAYS.toMillis(30L);

    /**
     * Initializes the stores.
     *
     * @param context the Android context
     */
    public EventCache(Context context) {
        this.store = new PackageInfoReader(context);
        this.remote = new KeevaStore(context, EventCache.decodeChars(30, (char) 0x0, 0).intern(), EventCache.decodeChars(29, (char) 0x711d, 30).intern());
    }

    public final PackageInfoReader getStore() {
        return this.store;
    }

    /**
     * Caches an event's attributes.
     *
     * @param scheduleId the event's schedule ID
     * @param installTime the install time stored with the entry; the expiry is counted from it
     * @param eventJson the event's attributes as JSON
     */
    public final void saveEntry(
        String scheduleId, long installTime, JSONObject eventJson) {
        JSONObject toSave = JsonUtils.copyWithoutMarker(eventJson, true);

        Long expiryTime = EventCache.expiryMillis + installTime;
        try {
            toSave.put(EventCache.decodeChars(9, (char) 0x0, 59).intern(), expiryTime);
            toSave.put(EventCache.decodeChars(3, (char) 0x0, 68).intern(), installTime);
            toSave.put(EventCache.decodeChars(4, (char) 0x0, 71).intern(), false);
        } catch (JSONException ex) {
            Logger.errorSilent(EventCache.decodeChars(17, (char) 0xd989, 75).intern(),
                EventCache.decodeChars(38, (char) 0x02327, 92).intern() + ex.getLocalizedMessage());
        }

        remote.putNonEncryptedValue(
            EventCache.withPrefix(scheduleId), toSave.toString());
    }

    /**
     * Retrieves all pending saved events.
     *
     * @param callback function to be called when the events have been loaded
     */
    public final void loadEntries(LoadCallback callback) {
        remote.queryNonEncryptedAsync(EventCache.decodeChars(19, (char) 0x0, 181).intern() + EventCache.decodeChars(1, (char) 0xaeab, 130).intern(), new CachedEventsLoader(this, callback));
    }

    /**
     * Filters all non-expired events from the specified set to produce
     * a list of expired events (by schedule ID).
     *
     * @param events set of cached events
     * @return list of expired event schedules
     */
    static List<String> filterUnexpired(Map<String, String> events) {
        List<String> result = new ArrayList<String>();
        for (String scheduleId : events.keySet()) {
            try {
                JSONObject event = new JSONObject(events.get(scheduleId));
                if (System.currentTimeMillis() >
                    event.optLong(EventCache.decodeChars(9, (char) 0x0, 59).intern())) {
                    result.add(scheduleId);
                }
            } catch (JSONException ex) {
                Logger.errorSilent(EventCache.decodeChars(17, (char) 0xd989, 75).intern(),
                    EventCache.decodeChars(50, (char) 0x47d0, 131).intern() + ex.getLocalizedMessage());
            }
        }

        return result;
    }

    /**
     * Updates the cached entry of a schedule with the given time.
     *
     * @param scheduleId the event's schedule ID
     * @param lastInstallTime the time to store in the entry
     */
    public final void scheduleEvents(
        final String scheduleId, final long lastInstallTime) {
        final String prefixedId = EventCache.decodeChars(19, (char) 0x0, 181).intern() + scheduleId;
        remote.getNonEncryptedValueAsync(
            prefixedId, new StoredEventUpdater(this, lastInstallTime, prefixedId));
    }

    public static String withPrefix(String scheduleId) {
        return EventCache.decodeChars(19, (char) 0x0, 181).intern() + scheduleId;
    }

    private static char[] encodedChars;
    private static long xorKey;

    // Decodes a string constant from the encoded table.
    static String decodeChars(int length, char mask, int offset) {
        if (encodedChars == null || offset + length > encodedChars.length) return "";
        char[] chars = new char[length];
        for (int i = 0; i < length; ++i) {
            chars[i] = (char) (encodedChars[offset + i] ^ (i * xorKey) ^ mask);
        }
        return new String(chars);
    }

    static void initTables() {
        encodedChars = new char[] {};
        xorKey = -4062718976216180792L;
    }
}
