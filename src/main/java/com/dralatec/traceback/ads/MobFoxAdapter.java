/*
 * Implements AdapterSpec for MobFox. getAdapterClass returns MobFoxReport.class, getConfig,
 * createTracker and getSdkName return null, and getName builds its string with decode. decode
 * copies a slice of the static table and rebuilds each char from twice its value minus the
 * previous output, guided by a flag byte. It then rotates the slice left, optionally reverses it,
 * and subtracts a shift. counterA and counterB are shared step counters, each updated modulo 128.
 */
package com.dralatec.traceback.ads;

import com.mobfox.sdk.logging.MobFoxReport;
import com.dralatec.traceback.IAgent;

public final class MobFoxAdapter implements AdapterSpec {
    private static int counterA;
    private static int counterB = 1;
    /**
     * Source chars for decode, addressed by params[0] as the offset and params[1] as the length.
     */
    private static char[] table = {};

    @Override
    public final String getName() {
        int step = counterB + 97;
        counterA = step % 128;
        // The parity of the step picks the reverse flag. Example: counterB 1 gives step 98, which
        // is even, so reverse is false.
        return (step % 2 != 0
                ? decode(true,
                "",
                new int[]{})
                : decode(false,
                "",
                new int[]{})).intern();
    }

    @Override
    public final Class getAdapterClass() {
        int step = counterA + 109;
        counterB = step % 128;
        Class<MobFoxReport> clazz;
        // Both branches set clazz to MobFoxReport.class. Only counterB is stepped, from counterA.
        if (step % 2 == 0) {
            clazz = MobFoxReport.class;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable t) {
                throw t;
            }
        } else {
            clazz = MobFoxReport.class;
        }
        return clazz;
    }

    @Override
    public final AdCredentials getConfig() {
        int step = counterA + 105;
        counterB = step % 128;
        if (step % 2 == 0) {
            try {
                ((MobFoxAdapter) null).superHashCode();
            } catch (Throwable t) {
                throw t;
            }
        }
        // Returns null whatever the parity.
        return null;
    }

    @Override
    public final ScriptFunctionHost createTracker(IAgent agent) {
        int step = counterA + 99;
        counterB = step % 128;
        int parity = step % 2;
        int nextStep = counterA + 107;
        counterB = nextStep % 128;
        if (nextStep % 2 == 0) {
            try {
                ((MobFoxAdapter) null).superHashCode();
                return null;
            } catch (Throwable t) {
                throw t;
            }
        }
        return null;
    }

    @Override
    public final String getSdkName() {
        int step = counterB + 89;
        counterA = step % 128;
        int parity = step % 2;
        int nextStep = counterB + 79;
        counterA = nextStep % 128;
        int nextParity = nextStep % 2;
        // Both steps start from counterB, so only (counterB + 79) % 128 remains in counterA. The
        // method then returns null.
        return null;
    }

    private static String decode(boolean reverse, String s, int[] params) {
        // params holds offset, length, shift and rotation in that order. With fewer than four
        // entries decode returns "" and leaves the counters alone.
        if (params.length < 4) return "";
        try {
            Object source = s;
            int step = counterB + 95;
            counterA = step % 128;
            int parity = step % 2;
            if (s != null) {
                int bytesStep = counterB + 35;
                counterA = bytesStep % 128;
                int bytesParity = bytesStep % 2;
                // Encodes s with the named charset. A lookup failure raises a checked exception,
                // which the final catch rethrows.
                source = s.getBytes("");
            }
            byte[] bytes = (byte[]) source;
            int position = 0;
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] sourceTable = table;
            char[] chars = new char[length];
            // The slice offset..offset+length must lie inside table, or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(sourceTable, offset, chars, 0, length);
            char[] decoded;
            if (bytes != null) {
                int decodeStep = counterA + 87;
                counterB = decodeStep % 128;
                int decodeParity = decodeStep % 2;
                decoded = new char[length];
                char previous = '\0';
                // Each char becomes twice the table char, plus 1 when its byte is 1, minus the
                // previous output. Example: table chars 3 and 5 with bytes 1 and 0 give 7, then 10
                // - 7 = 3. bytes must hold at least length entries.
                for (int i = 0; i < length; i++) {
                    int loopStep = counterA + 77;
                    counterB = loopStep % 128;
                    if (bytes[i] == 1) {
                        decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        decoded[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = decoded[i];
                }
                int endStep = counterA + 109;
                counterB = endStep % 128;
                int endParity = endStep % 2;
            } else {
                decoded = chars;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                // Rotates left by rotation. Example: length 5 and rotation 2 turn abcde into
                // cdeab, because copy[2..5] moves to the front and copy[0..2] moves to the end.
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
            }
            char[] result;
            // Reversal fills a new array, so decoded itself is not changed.
            if (reverse) {
                result = new char[length];
                int i = 0;
                while (i < length) {
                    result[i] = decoded[length - i - 1];
                    i++;
                    int loopStep = counterA + 9;
                    counterB = loopStep % 128;
                    int loopParity = loopStep % 2;
                }
            } else {
                result = decoded;
            }
            // A positive shift lowers every char by params[2]. Example: a shift of 1 turns 'b'
            // into 'a'.
            if (shift > 0) {
                for (; position < length; position++) {
                    result[position] -= params[2];
                }
            }
            return new String(result);
        } catch (Throwable t) {
            // Every failure, including the checked charset exception, is routed through
            // rethrowUnchecked, so decode needs no throws clause.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * The cast to the inferred type T is unchecked, so the original throwable is thrown unchanged.
     * The RuntimeException return type lets callers write throw rethrowUnchecked(t), although the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable cause) throws T {
        throw (T) cause;
    }

    /**
     * Calls Object.hashCode directly and skips any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
