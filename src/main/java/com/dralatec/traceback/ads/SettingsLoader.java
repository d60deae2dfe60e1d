/*
 * Reads one string from the app's SharedPreferences and keeps it in a static cache, but only after
 * a one-time class lookup succeeds. The lookup's outcome is stored in probeState, so Class.forName
 * runs at most once. Every class name, file name and key passes through decryptString, which XORs
 * each data char with a rolling key state and the static fields set by resetState.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsLoader {

    private static String probeState;
    private static String cachedValue;
    private static int saltValue;
    private static char xorKey;
    private static long xorMask;

    static {
        // resetState must run before any decryptString call, because the XOR step reads saltValue,
        // xorMask and xorKey.
        resetState();
        cachedValue = null;
        probeState = null;
    }

    public static String loadStoredValue(Context context) {
        // A null preference result leaves cachedValue null, so later calls read the preferences
        // again.
        if (cachedValue == null) {
            if (probeState == null) {
                try {
                    Class.forName(decryptString("\0\0\0\0", -138630984, '\0', "", "").intern());

                    probeState = decryptString("\0\0\0\0", 0, '\uf633', "", "").intern();
                } catch (Throwable t) {
                    // Any Throwable from the lookup, including linkage errors, stores the failure
                    // marker, so the lookup is not retried.
                    probeState = decryptString("\0\0\0\0", -1139238985, '\ufdd2', "", "").intern();
                }
            }
            if (probeState.equals(decryptString("\0\0\0\0", 0, '\uf633', "", "").intern())) {
                SharedPreferences prefs = context.getSharedPreferences(decryptString("\0\0\0\0", 0, '\0', "", "").intern(), 0);
                cachedValue = prefs.getString(decryptString("\0\0\0\0", 0, '\u9a89', "", "").intern(), null);
            }
        }

        return cachedValue;
    }

    private static String decryptString(String seed, int seedShift, char keyMask, String key, String data) {
        // This returns before the clones below, which need a non-null key of at least one char and
        // a seed of at least three.
        if (data == null || data.isEmpty()) return "";
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] keyState = keyChars.clone();
        char[] seedState = seedChars.clone();
        keyState[0] = (char) (keyMask ^ keyState[0]);
        seedState[2] += (char) seedShift;
        int length = dataChars.length;
        char[] result = new char[length];
        for (int idx = 0; idx < length; idx++) {
            // Mixes the key state before each output char
            KeyStream.advance(keyState, seedState, idx);
            // (idx + 3) % 4 cycles through key slots 3, 0, 1, 2, so keyState must hold at least
            // four chars.
            result[idx] = (char) (int) (dataChars[idx] ^ keyState[(idx + 3) % 4] ^ xorMask ^ saltValue ^ xorKey);
        }
        return new String(result);
    }

    static void resetState() {
        saltValue = 0;
        xorMask = 0L;
        xorKey = '\uf11a';
    }
}
