package com.dralatec.traceback.ads;

public final class Pipeline extends Step {
    private ExpressionNode first;
    private ExpressionNode second;
    private ExpressionNode third;
    private Step fallback;


    public Pipeline(ExpressionNode first, ExpressionNode second, ExpressionNode third, Step fallback) {
        this.second = second;
        this.first = first;
        this.third = third;
        this.fallback = fallback;
    }

    /**
     * second and fallback are used without a null check, so both must be non-null here, while
     * first and third may be null.
     */
    @Override
    public final ObjectValue process(ScriptContext scriptContext, ViewCache resolver) {
        if (first != null) {
            first.evaluate(scriptContext, resolver);
        } else {
            new ObjectValue(null);
        }

        while (second.evaluate(scriptContext, resolver).asBoolean()) {
            final ObjectValue process = fallback.process(scriptContext, resolver);
            // Mark A ends the loop and yields a new null value, while a set flag hands the body's
            // own result to the caller and skips the update.
            if (process.getMarkA()) {
                break;
            }
            if (process.getFlag()) {
                return process;
            }

            if (third != null) {
                third.evaluate(scriptContext, resolver);
            } else {
                new ObjectValue(null);
            }
        }

        return new ObjectValue(null);
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();

        builder.append(decrypt("\0\0\0\0", -668933891, '\u7721', "", "").intern());

        if (first != null) {
            builder.append(first);
        }

        builder.append(decrypt("\0\0\0\0", 0, '\u304d', "", "").intern());
        builder.append(second);
        builder.append(decrypt("\0\0\0\0", 0, '\u304d', "", "").intern());

        if (third != null) {
            builder.append(third);
        }

        builder.append(decrypt("\0\0\0\0", 0, '\u9a46', "", "").intern());
        builder.append(fallback);

        return builder.toString();
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;

        final Pipeline pipeline = (Pipeline)o;

        if (first != null ? !first.equals(pipeline.first) : pipeline.first != null) return false;
        if (second != null ? !second.equals(pipeline.second) : pipeline.second != null) return false;
        if (third != null ? !third.equals(pipeline.third) : pipeline.third != null) return false;
        return fallback != null ? fallback.equals(pipeline.fallback) : pipeline.fallback == null;

    }

    @Override
    public final int hashCode() {
        // Combines the four part hashes as ((h1*31 + h2)*31 + h3)*31 + h4, using 0 for a null
        // part, over the same fields that equals compares.
        int result = 31 * (first != null ? first.hashCode() : 0) + (second != null ? second.hashCode() : 0);
        result = 31 * result + (third != null ? third.hashCode() : 0);
        result = 31 * result + (fallback != null ? fallback.hashCode() : 0);
        return result;
    }



    private static String decrypt(final String text, final int key2, final char key1, final String text2, final String s2) {
        // A null or empty s2 yields empty text before any key is read; otherwise text needs at
        // least three chars and text2 at least one.
        if (s2 == null || s2.isEmpty()) return "";
        final char[] array = ((s2 != null) ? s2.toCharArray() : null);
        final char[] array2 = ((text2 != null) ? text2.toCharArray() : null);
        final char[] sourceArray = ((text != null) ? text.toCharArray() : null);

        // key state copies, updated for every output char
        final char[] array3 = array2.clone();
        final char[] dest = sourceArray.clone();
        array3[0] ^= key1;
        dest[2] += (char)key2;

        final int length = array.length;
        final char[] array4 = new char[length];
        for (int j = 0; j < length; ++j) {
            KeyMixer.mix(array3, dest, j);

            // The key index cycles 3, 0, 1, 2, so array3 must hold at least four chars; the cast
            // to char keeps only the low 16 bits of the mixed value.
            array4[j] = (char)(array[j] ^ array3[(0x3 + j) % 4] ^ 0L ^ 328539537);
        }
        return new String(array4);
    }
}
