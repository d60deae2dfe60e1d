/*
 * Handles a failed ad load by retrying the adapter load once for the same ad. It logs a warning
 * first, then calls loadAdapter. If that call throws, it reports a FAILED status to the session
 * tracker on the main thread, records the root cause under cacheKey and logs the full stack.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class AdLoadErrorTask extends SafeRunnable {

    private String adId;

    private AdsManager ads;

    private String cacheKey;

    private List keyList;

    private Context context;

    AdLoadErrorTask(AdsManager ads, String adId, Context context, String cacheKey, List keyList) {
        this.ads = ads;
        this.adId = adId;
        this.context = context;
        this.cacheKey = cacheKey;
        this.keyList = keyList;
    }

    @Override
    public final void safeRun() {
        Logger.warnFlagged(decodeString(949392299, (byte) 0, (short) 120, -36, -533411021).intern(), decodeString(949392305, (byte) 0, (short) 81, -36, -533411005).intern() + adId);
        // Any Throwable from the retry is caught here, so the error path below runs instead of the
        // failure reaching SafeRunnable.
        try {
            ads.loadAdapter(context, cacheKey, adId, keyList);
        } catch (Throwable throwable) {
            // The status change goes through the main thread, matching how the other tasks touch
            // the session tracker.
            ThreadUtils.runOnMainThread(new SessionStatusTask(ads.getSessionTracker(), adId, AdStatusType.AdStatusValue.FAILED));

            // Only the root cause's toString is kept, so later readers of the session states see
            // the deepest failure rather than a wrapper exception.
            ads.getSessionStates().put(cacheKey, StackLogger.getRootCause(throwable).toString());

            StackLogger.log(decodeString(949392299, (byte) 0, (short) 120, -36, -533411021).intern(), decodeString(949392301, (byte) 0, (short) -63, -36, -533410982).intern() + adId, throwable, true, true, true);
        }
    }
    private static byte[] byteTable = { };
    private static short[] shortTable;
    private static int offset = -949392232;
    private static int shift = 35;

    private static int base = 533411021;
    /**
     * Builds a string as a running sum of chars. The first char is DIGIT plus offset. Each later
     * char adds the next table entry plus delta, xored with mask. The table is read backward from
     * localOffset.
     */
    private static String decodeString(int DIGIT, byte mask, short delta, int lengthOffset, int index) {
        if (byteTable.length == 0) return "";
        StringBuilder buf = new StringBuilder();
        int pos = shift + lengthOffset;
        // a length of -1 means the real length is stored in the table
        boolean lookup = pos == -1;
        if (lookup) {
            byte[] tb = byteTable;
            // The length stored in the table is also shifted by shift, just like the passed
            // lengthOffset.
            pos = ((tb != null) ? (byte) (tb[base + index] + shift)
                    : (short) (shortTable[base + index] + shift));
        }
        // A zero or negative length leaves the buffer empty, so an empty string is returned.
        if (pos > 0) {
            int localOffset = index + pos - 2 + base + (lookup ? 1 : 0);
            int localShift = DIGIT + offset;
            char fb = (char) (localShift);
            
            buf.append(fb);
            
            for (int i = 1; i < pos; i ++) {
                byte[] tb2 = byteTable;
 
                localShift += (tb2 != null) ? (byte) (tb2[localOffset--] + delta) ^ mask
                        : (short) (shortTable[localOffset--] + delta) ^ mask;
                buf.append((char) (localShift));
            }
        }
        return buf.toString();
    }
}
