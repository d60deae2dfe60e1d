package com.dralatec.traceback.ads;

/**
 * Stand-in for a string-decoder helper whose code is not in this tree. It decodes nothing:
 * the hidden strings stay stripped (see README, "Hidden strings").
 */
final class BlockCipher2 {
    private BlockCipher2() {
    }

    /**
     * Leaves block unchanged in both directions and never reads keySchedule.
     */
    static void cipherBlock(char[] block, int[] keySchedule, boolean encrypt) {
    }
}
