/*
 * Implements AdapterSpec for the Chartboost SDK. It reports a display name, an SDK name and a
 * credentials pair, all produced by decodeString, returns the Chartboost class as the adapter
 * class, and builds a ChartboostAdLoader bound to the given IAgent as the tracker. Each method
 * advances the two static counters, which are shared by every instance and by decodeString.
 */
package com.dralatec.traceback.ads;

import com.chartboost.sdk.Chartboost;
import com.dralatec.traceback.IAgent;

/**
 * Adapter for Chartboost ads.
 */
public final class ChartboostAdapter implements AdapterSpec {
    
    /**
     * Mixed into every decoded character by XOR in decodeString; the result is narrowed to char,
     * so only the low 16 bits of this long reach the output.
     */
    private static long xorKey = 6521145258388304897l;
    /**
     * Advanced on each call by adding a constant and reducing modulo 128, so both counters stay
     * within 0..127; their parity picks branches in several methods.
     */
    private static int opCounterA = 1;
    private static int opCounterB = 0;

    @Override
    public final String getName() {
        int i = opCounterB + 89;
        opCounterA = i % 128;
        int i1 = i % 2;
        // Interning means repeated calls hand back the same String instance.
        String name = decodeString("").intern();
        int i2 = opCounterA + 101;
        opCounterB = i2 % 128;
        if ((i2 % 2 != 0 ? (char) 0 : 1) != 0) {
            return name;
        }
        try {
            Object[] objArr = null;
            int length = objArr.length;
        } catch (Throwable th) {
            throw th;
        }
        return name;
    }

    @Override
    public final Class getAdapterClass(){
        int i = opCounterA + 43;
        opCounterB = i % 128;
        int i1 = i % 2;
        int i2 = opCounterA + 73;
        opCounterB = i2 % 128;
        int i3 = i2 % 2;
        return Chartboost.class;
    }

    @Override
    public final AdCredentials getConfig(){
        // Both credential fields are decoded and interned before the AdCredentials constructor
        // runs.
        AdCredentials credentials = new AdCredentials(
                decodeString("").intern(),
                decodeString("").intern());
        int i = opCounterB + 43;
        opCounterA = i % 128;
        if ((i % 2 == 0 ? (char) 1 : '_') != 1) {
            return credentials;
        }
        try {
            Object[] objArr = null;
            int length = objArr.length;
            return credentials;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final NetworkBridge createTracker(IAgent agent) {
        // A new loader is built on every call, keyed by a decoded, interned name and holding the
        // agent passed in.
        ChartboostAdLoader chartboostAdLoader = new ChartboostAdLoader(decodeString("").intern(), agent);
        int i = opCounterA + 65;
        opCounterB = i % 128;
        if ((i % 2 != 0 ? 1 : 'C') == 1) {
            try {
                Object[] objArr = null;
                int length = objArr.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return chartboostAdLoader;
    }

    @Override
    public final String getSdkName() {
        int i = opCounterB + 105;
        opCounterA = i % 128;
        String sdkName;
        if ((i % 2 == 0 ? '\'' : '5') != '\'') {
            // Both parity branches decode the same input, so the chosen branch does not change the
            // returned name.
            sdkName = decodeString("").intern();
        } else {
            sdkName = decodeString("").intern();
            try {
                ((ChartboostAdapter) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i1 = opCounterA + 61;
        opCounterB = i1 % 128;
        int i2 = i1 % 2;
        return sdkName;
    }


    /**
     * Decodes an obfuscated string constant; the first character is the per-string key.
     */
  private static String decodeString(String str) {
        // Null or empty input returns at once, so the key read from cArr[0] below is only reached
        // when there is at least one character.
        if (str == null || str.isEmpty()) return "";
        char[] cArr;
        if (str == null) {
            cArr = null;
        } else {
            int i = opCounterB + 71;
            opCounterA = i % 128;
            if (i % 2 == 0) {
                cArr = str.toCharArray();
                try {
                    Object[] objArr = null;
                    int length = objArr.length;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                cArr = str.toCharArray();
            }
        }
        // The first character is the per-string key c and is not copied out, so the result is one
        // character shorter than the input.
        char c = cArr[0];
        char[] cArr2 = new char[cArr.length - 1];
        int i1 = opCounterB + 91;
        opCounterA = i1 % 128;
        int i2 = i1 % 2;
        int i3 = 1;
        while (true) {
            if ((i3 < cArr.length ? 'C' : 27) == 'C') {
                int i4 = opCounterB + 61;
                opCounterA = i4 % 128;
                if (i4 % 2 == 0) {
                    cArr2[i3 - 1] = (char) (int) (cArr[i3] | i3 % c | xorKey);
                    i3 += 101;
                    continue;
                }
                // Output slot i3-1 gets input char i3 XOR (i3 times c) XOR xorKey; for example,
                // with c = 3, the char at i3 = 2 is XORed with 6 and then with xorKey.
                cArr2[i3 - 1] = (char) (int) (cArr[i3] ^ i3 * c ^ xorKey);
                i3++;
            } else {
                // Reached once i3 runs past the last input index.
                return new String(cArr2);
            }
        }
    }


}
