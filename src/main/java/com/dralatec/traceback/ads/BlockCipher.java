/*
 * Runs a round-based block transform over two 32-bit halves, using per-round subkeys and four
 * 256-entry lookup tables, and writes the two resulting words to a caller-supplied array; the
 * three void block methods have empty bodies.
 */
package com.dralatec.traceback.ads;

final public class BlockCipher {
    // Stand-ins for block helpers whose code is not in this tree: they decode nothing.
    static void cipherBlock(char[] block, int[] keySchedule, boolean encrypt) {
    }

    static void process(char[] block, int[] keySchedule, boolean encrypt) {
    }

    static void apply(char[] block, int[] keySchedule, boolean encrypt) {
    }

    /**
     * Needs subkeys.length >= rounds, sBoxes with four tables of 256 entries and output of length
     * >= 2; decryption reverses subkeys in place and restores them afterwards, so callers must not
     * share the array concurrently.
     */
    public static void transformBlock(int left, int right, boolean encrypt, int rounds, int[] subkeys, int[][] sBoxes, int[] output)
    {
        // Decryption runs with the subkeys in reverse order
        if (!encrypt)
            reverseArray(subkeys);

        for (int i = 0; i < rounds; i++) {
            int tmp0 = left ^ subkeys[i];
            // The unsigned shift keeps the top index within 0..255 without a mask.
            int out = ((sBoxes[0][(tmp0 >>> 24)] + sBoxes[1][(tmp0 >>> 16) & 0xff])
                    ^ sBoxes[2][(tmp0 >>> 8) & 0xff])
                    + sBoxes[3][tmp0 & 0xff];
            left = right ^ out;
            right = tmp0;
        }

        // The last two subkeys whiten the halves after the rounds.
        int x2 = left ^ subkeys[subkeys.length - 2];
        int x3  = right ^ subkeys[subkeys.length - 1];

        if (!encrypt)
            reverseArray(subkeys);

        // The halves are written swapped.
        output[0] = x3;
        output[1] = x2;
    }

    private static void reverseArray(int[] values)
    {
        for (int i = 0; i < values.length / 2; i++) {
            int tmp = values[i];
            values[i] = values[values.length - i - 1];
            values[values.length - i - 1] = tmp;
        }
    }
}
