/*
 * Negates a single operand: resolve evaluates it as a boolean and returns the opposite as a
 * Boolean ObjectValue, and toString puts decoded operator text in front of the operand's text. The
 * shared static counter and index fields are rewritten on each call.
 */
package com.dralatec.traceback.ads;

public final class NotOperator extends ExpressionNode {
    private static long key = 2507841611638149563L;
    private static int counter = 1;
    private static int index = 0;
    private ExpressionNode operand;

    public NotOperator(ExpressionNode operand, Anchor anchor) {
        super(anchor);
        this.operand = operand;
    }

    @Override
    public final ObjectValue resolve(ScriptContext context, ViewCache cache) {
        // The operand is evaluated exactly once, e.g. true gives false and false gives true.
        boolean value = operand.evaluate(context, cache)
                               .asBoolean();
        boolean notValue = true;
        if (!value) {
            int nextIndex = counter + 109;
            index = nextIndex % 128;
        } else {
            notValue = false;
        }
        Boolean resultBox = Boolean.valueOf(notValue);
        return new ObjectValue(resultBox);
    }

    @Override
    public final String toString() {
        // String concatenation prints a null operand as "null" instead of failing.
        String str = decodeText("\u14d5\u854f").intern() + operand;
        int nextIndex = counter + 3;
        index = nextIndex % 128;
        return str;
    }

    // Decodes an encoded string with the key and its first character.
    private static String decodeText(String szCipherText) {
        if (szCipherText == null || szCipherText.isEmpty()) return "";
        char[] szCipherTextChars = null;
        if (szCipherText != null) {
            szCipherTextChars = szCipherText.toCharArray();
            int nextIndex = index + 43;
            counter = nextIndex % 128;
        }
        char charMarker = szCipherTextChars[0];
        char[] cArr = new char[szCipherTextChars.length - 1];
        for (int i = 1; i < szCipherTextChars.length; i++) {
            int nextIndex = counter + 77;
            index = nextIndex % 128;
            // Each character after the first is XORed with its position times the first character
            // and with the key's low 16 bits.
            cArr[i - 1] = (char) (int) (szCipherTextChars[i] ^ i * charMarker ^ key);
        }
        return new String(cArr);
    }
}
