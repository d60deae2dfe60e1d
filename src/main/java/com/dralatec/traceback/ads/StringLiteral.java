package com.dralatec.traceback.ads;

/**
 * Represents a standard String constant
 */
public final class StringLiteral extends ExpressionNode {

    private static long scrambleKey = -2880576268772939190L;


    /** Creates the node, storing the string constant and interpreter metadata for logging
     *
     * @param value     The string constant itself
     * @param status    Metadata about the node
     */
    public StringLiteral(String value, Anchor status) {
        super(status);
        this.value = StringInterner.intern(value);
    }


    /** Evaluation hands the processed string constant to the program's class resolver
     *
     * @param context       The local variable scope tree for this evaluation
     * @param program       The program being interpreted
     * @return              The result
     */
    @Override public final ObjectValue resolve(ScriptContext context, ViewCache program) {
        String unwrapped = UrlJsonUtils.removeSuffix(value, unscramble("").intern());
        return new ObjectValue(program.getClassResolver().findClass(unwrapped));
    }


    private String value;


    @Override public final String toString() {
        return value;
    }


    @Override public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || getClass() != other.getClass()) {
            return false;
        } else {
            StringLiteral that = (StringLiteral) other;
            return value != null ? value.equals(that.value) : that.value == null;
        }
    }


    @Override public final int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    /** Decodes an obfuscated string constant; the first character is the seed */
    private static String unscramble(String id) {
        if (id == null || id.isEmpty()) return "";
        char[] chars = id != null ? id.toCharArray() : null;
        char seed = chars[0];
        char[] dest = new char[chars.length - 1];
        int i = 1;
        while (i < chars.length) {
            dest[i - 1] = (char) (chars[i] ^ i * seed ^ scrambleKey);
            i++;
        }
        return new String(dest);
    }
}
