/*
 * Shared base for two-operand index expressions. It holds the container node and the index node,
 * exposes them to subclasses, and gives value-style equality, hashing and a text form. Two
 * instances are equal only when they have the same concrete class and both children are equal,
 * null children included. hashCode mixes the same two children, so equal expressions hash alike.
 */
package com.dralatec.traceback.ads;

public abstract class IndexExpression extends ExpressionNode {
    private static char[] alphabet = { 0x5b, 0xdda6 };
    private static long multiplier = 2688418118961556629L;
    private ExpressionNode left;
    private ExpressionNode right;

    IndexExpression(ExpressionNode left, ExpressionNode right, Anchor anchor) {
        super(anchor);
        this.left = left;
        this.right = right;
    }

    final ExpressionNode getLeft(){
        return left;
    }

    final ExpressionNode getRight(){
        return right;
    }

    @Override
    public String toString() {
        // The text form places a one-char decoded separator after each operand, each taken from
        // its own alphabet slot.
        return left.toString() + decodeText (0, '\0', 1).intern()
                + right.toString() + decodeText (1, '\uddfb', 1).intern();

    }

    @Override
    public boolean equals(Object o){
        if(this == o)
            return true;

        if(o != null && getClass() == o.getClass()) {
            IndexExpression that = (IndexExpression)o;
            if (left != null ? !left.equals(that.left) : that.left != null)
                return false;

            if(right != null) {
                boolean boolBool = right.equals(that.right);
                return boolBool;
            }

            return that.right == null;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = left != null ? left.hashCode() : 0;

        // The two hashes are combined with 31 as a multiplier: a left hash of 2 and a right hash
        // of 5 give 31 * 2 + 5 = 67.
        return 31 * result + (right != null ? right.hashCode() : 0);
    }

    // Decodes an encoded string constant by XOR-ing alphabet entries with a position-dependent key.
    private static String decodeText(int shift, char xorChar, int length){
        // A range past the end of the alphabet yields an empty string instead of an index error.
        if (alphabet == null || shift + length > alphabet.length) return "";
        char[] result = new char[length];
        for(int i = 0; i < length; i++)
            result[i] = (char) (alphabet[shift + i] ^ i * multiplier ^ xorChar);
        return new String(result);
    }
}
