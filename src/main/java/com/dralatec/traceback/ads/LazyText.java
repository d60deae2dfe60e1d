package com.dralatec.traceback.ads;

public final class LazyText extends Literal<String> {

    public LazyText(String value, Anchor anchor) {
        super(StringInterner.intern(value), anchor);
    }

    @Override
    public final String toString() {
        return decode("").intern() + super.toString() + decode("").intern();
    }

    private static String decode(final String str) {
        if (str == null || str.isEmpty()) return "";
        char[] chars = str == null ? null : str.toCharArray();

        final char[] ret = new char[chars.length];
        char[] block = new char[2];

        // Chars are taken two at a time, so the input must have even length or chars[1 + i] throws
        // at the last pair.
        for (int i = 0; i < chars.length; i += 2) {
            block[0] = (char) (chars[i]);
            block[1] = (char) (chars[1 + i]);

            BlockDecipher.decipherBlock(block, '\u82ff', '\ue19e', '\uaee7', '\ufe4a');

            ret[i] = (char) ((block[0] & 0xFFFF) );
            ret[1 + i] = (char) ((block[1] & 0xFFFF) );
        }
        // the first decoded char holds the length of the text
        return new String(ret, 1, ret[0]);
    }

}
