package com.dralatec.traceback.ads;

import org.json.JSONObject;

final class JsonEventCallback implements SessionTracker.ReportListener {

    private static char gridSize = '\u0003';
    private static char[] alphabet = {};

    private InitTask owner;

    JsonEventCallback(final InitTask sdkCallbacks) {
        owner = sdkCallbacks;
    }

    @Override
    public final void onReport(final JSONObject event) {
        DralatecTracebackImpl.getEventTracker(owner.core).sendEvent(decodeString(7, "", (byte) 74).intern(), event);
    }

    // Decodes an obfuscated string constant with a grid-based pair cipher.
    private static String decodeString(int length, String s, byte offset) {
        if (s == null || s.length() < length) return "";
        char[] chars = s != null ? s.toCharArray() : null;
        char[] table = alphabet;
        char size = gridSize;
        char[] decoded = new char[length];
        if (length % 2 != 0) {
            length--;
            decoded[length] = (char) (chars[length] - offset);
        }
        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                char first = chars[i];
                int next = i + 1;
                char second = chars[next];
                if (first == second) {
                    decoded[i] = (char) (first - offset);
                    decoded[next] = (char) (second - offset);
                } else {
                    int firstRow = GridCipher.row(first, size);
                    int firstColumn = GridCipher.column(first, size);
                    int secondRow = GridCipher.row(second, size);
                    int secondColumn = GridCipher.column(second, size);
                    if (firstColumn == secondColumn) {
                        int shiftedFirstRow = GridCipher.next(firstRow, size);
                        int shiftedSecondRow = GridCipher.next(secondRow, size);
                        int firstIndex = GridCipher.cellIndex(shiftedFirstRow, firstColumn, size);
                        int secondIndex = GridCipher.cellIndex(shiftedSecondRow, secondColumn, size);
                        decoded[i] = table[firstIndex];
                        decoded[next] = table[secondIndex];
                    } else if (firstRow == secondRow) {
                        int shiftedFirstColumn = GridCipher.next(firstColumn, size);
                        int shiftedSecondColumn = GridCipher.next(secondColumn, size);
                        int firstIndex = GridCipher.cellIndex(firstRow, shiftedFirstColumn, size);
                        int secondIndex = GridCipher.cellIndex(secondRow, shiftedSecondColumn, size);
                        decoded[i] = table[firstIndex];
                        decoded[next] = table[secondIndex];
                    } else {
                        int firstIndex = GridCipher.cellIndex(firstRow, secondColumn, size);
                        int secondIndex = GridCipher.cellIndex(secondRow, firstColumn, size);
                        decoded[i] = table[firstIndex];
                        decoded[next] = table[secondIndex];
                    }
                }
            }
        }
        return new String(decoded);
    }
}
