/*
 * Supplies the hooks of a CompareOperation node: checkResult turns a comparison code into a
 * boolean, equalsFallback compares two objects by reference, and symbol returns decoded operator
 * text. Each method rewrites the shared static counter and index fields.
 */
package com.dralatec.traceback.ads;

public final class EqualsOperator extends CompareOperation {
    private static long key = 8477314542350676568L;
    private static int counter = 1;
    private static int index = 0;

    public EqualsOperator(ExpressionNode expressionNode, ExpressionNode expressionNode2, Anchor anchor) {
        super(expressionNode, expressionNode2, anchor);
    }

    /**
     * Returns true for any non-zero code and false for zero, e.g. 1 or -1 give true.
     */
    @Override 
    final boolean checkResult(int i) {
        int i2 = counter + 5;
        index = i2 % 128;
        if (i != 0) {
            int i3 = counter + 45;
            index = i3 % 128;
            return true;
        }
        return false;
    }

    /**
     * Returns false when both arguments are the same reference, including both null, and true
     * otherwise; equals() is never consulted, so two distinct but equal strings give true.
     */
    @Override 
    final boolean equalsFallback(Object obj, Object obj2) {
        int i = index + 113;
        counter = i % 128;
        if (i % 2 != 0) {
            if (obj == obj2) {
                return false;
            }
        } else {
            Object nullObj = null;
            nullObj.hashCode();
            if (obj == obj2) {
                return false;
            }
        }
        int i1 = counter + 99;
        index = i1 % 128;
        return true;
    }

    /**
     * Returns the interned decoded symbol; both branches decode the same constant.
     */
    @Override 
    public final String symbol() {
        int i = counter + 29;
        index = i % 128;
        String intern;
        if (i % 2 == 0) {
            intern = decode("\ufd51\u4f28\u48c7").intern();
        } else {
            intern = decode("\ufd51\u4f28\u48c7").intern();
            Object obj = null;
            obj.hashCode();
        }
        return intern;
    }
    
    // Decodes an encoded string with the key and its first character.
    private static String decode(String str) {
        // Null or empty text gives "", as does a single character, since the first character only
        // serves as the mask.
        if (str == null || str.isEmpty()) return "";
        char[] charArray = str != null ? str.toCharArray() : null;
        char c = charArray[0];
        char[] cArr = new char[charArray.length - 1];
        int i2 = counter + 45;
        index = i2 % 128;
        int i = 1;
        while (i < charArray.length) {
            int i4 = index + 77;
            counter = i4 % 128;
            if (i4 % 2 == 0) {
                cArr[i] = (char) (int) ((charArray[i] & (i + c)) ^ key);
                i += 59;
                continue;
            }
            // Each character after the first is XORed with its position times the first character
            // and with the key's low 16 bits.
            cArr[i - 1] = (char) (int) (charArray[i] ^ i * c ^ key);
            i++;
        }
        return new String(cArr);
    }
}
