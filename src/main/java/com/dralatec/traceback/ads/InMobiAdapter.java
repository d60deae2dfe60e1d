/*
 * Implements AdapterSpec for InMobi. Names and credentials come from decode, and the adapter class
 * is InMobiSdk. createTracker picks between two tracker types based on isSdkAvailable. That check
 * consults Prode.isEnabled and then either resolves an InMobi listener class or tries
 * Class.forName on a decoded name. decode shifts each character, rotates the array and may reverse
 * it, and all methods step the two static cursors modulo 128.
 */
package com.dralatec.traceback.ads;

import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.dralatec.traceback.IAgent;

/**
 * Adapter for InMobi ads.
 */
public final class InMobiAdapter implements AdapterSpec {
    
    private static int cursorA = 0;
    private static int cursorB = 1;
    /**
     * Subtracted from every shifted character in decode.
     */
    private static int xorKey = 101;

    @Override
    public final String getName(){
        int i = cursorB + 21;
        cursorA = i % 128;
        // The cursor's parity picks one of two argument sets for decode: odd selects the first,
        // even the second.
        String name = (i % 2 != 0 ? 'H' : '1') != '1' ? decode(true, 77, 48, 25395, "") : decode(false, 8, 24, 196, "");
        name = name.intern();
        int i1 = cursorA + 117;
        cursorB = i1 % 128;
        int i2 = i1 % 2;
        return name;
    }

    @Override
    public final Class getAdapterClass(){
        int i = cursorB + 121;
        cursorA = i % 128;
        int i1 = i % 2;
        Class<InMobiSdk> sdkClass = InMobiSdk.class;
        int i2 = cursorB + 87;
        cursorA = i2 % 128;
        int i3 = i2 % 2;
        return sdkClass;
    }

    @Override
    public final AdCredentials getConfig(){
        // Two decoded, interned strings form the credential pair, and each decode call uses its
        // own length, rotation and shift.
        AdCredentials credentials = new AdCredentials(decode(true, 8, 17, 205, "").intern(), decode(false, 2, 3, 148, "").intern());
        int i = cursorB + 31;
        cursorA = i % 128;
        if ((i % 2 != 0 ? '$' : 29) != 29) {
            try {
                int i1 = 7 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return credentials;
    }

    @Override
    public final NetworkBridge createTracker(IAgent agent) {
        int i = cursorA + 21;
        cursorB = i % 128;
        boolean available;
        if ((i % 2 == 0 ? (char) 0 : 1) != 1) {
            available = isSdkAvailable();
            try {
                int i1 = 57 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            available = isSdkAvailable();
        }
        // When isSdkAvailable is true, an InMobiAdLoaderListener is returned; otherwise an
        // InMobiAdLoader is returned. Both get the same decoded name and the agent.
        if (available) {
            InMobiAdLoaderListener listener = new InMobiAdLoaderListener(decode(false, 4, 6, 207, "").intern(), agent);
            int i1 = cursorB + 5;
            cursorA = i1 % 128;
            int i2 = i1 % 2;
            return listener;
        }
        return new InMobiAdLoader(decode(false, 4, 6, 207, "").intern(), agent);
    }

    @Override
    public final String getSdkName(){
        int i = cursorA + 117;
        cursorB = i % 128;
        // An odd cursor selects the same decode arguments that createTracker uses for its tracker
        // name.
        String sdkName = i % 2 != 0 ? decode(false, 4, 6, 207, "") : decode(true, 4, 32, 4521, "");
        sdkName = sdkName.intern();
        int i1 = cursorB + 63;
        cursorA = i1 % 128;
        if ((i1 % 2 != 0 ? (char) 0 : 4) == 4) {
            return sdkName;
        }
        try {
            Object[] objArr = null;
            int length = objArr.length;
            return sdkName;
        } catch (Throwable th) {
            throw th;
        }
    }


  /**
   * Decides whether InMobi support can be used. Any throwable from Prode.isEnabled gives false.
   * When that call reports enabled, the listener class must also resolve. Otherwise the result
   * depends on whether a class named by a decoded string can be loaded.
   */
  private static boolean isSdkAvailable() {
        int i = cursorB + 93;
        cursorA = i % 128;
        int i1 = i % 2;
        boolean enabled;
        try {
            enabled = Prode.isEnabled();
            if (i1 != 0) {
                ((InMobiAdapter) null).hashCode();
            }
        } catch (Throwable th) {
            return false;
        }
        if (enabled) {
            try {
                // Resolving the class literal fails when the listener type is missing.
                Class listenerClass = InMobiInterstitial.InterstitialAdListener2.class;
            } catch (Throwable th) {
                return false;
            }
            int i2 = cursorB + 109;
            cursorA = i2 % 128;
            int i3 = i2 % 2;
            return true;
        }
        try {
            // Class.forName loads and initializes the named class; any failure, including
            // ClassNotFoundException, leads to false.
            Class.forName(decode(false, 23, 57, 199, "").intern());
            return true;
        } catch (Throwable th) {
            return false;
        }
    }


    /**
     * Decodes an obfuscated string constant: shifts each character, rotates the result and optionally reverses it.
     */
  private static String decode(boolean z, int i, int i2, int i3, String str) {
        // Input shorter than i2 returns at once, which keeps the index loop below within cArr.
        if (str == null || str.length() < i2) return "";
        char[] cArr;
        int i4 = 0;
        if (str != null) {
            int i5 = cursorB + 63;
            cursorA = i5 % 128;
            if (!(i5 % 2 == 0)) {
                cArr = str.toCharArray();
                try {
                    int i6 = 49 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                cArr = str.toCharArray();
            }
        } else {
            cArr = null;
        }
        // Only the first i2 characters are processed; any further characters are dropped.
        char[] cArr2 = new char[i2];
        for (int i7 = 0; i7 < i2; i7++) {
            int i8 = cursorB + 47;
            cursorA = i8 % 128;
            int i9 = i8 % 2;
            // Each char is raised by i3 and then lowered by xorKey, with char arithmetic wrapping
            // modulo 65536; with i3 = 205, 'A' (65) becomes 169.
            cArr2[i7] = (char) (cArr[i7] + i3);
            cArr2[i7] = (char) (cArr2[i7] - xorKey);
            int i10 = cursorB + 69;
            cursorA = i10 % 128;
            int i11 = i10 % 2;
        }
        // A positive i rotates left by i, moving the first i chars to the end: with i2 = 6 and i =
        // 4, "abcdef" becomes "efabcd". i must not exceed i2, or the copy lengths turn negative.
        if ((i > 0 ? (char) 1 : '=') == 1) {
            int i12 = cursorA + 123;
            cursorB = i12 % 128;
            int i13 = i12 % 2;
            char[] cArr3 = new char[i2];
            // The copy is needed because rotating in place would overwrite chars before they are
            // moved.
            System.arraycopy(cArr2, 0, cArr3, 0, i2);
            int i14 = i2 - i;
            System.arraycopy(cArr3, 0, cArr2, i14, i);
            System.arraycopy(cArr3, i, cArr2, 0, i14);
        }
        // When z is set, the rotated array is reversed, so reversal always comes after rotation.
        if ((z ? '.' : '\\') == '.') {
            int i15 = cursorA + 95;
            cursorB = i15 % 128;
            int i16 = i15 % 2;
            char[] cArr4 = new char[i2];
            while (i4 < i2) {
                cArr4[i4] = cArr2[(i2 - i4) - 1];
                i4++;
            }
            cArr2 = cArr4;
        }
        return new String(cArr2);
    }


}
