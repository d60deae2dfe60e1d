/*
 * Sends a JSON body to a URL on a background AsyncTask and hands the outcome to a LoadListener on
 * the main thread. load drops an empty URL with a log message; otherwise it wraps the HTTP post in
 * a Supplier and passes it to enqueue, which starts a LoadTask unless stop has been called.
 * LoadTask checks the shared NetworkChangeReceiver. When offline it registers a self-removing
 * Action that enqueues the same listener and supplier again; when online it runs the supplier and
 * posts onSuccess, or onError through EmptyResultRunnable for a null result or an exception.
 */
package com.dralatec.traceback.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dralatec.traceback.SafeRunnable;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * Runs requests on a background task once the network is connected and reports the result
 * to a listener.
 */

public final class RequestLoader {
    /**
     * Key mixed into each decoded character by the outer decodeString; assigned in initTables.
     */
    private static long xorKey;
    /**
     * Shared counters rewritten as a value modulo 128 by most methods, so they stay in 0..127.
     */
    static int counter = 1;
    static int counter2;
    private static char[] decodeTable;
    static String logTag;

    static {
        // Must run before the decodeString call below, because that call reads decodeTable and
        // xorKey.
        initTables();
        // Tag for every Logger call in this class, including those made from LoadTask.
        logTag = decodeString(140, '\0', 14).intern();
        int i = counter + 7;
        counter2 = i % 128;
        if ((i % 2 != 0 ? 'J' : '0') != '0') {
            try {
                int i2 = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Holds the application context rather than the caller's, so the loader is not tied to a
     * shorter-lived component.
     */
    private Context context;
    /**
     * Once set by stop it is never cleared, and from then on enqueue refuses every request.
     */
    private boolean stopped = false;
    /**
     * Connectivity tracker shared with LoadTask, which reads getConnected and registers waiting
     * actions on it.
     */
    NetworkChangeReceiver cache;

    public RequestLoader(Context context) {
        this.context = context.getApplicationContext();
        cache = new NetworkChangeReceiver(context.getApplicationContext());
    }

    public final NetworkChangeReceiver getCache() {
        int i = counter + 67;
        int i2 = i % 128;
        counter2 = i2;
        int i3 = i % 2;
        NetworkChangeReceiver networkChangeReceiver = cache;
        if ((i2 % 2 != 0 ? 11 : '\n') != '\n') {
            int i4 = 19 / 0;
        }
        return networkChangeReceiver;
    }

    /**
     * After this, enqueue refuses new requests, including re-enqueues from tasks still waiting for
     * a connection.
     */
    public final void stop() {
        int i = counter + 83;
        counter2 = i % 128;
        int i2 = i % 2;
        cache.unregister();
        stopped = true;
        int i3 = counter + 5;
        counter2 = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Rejects a null or empty URL, since TextUtils.isEmpty is true for both, and never calls the
     * listener in that case.
     */
    @TargetApi(3)
    public final void load(final String url, final JSONObject body, final LoadListener listener) {
        int i = counter + 59;
        counter2 = i % 128;
        boolean empty;
        if ((i % 2 != 0 ? '\'' : 6) != 6) {
            empty = TextUtils.isEmpty(url);
            ((Object) null).hashCode();
        } else {
            empty = TextUtils.isEmpty(url);
        }
        if (empty) {
            int i1 = counter + 111;
            counter2 = i1 % 128;
            int i2 = i1 % 2;
            Logger.verbose(logTag, decodeString(0, '\0', 77).intern());
            return;
        }
        // The post is deferred in a Supplier so it runs inside doInBackground, and so it can run
        // again if the task has to wait for a connection first.
        enqueue(listener, new Supplier() {
            @Override
            public final EventRecord get() {
                return HttpClient.post(body, url);
            }
        });
        int i1 = counter2 + 119;
        counter = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 27 / 0;
        }
    }

    /**
     * Package-private so LoadTask's waiting Action can call it; each call builds a fresh LoadTask
     * that receives the listener and the supplier.
     */
    final void enqueue(LoadListener loadListener, Supplier supplier) {
        if ((stopped ? 'P' : 'A') != 'P') {
            UrlJsonUtils.executeTask(new LoadTask(this), loadListener, supplier);
            int i3 = counter2 + 125;
            counter = i3 % 128;
            int i4 = i3 % 2;
        } else {
            int i5 = counter + 83;
            counter2 = i5 % 128;
            // When stopped, the request is only logged as an error, and the listener never hears
            // of it.
            Logger.errorSilent(logTag, decodeString((i5 % 2 == 0 ? 77 : 84), '\u38ad', (i5 % 2 == 0 ? 63 : 90)).intern());
        }
    }

    interface Supplier {
        EventRecord get();
    }

    // Waits for a connection, then runs the supplier and hands the result to the listener.
    static final class LoadTask extends AsyncTask<Object, Object, Object> {
        private static int counter = 1;
        private static int counter2;
        private static char[] decodeTable = {};
        private static long xorKey = 8090959053071697147L;
        /**
         * Back reference that gives the task the shared receiver and the enqueue method.
         */
        final RequestLoader loader;

        LoadTask(RequestLoader loader) {
            this.loader = loader;
        }

        @Override
        protected final Object doInBackground(Object... objArr) {
            final LoadListener loadListener;
            final Supplier supplier;
            int i = counter2 + 71;
            counter = i % 128;
            if ((i % 2 == 0 ? 1 : 0) != 1) {
                loadListener = (LoadListener) objArr[0];
                supplier = (Supplier) objArr[1];
            } else {
                loadListener = (LoadListener) objArr[0];
                supplier = (Supplier) objArr[0];
            }
            // Offline: this task ends with null, and the work resumes in a new LoadTask once the
            // receiver fires the action.
            if (!loader.cache.getConnected()) {
                loader.cache.addListener(new Action() {
                    @Override
                    public final void execute() {
                        // The action removes itself first, so later connectivity changes do not
                        // enqueue the same request again.
                        loader.cache.removeListener(this);
                        loader.enqueue(loadListener, supplier);
                    }
                });
                int i2 = counter2 + 37;
                counter = i2 % 128;
                int i3 = i2 % 2;
                return null;
            }
            try {
                // Runs the blocking request on the background thread; only its outcome crosses to
                // the main thread.
                final EventRecord eventRecord = supplier.get();
                if (eventRecord != null) {
                    String body = HttpClient.getBody(eventRecord);
                    Logger.debugMessage(RequestLoader.logTag, decodeString(0, '\0', 46).intern() + body);
                    ThreadUtils.runOnMainThread(new SafeRunnable() {
                        @Override
                        public final void safeRun() throws Exception {
                            loadListener.onSuccess(eventRecord);
                        }
                    });
                } else {
                    // A null result is reported as an error, and EmptyResultRunnable turns it into
                    // code -1.
                    ThreadUtils.runOnMainThread(new EmptyResultRunnable(eventRecord, loadListener));
                }
            } catch (final Exception e) {
                ThreadUtils.runOnMainThread(new SafeRunnable() {
                    @Override
                    public final void safeRun() throws Exception {
                        loadListener.onError(null, decodeString(46, '\u271e', 30).intern() + e.getLocalizedMessage());
                    }
                });
            }
            int i2 = counter2 + 37;
            counter = i2 % 128;
            int i3 = i2 % 2;
            return null;
        }

        // Decodes a string from the table with the task's key.
        private static String decodeString(int i, char c, int i2) {
            // Returns early when the requested slice runs past the table.
            if (decodeTable == null || i + i2 > decodeTable.length) return "";
            int i3 = counter2 + 35;
            counter = i3 % 128;
            int i6 = i3 % 2;
            char[] cArr = new char[i2];
            int i4 = 0;
            while (i4 < i2) {
                // Each char is c XOR table[i + k] XOR (k times key), cut to 16 bits by the cast.
                // For k = 0 the key term is zero, so the first char is c ^ table[i].
                cArr[i4] = (char) (c ^ (decodeTable[i4 + i] ^ (((long) i4) * xorKey)));
                i4++;
                int i5 = counter2 + 55;
                counter = i5 % 128;
                if (i5 % 2 == 0) {
                }
            }
            return new String(cArr);
        }
    }

    // Reports a missing result to the listener on the main thread.
    static final class EmptyResultRunnable extends SafeRunnable {
        private static int counter = 1;
        private static int counter2;
        private static int base = 292;
        private static char[] decodeTable = {};
        private static boolean useChars = true;
        private static boolean useBytes = true;
        /**
         * LoadTask only builds this runnable with a null record, so on that path code resolves to
         * -1.
         */
        private EventRecord eventRecord;
        private LoadListener loadListener;

        EmptyResultRunnable(EventRecord eventRecord, LoadListener loadListener) {
            super();
            this.eventRecord = eventRecord;
            this.loadListener = loadListener;
        }

        @Override
        public final void safeRun() throws Exception {
            int i = counter + 89;
            counter2 = i % 128;
            int code;
            if (i % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            // Null gives -1; otherwise the code is the level from the record's metadata.
            if (eventRecord == null) {
                code = -1;
            } else {
                int i2 = counter + 63;
                counter2 = i2 % 128;
                code = eventRecord.getMeta().getLevel();
                if (i2 % 2 != 0) {
                    int i3 = 33 / 0;
                }
            }
            // The message is a decoded prefix followed by the numeric code, for example the prefix
            // plus "-1".
            loadListener.onError(eventRecord, decodeString(null, 127, null, "").intern() + code);
        }

        // Decodes a string from bytes, code points or chars, read in reverse against the table.
        private static String decodeString(String text, int shift, int[] codes, String byteText) throws UnsupportedEncodingException {
            // An empty byteText returns at once, and the only call here passes an empty byteText.
            if (byteText != null && byteText.isEmpty()) return "";
            int i1 = counter2 + 35;
            counter = i1 % 128;
            int i2 = i1 % 2;
            // ISO-8859-1 maps each char from 0 to 255 to one byte, and Java stores values above
            // 127 as negative bytes.
            byte[] bytes = byteText != null ? byteText.getBytes("ISO-8859-1") : null;
            int i3 = 0;
            char[] chars = text != null ? text.toCharArray() : null;
            char[] table = decodeTable;
            int offset = base;
            // useBytes is tested first and starts true, so the byte branch wins over the other
            // two. Each branch reads its input back to front and subtracts base (292) from the
            // looked-up table entry. The byte branch adds shift to the index, while the other two
            // subtract it.
            if (useBytes) {
                int length = bytes.length;
                char[] out = new char[length];
                for (int i5 = 0; i5 < length; i5++) {
                    out[i5] = (char) (table[bytes[length - 1 - i5] + shift] - offset);
                }
                return new String(out);
            }
            if (!useChars) {
                int length = codes.length;
                char[] out = new char[length];
                for (; i3 < length; i3++) {
                    out[i3] = (char) (table[codes[length - 1 - i3] - shift] - offset);
                }
                return new String(out);
            }
            int length = chars.length;
            char[] out = new char[length];
            int i5 = counter + 9;
            while (true) {
                counter2 = i5 % 128;
                int i6 = i5 % 2;
                if (i3 >= length) {
                    return new String(out);
                }
                out[i3] = (char) (table[chars[length - 1 - i3] - shift] - offset);
                i3++;
                i5 = counter + 35;
            }
        }
    }

    // Decodes a string from the table with the shared key.
    private static String decodeString(int i, char c, int i2) {
        if (decodeTable == null || i + i2 > decodeTable.length) return "";
        int i3 = counter + 73;
        counter2 = i3 % 128;
        int i6 = i3 % 2;
        char[] cArr = new char[i2];
        int i7 = counter2 + 13;
        counter = i7 % 128;
        if (i7 % 2 == 0) {
        }
        int i4 = 0;
        while (true) {
            if (!(i4 < i2)) {
                break;
            }
            int i5 = counter2 + 71;
            counter = i5 % 128;
            if (i5 % 2 == 0) {
            }
            cArr[i4] = (char) (c ^ (decodeTable[i4 + i] ^ (((long) i4) * xorKey)));
            i4++;
        }
        return new String(cArr);
    }

    /**
     * Assigns the table and key that the outer decodeString reads; the static initializer calls it
     * before its first decode.
     */
    static void initTables() {
        decodeTable = new char[]{};
        xorKey = -6823502425537085588L;
    }
}
