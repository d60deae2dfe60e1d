/*
 * Adapts the Tapjoy SDK, identified by its Tapjoy class, to AdapterSpec. Names, the credential
 * pair and the tracker key all come from decodeString, which deciphers two-char blocks with
 * BlockDecipher and the four key chars declared here. createTracker wraps a decoded key and the
 * caller's IAgent in a TapjoyAdapter. The static counters are shared by every method and updated
 * on each call.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.tapjoy.Tapjoy;

public final class TapjoyProvider implements AdapterSpec {
    // opaque counters; they only steer the dummy branches
    private static int flowCounter = 1;
    private static int flowState;
    private static char key3 = (char) 8411;
    private static char key2 = (char) 60355;
    private static char key4 = (char) 58339;
    /**
     * The fields are declared out of order, but decodeString passes them to decipherBlock as key1,
     * key2, key3, key4.
     */
    private static char key1 = (char) 48143;

    // deciphers the input two chars at a time; the first output char holds the length
    private static String decodeString(String str) {
        // Null or empty input yields an empty string, so the later null check on str always holds.
        if (str == null || str.isEmpty()) return "";
        Object obj = str;
        if (str != null) {
            int i = flowCounter + 103;
            flowState = i % 128;
            int i1 = i % 2;
            obj = str.toCharArray();
        }
        char[] charArray = (char[]) obj;
        char[] output = new char[charArray.length];
        char[] block = new char[2];
        // The input is consumed two chars at a time, so its length has to be even for
        // charArray[next] to stay in range.
        for (int i2 = 0; i2 < charArray.length; i2 += 2) {
            int i3 = flowState + 107;
            flowCounter = i3 % 128;
            int i4 = i3 % 2;
            block[0] = charArray[i2];
            int next = i2 + 1;
            block[1] = charArray[next];
            BlockDecipher.decipherBlock(block, key1, key2, key3, key4);
            output[i2] = block[0];
            output[next] = block[1];
        }
        // The first deciphered char is the result length: an 8-char input whose output[0] is 5
        // returns output[1..5].
        char length = output[0];
        return new String(output, 1, length);
    }

    @Override // com.dralatec.traceback.ads.AdapterSpec
    public final String getName() {
        int i = flowCounter + 77;
        flowState = i % 128;
        int i1 = i % 2;
        String name = decodeString("").intern();
        int i2 = flowState + 43;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        return name;
    }

    @Override // com.dralatec.traceback.ads.AdapterSpec
    public final Class getAdapterClass() {
        Class cls;
        int i = flowState + 103;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            Class cls2 = Tapjoy.class;
            try {
                int i2 = 50 / 0;
                cls = cls2;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            cls = Tapjoy.class;
        }
        return cls;
    }

    @Override // com.dralatec.traceback.ads.AdapterSpec
    public final AdCredentials getConfig() {
        // Each credential field is decoded separately by decodeString before the AdCredentials is
        // built.
        AdCredentials adCredentials = new AdCredentials(decodeString("").intern(), decodeString("").intern());
        int i = flowState + 89;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            return adCredentials;
        }
        try {
            Object obj = null;
            obj.hashCode();
            return adCredentials;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override // com.dralatec.traceback.ads.AdapterSpec
    public final NetworkBridge createTracker(IAgent iAgent) {
        // The adapter receives the decoded key and the caller's IAgent; the counter update after
        // it does not affect the returned object.
        TapjoyAdapter tapjoyAdapter = new TapjoyAdapter(decodeString("").intern(), iAgent);
        int i = flowState + 87;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            try {
                Object obj = null;
                obj.hashCode();
                return tapjoyAdapter;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            return tapjoyAdapter;
        }
    }

    @Override // com.dralatec.traceback.ads.AdapterSpec
    public final String getSdkName() {
        int i = flowCounter + 29;
        flowState = i % 128;
        int i1 = i % 2;
        String name = decodeString("").intern();
        int i2 = flowState + 55;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        return name;
    }
}
