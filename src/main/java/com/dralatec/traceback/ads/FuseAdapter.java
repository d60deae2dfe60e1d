/*
 * Implements AdapterSpec for the Fuse mediation SDK. getName decodes its label through decode, and
 * getAdapterClass returns the FuseSDK class. getConfig, createTracker and getSdkName each return
 * null on their normal paths, so callers get no credentials, tracker or SDK name from this
 * adapter. decode uses the same reverse table lookup as the Facebook adapter, but with its own
 * table and key, and every method steps the shared counters modulo 128.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.upsight.mediation.FuseSDK;

/**
 * Adapter for the Fuse mediation SDK.
 */
public final class FuseAdapter implements AdapterSpec {
    
    private static int opCounterA = 1;
    private static int opCounterB = 0;

    private static char[] charTable = {};
    /**
     * Subtracted from each table entry that decode looks up.
     */
    private static int xorKey = 130;
    private static boolean reverseCharsMode = true;

    private static boolean reverseBytesMode = true;


    @Override
    public final String getName(){
        int i = opCounterB + 31;
        opCounterA = i % 128;
        int i1 = i % 2;
        // Offset 127, with null str and iArr, since only str2's bytes are read while
        // reverseBytesMode is set.
        String name = decode(null, 127, null, "").intern();
        int i2 = opCounterB + 61;
        opCounterA = i2 % 128;
        if ((i2 % 2 == 0 ? (char) 1 : 5) != 5) {
            try {
                ((FuseAdapter) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return name;
    }

    @Override
    public final Class getAdapterClass() {
        int i = opCounterA + 13;
        opCounterB = i % 128;
        int i1 = i % 2;
        Class<FuseSDK> sdkClass = FuseSDK.class;
        int i2 = opCounterB + 109;
        opCounterA = i2 % 128;
        int i3 = i2 % 2;
        // The counters are updated before the class is returned, but they do not change which
        // class is returned.
        return sdkClass;
    }

    @Override
    public final AdCredentials getConfig() {
        int i = opCounterB + 85;
        opCounterA = i % 128;
        int i1 = i % 2;
        int i2 = opCounterA + 81;
        opCounterB = i2 % 128;
        int i3 = i2 % 2;
        // No credentials are supplied for this network; null comes back after the counter step.
        return null;
    }

    @Override
    public final NetworkBridge createTracker(IAgent agent){
        int i = opCounterA + 47;
        opCounterB = i % 128;
        if ((i % 2 != 0 ? 'B' : 'X') != 'X') {
            try {
                ((FuseAdapter) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i1 = opCounterB + 47;
        opCounterA = i1 % 128;
        if ((i1 % 2 == 0 ? (char) 1 : 'T') != 1) {
            // No tracker is built for this network; null is returned.
            return null;
        }
        try {
            Object[] objArr = null;
            int length = objArr.length;
            return null;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    @Override
    public final String getSdkName(){
        int i = opCounterB + 11;
        opCounterA = i % 128;
        char c = i % 2 == 0 ? 'U' : '\t';
        if (c == 'U') {
            try {
                Object[] objArr = null;
                int length = objArr.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        // Returns null rather than a name.
        return null;
    }


    /**
     * Decodes an obfuscated string constant by reverse lookup in the character table.
     */
  private static String decode(String str, int i, int[] iArr, String str2) {
        if (str2 != null && str2.isEmpty()) return "";
        try {
            char[] cArr;
            // ISO-8859-1 maps each char up to 255 to exactly one byte, so the byte count matches
            // str2's length; a null str2 leaves bytes null.
            byte[] bytes = str2 != null ? str2.getBytes("ISO-8859-1") : null;
            if (str != null) {
                cArr = str.toCharArray();
            } else {
                cArr = null;
            }
            char[] cArr2 = charTable;
            int i2 = xorKey;
            if (reverseBytesMode) {
                int i3 = opCounterA + 11;
                opCounterB = i3 % 128;
                int i4 = i3 % 2;
                int length = bytes.length;
                char[] cArr3 = new char[length];
                int i5 = 0;
                while (true) {
                    if ((i5 < length ? '/' : '%') != '%') {
                        int i6 = opCounterB + 81;
                        opCounterA = i6 % 128;
                        int i7 = i6 % 2;
                        // Bytes are read from the end: for length 4, output[0] comes from
                        // bytes[3]. Each signed byte plus i indexes charTable, so byte 65 with i =
                        // 127 looks up entry 192, and i2 is then subtracted from that entry.
                        cArr3[i5] = (char) (cArr2[bytes[(length - i5) - 1] + i] - i2);
                        i5++;
                    } else {
                        return new String(cArr3);
                    }
                }
            } else if (reverseCharsMode) {
                int length2 = cArr.length;
                char[] cArr4 = new char[length2];
                int i8 = 0;
                while (true) {
                    if ((i8 < length2 ? '(' : 21) != 21) {
                        // The char path subtracts offset i from each char instead of adding it,
                        // while keeping the same reversal.
                        cArr4[i8] = (char) (cArr2[cArr[(length2 - i8) - 1] - i] - i2);
                        i8++;
                    } else {
                        return new String(cArr4);
                    }
                }
            } else {
                int length3 = iArr.length;
                char[] cArr5 = new char[length3];
                for (int i9 = 0; i9 < length3; i9++) {
                    // The int-array path uses the same reversal and subtraction as the char path.
                    cArr5[i9] = (char) (cArr2[iArr[(length3 - i9) - 1] - i] - i2);
                }
                return new String(cArr5);
            }
        } catch (Throwable th) {
            // Checked exceptions, such as an unsupported charset from getBytes, are rethrown
            // through sneakyThrow without being declared.
            throw sneakyThrow(th);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable be thrown as is.
        throw (T) thrown;
    }


}
