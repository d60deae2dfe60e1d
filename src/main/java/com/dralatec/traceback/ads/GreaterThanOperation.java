/*
 * Strictly-greater operator: checkResult is true only for a positive comparison result, and symbol
 * builds its text by xor-decoding signChars.
 */
package com.dralatec.traceback.ads;

public final class GreaterThanOperation extends ComparisonExpression
{
    public GreaterThanOperation( ExpressionNode left, ExpressionNode right, Anchor anchor )
    {
        super( left, right, anchor );
    }

    @Override final boolean checkResult( int result )
    {
        if (result > 0)
        { return true; } else
        { return false; }
    }

    @Override public final String symbol()
    { return decodeString( 0, '\u8426', 1 ).intern(); }

    private static char[] signChars = { '\u8418' };
    private static long xorKey = 5043162909233301448L;

    // Decodes the operator symbol by xor-ing signChars with the key, the index and x.
    private static String decodeString( int start, char x, int len )
    {
        // An out-of-range start or length returns an empty string.
        if (signChars == null || start + len > signChars.length) return "";
        char[] chars = new char[len];
        for (int index = 0; index < len; index++)
        {
            // At index 0 the key term is zero, so the first char depends only on signChars and x;
            // the long product is cut to 16 bits.
            chars[index] = (char) (signChars[start + index] ^ index * xorKey ^ x);
        }
        return new String( chars );
    }
}
