/*
 * Evaluates the addition node of an expression tree: resolve evaluates both child nodes and then
 * either adds them as numbers or joins them as text, and symbol returns the operator's display
 * text, which decodeText builds at call time. The static counter and index fields are shared by
 * all three methods and rewritten on each call.
 */
package com.dralatec.traceback.ads;

public final class AddOperator extends BinaryExpression {
    private static long key = -2262290116560700498L;
    private static int counter = 1;
    private static int index = 0;

    public AddOperator(ExpressionNode lhs, ExpressionNode rhs, Anchor anchor) {
        super(lhs, rhs, anchor);
    }

    @Override
    public final ObjectValue resolve(ScriptContext context, ViewCache cache) {
        int nextIndex = counter + 45;
        index = nextIndex % 128;

        // Both branches evaluate the left operand and then the right before any type is tested, so
        // both operands' side effects happen even when the values are later joined as text.
        ObjectValue evaluateLhs;
        ObjectValue evaluateRhs;
        boolean isStringLhs;
        if (nextIndex % 2 != 0) {
            evaluateLhs = getLeft().evaluate(context, cache);
            evaluateRhs = getRight().evaluate(context, cache);
            isStringLhs = evaluateLhs.getValue() instanceof String;
            int i3 = 57 / 0;
        } else {
            evaluateLhs = getLeft().evaluate(context, cache);
            evaluateRhs = getRight().evaluate(context, cache);
            isStringLhs = evaluateLhs.getValue() instanceof String;
        }

        // Numeric addition happens only when neither value is a String; a String on either side
        // sends control to the join at the end, e.g. 1 + "a" gives "1a".
        if (!isStringLhs) {
            int nextIndex2 = index + 43;
            counter = nextIndex2 % 128;

            if (!(evaluateRhs.getValue() instanceof String)) {
                // Both values become Numbers, and the wider type decides the result: Double if
                // either is a Double, else Long if either is a Long, else Integer.
                Number asNumber = evaluateLhs.asNumber();
                Number asNumber2 = evaluateRhs.asNumber();

                if (!(asNumber instanceof Double) && !(asNumber2 instanceof Double)) {
                    if (!(asNumber instanceof Long)) {
                        int nextIndex3 = counter + 31;
                        index = nextIndex3 % 128;
                        boolean isLongRhs = asNumber2 instanceof Long;
                        if (nextIndex3 % 2 != 0) {
                            Object[] objArr = null;
                            int length = objArr.length;
                        }
                        // Reached only when neither side is a Double or a Long; int addition wraps
                        // on overflow, e.g. Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
                        if (!isLongRhs) {
                            return new ObjectValue(Integer.valueOf(asNumber.intValue() + asNumber2.intValue()));
                        }
                    }
                    // Reached when either side is a Long and neither is a Double, e.g. Integer 2 +
                    // Long 3 gives Long 5.
                    return new ObjectValue(asNumber.longValue() + asNumber2.longValue());
                }
                return new ObjectValue(asNumber.doubleValue() + asNumber2.doubleValue());
            }
        }
        // String concatenation renders a null value as "null", so a null operand still yields
        // text.
        return new ObjectValue(evaluateLhs.getValue() + "" + evaluateRhs.getValue());
    }

    /**
     * Returns the interned decoded operator text; both branches decode the same constant.
     */
    @Override
    public final String symbol() {
        int nextIndex = index + 103;
        counter = nextIndex % 128;

        String decodeText;
        if (nextIndex % 2 != 0) {
            decodeText = decodeText("\u5713\uec96").intern();
        } else {
            decodeText = decodeText("\u5713\uec96").intern();
            Object[] objArr = null;
            int length = objArr.length;
        }
        int nextIndex2 = counter + 113;
        index = nextIndex2 % 128;

        return decodeText;
    }

    // Decodes an encoded string with the key and its first character.
    private static String decodeText(String szCipherText) {
        // Null or empty input gives "", and a single character also gives "", because the first
        // character only serves as the mask and the result is one shorter.
        if (szCipherText == null || szCipherText.isEmpty()) return "";
        char[] szCipherTextChars = szCipherText != null ? szCipherText.toCharArray() : null;
        char charMarker = szCipherTextChars[0];
        char[] cArr = new char[szCipherTextChars.length - 1];

        int nextIndex2 = index + 119;
        counter = nextIndex2 % 128;

        int i = 1;
        while (i < szCipherTextChars.length) {
            int nextIndex3 = counter + 57;
            index = nextIndex3 % 128;
            // Each later character is XORed with its position times the first character and with
            // the key; the cast to char keeps only the low 16 bits, so only the key's low 16 bits
            // matter.
            cArr[i - 1] = (char) (int) (szCipherTextChars[i] ^ i * charMarker ^ key);
            i++;
        }

        return new String(cArr);
    }
}
