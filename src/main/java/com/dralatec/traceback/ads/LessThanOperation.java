/*
 * Strictly-less operator: checkResult is true only for a negative result, and symbol runs decode,
 * which deciphers its input two chars at a time with four fixed keys and reads a length prefix.
 */
package com.dralatec.traceback.ads;

public final class LessThanOperation extends ComparisonExpression
{
    private static char key0 = '\u7195';
    private static char key1 = '\ub78e';
    private static char key2 = '\u2e2c';
    private static char key3 = '\ue8ca';

    // Decodes the operator symbol two chars at a time; the first decoded char is the length.
    private static String decode( String itemCode )
    {
        if (itemCode == null || itemCode.isEmpty()) return "";
        Object source = itemCode;
        if (itemCode != null)
        {
            source = itemCode.toCharArray();
        }
        char[] input = (char[]) source;
        char[] output = new char[input.length];
        char[] pair = new char[2];
        // The input length must be even, since every step also reads the char at ii + 1.
        for (int ii = 0; ii < input.length; ii += 2)
        {
            pair[0] = input[ii];
            pair[1] = input[ii + 1];
            BlockDecipher.decipher( pair, key0, key1, key2, key3 );
            output[ii] = pair[0];
            output[ii + 1] = pair[1];
        }
        char length = output[0];
        // The first deciphered char is the text length; chars 1 to length are returned, and a
        // length at or past the array size gives an empty string.
        return output.length == 0 || length >= output.length ? "" : new String( output, 1, length );
    }

    @Override public final String symbol()
    {
        return decode( "\uc702\u5f61" ).intern();
    }

    public LessThanOperation( ExpressionNode left, ExpressionNode right, Anchor anchor )
    {
        super( left, right, anchor );
    }

    @Override final boolean checkResult( int result )
    {
        if (result < 0)
        { return true; } else return false;
    }
}
