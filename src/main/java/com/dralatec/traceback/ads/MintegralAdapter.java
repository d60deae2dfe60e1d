package com.dralatec.traceback.ads;

import com.mintegral.msdk.MIntegralSDK;
import com.dralatec.traceback.IAgent;

public final class MintegralAdapter implements AdapterSpec {
    private static char gridKey = '\u0005';
    // Counters driving opaque branch conditions
    private static int flowCounter;
    private static int lastError = 1;
    private static char[] alphabet = {};

    @Override
    public final String getName() {
        int step = flowCounter + 63;
        lastError = step % 128;
        int parity = step % 2;
        String s = decodeString((byte) 94, 31,
                "")
                .intern();
        int step2 = lastError + 73;
        flowCounter = step2 % 128;
        int parity2 = step2 % 2;
        return s;
    }

    @Override
    public final Class getAdapterClass() {
        int step = lastError + 45;
        flowCounter = step % 128;
        if ((step % 2 != 0 ? 89 : 24) == 89) {
            try {
                ((MintegralAdapter) null).superHashCode();
            } catch (Throwable t) {
                throw t;
            }
        }
        return MIntegralSDK.class;
    }

    @Override
    public final TextAssembler.ByteTableDecoder getConfig() {
        TextAssembler.ByteTableDecoder byteTableDecoder = new TextAssembler.ByteTableDecoder(decodeString((byte) 64, 20,
                "")
                .intern(), decodeString((byte) 55, 3, "").intern());
        int step = lastError + 43;
        flowCounter = step % 128;
        if ((step % 2 != 0 ? 14 : 60) != 60) {
            try {
                ((MintegralAdapter) null).superHashCode();
                return byteTableDecoder;
            } catch (Throwable t) {
                throw t;
            }
        }
        return byteTableDecoder;
    }

    @Override
    public final NetworkBridge createTracker(IAgent agent) {
        AdListenerBridge tracker = new AdListenerBridge(decodeString((byte) 4, 9, "").intern(), agent);
        int step = flowCounter + 13;
        lastError = step % 128;
        int parity = step % 2;
        return tracker;
    }

    @Override
    public final String getSdkName() {
        int step = lastError + 51;
        flowCounter = step % 128;
        int parity = step % 2;
        String s = decodeString((byte) 4, 9, "").intern();
        int step2 = lastError + 43;
        flowCounter = step2 % 128;
        if ((step2 % 2 != 0 ? 99 : 87) != 87) {
            try {
                int length = ((Object[]) null).length;
                return s;
            } catch (Throwable t) {
                throw t;
            }
        }
        return s;
    }

    // Decodes character pairs through a keyed grid over the alphabet table
    private static String decodeString(byte offset, int length, String input) {
        if (input == null || input.length() < length) return "";
        Object source;
        if (input != null) {
            int step = flowCounter + 113;
            lastError = step % 128;
            int parity = step % 2;
            source = input.toCharArray();
        } else {
            source = input;
        }
        char[] chars = (char[]) source;
        char[] table = alphabet;
        char key = gridKey;
        char[] decoded = new char[length];
        if ((length % 2 != 0 ? 0 : 1) == 0) {
            length--;
            decoded[length] = (char) (chars[length] - offset);
        }
        if (length > 1) {
            for (int index = 0; (index < length ? 56 : 78) == 56; index += 2) {
                char first = chars[index];
                int next = index + 1;
                char second = chars[next];
                if ((first == second ? 2 : 48) != 48) {
                    int step = flowCounter + 99;
                    lastError = step % 128;
                    int parity = step % 2;
                    decoded[index] = (char) (first - offset);
                    decoded[next] = (char) (second - offset);
                } else {
                    int row1 = GridCipher.rowOf(first, key);
                    int column1 = GridCipher.columnOf(first, key);
                    int row2 = GridCipher.rowOf(second, key);
                    int column2 = GridCipher.columnOf(second, key);
                    if (column1 == column2) {
                        int shiftedRow1 = GridCipher.shift(row1, key);
                        int shiftedRow2 = GridCipher.shift(row2, key);
                        int cell1 = GridCipher.cellIndex(shiftedRow1, column1, key);
                        int cell2 = GridCipher.cellIndex(shiftedRow2, column2, key);
                        decoded[index] = table[cell1];
                        decoded[next] = table[cell2];
                    } else if ((row1 == row2 ? 1 : 0) != 0) {
                        int step = lastError + 49;
                        flowCounter = step % 128;
                        int parity = step % 2;
                        int shiftedColumn1 = GridCipher.shift(column1, key);
                        int shiftedColumn2 = GridCipher.shift(column2, key);
                        int cell1 = GridCipher.cellIndex(row1, shiftedColumn1, key);
                        int cell2 = GridCipher.cellIndex(row2, shiftedColumn2, key);
                        decoded[index] = table[cell1];
                        decoded[next] = table[cell2];
                    } else {
                        int cell1 = GridCipher.cellIndex(row1, column2, key);
                        int cell2 = GridCipher.cellIndex(row2, column1, key);
                        decoded[index] = table[cell1];
                        decoded[next] = table[cell2];
                    }
                }
            }
        }
        return new String(decoded);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
