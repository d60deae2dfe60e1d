/*
 * Supplies an AdapterSpec for the UrlBuilder-backed SDK, where every string comes from
 * decodeString, which passes two-char blocks through BlockDecipher with four static keys.
 * createTracker and getSdkName decode the same input, so the adapter gets the label getSdkName
 * reports.
 */
package com.dralatec.traceback.ads;

import com.aerserv.sdk.utils.UrlBuilder;
import com.dralatec.traceback.IAgent;

/**
 * Adapter spec for the AerServ SDK.
 */
public final class AerServProvider implements AdapterSpec {

    /**
     * decipherBlock takes these keys in the order A, C, B, D, so swapping fields or arguments
     * changes every decoded value.
     */
    private static char xorKeyA = (char) 0xD1DF;
    private static char xorKeyB = (char) 0x7E67;
    private static char xorKeyC = (char) 0x05BA;
    private static char xorKeyD = (char) 0x1FC0;

    @Override
    public final String getName() {
        return decodeString("").intern();
    }

    @Override
    public final Class getAdapterClass() {
        return UrlBuilder.class;
    }

    @Override
    public final AdapterInfo.AdCredentials getConfig() {
        return new AdapterInfo.AdCredentials(
                decodeString("").intern(),
                decodeString("").intern()
        );
    }

    @Override
    public final ScriptFunctionHost createTracker(IAgent agent) {
        return new AerServAdapter(decodeString("").intern(), agent);
    }

    @Override
    public final String getSdkName() {
        return decodeString("").intern();
    }

    // Deciphers the input two chars at a time; the first output char holds the text length.
    private static String decodeString(String raw) {
        if (raw == null || raw.isEmpty()) return "";
        char[] in = raw != null ? raw.toCharArray() : null;
        char[] out = new char[in.length];
        char[] buf = new char[2];

        // Input is read in pairs, so its length must be even; buf is reused, so each block is
        // copied out before the next pass.
        for (int i = 0; i < in.length; i += 2) {
            buf[0] = in[i];
            buf[1] = in[i + 1];

            BlockDecipher.decipherBlock(buf, xorKeyA, xorKeyC, xorKeyB, xorKeyD);
            out[i] = buf[0];
            out[i + 1] = buf[1];
        }

        // out[0] is a length header, so with a header of 5 the result is out[1] through out[5].
        int pad = out[0];
        return new String(out, 1, pad);
    }
}
