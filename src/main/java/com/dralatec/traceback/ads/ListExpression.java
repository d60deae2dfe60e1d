package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ListExpression（列表字面量）
 *
 * 每个元素都是一个表达式节点，执行时对其求值并收集其值到 ArrayList。
 *
 * 行为：
 * 1) 顺序求值每个元素；
 * 2) 收集元素的 ObjectValue.getValue()；
 * 3) 返回 ObjectValue(ArrayList)。
 */
public final class ListExpression extends ExpressionNode {

    private static int sCounterA = 1;
    private static int sCounterB;
    private static int sCounterC;
    private static long sKeyLong;
    private static char sKeyChar = '\ua149';
    private ExpressionNode[] items;

    /**
     * 构造
     *
     * @param list   元素表达式列表
     * @param anchor 源码定位
     */
    public ListExpression(List<ExpressionNode> list, Anchor anchor) {
        super(anchor);
        this.items = new ExpressionNode[list.size()];
        list.toArray(this.items);
    }

    // 逐个求值构造 ArrayList
    @Override
    public final ObjectValue resolve(ScriptContext scriptContext, ViewCache viewCache) {
        List numbers = new ArrayList<>();
        ExpressionNode[] expressionNodeArr = this.items;
        int length = expressionNodeArr.length;
        int i = sCounterB + 47;
        sCounterA = i%128;
        int i3 = 0;
        while(i3 < length){
            int i4 = sCounterB + 99;
            sCounterA = i4%128;
            if(i4%2 == 0){
                numbers.add(expressionNodeArr[i3].evaluate(scriptContext,viewCache).getValue());
                 i3+=3;
            }else {
                numbers.add(expressionNodeArr[i3].evaluate(scriptContext,viewCache).getValue());
                i3++;
            }
        }
        return new ObjectValue(numbers);
    }

    @Override
    public final String toString() {
        String str = decryptString("\u0000\u0000\u0000\u0000", 1540752748,'\u6357',"","")
                .intern() + joinParts(this.items)
                + decryptString("\u0000\u0000\u0000\u0000", 991289142,'\uaf86',"","")
                .intern();
        int i = sCounterA + 101;
        sCounterB = i % 128;
        if(i % 2 == 0){
            return str;
        }
        try {
            ((ListExpression) null).hashCode();
            return str;

        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        int i = sCounterA + 37;
        sCounterB = i % 128;
        boolean z = false;
        if(this != obj){
            if(obj!= null && getClass() == obj.getClass()){
                return Arrays.equals(this.items, ((ListExpression) obj).items);
            }
            int i2 = sCounterA + 55;
            sCounterB = i2 % 128;
            return false;
        }
        int i3 = sCounterB+59;
        sCounterA = i3 % 128;
        return i3 % 2 != 0 ? true : z;
    }

    @Override
    public final int hashCode() {
        int i = sCounterB + 43;
        sCounterA = i % 128;
        int hash = Arrays.hashCode(this.items);
        int i2 = sCounterB +35;
        sCounterA = i2 % 128;
        if(i2 % 2 == 0){
            try {
                ((ListExpression) null).hashCode();
                return hash;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            return hash;
        }
    }

    private static String decryptString(String str, int i, char c, String str2, String str3) {
        if (str3 == null || str3.isEmpty()) return "";
        int i3 = sCounterB + 39;
        sCounterA = i3 % 128;
        char[] chars = str3 != null ? str3.toCharArray() : null;
        char[] keyChars = null;
        if ((str2 != null ? '?' : 'X') != 'X') {
            int i5 = sCounterB + 109;
            sCounterA = i5 % 128;
            keyChars = str2.toCharArray();
        }
        char[] seedChars = (str != null ? 1 : 0) == 1 ? str.toCharArray() : null;
        char[] cArr = keyChars.clone();
        char[] cArr2 = seedChars.clone();
        cArr[0] = (char) (c ^ cArr[0]);
        cArr2[2] = (char) (cArr2[2] + ((char) i));
        int length = chars.length;
        char[] cArr3 = new char[length];
        for (int i7 = 0; i7 < length; i7++) {
            ScrambleUtil.mix(cArr, cArr2, i7);
            cArr3[i7] = (char) (chars[i7] ^ cArr[(i7 + 3) % 4]);
            cArr3[i7] = (char) (cArr3[i7] ^ sKeyLong);
            cArr3[i7] = (char) (cArr3[i7] ^ sCounterC);
            cArr3[i7] = (char) (cArr3[i7] ^ sKeyChar);
        }
        return new String(cArr3);
    }
}
