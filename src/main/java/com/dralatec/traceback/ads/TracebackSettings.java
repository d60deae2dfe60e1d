/*
 * Reads tracing settings from the JSON object held by JsonSettingsBase, with fixed defaults for
 * timeout, retry count and port. It merges tag and exclude lists from the owning RemoteConfig with
 * lists taken from the JSON. JSON key names and fallback strings come from decode, which builds
 * each one from a slice of charTable mixed with xorKey and a per-call delta. The static counters
 * sequence and phase are shared and updated on every call, and their parity chooses between
 * alternative keys or defaults in several getters.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class TracebackSettings extends JsonSettingsBase {
    // Rolling counters whose parity picks the branch taken in every accessor.
    private static int sequence;
    private static int phase = 1;
    /**
     * Source characters for decode. Each string is the slice from start to start + quantity.
     */
    private static char[] charTable = {  };
    private static long xorKey = -1037527552945981459L;

    /**
     * 2 * 60 seconds gives 120000 ms, the default returned by getLimit.
     */
    private final int timeoutMillis = (int) TimeUnit.SECONDS.toMillis(2 * 60);
    private final int maxItems = 40;
    private final int port = 9850;
    private final String ownerTag   = decode( 7, (char) 0x0000, 0 ).intern();
    private final String hostName   = decode( 9, (char) 0x18F4, 7 ).intern();

    /**
     * Only the owner is set here. setJson must be called before any getter, because each getter
     * calls methods on getJson() directly.
     */
    public TracebackSettings(RemoteConfig config) {
        setOwner(config);
    }

    /**
     * optInt returns 120000 when the key is absent or its value cannot be read as a number.
     */
    public final int getLimit() {
        int next = sequence + 43;
        phase = next % 128;
        int parity = next % 2;
        int value = getJson().optInt(decode( 3, (char) 0x0000, 16 ).intern(), timeoutMillis);
        int after = phase + 45;
        sequence = after % 128;
        if (after % 2 != 0) {
            ((TracebackSettings) null).superHashCode();
        }
        return value;
    }

    /**
     * Parity picks both the key and the default. For example, sequence 0 gives 105, which is odd,
     * so the first key is read with default 40, the same value as maxItems; even parity reads
     * another key with default 98.
     */
    public final int getRetryCount() {
        int next = sequence + 105;
        phase = next % 128;
        if (next % 2 != 0) {
            return getJson().optInt(decode( 3, (char) 0xB4CD, 19 ).intern(), 40);
        } else {
            return getJson().optInt(decode( 5, (char) 0xB4CD, 86 ).intern(), 98);
        }
    }

    /**
     * Falls back to the port field, 9850, when the key is absent or not numeric.
     */
    public final int getPort() {
        int next = sequence + 121;
        phase = next % 128;
        int parity = next % 2;
        int value = getJson().optInt(decode( 3, (char) 0xEB41, 22 ).intern(), port);
        int after = sequence + 75;
        phase = after % 128;
        if (after % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return value;
    }

    /**
     * The JSON strings are appended to the list object the owner returns. A missing key
     * contributes an empty list.
     */
    public final List<String> getTags() {
        List<String> tagList = getOwner().getTags();
        tagList.addAll(JsonUtils.optStringList(getJson(), decode( 3, (char) 0x2875, 25 ).intern(), new ArrayList<String>()));
        int next = phase + 105;
        sequence = next % 128;
        if (next % 2 != 0) {
            int crash = 45 / 0;
        }
        return tagList;
    }

    /**
     * Same merge as getTags, using the owner's exclude list and a different JSON key.
     */
    public final List<String> getExcludes() {
        List<String> excludeList = getOwner().getExcludes();
        excludeList.addAll(JsonUtils.optStringList(getJson(), decode( 3, (char) 0x0000, 28 ).intern(), new ArrayList<String>()));
        int next = sequence + 1;
        phase = next % 128;
        int parity = next % 2;
        return excludeList;
    }

    /**
     * Looks for a nested JSON object under one of two keys chosen by parity. If the object exists,
     * the method returns its value under a one-character key, falling back to a string decoded
     * from 7 or 64 table entries. If it is missing, the method returns the same 7-entry string
     * that ownerTag holds.
     */
    public final String getHost() {
        int next = sequence + 39;
        phase = next % 128;
        JSONObject hostBlock;
        if (next % 2 == 0) {
            hostBlock = getJson().optJSONObject(decode( 2, (char) 0x1091, 88 ).intern());
        } else {
            hostBlock = getJson().optJSONObject(decode( 3, (char) 0x1091, 31 ).intern());
        }
        if (hostBlock != null) {
            int fallbackSize = 7;
            String keyName;
            int after = phase + 65;
            sequence = after % 128;
            if (after % 2 == 0) {
                keyName = decode( 1, (char) 0x0000, 34 ).intern();
            } else {
                keyName = decode( 1, (char) 0x0000, 116 ).intern();
                fallbackSize = 64;
            }
            return hostBlock.optString(keyName, decode( fallbackSize, (char) 0x0000, 0 ).intern());
        }
        String fallback = decode( 7, (char) 0x0000, 0 ).intern();
        int after = sequence + 3;
        phase = after % 128;
        if (after % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return fallback;
    }

    /**
     * Both the missing-object path and the missing-key path fall back to the value decoded from 9
     * entries at offset 7 with delta 0x18F4, the same value that hostName holds.
     */
    public final String getUser() {
        int next = phase + 21;
        sequence = next % 128;
        JSONObject hostBlock;
        if (next % 2 != 0) {
            hostBlock = getJson().optJSONObject(decode( 5, (char) 0x1091, 112 ).intern());
        } else {
            hostBlock = getJson().optJSONObject(decode( 3, (char) 0x1091, 31 ).intern());
        }
        if (hostBlock != null) {
            int after = phase + 103;
            sequence = after % 128;
            int parity = after % 2;
            return hostBlock.optString(decode( 1, (char) 0x079E, 35 ).intern(), decode( 9, (char) 0x18F4, 7 ).intern());
        }
        String fallback = decode( 9, (char) 0x18F4, 7 ).intern();
        int after = sequence + 1;
        phase = after % 128;
        if (after % 2 == 0) {
            ((TracebackSettings) null).superHashCode();
        }
        return fallback;
    }

    /**
     * Reads a long under one of two keys chosen by parity. The default is 0 either way.
     */
    public final long getMaxAge() {
        int next = sequence + 111;
        phase = next % 128;
        JSONObject age;
        long value;
        if (next % 2 != 0) {
            age = getJson();
            value = age.optLong(decode( 3, (char) 0xC88C, 36 ).intern(), 0L);
        } else {
            age = getJson();
            value = age.optLong(decode( 4, (char) 0xC88C, 29 ).intern(), 0L);
        }
        int after = phase + 29;
        sequence = after % 128;
        if (after % 2 != 0) {
            int crash = 81 / 0;
        }
        return value;
    }

    /**
     * The default depends on the branch: 0 when sequence + 63 is odd, and 1 when it is even.
     */
    public final long getStartTime() {
        int next = sequence + 63;
        phase = next % 128;
        long value;
        if (next % 2 != 0) {
            value = getJson().optLong(decode( 2, (char) 0x0000, 39 ).intern(), 0L);
        } else {
            value = getJson().optLong(decode( 4, (char) 0x0000, 75 ).intern(), 1L);
        }
        int after = phase + 61;
        sequence = after % 128;
        int parity = after % 2;
        return value;
    }

    /**
     * The default is 0 on even parity and 1 on odd. Both keys are two characters long.
     */
    public final long getExpiry() {
        int next = phase + 91;
        sequence = next % 128;
        long value;
        if (next % 2 == 0) {
            value = getJson().optLong(decode( 2, (char) 0x293D, 41 ).intern(), 0L);
        } else {
            value = getJson().optLong(decode( 2, (char) 0x293D, 1 ).intern(), 1L);
        }
        int after = sequence + 101;
        phase = after % 128;
        if (after % 2 == 0) {
            ((TracebackSettings) null).superHashCode();
        }
        return value;
    }

    /**
     * Returns an empty string when charTable is null or too short for start + quantity, so a
     * request out of range gives no key and throws nothing.
     */
    private static String decode( final int quantity, final char delta, final int start ) {
        if (charTable == null || start + quantity > charTable.length) return "";
        int next = sequence + 107;
        phase = next % 128;
        int parity = next % 2;
        final char[] data = new char[ quantity ];
        int after = phase + 41;
        sequence = after % 128;
        int afterParity = after % 2;
        int i = 0;
        // sequence does not change inside the loop, so every iteration takes the same branch. The
        // even branch steps i by 115, so for quantity up to 115 it fills only position 0.
        while (i < quantity) {
            int step = sequence + 103;
            phase = step % 128;
            if (step % 2 != 0) {
                // For example, i = 0 gives charTable[start] ^ delta, because xorKey * 0 is 0. The
                // long result is truncated to char.
                data[ i ] = (char) ((charTable[ start + i ] ^ ( xorKey * i )) ^ delta );
                i++;
            } else {
                data[ i ] = (char) (charTable[ start << i ] * ( i * xorKey ) % delta);
                i += 115;
            }
        }
        return new String( data );
    }

    // Called on a null receiver to raise a NullPointerException.
    private int superHashCode() {
        return super.hashCode();
    }
}
