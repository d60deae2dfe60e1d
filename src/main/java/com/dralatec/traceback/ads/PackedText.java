package com.dralatec.traceback.ads;

public final class PackedText extends Step {

    @Override
    public final ObjectValue process(ScriptContext scriptContext, ViewCache resolver) {
        final ObjectValue process = new ObjectValue(null);
        process.setMarkA();
        return process;
    }

    @Override
    public final String toString() {
        String decStr = decode( new int[] {}, 6).intern();
        return decStr;
    }

    private static int[] TABLE = new int[]{
    };

    /**
     * Returns empty text when the buffer holds fewer than bufLength chars, at two per int;
     * otherwise only the first bufLength decoded chars are kept.
     */
    private static String decode(final int[] buf, final int bufLength) {
        if (buf.length * 2 < bufLength) return "";
        final char[] cipher = new char[4];
        final char[] result = new char[buf.length << 1];
        final int[] table = TABLE.clone();

        // Each int gives its high and low 16 bits as two chars, so 0x00410042 gives 0x0041 then
        // 0x0042 before ciphering; buf needs an even length because each block takes four chars.
        for (int i = 0; i < buf.length; i += 2) {
            cipher[0] = (char) (buf[i] >> 16);
            cipher[1] = (char) (buf[i]);
            cipher[2] = (char) (buf[i + 1] >> 16);
            cipher[3] = (char) (buf[i + 1]);
            BlockCipher.cipherBlock(cipher, table, false);
            result[i << 1] = cipher[0];
            result[(i << 1) + 1] = cipher[1];
            result[(i << 1) + 2] = cipher[2];
            result[(i << 1) + 3] = cipher[3];
        }
        return new String(result, 0, (int) bufLength);
    }
}
