/*
 * Decides whether a string passes a filter built from a JSON object. The constructor reads a mode
 * name and a separated list of values, maps the name to one of the Mode int constants with ALL as
 * the fallback, and stores both; matches then applies that mode, either testing membership in the
 * list or comparing the string as a version against the first value. String literals pass through
 * decode before use, and Mode sets its own keys in its static initializer.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class ValueFilter {
    // XOR key for the obfuscated string literals
    private static long STRING_KEY = -6730756747979656784L;

    // Filter modes stored as plain int constants
    static final class Mode {
        private static char key2;
        private static char key3;
        private static char key1;
        private static char key0;
        public static final int ALL;
        public static final int CONTAINS;
        public static final int FROM_VERSION;
        public static final int UNTIL_VERSION;
        private static final int VALUES[];

        protected Mode()
        {
        }

        static 
        {
            // Keys must be set before any decodeName call, since the decryption reads them.
            initKeys();
            decodeName("").intern();
            ALL = 1;
            decodeName("").intern();
            FROM_VERSION = 2;
            decodeName("").intern();
            UNTIL_VERSION = 3;
            decodeName("").intern();
            CONTAINS = 4;
            int ai[] = new int[4];
            ai[0] = ALL;
            ai[1] = FROM_VERSION;
            ai[2] = UNTIL_VERSION;
            ai[3] = CONTAINS;
            VALUES = ai;
        }

        public static int[] values() {
            // Returns a copy so callers cannot alter the shared VALUES array.
            return VALUES.clone();
        }

        // Deciphers the string two chars at a time; the first deciphered char holds the length
        private static String decodeName(String encoded) {
            if (encoded == null || encoded.isEmpty()) return "";
            char[] chars = encoded.toCharArray();
            char[] result = new char[chars.length];
            char[] pair = new char[2];
            // Steps two chars per pass, so the input length must be even; an odd length makes
            // chars[i + 1] throw.
            for (int i = 0; i < chars.length; i += 2) {
                pair[0] = chars[i];
                pair[1] = chars[i + 1];
                CharCipher.decrypt(pair, key0, key1, key2, key3);
                result[i] = pair[0];
                result[i + 1] = pair[1];
            }
            // A leading length larger than the remaining chars makes the String constructor throw.
            return new String(result, 1, result[0]);
        }

        static void initKeys() {
            key3 = '\ufcbe';
            key1 = '\u4456';
            key2 = '\uc086';
            key0 = '\u4f76';
        }
    }


    private int mode;

    private List<String> values;

    public ValueFilter(JSONObject jsonObject) {
        String mode = jsonObject.optString(decode("").intern());
        int _mode;

        if (mode.equals(decode("").intern())) {
            _mode = Mode.UNTIL_VERSION;
        } else if (mode.equals(decode("").intern())) {
            _mode = Mode.CONTAINS;
        } else if (mode.equals(decode("").intern())) {
            _mode = Mode.FROM_VERSION;
        } else {
            // Any unrecognised or absent mode falls back to ALL, including the empty string that
            // optString yields for a missing key.
            _mode = Mode.ALL;
        }
        this.mode = _mode;

        String values = jsonObject.optString(decode("").intern());

        List<String> _values = new ArrayList<>();
        // A null or empty value string leaves an empty mutable list; otherwise Arrays.asList gives
        // a fixed-size list backed by the split array.
        if (!TextUtils.isEmpty(values)) {
            _values = Arrays.asList(values.split(decode("").intern()));
        }
        this.values = _values;
    }

    public final boolean matches(String str) {
        try {
            if (this.mode == Mode.ALL) {
                return true;
            }

            if (this.mode == Mode.CONTAINS) {
                return this.values.contains(str);
            }

            if (this.mode == Mode.UNTIL_VERSION) {
                // Only the first value serves as the bound, and with no values the method falls
                // through to false.
                if (this.values.size() > 0) {

                    if (UrlJsonUtils.compareVersions(str, this.values.get(0)) < 0) {
                        return true;
                    }
                }
            } else if (this.mode == Mode.FROM_VERSION) {
                if (this.values.size() > 0) {

                    // A zero comparison passes here, so FROM_VERSION includes the bound while
                    // UNTIL_VERSION excludes it.
                    if (UrlJsonUtils.compareVersions(str, this.values.get(0)) >= 0) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the comparison or the lookup is logged and counted as no match.
            StackLogger.logWarning(decode("").intern(), decode("").intern(), e);
            return false;
        }
        return false;
    }

    // The first char is the seed; each following char is XORed with its index times the seed and the key
    private static String decode(String encoded) {
        if (encoded == null || encoded.isEmpty()) return "";
        char[] chars = encoded.toCharArray();
        char seed = chars[0];
        char[] result = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            // The XOR with the long key widens the value to long, and the casts keep only its low
            // 16 bits, so the output is one char shorter than the input.
            result[i - 1] = (char) (int) (chars[i] ^ i * seed ^ STRING_KEY);
        }
        return new String(result);
    }
}
