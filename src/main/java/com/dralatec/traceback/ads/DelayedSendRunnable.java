/*
 * Waits for the SDK's String-valued map to contain a certain key, checking again every 5 seconds
 * on the sender's handler, and then hands a copy of that map to the sender for dispatch.
 * RetryReferrerRunnable creates it and runs it inline. Its sender, sdk, tracker and prefValue
 * fields supply everything this class uses. The private decoder builds the log strings from slices
 * of the static char table.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

final class DelayedSendRunnable extends SafeRunnable {
    static {
        charTable = new char[0];
    }

    private static char[] charTable;
    private RetryReferrerRunnable retryRunnable;

    DelayedSendRunnable(RetryReferrerRunnable retryReferrerRunnable) {
        this.retryRunnable = retryReferrerRunnable;
    }

    @Override
    public final void safeRun() {
        // The SDK's map is copied into a new HashMap, so the entry that sendWithParams adds goes
        // into the copy and not into the SDK's own map.
        HashMap params = new HashMap(this.retryRunnable.sender.getMapField(this.retryRunnable.sdk, String.class));
        if (TenjinReferrerSender.hasFieldKey(params)) {
            Logger.debugMessage(unscrambleString(false, "", new int[0]).intern(), unscrambleString(false, "", new int[0]).intern());
            // Returning here ends the polling, because the task is not posted again.
            this.retryRunnable.sender.sendWithParams(params, this.retryRunnable.tracker, this.retryRunnable.prefValue);
            return;
        }
        RetryReferrerRunnable retryReferrerRunnable = this.retryRunnable;
        // The same instance is posted again after 5000 ms, with no limit on attempts, until the
        // key appears.
        retryReferrerRunnable.sender.handler.postDelayed(this, 5000);
    }

    // Decodes an obfuscated string from charTable; params holds start, length, subtrahend and rotation.
    private static String unscrambleString(boolean reverse, String flags, int[] params) {
        // With fewer than four params, the empty string is returned before the table is read.
        if (params.length < 4) return "";
        byte[] bytes = null;
        if (flags != null) {
            bytes = flags.getBytes(StandardCharsets.ISO_8859_1);
        }
        int start = params[0];
        int length = params[1];
        int subtrahend = params[2];
        int rotation = params[3];
        char[] data = new char[length];
        // The slice is charTable[start, start + length), and arraycopy throws if that range runs
        // past the table.
        System.arraycopy(charTable, start, data, 0, length);
        char[] chars;
        if (bytes != null) {
            chars = new char[length];
            char previous = '\0';
            for (int i = 0; i < length; i++) {
                // Each output char is twice its data char minus the previous output char, plus one
                // where the flag byte is 1, so with previous 0, data 65 and flag 1 the result is
                // 131.
                if (bytes[i] == 1) {
                    chars[i] = (char) ((data[i] << 1) + 1 - previous);
                } else {
                    chars[i] = (char) ((data[i] << 1) - previous);
                }
                previous = chars[i];
            }
        } else {
            chars = data;
        }
        // Rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes "cdeab".
        if (rotation > 0) {
            char[] tempData = new char[length];
            System.arraycopy(chars, 0, tempData, 0, length);
            int part1Len = length - rotation;
            System.arraycopy(tempData, 0, chars, part1Len, rotation);
            System.arraycopy(tempData, rotation, chars, 0, part1Len);
        }
        char[] result;
        // Reversal is applied after the rotation, and the subtraction below is applied last.
        if (reverse) {
            result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = chars[length - i - 1];
            }
        } else {
            result = chars;
        }
        if (subtrahend > 0) {
            for (int i = 0; i < length; i++) {
                result[i] -= params[2];
            }
        }
        return new String(result);
    }
}
