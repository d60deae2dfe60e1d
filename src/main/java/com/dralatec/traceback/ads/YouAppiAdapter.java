/*
 * Declares the YouAPPi class as a trackable SDK, but only getName and getAdapterClass produce
 * usable values, with the name decoded from a string using key. getConfig, createTracker and
 * getSdkName yield null whenever they return, so callers must handle null from all three.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.youappi.sdk.YouAPPi;

/**
 * YouAppi Ads SDK Adapter.
 */
public final class YouAppiAdapter implements AdapterSpec {

    /**
     * Seed for CharShuffle.shuffle and for the per-position XOR in decode.
     */
    private static long key = 7000488744572630845L;

    // opaque branch counters
    private static int state;
    private static int altState = 1;

    @Override
    public final String getName() {
        int i = state + 119;
        altState = i % 128;
        int parity = i % 2;
        String name = decode("").intern();
        int next = altState + 5;
        state = next % 128;
        int nextParity = next % 2;
        return name;
    }

    @Override
    public final Class getAdapterClass() {
        int i = altState + 101;
        state = i % 128;
        int parity = i % 2;
        // Only the class literal is returned, and the counters are advanced around it.
        Class<YouAPPi> adapterClass = YouAPPi.class;
        int next = altState + 77;
        state = next % 128;
        int nextParity = next % 2;
        return adapterClass;
    }

    // config
    @Override
    public final ByteTableDecoder getConfig() {
        int i = state + 123;
        altState = i % 128;
        if ((i % 2 == 0 ? 49 : 3) == 49) {
            int length = ((Object[]) null).length;
        }
        int next = altState + 11;
        state = next % 128;
        int nextParity = next % 2;
        // NOT SUPPORTED
        return null;
    }

    @Override
    public final ScriptFunctionHost createTracker(IAgent agent) {
        int i = state + 107;
        altState = i % 128;
        if ((i % 2 == 0 ? 55 : 81) != 81) {
            ((YouAppiAdapter) null).superHashCode();
        }
        int next = altState + 61;
        state = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            // not supported
            return null;
        }
        int length = ((Object[]) null).length;
        return null;
    }

    @Override
    public final String getSdkName() {
        int i = altState + 37;
        state = i % 128;
        if ((i % 2 != 0 ? 0 : 1) == 0) {
            int crash = 10 / 0;
        }
        return null;
    }

    private static String decode(String input) {
        // Null or empty input returns at once, without touching key.
        if (input == null || input.isEmpty()) return "";
        Object source = input;
        if ((input != null ? 0 : 1) == 0) {
            int i = altState + 99;
            state = i % 128;
            int parity = i % 2;
            source = input.toCharArray();
        }
        char[] chars = CharShuffle.shuffle(key, (char[]) source);

        // Chars from index 4 on are XORed with chars[pos % 4] and with the low 16 bits of (pos -
        // 4) * key. The four leading chars are then dropped, so a ten-char shuffled array gives
        // six chars.
        for (int pos = 4; pos < chars.length; pos++) {
            chars[pos] = (char) (chars[pos] ^ chars[pos % 4] ^ (pos - 4) * key);
            int next = altState + 45;
            state = next % 128;
            int nextParity = next % 2;
        }

        return new String(chars, 4, chars.length - 4);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
