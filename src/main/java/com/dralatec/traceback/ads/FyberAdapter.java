/*
 * Adapts the Fyber SDK to AdapterSpec by returning the Fyber class, strings built by decode, a
 * ByteTableDecoder made of two decoded strings, or a FyberBridge bound to the given agent. Each
 * string is rebuilt on every call by decode, which shifts each character, rotates the array and
 * optionally reverses it. Two static counters, position and index, are written from each other
 * plus a constant modulo 128 on every call. Their parity picks the path some methods take, and
 * inside decode it changes whether the first reversed slot is filled, so output can depend on how
 * many calls came before.
 */
package com.dralatec.traceback.ads;

import com.fyber.Fyber;
import com.dralatec.traceback.IAgent;

public final class FyberAdapter implements AdapterSpec {
    /**
     * position and index are only ever assigned values taken modulo 128 of a non-negative sum, so
     * both stay in 0..127.
     */
    private static int position = 1;
    /**
     * Subtracted from every character in decode after the offset is added; nothing in this class
     * reassigns it.
     */
    private static int xorKey = 161;
    private static int index;

    @Override
    public final String getName() {
        int next = index + 35;
        position = next % 128;
        int parity = next % 2;
        // The rotation here equals the length (15 of 15), so the rotate step moves every character
        // back to its own slot and only the shift applies.
        String name = decode(false, 15, 15, 257, "").intern();
        int next2 = position + 47;
        index = next2 % 128;
        boolean odd = true;
        if (next2 % 2 == 0) {
            odd = false;
        }
        if (odd) {
            try {
                Object[] array = null;
                int length = array.length;
            } catch (Throwable error) {
                throw error;
            }
        }
        return name;
    }

    @Override
    public final Class getAdapterClass() {
        int next = position + 43;
        index = next % 128;
        int parity = next % 2;
        Class<Fyber> cls = Fyber.class;
        int next2 = position + 21;
        index = next2 % 128;
        boolean odd = true;
        if (next2 % 2 == 0) {
            odd = false;
        }
        if (odd) {
            try {
                int quotient = 43 / 0;
                return cls;
            } catch (Throwable error) {
                throw error;
            }
        } else {
            return cls;
        }
    }

    @Override
    public final ByteTableDecoder getConfig() {
        // Both parts are decoded again on each call, so every call hands back a new
        // ByteTableDecoder.
        ByteTableDecoder byteTableDecoder = new ByteTableDecoder(decode(true, 13, 16, 265, "").intern(), decode(false, 2, 3, 208, "").intern());
        int next = position + 25;
        index = next % 128;
        int parity = next % 2;
        boolean odd = false;
        if (parity != 0) {
            odd = true;
        }
        if (odd) {
            try {
                int quotient = 7 / 0;
            } catch (Throwable error) {
                throw error;
            }
        }
        return byteTableDecoder;
    }

    @Override
    public final ScriptFunctionHost createTracker(IAgent agent) {
        // decode is called with the same arguments getSdkName uses, so the bridge is keyed by that
        // SDK name string.
        FyberBridge fyberBridge = new FyberBridge(decode(true, 4, 5, 268, "").intern(), agent);
        int next = index + 123;
        position = next % 128;
        int parity = next % 2;
        return fyberBridge;
    }

    @Override
    public final String getSdkName() {
        int next = index + 13;
        position = next % 128;
        int parity = next % 2;
        String sdkName = decode(true, 4, 5, 268, "").intern();
        int next2 = index + 77;
        position = next2 % 128;
        boolean even = true;
        if (next2 % 2 != 0) {
            even = false;
        }
        if (even) {
            try {
                Object[] array = null;
                int length = array.length;
            } catch (Throwable error) {
                throw error;
            }
        }
        return sdkName;
    }

    // Shifts each character, rotates the result and optionally reverses it.
    private static String decode(boolean reverse, int rotateShift, int length, int offset, String cipher) {
        // A null cipher or one shorter than length returns an empty string before any counter is
        // touched; a longer cipher is cut to its first length characters.
        if (cipher == null || cipher.length() < length) return "";
        char[] chars = null;
        if (cipher != null) {
            chars = cipher.toCharArray();
        }
        char[] rotated = new char[length];
        for (int i = 0; i < length; i++) {
            int next = index + 81;
            position = next % 128;
            int parity = next % 2;
            // Example: with an offset of 10 and a key of 3, 'a' (97) becomes 104, 'h'; the char
            // casts wrap sums above 65535 and results below 0.
            rotated[i] = (char) (chars[i] + offset);
            rotated[i] = (char) (rotated[i] - xorKey);
        }
        // This is a left rotation by rotateShift: length 5 and shift 2 give split 3, so "abcde"
        // becomes "cdeab".
        if (rotateShift > 0) {
            int next2 = index + 69;
            position = next2 % 128;
            int parity2 = next2 % 2;
            char[] temp = new char[length];
            System.arraycopy(rotated, 0, temp, 0, length);
            int split = length - rotateShift;
            System.arraycopy(temp, 0, rotated, split, rotateShift);
            System.arraycopy(temp, rotateShift, rotated, 0, split);
        }
        // With an odd counter, "abcd" becomes "dcba"; with an even one slot 0 stays '\0' and the
        // rest still mirror, giving '\0' followed by "cba".
        if (reverse) {
            int next3 = index + 1;
            position = next3 % 128;
            char[] reversed = new char[length];
            int start = 0;
            // An even counter leaves the first slot unset.
            if (next3 % 2 == 0) {
                start = 1;
            }
            for (int m = start; m < length; m++) {
                reversed[m] = rotated[(length - m) - 1];
            }
            rotated = reversed;
        }
        return new String(rotated);
    }
}
