/*
 * Implements AdapterSpec for the MMSDK library by returning a name, the SDK entry class, a
 * credential pair and a tracker. Each string comes from decrypt, which reads a range of the static
 * char table. Every public method and decrypt move the two shared static counters, each time
 * storing a fixed sum modulo 128 and branching on its parity. Because of this, the branch a call
 * takes depends on every earlier call, across all instances.
 */
package com.dralatec.traceback.ads;

import com.millennialmedia.MMSDK;
import com.dralatec.traceback.IAgent;

public final class MMSDKAdapter implements AdapterSpec {
    /**
     * Step counters shared by all methods. Each update stores a nonnegative sum modulo 128, so
     * both stay within 0..127.
     */
    private static int counterA;
    private static int counterB = 1;
    /**
     * Source chars for decrypt. Callers address it by offset and length, for example 0..25 for the
     * name and 49..59 for the tracker.
     */
    private static char[] table = {};
    private static long key = -5463447291150533515L;

    @Override
    public final String getName() {
        // Example: counterB starts at 1, so step is 80 and counterA becomes 80.
        int step = counterB + 79;
        counterA = step % 128;
        int parity = step % 2;
        // Reads 25 chars at offset 0. Interning makes equal results share one pooled String.
        String s = decrypt(0, '\ubd57', 25).intern();
        int nextStep = counterB + 113;
        counterA = nextStep % 128;
        if (nextStep % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
                return s;
            } catch (Throwable t) {
                throw t;
            }
        }
        return s;
    }

    @Override
    public final Class getAdapterClass() {
        // Both branches choose MMSDK.class. Only counterB is updated here, from counterA.
        int step = counterA + 91;
        counterB = step % 128;
        Class<MMSDK> clazz;
        if (step % 2 != 0) {
            clazz = MMSDK.class;
        } else {
            clazz = MMSDK.class;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable t) {
                throw t;
            }
        }
        return clazz;
    }

    @Override
    public final AdCredentials getConfig() {
        // The two credential parts come from separate ranges: 21 chars at offset 25 and 3 chars at
        // offset 46.
        AdCredentials adCredentials = new AdCredentials(decrypt(25, '\u473f', 21).intern(), decrypt(46, '\u3219', 3).intern());
        int step = counterB + 119;
        counterA = step % 128;
        if (step % 2 != 0) {
            try {
                ((MMSDKAdapter) null).superHashCode();
                return adCredentials;
            } catch (Throwable t) {
                throw t;
            }
        }
        return adCredentials;
    }

    @Override
    public final ScriptFunctionHost createTracker(IAgent agent) {
        // Uses the same 10-char range at offset 49 that getSdkName reads on its even branch, and
        // hands the bridge the caller's agent.
        CommandHandlerBridge commandHandlerBridge = new CommandHandlerBridge(decrypt(49, '\u9895', 10).intern(), agent);
        int step = counterA + 19;
        counterB = step % 128;
        int parity = step % 2;
        return commandHandlerBridge;
    }

    @Override
    public final String getSdkName() {
        int step = counterB + 33;
        counterA = step % 128;
        int offset;
        int length;
        // An odd step reads 91 chars at offset 121, and an even step reads 10 chars at offset 49.
        // For example, counterB 0 gives step 33, which is odd, so the longer range is read.
        if (step % 2 != 0) {
            offset = 121;
            length = 91;
        } else {
            offset = 49;
            length = 10;
        }
        String s = decrypt(offset, '\u9895', length).intern();
        int nextStep = counterA + 53;
        counterB = nextStep % 128;
        int nextParity = nextStep % 2;
        return s;
    }

    private static String decrypt(int offset, char mask, int length) {
        // Returns "" before any counter changes when table is null or offset plus length runs past
        // its end.
        if (table == null || offset + length > table.length) return "";
        int step = counterB + 83;
        counterA = step % 128;
        int parity = step % 2;
        int position = 0;
        char[] chars;
        // On even parity decoding starts at index 0. On odd parity it starts at 1, so chars[0]
        // keeps its default '\0'.
        if (parity == 0) {
            chars = new char[length];
        } else {
            chars = new char[length];
            position = 1;
        }
        while (position < length) {
            int loopStep = counterA + 87;
            counterB = loopStep % 128;
            if (loopStep % 2 == 0) {
                chars[position] = (char) (int) (table[offset << position] % (position ^ key) - mask);
                position += 125;
                continue;
            }
            // XORs the table char with position times key and with mask, and the char cast keeps
            // the low 16 bits. At position 0 the key term is 0, so the result is table[offset] ^
            // mask.
            chars[position] = (char) (int) (table[offset + position] ^ position * key ^ mask);
            position++;
        }
        return new String(chars);
    }

    /**
     * Calls Object.hashCode directly and skips any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
