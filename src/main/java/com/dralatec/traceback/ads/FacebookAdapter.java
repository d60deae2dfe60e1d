/*
 * Implements AdapterSpec for Facebook Audience Network. The names, credentials and tracker key all
 * come from decode, and getAdapterClass returns that SDK's AdSettings class. createTracker wraps
 * the agent in an AdNetworkBridge. decode is a reverse-order lookup into the static charTable,
 * with xorKey subtracted from each entry found; the two mode flags choose whether it reads str2's
 * bytes, str's chars or the int array. Every method steps the shared static counters modulo 128.
 */
package com.dralatec.traceback.ads;

import com.facebook.ads.AdSettings;
import com.dralatec.traceback.IAgent;

/**
 * Adapter for Facebook Audience Network ads.
 */
public final class FacebookAdapter implements AdapterSpec {
    
    private static int opCounterA = 1;
    private static int opCounterB = 0;

    /**
     * Lookup table used by decode; every index decode computes must fall inside this array.
     */
    private static char[] charTable = {};
    /**
     * Subtracted from each table entry that decode looks up.
     */
    private static int xorKey = 105;
    /**
     * Only consulted when reverseBytesMode is false; decode then reads the chars of str instead of
     * bytes.
     */
    private static boolean reverseCharsMode = true;

    /**
     * While true, decode reads only the bytes of str2 and ignores str and iArr.
     */
    private static boolean reverseBytesMode = true;


    @Override
    public final String getName(){
        int i = opCounterB + 21;
        opCounterA = i % 128;
        int i1 = i % 2;
        // Offset 127 is added to each byte to form the table index; str and iArr are null because
        // the byte path never reads them.
        String name = decode(null, 127, null, "").intern();
        int i2 = opCounterA + 31;
        opCounterB = i2 % 128;
        int i3 = i2 % 2;
        return name;
    }

    @Override
    public final Class getAdapterClass() {
        int i = opCounterB + 121;
        opCounterA = i % 128;
        if ((i % 2 == 0 ? '@' : '>') != '>') {
            try {
                ((FacebookAdapter) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i1 = opCounterA + 25;
        opCounterB = i1 % 128;
        int i2 = i1 % 2;
        return AdSettings.class;
    }

    @Override
    public final AdCredentials getConfig(){
        AdCredentials adCredentials = new AdCredentials(decode(null, 127, null, "").intern(),
                                                        decode(null, 127, null, "").intern());
        int i = opCounterB + 93;
        opCounterA = i % 128;
        int i1 = i % 2;
        return adCredentials;
    }

    @Override
    public final NetworkBridge createTracker(IAgent agent) {
        // A fresh bridge is created per call, keyed by a decoded, interned name and carrying the
        // given agent.
        AdNetworkBridge adNetworkBridge = new AdNetworkBridge(decode(null, 127, null, "").intern(), agent);
        int i = opCounterA + 35;
        opCounterB = i % 128;
        int i1 = i % 2;
        return adNetworkBridge;
    }

    @Override
    public final String getSdkName(){
        int i = opCounterA + 97;
        opCounterB = i % 128;
        // The offset given to decode follows the counter's parity: an odd value passes 83, an even
        // value passes 127.
        String sdkName = decode(null, (i % 2 != 0 ? '\n' : 30) != 30 ? 83 : 127, null, "").intern();
        int i1 = opCounterA + 51;
        opCounterB = i1 % 128;
        if ((i1 % 2 != 0 ? '\f' : 25) != 25) {
            try {
                ((FacebookAdapter) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return sdkName;
    }


    /**
     * Decodes an obfuscated string constant by reverse lookup in the character table.
     */
  private static String decode(String str, int i, int[] iArr, String str2) {
        // Only an empty str2 returns early; any other non-null str2 continues to the byte path.
        if (str2 != null && str2.isEmpty()) return "";
        try {
            int i1 = opCounterB + 121;
            opCounterA = i1 % 128;
            int i2 = i1 % 2;
            byte[] bytes = null;
            if (i2 == 0) {
                int hasBytes;
                try {
                    ((FacebookAdapter) null).hashCode();
                    hasBytes = str2 != null ? 1 : 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (hasBytes == 1) {
                    bytes = str2.getBytes("");
                }
            } else if ((str2 != null ? 'G' : '(') == 'G') {
                bytes = str2.getBytes("");
            }
            // str is turned into chars only when it is non-null; the byte path never reads cArr.
            char[] cArr = (str != null ? ')' : 31) != 31 ? str.toCharArray() : null;
            char[] cArr2 = charTable;
            int key = xorKey;
            if (reverseBytesMode) {
                int i3 = opCounterB + 83;
                opCounterA = i3 % 128;
                if (i3 % 2 == 0) {
                }
                int length = bytes.length;
                char[] cArr3 = new char[length];
                for (int i4 = 0; (i4 < length ? '2' : '-') != '-'; i4++) {
                    // Output is built back to front: for three bytes, output[0] uses bytes[2].
                    // Bytes are signed, so with i = 127 a byte of -1 indexes entry 126 before key
                    // is subtracted.
                    cArr3[i4] = (char) (cArr2[bytes[(length - i4) - 1] + i] - key);
                }
                return new String(cArr3);
            } else if (reverseCharsMode) {
                int i5 = opCounterB + 117;
                opCounterA = i5 % 128;
                int i6 = i5 % 2;
                int length2 = cArr.length;
                char[] cArr4 = new char[length2];
                for (int i7 = 0; i7 < length2; i7++) {
                    // Same reversal over the chars of str, but the offset is subtracted from each
                    // char instead of added.
                    cArr4[i7] = (char) (cArr2[cArr[(length2 - i7) - 1] - i] - key);
                }
                return new String(cArr4);
            } else {
                int length3 = iArr.length;
                char[] cArr5 = new char[length3];
                for (int i8 = 0; i8 < length3; i8++) {
                    int i9 = opCounterB + 85;
                    opCounterA = i9 % 128;
                    int i10 = i9 % 2;
                    // The int-array path mirrors the char path, reversing order and subtracting
                    // the offset.
                    cArr5[i8] = (char) (cArr2[iArr[(length3 - i8) - 1] - i] - key);
                }
                return new String(cArr5);
            }
        } catch (Throwable th2) {
            // Checked exceptions such as UnsupportedEncodingException from getBytes leave through
            // sneakyThrow without a throws clause; the throw keyword satisfies the compiler
            // because sneakyThrow never returns normally.
            throw sneakyThrow(th2);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so the original throwable propagates
        // unchanged.
        throw (T) thrown;
    }


}
