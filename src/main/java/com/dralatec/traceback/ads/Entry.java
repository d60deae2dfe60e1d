/*
 * Builds one record from a JSON object: a name, a nested object, a list of strings and a kind,
 * each looked up under a key that decodeText produces from numeric arguments and the static
 * tables. Name and kind go through StringInterner, and a missing list falls back to an empty
 * ArrayList. The static flowState and flowCounter are advanced by every getter, and decodeText
 * reads flowCounter to choose between two table expressions.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class Entry {
    private static int flowState = 1;
    private static int flowCounter;

    private String name;
    private org.json.JSONObject extra;
    private List<String> values;
    private String kind;

    /**
     * Table that decodeText walks; while it has no entries, decodeText returns an empty string
     * before reading any other field.
     */
    private static byte[] bytes = new byte[]{};

private static int keyA = -756206140;

private static int keyB = 39;

private static int keyC = -757389904;
private static short[] offsets;
    /**
     * The json argument must not be null, because optString and optJSONObject are called on it
     * directly.
     */
    public Entry(org.json.JSONObject json) {
        name = StringInterner.intern(json.optString(decodeText(756206256, (byte) 78, (short) 7, -40, 757389904).intern()));
        extra = json.optJSONObject(decodeText(756206252, (byte) -46, (short) -91, -40, 757389908).intern());
        values = JsonUtils.optStringList(json, decodeText(756206237, (byte) 98, (short) -60, -40, 757389914).intern(), new ArrayList<String>());
        kind = StringInterner.intern(json.optString(decodeText(756206258, (byte) -85, (short) 94, -40, 757389924).intern()));
    }

    public final String getName() { 
        flowState = (flowCounter + 89) % 128;
        flowCounter = (flowState + 31) % 128;
        return name; }
    public final org.json.JSONObject getExtra() { flowCounter = (flowState + 55) % 128;  return extra; }
    public final List<String> getValues() { 
        flowState = (flowCounter + 67) % 128;
        return values; }
    public final String getKind() { 
        flowCounter = (flowState + 89) % 128;
        flowState = (flowCounter + 69) % 128;
        return kind; }

    private static String decodeText(int i0, byte key, short keyBase, int value, int j) {
        if (bytes.length == 0) return "";
        StringBuilder builder = new StringBuilder();
        // Every constructor call passes value -40, so length = -40 + 39 = -1 and the real length
        // is read from the table.
        int length = value + keyB;
        int shifted = 0;
        int i2 = 1;
        // a length of -1 means the real length is read from the tables
        boolean fromTable = length == -1;
        if (fromTable) {
            if (bytes != null) {
                int state = flowCounter + 55;
                flowState = state % 128;
                // The parity of flowCounter + 55 picks one of two table expressions; the cast to
                // byte keeps the length within -128..127, and a length of zero or less gives an
                // empty result.
                length = (byte) (state % 2 == 0 ? bytes[j >>> keyC] * keyB : bytes[keyC + j] + keyB);
            } else {
                length = (short) (offsets[keyC + j] + keyB);
            }
        }
        if (length > 0) {
            // The walk starts near the end of the slice selected by j and keyC and moves toward
            // lower indexes, so every index down to start - length + 2 must lie inside the table.
            int start = j + length - 2 + keyC;
            if (fromTable) {
                flowCounter = (flowState + 31) % 128;
                shifted = 1;
            }
            int index = start + shifted;
            // The first character comes from i0 and keyA alone, and the loop appends length - 1
            // more, so the result holds exactly length characters.
            char keyPrime0 = (char) (i0 + keyA);

            builder.append(keyPrime0);
            // each following character is derived from the previous one, walking the table backwards
            for (; i2 < length; i2++) {
                flowCounter = (flowState + 85) % 128;
                short step;
                if (bytes == null) {
                    step = (short) (offsets[index] + keyBase);
                } else {
                    step = (byte) (bytes[index] + keyBase);
                }
                index--;
                // step ^ key is an int, and += on a char narrows the sum back to 16 bits, so large
                // steps wrap around instead of failing.
                keyPrime0 += step ^ key;
                builder.append(keyPrime0);
            }

        }
        return builder.toString();
    }

}
