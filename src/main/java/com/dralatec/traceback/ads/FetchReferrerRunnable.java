/*
 * Runs on its own thread, started by TenjinReferrerSender.scanMethods. It sends an HTTP GET to a
 * decoded base address followed by the query that buildQuery makes from params. When the
 * response's meta level is between 200 and 299, it parses the JSON payload into a string map and
 * passes it to sender.sendWithParams together with the tracker and the stored preference value.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.Map;

import org.json.JSONObject;

final class FetchReferrerRunnable extends SafeRunnable {
    static {
        byteTable = new byte[0];
        seedA = -1762388724;
        seedB = 122;
        seedC = 1633809935;
    }

    private static byte[] byteTable;
    private static short[] shortTable;
    private static int seedA;
    private static int seedB;
    private static int seedC;
    private TenjinReferrerSender sender;
    /**
     * Every key and value must be a String, because buildQuery casts each of them.
     */
    private Map params;
    private ReferrerTracker tracker;
    private String prefValue;

    FetchReferrerRunnable(TenjinReferrerSender sender, Map params, ReferrerTracker name, String value) {
        this.sender = sender;
        this.params = params;
        this.tracker = name;
        this.prefValue = value;
    }

    @Override
    public final void safeRun() throws Exception {
        EventRecord response = HttpClient.get(decodeChars(1762388828, (byte) -121, (short) 0, -123, -1633809935).intern() + TenjinReferrerSender.buildQuery(this.params));
        // A null response or a level outside 200 to 299 ends the task with no retry.
        if (response != null && response.getMeta().getLevel() >= 200 && response.getMeta().getLevel() <= 299) {
            this.sender.sendWithParams(JsonUtils.toStringMap(new JSONObject(response.getPayload())), this.tracker, this.prefValue);
        }
    }

    // Decodes an obfuscated string from byteTable (or shortTable when no byte table exists).
    private static String decodeChars(int charBase, byte xorMask, short addend, int countOffset, int index) {
        if (byteTable.length == 0) return "";
        StringBuilder sb = new StringBuilder();
        // With the shown call, -123 + 122 gives -1, which selects the branch that reads the length
        // from the table.
        int count = countOffset + seedB;
        boolean fromTable = count == -1;
        if (fromTable) {
            if (byteTable != null) {
                count = (byte) (byteTable[seedC + index] + seedB);
            } else {
                count = (short) (shortTable[seedC + index] + seedB);
            }
        }
        if (count > 0) {
            // The position starts at the string's last table entry and moves downward.
            int position = index + count - 2 + seedC + (fromTable ? 1 : 0);
            // The first char is charBase + seedA, and each later char adds (table value + addend)
            // XOR xorMask to the previous one.
            char ax = (char) (charBase + seedA);
            sb.append(ax);
            for (int n = 1; n < count; n++) {
                short delta;
                if (byteTable != null) {
                    delta = (byte) (byteTable[position] + addend);
                } else {
                    delta = (short) (shortTable[position] + addend);
                }
                position--;
                ax += delta ^ xorMask;
                sb.append(ax);
            }
        }
        return sb.toString();
    }
}
