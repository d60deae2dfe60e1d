package com.dralatec.traceback.ads;

public final class LessEqualOperation extends ComparisonExpression
{
    public LessEqualOperation( ExpressionNode left, ExpressionNode right, Anchor anchor )
    {
        super( left, right, anchor );
    }

    @Override final boolean checkResult( int result )
    {
        if (result <= 0)
        { return true; } else
        { return false; }
    }

    @Override public final String symbol()
    { return decodeString(
            false,
            "\0\u0001",
            new int[]{0,2,0,0}
    ).intern(); }

    private static char[] encodedChars = {
            '\u001e', '\u003c'
    };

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
                int previous = 0;
                for (int i = 0; i < length; i++)
                {
                    if (flags[i] == 1)
                    {
                        expanded[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else
                    {
                        expanded[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = expanded[i];
                }
                chars = expanded;
            }
            if (rotation > 0)
            {
                char[] copy = new char[length];
                System.arraycopy( chars, 0, copy, 0, length );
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
                    chars[i] -= params[2];
                }
            }
            return new String( chars );
        } catch (Throwable th)
        {
            throw sneakyThrow( th );
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable th ) throws T
    {
        throw (T) th;
    }
}
