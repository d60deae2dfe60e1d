/*
 * Holds two AdapterSpec implementations for two variants of one ad SDK. FyberAdapter rebuilds its
 * strings from a static char table by XOR and returns one of two InneractiveTrackers types, chosen
 * by whether isSdkAvailable can load a video-view listener type. LegacyInneractiveAdapter
 * deciphers string literals two characters at a time with CharBlockCipher and always returns a
 * LegacyTracker. Each class keeps its own static lastError and flowCounter, updated on every call
 * and held in 0..127 by the modulo.
 */
package com.dralatec.traceback.ads;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.ui.IArichMediaVideoView;
import com.dralatec.traceback.IAgent;

public final class NetworkAdapters {
    /**
     * Adapter whose getAdapterClass returns the imported InneractiveAdManager. Its tracker type
     * depends on the listener check in isSdkAvailable.
     */
    public static final class FyberAdapter implements AdapterSpec {
        // Counters driving opaque branch conditions
        private static int lastError = 1;
        private static int flowCounter;
        private static char[] encodedChars = {};
        private static long xorKey = 7494906205094239479L;

        @Override
        public final String getName() {
            int step = flowCounter + 75;
            lastError = step % 128;
            int parity = step % 2;
            String s = decodeString(0, '\u6e0b', 55).intern();
            int step2 = flowCounter + 49;
            lastError = step2 % 128;
            int parity2 = step2 % 2;
            return s;
        }

        @Override
        public final Class getAdapterClass() {
            int step = flowCounter + 27;
            lastError = step % 128;
            int parity = step % 2;
            int step2 = lastError + 9;
            flowCounter = step2 % 128;
            int parity2 = step2 % 2;
            return InneractiveAdManager.class;
        }

        @Override
        public final TextAssembler.ByteTableDecoder getConfig() {
            // Both config values are slices of the same table, at offsets 55 (25 chars) and 80 (3
            // chars), each with its own key.
            TextAssembler.ByteTableDecoder byteTableDecoder = new TextAssembler.ByteTableDecoder(decodeString(55, '\ueee7', 25).intern(), decodeString(80, '\ue9b9', 3).intern());
            int step = lastError + 17;
            flowCounter = step % 128;
            int parity = step % 2;
            return byteTableDecoder;
        }

        @Override
        public final NetworkBridge createTracker(IAgent agent) {
            int step = flowCounter + 111;
            lastError = step % 128;
            useDefault: {
                // With flowCounter at its initial 0, step is 111, which is odd, so this branch
                // runs. If the listener type loads, the result is a ListenerTracker; otherwise
                // control leaves the labeled block for the DefaultTracker below.
                if ((step % 2 == 0 ? 1 : 0) != 1) {
                    if (!isSdkAvailable()) {
                        // Leaving useDefault skips the ListenerTracker return and falls through to
                        // the DefaultTracker construction.
                        break useDefault;
                    }
                } else {
                    boolean available = isSdkAvailable();
                    try {
                        ((FyberAdapter) null).superHashCode();
                    } catch (Throwable t) {
                        throw t;
                    }
                    if (!available) {
                        break useDefault;
                    }
                }
                // Labeled from the 13-character slice at offset 83. This line is reached only when
                // isSdkAvailable returned true.
                return new InneractiveTrackers.ListenerTracker(decodeString(83, '\ufb29', 13).intern(), agent);
            }
            // Fallback tracker, labeled from the 18-character slice at offset 96.
            InneractiveTrackers.DefaultTracker tracker = new InneractiveTrackers.DefaultTracker(decodeString(96, '\ued03', 18).intern(), agent);
            int step2 = flowCounter + 81;
            lastError = step2 % 128;
            if ((step2 % 2 == 0 ? 1 : 0) != 1) {
                return tracker;
            }
            try {
                int zero = 20 / 0;
                return tracker;
            } catch (Throwable t) {
                throw t;
            }
        }

        @Override
        public final String getSdkName() {
            int step = flowCounter + 39;
            lastError = step % 128;
            int parity = step % 2;
            // A key of '\0' leaves the XOR with index * xorKey as the only change to each table
            // char.
            String s = decodeString(114, '\0', 11).intern();
            int step2 = lastError + 113;
            flowCounter = step2 % 128;
            int parity2 = step2 % 2;
            return s;
        }

        // Checks whether the video view listener type of the SDK can be resolved
        private static boolean isSdkAvailable() {
            int step = flowCounter + 97;
            lastError = step % 128;
            int parity = step % 2;
            int zero = 0;
            resolved: {
                try {
                    // When Prode.isBundled() is false, the listener type is looked up by name
                    // through Class.forName; otherwise it is loaded through the class literal.
                    // Either way, a failure to load throws inside the try.
                    if ((Prode.isBundled() ? 21 : 31) != 21) {
                        Class.forName(decodeString(125, '\0', 71).intern());
                        // A successful lookup leaves the labeled block and ends at a return of
                        // true below.
                        break resolved;
                    }
                    Class listenerClass = IArichMediaVideoView.BaseVideoViewListener.class;
                } catch (Throwable t) {
                    // Catching Throwable rather than Exception is what turns a
                    // NoClassDefFoundError from the class literal into false instead of letting it
                    // propagate.
                    return false;
                }
                int step2 = lastError + 45;
                flowCounter = step2 % 128;
                if ((step2 % 2 != 0 ? 1 : zero) != 1) {
                    return true;
                }
                try {
                    ((FyberAdapter) null).superHashCode();
                    return true;
                } catch (Throwable t) {
                    throw t;
                }
            }
            int step2 = flowCounter + 87;
            lastError = step2 % 128;
            if (step2 % 2 == 0) {
                try {
                    int divided = 19 / 0;
                    return true;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return true;
        }

        // Decodes a string from the packed character table
        private static String decodeString(int offset, char key, int length) {
            if (encodedChars == null || offset + length > encodedChars.length) return "";
            int step = flowCounter + 123;
            lastError = step % 128;
            if (step % 2 == 0) {}
            char[] chars = new char[length];
            for (int index = 0; (index < length ? 1 : 0) != 0; index++) {
                // Same scheme as the other table decoders: XOR with index * xorKey, keeping only
                // the low 16 bits, then with key.
                chars[index] = (char) (int) (encodedChars[offset + index] ^ index * xorKey ^ key);
            }
            String s = new String(chars);
            int step2 = lastError + 71;
            flowCounter = step2 % 128;
            if (step2 % 2 != 0) {
                try {
                    ((FyberAdapter) null).superHashCode();
                    return s;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return s;
        }

        /**
         * The class extends Object directly, so this returns Object's hashCode for the instance.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Adapter for the older package's InneractiveAdManager. All of its strings come from literals
     * passed through decodeString with the four static char keys.
     */
    public static final class LegacyInneractiveAdapter implements AdapterSpec {
        // Counters driving opaque branch conditions
        private static int lastError = 1;
        /**
         * decodeString passes these keys to decipherBlock in the order key0, key1, key2, key3, not
         * in declaration order.
         */
        private static char key1 = '\u71ca';
        private static char key2 = '\ub3e0';
        private static char key0 = '\u7c97';
        private static int flowCounter;
        private static char key3 = '\udd4b';

        @Override
        public final String getName() {
            int step = lastError + 91;
            flowCounter = step % 128;
            int parity = step % 2;
            String s = decodeString("")
                    .intern();
            int step2 = lastError + 17;
            flowCounter = step2 % 128;
            if ((step2 % 2 != 0 ? 0 : 1) != 1) {
                try {
                    int length = ((Object[]) null).length;
                    return s;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return s;
        }

        @Override
        public final Class getAdapterClass() {
            int step = flowCounter + 93;
            lastError = step % 128;
            int parity = step % 2;
            // Fully qualified because the simple name InneractiveAdManager is already taken by the
            // import used for FyberAdapter.
            Class<com.inneractive.api.ads.sdk.InneractiveAdManager> clazz = com.inneractive.api.ads.sdk.InneractiveAdManager.class;
            int step2 = lastError + 117;
            flowCounter = step2 % 128;
            int parity2 = step2 % 2;
            return clazz;
        }

        @Override
        public final TextAssembler.ByteTableDecoder getConfig() {
            TextAssembler.ByteTableDecoder byteTableDecoder = new TextAssembler.ByteTableDecoder(decodeString("")
                    .intern(), decodeString("").intern());
            int step = lastError + 91;
            flowCounter = step % 128;
            if ((step % 2 != 0 ? 1 : 0) != 0) {
                try {
                    int length = ((Object[]) null).length;
                    return byteTableDecoder;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return byteTableDecoder;
        }

        @Override
        public final NetworkBridge createTracker(IAgent agent) {
            // The tracker is labeled with a deciphered literal and bound to the given agent; no
            // availability check is made here.
            InneractiveTrackers.LegacyTracker tracker = new InneractiveTrackers.LegacyTracker(decodeString("")
                    .intern(), agent);
            int step = lastError + 91;
            flowCounter = step % 128;
            int parity = step % 2;
            return tracker;
        }

        @Override
        public final String getSdkName() {
            int step = lastError + 101;
            flowCounter = step % 128;
            int parity = step % 2;
            String s = decodeString("").intern();
            int step2 = flowCounter + 43;
            lastError = step2 % 128;
            if ((step2 % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int length = ((Object[]) null).length;
                    return s;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return s;
        }

        // Deciphers the input two characters at a time; the first result character holds the length
        private static String decodeString(String input) {
            // Null or empty input returns before the array is built, so the later read of
            // decoded[0] never meets an empty array.
            if (input == null || input.isEmpty()) return "";
            Object source = input;
            if ((input != null ? 1 : 0) == 1) {
                source = input.toCharArray();
                int step = flowCounter + 79;
                lastError = step % 128;
                int parity = step % 2;
            }
            char[] chars = (char[]) source;
            char[] decoded = new char[chars.length];
            char[] pair = new char[2];
            // Steps by two and reads chars[index + 1], so the input length must be even; an odd
            // length throws ArrayIndexOutOfBoundsException on the last pair.
            for (int index = 0; (index < chars.length ? 42 : 13) != 13; index += 2) {
                int step = flowCounter + 73;
                lastError = step % 128;
                int parity = step % 2;
                pair[0] = chars[index];
                int next = index + 1;
                pair[1] = chars[next];
                // decipherBlock works on pair in place, and its two results are copied back to the
                // same positions they came from.
                CharBlockCipher.decipherBlock(pair, key0, key1, key2, key3);
                decoded[index] = pair[0];
                decoded[next] = pair[1];
            }
            // The first deciphered char is the length of the text, which starts at position 1. For
            // example, a leading value of 5 returns decoded[1] through decoded[5]. A length above
            // decoded.length - 1 makes the String constructor throw IndexOutOfBoundsException.
            char length = decoded[0];
            return new String(decoded, 1, length);
        }
    }
}
