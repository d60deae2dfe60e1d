/*
 * Starts a config report: safeRun asks the core's KeevaStore for a non-encrypted value
 * asynchronously and passes a ConfigResponseHandler, which reads this task's core, useValue, value
 * and flushAfter fields once the result arrives.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class ConfigRequestTask extends SafeRunnable {

    private static long decodeKey = 3295183575901670558L;

    /**
     * These fields are package-visible and final, so the handler reads the values fixed at
     * construction.
     */
    final DralatecTracebackImpl core;
    final boolean useValue;
    final String value;
    final boolean flushAfter;

    ConfigRequestTask(final DralatecTracebackImpl aCore,
                             boolean isValid,
                             final String aValue,
                             boolean shouldFlush) {
        core = aCore;
        useValue = isValid;
        value = aValue;
        flushAfter = shouldFlush;
    }

    @Override
    public final void safeRun() {
        DralatecTracebackImpl.getKeevaStore(core).getNonEncryptedValueAsync(decodeString("").intern(), new ConfigResponseHandler(this));
    }

    // Decodes an obfuscated string constant; the first character seeds the XOR key.
    private static String decodeString(String s) {
        if (s == null || s.isEmpty()) return "";
        char[] chars = s.toCharArray();
        char seed = chars[0];
        char[] decoded = new char[chars.length - 1];
        // The output is one character shorter than the input because index 0 only supplies the
        // seed; each later character is XORed with its index times the seed and with decodeKey.
        for (int i = 1; i < chars.length; i++) {
            decoded[i - 1] = (char) (int) (chars[i] ^ i * seed ^ decodeKey);
        }
        return new String(decoded);
    }
}
