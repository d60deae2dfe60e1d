/*
 * Completes EventCache.scheduleEvents. Given the JSON stored under a prefixed schedule key, it
 * writes the supplied timestamp into one field, removes another field and saves the object back
 * asynchronously under the same key. A null value means nothing is stored under the key, so
 * nothing is written.
 */
package com.dralatec.traceback.ads;

import org.json.JSONException;
import org.json.JSONObject;

final class StoredEventUpdater
        implements KeevaStore.StringCallback {

    private static char mixChar = '\u3375';
    private static int flag;
    private static long init;
    private EventCache cache;
    private long timestamp;
    private String key;

    /**
     * key arrives already prefixed by scheduleEvents and is used as is for the write.
     */
    StoredEventUpdater(EventCache cache, long timestamp, String key) {
        this.cache = cache;
        this.timestamp = timestamp;
        this.key = key;
    }

    @Override
    public final void onResult(String storedData) {
        if (storedData != null) {
            try {
                final JSONObject existing = new JSONObject(storedData);
                existing.put(decodeText('\ua739', 473634900, "", "\0\0\0\0", "").intern(),
                        timestamp);
                existing.remove(decodeText('\ufa82', 0, "", "\0\0\0\0", "").intern());
                // Writing under the key that was read replaces that entry instead of adding a new
                // one.
                cache.remote.putNonEncryptedValueAsync(key, existing.toString());
            } catch (JSONException ignored) {
                // An unparseable entry is left unchanged.
            }
        }
    }

    // Decodes an obfuscated string constant.
    private static String decodeText(char mask, int delta, String primary, String secondary, String tertiary) {
        if (primary == null || primary.isEmpty()) return "";
        char[] pHi = (char[]) (tertiary != null ? tertiary.toCharArray() : tertiary);
        char[] pLo = (char[]) (secondary != null ? secondary.toCharArray() : secondary);
        char[] src = (char[]) (primary != null ? primary.toCharArray() : primary);
        char[] hi = (char[]) pHi.clone();
        char[] lo = (char[]) pLo.clone();
        hi[0] ^= mask;
        lo[2] += delta;
        int length = src.length;
        char[] out = new char[length];
        for (int i = 0; i < length; ) {
            BlockMixer.mix(hi, lo, i);
            // Same keystream scheme as in CachedEventsRebuilder, but with this class's own
            // mixChar, flag and init statics.
            char ks = (char) (hi[(i + 3) % 4] ^ init ^ flag ^ mixChar);
            out[i] = (char) (src[i] ^ ks);
            i++;
        }
        return new String(out);
    }
}
