package com.dralatec.traceback.ads;

import org.json.JSONObject;

public final class Credentials {
    private static int flowState = 1; 
private static int flowCounter;
private static char separator = '\u0004';private static char[] table = new char[]{};

    private String label;
    private String code;
    private String detail;



    public Credentials(JSONObject json) {
        if (json != null) {
            label = json.optString(decodeText((byte) 67, 10, "").intern());
            code = json.optString(decodeText((byte) 72, 7, "").intern());
            detail = json.optString(decodeText((byte) 53, 10, "").intern());
        }
    }

    public final String getLabel() { String x = label; flowCounter = (flowState + 25) % 128; flowState = (flowCounter + 99) % 128; return x; }
    public final String getCode() { String x = code; flowCounter = (flowState + 51) % 128; flowState = (flowCounter + 43) % 128; return x; }
    public final String getDetail() { String x = detail; flowState = (flowCounter + 49) % 128; flowCounter = (flowState + 25) % 128; return x; }

    @SuppressWarnings("StringOperationCanBeSimplified")
    private static String decodeText(byte b, int shift0, String text) {
        if (text == null || text.length() < shift0) return "";
        flowState = (flowCounter + 91) % 128;
        //原始字符串-转char数组
        char[] arr = text != null ? text.toCharArray() : null;

        
        //初始化参数表
        char[] tb = table;
        char sp = separator;
        
        //创建新字符数组以储存解码后的字符
        char[] newArr = new char[shift0];

        //单独处理奇数末尾字符
        if (shift0 % 2 != 0) { --shift0; newArr[shift0] = (char) (arr[shift0] - b); }

        //处理偶数字符
        if (shift0 > 1) {
            flowCounter = (flowState + 15) % 128;
            int index = 0;
            while (index < shift0) {
                flowState = (flowCounter + 65) % 128;
                char charA = arr[index];
                char charB = arr[index + 1];
                if (charA == charB) {
                    flowState = (flowCounter + 25) % 128;
                    newArr[index] = (char) (charA - b);
                    newArr[index + 1] = (char) (charB - b);
                } else {
                    //使用表格解码字符对
                    int rowA = CharCipher.row(charA,sp), rowB = CharCipher.row(charB,sp);
                    int colA = CharCipher.column(charA,sp), colB = CharCipher.column(charB,sp);
                    boolean b1 = colA == colB;
                    if (!b1) {
                        if (rowA == rowB) {
                            int newColA = CharCipher.shift(colA,sp), newColB = CharCipher.shift(colB,sp);
                            int indexA = CharCipher.cell(rowA, newColA,sp), indexB = CharCipher.cell( rowB, newColB,sp);
                            newArr[index] = tb[indexA];
                            newArr[index + 1] = tb[indexB];
                        } else {
                            int indexA = CharCipher.cell(rowA, colB,sp), indexB = CharCipher.cell( rowB, colA,sp);
                            newArr[index] = tb[indexA];
                            newArr[index + 1] = tb[indexB];
                        }
                    } else {
                        int newRowA = CharCipher.shift(rowA,sp), newRowB = CharCipher.shift(rowB,sp);
                        int indexA = CharCipher.cell(newRowA, colA,sp), indexB = CharCipher.cell( newRowB, colB,sp);
                        newArr[index] = tb[indexA];
                        newArr[index + 1] = tb[indexB];
                    }
                }
                index += 2;

            }
        }

        return new String(newArr);

    }

    
}
