package com.dralatec.traceback.ads;

public final class FallbackStep extends Step {
    private ExpressionNode first;
    private Step second;
    private static long saltB = 0;
    private static int saltA = -934395442;
    private static char saltC = 0;

    public FallbackStep(ExpressionNode expressionNode, Step step) {
        this.first = expressionNode;
        this.second = step;
    }

    @Override
    public ObjectValue process(ScriptContext scope, ViewCache adEventListener) {
        // Repeats the step while the condition holds; a break ends the loop, a return is passed on.
        while (this.first.evaluate(scope, adEventListener).asBoolean()) {
            ObjectValue local_objectValue = this.second.process(scope, adEventListener);
            if (local_objectValue.getMarkA()) {
                break;
            }
            if (local_objectValue.getFlag()) {
                return local_objectValue;
            }
        }
        return new ObjectValue(null);
    }

    @Override
    public String toString() {
        String prefix = decodeString("\u0000\u0000\u0000\u0000", 713420903, '\u0000', "",
                "").intern();
        String DecodeString_cond = decodeString("\u0000\u0000\u0000\u0000", 0, '\u8114', "", "").intern();

        return prefix + this.first + DecodeString_cond + this.second;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && this.getClass() == obj.getClass()) {
            FallbackStep other = (FallbackStep) obj;
            if (this.first != null ? !this.first.equals(other.first) : other.first != null) {
                return false;
            }
            if (this.second != null) {
                return this.second.equals(other.second);
            }
            return other.second == null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int _varBte = (this.first != null ? this.first.hashCode() : 0) * 31;
        return _varBte + (this.second != null ? this.second.hashCode() : 0);
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(String input, int key, char xor, String prefix, String suffix) {
        if (suffix == null || suffix.isEmpty()) return "";
        char[] sa1 = (suffix != null) ? suffix.toCharArray() : null;
        char[] sa2 = (prefix != null) ? prefix.toCharArray() : null;
        char[] sa3 = (input != null) ? input.toCharArray() : null;
        char[] sb1 = sa2.clone();
        char[] sb2 = sa3.clone();
        sb1[0] = (char) (sb1[0] ^ xor);
        sb2[2] += (char) key;
        int len = sa1.length;
        char[] sao = new char[len];
        for (int i = 0; i < len; i++) {
            BlockMixer.mix(sb1, sb2, i);
            sao[i] = (char) (sa1[i] ^ sb1[(i + 3) % 4] ^ saltB ^ saltA ^ saltC);
        }
        return new String(sao);
    }
}
