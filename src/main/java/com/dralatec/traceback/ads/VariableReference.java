/*
 * Represents a named variable in an expression tree. The constructor interns the name, resolve
 * looks up its current value in the ScriptContext, and equality, hashing and the text form all
 * rest on that key alone. A lookup that throws is logged under the cache's log tag and resolves to
 * an ObjectValue holding null. The private decoder builds the log message prefix.
 */
package com.dralatec.traceback.ads;

/**
 * VariableReference
 *
 * Expression that is reduced to the value of the variable it references.
 */
public final class VariableReference extends ExpressionNode {
    public VariableReference(String variableName, Anchor anchor) {
        super(anchor);
        // Interning through StringInterner lets nodes for the same name share one key string.
        this.key = StringInterner.intern(variableName);
    }

    public final String getKey(){
        return key;
    }

    @Override
    public final ObjectValue resolve(ScriptContext context, ViewCache cache) {
        try {
            // The context is consulted on every call, so the result is the variable's value at
            // evaluation time, not at construction.
            return new ObjectValue(context.lookup(key));
        } catch (Exception e) {
            // The message joins a decoded prefix, this node's text (its key) and getDescription.
            TraceLogger.logError(cache.getLogTag(), decodeText(null, 127, null, "").intern() + this + getDescription(), e);
        }
        return new ObjectValue(null);
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if (o != null && getClass() == o.getClass()) {
            VariableReference that = (VariableReference)o;

            // Only the key is compared. The anchor given to the constructor plays no part, so two
            // references to the same name at different positions are equal.
            boolean boolBool = key.equals(that.key);
            return boolBool;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // A null-safe hash of the key alone, which matches equals.
        int result = key != null ? key.hashCode() : 0;

        return result;
    }

    private String key;

    @Override
    public final String toString() {
        String str = key;
        return str;
    }

    private static int shiftKey = 98;
    private static char[] alphabet = { };
    private static boolean useChars = true;

    private static boolean useBytes = true;

    // Decodes an encoded string constant by looking up each (reversed) input unit in the alphabet.
    private static String decodeText(String str, int shift, int[] intArray, String padding){
        // Padding that is present but empty returns before the alphabet is touched.
        if (padding != null && padding.isEmpty()) return "";
        try {
            byte[] bytes = padding != null ? padding.getBytes("ISO-8859-1") : null;
            char[] chars = str != null ? str.toCharArray() : null;

            char[] src = alphabet;
            int seed2 = shiftKey;

            // With useBytes set, the padding bytes are read back to front, each byte plus shift
            // picks an alphabet char, and shiftKey is subtracted. The char and int branches after
            // this one are not reached.
            if(useBytes){
                char[] decryptedBytes = new char[bytes.length];
                for(int i = 0; i < decryptedBytes.length; i++){
                    decryptedBytes[i] = (char) (src[(bytes[(decryptedBytes.length - 1) - i] + shift)] - seed2);
                }

                return new String(decryptedBytes);
            }

            if(useChars){
                char[] decryptedChars = new char[chars.length];
                for(int i = 0; i < decryptedChars.length; i++){
                    decryptedChars[i] = (char) (src[chars[(chars.length - 1) - i] - shift] - seed2);
                }

                return new String(decryptedChars);
            }

            char[] decryptedInts = new char[intArray.length];
            for(int i = 0; i < decryptedInts.length; i++){
                decryptedInts[i] = (char) (src[intArray[(decryptedInts.length - 1) - i] - shift] - seed2);
            }

            return new String(decryptedInts);
        } catch (Throwable thrown) {
            // Any failure, including the checked encoding exception, leaves unchanged through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast makes the compiler treat T as RuntimeException, so checked throwables
        // leave without a throws clause.
        throw (T) thrown;
    }
}
