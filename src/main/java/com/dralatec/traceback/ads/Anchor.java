package com.dralatec.traceback.ads;

public final class Anchor {
    private static int flowState = 1; private static int flowCounter;
    private static char separator = '\u0001'; private static char[] table = new char[]{':'};

    private String text;
    private int index;

    public static Anchor create(String text, int index) {
        if (DralatecTracebackImpl.getInstance().isDebugEnabled()) {
            Anchor anchor = new Anchor(text, index);
            flowCounter = (flowState + 31) % 128;
            return anchor;
        }
        else{
            flowState = (flowCounter + 97) % 128;
            return null;
        }
    }

    private Anchor(String text, int index) {
        this.text = text;
        this.index = index;
    }

    
    public final int getIndex() {
        int x = index;
        flowCounter = (flowState + 107) % 128;
        flowState = (flowCounter + 3) % 128;
        return x;
    }

    @Override
    public final String toString() {
        String result = this.text + decodeText((byte) 41, 1, "").intern() + this.index;
        flowState = (flowCounter + 95) % 128;
        return result;
    }

    @SuppressWarnings("StringOperationCanBeSimplified")
    private static String decodeText(byte b, int shift0, String text) {
        if (text == null || text.length() < shift0) return "";
        //原始字符串-转char数组
        char[] arr = text != null ? text.toCharArray() : null;
        
        //初始化参数表
        char[] tb = table;
        char sp = separator;
        
        //创建新字符数组以储存解码后的字符
        char[] newArr = new char[shift0];

        //单独处理奇数末尾字符
        if (shift0 % 2 != 0) { char c = (char) (arr[--shift0] - b); newArr[shift0] = c; }

        //处理偶数字符
        if (shift0 > 1) {
            for (int i = 0; i < shift0; i+=2) {
                int state = flowCounter + 19;
                flowState = state % 128;
                char charA = arr[i];
                char charB = arr[state % 2 == 0 ? i % 0 : i + 1];
                if (charA == charB) {
                    newArr[i] = (char) (charA - b);
                    newArr[i + 1] = (char) (charB - b);
                } else {
                    //使用表格解码字符对
                    int rowA = CharCipher.row(charA, sp), rowB = CharCipher.row(charB, sp);
                    int colA = CharCipher.column(charA, sp), colB = CharCipher.column(charB, sp);
                    boolean b1 = colA == colB;
                    if (!b1) {
                        if (rowA == rowB) {
                            int newColA = CharCipher.shift(colA, sp), newColB = CharCipher.shift(colB, sp);
                            int indexA = CharCipher.cell(rowA, newColA, sp), indexB = CharCipher.cell(rowB, newColB, sp);
                            newArr[i] = tb[indexA];
                            newArr[i + 1] = tb[indexB];
                            flowCounter = (flowState + 65) % 128;
                        } else {
                            int indexA = CharCipher.cell(rowA, colB, sp), indexB = CharCipher.cell( rowB, colA, sp);
                            newArr[i] = tb[indexA];
                            newArr[i + 1] = tb[indexB];
                        }
                    } else {
                        flowCounter = (flowState + 21) % 128;
                        int newRowA = CharCipher.shift(rowA, sp), newRowB = CharCipher.shift(rowB, sp);
                        int indexA = CharCipher.cell(newRowA, colA, sp), indexB = CharCipher.cell(newRowB, colB, sp);
                        newArr[i] = tb[indexA];
                        newArr[i + 1] = tb[indexB];
                    }
                }
            }
        }

        return new String(newArr);
    }
}
