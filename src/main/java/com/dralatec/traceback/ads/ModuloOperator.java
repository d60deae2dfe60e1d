/*
 * Computes the remainder for an ArithmeticOperation node and supplies its display text. apply
 * picks the result type from the operand types. symbol builds its text with decodeText2 from the
 * static byte table and the key, shift and base constants, choosing one of two argument sets by
 * the parity of a shared counter. Every method rewrites the static counter and index fields.
 */
package com.dralatec.traceback.ads;

public final class ModuloOperator extends ArithmeticOperation {
    private static int counter = 1;
    private static int index = 0;
    private static byte[] byteTable = {-103};
    private static int key = -168375129;
    private static int shift = 104;
    private static int base = -1222159079;
    private static short[] shortTable;

    public ModuloOperator(ExpressionNode lhs, ExpressionNode rhs, Anchor anchor) {
        super(lhs, rhs, anchor);
    }

    @Override // com.dralatec.traceback.ads.ArithmeticOperation
    public final  Number apply(Number lhs, Number rhs) {
        try {

            int next = index + 15;
            counter = next % 128;

            if (next % 2 == 0) {
                boolean isDouble = lhs instanceof Double;
                Object[] objArr = null;
                int length = objArr.length;
                if (isDouble) {
                    return Double.valueOf(lhs.doubleValue() % rhs.doubleValue());
                }
            } else if (lhs instanceof Double) {
                return Double.valueOf(lhs.doubleValue() % rhs.doubleValue());
            }

            // Type promotion matches the other arithmetic nodes: Double if either side is a
            // Double, Long if either is a Long, otherwise Integer.
            if (!(rhs instanceof Double)) {
                if (!(lhs instanceof Long)) {
                    int i1 = counter + 7;
                    index = i1 % 128;
                    if (!(rhs instanceof Long)) {
                        // Integer and long remainders take the sign of the dividend, e.g. -7 % 3
                        // gives -1, and a zero divisor throws ArithmeticException.
                        Integer result = Integer.valueOf(lhs.intValue() % rhs.intValue());
                        int i2 = index + 41;
                        counter = i2 % 128;
                        if (i2 % 2 == 0) {
                            Object[] objArr = null;
                            int length = objArr.length;
                            return result;
                        }
                        return result;
                    }
                }
                // Reached when either side is a Long, e.g. Integer 7 % Long 3 gives Long 1.
                Long result2 = Long.valueOf(lhs.longValue() % rhs.longValue());

                int i3 = counter + 77;
                index = i3 % 128;
                if (i3 % 2 == 0) {
                    return result2;
                }
                Object obj = null;
                obj.hashCode();
                return result2;
            }
            return Double.valueOf(lhs.doubleValue() % rhs.doubleValue());

        } catch (Exception th) {
            throw th;
        }
    }

    /**
     * Both argument sets go through decodeText2 and the result is interned, so repeated calls
     * return the same String instance for equal text.
     */
    @Override 
    public final String symbol() {
        int next = index + 67;
        counter = next % 128;
        boolean even = next % 2 == 0;
        String decoded = even ? decodeText2(168375166, (byte) 1, (short) 1, 110, 1222159079) : decodeText2(168375166, (byte) 0, (short) 0, -105, 1222159079);
        return decoded.intern();
    }

    // Decodes an encoded string from the byte table, or the short table when there is none.
    private static String decodeText2(int i, byte b, short s, int i2, int i3) {
        // An empty byte table gives "" before any decoding starts.
        if (byteTable.length == 0) return "";
        StringBuilder sb = new StringBuilder();
        int i7 = i2 + shift;
        int i4 = 0;
        int i16 = 1;
        int i6;
        // When i2 + shift equals -1, the real length is read from the table at base + i3 instead.
        if (i7 == -1) {
            int i8 = index + 43;
            counter = i8 % 128;
            int i9 = counter + 27;
            index = i9 % 128;
            i6 = 1;
        } else {
            i6 = 0;
        }
        if (i6 != 0) {
            byte[] bArr = byteTable;
            if (bArr != null) {
                i7 = (byte) (bArr[base + i3] + shift);
            } else {
                i7 = (short) (shortTable[base + i3] + shift);
            }
        }
        // Nothing is appended unless the count is positive. The first character comes from i + key
        // alone, and each later one adds (entry + s) XOR b to the previous character while the
        // position steps down by one.
        if (i7 > 0) {
            int i15 = i3 + i7 - 2 + base;
            if (i6 != 0) {
                int i14 = counter + 109;
                index = i14 % 128;
                i4 = 1;
            }
            int position = i15 + i4;
            char c = (char) (i + key);
            sb.append(c);
            // A start position past the table's end gives "", even though the first character was
            // already appended.
            if (position >= byteTable.length) return "";
            for (; i16 < i7; i16++) {
                byte[] bArr2 = byteTable;
                int nextPosition;
                short b5;
                if (bArr2 != null) {
                    nextPosition = position - 1;
                    b5 = (byte) (bArr2[position] + s);
                } else {
                    nextPosition = position - 1;
                    b5 = (short) (shortTable[position] + s);
                }
                // The compound assignment narrows back to char, so the running value wraps modulo
                // 65536.
                c += b5 ^ b;
                position = nextPosition;
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
