package com.dralatec.traceback.ads;

public final class AsyncStep extends ConditionWrapperRule {
    private static long saltB = 0;
    private static int saltA = 0;
    private static char saltC = '\ud974';

    public AsyncStep(ExpressionNode expressionNode) {
        super(expressionNode);
    }

    @Override
    public ObjectValue process(final ScriptContext scope, final ViewCache adEventListener) {
        ObjectValue objectValue = super.process(scope, adEventListener);
        objectValue.setFlag(true);
        return objectValue;
    }

    @Override
    public String toString() {
        if (getCondition() != null) {
            return decodeString("\u0000\u0000\u0000\u0000", 1169264743, '\u0000', "", "").intern() + super.toString();
        }
        return decodeString("\u0000\u0000\u0000\u0000", -1760458924, '\u0000', "", "").intern();
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(String str, int xorKey, char cipher, String input, String output) {
        if (output == null || output.isEmpty()) return "";
        char[] outputChars = output != null
                ? output.toCharArray()
                : null;

        char[] inputChars = input != null
                ? input.toCharArray()
                : null;

        char[] strChars = (str != null ? str.toCharArray() : null);

        char[] blkOut1 = inputChars.clone();
        char[] blkOut2 = strChars.clone();

        blkOut1[0] = (char) (blkOut1[0] ^ cipher);
        blkOut2[2] += (char) xorKey;
        int halfLen = outputChars.length;
        char[] o = new char[halfLen];
        for (int halfLenL = 0; halfLenL < halfLen; halfLenL++) {
            BlockMixer.mix(blkOut1, blkOut2, halfLenL);
            o[halfLenL] =
                    (char)
                            (outputChars[halfLenL] ^
                                    blkOut1[(halfLenL + 3) % 4] ^
                                    saltB ^ saltA ^ saltC);
        }

        return new String(o);
    }
}
