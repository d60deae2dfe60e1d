/*
 * Persists error reports as JSON strings in a shared KeevaStore, each keyed by the store's prefix
 * followed by the report's UUID. Every storage access runs inside a runnable posted to
 * KeevaStore's handler, and results or completion runnables are handed back to the main thread
 * through ThreadUtils. Counting and loading report through callbacks. Saving enforces the size
 * limit before writing, and removal uses the same key form as saving.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ItemStore {

    /**
     * Touched only inside runnables posted to KeevaStore.getHandler(), never directly on the
     * caller's thread.
     */
    KeevaStore storage;
    private boolean closed = false;

    /**
     * Used only to build the log tag for the error and debug messages below.
     */
    String name = "";
    String prefix = "";
    /**
     * Compared against the current count in save; the public constructor sets it to 10000.
     */
    private int limit = 0;

    /**
     * Invoked on the main thread once counting finishes.
     */
    public interface CountCallback {
        void onCount(int count);
    }

    /**
     * Invoked on the main thread, with an empty list if loading throws outside the per-entry
     * catch.
     */
    public interface ItemsCallback {
        void onItems(List<ErrorReport> items);
    }

    public ItemStore(String name, String prefix, KeevaStore storage) {
        this(name, prefix, storage, 10000);
    }

    private ItemStore(String name, String prefix, KeevaStore storage, int limit) {
        this.prefix = prefix;
        this.limit = limit;
        this.name = name;
        this.storage = storage;
    }

    /**
     * Counts entries on the handler thread and then delivers the number to callback on the main
     * thread.
     */
    public final void countItems(final CountCallback callback) {
        final ItemStore itemStore = this;
        KeevaStore.getHandler().post(new SafeRunnable() {
            private static final long KEY = 4114266458896659153L;

            @Override
            public void safeRun() {
                final int count = itemStore.storage.countNonEncrypted(itemStore.prefix + decode("").intern());
                ThreadUtils.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        callback.onCount(count);
                    }
                });
            }

            // The first char is the per-string key; the rest is XOR-masked with it and KEY.
            private String decode(String s) {
                if (s == null || s.isEmpty()) return "";
                char[] chars = s != null ? s.toCharArray() : null;
                char first = chars[0];
                char[] out = new char[chars.length - 1];
                for (int i = 1; i < chars.length; i++) {
                    // The long XOR is cut to its low 16 bits by the char cast; for a three-char
                    // input, out[0] = chars[1] ^ first ^ KEY and out[1] = chars[2] ^ 2*first ^
                    // KEY, so the output is one char shorter than the input.
                    out[i - 1] = (char) (chars[i] ^ i * first ^ KEY);
                }
                return new String(out);
            }
        });
    }

    /**
     * Passes count to the paged query, parses each stored value and delivers the built list on the
     * main thread.
     */
    public final void loadItems(final int count, final ItemsCallback callback) {
        final ItemStore itemStore = this;
        KeevaStore.getHandler().post(new SafeRunnable() {
            private static final long KEY = 6314577321835544832L;

            @Override
            public void safeRun() {
                final List<ErrorReport> l = new ArrayList<>();

                Map<String, String> unsorted = itemStore.storage.queryNonEncryptedPaged(itemStore.prefix + decode("").intern(), count);

                // No sorting is applied, so list order follows the returned map's iteration order.
                for (String str : unsorted.values()) {
                    try {
                        JSONObject json = new JSONObject(str);
                        l.add(new ErrorReport(json.getJSONObject(decode("").intern()), true, json.getString(decode("").intern())));
                    } catch (Exception e) {
                        Logger.error(readKeyedChars(0, '\u36e8', 14).intern() + itemStore.name + readKeyedChars(14, '\ue138', 1).intern(), decode("").intern(), decode("").intern() + str);
                    }
                }

                ThreadUtils.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        callback.onItems(l);
                    }
                });
            }

            // Keeps the caller from waiting without an answer when the query itself fails.
            @Override
            public void onThrowableCaught(Throwable t) {
                super.onThrowableCaught(t);
                ThreadUtils.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        callback.onItems(new ArrayList<ErrorReport>());
                    }
                });
            }

            // The first four chars seed the XOR mask for the rest.
            private String decode(String s) {
                if (s == null || s.isEmpty()) return "";
                char[] chars = s != null ? s.toCharArray() : null;
                // First pass with this runnable's KEY; the loop below then masks each char from
                // index 4 on.
                char[] out = StringCipher.decode(KEY, chars);
                for (int i = 4; i < out.length; i++) {
                    // For i = 4 the mask is out[0] alone, because (i - 4) * KEY is zero; for i = 5
                    // it is out[1] ^ KEY.
                    out[i] = (char) (out[i] ^ out[i % 4] ^ (i - 4) * KEY);
                }
                return new String(out, 4, out.length - 4);
            }
        });
    }

    public final void save(final ErrorReport errorReport, final Runnable r) {
        final ItemStore itemStore = this;
        KeevaStore.getHandler().post(new SafeRunnable() {
            private static final long KEY = -566027641362349620L;

            @Override
            public void safeRun() {
                final int count = itemStore.storage.countNonEncrypted(itemStore.prefix + decode("").intern());
                // Once the store holds more than the limit, new items are dropped.
                if (count > itemStore.limit) {
                    if (!(r == null)) {
                        ThreadUtils.runOnMainThread(r);
                    }
                    return;
                }

                final String key = itemStore.prefix + errorReport.getUuid();

                // String concatenation never yields null here, so this is only true when both the
                // prefix and the UUID text are empty.
                if (TextUtils.isEmpty(key)) {
                    Logger.error(readKeyedChars(0, '\u36e8', 14).intern() + itemStore.name + readKeyedChars(14, '\ue138', 1).intern(), decode("").intern(), decode("").intern());
                    // This return and the JSON-failure return below both exit without running r.
                    return;
                }

                String json;
                try {
                    json = errorReport.toJson().toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                Logger.logDebug(readKeyedChars(0, '\u36e8', 14).intern() + itemStore.name + readKeyedChars(14, '\ue138', 1).intern(), decode("").intern(), decode("").intern(), json, true);

                itemStore.storage.putNonEncryptedValue(key, json);

                // Runs only after the value has been put, so r marks a finished write.
                if (!(r == null)) {
                    ThreadUtils.runOnMainThread(r);
                }
            }

            // The first four chars seed the XOR mask for the rest.
            private String decode(String s) {
                if (s == null || s.isEmpty()) return "";
                char[] chars = s != null ? s.toCharArray() : null;
                char[] out = StringCipher.decode(KEY, chars);
                for (int i = 4; i < out.length; i++) {
                    out[i] = (char) (out[i] ^ out[i % 4] ^ (i - 4) * KEY);
                }
                return new String(out, 4, out.length - 4);
            }
        });
    }

    /**
     * No callback is taken; the delete is queued behind any earlier posted work on the same
     * handler.
     */
    public final void remove(final ErrorReport errorReport) {
        final ItemStore itemStore = this;
        KeevaStore.getHandler().post(new SafeRunnable() {
            @Override
            public void safeRun() {
                itemStore.storage.removeNonEncryptedValue(itemStore.prefix + errorReport.getUuid());
            }
        });
    }

    private static char[] xorKey = {};
    private static long seed = -1959714400173174569L;

    static String readKeyedChars(int start, char off, int len) {
        // Returns an empty string when the requested range runs past the table.
        if (xorKey == null || start + len > xorKey.length) return "";
        char[] sbuild = new char[len];
        for (int i = 0; i < len; i++) {
            // For i = 0 the seed term vanishes, so the first char is xorKey[start] ^ off.
            sbuild[i] = (char) (((int)xorKey[start + i]) ^ (i * seed) ^ off);
        }
        return new String(sbuild);
    }

    /**
     * Uses ErrorReport's one-argument JSON constructor on the whole object, unlike loadItems,
     * which passes a nested object to the three-argument constructor.
     */
    public static ErrorReport fromJson(JSONObject json) {
        return new ErrorReport(json);
    }
}
