/*
 * Multiplies the operands of an ArithmeticOperation node and supplies its display text. apply
 * chooses Double, Long or Integer arithmetic from the operand types. symbol gets its text from
 * decodeText, which maps encoded codes through the alphabet table and subtracts offset. decodeText
 * sends any failure through rethrow, which lets checked exceptions escape undeclared. The static
 * counter and index fields are rewritten on each call.
 */
package com.dralatec.traceback.ads;

public final class MultiplyOperator extends ArithmeticOperation {
    private static int counter = 1;
    private static int offset = 236;
    private static int index = 0;
    private static char[] alphabet = {'Ė'};
    /**
     * Nothing in this class changes these flags, and with useByteBranch true, decodeText always
     * takes the byte path.
     */
    private static boolean useCharBranch = true;
    private static boolean useByteBranch = true;

    public MultiplyOperator(ExpressionNode expressionNode, ExpressionNode expressionNode2, Anchor anchor) {
        super(expressionNode, expressionNode2, anchor);
    }

    @Override // com.dralatec.traceback.ads.ArithmeticOperation
    public final Number apply(Number number, Number number2) {
        try {
            int i = counter + 49;
            index = i % 128;
            if (i % 2 == 0) {
                if (number instanceof Double) {
                    return Double.valueOf(number.doubleValue() * number2.doubleValue());
                }
            } else {
                boolean isDouble = number instanceof Double;
                Object obj = null;
                obj.hashCode();
                if (isDouble) {
                    return Double.valueOf(number.doubleValue() * number2.doubleValue());
                }
            }
            // A Double on either side gives a double product, e.g. Integer 2 * Double 1.5 gives
            // 3.0.
            if (!(number2 instanceof Double)) {
                if (!(number instanceof Long)) {
                    int i2 = index + 13;
                    counter = i2 % 128;
                    if (!(number2 instanceof Long)) {
                        // Both sides are Integer-sized here, and int multiplication wraps
                        // silently, e.g. 100000 * 100000 gives 1410065408.
                        return Integer.valueOf(number.intValue() * number2.intValue());
                    }
                }
                // Long products also wrap on overflow rather than widening to Double.
                return Long.valueOf(number.longValue() * number2.longValue());
            }
            return Double.valueOf(number.doubleValue() * number2.doubleValue());
        } catch (Exception e) {
            throw e;
        }
    }

    @Override // com.dralatec.traceback.ads.ArithmeticOperation
    public final String symbol() {
        int i = index + 83;
        counter = i % 128;
        String decodeText = decodeText(null, 127, null, "\u0081").intern();
        int i2 = counter + 9;
        index = i2 % 128;
        if (i2 % 2 == 0) {
            return decodeText;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return decodeText;
    }

    // Decodes an encoded string from the key text, the char text or the index list.
    private static String decodeText(String text, int shift, int[] anchorList, String keyText) {
        // An empty key text gives ""; a null key text skips this check and falls to the later
        // branches.
        if (keyText != null && keyText.isEmpty()) return "";
        try {
            int i = 0;
            // ISO-8859-1 turns each char into one byte, and chars above 255 become '?'. The
            // checked exception that getBytes declares for an unknown charset name is caught
            // below.
            byte[] bytes = keyText != null ? keyText.getBytes("ISO-8859-1") : null;
            char[] charArray3 = text != null ? text.toCharArray() : null;
            char[] cArr = alphabet;
            int i2 = offset;
            if (useByteBranch) {
                int i3 = index + 67;
                counter = i3 % 128;
                int length = bytes.length;
                char[] charArray = new char[length];
                int i4 = index + 101;
                counter = i4 % 128;
                for (; i < length; i++) {
                    int i6 = counter + 73;
                    index = i6 % 128;
                    // Bytes are read from last to first. Java bytes are signed, so values above
                    // 127 arrive negative before shift is added, and the resulting index must land
                    // inside the alphabet table.
                    charArray[i] = (char) (cArr[bytes[length - 1 - i] + shift] - i2);
                }
                return new String(charArray);
            }
            if (useCharBranch) {
                int length = charArray3.length;
                char[] cArr2 = new char[length];
                for (; i < length; i++) {
                    // The char and int paths work the same way but subtract shift from each code
                    // instead of adding it.
                    cArr2[i] = (char) (cArr[charArray3[length - 1 - i] - shift] - i2);
                }
                return new String(cArr2);
            }
            int length = anchorList.length;
            char[] charArray5 = new char[length];
            for (; i < length; i++) {
                charArray5[i] = (char) (cArr[anchorList[length - 1 - i] - shift] - i2);
            }
            return new String(charArray5);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves unwrapped.
        // Declaring RuntimeException as the return type lets callers write throw rethrow(t), so
        // the compiler sees that the path ends.
        throw (T) thrown;
    }
}
