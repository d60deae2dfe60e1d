/*
 * Supplies an AdapterSpec for the TTAdSdk-backed SDK, decoding each string with decodeBytes from a
 * shift, a target length and input text. decodeBytes takes chars in pairs, asks CharCipher for
 * each char's row and column under xorKey, and reads the result from keyTable. createTracker and
 * getSdkName pass identical arguments, so both yield one label.
 */
package com.dralatec.traceback.ads;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dralatec.traceback.IAgent;

/**
 * Adapter spec for the Pangle SDK (TTAdSdk).
 */
public final class PangleProvider implements AdapterSpec {

    private static char xorKey = 0x0005;
    private static char[] keyTable = {};

    @Override
    public final String getName() {
        return decodeBytes((byte) 'F', 35, "").intern();
    }

    @Override
    public final Class getAdapterClass() {
        return TTAdSdk.class;
    }

    @Override
    public final AdapterInfo.AdCredentials getConfig() {
        return new AdapterInfo.AdCredentials(
                decodeBytes((byte) '5', 20, "").intern(),
                decodeBytes((byte) '}', 3, "").intern()
        );
    }

    @Override
    public final ScriptFunctionHost createTracker(IAgent agent) {
        return new PangleAdAdapter(decodeBytes((byte) 'h', 9, "").intern(), agent);
    }

    @Override
    public final String getSdkName() {
        return decodeBytes((byte) 'h', 9, "").intern();
    }

    // Pairwise table cipher: equal pairs are only shifted, others are mapped through keyTable.
    private static String decodeBytes(byte shift, int len, String raw) {
        // Input shorter than len gives an empty string; longer input has only its first len chars
        // read.
        if (raw == null || raw.length() < len) return "";
        char[] in = raw != null ? raw.toCharArray() : null;
        char[] table = keyTable;
        char key = xorKey;
        char[] out = new char[len];
        int i = 0;

        // For an odd length the index is decremented before in[len] is read, so with len 9 index 8
        // is shifted alone here and the loop then handles pairs 0..7 only.
        if (len % 2 != 0) {
            out[--len] = (char) (in[len] - shift);
        }
        if (len > 1) {
            while (i < len) {
                char a = in[i];
                char b = in[i + 1];

                // Equal chars in a pair are only shifted back, with no table lookup.
                if (a == b) {
                    out[i] = (char) (a - shift);
                    out[i + 1] = (char) (b - shift);
                } else {
                    int rowA = CharCipher.rowOf(a, key);
                    int colA = CharCipher.columnOf(a, key);
                    int rowB = CharCipher.rowOf(b, key);
                    int colB = CharCipher.columnOf(b, key);

                    // Same row: both columns pass through wrapIndex; different row and column: the
                    // pair swap columns.
                    if (colA != colB) {
                        if (rowA == rowB) {
                            colA = CharCipher.wrapIndex(colA, key);
                            colB = CharCipher.wrapIndex(colB, key);
                            out[i] = table[CharCipher.mapIndex(rowA, colA, key)];
                            out[i + 1] = table[CharCipher.mapIndex(rowB, colB, key)];
                        } else {
                            out[i] = table[CharCipher.mapIndex(rowA, colB, key)];
                            out[i + 1] = table[CharCipher.mapIndex(rowB, colA, key)];
                        }
                    } else {
                        rowA = CharCipher.wrapIndex(rowA, key);
                        rowB = CharCipher.wrapIndex(rowB, key);
                        out[i] = table[CharCipher.mapIndex(rowA, colA, key)];
                        out[i + 1] = table[CharCipher.mapIndex(rowB, colB, key)];
                    }
                }
                i += 2;
            }
        }
        return new String(out);
    }
}
