/*
 * Accumulates advertising targeting values sent in as named commands and turns them into a JSON
 * object. A caller drives everything through execute: most commands append one string or a list of
 * strings to one of seven lists, one sets the creative type, and one returns the result of toJson.
 * Each list keeps insertion order and holds no empty or repeated entries, since single adds and
 * addNonEmpty apply the same checks. The state lives on the instance and no command clears it, so
 * values build up across calls until the object is discarded.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.dralatec.traceback.Advertising;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects advertising string lists and a creative type, and serializes them to JSON.
 */
public final class TargetingData extends ScriptFunctionBase implements CommandHandler {
    /**
     * Each list starts empty and non-null, so toJson can call size() on it without a null check.
     */
    private List<String> keywords = new ArrayList<>();
    private List<String> labels = new ArrayList<>();
    private List<String> tags = new ArrayList<>();
    private List<String> excludedKeywords = new ArrayList<>();
    private List<String> excludedTags = new ArrayList<>();
    private List<String> regions = new ArrayList<>();
    private List<String> platforms = new ArrayList<>();

    /**
     * Stays null until a non-null creative type is set, and toJson omits its key while it is null.
     */
    private Advertising.CreativeType creativeType;

    private static String logTag;

    /**
     * Copies strings from input into target in order, skipping null or empty ones and ones already
     * in target. Because contains checks the target as it grows, a repeat inside input is added
     * once: ["a","","a","b"] into an empty list gives ["a","b"]. A null input does nothing, and a
     * null target skips every add.
     */
    private static void addNonEmpty(List<String> input, List<String> target) {
        if (input != null) {
            for (String curr : input) {
                if (target != null && !TextUtils.isEmpty(curr) && !target.contains(curr)) {
                    target.add(curr);
                }
            }
        }
    }

    /**
     * Picks the handler by switching on the command's hash and then comparing the full string, so
     * another string with the same hash does not run that branch. Single-value commands read
     * argument 0 as a String and list commands read it as a List, both through getArg. Every
     * branch except the serializing one returns null, as do unknown commands.
     */
    @Override
    public final Object execute(String command, List<Object> args, CallContext context, ScriptContext scope) {
        switch (command.hashCode()) {
            case -1836320845:
                if (command.equals(decodeString(32, (char) 0, 12).intern())) {
                    String keyword = getArg(args, 0, String.class);
                    if (keywords != null && !TextUtils.isEmpty(keyword) && !keywords.contains(keyword)) {
                        keywords.add(keyword);
                    }
                }
                break;
            case -138999055:
                if (command.equals(decodeString(44, (char) 15149, 16).intern())) {
                    addNonEmpty(getArg(args, 0, List.class), keywords);
                }
                break;
            case -829387892:
                if (command.equals(decodeString(60, (char) 61194, 10).intern())) {
                    String label = getArg(args, 0, String.class);
                    if (labels != null && !TextUtils.isEmpty(label) && !labels.contains(label)) {
                        labels.add(label);
                    }
                }
                break;
            case -1255404982:
                if (command.equals(decodeString(70, (char) 0, 14).intern())) {
                    addNonEmpty(getArg(args, 0, List.class), labels);
                }
                break;
            case -1655555110:
                if (command.equals(decodeString(84, (char) 16896, 11).intern())) {
                    String tag = getArg(args, 0, String.class);
                    if (tags != null && !TextUtils.isEmpty(tag) && !tags.contains(tag)) {
                        tags.add(tag);
                    }
                }
                break;
            case -270474344:
                if (command.equals(decodeString(95, (char) 0, 15).intern())) {
                    addNonEmpty(getArg(args, 0, List.class), tags);
                }
                break;
            case -1833890347:
                if (command.equals(decodeString(110, (char) 0, 11).intern())) {
                    String keyword = getArg(args, 0, String.class);
                    if ((excludedKeywords != null) && !TextUtils.isEmpty(keyword) && !excludedKeywords.contains(keyword)) {
                        excludedKeywords.add(keyword);
                    }
                }
                break;
            case -1790951405:
                if (command.equals(decodeString(121, (char) 0, 15).intern())) {
                    addNonEmpty(getArg(args, 0, List.class), excludedKeywords);
                }
                break;
            case 2104387294:
                if (command.equals(decodeString(136, (char) 0, 18).intern())) {
                    String tag = getArg(args, 0, String.class);
                    if (excludedTags != null && !TextUtils.isEmpty(tag) && !excludedTags.contains(tag)) {
                        excludedTags.add(tag);
                    }
                }
                break;
            case -1071125348:
                if (command.equals(decodeString(154, (char) 0, 22).intern())) {
                    addNonEmpty(getArg(args, 0, List.class), excludedTags);
                }
                break;
            case -747967915:
                if (command.equals(decodeString(176, (char) 60981, 10).intern())) {
                    String arg = getArg(args, 0, String.class);
                    if (regions != null && !TextUtils.isEmpty(arg) && !regions.contains(arg)) {
                        regions.add(arg);
                    }
                }
                break;
            case -189277037:
                if (command.equals(decodeString(186, (char) 57228, 14).intern())) {
                    addNonEmpty(getArg(args, 0, List.class), regions);
                }
                break;
            case 177098421:
                if (command.equals(decodeString(200, (char) 32375, 11).intern())) {
                    String param = getArg(args, 0, String.class);
                    if (platforms != null && !TextUtils.isEmpty(param) && !platforms.contains(param)) {
                        platforms.add(param);
                    }
                }
                break;
            case 1758597363:
                if (command.equals(decodeString(211, (char) 51815, 15).intern())) {
                    addNonEmpty(getArg(args, 0, List.class), platforms);
                }
                break;
            case 20418827:
                if (command.equals(decodeString(226, (char) 0, 15).intern())) {
                    // The creative type is replaced only by a non-null value, so a null argument
                    // leaves the earlier setting in place.
                    Advertising.CreativeType obj = getArg(args, 0, Advertising.CreativeType.class);
                    if (obj != null) {
                        creativeType = obj;
                    }
                }
                break;
            case 1947965186:
                if (command.equals(decodeString(241, (char) 0, 12).intern())) {
                    // Returns a new JSONObject built from the current state; the lists are not
                    // reset afterwards, so a later call includes everything added so far.
                    return toJson();
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Adds a key only for state that has content, so an instance with nothing set serializes to an
     * empty JSON object. Lists are written as JSONArrays in insertion order.
     */
    private JSONObject toJson() {
        JSONObject out = new JSONObject();
        try {
            if (creativeType != null) {
                out.put(StringTable.KEY_CREATIVE_TYPE, creativeType.getValue());
            }
            if (keywords.size() > 0) {
                out.put(StringTable.KEY_KEYWORDS, new JSONArray(keywords));
            }
            // Works as a non-empty test: with one or more labels the ternary yields 20, which
            // differs from '4' (code 52), so the block runs; with none it yields '4' and the block
            // is skipped.
            if ((labels.size() > 0 ? 20 : '4') != '4') {
                // Labels and tags both write their first entry under a singular key and add the
                // whole list under a plural key only when there are two or more entries. For
                // ["x","y"] both keys appear; for ["x"] only the singular one does.
                out.put(StringTable.KEY_LABEL, labels.get(0));
                if (labels.size() > 1) {
                    out.put(StringTable.KEY_LABELS, new JSONArray(labels));
                }
            }
            if (tags.size() > 0) {
                out.put(StringTable.KEY_TAG, tags.get(0));
                if (tags.size() > 1) {
                    out.put(StringTable.KEY_TAGS, new JSONArray(tags));
                }
            }
            if (excludedKeywords.size() > 0) {
                out.put(StringTable.KEY_EXCLUDED_KEYWORDS, new JSONArray(excludedKeywords));
            }
            if (excludedTags.size() > 0) {
                out.put(StringTable.KEY_EXCLUDED_TAGS, new JSONArray(excludedTags));
            }
            if (regions.size() > 0) {
                out.put(StringTable.KEY_REGIONS, new JSONArray(regions));
            }
            if (platforms.size() > 0) {
                out.put(StringTable.KEY_PLATFORMS, new JSONArray(platforms));
            }
        } catch (JSONException error) {
            // A JSONException stops the remaining puts and is logged, and the method still returns
            // the object with whatever keys were added before the failure.
            Logger.errorIfEnabled(logTag, decodeString(0, (char) 0, 32).intern(), error);
        }
        return out;
    }

    private static int counter = 1;
    private static int counterState;

    private static char[] keyChars;
    private static long decodeKey;

    /**
     * Decodes a string from the key table by XOR-ing each char with its index times the key and the given char.
     */
    private static String decodeString(int offset, char firstChar, int length) {
        // Returns an empty string when the table is unset or the requested range would run past
        // its end, instead of throwing an index error.
        if (keyChars == null || offset + length > keyChars.length) return "";
        // With counter at 1 this gives 68, which is even, so decoding starts at position 0.
        counterState = (counter + 67) % 128;
        char[] charArr = new char[length];
        // The first decoded position depends on the parity of the counter state.
        int index = counterState % 2 == 0 ? 0 : 1;
        while (index < length) {
            counterState = (counter + 11) % 128;
            int offsetIndex = counterState % 2;
            // Each output char is the table char at offset plus index, XORed with index times
            // decodeKey and with firstChar, then cut to 16 bits by the char cast.
            charArr[index] = (char) (keyChars[offset + index] ^ (((long) index * decodeKey) ^ ((long) (firstChar ^ 0))));
            index++;
        }
        return new String(charArr);
    }

    static void initStatics() {
        // Assigns the table and key that decodeString reads.
        keyChars = new char[]{};
        decodeKey = 2217659586881200466L;
    }

    static {
        // initStatics has to run before logTag is computed, because decodeString reads keyChars
        // and decodeKey.
        initStatics();
        logTag = decodeString(253, (char) 0, 20).intern();
        counterState = (counter + 35) % 128;
        int valueTemp = counterState % 2;
    }
}
