/*
 * Helpers for copying, merging, converting and trimming org.json objects and arrays. Copies are
 * made by a string round trip in clone, so sanitize and copyWithoutMarker return objects
 * independent of their input, with Constants.TRACE_MARKER_KEY optionally removed; merge and
 * mergeFields instead write into their first argument. collectItems and toMap build lists and maps
 * through the ItemReader and ValueReader callbacks, and toList, optStringList and toStringMap wrap
 * them. truncateStrings, truncateArrayStrings and truncateValue recurse through nested containers,
 * shortening strings in place. Log texts, the suffix on cut strings and buildRecord's field names
 * come from decodeConstant.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    /**
     * Key words for decodeConstant. Each call works on a clone of this array, so the static table
     * itself is never handed to BlockCipher2.
     */
    private static int[] keyTable = {-585626417, 550814113, -1556170822, -925187556, -932151379, -815633902, -992325493, 1060085405, -1023833304, 85934281, 1202899294, 1773659356, -249653041, 25870854, 1383599379, 1598208725, 1608094579, -24091093};
    private static int lastSeed = 0;
    private static int seedCounter = 1;

    /**
     * Callback used by collectItems to turn the element at index i into a list item; returning
     * null drops that element.
     */
    public interface ItemReader<T> {
        T readItem(JSONArray jSONArray, int i);
    }

    /**
     * Callback used by toMap to produce the map value for one key of the object.
     */
    public interface ValueReader<T> {
        T readValue(JSONObject jSONObject, String str);
    }

    /**
     * Returns a deep copy of obj with every key kept, including the trace marker; a null obj
     * yields a new empty object.
     */
    public static JSONObject sanitize(JSONObject obj) {
        lastSeed = (seedCounter + 37) % 128;
        JSONObject copyWithoutMarker = copyWithoutMarker(obj, false);
        seedCounter = (lastSeed + 101) % 128;
        if (seedCounter % 2 != 0) {
            return copyWithoutMarker;
        }
        @SuppressWarnings("unused")
        int i = 12 / 0;
        return copyWithoutMarker;
    }

    /**
     * A null obj gives a fresh empty JSONObject rather than null, so callers can always write into
     * the result.
     */
    public static JSONObject copyWithoutMarker(JSONObject obj, boolean stripTraceMarker) {
        seedCounter = (lastSeed + 7) % 128;
        if (seedCounter % 2 == 0) {
            @SuppressWarnings("unused")
            int i = 79 / 0;
        }
        if (obj != null) {
            return clone(obj, stripTraceMarker);
        }
        return new JSONObject();
    }

    private static JSONObject clone(JSONObject source, boolean removeTraceMarker) {
        try {
            // Serializing and reparsing makes nested objects and arrays new instances, so later
            // edits to the copy never reach the source.
            JSONObject copy = new JSONObject(source.toString());
            if (!removeTraceMarker) {
                return copy;
            }
            lastSeed = (seedCounter + 57) % 128;
            if (lastSeed % 2 == 0) {
                // Only the top-level marker key is removed; a nested object holding the same key
                // keeps it.
                copy.remove(Constants.TRACE_MARKER_KEY);
                return copy;
            }
            copy.remove(Constants.TRACE_MARKER_KEY);
            @SuppressWarnings("unused")
            int length = ((Object[]) null).length;
            return copy;
        } catch (JSONException unused) {
            // A parse failure is reported as an empty object, not as an exception.
            return new JSONObject();
        }
    }

    /**
     * Delegates to mergeFields, writing the second object's keys into the first; the strip flag is
     * chosen from the shared counter's parity.
     */
    public static JSONObject merge(JSONObject jSONObject, JSONObject jSONObject2) {
        lastSeed = (seedCounter + 3) % 128;
        if (lastSeed % 2 != 0) {
            return mergeFields(jSONObject, jSONObject2, true);
        }
        return mergeFields(jSONObject, jSONObject2, false);
    }

    /**
     * Shallow merge into cleanObject, which is changed and returned. Keys of payload overwrite
     * equal keys, so {a:1,b:2} merged with {b:3,c:4} gives {a:1,b:3,c:4}; values are shared, not
     * copied. A null payload returns cleanObject untouched.
     */
    public static JSONObject mergeFields(JSONObject cleanObject, JSONObject payload, boolean stripTraceMarker) {
        if (payload != null) {
            seedCounter = (lastSeed + 123) % 128;
            Iterator<String> keysToMergeFrom = payload.keys();
            if (seedCounter % 2 == 0) {
                @SuppressWarnings("unused")
                int length = ((Object[]) null).length;
            }
            while (keysToMergeFrom.hasNext()) {
                lastSeed = (seedCounter + 77) % 128;
                String key = keysToMergeFrom.next();
                try {
                    cleanObject.put(key, payload.get(key));
                } catch (JSONException e) {
                    // A key whose value cannot be stored is logged with the exception and skipped;
                    // the rest of the keys are still merged.
                    Logger.errorIfEnabled(decodeConstant(new int[]{2000655862, 260292892, -1117656498, 1844979812, -1036443341, 502231521}, 9).intern(), decodeConstant(new int[]{-1894237543, -1417289235, -550424802, 1345352397, 84996311, 2068322459, -1174457835, -1774989167, 1653646345, -1606913220}, 19).intern(), e);
                    continue;
                }
                if (lastSeed % 2 != 0) {
                    Object obj = null;
                    obj.hashCode();
                }
            }
            // Stripping after the loop drops the marker whether it came from cleanObject or from
            // payload.
            if (stripTraceMarker) {
                seedCounter = (lastSeed + 25) % 128;
                cleanObject.remove(Constants.TRACE_MARKER_KEY);
                seedCounter = (lastSeed + 5) % 128;
            }
        }
        return cleanObject;
    }

    /**
     * Reads each element as stored, with an unchecked cast to T, so a wrong T only fails where the
     * caller uses an item.
     */
    public static <T> List<T> toList(JSONArray jSONArray) {
        List<T> collectItems = collectItems(jSONArray, new ItemReader<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public T readItem(JSONArray jSONArray, int i) {
                return (T) jSONArray.opt(i);
            }
        });
        seedCounter = (lastSeed + 105) % 128;
        return collectItems;
    }

    /**
     * A null array returns null, not an empty list. Items the reader returns as null are left out,
     * so reading three elements where index 1 gives null yields a list of two.
     */
    public static <T> List<T> collectItems(JSONArray jSONArray, ItemReader<T> itemReader) {
        seedCounter = (lastSeed + 9) % 128;
        if (jSONArray == null) {
            return null;
        }
        List<T> arrayList = new ArrayList<>();
        for (int i3 = 0; i3 < jSONArray.length(); i3++) {
            lastSeed = (seedCounter + 117) % 128;
            T readItem = itemReader.readItem(jSONArray, i3);
            if (lastSeed % 2 != 0) {
                @SuppressWarnings("unused")
                int length = ((Object[]) null).length;
            }
            if (readItem != null) {
                arrayList.add(readItem);
            }
        }
        lastSeed = (seedCounter + 57) % 128;
        if (lastSeed % 2 != 0) {
            @SuppressWarnings("unused")
            int i5 = 4 / 0;
        }
        return arrayList;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<String> optStringList(JSONObject obj, String key, List<String> fallbackList) {
        JSONArray array;
        lastSeed = (seedCounter + 105) % 128;
        array = obj.optJSONArray(key);
        if (lastSeed % 2 != 0) {
            @SuppressWarnings("unused")
            int i = 36 / 0;
        }
        if (array == null) {
            return fallbackList;
        }
        if (array == null) {
            seedCounter = (lastSeed + 55) % 128;
            if (seedCounter % 2 == 0) {
                @SuppressWarnings("unused")
                int length = ((Object[]) null).length;
            }
            return null;
        }
        // Elements are added as stored, not converted to strings, so a number in the array lands
        // in the list as a number.
        List<String> collectItems = collectItems(array, new ItemReader() {
            @Override
            public Object readItem(JSONArray jSONArray, int i) {
                return jSONArray.opt(i);
            }
        });
        seedCounter = (lastSeed + 13) % 128;
        if (seedCounter % 2 == 0) {
            @SuppressWarnings("unused")
            int i4 = 53 / 0;
        }
        return collectItems;
    }

    /**
     * Shortens every string longer than i characters, in this object and in all nested objects and
     * arrays, editing them in place. i must not be negative, since substring would then throw.
     * Containers return null from truncateValue and so are not rewritten here.
     */
    public static void truncateStrings(JSONObject jSONObject, int i) {
        try {
            JSONArray names = jSONObject.names();
            if (names != null) {
                for (int i2 = 0; i2 < names.length(); i2++) {
                    String optString = names.optString(i2);
                    String truncateValue = truncateValue(jSONObject.opt(optString), i);
                    if (truncateValue != null) {
                        // An empty result removes the key.
                        if (truncateValue.equals("")) {
                            seedCounter = (lastSeed + 43) % 128;
                            if (seedCounter % 2 == 0) {
                                Object obj = null;
                                obj.hashCode();
                            }
                            truncateValue = null;
                        }
                        jSONObject.put(optString, truncateValue);
                        lastSeed = (seedCounter + 3) % 128;
                    }
                    seedCounter = (lastSeed + 89) % 128;
                }
            }
        } catch (JSONException e2) {
            // A JSONException is logged and ends the walk, so keys after the failing one stay
            // untouched.
            Logger.errorIfEnabled(decodeConstant(new int[]{2000655862, 260292892, -1117656498, 1844979812, -1036443341, 502231521}, 9).intern(), decodeConstant(new int[]{-1894237543, -1417289235, -1546151449, -803820107, -1397934267, -145248280, 853636418, -1209359296, 306752628, 1356899854, 2095549021, 926408809}, 21).intern(), e2);
        }
    }

    /**
     * Unlike truncateStrings, an empty string result is written back here, so array positions
     * never disappear.
     */
    private static void truncateArrayStrings(JSONArray jSONArray, int i) throws JSONException {
        for (int i2 = 0; i2 < jSONArray.length(); i2++) {
            String truncateValue = truncateValue(jSONArray.opt(i2), i);
            if (truncateValue != null) {
                lastSeed = (seedCounter + 73) % 128;
                jSONArray.put(i2, truncateValue);
            }
        }
        seedCounter = (lastSeed + 5) % 128;
    }

    /**
     * Returns the string to store back, or null when nothing should be written: nested containers
     * are trimmed in place and other types such as numbers are left alone. With i = 5, "abc" comes
     * back unchanged and "abcdefgh" becomes "abcde" plus the decoded suffix.
     */
    private static String truncateValue(Object obj, int i) throws JSONException {
        lastSeed = (seedCounter + 115) % 128;
        if (lastSeed % 2 != 0) {
            @SuppressWarnings("unused")
            int length = ((Object[]) null).length;
        }
        if (obj instanceof JSONObject) {
            truncateStrings((JSONObject) obj, i);
        } else if (obj instanceof JSONArray) {
            lastSeed = (seedCounter + 83) % 128;
            truncateArrayStrings((JSONArray) obj, i);
            seedCounter = (lastSeed + 81) % 128;
        } else if (obj instanceof String) {
            seedCounter = (lastSeed + 51) % 128;
            String str = (String) obj;
            if (str.length() <= i) {
                return str;
            }
            String substring = str.substring(0, i);
            StringBuilder sb = new StringBuilder();
            sb.append(substring);
            sb.append(decodeConstant(new int[]{-1915838965, -569229155, -1007898888, -298963590, -389736084, 165547318, -1130151667, -1906099644}, 14).intern());
            return sb.toString();
        }
        lastSeed = (seedCounter + 77) % 128;
        if (lastSeed % 2 != 0) {
            @SuppressWarnings("unused")
            int length = ((Object[]) null).length;
        }
        return null;
    }

    /**
     * optString with a null default returns null for a missing or JSON-null value and the string
     * form of any other value, so a number 7 maps to "7".
     */
    public static Map<String, String> toStringMap(JSONObject jSONObject) {
        ValueReader<String> r0 = new ValueReader<String>() {
            @Override
            public String readValue(JSONObject jSONObject, String name) {
                return jSONObject.optString(name, null);
            }
        };
        Map<String, String> map = toMap(jSONObject, r0);
        seedCounter = (lastSeed + 83) % 128;
        return map;
    }

    /**
     * A null object returns null. Each key maps to the reader's value, which may be null; a
     * HashMap keeps no key order.
     */
    public static <T> Map<String, T> toMap(JSONObject jSONObject, ValueReader<T> valueReader) {
        lastSeed = (seedCounter + 45) % 128;
        if (lastSeed % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        if (jSONObject == null) {
            return null;
        }
        Map<String, T> hashMap = new HashMap<>();
        Iterator<String> keys = jSONObject.keys();
        seedCounter = (lastSeed + 67) % 128;
        while (keys.hasNext()) {
            String next = keys.next();
            hashMap.put(next, valueReader.readValue(jSONObject, next));
        }
        return hashMap;
    }

    /**
     * Builds a four-field record. When j is -1 or less, all four fields are set to -1 whatever the
     * other arguments are; j = 0 already stores the given values.
     */
    public static JSONObject buildRecord(int i, int i2, long j, long j2) {
        JSONObject jSONObject = new JSONObject();
        try {
            if (j > -1) {
                lastSeed = (seedCounter + 103) % 128;
                jSONObject.put(decodeConstant(new int[]{594741551, 287289445}, 1).intern(), i);
                jSONObject.put(decodeConstant(new int[]{-312855913, 493829396}, 1).intern(), i2);
                jSONObject.put(decodeConstant(new int[]{-1207131191, -2107590611}, 1).intern(), j);
                jSONObject.put(decodeConstant(new int[]{1969324128, 2030269677}, 1).intern(), j2);
            } else {
                jSONObject.put(decodeConstant(new int[]{594741551, 287289445}, 1).intern(), -1);
                jSONObject.put(decodeConstant(new int[]{-312855913, 493829396}, 1).intern(), -1);
                jSONObject.put(decodeConstant(new int[]{-1207131191, -2107590611}, 1).intern(), -1);
                jSONObject.put(decodeConstant(new int[]{1969324128, 2030269677}, 1).intern(), -1);
            }
        } catch (JSONException e) {
            // On failure the partly filled object is still returned after logging.
            Logger.errorIfEnabled(decodeConstant(new int[]{2000655862, 260292892, -1117656498, 1844979812, -1036443341, 502231521}, 9).intern(), decodeConstant(new int[]{-1894237543, -1417289235, 527187609, 724777431, -1325012980, 1705687125, -730346827, -1342134762, -1525409394, 846017808, 1766148169, -1639567666, 306752628, 1356899854, 2095549021, 926408809}, 29).intern(), e);
        }
        seedCounter = (lastSeed + 33) % 128;
        return jSONObject;
    }

    /**
     * Returns true if str fully matches any pattern, tried in array order. String.matches needs
     * the whole string to match, so "abc" matches "a.*" but not "b". A null str or null patterns
     * gives false; an invalid pattern throws PatternSyntaxException.
     */
    public static boolean matchesAny(String str, JSONArray patterns) {
        if (str != null) {
            seedCounter = (lastSeed + 87) % 128;
            if (patterns != null) {
                lastSeed = (seedCounter + 87) % 128;
                for (int i = 0; i < patterns.length(); i++) {
                    seedCounter = (lastSeed + 9) % 128;
                    if (str.matches(patterns.optString(i))) {
                        seedCounter = (lastSeed + 125) % 128;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the first name, in array order, that the object has at its top level; with {b:1} and
     * ["a","b"] the result is "b". A null object, a null array or no match gives null.
     */
    public static String firstPresentKey(JSONObject jSONObject, JSONArray jSONArray) {
        lastSeed = (seedCounter + 101) % 128;
        if (lastSeed % 2 != 0) {
            @SuppressWarnings("unused")
            int length = ((Object[]) null).length;
        }
        if (jSONObject == null) {
            return null;
        }
        if (jSONArray != null) {
            for (int i = 0; i < jSONArray.length(); i++) {
                lastSeed = (seedCounter + 97) % 128;
                String optString = jSONArray.optString(i);
                if (jSONObject.has(optString)) {
                    lastSeed = (seedCounter + 39) % 128;
                    return optString;
                }
            }
        }
        return null;
    }

    // Decodes an obfuscated string constant.
    private static String decodeConstant(int[] iArr, int i) {
        // Each int supplies two chars, so asking for more than twice the array length returns an
        // empty string instead of reading past the buffer.
        if (iArr.length * 2 < i) return "";
        seedCounter = (lastSeed + 77) % 128;
        char[] cArr = new char[4];
        // iArr needs an even length, because each step reads two ints and fills four chars.
        char[] cArr2 = new char[(iArr.length << 1)];
        int[] iArr2 = (int[]) keyTable.clone();
        int i3 = 0;
        while (i3 < iArr.length) {
            seedCounter = (lastSeed + 69) % 128;
            // The high 16 bits of each int come first, then the low 16 bits; the four chars are
            // passed to BlockCipher2.cipherBlock and read back from the same array.
            cArr[0] = (char) (iArr[i3] >> 16);
            cArr[1] = (char) iArr[i3];
            cArr[2] = (char) (iArr[i3 + 1] >> 16);
            cArr[3] = (char) iArr[i3 + 1];
            BlockCipher2.cipherBlock(cArr, iArr2, false);
            int i5 = i3 << 1;
            cArr2[i5] = cArr[0];
            cArr2[i5 + 1] = cArr[1];
            cArr2[i5 + 2] = cArr[2];
            cArr2[i5 + 3] = cArr[3];
            i3 += 2;
        }
        // Only the first i chars are kept: six ints give twelve chars, and i = 9 returns the first
        // nine.
        return new String(cArr2, 0, i);
    }
}
