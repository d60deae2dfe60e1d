package com.dralatec.traceback.ads;

/**
 * Stand-in for a string-decoder helper whose code is not in this tree. It decodes nothing:
 * the hidden strings stay stripped (see README, "Hidden strings").
 */
final class CharScrambler {
    private CharScrambler() {
    }

    static char[] unscramble(long key, char[] chars) {
        return chars;
    }
}
