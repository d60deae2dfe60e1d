/*
 * Supplies an AdapterSpec for the FlurryAgent-backed SDK; each string comes from decodeString, and
 * createTracker and getSdkName decode the same input so both carry one label.
 */
package com.dralatec.traceback.ads;

import com.flurry.android.FlurryAgent;
import com.dralatec.traceback.IAgent;

/**
 * Adapter spec for the Flurry SDK.
 */
public final class FlurryProvider implements AdapterSpec {

    @Override
    public final String getName() {
        return decodeString("").intern();
    }

    @Override
    public final Class getAdapterClass() {
        return FlurryAgent.class;
    }

    @Override
    public final AdapterInfo.AdCredentials getConfig() {
        return new AdapterInfo.AdCredentials(
                decodeString("").intern(),
                decodeString("").intern()
        );
    }

    @Override
    public final ScriptFunctionHost createTracker(IAgent agent) {
        return new FlurryAdapter(decodeString("").intern(), agent);
    }

    @Override
    public final String getSdkName() {
        return decodeString("").intern();
    }

    private static long mask = 7039050184934349520L;

    // The first input char is the key for the remaining chars.
    private static String decodeString(String raw) {
        if (raw == null || raw.isEmpty()) return "";
        char[] in = raw != null ? raw.toCharArray() : null;
        char key = in[0];
        // The output is one char shorter because in[0] only supplies the key.
        char[] out = new char[in.length - 1];

        for (int i = 1; i < in.length; i++) {
            // Multiplication binds first, so each char is XORed with i * key and the mask; at i =
            // 1 the key itself is used, and the char cast keeps the low 16 bits.
            out[i - 1] = (char) (in[i] ^ i * key ^ mask);
        }
        return new String(out);
    }
}
