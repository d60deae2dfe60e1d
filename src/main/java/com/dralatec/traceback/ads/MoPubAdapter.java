/*
 * Implements AdapterSpec for MoPub. The name, SDK name, both credential parts and the
 * MoPubEventBridge tracker's name are produced by decrypt, and getAdapterClass returns
 * MoPub.class. index and counter are step counters shared by all methods, each set to a sum modulo
 * 128. decrypt passes the input's chars through CharShuffle.shuffle with key, XOR-mixes each char
 * after the first four with one of those four and a multiple of key, then drops the four.
 */
package com.dralatec.traceback.ads;

import com.mopub.common.MoPub;
import com.dralatec.traceback.IAgent;

public final class MoPubAdapter implements AdapterSpec {
    /**
     * Key passed to CharShuffle.shuffle and multiplied by position in decrypt's XOR.
     */
    private static long key = -484902420097585833L;
    /**
     * index starts at 1 and counter at 0. All later values fall within 0..127.
     */
    private static int index = 1;
    private static int counter;

    @Override
    public final String getName() {
        // Example: counter 0 gives step 107, so index becomes 107. nextStep is then 136, counter
        // becomes 8, and the even value returns name directly.
        int step = counter + 107;
        index = step % 128;
        int parity = step % 2;
        String name = decrypt("").intern();
        int nextStep = index + 29;
        counter = nextStep % 128;
        if (nextStep % 2 == 0) {
            return name;
        }
        try {
            int trap = 36 / 0;
            return name;
        } catch (Throwable t) {
            throw t;
        }
    }

    @Override
    public final Class getAdapterClass() {
        int step = index + 75;
        counter = step % 128;
        int parity = step % 2;
        // Both counter steps happen around this constant, and the class returned never depends on
        // them.
        Class<MoPub> clazz = MoPub.class;
        int nextStep = counter + 83;
        index = nextStep % 128;
        int nextParity = nextStep % 2;
        return clazz;
    }

    @Override
    public final AdCredentials getConfig() {
        // Both credential parts are interned, so repeated calls share the same String instances.
        AdCredentials adCredentials = new AdCredentials(decrypt("").intern(), decrypt("").intern());
        int step = counter + 117;
        index = step % 128;
        int parity = step % 2;
        return adCredentials;
    }

    @Override
    public final ScriptFunctionHost createTracker(IAgent agent) {
        // The tracker receives the decrypted name and the caller's agent.
        MoPubEventBridge tracker = new MoPubEventBridge(decrypt("").intern(), agent);
        int step = counter + 73;
        index = step % 128;
        int parity = step % 2;
        return tracker;
    }

    @Override
    public final String getSdkName() {
        int step = index + 27;
        counter = step % 128;
        String s;
        if (step % 2 != 0) {
            s = decrypt("").intern();
            try {
                ((MoPubAdapter) null).superHashCode();
            } catch (Throwable t) {
                throw t;
            }
        } else {
            s = decrypt("").intern();
        }
        int nextStep = index + 87;
        counter = nextStep % 128;
        if (nextStep % 2 != 0) {
            try {
                ((MoPubAdapter) null).superHashCode();
                return s;
            } catch (Throwable t) {
                throw t;
            }
        }
        return s;
    }

    private static String decrypt(String s) {
        // Null or empty input returns "" before index changes.
        if (s == null || s.isEmpty()) return "";
        Object source = s;
        int step = counter + 69;
        index = step % 128;
        // On either parity, source ends up as s's char array, because s is non-null past the
        // guard.
        if (step % 2 == 0) {
            boolean present;
            try {
                ((MoPubAdapter) null).superHashCode();
                present = s != null;
            } catch (Throwable t) {
                throw t;
            }
            if (present) {
                source = s.toCharArray();
            }
        } else if (s != null) {
            source = s.toCharArray();
        }
        char[] chars = (char[]) source;
        // All further decoding works on the array CharShuffle.shuffle returns for key.
        char[] shuffle = CharShuffle.shuffle(key, chars);
        int nextStep = counter + 79;
        index = nextStep % 128;
        int nextParity = nextStep % 2;
        // The first four chars seed the XOR of the rest
        for (int i = 4; i < shuffle.length; i++) {
            // Example: at i = 6 the char is XORed with shuffle[2] and 2 * key. The char cast keeps
            // the low 16 bits.
            shuffle[i] = (char) (int) (shuffle[i] ^ shuffle[i % 4] ^ (i - 4) * key);
        }
        // The result excludes the four seed chars at indices 0..3.
        return new String(shuffle, 4, shuffle.length - 4);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
