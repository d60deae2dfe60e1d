/*
 * Describes one ad network adapter for the AdapterSpec contract: it reports a display name, the
 * SlotController SDK class, a ByteTableDecoder config and a LifestreetTracker bound to the given
 * IAgent. Every string it returns is rebuilt on each call by decodeString from a static character
 * table. Each method also advances the shared static counters lastError and flowCounter, which
 * stay in 0..127. Only getName reads them to choose its result.
 */
package com.dralatec.traceback.ads;

import com.lifestreet.android.lsmsdk.SlotController;
import com.dralatec.traceback.IAgent;

public final class LifestreetAdapter implements AdapterSpec {
    // Counters driving opaque branch conditions
    private static int lastError = 1;
    private static int flowCounter;
    private static char[] encodedChars = {};
    /**
     * The key is a long, so index * xorKey wraps in 64-bit arithmetic and only the low 16 bits
     * survive the char cast in decodeString.
     */
    private static long xorKey = 6665853415645312733L;

    @Override
    public final String getName() {
        int step = lastError + 9;
        flowCounter = step % 128;
        // Picks between two table slices by the parity of lastError + 9. With lastError at its
        // initial 1, step is 10, which is even, so the 44-character slice at offset 0 is used and
        // flowCounter becomes 10.
        return ((step % 2 != 0 ? 1 : 0) != 0 ? decodeString(1, '\ue90b', 125) : decodeString(0, '\ue90b', 44)).intern();
    }

    @Override
    public final Class getAdapterClass() {
        int step = flowCounter + 85;
        lastError = step % 128;
        int parity = step % 2;
        Class<SlotController> clazz = SlotController.class;
        int step2 = flowCounter + 51;
        lastError = step2 % 128;
        int parity2 = step2 % 2;
        return clazz;
    }

    @Override
    public final TextAssembler.ByteTableDecoder getConfig() {
        TextAssembler.ByteTableDecoder byteTableDecoder = new TextAssembler.ByteTableDecoder(decodeString(44, '\ubde7', 21).intern(), decodeString(65, '\0', 3).intern());
        int step = lastError + 93;
        flowCounter = step % 128;
        int parity = step % 2;
        return byteTableDecoder;
    }

    @Override
    public final NetworkBridge createTracker(IAgent agent) {
        LifestreetTracker tracker = new LifestreetTracker(decodeString(68, '\ubb3b', 10).intern(), agent);
        int step = flowCounter + 45;
        lastError = step % 128;
        int parity = step % 2;
        return tracker;
    }

    @Override
    public final String getSdkName() {
        int step = lastError + 65;
        flowCounter = step % 128;
        int parity = step % 2;
        String s = decodeString(68, '\ubb3b', 10).intern();
        int step2 = flowCounter + 109;
        lastError = step2 % 128;
        int parity2 = step2 % 2;
        return s;
    }

    // Decodes a string from the packed character table
    private static String decodeString(int offset, char key, int length) {
        // Returns an empty string when the requested slice would run past the end of the table, so
        // an empty table yields that for every call.
        if (encodedChars == null || offset + length > encodedChars.length) return "";
        int step = lastError + 85;
        flowCounter = step % 128;
        int parity = step % 2;
        char[] chars = new char[length];
        int step2 = lastError + 71;
        flowCounter = step2 % 128;
        int parity2 = step2 % 2;
        for (int index = 0; (index < length ? 1 : 0) != 0; index++) {
            int loopStep = flowCounter + 91;
            lastError = loopStep % 128;
            int loopParity = loopStep % 2;
            // Each char is XORed with index * xorKey and the per-call key; at index 0 the product
            // is 0, so the first char is XORed only with key.
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * xorKey ^ key);
        }
        return new String(chars);
    }
}
