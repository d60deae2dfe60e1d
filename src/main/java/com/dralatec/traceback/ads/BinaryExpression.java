/*
 * Abstract base for expression nodes with two operand subexpressions that derives text, equality
 * and hashing from the pair. Subclasses supply only the operator through symbol(), which toString
 * places between the operands, surrounded by decoded text. equals requires the exact same runtime
 * class. hashCode ignores the class and combines only the operands.
 */
package com.dralatec.traceback.ads;

public abstract class BinaryExpression extends ExpressionNode {

    private ExpressionNode left;
    private ExpressionNode right;

        /**
         * Either operand may be null; equals and hashCode treat a null operand as matching only
         * another null.
         */
        public BinaryExpression(ExpressionNode left, ExpressionNode right, Anchor anchor) {
        super(anchor);
        this.left = left;
        this.right = right;
    }

    public final ExpressionNode getLeft() {
        return left;
    }

    public final ExpressionNode getRight() {
        return right;
    }

    @Override
    public String toString() {
        return "" + left + decode("").intern() + symbol() + decode("").intern() + right;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o == null || getClass() != o.getClass())) {
            BinaryExpression binaryexpression = (BinaryExpression)o;
            if (!(left != null)) {
                if (binaryexpression.left != null) {
                    return false;
                }
            }
            else if (!left.equals(binaryexpression.left)) {
                return false;
            }
            if (right != null){
                return right.equals(binaryexpression.right);
            }
            if (binaryexpression.right != null)
                return false;
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashcode = left != null ? left.hashCode() : 0;
        // Worked example: a left hash of 2 and a right hash of 5 give 2*31+5 = 67, so swapping the
        // operands usually changes the hash.
        hashcode = 31 * hashcode;
        return hashcode + (right != null ? right.hashCode() : 0);
    }

    public abstract String symbol();

    private static char keyA = '\u9d82';
    private static char keyB = '\ue67a';
    private static char keyC = '\ua363';
    private static char keyD = '\ua53b';

    // Decodes a string two characters at a time; the first decoded char holds the length.
    private static String decode(String s) {
        if (s == null || s.isEmpty()) return "";
        char data[];
        char result[];
        char ka = keyA;
        char kb = keyB;
        char kc = keyC;
        char kd = keyD;
        data = s.toCharArray();
        result = new char[data.length];
        char pair[] = new char[2];
        // Each step reads data[i + 1], so input of odd length throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < data.length; i += 2) {
            pair[0] = data[i];
            pair[1] = data[i + 1];
            BlockDecipher.decipherBlock(pair, kd, kb, kc, ka);
            result[i] = pair[0];
            result[i + 1] = pair[1];
        }

        // The input must hold at least length+1 chars, or the String constructor throws.
        int length = result[0];
        s = new String(result, 1, length);
        return s;
    }
}
