/*
 * Adapts the OpenX SDK, identified by its OXSettings class, to the AdapterSpec contract. getName
 * deciphers a stored string through decodeString, which runs BlockDecipher over two-char blocks
 * with the four key chars held here. getConfig, createTracker and getSdkName return null on their
 * normal paths. The static counters are read and rewritten by each method, so they are state
 * shared across all calls.
 */
package com.dralatec.traceback.ads;

import com.openx.view.plugplay.sdk.OXSettings;
import com.dralatec.traceback.IAgent;

public final class OpenXProvider implements AdapterSpec {
    // opaque counters; they only steer the dummy branches
    private static int flowCounter = 1;
    private static int flowState = 0;
    private static char key1 = (char) 37085;
    private static char key2 = (char) 43743;
    private static char key3 = (char) 20567;
    /**
     * The four key chars are passed to BlockDecipher.decipherBlock in key1, key2, key3, key4
     * order.
     */
    private static char key4 = (char) 17966;

    // deciphers the input two chars at a time; the first output char holds the length
    private static String decodeString(String str) {
        // Null or empty input returns an empty string before any block is read.
        if (str == null || str.isEmpty()) return "";
        Object obj = str;
        int i = flowCounter + 21;
        flowState = i % 128;
        convert:
        {
            if (i % 2 != 0) {
                Object none = null;
                none.hashCode();
                if (str == null) {
                    break convert;
                }
            } else if (str == null) {
                break convert;
            }
            int i1 = flowState + 101;
            flowCounter = i1 % 128;
            if (i1 % 2 == 0) {
                obj = str.toCharArray();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                obj = str.toCharArray();
            }
        }
        char[] charArray = (char[]) obj;
        // The output is as long as the input, but only the chars after the leading length char
        // reach the result.
        char[] output = new char[charArray.length];
        char[] block = new char[2];
        // Chars are read in pairs, so the input length must be even for charArray[i5] to stay in
        // range on the last pair.
        for (int i4 = 0; i4 < charArray.length; i4 += 2) {
            block[0] = charArray[i4];
            int i5 = i4 + 1;
            block[1] = charArray[i5];
            // decipherBlock rewrites the two-char block in place, and the result is copied back to
            // the same two positions of output.
            BlockDecipher.decipherBlock(block, key1, key2, key3, key4);
            output[i4] = block[0];
            output[i5] = block[1];
        }
        char length = output[0];
        // Example: a 6-char input whose first deciphered char is 3 yields output[1..3]. A length
        // char larger than output.length - 1 makes the String constructor throw.
        return new String(output, 1, length);
    }

    @Override // com.dralatec.traceback.ads.AdapterSpec
    public final String getName() {
        int i = flowCounter + 79;
        flowState = i % 128;
        String intern;
        if (i % 2 == 0) {
            intern = decodeString("").intern();
        } else {
            intern = decodeString("").intern();
            try {
                int i3 = 97 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = flowState + 111;
        flowCounter = i2 % 128;
        if (!(i2 % 2 == 0)) {
            return intern;
        }
        Object obj2 = null;
        obj2.hashCode();
        return intern;
    }

    @Override // com.dralatec.traceback.ads.AdapterSpec
    public final Class getAdapterClass() {
        int i = flowState + 115;
        flowCounter = i % 128;
        int i2 = i % 2;
        Class cls = OXSettings.class;
        int i3 = flowState + 83;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        return cls;
    }

    @Override // com.dralatec.traceback.ads.AdapterSpec
    public final AdCredentials getConfig() {
        int i = flowState + 41;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            try {
                int i1 = 92 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = flowState + 123;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        // OpenX gets no credentials from this provider.
        return null;
    }

    @Override // com.dralatec.traceback.ads.AdapterSpec
    public final NetworkBridge createTracker(IAgent iAgent) {
        int i = flowCounter + 9;
        flowState = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        // No tracker is created for OpenX, and the IAgent argument is not used.
        return null;
    }

    @Override // com.dralatec.traceback.ads.AdapterSpec
    public final String getSdkName() {
        int i = flowCounter + 23;
        flowState = i % 128;
        int i1 = i % 2;
        int i2 = flowState + 15;
        flowCounter = i2 % 128;
        if (!(i2 % 2 == 0)) {
            return null;
        }
        Object obj2 = null;
        obj2.hashCode();
        return null;
    }
}
