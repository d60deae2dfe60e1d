/*
 * Supplies an AdapterSpec whose name, credential pair and SDK label are each cut by decodeString
 * from one static char table: name from 0..35, credentials from 36..51 and 52..54, label from
 * 55..59. createTracker and getSdkName decode the same slice, so the bridge gets the label
 * getSdkName reports.
 */
package com.dralatec.traceback.ads;

import com.google.android.gms.ads.MobileAds;
import com.dralatec.traceback.IAgent;

/**
 * Adapter spec for the Google Mobile Ads SDK.
 */
public final class AdMobProvider implements AdapterSpec {

    @Override
    public final String getName() {
        return decodeString(0, '\u9c7b', 36).intern();
    }

    @Override
    public final Class getAdapterClass() {
        return MobileAds.class;
    }

    @Override
    public final AdapterInfo.AdCredentials getConfig() {
        return new AdapterInfo.AdCredentials(
                decodeString(36, '\0', 16).intern(),
                decodeString(52, '\0', 3).intern()
        );
    }

    @Override
    public final ScriptFunctionHost createTracker(IAgent agent) {
        return new GoogleAdsBridge(decodeString(55, '\0', 5).intern(), agent);
    }

    @Override
    public final String getSdkName() {
        return decodeString(55, '\0', 5).intern();
    }

    // ── Obfuscation layer ─────────────────────────────────────────────

    private static char[] charTable = {};
    private static long mask = 1911207006252034449L;

    // Decodes a slice of charTable, keyed by position, mask and key.
    private static String decodeString(int offset, char key, int length) {
        // A slice that runs past the table gives an empty string instead of an index error.
        if (charTable == null || offset + length > charTable.length) return "";
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            // The mask term is i * mask as a long, so it is zero at i = 0; the char cast keeps the
            // low 16 bits of the XOR.
            long keyedMask = i * mask;
            out[i] = (char) (charTable[offset + i] ^ keyedMask ^ key);
        }
        return new String(out);
    }
}
