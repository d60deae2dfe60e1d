/*
 * Wraps one arbitrary script value with three boolean markers and converts it for the interpreter.
 * asBoolean applies truthiness rules by runtime type, asNumber exposes only the boxed Integer,
 * Long and Double types, and toString renders strings between two copies of a decoded text. The
 * flag setter takes a value and returns the same instance for chaining, while the two marks can
 * only be switched on. The static fields are shared by all instances, and sKey is the key material
 * copied for each decode.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

/**
 * 对象值包装器：
 * 包装一个 Java Object，并带有三个布尔标记（flag/markA/markB）。
 * 静态计数器仅用于内部状态切换；部分分支会故意抛出异常。
 *
 * getValue              - 读取底层值
 * asBoolean             - 获取布尔值：
 *   @return boolean   - true/false
 * asNumber              - 获取数字：
 *   @return Number    - 整数/长整/双精度
 * getFlag               - 获取 flag：
 *   @return boolean   - 当前 flag
 * setFlag               - 设置 flag：
 *   @param value      - 目标值
 *   @return ObjectValue - 链式调用返回自身
 * getMarkA              - 读取标记位 A
 * setMarkA              - 置位
 * getMarkB              - 读取标记位 B
 * setMarkB              - 置位
 * toString              - 字符串化内容（字符串值两侧拼接解码得到的字符串，其余直接输出）
 */
public final class ObjectValue {

    private static int sIndex;
    private static int sSeed = 1;
    /**
     * decode passes a fresh clone of this array to ArrayTransform.cipherBlock on each call, so the
     * shared array itself is never handed on.
     */
    private static int[] sKey = {};

    /**
     * Underlying script value; may be null, which asBoolean treats as false and toString prints as
     * null.
     */
    private Object value;
    /**
     * Written only through setFlag, which can set it to either value.
     */
    private boolean flag;
    /**
     * markA and markB start false, and their setters only set them to true; no method here clears
     * them.
     */
    private boolean markA;
    private boolean markB;

    // 构造：包装底层值
    public ObjectValue(Object value) {
        this.value = value;

    }

    /**
     * 读取底层值
     *
     * @return 底层 Object
     */
    public final Object getValue() {
        int i = 89 + sSeed;
        sIndex = i % 128;
        Object value = this.value;
        if ((i % 2 != 0 ? 14 : 81) != 14) {
            return value;
        }
        try {
            Object[] objArr = null;
            int length = objArr.length;
            return value;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    /**
     * 布尔化：
     * - null => false
     * - Boolean 原样
     * - Integer/Long/Double/String 根据非零或非空判断
     * - 其它类型 => true
     */
    public final boolean asBoolean() {
        boolean z = true;
        // Truthiness examples: null, Boolean.FALSE, Integer 0, Long 0L, Double 0.0 and the empty
        // string all give false. Any other object, including an empty list, gives true.
        if (this.value == null) {
            return false;
        }
        if (this.value instanceof Boolean) {
            int i = sIndex + 91;
            sSeed = i % 128;
            return ((Boolean) this.value).booleanValue();
        }
        // The ternary picks '7' only for an Integer, so this test passes exactly when the value is
        // an Integer. The inner ternary likewise leaves z true only for a nonzero int.
        if ((this.value instanceof Integer ? '7' : (char) 1) != 1) {
            if ((((Integer) this.value).intValue() != 0 ? 'I' : 21) != 'I') {
                z = false;
            }
            return z;
        } else if (this.value instanceof Long) {
            return ((Long) this.value).longValue() != 0;
        } else {
            if (this.value instanceof Double) {
                // Compared with == 0.0, so both 0.0 and -0.0 count as false, while NaN counts as
                // true.
                if (((Double) this.value).doubleValue() == 0.0d) {
                    return false;
                }
                int i3 = sSeed + 93;
                sIndex = i3 % 128;
                return true;
            } else if ((this.value instanceof String ? 0 : 1) != 1) {
                int i4 = sIndex + 91;
                sSeed = i4 % 128;
                // TextUtils.isEmpty treats both null and zero length as empty; null cannot reach
                // this point because of the first check.
                return !TextUtils.isEmpty((String) this.value);
            } else {
                return true;
            }
        }
    }

    /**
     * 数字化：仅对 Integer/Long/Double 返回对应包装类型；否则 null。
     */
    public final Number asNumber() {
        int i = sIndex + 123;
        sSeed = i % 128;
        // Types are tested in the order Integer, Long, Double. Any other value, such as Float,
        // Short or a numeric String, gives null, so callers must handle a null result.
        if ((this.value instanceof Integer ? ']' : '=') != '=') {
            return (Integer) this.value;
        }
        if (this.value instanceof Long) {
            return (Long) this.value;
        }
        if ((this.value instanceof Double ? (char) 1 : 0) != 0) {
            int i3 = sSeed + 107;
            sIndex = i3 % 128;
            int i4 = sIndex + 5;
            sSeed = i4 % 128;
            return (Double) this.value;
        }
        return null;
    }

    // flag：getter/setter，setter 支持链式调用
    public final boolean getFlag() {
        int i = sIndex + 9;
        sSeed = i % 128;
        boolean z = this.flag;
        if (i % 2 == 0) {
            ((ObjectValue) null).hashCode();
        }
        return z;
    }

    /**
     * 设置 flag。
     *
     * @param value 新的 flag 值
     * @return this
     */
    public final ObjectValue setFlag(boolean value) {
        // Assigned first, then the same instance is returned, so calls like new
        // ObjectValue(v).setFlag(true) can be chained.
        this.flag = value;
        int i = sSeed + 33;
        sIndex = i % 128;
        if ((i % 2 != 0 ? (char) 25 : '5') != 25) {
            return this;
        }
        try {
            Object[] objArr = null;
            int length = objArr.length;
            return this;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    // 标记位 A
    public final boolean getMarkA() {
        int i = sIndex + 55;
        sSeed = i % 128;
        int i2 = 67;
        if ((i % 2 != 0 ? ')' : 67) != 'C') {
            i2 = 61;
        }
        boolean z = this.markA;
        if (i2 != 61) {
            ((ObjectValue) null).hashCode();
        }
        int i3 = sSeed + 63;
        sIndex = i3 % 128;
        if (i3 % 2 == 0) {
            return z;
        }
        try {
            Object[] objArr = null;
            int length = objArr.length;
            return z;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    public final ObjectValue setMarkA() {
        int i = sSeed + 87;
        sIndex = i % 128;
        this.markA = true;
        int i2 = sSeed + 25;
        sIndex = i2 % 128;
        if (i2 % 2 == 0) {
            return this;
        }
        try {
            ((ObjectValue) null).hashCode();
            return this;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    // 标记位 B
    public final boolean getMarkB() {
        int i = sIndex + 125;
        sSeed = i % 128;
        boolean res = this.markB;
        if (i % 2 == 0) {
            ((ObjectValue) null).hashCode();
        }
        int i2 = sSeed + 111;
        sIndex = i2 % 128;
        return res;
    }

    public final ObjectValue setMarkB() {
        int i = sIndex + 5;
        sSeed = i % 128;
        this.markB = true;
        int i2 = sSeed + 115;
        sIndex = i2 % 128;
        return this;
    }

    @Override
    public final String toString() {
        if (this.value instanceof String) {
            // The same decoded text, the first char produced from one int pair, is placed before
            // and after a string value; other types skip this wrapping.
            String str = decode(new int[]{-951015650, 492755856}, 1).intern() + this.value
                    + decode(new int[]{-951015650, 492755856}, 1).intern();
            int i = 79 + sIndex;
            sSeed = i % 128;
            return str;
        }
        // Non-strings go through string concatenation, so a null value prints as null and other
        // objects use their own toString.
        String str = "" + this.value;
        int i2 = sIndex + 13;
        sSeed = i2 % 128;
        return str;
    }

    // 按 4 字符一组解码整型数组，取前 m 个字符
    private static String decode(final int[] inputIn, final int m) {
        // Each int pair yields four chars, which is two per int; asking for more chars than that
        // returns an empty string instead of reading past the input.
        if (inputIn.length * 2 < m) return "";
        char[] output;
        int i = sIndex + 45;
        sSeed = i % 128;
        int outLength;
        if (i % 2 != 0) {
            output = new char[4];
            outLength = inputIn.length << 1;
        } else {
            output = new char[4];
            outLength = inputIn.length / 1;
        }
        char[] ch = new char[outLength];
        final int[] input = sKey.clone();
        for (int i4 = 0; i4 < inputIn.length; i4 += 2) {
            int i5 = sIndex + 53;
            sSeed = i5 % 128;
            // Each int is split into its high and low 16-bit halves, high half first: the pair
            // {0x00410042, 0x00430044} fills output with 0x41, 0x42, 0x43, 0x44 before the cipher
            // step.
            output[0] = (char) (inputIn[i4] >> 16);
            output[1] = (char) inputIn[i4];
            output[2] = (char) (inputIn[i4 + 1] >> 16);
            output[3] = (char) inputIn[i4 + 1];
            // The block is read back from output after this call, so what lands in ch is whatever
            // cipherBlock leaves in that array.
            ArrayTransform.cipherBlock(output, input, false);
            // The pair index i4 advances by 2, so i4 << 1 places each four-char block right after
            // the previous one: i4 = 2 writes positions 4 to 7.
            int pos = i4 << 1;
            ch[pos] = output[0];
            ch[pos + 1] = output[1];
            ch[pos + 2] = output[2];
            ch[pos + 3] = output[3];
        }
        // Only the first m chars are kept; toString asks for one.
        String str = new String(ch, 0, m);
        int i6 = sIndex + 85;
        sSeed = i6 % 128;
        return str;
    }

}
