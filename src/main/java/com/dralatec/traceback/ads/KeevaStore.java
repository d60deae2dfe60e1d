/*
 * Wraps one Keeva instance to count, read, write and remove non-encrypted entries, either by key
 * or by query. Each operation has a synchronous method and, for most, an async variant that posts
 * the same call onto one shared background Looper thread. Reads then hand their result back on the
 * main thread through the callback interfaces. Timestamped writes store a companion entry under
 * the key plus a suffix from decodeString, and the freshness check reads that entry back. Most
 * methods also update the static counters sequence and lastSequence modulo 128, and these counters
 * are shared across all instances and threads.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.dralatec.keeva.Keeva;
import com.dralatec.keeva.KeevaConfig;
import com.dralatec.traceback.SafeRunnable;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Instances hold their own Keeva, but the background handler, the counters and the cipher key
 * chars are static and shared by every instance.
 */
public final class KeevaStore {

    /**
     * Created on first use by getHandler and never replaced afterwards, so every KeevaStore posts
     * to the same thread.
     */
    private static Handler handler;
    /**
     * Always kept in 0..127 by the % 128 updates; read and written without synchronization outside
     * getHandler.
     */
    static int sequence;
    static int lastSequence = 1;
    /**
     * The four key chars are passed to BlockDecipher.decipherBlock by decodeString in the fixed
     * order first, second, third, fourth.
     */
    private static char keySecond = '\uace3';
    private static char keyFourth = '\u4c62';
    private static char keyFirst = '\u4da1';
    private static char keyThird = '\u7294';

    // Lazily starts the background thread that runs the async operations.
    public static synchronized Handler getHandler() {
        // The class lock from synchronized makes the null check and creation atomic, so concurrent
        // first calls still start only one HandlerThread.
        int i = sequence + 65;
        lastSequence = i % 128;
        if (i % 2 == 0) {
            Handler current = handler;
            int length = ((Object[]) null).length;
            if (current != null) {
                return handler;
            }
        } else if (handler != null) {
            return handler;
        }

        HandlerThread handlerThread = new HandlerThread(decodeString("")
                .intern());
        // The thread must be started before getLooper, which waits until the thread's Looper
        // exists.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        int i1 = lastSequence + 71;
        sequence = i1 % 128;
        return handler;
    }

    private Keeva keeva;

    public KeevaStore(Context context, String host, String appUUID) {
        // The flag is OR-ed, so once any instance turns debug logging on, later instances cannot
        // turn it off.
        KeevaConfig.logDebug |= DralatecTracebackImpl.getInstance().isDebugEnabled();
        keeva = new Keeva(context, host, appUUID);
    }
    /*
     * Non-encrypted methods.
     * <p/>
     * These methods work with non-encrypted data.
     */

    public final int countNonEncrypted(String query) {
        int i = sequence + 19;
        lastSequence = i % 128;
        int count;
        if (i % 2 != 0) {
            // The count from Keeva is boxed and unboxed, so the value is returned unchanged.
            count = Integer.valueOf(this.keeva.countForNonEncryptedQuery(query)).intValue();
        } else {
            count = Integer.valueOf(this.keeva.countForNonEncryptedQuery(query)).intValue();
            int length = ((Object[]) null).length;
        }
        int i1 = sequence + 45;
        lastSequence = i1 % 128;
        if (i1 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return count;
    }

    public final HashMap<String, String> getNonEncrypted(String query) {
        int i = lastSequence + 17;
        sequence = i % 128;
        HashMap<String, String> result;
        if (i % 2 == 0) {
            // Whatever map Keeva returns is passed straight to the caller.
            result = keeva.getForNonEncryptedQuery(query);
        } else {
            result = keeva.getForNonEncryptedQuery(query);
            ((KeevaStore) null).superHashCode();
        }
        int i1 = lastSequence + 1;
        sequence = i1 % 128;
        return result;
    }

    public final void queryNonEncryptedAsync(final String query, final KeevaStore.MapCallback callback) {
        // Because one Looper thread runs all posted tasks in order, an async put followed by an
        // async read of the same key sees the written value.
        getHandler().post(new SafeRunnable() {
            @Override
            public void safeRun() {
                // The query runs on the background thread, and only the finished map crosses to
                // the main thread, where the callback is invoked.
                final HashMap<String, String> result = getNonEncrypted(query);
                ThreadUtils.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        callback.onResult(result);
                    }
                });
            }
        });
        int i = lastSequence + 79;
        sequence = i % 128;
        if (i % 2 != 0) {
            int i2 = 63 / 0;
        }
    }

    public final HashMap<String, String> queryNonEncryptedPaged(String query, int limit) {
        int i = lastSequence + 69;
        sequence = i % 128;
        // The limit is forwarded to Keeva's two-argument query, so paging is decided by Keeva.
        HashMap<String, String> result = keeva.getForNonEncryptedQuery(query, limit);
        int i1 = sequence + 61;
        lastSequence = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 28 / 0;
        }
        return result;
    }

    public final String getNonEncryptedValue(String key) {
        int i = sequence + 7;
        lastSequence = i % 128;
        // Returns whatever Keeva holds for the key, including null if Keeva yields null for an
        // absent key.
        String value = keeva.getForNonEncryptedKey(key);
        int i1 = sequence + 51;
        lastSequence = i1 % 128;
        return value;
    }

    public final void getNonEncryptedValueAsync(final String key, final KeevaStore.StringCallback callback) {
        getHandler().post(new SafeRunnable() {
            @Override
            public void safeRun() {
                // Parameters are final so the anonymous runnables can capture them; the callback
                // always runs on the main thread, never on the caller's thread.
                final String result = getNonEncryptedValue(key);
                ThreadUtils.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        callback.onResult(result);
                    }
                });
            }
        });
        int i = sequence + 107;
        lastSequence = i % 128;
        if (i % 2 == 0) {
            int i2 = 19 / 0;
        }
    }

    public final void removeNonEncryptedValue(String key) {
        int i = sequence + 77;
        lastSequence = i % 128;
        if (i % 2 != 0) {
            // Both branches perform the same removal; they differ only in how they follow up.
            keeva.removeForNonEncryptedKey(key);
        } else {
            keeva.removeForNonEncryptedKey(key);
            int length = ((Object[]) null).length;
        }
    }

    public final void removeNonEncryptedValueAsync(final String key) {
        getHandler().post(new SafeRunnable() {
            @Override
            public void safeRun() {
                removeNonEncryptedValue(key);
                // After the removal, the counters are advanced on the background thread.
                advanceSequence();
            }
        });
        int i = lastSequence + 49;
        sequence = i % 128;
        if (i % 2 != 0) {
            int i2 = 23 / 0;
        }
    }

    public final void putNonEncryptedValue(String key, String value) {
        int i = lastSequence + 125;
        sequence = i % 128;
        if (i % 2 != 0) {
            // The write goes through synchronously on the caller's thread; use the async variant
            // to keep it off the main thread.
            keeva.putForNonEncryptedKey(key, value);
            int i2 = 62 / 0;
        } else {
            keeva.putForNonEncryptedKey(key, value);
        }
    }

    public final void putNonEncryptedValueAsync(final String key, final String value) {
        getHandler().post(new SafeRunnable() {
            @Override
            public void safeRun() {
                putNonEncryptedValue(key, value);
                advanceSequence();
            }
        });
        int i = lastSequence + 11;
        sequence = i % 128;
        if (i % 2 != 0) {
            int i2 = 39 / 0;
        }
    }

    public final void putNonEncryptedWithTimestamp(String key, String value) {
        // The value is written first and the timestamp second, so a failure between the two can
        // leave a value without a fresh timestamp.
        keeva.putForNonEncryptedKey(key, value);
        // The suffix must match the one appended in isNonEncryptedFresh, or the freshness check
        // will never find the timestamp.
        key += (Object) decodeString("").intern();
        // The time is stored as a decimal string of milliseconds, which isNonEncryptedFresh parses
        // back with Long.parseLong.
        keeva.putForNonEncryptedKey(key, Long.valueOf(UrlJsonUtils.getCalendarTimeMillis()).toString());
        int i = lastSequence + 65;
        sequence = i % 128;
        if (i % 2 != 0) {
            int i2 = 37 / 0;
        }
    }

    public final void putNonEncryptedWithTimestampAsync(final String key, final String value) {
        getHandler().post(new SafeRunnable() {
            @Override
            public void safeRun() {
                // Runs the timestamped write on the background thread; no callback is offered, so
                // callers cannot learn when it finished.
                putNonEncryptedWithTimestamp(key, value);
                advanceSequence();
            }
        });
        int i = sequence + 73;
        lastSequence = i % 128;
        if (i % 2 == 0) {
            int i2 = 51 / 0;
        }
    }

    // Returns false while the timestamp stored for the key is younger than ttl, true otherwise.
    public final boolean isNonEncryptedFresh(String key, long ttl) {
        // A key never written with a timestamp has no companion entry, so the null check below
        // falls through and the method returns true.
        key += decodeString("").intern();
        String lastRefreshStr = keeva.getForNonEncryptedKey(key);
        if (lastRefreshStr != null) {
            int i = sequence + 41;
            lastSequence = i % 128;
            boolean recent;
            if (i % 2 != 0) {
                // For example, with now at 10000, a stored 4000 and a ttl of 5000, the elapsed
                // 6000 is not below 5000, so the method returns true. A stored value that is not
                // numeric makes parseLong throw NumberFormatException.
                recent = UrlJsonUtils.getCalendarTimeMillis() - Long.parseLong(lastRefreshStr) < ttl;
            } else {
                recent = (UrlJsonUtils.getCalendarTimeMillis() ^ Long.parseLong(lastRefreshStr)) < ttl;
            }
            if (recent) {
                int i1 = sequence + 33;
                lastSequence = i1 % 128;
                return false;
            }
        }
        int i2 = lastSequence + 83;
        sequence = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 45 / 0;
        }
        return true;
    }

    public final void isNonEncryptedFreshAsync(final String key, final long ttl, final KeevaStore.BooleanCallback callback) {
        getHandler().post(new SafeRunnable() {
            @Override
            public void safeRun() {
                // The freshness result is computed on the background thread and delivered as a
                // primitive boolean on the main thread.
                final boolean result = isNonEncryptedFresh(key, ttl);
                ThreadUtils.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        callback.onResult(result);
                    }
                });
            }
        });
        int i = sequence + 123;
        lastSequence = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Deciphers the string two chars at a time; the first decoded char holds the length.
    private static String decodeString(String s) {
        // Returns before touching the counters or the cipher when the input is null or empty.
        if (s == null || s.isEmpty()) return "";
        int i = lastSequence + 95;
        sequence = i % 128;
        char[] chars = null;
        if (s != null) {
            chars = s.toCharArray();
            int i1 = sequence + 43;
            lastSequence = i1 % 128;
        }
        char[] result = new char[chars.length];
        char[] work = new char[2];
        int i2 = 0;
        // The input length must be even, because each pass reads chars[i2 + 1]; an odd length
        // throws ArrayIndexOutOfBoundsException.
        while (i2 < chars.length) {
            work[0] = chars[i2];
            work[1] = chars[i2 + 1];
            BlockDecipher.decipherBlock(work, keyFirst, keySecond, keyThird, keyFourth);
            result[i2] = work[0];
            result[i2 + 1] = work[1];
            i2 += 2;
            int i3 = sequence + 39;
            lastSequence = i3 % 128;
        }

        int messageLength = result[0];
        // The count in result[0] must not exceed length minus 1. For example, with 6 deciphered
        // chars and a first char of 3, chars 1 to 3 are returned and chars 4 and 5 are ignored.
        return new String(result, 1, messageLength);
    }

    /**
     * Derives sequence from lastSequence; called at the end of each async write task.
     */
    static void advanceSequence() {
        int i = lastSequence + 87;
        sequence = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Receives the isNonEncryptedFresh result on the main thread.
     */
    public interface BooleanCallback {
        void onResult(boolean result);
    }

    public interface MapCallback {
        void onResult(HashMap<String, String> result);
    }

    public interface StringCallback {
        void onResult(String result);
    }

    /**
     * Each callback takes the JSON object, a key and a url; the overloads of onSuccess, onFailure
     * and onCancel take an extra Object before the url.
     */
    public interface JsonResultListener<K, T> {
        void onStart(JSONObject jsonObject, K key, T url);

        void onComplete(JSONObject jsonObject, K key, T url);

        void onSuccess(JSONObject jsonObject, K key, T url);

        void onSuccess(JSONObject jsonObject, K key, Object kObject, T url);

        void onFailure(JSONObject jsonObject, K key, T url);

        void onFailure(JSONObject jsonObject, K key, Object kObject, T url);

        void onCancel(JSONObject jsonObject, K key, T url);

        void onCancel(JSONObject jsonObject, K key, Object kObject, T url);

    }

    /**
     * Returns Object's identity hash code, bypassing any override of hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
