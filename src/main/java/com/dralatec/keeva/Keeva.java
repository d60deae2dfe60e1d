package com.dralatec.keeva;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * A small key-value store kept in the app's own private storage. A query selects every key
 * that starts with the query text.
 */
public final class Keeva {
    private final SharedPreferences preferences;

    public Keeva(Context context, String name, String appUUID) {
        // The file name runs the class name, the store name and the app UUID together, so each
        // name and UUID pair gets its own file.
        preferences = context.getSharedPreferences(Keeva.class.getName() + name + appUUID, Context.MODE_PRIVATE);
    }

    public int countForNonEncryptedQuery(String query) {
        return select(query, Integer.MAX_VALUE).size();
    }

    public HashMap<String, String> getForNonEncryptedQuery(String query) {
        return select(query, Integer.MAX_VALUE);
    }

    public HashMap<String, String> getForNonEncryptedQuery(String query, int limit) {
        return select(query, limit);
    }

    public String getForNonEncryptedKey(String key) {
        return preferences.getString(key, null);
    }

    public void putForNonEncryptedKey(String key, String value) {
        // commit writes synchronously, so the value is on disk when this returns.
        preferences.edit().putString(key, value).commit();
        // Only the key is logged, never the value.
        if (KeevaConfig.logDebug) {
            Log.d(Keeva.class.getSimpleName(), key);
        }
    }

    public void removeForNonEncryptedKey(String key) {
        preferences.edit().remove(key).commit();
    }

    private HashMap<String, String> select(String query, int limit) {
        HashMap<String, String> result = new HashMap<>();
        // Copying into a TreeMap visits keys in sorted order, so the limit keeps the first matches
        // in that order. With keys a1, a2 and a3, query "a" and limit 2, the result is a1 and a2.
        for (Map.Entry<String, ?> entry : new TreeMap<>(preferences.getAll()).entrySet()) {
            if (result.size() >= limit) {
                break;
            }
            // Non-String values are skipped even when the key matches. An empty query matches
            // every key.
            if (entry.getKey().startsWith(query) && entry.getValue() instanceof String) {
                result.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return result;
    }
}
