/*
 * Builds a per-instance session id from a decoded prefix plus a random UUID with a decoded
 * substring stripped out. It exposes the id stored in the JSON settings inherited from
 * JsonSettingsBase, falling back to that generated id. Every literal is recovered at run time by
 * decodeString. That method unpacks int pairs into four-char blocks and runs each block through
 * BlockCipher2.cipherBlock against a fresh copy of keyTable. It then cuts the result to the
 * requested length.
 */
package com.dralatec.traceback.ads;

import java.util.UUID;

public final class SessionIdentity extends JsonSettingsBase {

    private final String sessionId;

    public SessionIdentity(RemoteConfig owner) {
        super();
        // A new random UUID is drawn on each constructor call, so each instance carries its own
        // id.
        sessionId = decodeString(new int[]{-1187576824, 1353569034}, 1).intern() + UUID.randomUUID().toString().replace(decodeString(new int[]{869716340, 1046127950}, 1).intern(), "");
        setOwner(owner);
    }

    public final String getStoredId() {
        // optString returns the value stored under the decoded key when present, otherwise the
        // generated sessionId.
        return getJson().optString(decodeString(new int[]{-1292652308, -271710518}, 3).intern(), sessionId);
    }

    private static int[] keyTable = new int[] {1726045613, -1533399537, -465307159, 907191873,
             65000505, -305857351,  615231406, -2039612940,
    -781127395, 2073401291, -564041134, -1707509402,
    752434628, -43861885, -1390133015, -1877342974,
    1160017955, 877173616};

    // Decrypts pairs of ints as four-char blocks with a copy of the key table.
    private static String decodeString(int[] encodedData, int resultSize) {
        // Each int carries two chars, so when fewer than resultSize chars are available this
        // returns ""; encodedData needs an even length because ints are read in pairs.
        if (encodedData.length * 2 < resultSize) return "";

        char[] inputBlock = new char[4];
        char[] outputBlock = new char[encodedData.length << 1];
        // Cloned on each call so whatever cipherBlock does to the keys leaves keyTable unchanged
        // for later calls.
        int[] keyBlock = keyTable.clone();

        for (int inputIndex = 0; inputIndex < encodedData.length; inputIndex += 2) {
            // Takes the high 16 bits, then the low 16 bits of each int; for example 0x00410042
            // gives chars 0x0041 and 0x0042.
            inputBlock[0] = (char) (encodedData[inputIndex] >> 16);
            inputBlock[1] = (char) encodedData[inputIndex];
            inputBlock[2] = (char) (encodedData[inputIndex + 1] >> 16);
            inputBlock[3] = (char) encodedData[inputIndex + 1];
            BlockCipher2.cipherBlock(inputBlock, keyBlock, false);

            int outputIndex = inputIndex << 1;
            outputBlock[outputIndex] = inputBlock[0];
            outputBlock[outputIndex + 1] = inputBlock[1];
            outputBlock[outputIndex + 2] = inputBlock[2];
            outputBlock[outputIndex + 3] = inputBlock[3];
        }
        return new String(outputBlock, 0, resultSize);
    }
}
