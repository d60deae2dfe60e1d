/*
 * Writes debug and error log entries under a category with a decoded prefix. logDebug goes through
 * Logger.infoIfEnabled. logError goes to StackLogger.reportWithJson, using the message's hex hash
 * as an identifier, with no JSON and a false flag. decodeString rebuilds text from charTable in
 * fixed steps. It copies a slice, undoes a running difference driven by the key's bits, rotates,
 * optionally reverses, and subtracts a shift.
 */
package com.dralatec.traceback.ads;

public final class TraceLogger {

    private static char[] charTable = {};

    public static void logDebug(String category, String message) {
        Logger.infoIfEnabled(decodeString(true, "", new int[]{}).intern() + category, message);
    }

    public static void logError(String category, String message, Throwable exception) {
        // A null message throws here from hashCode. The message "a" gives the identifier "61".
        StackLogger.reportWithJson(decodeString(true, "", new int[]{}).intern() + category, message,
                Integer.toHexString(message.hashCode()), exception, null, false);
    }

    // Rebuilds an encoded string from the character table
    private static String decodeString(boolean reverse, String key, int[] params) {
        // params holds offset, length, shift and rotation in that order, and shorter arrays skip
        // all decoding.
        if (params.length < 4) return "";
        try {
            byte[] bits = key != null ? key.getBytes("") : null;
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            System.arraycopy(charTable, offset, chars, 0, length);
            char[] decoded;
            if (bits != null) {
                decoded = new char[length];
                char previous = '\0';
                // Each character is doubled, plus the key bit, minus the previous decoded
                // character. For example, 50 with bit 1 after 0 gives 101, then 60 with bit 0
                // gives 120 - 101 = 19.
                for (int i = 0; i < length; i++) {
                    if (bits[i] == 1) {
                        decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        decoded[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = decoded[i];
                }
            } else {
                decoded = chars;
            }
            // Rotates left by rotation, so "abcde" with rotation 2 becomes "cdeab".
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - rotation, rotation);
                System.arraycopy(copy, rotation, decoded, 0, length - rotation);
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
        } catch (Throwable t) {
            // Any failure, including checked exceptions from getBytes, propagates unwrapped.
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
