/*
 * Runs subclass work so that nothing thrown escapes the thread. run() calls safeRun() and sends
 * any Throwable to onThrowableCaught, whose default reports it through StackLogger and Logger with
 * the concrete class name in each message. A failure inside the handler is swallowed as well.
 * Message text comes from decode, which deciphers two chars at a time with BlockDecipher and the
 * four static keys.
 */
package com.dralatec.traceback;

import com.dralatec.traceback.ads.BlockDecipher;
import com.dralatec.traceback.ads.Logger;
import com.dralatec.traceback.ads.StackLogger;

public abstract class SafeRunnable implements Runnable {
    /**
     * Subclasses put their work here; checked exceptions are allowed because run() catches every
     * Throwable, errors included.
     */
    public abstract void safeRun() throws Exception;

    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Throwable e) {
            // A second try keeps a failure in the handler from escaping run().
            try {
                onThrowableCaught(e);
            } catch (Throwable ignore) {}
        }
    }

    /**
     * Overridable hook; the default makes three logging calls, each naming getClass().getName() so
     * the failing subclass is identified.
     */
    public void onThrowableCaught(Throwable e) {
        StackLogger.logStackError(decode("").intern(),
                decode("").intern() + getClass().getName(),
                decode("").intern() + getClass().getName() + decode("").intern(), e);

        Logger.errorSilent(decode("").intern(),
                decode("").intern() + getClass().getName());

        Logger.errorIfEnabled(decode("").intern(), decode("").intern(), e);
    }

    /**
     * Declared in this order but passed to decipherBlock as key1, key2, key3, key4.
     */
    private static char key2 = 0xe0c3;
    private static char key1 = 0xb75f;
    private static char key3 = 0x0d20;
    private static char key4 = 0x57f9;

    // Deciphers the input two chars at a time; the first decoded char holds the length of the result.
    private static String decode(String obscured) {
        // Null or empty input returns an empty string without touching the cipher.
        if (obscured == null || obscured.isEmpty()) return "";
        char[] data;
        if (obscured == null) data = null;
        else data = ((String)obscured).toCharArray();
        final char[] source = data;
        final char[] output = new char[source.length];
        final char[] block = new char[2];
        boolean done; int i = 0;
        char[] decoded = output;
        while (true) {
            done = false;
            if (i >= source.length) done = true;
            if (done) break;
            char[] chars = block;
            int firstIndex = 0;
            char[] input = source;
            int offset = i;
            // Assumes an even-length input: for an odd length the read at i + 1 goes past the end.
            chars[firstIndex] = input[offset];
            int next = i + 1;
            chars[1] = input[next];
            BlockDecipher.decipherBlock(block, key1, key2, key3, key4);
            decoded[offset] = block[0];
            decoded[next] = block[1];
            i += 2;
        }
        // The first deciphered char is the length. For example, six deciphered chars with
        // decoded[0] equal to 3 give chars 1 to 3, and the last two are dropped. A length above
        // decoded.length - 1 makes the String constructor throw.
        int length = decoded[0];
        String res = new String(decoded, 1, length);
        return res;
    }
}
