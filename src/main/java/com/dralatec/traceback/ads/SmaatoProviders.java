/*
 * Groups two AdapterSpec providers for the Smaato SDKs: SmaatoSdkProvider, tied to the SmaatoSdk
 * core class, and SmaatoBannerProvider, tied to the banner Values class. Each provider decodes its
 * name, its credential pair and its SDK name with its own private decodeString. When a tracker is
 * requested, each wraps a decoded key and the caller's IAgent in its adapter, SmaatoSdkAdapter or
 * SmaatoBannerAdapter. The nested classes keep separate static counters and char tables, so state
 * is shared within one provider but not between them. Both send decoding failures through rethrow,
 * so callers see the original exception unwrapped.
 */
package com.dralatec.traceback.ads;

import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.soma.bannerutilities.constant.Values;
import com.dralatec.traceback.IAgent;

public final class SmaatoProviders {
    /**
     * Provider whose decoder slices encodedChars using a four-value parameter array, then applies
     * differencing, rotation, reversal and shift in that order.
     */
    public final static class SmaatoSdkProvider implements AdapterSpec {
        // opaque counters; they only steer the dummy branches
        private static int flowCounter = 1;
        private static int flowState = 0;
        /**
         * Source table for decodeString; each call copies params[1] chars starting at index
         * params[0].
         */
        private static char[] encodedChars = {

        };

        @Override
        public final String getName() {
            int step = flowCounter + 17;
            flowState = step % 128;
            // The reverse flag comes from counter parity. An odd step picks 59, which differs from
            // 15, so the name is decoded reversed; an even step picks 15 and decodes forward.
            return decodeString((step % 2 != 0 ? 59 : 15) != 15, "", new int[]{}).intern();
        }

        @Override
        public final Class getAdapterClass() {
            int step = flowCounter + 99;
            flowState = step % 128;
            boolean odd = step % 2 != 0;
            Class cls = SmaatoSdk.class;
            if (odd) {
                try {
                    int i = 52 / 0;
                } catch (Throwable error) {
                    throw error;
                }
            }
            return cls;
        }

        @Override
        public final AdCredentials getConfig() {
            // The two credential halves use the same parameters and differ only in the reverse
            // flag: the first is decoded forward, the second reversed.
            AdCredentials adCredentials = new AdCredentials(decodeString(false, "", new int[]{}).intern(), decodeString(true, "", new int[]{}).intern());
            int step = flowCounter + 11;
            flowState = step % 128;
            if ((step % 2 != 0 ? '.' : '=') != '.') {
                return adCredentials;
            }
            try {
                int i = 64 / 0;
                return adCredentials;
            } catch (Throwable error) {
                throw error;
            }
        }

        @Override
        public final NetworkBridge createTracker(IAgent iAgent) {
            // The tracker receives a decoded key plus the caller's IAgent and takes no other state
            // from this provider.
            SmaatoSdkAdapter smaatoSdkAdapter = new SmaatoSdkAdapter(decodeString(false, "", new int[]{}).intern(), iAgent);
            int step = flowCounter + 61;
            flowState = step % 128;
            int i = step % 2;
            return smaatoSdkAdapter;
        }

        @Override
        public final String getSdkName() {
            int step = flowCounter + 93;
            flowState = step % 128;
            int i = step % 2;
            String intern = decodeString(false, "", new int[]{}).intern();
            int nextStep = flowCounter + 27;
            flowState = nextStep % 128;
            char marker = nextStep % 2 != 0 ? '%' : 26;
            if (marker != 26) {
                try {
                    Object obj = null;
                    obj.hashCode();
                } catch (Throwable error) {
                    throw error;
                }
            }
            return intern;
        }

        // params: start, length, shift, rotation
        private static String decodeString(boolean reverse, String str, int[] params) {
            // With fewer than four params there is no slice to locate, so an empty string is
            // returned; entries beyond the fourth are ignored.
            if (params.length < 4) return "";
            try {
                Object obj = str;
                int step = flowCounter + 75;
                flowState = step % 128;
                if (step % 2 != 0) {
                    try {
                        int i = 61 / 0;
                    } catch (Throwable error) {
                        throw error;
                    }
                    if (str != null) {
                        obj = str.getBytes("");
                    }
                } else if (str != null) {
                    obj = str.getBytes("");
                }
                // bits is null only when str is null. In that case the copied chunk is used as it
                // is and the differencing step is skipped.
                byte[] bits = (byte[]) obj;
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = encodedChars;
                char[] chunk = new char[length];
                // start + length must fit within encodedChars, otherwise arraycopy throws
                // IndexOutOfBoundsException, which rethrow passes on.
                System.arraycopy(source, start, chunk, 0, length);
                char[] decoded;
                if (bits != null) {
                    decoded = new char[length];
                    char previous = '\0';
                    for (int i = 0; i < length; i++) {
                        int loopStep = flowState + 105;
                        flowCounter = loopStep % 128;
                        int parity = loopStep % 2;
                        // bits must hold at least length entries. A byte of 1 adds one to the
                        // char, and any other value adds nothing.
                        if (bits[i] == 1) {
                            int branchStep = flowCounter + 13;
                            flowState = branchStep % 128;
                            int branchParity = branchStep % 2;
                            // Each char is twice the stored value, plus the bit, minus the
                            // previously decoded char. Example: chunk {5, 7} with bits {1, 0}
                            // gives 11 - 0 = 11, then 14 - 11 = 3.
                            decoded[i] = (char) (((chunk[i] << 1) + 1) - previous);
                        } else {
                            decoded[i] = (char) ((chunk[i] << 1) - previous);
                            int branchStep = flowState + 35;
                            flowCounter = branchStep % 128;
                            int branchParity = branchStep % 2;
                        }
                        previous = decoded[i];
                    }
                } else {
                    decoded = chunk;
                }
                // Rotates left by rotation positions: with length 5 and rotation 2, abcde becomes
                // cdeab. rotation must not exceed length.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    System.arraycopy(copy, 0, decoded, length - rotation, rotation);
                    System.arraycopy(copy, rotation, decoded, 0, length - rotation);
                }
                // Reversal runs after rotation, and the order matters: abcde rotated by 2 and then
                // reversed gives baedc.
                if (reverse) {
                    int reverseStep = flowState + 23;
                    flowCounter = reverseStep % 128;
                    int parity = reverseStep % 2;
                    char[] reversed = new char[length];
                    for (int i = 0; i < length; i++) {
                        reversed[i] = decoded[(length - i) - 1];
                    }
                    decoded = reversed;
                }
                // The shift is subtracted last, from every char, so shift 3 turns d into a. A zero
                // or negative shift leaves the chars unchanged.
                if (shift > 0) {
                    for (int i = 0; i < length; i++) {
                        decoded[i] = (char) (decoded[i] - params[2]);
                        int shiftStep = flowState + 101;
                        flowCounter = shiftStep % 128;
                        int parity = shiftStep % 2;
                    }
                }
                return new String(decoded);
            } catch (Throwable error) {
                // Checked exceptions such as UnsupportedEncodingException from getBytes leave
                // through rethrow without being wrapped.
                throw rethrow(error);
            }
        }

        // rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast lets a caller write throw rethrow(e) while the original
            // Throwable, checked or not, propagates unchanged. The declared RuntimeException
            // return value is never produced.
            throw (T) thrown;
        }
    }


    /**
     * Provider whose decoder reads its input back to front and looks up each value in
     * encodedChars, moved by an offset and reduced by charOffset.
     */
    public final static class SmaatoBannerProvider implements AdapterSpec {
        // opaque counters; they only steer the dummy branches
        private static int flowCounter = 1;
        private static int flowState = 0;
        private static boolean useCharInput = true;
        private static char[] encodedChars = {

        };
        /**
         * Subtracted from every char looked up in the table; 284 - 17 gives 267.
         */
        private static int charOffset = 284 - 17;
        /**
         * While this stays true, decodeString takes the byte path and never consults useCharInput.
         */
        private static boolean useByteInput = true;

        @Override
        public final String getName() {
            int step = flowState + 51;
            flowCounter = step % 128;
            boolean z = step % 2 == 0;
            int offset = 127;
            if (z) {
                offset = 121;
            }
            // Counter parity chooses the table offset: an even step uses 121 and an odd step uses
            // 127, so the same input maps to different table slots.
            return decodeString(null, offset, null, "").intern();
        }

        @Override
        public final Class getAdapterClass() {
            int step = flowState + 69;
            flowCounter = step % 128;
            boolean z = step % 2 != 0;
            Class cls = Values.class;
            if (!z) {
                try {
                    int i = 96 / 0;
                } catch (Throwable error) {
                    throw error;
                }
            }
            int nextStep = flowState + 91;
            flowCounter = nextStep % 128;
            int i2 = nextStep % 2;
            return cls;
        }

        @Override
        public final AdCredentials getConfig() {
            // Both credential halves are decoded with identical arguments, so they produce the
            // same interned string.
            AdCredentials adCredentials = new AdCredentials(decodeString(null, 127, null, "").intern(), decodeString(null, 127, null, "").intern());
            int step = flowCounter + 101;
            flowState = step % 128;
            int i = step % 2;
            return adCredentials;
        }

        @Override
        public final NetworkBridge createTracker(IAgent iAgent) {
            // The adapter gets the key decoded at offset 127 together with the caller's IAgent.
            SmaatoBannerAdapter smaatoBannerAdapter = new SmaatoBannerAdapter(decodeString(null, 127, null, "").intern(), iAgent);
            int step = flowState + 25;
            flowCounter = step % 128;
            boolean z = step % 2 == 0;
            int i = 50;
            if (z) {
                i = 13;
            }
            if (i == 50) {
                return smaatoBannerAdapter;
            }
            try {
                Object obj = null;
                obj.hashCode();
                return smaatoBannerAdapter;
            } catch (Throwable error) {
                throw error;
            }
        }

        @Override
        public final String getSdkName() {
            int step = flowState + 45;
            flowCounter = step % 128;
            char marker = (char) (step % 2 == 0 ? '$' : '7');
            // The marker '$' (even step) selects offset 1, and '7' (odd step) selects offset 127.
            String intern = decodeString(null, marker != '7' ? 1 : 127, null, "").intern();
            int nextStep = flowCounter + 51;
            flowState = nextStep % 128;
            char nextMarker = nextStep % 2 != 0 ? 'A' : 3;
            if (nextMarker != 3) {
                try {
                    int i = 25 / 0;
                } catch (Throwable error) {
                    throw error;
                }
            }
            return intern;
        }

        // reads the input back to front and maps each value through encodedChars
        private static String decodeString(String str, int offset, int[] iArr, String str2) {
            // An empty str2 returns an empty string right away.
            if (str2 != null && str2.isEmpty()) return "";
            try {
                char[] chars = null;
                byte[] bytes = (byte[]) (str2 != null ? str2.getBytes("") : str2);
                if (str != null) {
                    chars = str.toCharArray();
                }
                char[] table = encodedChars;
                int base = charOffset;
                // mode is 41 when useByteInput is set and 35 otherwise; only 35 lets the char path
                // or the int-array path run.
                int mode = 35;
                if (useByteInput) {
                    mode = 41;
                }
                if (mode != 35) {
                    int length = bytes.length;
                    char[] out = new char[length];
                    for (int i = 0; i < length; i++) {
                        int step = flowCounter + 29;
                        flowState = step % 128;
                        int parity = step % 2;
                        // Bytes are read from last to first; offset is added to form the table
                        // index, then base is subtracted. Example: bytes {2, 0} with offset 127
                        // give table[127] - 267, then table[129] - 267.
                        out[i] = (char) (table[bytes[(length - 1) - i] + offset] - base);
                    }
                    return new String(out);
                } else if (useCharInput) {
                    int step = flowState + 121;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    int length2 = chars.length;
                    char[] out = new char[length2];
                    for (int i = 0; i < length2; i++) {
                        // The char path subtracts offset instead of adding it, so a char 130 with
                        // offset 127 reads table[3].
                        out[i] = (char) (table[chars[(length2 - 1) - i] - offset] - base);
                    }
                    String result = new String(out);
                    int nextStep = flowState + 111;
                    flowCounter = nextStep % 128;
                    boolean z = nextStep % 2 == 0;
                    if (!z) {
                        return result;
                    }
                    Object obj = null;
                    obj.hashCode();
                    return result;
                } else {
                    int length3 = iArr.length;
                    char[] out = new char[length3];
                    for (int i = 0; i < length3; i++) {
                        // Reached only when both flags are false. iArr must then be non-null, and
                        // each value minus offset must be a valid table index.
                        out[i] = (char) (table[iArr[(length3 - 1) - i] - offset] - base);
                    }
                    String result = new String(out);
                    int step = flowState + 69;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    return result;
                }
            } catch (Throwable error) {
                // Checked exceptions from getBytes leave through rethrow unchanged.
                throw rethrow(error);
            }
        }

        // rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Same pattern as SmaatoSdkProvider.rethrow; each nested class keeps its own private
            // copy.
            throw (T) thrown;
        }
    }

}
