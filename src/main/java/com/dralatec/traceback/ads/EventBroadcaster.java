/*
 * Passes events between parts of the process as broadcasts through BroadcastManager. sendEvent
 * puts a JSON payload and one random reference per argument into an Intent, while the argument
 * objects stay in a static map. registerEvent wraps a LocalEvent in a receiver that rebuilds the
 * payload and arguments, calls onEvent and counts listeners per event; unregisterEvent lowers that
 * count. Call counts, seeded from the listener count when an argument is stored, let the last
 * receiver to see a reference drop the stored object. The static maps are guarded by the class
 * lock.
 */
package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dralatec.traceback.LocalEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class EventBroadcaster {

    private static long decodeKey;
    /**
     * Argument objects, keyed by the UUID reference carried in the intent.
     */
    private static Map<String, Object> _argumentStore;
    /**
     * Receivers currently registered per event; storeArgument reads it to decide whether an
     * argument is kept at all.
     */
    private static Map<String, Integer> _listenerCounts;
    /**
     * Remaining deliveries per key made of event, separator and reference.
     */
    private static Map<String, Integer> _callCounts;
    /**
     * Maps each receiver to its event so that unregisterEvent can lower the right listener count.
     */
    private static Map<BroadcastReceiver, String> _receiverEvents;

    static {
        // Set first, before anything in the class can call decode.
        initDecodeKey();
        _argumentStore = new HashMap<>();
        _listenerCounts = new HashMap<>();
        _callCounts = new HashMap<>();
        _receiverEvents = new HashMap<>();
    }

    /**
     * extras must not be null, since toString is called on it. Arguments go into extras named
     * prefix plus index 0 to n-1, keeping their order; a null array sends only the payload.
     */
    public static void sendEvent(Context context, String event, JSONObject extras, Object... arguments) {
        Intent intent = new Intent(event).putExtra(HookType.PAYLOAD_EXTRA, extras.toString());
        if (arguments != null) {
            for (int i = 0; i < arguments.length; i++) {
                intent.putExtra(HookType.ARGUMENT_EXTRA_PREFIX + i, storeArgument(arguments[i], event));
            }
        }
        BroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    // Keeps the argument under a random reference; it is released once every listener of the event has seen it,
    // and not kept when the event has no listener.
    private synchronized static String storeArgument(Object argument, String event) {
        // A reference is returned even when nothing is stored, and the receiver then gets null at
        // that position.
        String ref = UUID.randomUUID().toString();
        Integer listeners = _listenerCounts.get(event);
        if (listeners == null || listeners == 0) {
            return ref;
        }
        _argumentStore.put(ref, argument);
        // For example, with two listeners the count starts at 2: the first receiver writes 1, and
        // the second removes both entries.
        _callCounts.put(event + decode("").intern() + ref, listeners);
        return ref;
    }

    private synchronized static Object fetchArgument(String ref) {
        if (ref == null) return null;
        return _argumentStore.get(ref);
    }

    public static void registerEvent(Context context, final String event, final LocalEvent localEvent) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            private final char[] encodedStrings = {};
            private final long stringKey = -264506349834163143L;

            @Override
            public final void onReceive(Context context, Intent intent) {
                // The separator is used in call-count keys and to cut a prefix off the event name
                // in error reports.
                String separator = decodeString(77, '\u4092', 1).intern();
                final String TAG = decodeString(0, '\0', 25).intern();

                Logger.debugMessage(TAG, decodeString(25, '\0', 15).intern() + intent.getAction()
                        + decodeString(40, '\u4b6e', 13).intern() + intent.getExtras());
                JSONObject extras = new JSONObject();
                List<String> refList  = new ArrayList<>();
                List<Object> argList = new ArrayList<>();

                try {
                    String extraRaw = intent.getStringExtra(HookType.PAYLOAD_EXTRA);
                    if (extraRaw != null) {
                        extras = new JSONObject(extraRaw);
                    }

                    int index = 0;
                    String ref;
                    // Reads indices 0, 1, 2 and so on, stopping at the first one that is missing.
                    while ((ref = intent.getStringExtra(HookType.ARGUMENT_EXTRA_PREFIX + index)) != null) {
                        refList.add(ref);
                        Object object = fetchArgument(ref);
                        argList.add(object);
                        Logger.debugMessage(TAG, decodeString(53, '\0', 13).intern() + object
                                + decodeString(66, '\0', 11).intern() + ref);
                        index++;
                    }

                    // The same lock as the synchronized static methods, so these updates cannot
                    // interleave with storeArgument.
                    synchronized (EventBroadcaster.class) {
                        for (String ref2 : refList) {
                            Integer count = _callCounts.get(intent.getAction() + separator + ref2);
                            // A count that is missing or equal to 1 means this is the last
                            // delivery, so the entry and the argument are removed; a higher count
                            // is lowered by one.
                            if (count != null && count != 1) {
                                _callCounts.put(event + separator + ref2, count - 1);
                                continue;
                            }
                            _argumentStore.remove(ref2);
                            _callCounts.remove(event + separator + ref2);
                        }
                    }
                } catch (JSONException e) {
                    // After a parse failure, onEvent still runs with whatever extras and arguments
                    // were built before the error.
                    Logger.errorSilent(TAG, decodeString(78, '\u255b', 39).intern() + event);
                    Logger.errorSilent(TAG, decodeString(117, '\ue655', 8).intern() + e.getLocalizedMessage());
                }
                try {
                    // The listener runs outside the lock, and its failures are logged rather than
                    // thrown out of onReceive.
                    localEvent.onEvent(extras, argList.toArray());
                } catch (Throwable e) {
                    try {
                        String _event = event;
                        // Drops everything up to and including the first separator.
                        if (_event.contains(separator))
                            _event = _event.substring(_event.indexOf(separator) + 1);
                        StackLogger.logStackError(TAG, decodeString(125, '\0', 21).intern() + event,
                                decodeString(146, '\0', 6).intern() + _event + decodeString(152, '\u3858', 1).intern(), e);
                        Logger.errorSilent(TAG, decodeString(125, '\0', 21).intern() + _event);
                        Logger.errorIfEnabled(TAG, decodeString(153, '\0', 8).intern(), e);
                    } catch (Exception ignored) {}
                }
            }

            // Decodes a slice of the encoded string table.
            private String decodeString(int offset, char mask, int length) {
                // A slice that runs past the table yields an empty string.
                if (encodedStrings == null || offset + length > encodedStrings.length) return "";
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    // Each char is XORed with i times stringKey and with mask, then cut to 16
                    // bits.
                    result[i] = (char) (encodedStrings[offset + i] ^ i * stringKey ^ mask);
                }
                return new String(result);
            }
        };

        // Stored on the LocalEvent so that unregisterEvent can find the receiver later.
        localEvent.setBroadcastReceiver(receiver);
        BroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(event));

        synchronized (EventBroadcaster.class) {
            Integer count = _listenerCounts.get(event);
            if (count == null) {
                count = 0;
            }
            _listenerCounts.put(event, count + 1);
            _receiverEvents.put(receiver, event);
        }
    }

    public static void unregisterEvent(Context context, LocalEvent localEvent) {
        BroadcastManager.getInstance(context).unregisterReceiver(localEvent.getBroadcastReceiver());
        synchronized (EventBroadcaster.class) {
            // For a LocalEvent whose receiver was never registered, remove returns null and the
            // counts stay unchanged.
            String event = _receiverEvents.remove(localEvent.getBroadcastReceiver());
            if (event != null) {
                // Once the count reaches zero, later sends for this event stop storing their
                // arguments.
                _listenerCounts.put(event, _listenerCounts.get(event) - 1);
            }
        }
    }

    // The first char is the seed; the remaining chars are decoded with it and the key.
    private static String decode(String encoded) {
        if (encoded == null || encoded.isEmpty()) return "";
        char[] chars = encoded.toCharArray();
        // The first char is only the seed, so the result is one char shorter than the input.
        char seed = chars[0];
        char[] result = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            result[i - 1] = (char) (chars[i] ^ i * seed ^ decodeKey);
        }
        return new String(result);
    }

    /**
     * Package-private; called from the static initializer.
     */
    static void initDecodeKey() {
        decodeKey = -4748254488118460716L;
    }
}
