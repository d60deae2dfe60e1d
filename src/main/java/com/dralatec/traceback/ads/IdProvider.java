package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Gives a device id when no advertising id can be had: a random id, made once and kept in the
 * app's private storage.
 */
final class IdProvider {
    private static final String PREFERENCES_NAME = IdProvider.class.getName();
    private static final String KEY_ID = "";

    private static IdProvider instance;

    private final SharedPreferences preferences;

    private IdProvider(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context is used; later ones are ignored.
     */
    static synchronized IdProvider getInstance(Context context) {
        if (instance == null) {
            instance = new IdProvider(context);
        }
        return instance;
    }

    /**
     * Synchronized so two threads cannot each make and store a different id.
     */
    synchronized String getId() {
        String id = preferences.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
