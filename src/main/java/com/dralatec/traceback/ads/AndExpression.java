/*
 * Evaluates a logical AND of two expression nodes, wraps the result in an ObjectValue, and
 * supplies its operator symbol from an encoded constant. resolve reads the left operand first and
 * reads the right one only when the left is true, so the right operand's side effects and errors
 * are skipped otherwise. symbol and the private decoder share the static alphabet, shift and
 * branch flags.
 */
package com.dralatec.traceback.ads;

public final class AndExpression extends BinaryExpression {
    public AndExpression(ExpressionNode left, ExpressionNode right, Anchor anchor) {
        super(left, right, anchor);
    }

    @Override
    public final ObjectValue resolve(ScriptContext context, ViewCache cache) {
        // asBoolean converts whatever the left node yields; the operand nodes come through the
        // getters inherited from BinaryExpression.
        boolean leftExp = getLeft().evaluate(context, cache).asBoolean();

        // The right operand is only evaluated when the left one is true.
        Boolean bResult = leftExp && getRight().evaluate(context, cache).asBoolean();
        return new ObjectValue(bResult);
    }

    @Override
    public final String symbol() {
        // The result is interned, so repeated calls return the same canonical String instance.
        String result = decodeText (null, 127, null, "\u0081\u0081").intern();
        return result;
    }

    private static int charShift = 15;
    private static char[] alphabet = { 0x35};
    private static boolean useChars = true;

    private static boolean useBytes = true;

    // Decodes an encoded string constant by looking up each (reversed) input unit in the alphabet.
    private static String decodeText(String text, int shift, int[] intArray, String byteString){
        if (byteString != null && byteString.isEmpty()) return "";
        try {
            // ISO-8859-1 maps each char below 256 to one byte, keeping one unit per input char;
            // Java bytes are signed, so chars from 128 to 255 become negative before the shift is
            // added.
            byte[] bytes = byteString != null ? byteString.getBytes("ISO-8859-1") : null;
            char[] chars = text != null ? text.toCharArray(): null;

            char[] src = alphabet;
            int seed = charShift;

            // With useBytes set, this branch returns before the char and int branches are reached.
            // It reads the bytes back to front, offsets each by shift to index the alphabet, then
            // lowers the result by charShift.
            if(useBytes){
                char[] decryptedBytes = new char[bytes.length];
                for(int i = 0; i < decryptedBytes.length; i++)
                    decryptedBytes[i] = (char) (src[bytes[(decryptedBytes.length - 1) - i] + shift] - seed);

                return new String(decryptedBytes);
            }

            if(useChars){
                char[] decryptedChars = new char[chars.length];
                for(int i = 0; i < decryptedChars.length; i++)
                    decryptedChars[i] = (char) (src[chars[(chars.length - 1) - i] - shift] - seed);

                return new String(decryptedChars);
            }

            char[] decryptedInts = new char[intArray.length];
            for(int i = 0; i < decryptedInts.length; i++)
                decryptedInts[i] = (char) (src[intArray[(decryptedInts.length - 1) - i] - shift] - seed);

            return new String(decryptedInts);
        } catch (Throwable thrown) {
            // rethrow lets the checked UnsupportedEncodingException from getBytes, or any index
            // error, leave unchanged without a throws clause.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts a checked
        // throwable here; the return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
