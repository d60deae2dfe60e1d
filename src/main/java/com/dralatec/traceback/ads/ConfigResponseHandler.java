/*
 * Handles the stored value that ConfigRequestTask fetched and turns it into a tracked event. A
 * null or empty result marks a fresh environment, and in that case a value is written back to the
 * same store asynchronously. RequestBuilder then builds a payload from the optional observed key,
 * the core's network, ads and config state, package info, the context and the fresh flag, and the
 * event tracker sends it. Pending events are flushed afterward only when the task asked for it.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

final class ConfigResponseHandler implements KeevaStore.StringCallback {

    private static char[] charTable = {};

    private ConfigRequestTask owner;

    ConfigResponseHandler(final ConfigRequestTask task) {
        owner = task;
    }

    @Override
    public final void onResult(final String response) {
        boolean freshEnvironment = TextUtils.isEmpty(response);
        if (freshEnvironment) {
            DralatecTracebackImpl.getKeevaStore(owner.core).putNonEncryptedValueAsync(
                    decodeString(true, "", new int[]{}).intern(),
                    decodeString(true, "", new int[]{}).intern());
        }

        String observedKey = null;
        if (owner.useValue) {
            // When useValue is false the observed key stays null; when it is true, a null value is
            // replaced by a decoded default.
            observedKey = (owner.value != null) ? owner.value : decodeString(false, "", new int[]{}).intern();
        }
        DralatecTracebackImpl.getEventTracker(owner.core).sendEvent(decodeString(false, "", new int[]{}).intern(), RequestBuilder.buildPayload(observedKey,
                DralatecTracebackImpl.getNetworkManager(owner.core),
                DralatecTracebackImpl.getAdsManager(owner.core),
                new PackageInfoReader(DralatecTracebackImpl.getContext(owner.core)),
                DralatecTracebackImpl.getContext(owner.core),
                freshEnvironment,
                DralatecTracebackImpl.getConfigState(owner.core)));

        if (owner.flushAfter) {
            DralatecTracebackImpl.getEventTracker(owner.core).sendPendingEvents();
        }
    }

    // Decodes an obfuscated string constant taken from the character table.
    private static String decodeString(boolean reverse, String s, int[] params) {
        if (params.length < 4) return "";
        byte[] bytes;
        try {
            bytes = s != null ? s.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            // sneakyThrow rethrows the checked exception without a throws clause; the outer throw
            // is never reached because sneakyThrow always throws.
            throw sneakyThrow(e);
        }
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] chars = new char[length];
        System.arraycopy(charTable, offset, chars, 0, length);
        char[] decoded;
        if (bytes != null) {
            decoded = new char[length];
            char previous = '\0';
            for (int i = 0; i < length; i++) {
                // Each output character is twice the table character minus the previous output
                // character, plus one when the matching byte is 1.
                if (bytes[i] == 1) {
                    decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                } else {
                    decoded[i] = (char) ((chars[i] << 1) - previous);
                }
                previous = decoded[i];
            }
        } else {
            decoded = chars;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            // This is a left rotation: with length 5 and rotation 2, split is 3, so copy[2..4]
            // moves to the front and copy[0..1] moves to the end.
            int split = length - rotation;
            System.arraycopy(copy, 0, decoded, split, rotation);
            System.arraycopy(copy, rotation, decoded, 0, split);
        }
        char[] result;
        if (reverse) {
            result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = decoded[length - i - 1];
            }
        } else {
            result = decoded;
        }
        if (shift > 0) {
            for (int i = 0; i < length; i++) {
                result[i] -= shift;
            }
        }
        return new String(result);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
