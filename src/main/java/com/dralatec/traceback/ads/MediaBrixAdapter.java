/*
 * Implements AdapterSpec for MediaBrix. getName returns a string from decrypt and getAdapterClass
 * returns MediaBrixService.class, while getConfig, createTracker and getSdkName return null. Every
 * method steps the shared counters counterA and counterB modulo 128. decrypt passes the input's
 * chars through CharShuffle.shuffle with key, XOR-mixes every char after the first four with one
 * of those four and a multiple of key, and returns the chars from index 4 on.
 */
package com.dralatec.traceback.ads;

import com.mediabrix.android.service.MediaBrixService;
import com.dralatec.traceback.IAgent;

public final class MediaBrixAdapter implements AdapterSpec {
    private static int counterA;
    /**
     * Key handed to CharShuffle.shuffle and mixed into each char by decrypt.
     */
    private static long key = -8207500574170918738L;
    private static int counterB = 1;

    @Override
    public final String getName() {
        // Example: counterB starts at 1, so step is 30, which is even, and the else branch runs
        // with counterA set to 30.
        int step = counterB + 29;
        counterA = step % 128;
        String s;
        if (step % 2 != 0) {
            s = decrypt("")
                    .intern();
            try {
                int trap = 33 / 0;
            } catch (Throwable t) {
                throw t;
            }
        } else {
            s = decrypt("")
                    .intern();
        }
        int nextStep = counterB + 29;
        counterA = nextStep % 128;
        int nextParity = nextStep % 2;
        return s;
    }

    @Override
    public final Class getAdapterClass() {
        // First steps counterB from counterA, then steps counterA from the new counterB.
        int step = counterA + 99;
        counterB = step % 128;
        int parity = step % 2;
        Class<MediaBrixService> clazz = MediaBrixService.class;
        int nextStep = counterB + 111;
        counterA = nextStep % 128;
        if (nextStep % 2 != 0) {
            try {
                ((MediaBrixAdapter) null).superHashCode();
                return clazz;
            } catch (Throwable t) {
                throw t;
            }
        }
        return clazz;
    }

    @Override
    public final AdCredentials getConfig() {
        // Both steps start from counterB, so the second assignment replaces the first. Only
        // (counterB + 111) % 128 remains in counterA.
        int step = counterB + 15;
        counterA = step % 128;
        int parity = step % 2;
        int nextStep = counterB + 111;
        counterA = nextStep % 128;
        int nextParity = nextStep % 2;
        // Returns null on every path. Only the counters change.
        return null;
    }

    @Override
    public final ScriptFunctionHost createTracker(IAgent agent) {
        // Returns null whatever the parity.
        int step = counterB + 101;
        counterA = step % 128;
        if (step % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable t) {
                throw t;
            }
        }
        return null;
    }

    @Override
    public final String getSdkName() {
        // Ends with null on both branches, after stepping counterA and then counterB.
        int step = counterB + 75;
        counterA = step % 128;
        int parity = step % 2;
        int nextStep = counterA + 117;
        counterB = nextStep % 128;
        if (nextStep % 2 == 0) {
            try {
                ((MediaBrixAdapter) null).superHashCode();
                return null;
            } catch (Throwable t) {
                throw t;
            }
        }
        return null;
    }

    private static String decrypt(String s) {
        // Null or empty input returns "" before any counter changes.
        if (s == null || s.isEmpty()) return "";
        Object source = s;
        // s is non-null past the guard, so both branches replace source with its char array.
        if (s != null) {
            int step = counterA + 85;
            counterB = step % 128;
            if (step % 2 == 0) {
                source = s.toCharArray();
                try {
                    ((MediaBrixAdapter) null).superHashCode();
                } catch (Throwable t) {
                    throw t;
                }
            } else {
                source = s.toCharArray();
            }
        }
        char[] chars = (char[]) source;
        // Takes the array that CharShuffle.shuffle builds from key and the chars. Everything below
        // works on that array.
        char[] shuffle = CharShuffle.shuffle(key, chars);
        // The first four chars seed the XOR of the rest
        for (int i = 4; i < shuffle.length; i++) {
            int loopStep = counterB + 107;
            counterA = loopStep % 128;
            int loopParity = loopStep % 2;
            // Example: at i = 5 the char is XORed with shuffle[1] and 1 * key. At i = 4 the key
            // term is 0. Indices 0..3 are never changed, and the char cast keeps the low 16 bits
            // of the long.
            shuffle[i] = (char) (int) (shuffle[i] ^ shuffle[i % 4] ^ (i - 4) * key);
        }
        // The four seed chars are not included in the result.
        String result = new String(shuffle, 4, shuffle.length - 4);
        int endStep = counterB + 47;
        counterA = endStep % 128;
        if (endStep % 2 != 0) {
            try {
                ((MediaBrixAdapter) null).superHashCode();
                return result;
            } catch (Throwable t) {
                throw t;
            }
        }
        return result;
    }

    /**
     * Calls Object.hashCode directly and skips any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
