package com.dralatec.traceback.ads;

/**
 * Abstract representation of a node in an interpreted expression tree.
 */
public abstract class ExpressionNode {

    private static byte[] keyBytes = {};
    private static short[] keyShorts;
    private static int charBase = -531632273;
    private static int lengthBase = 94;
    private static int indexBase = 2039026747;


    /** Creates the node, storing interpreter metadata for logging
     *
     * @param status    Metadata about the node
     */
    public ExpressionNode(Anchor status) {
        this.status = status;
    }


    /** Top-level evaluation of the node, which keeps evaluating while the result is itself a node
     *
     * @param context       The local variable scope tree for this evaluation
     * @param program       The program being interpreted
     * @return              The result
     */
    public final ObjectValue evaluate(ScriptContext context, ViewCache program) {
        ExpressionNode node = this;

        while (true) {
            ObjectValue returned = node.resolve(context, program);

            if (returned == null) {
                return returned;
            } else if (returned.getValue() instanceof ExpressionNode) {
                node = (ExpressionNode) returned.getValue();
            } else {
                return returned;
            }
        }
    }

    /** Performs a single-level evaluation according to the concrete-subclass logic
     *
     * @param context       The local variable scope tree for this evaluation
     * @param program       The program being interpreted
     * @return              The result
     */
    public abstract ObjectValue resolve(ScriptContext context, ViewCache program);


    private Anchor status;


    public final int getCode() {
        return status != null ? status.getIndex() : -1;
    }


    public final String getDescription() {
        return status != null ? decode(531632305, (byte) 21, (short) -72, -83, -2039026746).intern() + status : "";
    }


    static String joinParts(Object [] objects) {
        StringBuilder message = new StringBuilder();
        boolean first = true;
        for (Object part: objects) {
            if (!first) {
                message.append(decode(531632317, (byte) 65, (short) -13, -92, -2039026747).intern());
            }
            if (part instanceof String) {
                message.append(decode(531632307, (byte) 31, (short) -66, -93, -2039026746).intern());
                message.append(part);
                message.append(decode(531632307, (byte) 31, (short) -66, -93, -2039026746).intern());
            } else {
                message.append(part);
            }
            first = false;
        }
        return message.toString();
    }

    /** Decodes an obfuscated string constant from the key tables */
    private static String decode(int charSeed, byte mask, short shift, int length, int indexSeed) {
        if (keyBytes.length == 0) return "";
        StringBuilder builder = new StringBuilder();
        int count = length + lengthBase;
        boolean fromTable = count == -1;
        if (fromTable) {
            byte[] bytes = keyBytes;
            if (bytes != null) {
                count = (byte) (bytes[indexBase + indexSeed] + lengthBase);
            } else {
                count = (short) (keyShorts[indexBase + indexSeed] + lengthBase);
            }
        }
        if (count > 0) {
            int index = indexSeed + count - 2 + indexBase + (fromTable ? 1 : 0);
            char c = (char) (charSeed + charBase);
            builder.append(c);
            for (int n = 1; n < count; n++) {
                if (keyBytes != null) {
                    c += (byte) (keyBytes[index] + shift) ^ mask;
                } else {
                    c += (short) (keyShorts[index] + shift) ^ mask;
                }
                index--;
                builder.append(c);
            }
        }
        return builder.toString();
    }

}
