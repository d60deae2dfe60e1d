/*
 * Equality operator: numeric operands are equal when their BigDecimal comparison is zero, others
 * only when both refer to the same object.
 */
package com.dralatec.traceback.ads;

public final class EqualOperation extends CompareOperation
{

    public EqualOperation( ExpressionNode left, ExpressionNode right, Anchor anchor )
    {
        super( left, right, anchor );
    }

    @Override final boolean checkResult( int result )
    {
        if (result == 0)
        { return true; } else return false;
    }

    /**
     * Uses reference identity, not equals, so distinct strings with equal content give false; two
     * nulls give true.
     */
    @Override final boolean equalsFallback( Object left, Object right )
    { return left == right; }

    @Override public final String symbol()
    { return decodeString( "\u64fe\u64c3\uc735\u0ac1\u6dc9\u4bf0" ).intern(); }

    private static long xorKey = 1687412590843448777L;

    // Decodes the operator symbol; the first four chars of the shuffled text are the mask.
    private static String decodeString( String s )
    {
        if (s == null || s.isEmpty()) return "";
        Object source = s;
        if (s != null)
        {
            source = s.toCharArray();
        }
        char[] chars = CharShuffle.shuffle( xorKey, (char[]) source );
        for (int i = 4; i < chars.length; i++)
        {
            // Each char past the four-char mask is xored with mask char i % 4 and with (i - 4)
            // times the key, cut to 16 bits.
            chars[i] = (char) (chars[i] ^ chars[i % 4] ^ (i - 4) * xorKey);
        }
        return new String( chars, 4, chars.length - 4 );
    }
}
