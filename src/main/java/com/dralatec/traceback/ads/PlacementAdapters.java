/*
 * Groups two HyprMX adapters behind AdapterSpec: OfferAdapter reports the Offer class and builds a
 * HyprMxOfferBridge, while HyprmxAdapter reports PlacementType and builds a HyprMxAdBridge. Each
 * nested class keeps its own static table, pair of counters and private decode, and rebuilds every
 * name and config string through that decode on each call. The counter pairs are written from each
 * other modulo 128, and in some getters their parity picks between two sets of decode arguments,
 * so which string comes back depends on how many calls came before.
 */
package com.dralatec.traceback.ads;

import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.placement.PlacementType;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.HyprMxBaseBridge.HyprMxAdBridge;
import com.dralatec.traceback.ads.HyprMxBaseBridge.HyprMxOfferBridge;

public final class PlacementAdapters {

    public static final class OfferAdapter implements AdapterSpec {
        /**
         * decode copies params[1] characters starting at params[0] from this table; arraycopy
         * throws if the slice runs past its end, and sneakyThrow passes that on unwrapped.
         */
        private static char[] jmpDelta = {};
        /**
         * jmpTarget and cycleCount are always assigned a non-negative sum modulo 128, so both stay
         * in 0..127.
         */
        private static int jmpTarget = 1;
        private static int cycleCount;

        @Override
        public final String getName() {
            int next = cycleCount + 125;
            jmpTarget = next % 128;
            int parity = next % 2;
            String name = decode(false, "", new int[]{}).intern();
            int next2 = cycleCount + 85;
            jmpTarget = next2 % 128;
            int parity2 = next2 % 2;
            return name;
        }

        @Override
        public final Class getAdapterClass() {
            int next = cycleCount + 109;
            jmpTarget = next % 128;
            int parity = next % 2;
            boolean odd = false;
            Class cls = Offer.class;
            if (parity != 0) {
                odd = true;
            }
            if (!odd) {
                try {
                    ((OfferAdapter) null).superHashCode();
                } catch (Throwable error) {
                    throw error;
                }
            }
            return cls;
        }

        @Override
        public final ByteTableDecoder getConfig() {
            // Both parts are decoded on each call, so every call builds a new ByteTableDecoder.
            ByteTableDecoder byteTableDecoder = new ByteTableDecoder(decode(false, "", new int[]{}).intern(), decode(false, "", new int[]{}).intern());
            int next = jmpTarget + 39;
            cycleCount = next % 128;
            int parity = next % 2;
            return byteTableDecoder;
        }

        @Override
        public final ScriptFunctionHost createTracker(IAgent target) {
            HyprMxOfferBridge hyprMxOfferBridge = new HyprMxOfferBridge(decode(false, "", new int[]{}).intern(), target);
            int next = jmpTarget + 45;
            cycleCount = next % 128;
            int parity = next % 2;
            return hyprMxOfferBridge;
        }

        @Override
        public final String getSdkName() {
            int next = jmpTarget + 19;
            cycleCount = next % 128;
            // With jmpTarget 1, next is 20, which is even, so c is 31 and the unreversed decode
            // runs; an odd next gives '4' and selects the reversed decode.
            char c = next % 2 == 0 ? (char) 31 : '4';
            return c != '4' ? decode(false, "", new int[]{}).intern() : decode(true, "", new int[]{}).intern();
        }

        // Decodes a slice of the table using bit flags, rotation, reversal and a shift.
        private static String decode(boolean reverse, String str, int[] params) {
            // Fewer than four params yields an empty string; the four are read as start, count,
            // shift and rotation in that order.
            if (params.length < 4) return "";
            try {
                byte[] bits = null;
                if (str != null) {
                    int next = jmpTarget + 81;
                    cycleCount = next % 128;
                    if (next % 2 != 0) {
                        bits = str.getBytes("");
                        try {
                            ((OfferAdapter) null).superHashCode();
                        } catch (Throwable error) {
                            throw error;
                        }
                    } else {
                        bits = str.getBytes("");
                    }
                }
                int start = params[0];
                int count = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = jmpDelta;
                char[] source = new char[count];
                System.arraycopy(table, start, source, 0, count);
                char[] decoded;
                // Without bits the copied slice is used as is; with them each output is twice the
                // source char, plus the flag, minus the previous output.
                if (bits != null) {
                    decoded = new char[count];
                    int next2 = cycleCount + 31;
                    jmpTarget = next2 % 128;
                    int parity = next2 % 2;
                    char previous = 0;
                    for (int i = 0; i < count; i++) {
                        // Only a byte equal to 1 adds one. Example: sources 50 and 60 with bytes 1
                        // and 0 give 100 + 1 - 0 = 101, then 120 - 101 = 19.
                        if ((bits[i] == 1 ? (char) '0' : ')') != ')') {
                            decoded[i] = (char) (((source[i] << 1) + 1) - previous);
                        } else {
                            decoded[i] = (char) ((source[i] << 1) - previous);
                        }
                        previous = decoded[i];
                    }
                } else {
                    decoded = source;
                }
                // A left rotation by the rotation count: count 5 and rotation 2 turn "abcde" into
                // "cdeab".
                if (rotation > 0) {
                    char[] temp = new char[count];
                    System.arraycopy(decoded, 0, temp, 0, count);
                    int split = count - rotation;
                    System.arraycopy(temp, 0, decoded, split, rotation);
                    System.arraycopy(temp, rotation, decoded, 0, split);
                }
                // A full reversal of the rotated array into a fresh array of the same length.
                if (reverse) {
                    int i = 0;
                    char[] reversed = new char[count];
                    while (i < count) {
                        reversed[i] = decoded[(count - i) - 1];
                        i++;
                        int next3 = jmpTarget + 33;
                        cycleCount = next3 % 128;
                        int parity3 = next3 % 2;
                    }
                    decoded = reversed;
                }
                // The shift comes last, after rotation and reversal, and subtracts params[2] from
                // each char; a zero or negative shift is skipped.
                if (shift > 0) {
                    for (int i = 0; i < count; i++) {
                        decoded[i] = (char) (decoded[i] - params[2]);
                    }
                }
                return new String(decoded);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original throwable is thrown as it is;
            // the RuntimeException return type only lets callers write throw sneakyThrow(...).
            throw (T) thrown;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    public static final class HyprmxAdapter implements AdapterSpec {
        /**
         * decode reads characters offset through offset + length - 1 from this table.
         */
        private static char[] goodSample = {};
        private static int lastSignal = 1;
        /**
         * decode multiplies this by the character index; the long product wraps on overflow, and
         * only its low 16 bits survive the char cast.
         */
        private static long memSize = 8215434014152691142L;
        private static int runningState;

        @Override
        public final String getName() {
            int next = lastSignal + 47;
            runningState = next % 128;
            char c = next % 2 != 0 ? 'R' : 'N';
            // With lastSignal 1, next is 48, which is even, so c is 'N' and the 46-character slice
            // at offset 0 is decoded; an odd next picks 36 characters at offset 1.
            String name = c != 'N' ? decode(1, '\0', 36).intern() : decode(0, '\0', 46).intern();
            int next2 = lastSignal + 11;
            runningState = next2 % 128;
            int parity = next2 % 2;
            return name;
        }

        @Override
        public final Class getAdapterClass() {
            int next = runningState + 35;
            lastSignal = next % 128;
            Class cls = PlacementType.class;
            if (next % 2 == 0) {
                try {
                    Object[] array = null;
                    int length = array.length;
                } catch (Throwable error) {
                    throw error;
                }
            }
            return cls;
        }

        @Override
        public final ByteTableDecoder getConfig() {
            // Both parts are decoded again on each call; they read separate slices of the table
            // with different char arguments.
            ByteTableDecoder byteTableDecoder = new ByteTableDecoder(decode(46, '\ub1ba', 20).intern(), decode(66, '\0', 3).intern());
            int next = lastSignal + 15;
            runningState = next % 128;
            int parity = next % 2;
            boolean odd = true;
            if (parity == 0) {
                odd = false;
            }
            if (odd) {
                try {
                    int quotient = 93 / 0;
                } catch (Throwable error) {
                    throw error;
                }
            }
            return byteTableDecoder;
        }

        @Override
        public final ScriptFunctionHost createTracker(IAgent target) {
            // The bridge is keyed by its own decoded slice and bound to the given agent.
            HyprMxAdBridge hyprMxAdBridge = new HyprMxAdBridge(decode(69, '\0', 8).intern(), target);
            int next = lastSignal + 85;
            runningState = next % 128;
            int parity = next % 2;
            return hyprMxAdBridge;
        }

        @Override
        public final String getSdkName() {
            int next = runningState + 19;
            lastSignal = next % 128;
            int parity = next % 2;
            String sdkName = decode(77, '\u8add', 6).intern();
            int next2 = runningState + 101;
            lastSignal = next2 % 128;
            int parity2 = next2 % 2;
            return sdkName;
        }

        // Decodes characters from the table with the long key and the salt.
        private static String decode(int offset, char n, int length) {
            // A null table, or a slice that would run past the table's end, returns an empty
            // string.
            if (goodSample == null || offset + length > goodSample.length) return "";
            char[] plain = new char[length];
            for (int i = 0; i < length; i++) {
                int next = lastSignal + 105;
                runningState = next % 128;
                int parity = next % 2;
                // At index 0 the key term is 0 times memSize, so the first character is the table
                // character XOR the char argument alone.
                plain[i] = (char) (int) (goodSample[offset + i] ^ i * memSize ^ n);
            }
            String res = new String(plain);
            int next2 = runningState + 23;
            lastSignal = next2 % 128;
            int parity2 = next2 % 2;
            return res;
        }
    }
}
