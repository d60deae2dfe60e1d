/*
 * Finishes a cache load once the package lookup returns names. For each name it parses the stored
 * JSON, derives a time from the stored expiry, records the looked-up first install time, adds the
 * object to the shared result map and deletes the stored entry. It then deletes every expired
 * entry in the raw map and gives the result map to the LoadCallback held by the
 * CachedEventsLoader. The raw map and the result map are both created by that loader.
 */
package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class CachedEventsRebuilder implements PackageInfoReader.PackageNamesCallback {
    /**
     * Static values folded into every keystream char in decodeText.
     */
    private static char cursor;
    private static long init;
    private static int key = -1666791746;
    private CachedEventsLoader outer;
    private HashMap<String, String> sourceMap;
    private Map resultMap;

    CachedEventsRebuilder(CachedEventsLoader outer, HashMap sourceMap, Map resultMap) {
        this.outer = outer;
        this.sourceMap = sourceMap;
        this.resultMap = resultMap;
    }

    @Override
    public final void onResult(List<String> namesByInstallDate) {
        // Rebuild the cached event of each returned name and remove it from storage.
        for (String packageName : namesByInstallDate) {
            try {
                // The raw map is keyed by prefixed names, so the prefix is added back to find this
                // name's JSON.
                String eventJsonString = sourceMap.get(EventCache.withPrefix(packageName));
                long proposedInstallTime = outer.cache.store
                    .getFirstInstallTime(packageName);
                // saveEntry stores expiry as installTime + expiryMillis (30 days, 2,592,000,000
                // ms), so an entry saved at 1,000 holds 2,592,001,000. A looked-up time of 5,000
                // then gives 5,000 - 1,000 = 4,000; with no positive lookup the value is now minus
                // 1,000.
                JSONObject eventJson = new JSONObject(eventJsonString);

                // The stored expiry minus the expiry period gives the saved install time.
                if (proposedInstallTime > 0) {
                    // Measure from the looked-up install time.
                    eventJson.put(decodeText('\u8cd6', 0, "", "\0\0\0\0", "").intern(),
                        proposedInstallTime -
                            (eventJson.getLong(decodeText('\0', 284862302, "", "\0\0\0\0", "").intern()) -
                                EventCache.expiryMillis));
                }
                else {
                    // Otherwise measure from now.
                    eventJson.put(decodeText('\uf2ef', -385155959, "", "\0\0\0\0", "").intern(),
                        System.currentTimeMillis() - (eventJson.getLong(decodeText('\0', 284862302, "", "\0\0\0\0", "").intern()) - EventCache.expiryMillis));
                }

                // Either way, store the looked-up install time.
                eventJson.put(decodeText('\u953e', 141533415, "", "\0\0\0\0", "").intern(), outer.cache.getStore()
                    .getFirstInstallTime(packageName));

                // Only entries that parsed reach the result map; a JSONException logs and skips
                // the put.
                resultMap.put(packageName, eventJson);
            } catch (JSONException ex) {
                Logger.errorSilent(decodeText('\u7bf5', -1730944320, "", "\0\0\0\0", "").intern(),
                    decodeText('\0', -1556012262, "", "\0\0\0\0", "").intern() + ex.getLocalizedMessage());
            }

            // This runs whether or not parsing succeeded, so every returned name's entry is
            // deleted even when its JSON was bad.
            outer.cache.remote.removeNonEncryptedValueAsync(
                EventCache.withPrefix(packageName));
        }

        // Remove the expired entries.
        for (String schedule :
            EventCache.filterUnexpired(sourceMap)) {
            // filterUnexpired returns raw-map keys, which already carry the prefix, so they go to
            // the store as they are.
            outer.cache.remote.removeNonEncryptedValueAsync(schedule);
        }

        // The removals above are only started here, not awaited, so the callback can run before
        // storage reflects them.
        outer.callback.onEntries(resultMap);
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

        // Each output char is the input char XORed with hi[(i + 3) % 4], after BlockMixer.mix(hi,
        // lo, i) has run for that position, combined with the init, key and cursor statics.
        int length = src.length;
        char[] out = new char[length];
        for (int i = 0; i < length;) {
            BlockMixer.mix(hi, lo, i);
            char ks = (char) (hi[(i + 3) % 4] ^ init ^ key ^ cursor);
            out[i] = (char) (src[i] ^ ks);
            i++;
        }
        return new String(out);
    }
}
