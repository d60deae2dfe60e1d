/*
 * Waits for the SDK to hold either a certain key in its Long-valued map or a non-null Callback
 * field, and then runs DelayedSendRunnable inline. Otherwise it posts itself again after 15
 * seconds while retries remain, and once they run out it falls back to sender.scanMethods, which
 * fetches the data over HTTP. The package-private final fields are read directly by
 * DelayedSendRunnable.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;
import com.tenjin.android.TenjinSDK;

final class RetryReferrerRunnable extends SafeRunnable {
    private static char firstKey = '\u97be';
    private static char secondKey = '\ue888';
    private static char thirdKey = '\ufef9';
    private static char fourthKey = '\u2de8';
    final TenjinReferrerSender sender;
    final TenjinSDK sdk;
    final ReferrerTracker tracker;
    final String prefValue;
    /**
     * Allows three checks in all: the first run and two reposts bring the count from 2 to 0, and
     * the third failed check goes to scanMethods.
     */
    private int retriesLeft = 2;

    RetryReferrerRunnable(TenjinReferrerSender tenjinReferrerSender, TenjinSDK tenjinSDK, ReferrerTracker tracker2, String prefValue) {
        this.sender = tenjinReferrerSender;
        this.sdk = tenjinSDK;
        this.tracker = tracker2;
        this.prefValue = prefValue;
    }

    @Override
    public final void safeRun() throws Exception {
        if (this.sender.hasLongEntry(this.sdk) || this.sender.hasCallbackField(this.sdk)) {
            Logger.debugMessage(decodeText("").intern(), decodeText("").intern());
            // Calling run() directly keeps the work on the current thread, and DelayedSendRunnable
            // then reposts itself as needed.
            new DelayedSendRunnable(this).run();
        } else if (this.retriesLeft > 0) {
            Logger.debugMessage(decodeText("").intern(), decodeText("").intern());
            this.retriesLeft--;
            this.sender.handler.postDelayed(this, 15000);
        } else {
            Logger.debugMessage(decodeText("").intern(), decodeText("").intern());
            this.sender.scanMethods(this.sdk, this.tracker, this.prefValue);
        }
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
        // The text is read in pairs of chars, so an odd length would read past the end of the
        // array.
        while (i < ciphertext.length) {
            block[0] = ciphertext[i];
            block[1] = ciphertext[i + 1];
            BlockDecipher.decipherBlock(block, firstKey, secondKey, thirdKey, fourthKey);
            plaintext[i] = block[0];
            plaintext[i + 1] = block[1];
            i += 2;
        }
        // The first deciphered char gives the length of the result, which starts at index 1.
        return new String(plaintext, 1, plaintext[0]);
    }
}
