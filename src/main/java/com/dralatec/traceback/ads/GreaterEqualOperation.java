/*
 * Greater-or-equal operator: checkResult accepts a zero or positive comparison result, and symbol
 * rebuilds its text from encodedChars through a fixed sequence of copy, optional flag expansion,
 * left rotation, optional reversal and offset subtraction.
 */
package com.dralatec.traceback.ads;

public final class GreaterEqualOperation extends ComparisonExpression
{
    private static char[] encodedChars = { '\u00f6', '\u00f5' };

    public GreaterEqualOperation( ExpressionNode left, ExpressionNode right, Anchor anchor )
    {
        super( left, right, anchor );
    }

    @Override final boolean checkResult( int result )
    {
        if( result >= 0 )
        {
            return true;
        }
        return false;
    }

    // Decodes the operator symbol from encodedChars; params hold start, length, offset and rotation.
    private static String decodeString( boolean reverse, String flagString, int[] params )
    {
        if (params.length < 4) return "";
        try
        {
            byte[] flags = flagString != null ? flagString.getBytes( "ISO-8859-1" ) : null;
            int start = params[0];
            int length = params[1];
            int offset = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            System.arraycopy( encodedChars, start, chars, 0, length );
            if (flags != null)
            {
                char[] expanded = new char[length];
                char previous = 0;
                for (int x = 0; x < length; x++)
                {
                    if (flags[x] == 1)
                    {
                        // Each char is doubled, plus one when its flag is 1, minus the previous
                        // expanded char, so every result depends on the one before.
                        expanded[x] = (char) ((chars[x] << 1) + 1 - previous);
                    } else
                    {
                        expanded[x] = (char) ((chars[x] << 1) - previous);
                    }
                    previous = expanded[x];
                }
                chars = expanded;
            }
            if (rotation > 0)
            {
                char[] copy = new char[length];
                System.arraycopy( chars, 0, copy, 0, length );
                // Left rotation: the first rotation chars move to the end, so abc with rotation 1
                // becomes bca.
                System.arraycopy( copy, 0, chars, length - rotation, rotation );
                System.arraycopy( copy, rotation, chars, 0, length - rotation );
            }
            if (reverse)
            {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++)
                {
                    reversed[i] = chars[length - i - 1];
                }
                chars = reversed;
            }
            if (offset > 0)
            {
                for (int i = 0; i < length; i++)
                {
                    // Subtracts params[2], the same value as offset, from every char.
                    chars[i] -= params[2];
                }
            }
            return new String( chars );
        } catch (Throwable th)
        {
            // Rethrows any failure, such as an unsupported charset or bad bounds, without
            // declaring it.
            throw sneakyThrow( th );
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable th ) throws T
    {
        // The cast to T is erased, so the Throwable passes unchanged; the RuntimeException return
        // type only lets callers write throw.
        throw (T) th;
    }

    @Override public final String symbol()
    {
       // With length 2 and rotation 1, the rotation swaps the chars and the reversal swaps them
       // back; flags are null, so only the 0xb8 offset changes them.
       return decodeString( true, null, new int[]{0,2,0xb8,1} ).intern();
    } 
}
