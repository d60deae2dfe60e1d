/*
 * Produces a Base64-encoded MAC of a text. sign builds the key and the charset name through the
 * private string decoder, strips two regex patterns from the input, runs the Mac over the
 * remaining bytes and encodes the result. The decoder reads a static byte table, or a short table
 * when the byte table is null. It shares the static flowCounter and flowState fields with sign,
 * and their values pick which index formula the decoder uses.
 */
package com.dralatec.traceback.ads;

import com.dralatec.keeva.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Hasher {


    /**
     * Returns the Base64-encoded MAC of the given text, or {@code null} on failure.
     */
    public static String sign(String data) {
        String result;

        try {
            Mac mac = Mac.getInstance(new String(new char[] {}));
            // The key bytes and the charset used to encode them are both decoded strings, and the
            // key takes its algorithm name from the Mac, so the two always match.
            SecretKeySpec secretKey = new SecretKeySpec(
                    (obfDecryptString_1(-506759806, (byte) 0, (short) 0, -38, 790463131)).intern().getBytes(
                            (obfDecryptString_1(-506759785, (byte) 0, (short) 0, -67, 790463164)).intern()),
                    mac.getAlgorithm());
            mac.init(secretKey);
            // Both regex matches are removed before encoding, so inputs that differ only in those
            // matches get the same MAC; the text is encoded with the same charset as the key.
            byte[] bytes = mac.doFinal(
                    data
                            .replaceAll((obfDecryptString_1(-506759838, (byte) 0, (short) 0, -71, 790463168)).intern(), "")
                            .replaceAll((obfDecryptString_1(-506759860, (byte) 0, (short) 0, -71, 790463168)).intern(), "")
                            .getBytes((obfDecryptString_1(-506759785, (byte) 0, (short) 0, -67, 790463164)).intern()));
            result = Base64.encode(bytes);
        } catch (Exception e) {
            // Any failure, such as an unknown algorithm or charset or a rejected key, is logged
            // with its message and returned to the caller as null instead of being thrown.
            Logger.errorSilent(
                    (obfDecryptString_1(-506759805, (byte) 0, (short) 0, -63, 790463168)).intern(),
                    (obfDecryptString_1(-506759801, (byte) 0, (short) 0, -65, 790463176)).intern() + e.getLocalizedMessage());
            return null;
        }

        flowState = (flowCounter + 37) % 128;
        return result;
    }



    /**
     * Decodes a string from the encoded table.
     */
    private static byte[] encodedBytes = ((new String(new char[] { })).substring(0)).getBytes();
    private static short[] encodedShorts = null;
    private static int firstCharOffset = 506759870;
    private static int lengthOffset = 72;
    private static int indexOffset = -790463131;
    private static int flowCounter = 0;
    private static int flowState = 1;
    private static String obfDecryptString_1(int offset0, byte offset1, short offset2, int offset3,
                                             int offset4) {
        if (encodedBytes.length == 0) return "";

        StringBuilder sb = new StringBuilder();
        // The length is offset3 plus 72; a sum of -1, for example with offset3 = -73, means the
        // length is read from the table at indexOffset + offset4.
        int length = offset3 + lengthOffset;
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            if (encodedBytes != null) {
                flowCounter = (flowState + 91) % 128;
                length = (byte) (encodedBytes[indexOffset + offset4] + lengthOffset);
            } else {
                length = (short) (encodedShorts[indexOffset + offset4] + lengthOffset);
            }
        }
        if (length > 0) {
            int branch = flowCounter + 37;
            flowState = branch % 128;
            int index;
            // The parity of the counter sum picks the start index; with an odd sum the walk starts
            // at offset4 + length - 2 + indexOffset and moves down one entry per char.
            if (branch % 2 != 0) {
                index = offset4 + length - 2 + indexOffset;
            } else {
                index = (offset4 >> length >> 4) + indexOffset;
            }
            if (lengthFromTable) {
                flowCounter = (flowState + 55) % 128;
                flowCounter = (flowState + 109) % 128;
                index++;
            }
            // The first char comes directly from offset0 + firstCharOffset; each later char adds
            // the table value plus offset2, XORed with offset1, to the previous char.
            char xorchr = (char) (offset0 + firstCharOffset);
            sb.append(xorchr);
            for (int line = 1; line < length; line++) {
                flowState = (flowCounter + 83) % 128;
                short value;
                if (encodedBytes != null) {
                    flowCounter = (flowState + 1) % 128;
                    value = (byte) (encodedBytes[index] + offset2);
                } else {
                    value = (short) (encodedShorts[index] + offset2);
                }
                index--;
                xorchr += value ^ offset1;
                sb.append(xorchr);
            }
        }
        return sb.toString();
    }


}
