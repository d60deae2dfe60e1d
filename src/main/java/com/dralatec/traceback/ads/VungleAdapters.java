/*
 * Supplies three AdapterSpec implementations, each tying one Vungle SDK class to a tracker factory
 * from Adapters and to a ByteTableDecoder configuration. In each adapter, the display name, SDK
 * name, config strings and tracker label all come from that class's own private string decoder.
 * The three classes share no state. Each keeps its own pair of static counters that its getters
 * and decoder advance, so the branch a getter takes depends on which methods of the same class ran
 * before it. createTracker hands the caller's IAgent to a new tracker object on every call.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.vungle.publisher.VunglePub;
import com.vungle.warren.VungleApiClient;

public final class VungleAdapters {

    /**
     * Binds com.vungle.warren.VungleApiClient to an ApiClientAdapter tracker, and builds its
     * strings from int arrays passed through decode.
     */
    public static final class VungleApiClientAdapter implements AdapterSpec {

        // opaque branch counters
        private static int altState = 1;
        private static int state;

        /**
         * Key material for decode. decode works on a clone, so whatever BlockCipher.apply does to
         * its table never reaches this array.
         */
        private static int[] keyTable = {};

        @Override
        public final String getName() {
            int i = state + 71;
            // Every counter update is reduced mod 128, so counters starting at 0 and 1 stay within
            // 0 to 127.
            altState = i % 128;
            int parity = i % 2;
            String name = decode(new int[]{}, 33).intern();
            int next = state + 85;
            altState = next % 128;
            if ((next % 2 == 0 ? 8 : 61) != 8) {
                return name;
            }
            int crash = 60 / 0;
            return name;
        }

        @Override
        public final Class getAdapterClass() {
            int i = altState + 47;
            state = i % 128;
            int parity = i % 2;
            int next = state + 105;
            altState = next % 128;
            int nextParity = next % 2;
            return VungleApiClient.class;
        }

        @Override
        public final ByteTableDecoder getConfig() {
            // The two decoded strings become the ByteTableDecoder constructor arguments in this
            // order, and a fresh config is built on each call.
            ByteTableDecoder config = new ByteTableDecoder(decode(new int[]{}, 22).intern(),
                    decode(new int[]{}, 3).intern());
            int i = altState + 25;
            state = i % 128;
            int parity = i % 2;
            return config;
        }

        @Override
        public final ScriptFunctionHost createTracker(IAgent agent) {
            // A new ApiClientAdapter is built per call, so separate IAgent instances never share
            // one tracker.
            Adapters.ApiClientAdapter tracker = new Adapters.ApiClientAdapter(decode(new int[]{},
                    11).intern(), agent);
            int i = altState + 13;
            state = i % 128;
            int parity = i % 2;
            return tracker;
        }

        @Override
        public final String getSdkName() {
            int i = altState + 111;
            state = i % 128;
            int[] codes;
            int length;
            // The parity of altState + 111 picks the array and output length. An odd sum takes the
            // length-73 branch and an even sum the length-6 branch; with altState at 1 the sum is
            // 112, so the length-6 branch runs.
            if ((i % 2 != 0 ? 93 : 56) != 56) {
                codes = new int[]{};
                length = 73;
            } else {
                codes = new int[]{};
                length = 6;
            }
            return decode(codes, length).intern();
        }

        // each int holds two chars; blocks of four chars are deciphered in place
        private static String decode(int[] codes, int length) {
            // Each int yields two chars, so this guard keeps new String(out, 0, length) from
            // asking for more chars than exist. For example, four ints give eight chars, so any
            // length above eight returns early.
            if (codes.length * 2 < length) return "";
            char[] block = new char[4];
            char[] out = new char[codes.length << 1];
            int[] table = keyTable.clone();
            int pos = 0;
            while ((pos < codes.length ? 23 : 28) == 23) {
                int i = altState + 95;
                state = i % 128;
                int parity = i % 2;
                // The ints at pos and pos + 1 are split into high and low 16 bits, giving four
                // chars that are deciphered together. With pos at 2, they fill out[4] through
                // out[7].
                block[0] = (char) (codes[pos] >> 16);
                block[1] = (char) codes[pos];
                int nextPos = pos + 1;
                block[2] = (char) (codes[nextPos] >> 16);
                block[3] = (char) codes[nextPos];
                BlockCipher.apply(block, table, false);
                int outPos = pos << 1;
                out[outPos] = block[0];
                out[outPos + 1] = block[1];
                out[outPos + 2] = block[2];
                out[outPos + 3] = block[3];
                pos += 2;
                int next = state + 47;
                altState = next % 128;
                int nextParity = next % 2;
            }
            // Only the first length chars are kept, and everything past that position is dropped.
            return new String(out, 0, length);
        }
    }

    /**
     * Binds VunglePub to a VideoAdapter tracker, and passes all its strings through decodeString.
     */
    public static final class VunglePubAdapter implements AdapterSpec {

        // opaque branch counters
        private static int state;
        private static int altState = 1;

        /**
         * Seed for both CharShuffle.shuffle and the per-position XOR in decodeString.
         */
        private static long key = -9130045882993130343L;

        @Override
        public final String getName() {
            int i = altState + 55;
            state = i % 128;
            String name;
            if ((i % 2 != 0 ? 1 : 0) != 0) {
                name = decodeString("").intern();
                int crash = 83 / 0;
            } else {
                name = decodeString("").intern();
            }
            return name;
        }

        @Override
        public final Class getAdapterClass() {
            int i = altState + 57;
            state = i % 128;
            Class<VunglePub> adapterClass;
            if ((i % 2 != 0 ? 99 : 23) != 23) {
                adapterClass = VunglePub.class;
                int crash = 46 / 0;
            } else {
                adapterClass = VunglePub.class;
            }
            return adapterClass;
        }

        @Override
        public final ByteTableDecoder getConfig() {
            // Both constructor arguments are decoded on every call, and a fresh ByteTableDecoder
            // is returned each time.
            ByteTableDecoder config = new ByteTableDecoder(decodeString("").intern(),
                    decodeString("").intern());
            int i = state + 97;
            altState = i % 128;
            if ((i % 2 == 0 ? 11 : 42) != 42) {
                int length = ((Object[]) null).length;
                return config;
            }
            return config;
        }

        @Override
        public final ScriptFunctionHost createTracker(IAgent agent) {
            // The decoded label and the caller's IAgent go to a new VideoAdapter on each call.
            Adapters.VideoAdapter tracker = new Adapters.VideoAdapter(decodeString("").intern(),
                    agent);
            int i = altState + 9;
            state = i % 128;
            int parity = i % 2;
            return tracker;
        }

        @Override
        public final String getSdkName() {
            int i = state + 3;
            altState = i % 128;
            String sdkName;
            if ((i % 2 == 0 ? 1 : 0) != 0) {
                sdkName = decodeString("").intern();
                int length = ((Object[]) null).length;
            } else {
                sdkName = decodeString("").intern();
            }
            int next = altState + 7;
            state = next % 128;
            int nextParity = next % 2;
            return sdkName;
        }

        private static String decodeString(String input) {
            // Null or empty input returns at once, before key or the counters are touched.
            if (input == null || input.isEmpty()) return "";
            Object source = input;
            int i = altState + 73;
            state = i % 128;
            convert: {
                if (i % 2 != 0) {
                    int length = ((Object[]) null).length;
                    int marker = input != null ? 28 : 89;
                    if (marker != 28) {
                        break convert;
                    }
                } else if ((input != null ? 0 : 1) != 0) {
                    break convert;
                }
                int inner = altState + 43;
                state = inner % 128;
                int innerParity = inner % 2;
                // The array form is needed because the shuffle call below casts its argument to
                // char[].
                source = input.toCharArray();
            }
            char[] chars = CharShuffle.shuffle(key, (char[]) source);
            int next = state + 3;
            altState = next % 128;
            int nextParity = next % 2;

            // From index 4 on, each char is XORed with one of the first four chars and with (pos -
            // 4) * key narrowed to 16 bits. The loop never writes indices 0 to 3, so chars[pos %
            // 4] always reads unchanged values; for pos 6 the mask is chars[2] ^ (2 * key).
            for (int pos = 4; (pos < chars.length ? 0 : 1) != 1; pos++) {
                chars[pos] = (char) (chars[pos] ^ chars[pos % 4] ^ (pos - 4) * key);
            }

            // The four leading chars serve only as mask material and are left out, so a seven-char
            // shuffled array yields a three-char string.
            return new String(chars, 4, chars.length - 4);
        }
    }

    /**
     * Binds the network-package VungleApiClient to a NetworkAdapter tracker, and passes all its
     * strings through decodeWith.
     */
    public static final class VungleNetworkClientAdapter implements AdapterSpec {

        // opaque branch counters
        private static int altState = 1;
        private static int state;

        /**
         * Subtracted from every table lookup in decodeWith to give the output char.
         */
        private static int charOffset = 261;
        private static char[] charTable = {};
        /**
         * decodeWith tests useBytes first, so while it is true the char and int-array paths are
         * never reached. When it is false, useChars picks chars over codes.
         */
        private static boolean useChars = true;
        private static boolean useBytes = true;

        @Override
        public final String getName() {
            int i = state + 33;
            altState = i % 128;
            // An odd state + 33 gives shift 127 and an even one gives shift 8. With state at 0 the
            // sum is 33, so 127 is used.
            return decodeWith(null, (i % 2 == 0 ? 1 : 0) != 1 ? 127 : 8, null,
                    "")
                    .intern();
        }

        @Override
        public final Class getAdapterClass() {
            int i = altState + 53;
            state = i % 128;
            Class<com.vungle.warren.network.VungleApiClient> adapterClass;
            if ((i % 2 != 0 ? 85 : 13) != 13) {
                adapterClass = com.vungle.warren.network.VungleApiClient.class;
                int crash = 66 / 0;
            } else {
                adapterClass = com.vungle.warren.network.VungleApiClient.class;
            }
            return adapterClass;
        }

        @Override
        public final ByteTableDecoder getConfig() {
            ByteTableDecoder config = new ByteTableDecoder(
                    decodeWith(null, 127, null, "").intern(),
                    decodeWith(null, 127, null, "").intern()
            );
            int i = altState + 85;
            state = i % 128;
            int parity = i % 2;
            return config;
        }

        @Override
        public final ScriptFunctionHost createTracker(IAgent agent) {
            Adapters.NetworkAdapter tracker = new Adapters.NetworkAdapter(
                    decodeWith(null, 127, null, "").intern(),
                    agent
            );
            int i = altState + 37;
            state = i % 128;
            if ((i % 2 != 0 ? 35 : 26) != 26) {
                ((VungleNetworkClientAdapter) null).superHashCode();
                return tracker;
            }
            return tracker;
        }

        @Override
        public final String getSdkName() {
            int i = state + 117;
            altState = i % 128;
            // This is the reverse test to getName: an even state + 117 gives shift 8 and an odd
            // one gives 127. With state at 0 the sum is 117, giving 127.
            String sdkName = decodeWith(null, (i % 2 == 0 ? 1 : 0) != 0 ? 8 : 127, null, "")
                    .intern();
            int next = altState + 57;
            state = next % 128;
            int nextParity = next % 2;
            return sdkName;
        }

        // reads the source backwards and maps each value through the char table
        private static String decodeWith(String chars, int shift, int[] codes, String bytes) {
            // An empty bytes argument returns at once, whatever chars and codes hold.
            if (bytes != null && bytes.isEmpty()) return "";
            try {
                Object byteSource = bytes;
                Object charSource = chars;
                int i = state + 121;
                altState = i % 128;
                if (i % 2 == 0) {
                    ((VungleNetworkClientAdapter) null).superHashCode();
                    if (bytes != null) {
                        byteSource = bytes.getBytes("");
                    }
                } else if (bytes != null) {
                    byteSource = bytes.getBytes("");
                }
                byte[] byteData = (byte[]) byteSource;
                char[] charData = (char[]) ((chars != null ? 62 : 90) == 62 ? chars.toCharArray() : charSource);
                char[] table = charTable;
                int offset = charOffset;
                boolean bytesMode = useBytes;
                int pos = 0;
                // Every mode reads its source from the last element to the first, so out[0] comes
                // from the final element.
                if (bytesMode) {
                    int length = byteData.length;
                    char[] out = new char[length];
                    for (; pos < length; pos++) {
                        int next = altState + 9;
                        state = next % 128;
                        int nextParity = next % 2;
                        // Bytes are signed, so adding shift 127 maps values -128 to 127 onto table
                        // indices 0 to 254. For byte 5, the output is table[132] - charOffset.
                        out[pos] = (char) (table[byteData[length - 1 - pos] + shift] - offset);
                    }
                    return new String(out);
                }
                if ((useChars ? 41 : 12) != 12) {
                    int length = charData.length;
                    char[] out = new char[length];
                    while (pos < length) {
                        // The char and int paths subtract shift instead of adding it.
                        out[pos] = (char) (table[charData[length - 1 - pos] - shift] - offset);
                        pos++;
                        int next = state + 111;
                        altState = next % 128;
                        int nextParity = next % 2;
                    }
                    return new String(out);
                }
                int length = codes.length;
                char[] out = new char[length];
                for (; pos < length; pos++) {
                    int next = state + 117;
                    altState = next % 128;
                    int nextParity = next % 2;
                    out[pos] = (char) (table[codes[length - 1 - pos] - shift] - offset);
                }
                return new String(out);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * The unchecked cast to T lets a checked Throwable escape a method that declares none. The
         * method never returns; callers write throw rethrow(...) only so the compiler sees that
         * branch end.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
