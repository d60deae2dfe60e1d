/*
 * Delivers a fetched Adjust attribution to a ReferrerTracker. On each run it passes three things
 * to track: an event name rebuilt by decode, the attribution's string fields as a map, and the
 * current Adjust device id. The static tables and offsets must stay in step with the arguments at
 * the call site, or decode returns a different string.
 */
package com.dralatec.traceback.ads;

import com.adjust.sdk.AdjustAttribution;
import com.dralatec.traceback.SafeRunnable;

final class AdjustAttributionReport extends SafeRunnable {
    private static short[] encodedShorts;
    private static byte[] encodedBytes = {9, 0};
    private static int charOffset = -738530069;
    private static int lengthOffset = 109;
    private static int indexOffset = 828738470;
    private AdjustTracker owner;
    private ReferrerTracker target;
    private AdjustAttribution attribution;
    AdjustAttributionReport(AdjustTracker owner, ReferrerTracker target, AdjustAttribution attribution) {
        super();
        this.owner = owner;
        this.target = target;
        this.attribution = attribution;
    }
    @Override
    public final void safeRun() throws Exception {
        // The map comes from AdjustTracker.fieldsToMap. The id comes from fetchAdid, which yields
        // null if the SDK call throws.
        target.track(AdjustAttributionReport.decode(738530166, (byte)0, (short)0, -107, -828738470).intern(),
                AdjustTracker.fieldsToMap(attribution),
                AdjustTracker.fetchAdid());
    }
    /**
     * The first character is charBase plus charOffset. Each later character adds (table entry +
     * shift) XOR key to the previous one, reading the table backwards. For example, if lengthBase
     * + lengthOffset is 3, the result is the seed character plus two more, taken from index and
     * then index - 1.
     */
    private static String decode(int charBase, byte key, short shift, int lengthBase, int indexBase) {
        // An empty byte table ends here, before any index is computed.
        if (encodedBytes.length == 0) return "";
        StringBuilder builder = new StringBuilder();
        int length = lengthBase + lengthOffset;
        // a length of -1 means the length is read from the table
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            // The byte table is used whenever it is non-null; the short table is read only when it
            // is null.
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                length = (byte) (bytes[indexOffset + indexBase] + lengthOffset);
            } else {
                length = (short) (encodedShorts[indexOffset + indexBase] + lengthOffset);
            }
        }
        if (length > 0) {
            int index = indexBase + length - 2 + indexOffset;
            if (lengthFromTable) {
                // The table entry at the start position holds the length itself. Moving the start
                // up by one stops the backward read just above that entry.
                index++;
            }
            char c = (char) (charBase + charOffset);
            builder.append(c);
            for (int i = 1; i < length; i++) {
                byte[] bytes = encodedBytes;
                int delta;
                if (bytes != null) {
                    delta = (byte) (bytes[index] + shift);
                } else {
                    delta = (short) (encodedShorts[index] + shift);
                }
                index--;
                // c is a char, so the sum wraps modulo 65536.
                c += delta ^ key;
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
