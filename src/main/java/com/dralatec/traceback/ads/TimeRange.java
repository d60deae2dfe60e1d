/*
 * Holds a width, a height and a start and end time, and nests HeyzapAdapter, the AdapterSpec for
 * the Heyzap SDK. TimeRange sets its values only in a constructor and returns them through
 * getters; the no-argument form leaves every field at zero. HeyzapAdapter keeps a static table, a
 * long key and two counters written modulo 128. Its getters rebuild their strings through decode
 * on each call, and counter parity picks between two sets of decode arguments, so the result
 * depends on how many calls came before.
 */
package com.dralatec.traceback.ads;

import com.heyzap.sdk.ads.HeyzapAds;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.HeyzapAdsBridge.HeyzapInneractiveBridge;

public final class TimeRange {
    private int width;
    private int height;
    private long startTime;
    private long endTime;

    public TimeRange() {
    }

    /**
     * No check ties endTime to startTime or keeps width and height positive; values are stored
     * exactly as given.
     */
    public TimeRange(int width, int height, long startTime, long endTime) {
        this.width = width;
        this.height = height;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public static final class HeyzapAdapter implements AdapterSpec {
        private static char[] shortCode = {};
        private static int lastSignal = 1;
        /**
         * decode multiplies this by the character index; overflow wraps and the char cast keeps
         * only the low 16 bits.
         */
        private static long locationId = 7591000891806953402L;
        /**
         * moveMethod and lastSignal are both assigned sums modulo 128; in this class only
         * lastSignal is ever written.
         */
        private static int moveMethod;

        @Override
        public final String getName() {
            int next = moveMethod + 97;
            lastSignal = next % 128;
            // With moveMethod 0, next is 97, which is odd, so the 28-character slice at offset 0
            // is decoded; an even next picks 43 characters at offset 1.
            return (next % 2 == 0 ? decode(1, '\u7ea5', 43) : decode(0, '\u7ea5', 28)).intern();
        }

        @Override
        public final Class getAdapterClass() {
            int next = moveMethod + 1;
            lastSignal = next % 128;
            Class cls = HeyzapAds.class;
            if (next % 2 == 0) {
                try {
                    Object[] array = null;
                    int length = array.length;
                } catch (Throwable error) {
                    throw error;
                }
            }
            int next2 = moveMethod + 59;
            lastSignal = next2 % 128;
            int parity = next2 % 2;
            return cls;
        }

        @Override
        public final ByteTableDecoder getConfig() {
            // Both parts are decoded on each call into a new ByteTableDecoder; the second part
            // uses a nonzero char argument.
            ByteTableDecoder byteTableDecoder = new ByteTableDecoder(decode(28, '\0', 22).intern(), decode(50, '\u8641', 3).intern());
            int next = moveMethod + 117;
            lastSignal = next % 128;
            int parity = next % 2;
            return byteTableDecoder;
        }

        @Override
        public final ScriptFunctionHost createTracker(IAgent target) {
            boolean even = false;
            // The bridge is keyed by a decoded 10-character slice and bound to the given agent.
            HeyzapInneractiveBridge heyzapInneractiveBridge = new HeyzapInneractiveBridge(decode(53, '\0', 10).intern(), target);
            int next = moveMethod + 125;
            lastSignal = next % 128;
            if (next % 2 == 0) {
                even = true;
            }
            if (even) {
                try {
                    Object[] array = null;
                    int length = array.length;
                } catch (Throwable error) {
                    throw error;
                }
            }
            return heyzapInneractiveBridge;
        }

        @Override
        public final String getSdkName() {
            int next = moveMethod + 103;
            lastSignal = next % 128;
            char c = next % 2 == 0 ? (char) 25 : 31;
            // With moveMethod 0, next is 103, which is odd, so c is 31 and the 6-character slice
            // at offset 63 is used; an even next gives 25 and the slice at offset 36.
            String sdkName = c != 25 ? decode(63, '\0', 6).intern() : decode(36, '\0', 10).intern();
            int next2 = moveMethod + 107;
            lastSignal = next2 % 128;
            if (next2 % 2 != 0) {
                return sdkName;
            }
            try {
                Object[] array = null;
                int length = array.length;
                return sdkName;
            } catch (Throwable error) {
                throw error;
            }
        }

        // Decodes characters from the table with the long key and the salt.
        private static String decode(int offset, char salt, int length) {
            // A null table, or a slice that would run past its end, returns an empty string.
            if (shortCode == null || offset + length > shortCode.length) return "";
            int next = moveMethod + 59;
            lastSignal = next % 128;
            int parity = next % 2;
            char[] temp = new char[length];
            int i = 0;
            // The branch tests moveMethod, which nothing in the loop changes, so every iteration
            // takes the same branch.
            while (i < length) {
                int next2 = moveMethod + 57;
                lastSignal = next2 % 128;
                if (next2 % 2 == 0) {
                    temp[i] = (char) (int) ((shortCode[offset / i] & i * locationId) * salt);
                    i += 127;
                    continue;
                }
                // With moveMethod 0, 57 is odd and this path runs; at index 0 the key term is 0,
                // so the first char is the table char XOR the salt.
                temp[i] = (char) (int) (shortCode[offset + i] ^ i * locationId ^ salt);
                i++;
            }
            return new String(temp);
        }
    }
}
