/*
 * Turns one JSON object into a configuration record: the caller's name becomes the title, and the
 * object supplies a string value, an enabled flag, a tag list, a list of Entry items, a map of
 * ValueFilter and a map of ViewQuery. Each JSON key comes from decodeString. Any collection that
 * JsonUtils returns as null is swapped for an empty one, so after construction the getters hand
 * out non-null collections. rootKey is not stored; it is handed on to each ViewQuery together with
 * that group's map key.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class Manifest {
    private static int flowState = 1;
    private static int flowCounter;

    private String title;
    private String value;
    private boolean enabled;
    private List<String> tags;
    private List<Entry> items;
    private Map<String, ValueFilter> entries;
    private Map<String, ViewQuery> groups;
    /**
     * Key used both for the shuffle and for the per-position mask in decodeString.
     */
    private static long xorKey = -4534521268334256899L;
    /**
     * json must not be null, since its opt methods are called directly; a missing boolean reads as
     * false under org.json.
     */
    public Manifest(String rootKey, String name, JSONObject json) {
        title = StringInterner.intern(name);
        value = StringInterner.intern(json.optString(decodeString("").intern()));
        enabled = json.optBoolean(decodeString("").intern());
        tags = JsonUtils.collectItems(
                json.optJSONArray(decodeString("").intern()),
                (arr, i) -> StringInterner.intern(arr.optString(i))
        );
        // A null from collectItems becomes an empty list here.
        if (tags == null) tags = new ArrayList<>();

        // items
        items = JsonUtils.collectItems(
                json.optJSONArray(decodeString("").intern()),
                (arr, i) -> new Entry(arr.optJSONObject(i))
        );
        // Same fallback for items, so getItems never yields null.
        if (items == null) items = new ArrayList<>();

        entries = JsonUtils.toMap(
                json.optJSONObject(decodeString("").intern()),
                (obj, k) -> new ValueFilter(obj.optJSONObject(k))
        );
        // Empty map fallback for entries.
        if (entries == null) entries = new HashMap<>();

        // groups
        groups = JsonUtils.toMap(
                json.optJSONObject(decodeString("").intern()),
                (obj, k) -> new ViewQuery(rootKey, k, obj.optJSONObject(k))
        );
        // Empty map fallback for groups.
        if (groups == null) groups = new HashMap<>();
    }

    public final String getTitle() {
        String x = title;
        flowState = (flowCounter + 65) % 128;
        flowCounter = (flowState + 11) % 128;
        return x;
    }
    public final String getValue() { String x = value; flowCounter = (flowState + 117) % 128; flowState = (flowCounter + 19) % 128; return x; }
    public final boolean isEnabled() { boolean x = enabled; flowCounter = (flowState + 95) % 128; return x; }
    public final List<String> getTags() { List<String> x = tags; flowCounter = (flowState + 41) % 128; return x; }
    
    public final Map<String, ViewQuery> getGroups() { Map<String, ViewQuery> x = groups; flowCounter = (flowState + 79) % 128; return x; }
    public final List<Entry> getItems() { List<Entry> x = items; flowCounter = (flowState + 105) % 128; flowCounter = (flowState + 41) % 128; return x; }
    public final Map<String, ValueFilter> getEntries() { Map<String, ValueFilter> x = entries; flowCounter = (flowState + 71) % 128; flowState = (flowCounter + 53) % 128; return x; }



    private static String decodeString(String input) {
        // Null or empty input returns an empty string before any shuffling.
        if (input == null || input.isEmpty()) return "";
        char[] chars = input != null ? input.toCharArray() : null;
        if (input != null) flowCounter = (flowState + 13) % 128;
        // Shuffling comes first, so the four prefix characters used below are the ones at the
        // start of the shuffled array.
        chars = CharShuffle.shuffle(xorKey, chars);
        // unmask everything after the 4-char key prefix
        for (int i = 4; i < chars.length; i++) {
            // The XOR is computed in long and the cast keeps its low 16 bits; at i = 4 the factor
            // (i - 4) is 0, so that character is masked by its prefix character alone.
            chars[i] = (char) (chars[i] ^ chars[i % 4] ^ (i - 4) * xorKey);
        }
        // If fewer than four characters remain, the count is negative and the String constructor
        // throws IndexOutOfBoundsException.
        String result = new String(chars, 4, chars.length - 4);
        flowCounter = (flowState + 119) % 128;
        return result;
    }
}
