/*
 * Subtraction operator: apply picks the result type from the operand types, and symbol decodes a
 * single-char text.
 */
package com.dralatec.traceback.ads;

public final class SubtractOperation extends ArithmeticOperation
{
    public SubtractOperation( ExpressionNode left, ExpressionNode right, Anchor anchor )
    {
        super( left, right, anchor );
    }

    @Override public final Number apply( Number leftValue, Number rightValue )
    {
        // Double wins over Long and Long over int: 5 minus Long 2 gives Long 3, 5 minus 2.0 gives
        // 3.0; a Float counts as int, so 2.5f minus 1 gives 1.
        if (!(leftValue instanceof Double) && !(rightValue instanceof Double))
        {
            if (leftValue instanceof Long || rightValue instanceof Long)
            {
                return Long.valueOf( leftValue.longValue() - rightValue.longValue() );
            } else
            {
                // int results wrap on overflow: Integer.MIN_VALUE minus 1 gives Integer.MAX_VALUE.
                return Integer.valueOf( leftValue.intValue() - rightValue.intValue() );
            }
        } else
        {
            return leftValue.doubleValue() - rightValue.doubleValue();
        }
    }

    private static char[] signChars = new char[]{ '-' };
    private static long xorKey = 4456764345344563921L;

    // Decodes the operator symbol by xor-ing signChars with the key, the index and x.
    private static String decodeString( int start, char x, int len )
    {
        if (signChars == null || start + len > signChars.length) return "";
        char[] getC = new char[len];
        for (int index = 0; index < len; index++)
        {
            getC[index] = (char) (signChars[start + index] ^ index * xorKey ^ x);
        }
        return new String( getC );
    }

    @Override public final String symbol()
    {
      // Index 0 and an x of 0 make both xor terms zero, so this returns signChars[0], the minus
      // sign.
      return decodeString( 0, (char) 0, 1 ).intern();
    } 
}
