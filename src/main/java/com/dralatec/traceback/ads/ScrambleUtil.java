/*
 * Mixes two four-element char arrays in place, rewriting one slot of each, chosen by step modulo
 * 4, using a fixed multiplier.
 */
package com.dralatec.traceback.ads;

public final class ScrambleUtil {

    public static void mix(char[] x, char[] y, int step) {
        final char b = (char) 32718;
        final int ab = x[step % 4] * b;

        final char c = y[(step + 2) % 4];
        final char cd = (char) ((ab + c) % 0xFFFF);

        final char d = x[(step + 3) % 4];
        y[(step + 3) % 4] = (char) ((d * b + c) / 0xFFFF);
        x[(step + 3) % 4] = cd;
    }
}
