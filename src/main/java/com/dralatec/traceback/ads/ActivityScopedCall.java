/*
 * Listens for activity resume and pause events and reports them to the view cache. Both callbacks
 * go through notifyActivity, which does nothing unless ViewCache.shouldNotify accepts the activity
 * together with the stored list. When it does, notifyActivity builds a name from two decoded parts
 * and reports it twice: once at once with the second showAd argument true, and once on the
 * connector thread with it false. Every method also steps two static counters that all instances
 * share, so the branches they pick depend on the call history of the whole class.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

import java.util.Collections;
import java.util.List;

/**
 * Relays activity resume and pause events to the view cache for matching activities,
 * once right away and once on the connector thread.
 */
final class ActivityScopedCall implements ActivityVisibilityListener {
    // Rolling counters; their parity selects the branches taken below.
    private static int phase = 1;
    private static int cursor;
    /**
     * Only the low 16 bits of this value affect decoded text, because each XOR result is narrowed
     * back to a char.
     */
    private static long cache = -6735000130637983173L;
    final ViewCache viewCache;
    /**
     * The list passed to ViewCache.shouldNotify with each activity. It is set at construction and
     * not reassigned here.
     */
    private List args;

    ActivityScopedCall(ViewCache viewCache, List args) {
        this.viewCache = viewCache;
        this.args = args;
    }

    @Override
    public final void onResumed(Activity activity) {
        // The counters start non-negative and are always reduced modulo 128, so they stay within
        // 0..127.
        int entry = cursor + 107;
        phase = entry % 128;
        int entryParity = entry % 2;
        // The decoded text is interned, so equal names share one String instance.
        notifyActivity(decodeString("").intern(), activity, args);
        int exit = phase + 61;
        cursor = exit % 128;
        int exitParity = exit % 2;
    }

    @Override
    public final void onPaused(Activity activity) {
        int entry = cursor + 87;
        phase = entry % 128;
        int entryParity = entry % 2;
        notifyActivity(decodeString("")
                .intern(), activity, args);
        int exit = cursor + 73;
        phase = exit % 128;
        int exitParity = exit % 2;
    }

    /**
     * str becomes the suffix of the name sent to showAd. The activity is wrapped in a one-element
     * list for both reports.
     */
    private void notifyActivity(String str, final Activity callActivity, List<String> list) {
        int entry = phase + 45;
        cursor = entry % 128;
        int entryParity = entry % 2;
        if (ViewCache.shouldNotify(callActivity, list)) {
            String methodName = decodeString("").intern() + str;
            viewCache.showAd(methodName, true, false, Collections.singletonList(callActivity));
            // The deferred task captures the same name and activity, so the activity stays
            // referenced until the connector thread runs it.
            viewCache.runOnConnectorThread(new SafeRunnable() {
                @Override
                public final void safeRun() throws Exception {
                    viewCache.showAd(methodName, false, false, Collections.singletonList(callActivity));
                }
            });
        }
        int exit = phase + 69;
        cursor = exit % 128;
        if ((exit % 2 != 0 ? 5 : 47) != 47) {
            try {
                int quotient = 42 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes an obfuscated string: the first char is the key, the rest are XOR-ed with it.
    private static String decodeString(String str) {
        // Returning early on null or empty input keeps the charArray[0] read below from failing on
        // an empty array.
        if (str == null || str.isEmpty()) return "";
        Object source = str;
        if (str != null) {
            int step = phase + 93;
            cursor = step % 128;
            if ((step % 2 != 0 ? 0 : 1) != 1) {
                source = str.toCharArray();
                try {
                    ((ActivityScopedCall) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                source = str.toCharArray();
            }
        }
        char[] charArray = (char[]) source;
        char c = charArray[0];
        // The key char is not copied to the output, so the result is one char shorter than the
        // input.
        char[] cArr = new char[charArray.length - 1];
        for (int i = 1; (i < charArray.length ? 1 : 0) == 1; i++) {
            int step = phase + 11;
            cursor = step % 128;
            int stepParity = step % 2;
            // Each char is XOR-ed with its index times the key and with cache, then narrowed back
            // to char. For example, the char at index 2 is mixed with 2*c.
            cArr[i - 1] = (char) (int) (charArray[i] ^ i * c ^ cache);
        }
        return new String(cArr);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
