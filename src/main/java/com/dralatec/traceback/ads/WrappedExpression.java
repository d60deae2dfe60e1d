package com.dralatec.traceback.ads;

public final class WrappedExpression extends ExpressionNode {

    private ExpressionNode inner;

    public WrappedExpression(ExpressionNode inner, Anchor anchor) {
        super(anchor);
        this.inner = inner;
    }

    @Override
    public final ObjectValue resolve(ScriptContext scriptContext, ViewCache viewCache) {
        return inner.evaluate(scriptContext, viewCache);
    }

    @Override
    public final String toString() {
        return "" + decode((byte) 103, 1, "").intern() + inner + decode((byte) 64, 1, "").intern();
    }

    @Override
    public final boolean equals(Object o) {
        
        if ((this != o)) {
            if (o != null && getClass() == o.getClass()) {
                WrappedExpression inner1 = ((WrappedExpression) o);
                if (((inner) != null))
                {
                    return inner.equals(inner1.inner);
                } else
                {
                    return (inner1.inner) == null;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        
        if ((inner) != null)
        {
            return inner.hashCode();
        } else
        {
            return 0;
        }
    }
    private static char keyChar = '\u0002';
    private static char[] keyChars = new char[] {
        40, 41, 42, 43
    };

    // Decodes a string pairwise with a digraph substitution table over keyChars.
    private static String decode(byte key, int count, String data) {
        if (data == null || data.length() < count) return "";
        char result[];
        if (data != null)
        {
            result = data.toCharArray();
        } else
        {
            result = null;
        }
        char pairs[] = keyChars;
        char keychar = keyChar;
        char chars[] = new char[count];
        int length = count;
        if (length % 2 != 0)
        {
            length = count - 1;
            chars[length] = (char)(result[length] - key);
        }
        if (length > 1)
        {
            for (int i1 = 0; i1 < length; i1 += 2)
            {
                char c = result[i1];
                char c1 = result[i1 + 1];
                if (c == c1)
                {
                    chars[i1] = (char)(c - key);
                    chars[i1 + 1] = (char)(c1 - key);
                } else
                {
                    int row = CharCipher.rowOf(c, keychar);
                    int col = CharCipher.columnOf(c, keychar);
                    int row1 = CharCipher.rowOf(c1, keychar);
                    int col1 = CharCipher.columnOf(c1, keychar);
                    if (col == col1)
                    {
                        int nextRow = CharCipher.shift(row, keychar);
                        int nextRow1 = CharCipher.shift(row1, keychar);
                        int index = CharCipher.cellIndex(nextRow, col, keychar);
                        int index1 = CharCipher.cellIndex(nextRow1, col1, keychar);
                        chars[i1] = pairs[index];
                        chars[i1 + 1] = pairs[index1];
                    } else
                    if (row == row1)
                    {
                        col = CharCipher.shift(col, keychar);
                        col1 = CharCipher.shift(col1, keychar);
                        int index = CharCipher.cellIndex(row, col, keychar);
                        int index1 = CharCipher.cellIndex(row1, col1, keychar);
                        chars[i1] = pairs[index];
                        chars[i1 + 1] = pairs[index1];
                    } else
                    {
                        int index = CharCipher.cellIndex(row, col1, keychar);
                        int index1 = CharCipher.cellIndex(row1, col, keychar);
                        chars[i1] = pairs[index];
                        chars[i1 + 1] = pairs[index1];
                    }
                }
            }

        }
        return new String(chars);
    }
}
