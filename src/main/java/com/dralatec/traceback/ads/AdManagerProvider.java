/*
 * Adapts the AdManager SDK from com.rfm.sdk to the AdapterSpec contract. getName turns a stored
 * string into readable text through decodeString, and getAdapterClass hands back the SDK's
 * AdManager class. getConfig and createTracker return null, so this provider supplies no
 * credentials and no tracker. Every method advances the two static counters, which all calls
 * share, so the values one call sees depend on every earlier call.
 */
package com.dralatec.traceback.ads;

import com.rfm.sdk.AdManager;
import com.dralatec.traceback.IAgent;

public final class AdManagerProvider implements AdapterSpec {
    // opaque counters; they only steer the dummy branches
    private static int flowCounter = 1;
    private static int flowState = 0;
    /**
     * Key that decodeString uses twice: it is passed to CharShuffle.shuffle, and it is multiplied
     * by the position to form the per-char XOR mask.
     */
    private static long xorKey = -6036119217613434894L;

    @Override // com.dralatec.traceback.ads.AdapterSpec
    public final String getName() {
        int i = flowCounter + 27;
        flowState = i % 128;
        int i1 = i % 2;
        String name = decodeString("").intern();
        int i2 = flowState + 113;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        return name;
    }

    @Override // com.dralatec.traceback.ads.AdapterSpec
    public final Class getAdapterClass() {
        int i = flowState + 23;
        flowCounter = i % 128;
        int i2 = i % 2;
        Class cls = AdManager.class;
        int i3 = flowState + 103;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        return cls;
    }

    @Override // com.dralatec.traceback.ads.AdapterSpec
    public final AdCredentials getConfig() {
        int i = flowCounter + 23;
        flowState = i % 128;
        int i1 = i % 2;
        int i2 = flowState + 115;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        // No credentials are provided for this SDK, so callers get null and must handle it.
        return null;
    }

    @Override // com.dralatec.traceback.ads.AdapterSpec
    public final NetworkBridge createTracker(IAgent iAgent) {
        int i = flowCounter + 41;
        flowState = i % 128;
        int i1 = i % 2;
        int i2 = flowState + 87;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        // No tracker is built: the IAgent argument is ignored and null is returned.
        return null;
    }

    @Override // com.dralatec.traceback.ads.AdapterSpec
    public final String getSdkName() {
        int i = flowState + 77;
        flowCounter = i % 128;
        char marker = i % 2 == 0 ? 'K' : '.';
        if (marker != '.') {
            try {
                Object obj = null;
                obj.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i1 = flowCounter + 113;
        flowState = i1 % 128;
        if (i1 % 2 == 0) {
            return null;
        }
        try {
            int i2 = 51 / 0;
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // the first four chars seed the XOR stream and are not part of the result
    private static String decodeString(String str) {
        // Null or empty input short-circuits to an empty result before the counters are touched.
        if (str == null || str.isEmpty()) return "";
        int i = flowCounter + 113;
        flowState = i % 128;
        int i1 = i % 2;
        char[] chars = str != null ? str.toCharArray() : null;
        char[] decoded = CharShuffle.shuffle(xorKey, chars);
        for (int i2 = 4; i2 < decoded.length; i2++) {
            int i3 = flowCounter + 85;
            flowState = i3 % 128;
            int i4 = i3 % 2;
            // Each position from 4 on is XORed with one of the four seed chars (i2 % 4 cycles 0 to
            // 3) and with the low 16 bits of (i2 - 4) * xorKey. At i2 = 4 the product is 0, so the
            // first result char depends only on decoded[0].
            decoded[i2] = (char) (decoded[i2] ^ decoded[i2 % 4] ^ ((((long) i2) - 4) * xorKey));
        }
        int length = decoded.length - 4;
        // The four seed chars are skipped, so a 10-char shuffled array yields a 6-char string.
        return new String(decoded, 4, length);
    }
}
