/*
 * Posted to the main thread by TenjinReferrerSender.sendWithParams. It calls the tracker's track
 * method with a decoded event name, the params map that already carries the flag entry
 * sendWithParams added, and the stored preference value. Its decoder works like
 * RetryReferrerRunnable's but uses its own four keys.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.Map;

final class SendEventRunnable extends SafeRunnable {
    /**
     * These four keys are passed to BlockDecipher.decipherBlock for each two-char block of this
     * class's strings.
     */
    private static char firstKey = '\ua2e4';
    private static char secondKey = 'n';
    private static char thirdKey = '\uea2f';
    private static char fourthKey = '\u2738';
    private TenjinReferrerSender arguments;
    private ReferrerTracker displayName;
    private String modifiers;
    private Map params;

    SendEventRunnable(TenjinReferrerSender args, ReferrerTracker name, Map map, String mod) {
        this.arguments = args;
        this.displayName = name;
        this.params = map;
        this.modifiers = mod;
    }

    @Override
    public final void safeRun() throws Exception {
        this.displayName.track(decodeText("").intern(), this.params, this.modifiers);
    }

    // Decodes an obfuscated string two characters at a time; the first decoded char is the length.
    private static String decodeText(String text) {
        if (text == null || text.isEmpty()) return "";
        char[] ciphertext = null;
        if (text != null) {
            ciphertext = text.toCharArray();
        }
        char[] plaintext = new char[ciphertext.length];
        char[] block = new char[2];
        int i = 0;
        // Each step deciphers one two-char block in place, and an odd-length input would index
        // past the end.
        while (i < ciphertext.length) {
            block[0] = ciphertext[i];
            block[1] = ciphertext[i + 1];
            BlockDecipher.decipherBlock(block, firstKey, secondKey, thirdKey, fourthKey);
            plaintext[i] = block[0];
            plaintext[i + 1] = block[1];
            i += 2;
        }
        // The first deciphered char is the string length, and the text starts at index 1.
        return new String(plaintext, 1, plaintext[0]);
    }
}
