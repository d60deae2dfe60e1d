/*
 * Enriches each JSON result event before passing it on: addMetadata adds the serialized payload
 * and a timestamp to the response object in place, logEvent writes a debug entry labelled with the
 * event kind, and the same object is then forwarded to the listener set through setDelegate. When
 * no delegate is set, events go to a built-in listener whose methods do nothing, so the callbacks
 * never branch on null at the forwarding call. Subclasses only supply serializeValue, which turns
 * the payload into the string stored in the response. The callbacks share the static counters and
 * the static character table used by decodeString across all instances.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.ads.KeevaStore.JsonResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generalized delegate for all JSON events.
 *
 * These include all onSuccess, onFailure, etc. kinds of events.
 *
 * The events are logged and sent off to a provided delegate, or to a
 * no-op listener when none is set.
 */
public abstract class JsonEventAdapter<K, T> implements JsonResultListener<K, T> {
    private static int cursor = 1;
    private static int nextCursor = 0;
    /**
     * Source characters for decodeString; a label is read as a slice of this table, so each call's
     * offset plus length must fit inside it.
     */
    private static char[] charTable = {};
    /**
     * Mixed into every decoded character as the low 16 bits of the character's index multiplied by
     * this value.
     */
    private static long xorKey = -5495361787543993178L;
    /**
     * Stands in whenever delegate is null, so every callback can forward without a null check.
     * Each method is empty, so events logged while no delegate is set are dropped after logging.
     */
    private JsonResultListener<K, T> fallbackDelegate = new JsonResultListener<K, T>() {
        @Override
        public final void onSuccess(JSONObject jsonObject, K requestCode, T extra) {

        }

        @Override
        public final void onSuccess(JSONObject jsonObject, K requestCode, Object data, T extra) {

        }

        @Override
        public final void onFailure(JSONObject jsonObject, K requestCode, T extra) {

        }

        @Override
        public final void onFailure(JSONObject jsonObject, K requestCode, Object data, T extra) {

        }

        @Override
        public final void onCancel(JSONObject jsonObject, K requestCode, T extra) {

        }

        @Override
        public final void onCancel(JSONObject jsonObject, K requestCode, Object data, T extra) {

        }

        @Override
        public final void onStart(JSONObject jsonObject, K requestCode, T extra) {

        }

        @Override
        public final void onComplete(JSONObject jsonObject, K requestCode, T extra) {

        }
    };
    /**
     * Stays null until setDelegate is called; it is read again on every event, so a delegate set
     * later receives only the events that follow.
     */
    private JsonResultListener<K, T> delegate;

    /**
     * Sets the delegate to be called on events.
     *
     * @param delegate Will be called on events.
     */
    public final void setDelegate(JsonResultListener<K, T> delegate) {
        int i = cursor + 125;
        nextCursor = i % 128;
        if ((i % 2 != 0 ? (char)30 : 'b') != 30) {
            // Replaces any earlier delegate; passing null sends later events back to the no-op
            // fallback.
            this.delegate = delegate;
        } else {
            this.delegate = delegate;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = nextCursor + 15;
        cursor = i2 % 128;
        if ((i2 % 2 == 0 ? ',' : '+') == '+') {
            return;
        }
        try {
            int i3 = 33 / 0;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    /**
     * Logs a success event and forwards it to the delegate.
     */
    @Override
    public void onSuccess(JSONObject response, K requestCode, T payload) {
        int i = cursor + 67;
        nextCursor = i % 128;
        JSONObject jsonObject;
        JsonResultListener<K, T> remote;
        if ((i % 2 != 0 ? 'Z' : '\r') != '\r') {
            // addMetadata changes response itself and returns that object, so the caller's
            // JSONObject also gains the payload and timestamp keys.
            jsonObject = addMetadata(response, payload);
            logEvent(decodeString(1, 115, (char) 0).intern(), jsonObject);
            remote = delegate == null ? fallbackDelegate : delegate;
        } else {
            jsonObject = addMetadata(response, payload);
            logEvent(decodeString(0, 13, (char) 0).intern(), jsonObject);
            remote = delegate == null ? fallbackDelegate : delegate;
        }
        // The delegate is called only after the metadata step and the log entry, so it always sees
        // the enriched object.
        remote.onSuccess(jsonObject, requestCode, payload);
        int i2 = nextCursor + 77;
        cursor = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Logs a start event and forwards it to the delegate.
     */
    @Override
    public void onStart(JSONObject response, K requestCode, T payload) {
        // This callback, like the three-argument onSuccess, is not final; an override that doesn't
        // call super loses the metadata step, the log entry and the forwarding.
        JSONObject addMetadata = addMetadata(response, payload);
        logEvent(decodeString(13, 19, (char) 0).intern(), addMetadata);
        JsonResultListener<K, T> remote;
        int i;
        if ((delegate != null ? (char) 16 : '!') != 16) {
            remote = fallbackDelegate;
            i = cursor + 109;
        } else {
            remote = delegate;
            i = cursor + 123;
        }
        nextCursor = i % 128;
        int i2 = i % 2;
        remote.onStart(addMetadata, requestCode, payload);
    }

    /**
     * Logs a success event with extra data and forwards it to the delegate.
     */
    @Override
    public final void onSuccess(JSONObject response, K requestCode, Object serial, T payload) {
        JSONObject jsonObject;
        int i = nextCursor + 47;
        cursor = i % 128;
        JsonResultListener<K, T> remote;
        if ((i % 2 == 0 ? ']' : 25) != 25) {
            // Only response is enriched; serial is handed to the delegate untouched.
            jsonObject = addMetadata(response, payload);
            logEvent(decodeString(57, 71, (char) 0).intern(), jsonObject);
        } else {
            jsonObject = addMetadata(response, payload);
            logEvent(decodeString(32, 11, (char) 0).intern(), jsonObject);
        }
        if ((delegate != null ? (char) 22 : '2') == 22) {
            int i2 = cursor + 41;
            nextCursor = i2 % 128;
            remote = delegate;
            if (i2 % 2 != 0) {
                try {
                    ((JsonEventAdapter) null).superHashCode();
                } catch (Throwable th) {
                    throw th;
                }
            }
        } else {
            remote = fallbackDelegate;
            int i3 = cursor + 107;
            nextCursor = i3 % 128;
            int i4 = i3 % 2;
        }
        remote.onSuccess(jsonObject, requestCode, serial, payload);
    }

    /**
     * Logs a failure event with extra data and forwards it to the delegate.
     */
    @Override
    public final void onFailure(JSONObject response, K requestCode, Object data, T payload) {
        // Metadata is added and the event logged before the delegate is chosen, so a failure is
        // logged even when only the no-op fallback receives it.
        JSONObject jsonObject = addMetadata(response, payload);
        logEvent(decodeString(43, 19, '\ub5d5').intern(), jsonObject);
        JsonResultListener<K, T> jsonResultListener;
        if ((delegate != null ? '>' : '=') == '>') {
            int i = nextCursor + 59;
            cursor = i % 128;
            if ((i % 2 == 0 ? 3 : 90) != 90) {
                jsonResultListener = delegate;
                try {
                    int i2 = 52 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                jsonResultListener = delegate;
            }
        } else {
            jsonResultListener = fallbackDelegate;
        }
        jsonResultListener.onFailure(jsonObject, requestCode, data, payload);
        int i6 = cursor + 29;
        nextCursor = i6 % 128;
        if ((i6 % 2 != 0 ? (char) 11 : '?') != 11) {
            return;
        }
        try {
            int i7 = 2 / 0;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    /**
     * Logs a complete event and forwards it to the delegate.
     */
    @Override
    public final void onComplete(JSONObject response, K requestCode, T payload) {
        // The delegate is resolved after logging, so a delegate cleared between events turns
        // completion into a log-only event.
        JSONObject jsonObject = addMetadata(response, payload);
        logEvent(decodeString(62, 9, (char) 0).intern(), jsonObject);
        JsonResultListener<K, T> jsonResultListener;
        if ((delegate != null ? (char) 2 : (char) 31) != 2) {
            jsonResultListener = fallbackDelegate;
            int i = cursor + 97;
            nextCursor = i % 128;
            int i2 = i % 2;
        } else {
            int i3 = nextCursor + 59;
            cursor = i3 % 128;
            int i4 = i3 % 2;
            JsonResultListener<K, T> jsonResultListener2 = delegate;
            jsonResultListener = jsonResultListener2;
        }
        jsonResultListener.onComplete(jsonObject, requestCode, payload);
    }

    /**
     * Logs a cancel event and forwards it to the delegate.
     */
    @Override
    public final void onCancel(JSONObject response, K requestCode, T payload) {
        int i = nextCursor + 97;
        cursor = i % 128;
        int i2 = i % 2;
        // The response is enriched before the cancel is forwarded, the same order the other
        // callbacks use.
        JSONObject jsonObject = addMetadata(response, payload);
        logEvent(decodeString(71, 14, (char) 0).intern(), jsonObject);
        JsonResultListener<K, T> jsonResultListener;
        if ((delegate != null ? '\r' : 'K') != 'K') {
            int i3 = nextCursor + 117;
            cursor = i3 % 128;
            if ((i3 % 2 == 0 ? '@' : 23) != 23) {
                jsonResultListener = delegate;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                jsonResultListener = delegate;
            }
        } else {
            jsonResultListener = fallbackDelegate;
        }
        jsonResultListener.onCancel(jsonObject, requestCode, payload);
    }

    /**
     * Logs a cancel event with extra data and forwards it to the delegate.
     */
    @Override
    public final void onCancel(JSONObject response, K requestCode, Object serial, T payload) {
        JSONObject jsonObject;
        int i = nextCursor + 105;
        cursor = i % 128;
        JsonResultListener<K, T> remote;
        if ((i % 2 == 0 ? 'U' : 19) != 'U') {
            jsonObject = addMetadata(response, payload);
            logEvent(decodeString(85, 10, '\u9d1f').intern(), jsonObject);
        } else {
            jsonObject = addMetadata(response, payload);
            logEvent(decodeString(32, 8, '\u9d1f').intern(), jsonObject);
        }
        if ((delegate != null ? 'V' : 'I') != 'V') {
            remote = fallbackDelegate;
            int i2 = nextCursor + 117;
            cursor = i2 % 128;
            int i3 = i2 % 2;
        } else {
            int i4 = nextCursor + 43;
            cursor = i4 % 128;
            int i5 = i4 % 2;
            remote = delegate;
        }
        // serial passes through unchanged; the delegate also gets the enriched response and the
        // original request code and payload.
        remote.onCancel(jsonObject, requestCode, serial, payload);
        int i6 = nextCursor + 117;
        cursor = i6 % 128;
        int i7 = i6 % 2;
    }

    /**
     * Logs a failure event and forwards it to the delegate.
     */
    @Override
    public final void onFailure(JSONObject response, K requestCode, T payload) {
        int i = cursor + 35;
        nextCursor = i % 128;
        JSONObject jsonObject;
        JsonResultListener<K, T> remote;

        if ((i % 2 != 0 ? (char) 28 : 27) == 27) {
            // Both branches run the same steps, enrich, log and pick delegate or fallback,
            // differing only in the label range they decode.
            jsonObject = addMetadata(response, payload);
            logEvent(decodeString(95, 13, (char) 0).intern(), jsonObject);
            if ((delegate != null ? (char) 13 : '2') == 13) {
                remote = delegate;
            } else {
                remote = fallbackDelegate;
            }
        } else {
            jsonObject = addMetadata(response, payload);
            logEvent(decodeString(111, 62, (char) 0).intern(), jsonObject);
            if ((delegate != null ? (char) 24 : 'I') == 24) {
                remote = delegate;
            } else {
                remote = fallbackDelegate;
            }
        }
        // The fallback's onFailure does nothing, so with no delegate this call has no effect.
        remote.onFailure(jsonObject, requestCode, payload);
        int i2 = cursor + 79;
        nextCursor = i2 % 128;
        if ((i2 % 2 != 0 ? '1' : (char) 29) != 29) {
            try {
                int i3 = 64 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    private void logEvent(String eventType, JSONObject meta) {
        // The message joins the runtime class name, a short decoded separator and the event label,
        // so subclasses appear under their own names, with the enriched JSON attached.
        Logger.debugObject(decodeString(108, 14, '\uf301').intern(), this.getClass().getName() + decodeString(122, 3, '\ufdac').intern() + eventType, meta);
        int i = nextCursor + 43;
        cursor = i % 128;
        if ((i % 2 == 0 ? ']' : '\"') == '\"') {
            return;
        }
        try {
            ((JsonEventAdapter) null).superHashCode();
        } catch (Throwable th) {
            throw th;
        }
    }

    // Adds the serialized payload and a timestamp when they are not present yet
    private JSONObject addMetadata(JSONObject response, T payload) {
        int i = nextCursor + 97;
        cursor = i % 128;
        int i2 = i % 2;
        try {
            if ((i2 == 0 ? 6 : 87) != 6) {
                // An existing payload key is kept and serializeValue is skipped, so running
                // addMetadata twice on one object changes nothing the second time.
                if (!response.has(JsonKeys.PAYLOAD)) {
                    response.put(JsonKeys.PAYLOAD, serializeValue(payload));
                }
            } else {
                boolean has = response.has(JsonKeys.PAYLOAD);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
                if (!has) {
                    response.put(JsonKeys.PAYLOAD, serializeValue(payload));
                }
            }
            // An existing timestamp is kept, so a response enriched earlier keeps its first time.
            if (response.has(JsonKeys.TIMESTAMP)) {
                return response;
            }
            int i3 = cursor + 123;
            nextCursor = i3 % 128;
            int i4 = i3 % 2;
            if ((i4 != 0 ? 53 : 52) != 53) {
                response.put(JsonKeys.TIMESTAMP, UrlJsonUtils.getCalendarTimeMillis());
                return response;
            }
            response.put(JsonKeys.TIMESTAMP, UrlJsonUtils.getCalendarTimeMillis());
            try {
                ((JsonEventAdapter) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
            return response;
        } catch (JSONException e) {
            Logger.errorIfEnabled(decodeString(108, 14, '\uf301').intern(), decodeString(125, 25, (char) 0).intern(), e);
        }
        return response;
    }

    private static String decodeString(int i, int i2, char c) {
        // A missing table or a slice past its end gives an empty string instead of an index error;
        // offset 13 with length 19, for example, needs a table of at least 32 characters.
        if (charTable == null || i + i2 > charTable.length) return "";
        int i3 = cursor + 25;
        nextCursor = i3 % 128;
        int i4 = i3 % 2;
        char[] cArr = new char[i2];
        int i5 = 0;
        while (true) {
            if ((i5 < i2 ? 'M' : 'W') == 'W') {
                return new String(cArr);
            }
            int i6 = cursor + 125;
            nextCursor = i6 % 128;
            int i7 = i6 % 2;
            // Each output character is the table character XORed with the low 16 bits of index
            // times xorKey and then with c; at index 0 the product is 0, so the first character is
            // just the table character XOR c.
            cArr[i5] = (char) (((char) (((char) charTable[i + i5]) ^ ((char) (((long) i5) * xorKey)))) ^ c);
            i5++;
        }
    }

    /**
     * Gives the string stored under the payload key; it receives the event's payload as passed,
     * with no null check, and is called only when that key is absent.
     */
    protected abstract String serializeValue(T t);

    private int superHashCode() {
        return super.hashCode();
    }
}
