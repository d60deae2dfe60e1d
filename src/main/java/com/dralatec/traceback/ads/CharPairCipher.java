package com.dralatec.traceback.ads;

/**
 * Stand-in for a string-decoder helper whose code is not in this tree. It decodes nothing:
 * the hidden strings stay stripped (see README, "Hidden strings").
 */
final class CharPairCipher {
    private CharPairCipher() {
    }

    static void decrypt(char[] pair, char k1, char k2, char k3, char k4) {
    }
}
