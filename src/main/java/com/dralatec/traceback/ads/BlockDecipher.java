package com.dralatec.traceback.ads;

public final class BlockDecipher {

    // Stand-in for a decipher helper whose code is not in this tree: it decodes nothing.
    static void decipher(char[] pair, char firstKey, char secondKey, char thirdKey, char fourthKey) {
    }

    public static void decipherBlock(char[] var, char firstKey, char secondKey, char thirdKey, char fourthKey) {
        char sum = 0xE370;
        for (int round = 0; round < 16; round++) {
            var[1] -= ((var[0] << 4) + thirdKey) ^ (var[0] + sum) ^ ((var[0] >>> 5) + fourthKey);
            var[0] -= ((var[1] + sum) ^ ((var[1] << 4) + firstKey)) ^ ((var[1] >>> 5) + secondKey);
            sum -= 0x9E37;
        }
    }

}
