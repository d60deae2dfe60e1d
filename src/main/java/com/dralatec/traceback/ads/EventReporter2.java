/*
 * Turns ad lifecycle calls into JSON events and forwards each to one AdEventTracker callback:
 * shown goes to onAdDisplayed, closed to onAdClosed, clicked to onAdVisible and failed to
 * onAdFinished. Every public method first runs buildEvent, which sets id, uuid, ad type and two
 * more fields and then combines them with the caller's custom data. The static counters seed and
 * lastSeed are shared by all instances and methods and stay in 0..127 through modulo 128. Their
 * parity picks between branches, so a call's path can depend on the calls made before it.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.dralatec.traceback.Advertising;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter2 {
    /**
     * Shared with lastSeed across every instance; each update stores a sum modulo 128, so both
     * stay in 0 to 127.
     */
    private static int seed = 1;
    private static int lastSeed = 0;
    private static int shift = 73;
    /**
     * Table read by decodeText; because reverseBytes starts true, the byte-source path runs there
     * before the reverseChars path is reached.
     */
    private static char[] table = {};
    private static boolean reverseChars = true;
    private static boolean reverseBytes = true;
    private final AdEventTracker tracker;

    public EventReporter2(AdEventTracker tracker) { this.tracker = tracker; }

    public final void trackShown(String uuid, Advertising.AdType adType, JSONObject customData) {

        // With lastSeed at its initial 0, next is 19, which is odd, so the else branch runs and
        // only the callback is made.
        int next = lastSeed + 19;
        seed = next % 128;
        if (next % 2 == 0) {
            tracker.onAdDisplayed(buildEvent(uuid, adType, customData));
            // throws NullPointerException
            int length = ((Object[]) null).length;
        } else {

            tracker.onAdDisplayed(buildEvent(uuid, adType, customData));
        }
    }

    public final void trackClosed(String uuid, Advertising.AdType adType, JSONObject customData) {

        int next = lastSeed + 95;
        seed = next % 128;
        this.tracker.onAdClosed(buildEvent(uuid, adType, customData));
        // The close callback has already run before this parity check, so the tracker sees the
        // event whichever branch follows.
        next = seed + 37;
        lastSeed = next % 128;
        if (next % 2 == 0) {
            return;
        }

        // throws NullPointerException
        ((EventReporter2) null).hashCode();
    }

    public final void trackClicked(String uuid, Advertising.AdType adType, JSONObject customData) {

        // Both updates read seed, so the first store to lastSeed is overwritten by the second; a
        // click is reported through onAdVisible.
        int next = seed + 99;
        lastSeed = next % 128;
        this.tracker.onAdVisible(buildEvent(uuid, adType, customData));
        next = seed + 71;
        lastSeed = next % 128;
    }

    public final void trackFailed(String uuid, Advertising.AdType adType, JSONObject customData) {

        // With seed at its initial 1, next is 60, which is even, so the else branch forwards the
        // event.
        int next = seed + 59;
        lastSeed = next % 128;
        if (next % 2 != 0) {
            this.tracker.onAdFinished(buildEvent(uuid, adType, customData));
            // throws ArithmeticException
            int quotient = 7 / 0;
        } else {

            this.tracker.onAdFinished(buildEvent(uuid, adType, customData));
        }
    }

    private static JSONObject buildEvent(String uuid, Advertising.AdType adType,
                                         JSONObject customData) {

        JSONObject result = new JSONObject();

        // TextUtils.isEmpty is true for both null and "", so an absent or empty id takes the
        // fallback below.
        String id = customData.optString(EventKeys.KEY_ID);
        if (TextUtils.isEmpty(id)) {
            // fall back to an id derived from the uuid and the ad type
            id = Integer.toHexString((uuid + adType).hashCode());
            int next = lastSeed + 107;
            seed = next % 128;
        }

        // All puts share one try block, so a JSONException from any put leaves the later keys out
        // of result.
        try {
            result.put(EventKeys.KEY_ID, id);
            result.put(EventKeys.KEY_UUID, uuid);
            result.put(EventKeys.KEY_TAG, (decodeText(null, 127, null, "").intern()));
            result.put(EventKeys.KEY_AD_TYPE, adType.getValue());
            result.put((decodeText(null, 127, null, "").intern()), true);
        } catch (JSONException ex) {
            // remaining fields are skipped
        }

        // The sanitized object replaces customData, the excluded key is dropped from it, and this
        // merged object is what the tracker receives.
        customData = JsonUtils.sanitize(customData);
        customData.remove(EventKeys.KEY_EXCLUDED);
        JsonUtils.merge(customData, result);
        return customData;
    }

    // Decodes text through the lookup table, reading the source back to front.
    private static String decodeText(String charSource, int offset, int[] codes, String byteSource) {
        // A non-null but empty byte source returns at once, before any counter update or table
        // lookup.
        if (byteSource != null && byteSource.isEmpty()) return "";
        try {
            byte[] bytes = null;
            int next = seed + 25;
            lastSeed = next % 128;
            if (next % 2 != 0) {
                // throws NullPointerException
                ((EventReporter2) null).hashCode();
            } else if (byteSource != null) {
                next = seed + 63;
                lastSeed = next % 128;
                // ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so bytes.length
                // equals the string length.
                bytes = byteSource.getBytes("ISO-8859-1");
                if (next % 2 != 0) {
                    // throws NullPointerException
                    ((EventReporter2) null).hashCode();
                }
            }

            char[] chars = charSource != null ? charSource.toCharArray() : null;
            char[] lookup = table;
            int base = shift;
            if (reverseBytes) {
                int length = bytes.length;
                char[] result = new char[length];

                for (int index = 0; index < length; index++) {
                    // Output position i takes the byte at length-1-i, so the text comes out
                    // reversed; the signed byte value plus offset indexes the table, and base is
                    // subtracted from the entry.
                    result[index] = (char) (lookup[bytes[length - 1 - index] + offset] - base);
                }

                return new String(result);
            }

            // Reached only when reverseBytes is false; this path indexes the table by char code
            // minus offset instead of plus.
            if (reverseChars) {
                int length = chars.length;
                char[] result = new char[length];

                for (int index = 0; index < length; index++) {
                    result[index] = (char) (lookup[chars[length - 1 - index] - offset] - base);
                }

                return new String(result);
            }

            // Used when both flags are false: the codes array is read back to front in the same
            // way.
            int length = codes.length;
            char[] result = new char[length];

            for (int index = 0; index < length; index++) {
                result[index] = (char) (lookup[codes[length - 1 - index] - offset] - base);
            }

            return new String(result);
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves unchanged; writing throw here satisfies the
            // compiler even though rethrow never returns.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The unchecked cast to E lets a checked exception pass without a throws clause; the
        // RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (E) thrown;
    }
}
