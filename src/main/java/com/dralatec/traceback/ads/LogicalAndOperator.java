/*
 * Evaluates a two-operand boolean node and supplies its display text. resolve reads both children
 * as booleans and returns a Boolean ObjectValue. symbol gets its text from decodeText, which
 * rebuilds characters in pairs through the CharCipher coordinate helpers and the alphabet table.
 * The static counter and index fields are shared by all methods and rewritten on each call.
 */
package com.dralatec.traceback.ads;

public final class LogicalAndOperator extends BinaryExpression {
    private static int counter = 0;
    private static int index = 1;
    /**
     * Grid parameter passed unchanged to every CharCipher call in decodeText.
     */
    private static char marker = 296 - 295;
    /**
     * Lookup table for decoded characters; every index comes from CharCipher.toIndex, so those
     * results must stay inside this table or the lookup throws.
     */
    private static char[] alphabet = {'|'};

    public LogicalAndOperator(ExpressionNode lhs, ExpressionNode rhs, Anchor anchor) {
        super(lhs, rhs, anchor);
    }

    @Override
    public final ObjectValue resolve(ScriptContext context, ViewCache cache) {
        boolean result;
        // The result is false only when both operands are false; when the left is true the &&
        // stops and the right operand is never evaluated, e.g. (true, x) gives true without
        // touching x, and (false, false) gives false.
        if (!getLeft().evaluate(context, cache).asBoolean()
                && !getRight().evaluate(context, cache).asBoolean()) {
            result = false;
            int nextIndex = index + 107;
            counter = nextIndex % 128;
        } else {
            result = true;
        }
        Boolean resultBox = Boolean.valueOf(result);
        return new ObjectValue(resultBox);
    }

    @Override
    public final String symbol() {
        int i = counter + 41;
        index = i % 128;
        String decoded = decodeText((byte) 5, 2, "\u0081\u0081").intern();
        int i2 = index + 17;
        counter = i2 % 128;
        return decoded;
    }

    // Decodes an encoded string pair by pair through the character table.
    private static String decodeText(byte byKey, int iLength, String szCipherText) {
        // Null text, or text shorter than iLength, gives ""; only the first iLength characters are
        // decoded.
        if (szCipherText == null || szCipherText.length() < iLength) return "";
        char[] szCipherTextChars = null;
        if (szCipherText != null) {
            int nextIndex = counter + 63;
            index = nextIndex % 128;
            szCipherTextChars = szCipherText.toCharArray();
        }
        char[] charsTable = alphabet;
        char charMarker = marker;
        char[] szResultChars = new char[iLength];

        // With an odd length, the decrementing branch decodes the last character on its own by
        // subtracting byKey and shortens iLength, so the pair loop sees an even count; symbol
        // passes 2 and therefore skips this step.
        if (iLength % 2 != 0) {
            int nextIndex = counter + 61;
            index = nextIndex % 128;
            if (nextIndex % 2 == 0) {
                iLength += 115;
                szResultChars[iLength] = (char) (szCipherTextChars[iLength] >> byKey);
            } else {
                iLength--;
                szResultChars[iLength] = (char) (szCipherTextChars[iLength] - byKey);
            }
        }

        if (iLength > 1) {
            for (int iPos = 0; iPos < iLength; iPos += 2) {
                char c1 = szCipherTextChars[iPos];
                char c2 = szCipherTextChars[iPos + 1];
                // A pair of identical characters is decoded by subtracting byKey from each,
                // without using the table.
                if (c1 == c2) {
                    int nextIndex = index + 19;
                    counter = nextIndex % 128;
                    szResultChars[iPos] = (char) (c1 - byKey);
                    szResultChars[iPos + 1] = (char) (c2 - byKey);
                } else {
                    int iX = CharCipher.rowOf(c1, charMarker);
                    int i0X = CharCipher.colOf(c1, charMarker);
                    int iY = CharCipher.rowOf(c2, charMarker);
                    int i0Y = CharCipher.colOf(c2, charMarker);

                    // Pairs sharing a column have their rows shifted, pairs sharing a row have
                    // their columns shifted, and any other pair swaps columns so that each
                    // character takes the other's column; in every case the new coordinates index
                    // the alphabet table.
                    if (i0X == i0Y) {
                        int iRowX = CharCipher.shiftCoordinate(iX, charMarker);
                        int iRowY = CharCipher.shiftCoordinate(iY, charMarker);
                        int cipher1 = CharCipher.toIndex(iRowX, i0X, charMarker);
                        int cipher2 = CharCipher.toIndex(iRowY, i0Y, charMarker);
                        szResultChars[iPos] = charsTable[cipher1];
                        szResultChars[iPos + 1] = charsTable[cipher2];
                    } else if (iX == iY) {
                        int nextIndex = index + 23;
                        counter = nextIndex % 128;
                        int iColX = CharCipher.shiftCoordinate(i0X, charMarker);
                        int iColY = CharCipher.shiftCoordinate(i0Y, charMarker);
                        int cipher1 = CharCipher.toIndex(iX, iColX, charMarker);
                        int cipher2 = CharCipher.toIndex(iY, iColY, charMarker);
                        szResultChars[iPos] = charsTable[cipher1];
                        szResultChars[iPos + 1] = charsTable[cipher2];
                    } else {
                        int cipher1 = CharCipher.toIndex(iX, i0Y, charMarker);
                        int cipher2 = CharCipher.toIndex(iY, i0X, charMarker);
                        szResultChars[iPos] = charsTable[cipher1];
                        szResultChars[iPos + 1] = charsTable[cipher2];
                    }
                }
            }
        }

        String result = new String(szResultChars);
        int nextIndex = counter + 87;
        index = nextIndex % 128;
        return result;
    }

}
