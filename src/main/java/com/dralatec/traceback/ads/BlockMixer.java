package com.dralatec.traceback.ads;

/**
 * Stand-in for a string-decoder helper whose code is not in this tree. It decodes nothing:
 * the hidden strings stay stripped (see README, "Hidden strings").
 */
final class BlockMixer {
    private BlockMixer() {
    }

    /**
     * Leaves key and state unchanged for every step.
     */
    static void mix(char[] key, char[] state, int step) {
    }
}
