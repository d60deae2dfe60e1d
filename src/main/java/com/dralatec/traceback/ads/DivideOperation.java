package com.dralatec.traceback.ads;

public final class DivideOperation extends ArithmeticOperation
{

    public DivideOperation( ExpressionNode left, ExpressionNode right, Anchor anchor )
    {
        super( left, right, anchor );
    }

    @Override public final Number apply( Number leftValue, Number rightValue )
    {
        if (leftValue instanceof Double)
        {
            return leftValue.doubleValue()/rightValue.doubleValue();
        }

        if (rightValue instanceof Double)
        {
            return leftValue.doubleValue()/rightValue.doubleValue();
        }

        if (leftValue instanceof Long || rightValue instanceof Long)
        {
            return leftValue.longValue()/rightValue.longValue();
        }

        Number quotient = leftValue.intValue()/rightValue.intValue();
        return quotient;
    }

    @Override public final String symbol()
    { return decodeString( (byte) 73, 1, "x" ).intern(); }

    private static char gridKey = '\u0001';
    private static char[] alphabet = {'/'};

    // Decodes the operator symbol: pairs of equal chars are shifted back by the offset,
    // other pairs are looked up in the substitution grid.
    private static String decodeString( byte offset, int length, String code )
    {
        if (code == null || code.length() < length) return "";
        char[] input = code != null ? code.toCharArray() : null;
        char[] table = alphabet;
        char key = gridKey;
        char[] output = new char[length];
        if (length % 2 != 0)
        {
            length--;
            output[length] = (char) (input[length] - offset);
        }
        if (length > 1)
        {
            for (int mark = 0; mark < length; mark += 2)
            {
                char first = input[mark];
                char second = input[mark + 1];
                if (first == second)
                {
                    output[mark] = (char) (first - offset);
                    output[mark + 1] = (char) (second - offset);
                }
                else
                {
                    int firstColumn = GridCipher.columnOf( first, key );
                    int firstRow = GridCipher.rowOf( first, key );
                    int secondColumn = GridCipher.columnOf( second, key );
                    int secondRow = GridCipher.rowOf( second, key );
                    if (firstRow == secondRow)
                    {
                        int firstShifted = GridCipher.shift( firstColumn, key );
                        int secondShifted = GridCipher.shift( secondColumn, key );
                        output[mark] = table[GridCipher.indexAt( firstShifted, firstRow, key )];
                        output[mark + 1] = table[GridCipher.indexAt( secondShifted, secondRow, key )];
                    }
                    else if (firstColumn != secondColumn)
                    {
                        output[mark] = table[GridCipher.indexAt( firstColumn, secondRow, key )];
                        output[mark + 1] = table[GridCipher.indexAt( secondColumn, firstRow, key )];
                    }
                    else
                    {
                        int firstShifted = GridCipher.shift( firstRow, key );
                        int secondShifted = GridCipher.shift( secondRow, key );
                        output[mark] = table[GridCipher.indexAt( firstColumn, firstShifted, key )];
                        output[mark + 1] = table[GridCipher.indexAt( secondColumn, secondShifted, key )];
                    }
                }
            }
        }
        return new String( output );
    }
}
