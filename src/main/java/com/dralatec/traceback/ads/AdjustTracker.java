/*
 * Obtains Adjust attribution for a ReferrerTracker by polling the SDK on the main looper. fetch
 * first builds retryTask, which rechecks every five seconds while retryEnabled holds. It then
 * posts an AdjustAttributionPoll that performs the same check. Whichever run first sees an
 * attribution posts an AdjustAttributionReport and nulls mainHandler and retryTask. fieldsToMap
 * and fetchAdid supply the report's payload.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.dralatec.traceback.SafeRunnable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class AdjustTracker implements ReferrerFetcher {

    private static char[] alphabet = {};
    Runnable retryTask;
    boolean retryEnabled = true;
    Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void fetch(final Context context, final ReferrerTracker listener) {
        // retryTask must be assigned before the first poll is posted, because that poll reads
        // owner.retryTask when it reschedules.
        retryTask = new SafeRunnable() {
            @Override
            public void safeRun() {
                try {
                    AdjustAttribution data = Adjust.getDefaultInstance().getAttribution();
                    if (data == null) {
                        // attribution not ready yet, poll again later
                        synchronized (AdjustTracker.class) {
                            if (retryEnabled) {
                                mainHandler.postDelayed(retryTask, 5000L);
                            }
                        }
                        return;
                    }

                    if (data != null) {
                        ThreadUtils.runOnMainThread(new AdjustAttributionReport(
                                AdjustTracker.this,
                                listener,
                                data));
                    }
                    mainHandler = null;
                    retryTask = null;
                } catch (Throwable e) {
                }
            }
        };

        // The first check goes through a fresh main-looper Handler, so it runs on the main thread
        // even when fetch is called from another thread.
        new Handler(Looper.getMainLooper()).post(new AdjustAttributionPoll(
                this,
                listener));
    }

    /**
     * Returns the Adjust device id, or null after logging the throwable when the call throws. A
     * null id from the SDK passes through unchanged.
     */
    static String fetchAdid() {
        String adid = null;
        try {
            adid = Adjust.getAdid();
        } catch (Throwable t) {
            Logger.error(unscramble(false,"",new int[]{}).intern(), unscramble(false,"",new int[]{}).intern(), t);
            return null;
        }
        return adid;
    }

    /**
     * Copies each non-null field declared on the object's own class into a map keyed by field
     * name. Inherited fields are not included. Fields whose get or String cast throws are skipped.
     * For example, fields a = "x" and b = null yield {a=x}.
     */
    static Map<String, String> fieldsToMap(Object target) {
        Map<String, String> map = new HashMap<String, String>();
        Field[] fields = target.getClass().getDeclaredFields();
        for (Field f : fields) {
            try {
                if (f.get(target) == null) {
                    continue;
                }
                map.put(f.getName(), (String) f.get(target));
            } catch (Exception e) {
                // fields that cannot be read as strings are skipped
            }
        }
        return map;
    }

    /**
     * params holds offset, length, shift and rotation; with fewer than four entries the result is
     * "". The method copies length characters of alphabet from offset. When str is given, each
     * character becomes twice the source, plus one where the byte is 1, minus the previous output
     * character. It then rotates left, optionally reverses, and subtracts shift.
     */
    private static String unscramble(boolean reverse, String str, int[] params) {
        if (params.length < 4) return "";
        try {
            byte[] bits = str != null ? str.getBytes("") : null;
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = new char[length];
            System.arraycopy(alphabet, offset, source, 0, length);
            char[] output;
            if (bits != null) {
                output = new char[length];
                char previous = '\0';
                for (int i = 0; i < length; i++) {
                    if (bits[i] != 1) {
                        // For example, with previous 0 and source 10, the output is 20, or 21 when
                        // the byte is 1.
                        output[i] = (char) ((source[i] << 1) - previous);
                    } else {
                        output[i] = (char) ((source[i] << 1) + 1 - previous);
                    }
                    previous = output[i];
                }
            } else {
                output = source;
            }
            // Rotation moves the first rotation characters to the end. With length 5 and rotation
            // 2, "abcde" becomes "cdeab".
            if (rotation > 0) {
                char[] temp = new char[length];
                System.arraycopy(output, 0, temp, 0, length);
                int rest = length - rotation;
                System.arraycopy(temp, 0, output, rest, rotation);
                System.arraycopy(temp, rotation, output, 0, rest);
            }
            char[] result;
            if (reverse) {
                result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = output[length - i - 1];
                }
            } else {
                result = output;
            }
            if (shift > 0) {
                for (int i = 0; i < length; i++) {
                    result[i] -= params[2];
                }
            }
            return new String(result);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast never fails and the caller receives the original throwable. The
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
