package com.dralatec.traceback.ads;

public final class XorText extends Step {

    @Override
    public final ObjectValue process(ScriptContext scriptContext, ViewCache resolver) {
        final ObjectValue process = new ObjectValue(null);
        process.setMarkB();
        return process;
    }

    @Override
    public final String toString() {
        return decode("").intern();
    }

    private static final long mac = -122531330960309366L;

    private static String decode(final String str) {
        if (str == null || str.isEmpty()) return "";
        char[] chars = str != null ? str.toCharArray() : null;

        final char keyChar = chars[0];

        final char[] ret = new char[chars.length - 1];

        for (int i = 1; i < chars.length; i++) {
            // Char i is xored with i times the key and with mac, then cut to 16 bits, so the
            // output is one char shorter than the input.
            ret[i-1] = (char) (chars[i] ^ i * keyChar ^ mac);
        }

        return new String(ret);
    }
}
