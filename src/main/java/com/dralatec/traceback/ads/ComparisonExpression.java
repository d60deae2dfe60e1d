/*
 * Base for binary comparisons. Its only own behaviour is the fallback for two operand values that
 * cannot be compared, which throws a RuntimeException whose message joins two decoded text pieces
 * with both operands. The decoder works on per-call copies of the key material and scrambles them
 * again before each output char.
 */
package com.dralatec.traceback.ads;

/**
 * ComparisonExpression
 *
 * Base class for binary comparison expressions.
 */
public abstract class ComparisonExpression extends CompareOperation {
    public ComparisonExpression(ExpressionNode left, ExpressionNode right, Anchor anchor) {
        super(left, right, anchor);
    }

    @Override
    final boolean equalsFallback(Object left, Object right) {
        // The operands are appended by string concatenation, so null operands print as "null"
        // rather than failing.
        throw new RuntimeException(decodeText("", -1668756758, '\u3E49', "", "").intern() + left + decodeText("", -591691865, '\uDC41', "", "").intern() + right);
    }

    private static int xorOffset;
    private static long xorKey = -2005733074484744346L;
    private static char xorChar;

    // Decodes an encoded string constant using a key stream that is re-mixed for every character.
    private static String decodeText(String s, int delta1, char xor, String s1, String s2) {
        if (s2 == null || s2.isEmpty()) return "";
        char[] cipher = s2 != null ? s2.toCharArray() : null;
        char[] key = s1 != null ? s1.toCharArray() : null;
        char[] cur = s != null ? s.toCharArray() : null;

        // The clones confine ScrambleUtil.mix's changes to this call. key needs at least four
        // chars and cur at least three, or the indexing below throws.
        char[] keyCopy = key.clone();
        char[] curCopy = cur.clone();

        keyCopy[0] = (char) (xor ^ keyCopy[0]);
        curCopy[2] += (char) delta1;

        int length = cipher.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            ScrambleUtil.mix(keyCopy, curCopy, i);
            // Each output char XORs the cipher char with one of the first four key slots, cycling
            // through slots 3, 0, 1 and 2, and with the static key values. The cast keeps the low
            // 16 bits of the long result.
            result[i] = (char) (cipher[i] ^ keyCopy[(i + 3) % 4] ^ xorKey ^ xorOffset ^ xorChar);
        }

        return new String(result);
    }
}
