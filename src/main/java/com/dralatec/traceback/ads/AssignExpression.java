/*
 * Represents an assignment node in the script expression tree. resolve evaluates the right-hand
 * expression, stores the unwrapped value in the script context under the left-hand reference's
 * key, and returns the wrapper. equals and hashCode compare the two children null-safely, so
 * structurally equal assignments match. toString joins the key, a text made by the private decode
 * helper, and the right-hand expression. Shared static fields supply decode with its lookup table
 * and offset.
 */
package com.dralatec.traceback.ads;

import java.io.UnsupportedEncodingException;

/**
 * AssignExpression（赋值）
 *
 * 求值行为：
 * 1) 计算右侧得到 ObjectValue
 * 2) 将 value.getValue() 以左侧 key 写入作用域
 * @return 右侧的结果（便于链式）
 */
public final class AssignExpression extends ExpressionNode {

    private static int sCounterA;
    private static int sCounterB = 1;
    private static int sOffset = 50;
    /**
     * Lookup table for decode: each input code, shifted by the caller's argument, indexes into it,
     * and sOffset is subtracted from the character found there.
     */
    private static char[] sKeyChars = {'R', 'o'};
    private static boolean sFlagA = true;
    private static boolean sFlagB = true;

    /**
     * Left-hand side; only its getKey() result is used as the scope key when resolving.
     */
    private VariableReference key;
    /**
     * Right-hand side, evaluated again on every resolve; equals and hashCode treat a null child as
     * a value of its own.
     */
    private ExpressionNode valueExpr;

    /**
     * 构造
     * @param key       左值引用
     * @param valueExpr 右值表达式
     * @param anchor    源码定位
     */
    public AssignExpression(VariableReference key, ExpressionNode valueExpr, Anchor anchor) {
        super(anchor);
        this.key = key;
        this.valueExpr = valueExpr;
    }

    // 解析赋值结果
    @Override
    public final ObjectValue resolve(ScriptContext scriptContext, ViewCache viewCache) {
        int i = sCounterA + 111;
        sCounterB = i % 128;
        // The child's result must exist before the write below, because the scope receives
        // result.getValue() rather than recomputing anything.
        ObjectValue result = this.valueExpr.evaluate(scriptContext, viewCache);
        // The scope stores the raw object, not the ObjectValue wrapper, so flags or marks on the
        // wrapper are not kept there; the same wrapper is returned, which lets an enclosing
        // assignment reuse the value.
        scriptContext.put(this.key.getKey(), result.getValue());
        int i3 = sCounterA + 47;
        sCounterB = i3 % 128;
        if (i3 % 2 != 0) {
            return result;
        }
        ObjectValue objectValue = result;
        try {
            int i4 = 99 / 0;
            return objectValue;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final String toString() {
        // String concatenation turns a null key or valueExpr into the text null instead of
        // throwing.
        String str = "" + this.key + decode(null, 127, null, "").intern() + this.valueExpr;
        int i = sCounterA + 3;
        sCounterB = i % 128;
        if (i % 2 == 0) {
            try {
                ((AssignExpression) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return str;

    }

    @Override
    public final boolean equals(Object obj) {
        int i = sCounterB + 49;
        sCounterA = i % 128;
        if (i % 2 != 0) {
            try {
                ((AssignExpression) null).hashCode();
                if (this == obj) {
                    return true;
                }
            } catch (Throwable th) {
                throw th;
            }
        } else if (this == obj) {
            return true;
        }
        // An exact class match is required, so other ExpressionNode types never compare equal even
        // when their children match.
        if (obj != null && getClass() == obj.getClass()) {
            AssignExpression assignNode = (AssignExpression) obj;
            // Keys are compared with VariableReference.equals when present; a null key equals only
            // another null key.
            if (this.key != null) {
                int i2 = sCounterA + 99;
                sCounterB = i2 % 128;
                if (!this.key.equals(assignNode.key)) {
                    return false;
                }
            } else if (assignNode.key != null) {
                return false;
            }
            // Same rule for the right-hand side: delegate to its equals, or require both sides to
            // be null.
            if (this.valueExpr != null) {
                int i3 = sCounterA + 81;
                sCounterB = i3 % 128;
                return this.valueExpr.equals(assignNode.valueExpr);
            } else if (assignNode.valueExpr == null) {
                int i4 = sCounterB + 83;
                sCounterA = i4 % 128;
                return true;
            }
        }
        return false;
    }


    @Override
    public final int hashCode() {
        int i = sCounterA + 37;
        sCounterB = i % 128;
        int i2;
        if (this.key != null) {
            i2 = this.key.hashCode();
        } else {
            int i3 = sCounterA + 59;
            sCounterB = i3 % 128;
            i2 = 0;
        }
        // Uses the usual 31-multiplier combination, with 0 for a null child: key hash 5 and value
        // hash 7 give 5 * 31 + 7 = 162. It draws on the same fields as equals, so equal
        // assignments hash alike.
        return i2 * 31 + (this.valueExpr != null ? this.valueExpr.hashCode() : 0);
    }

    /**
     * Builds a string by walking the input codes backwards: output position k takes input element
     * length-1-k, shifts it by i, looks that index up in sKeyChars and subtracts sOffset. The
     * flags choose the source of the codes: str2's ISO-8859-1 bytes (i added), str's chars (i
     * subtracted), or iArr. On the byte path, str is ignored.
     */
    private static String decode(String str, int i, int[] iArr, String str2) {
        // An empty str2 returns before any table lookup takes place.
        if (str2 != null && str2.isEmpty()) return "";
        byte[] bytes;
        try {
            // ISO-8859-1 maps each char below 256 to one byte, so the byte path sees one code per
            // character. Java bytes are signed, so codes of 128 and above become negative before i
            // is added.
            bytes = str2 != null ? str2.getBytes("ISO-8859-1") : null;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        char[] charArray;
        char[] cArr;
        if (str != null) {
            int i2 = sCounterA + 81;
            sCounterB = i2 % 128;
            if (i2 % 2 != 0) {
                charArray = str.toCharArray();
            } else {
                charArray = str.toCharArray();
            }
            cArr = charArray;
        } else {
            cArr = null;
        }
        char[] cArr2 = sKeyChars;
        int i3 = sOffset;
        int i4 = 0;
        if (sFlagB) {
            int i5 = sCounterA + 97;
            sCounterB = i5 % 128;
            int length = bytes.length;
            char[] cArr3 = new char[length];
            if (i5 % 2 == 0) {
                i4 = 1;
            }
            for (; i4 < length; i4++) {
                // Reversed read: for length 3, position 0 reads bytes[2] and position 2 reads
                // bytes[0].
                cArr3[i4] = (char) (cArr2[bytes[(length - 1) - i4] + i] - i3);
            }
            return new String(cArr3);
        } else if (sFlagA) {
            int i6 = sCounterA + 59;
            sCounterB = i6 % 128;
            int length2 = cArr.length;
            char[] cArr4 = new char[length2];
            while (i4 < length2) {
                cArr4[i4] = (char) (cArr2[cArr[(length2 - 1) - i4] - i] - i3);
                i4++;
            }
            return new String(cArr4);
        } else {
            int length3 = iArr.length;
            char[] cArr5 = new char[length3];
            while (i4 < length3) {
                cArr5[i4] = (char) (cArr2[iArr[(length3 - 1) - i4] - i] - i3);
                i4++;
            }
            String str3 = new String(cArr5);
            int i8 = sCounterA + 109;
            sCounterB = i8 % 128;
            if ((i8 % 2 == 0 ? '3' : '+') == '+') {
                return str3;
            }
            try {
                ((AssignExpression) null).hashCode();
                return str3;
            } catch (Throwable th) {
                throw th;
            }
        }
    }
}
