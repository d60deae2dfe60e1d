/*
 * Represents an expression that resolves to a value wrapping null, and builds its text from a
 * static character table that is filled once when the class loads. The static block fills TABLE3
 * before any instance or the shared INSTANCE exists, so unscramble always has the table to read.
 * unscramble copies a slice of the table and then reshapes that slice in several steps.
 */
package com.dralatec.traceback.ads;

public final class EmptyNode extends ExpressionNode {

    private static EmptyNode INSTANCE = new EmptyNode();

    /**
     * The constructor is public, so other instances can exist beside this shared one; the lock
     * only guards the read of the field.
     */
    public static synchronized EmptyNode getInstance() {
        return INSTANCE;
    }

    public EmptyNode() {
        super(Anchor.create("", -1));
    }

    @Override
    public final ObjectValue resolve(ScriptContext scriptContext, ViewCache resolver) {
        return new ObjectValue(null);
    }

    @Override
    public final String toString() {
        return unscramble(false, "", new int[]{}).intern();
    }

    private static String unscramble(final boolean reverse, final String data, final int[] params) {
        // With fewer than four parameters the method returns empty text before touching the table,
        // because params[0] to params[3] are all read below.
        if (params.length < 4) return "";
        try {
            byte[] bytes = null;
            if(data != null) {
                bytes = data.getBytes("ISO-8859-1");
            }

            final int firstIndex = params[0];
            final int length = params[1];
            final int xorKey = params[2];
            final int rightShift = params[3];

            final char[] charArray = TABLE3.clone();
            final char[] subset = new char[length];
            // Throws if firstIndex plus length runs past the table; that exception, like any other
            // here, leaves through sneakyThrow unchecked.
            System.arraycopy(charArray, firstIndex, subset, 0, length);

            char[] result = subset;
            if(bytes == null) {
                result = subset;
            } else {
                result = new char[length];
                char c = 0;
                // Each output char is twice the table char, plus one where the matching byte is 1,
                // minus the previous output char, so every char depends on all the chars before
                // it; data must hold at least length bytes.
                for(int i1 = 0; i1 < length; ++i1) {
                    if(bytes[i1] == 1) {
                        result[i1] = (char) ((subset[i1] << 1) + 1 - (int) c);
                    } else {
                        result[i1] = (char) ((subset[i1] << 1) - (int) c);
                    }
                    c = result[i1];
                }
            }

            // Rotates left by rightShift: with length 5 and rightShift 2, "abcde" becomes "cdeab";
            // a rightShift above length makes these copies throw.
            if(rightShift > 0) {
                char[] temp = new char[length];
                System.arraycopy(result, 0, temp, 0, length);
                System.arraycopy(temp,  0,  result, length - rightShift, rightShift);
                System.arraycopy(temp,  rightShift,  result, 0, length - rightShift);
            }

            if(reverse) {
                final char[] re = result;
                result = new char[length];

                for(int i2 = 0; i2 < length; ++i2) {
                    result[i2] = re[length - i2 - 1];
                }
            }

            // Despite the key's name, this step subtracts the third parameter from every char
            // rather than xoring it.
            if(xorKey > 0) {
                for(int i3 = 0; i3 < length; ++i3) {
                    result[i3] -= params[2];
                }
            }
            return new String(result);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static char[] TABLE3;

    static void initTable() {
        TABLE3 = new char[] {
        };
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T { throw (T) thrown; }

    static {
        initTable();
    }
}
