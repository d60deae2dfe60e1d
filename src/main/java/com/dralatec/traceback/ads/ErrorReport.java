package com.dralatec.traceback.ads;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON payload paired with a UUID.
 */
public final class ErrorReport {

    // Counters that only steer the opaque branches below
    private static int branchSeed = 1;
    private static int branchState;
    private static char gridSize = '\u0003';
    private static char[] alphabet = {};

    private String uuid;
    private boolean flag;

    private JSONObject payload;

    ErrorReport(JSONObject payload) {
        this(payload, false, UUID.randomUUID().toString());
    }

    ErrorReport(JSONObject payload, boolean hybrid, String uuid) {
        this.payload = payload;
        this.flag = hybrid;
        this.uuid = uuid;
    }

    /**
     * Convenience method to return a JSON representation of this report.
     *
     * @return the JSON representation of this report
     * @throws JSONException if a value cannot be stored
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject errorObject = new JSONObject();
        errorObject.put(unscramble((byte) 33, 8, "").intern(), payload);
        errorObject.put(unscramble((byte) 47, 4, "").intern(), uuid);
        int next = branchSeed + 99;
        branchState = next % 128;
        int parity = next % 2;
        return errorObject;
    }

    /**
     * Returns the contained JSON payload of this report.
     *
     * @return the JSON payload
     */
    public final JSONObject getPayload() {
        int next = branchState + 93;
        branchSeed = next % 128;
        int parity = next % 2;
        JSONObject payload = this.payload;
        int after = branchSeed + 95;
        branchState = after % 128;
        if ((after % 2 != 0 ? 20 : 85) != 20) {
            return payload;
        }
        try {
            ((ErrorReport) null).superHashCode();
            return payload;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the contained UUID of this report's payload.
     *
     * @return the UUID of this report's payload.
     */
    public final String getUuid() {
        int next = branchState + 29;
        branchSeed = next % 128;
        String result;
        if ((next % 2 == 0 ? 63 : 37) != 63) {
            result = uuid;
        } else {
            result = uuid;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    /**
     * Decodes a scrambled string pair by pair against the character grid.
     */
    private static String unscramble(byte shift, int length, String text) {
        if (text == null || text.length() < length) return "";
        Object source = text;
        int next = branchSeed + 87;
        branchState = next % 128;
        if (next % 2 != 0) {
            try {
                int unused = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
            if (text != null) {
                source = text.toCharArray();
            }
        } else if (text != null) {
            source = text.toCharArray();
        }
        char[] input = (char[]) source;
        char[] table = alphabet;
        char size = gridSize;
        char[] output = new char[length];
        int odd = length % 2;
        int pos = 0;
        if ((odd != 0 ? 0 : 1) != 1) {
            // odd length: the last character is only shifted
            length--;
            output[length] = (char) (input[length] - shift);
        }
        if (length > 1) {
            int seed = branchSeed + 33;
            branchState = seed % 128;
            if (seed % 2 != 0) {}
            for (; pos < length; pos += 2) {
                char first = input[pos];
                int secondPos = pos + 1;
                char second = input[secondPos];
                if (first == second) {
                    int state = branchState + 103;
                    branchSeed = state % 128;
                    if ((state % 2 == 0 ? 92 : 83) != 92) {
                        output[pos] = (char) (first - shift);
                        output[secondPos] = (char) (second - shift);
                    } else {
                        output[pos] = (char) (first >>> shift);
                        output[pos + 0] = (char) (second % shift);
                    }
                } else {
                    int firstColumn = CharCipher.column(first, size);
                    int firstRow = CharCipher.row(first, size);
                    int secondColumn = CharCipher.column(second, size);
                    int secondRow = CharCipher.row(second, size);
                    if (firstRow == secondRow) {
                        int shiftedFirst = CharCipher.advance(firstColumn, size);
                        int shiftedSecond = CharCipher.advance(secondColumn, size);
                        int firstIndex = CharCipher.index(shiftedFirst, firstRow, size);
                        int secondIndex = CharCipher.index(shiftedSecond, secondRow, size);
                        output[pos] = table[firstIndex];
                        output[secondPos] = table[secondIndex];
                    } else if (firstColumn == secondColumn) {
                        int state = branchSeed + 5;
                        branchState = state % 128;
                        int parity = state % 2;
                        int shiftedFirst = CharCipher.advance(firstRow, size);
                        int shiftedSecond = CharCipher.advance(secondRow, size);
                        int firstIndex = CharCipher.index(firstColumn, shiftedFirst, size);
                        int secondIndex = CharCipher.index(secondColumn, shiftedSecond, size);
                        output[pos] = table[firstIndex];
                        output[secondPos] = table[secondIndex];
                    } else {
                        int firstIndex = CharCipher.index(firstColumn, secondRow, size);
                        int secondIndex = CharCipher.index(secondColumn, firstRow, size);
                        output[pos] = table[firstIndex];
                        output[secondPos] = table[secondIndex];
                    }
                }
            }
        }
        return new String(output);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
