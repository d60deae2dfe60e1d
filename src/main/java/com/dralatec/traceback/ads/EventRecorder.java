/*
 * Passes tracking events to an EventTracker after registered JsonCallback listeners have seen each
 * event's JSON. dispatch moves three keys out of the extras into a separate object, then hands
 * both to trySendEvent. trackSampled drops repeats of the same hook and action, samples the rest
 * by the SyncManager rate, and sends the built event under a fixed decoded type. decode rebuilds
 * the fixed strings pair by pair through CharCipher and alphabet.
 */
package com.dralatec.traceback.ads;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRecorder {
    /**
     * A HashSet keeps one entry per equal listener and gives no call order.
     */
    private Set<JsonCallback> listeners = new HashSet<JsonCallback>();

    /**
     * Holds the hookId-plus-action keys already seen. The set only grows, and its own monitor
     * guards the check-and-add.
     */
    private Set<String> sentKeys = new HashSet<String>();
    private EventTracker uploader;

    public EventRecorder(EventTracker tracker) {
        this.uploader = tracker;
    }

    /**
     * Listeners run first, so any keys their results merge into extras can still be moved into
     * customData.
     */
    final void dispatch(String type, JSONObject extras) {
        notifyListeners(type, extras);

        JSONObject customData = new JSONObject();
        try {
            // JSONObject.remove returns null for an absent key, and put with a null value stores
            // nothing, so absent keys stay absent from customData.
            customData.put(HookType.decodeString23, extras.remove(HookType.decodeString23));
            customData.put(HookType.decodeString24, extras.remove(HookType.decodeString24));
            customData.put(HookType.decodeString25, extras.remove(HookType.decodeString25));
        } catch (JSONException ignored) {
        }
        uploader.trySendEvent(type, extras, customData);
    }

    private void notifyListeners(String type, JSONObject extras) {
        // Iterating over a copy keeps the loop stable if the listener set changes during a
        // callback.
        for (JsonCallback listener : new HashSet<JsonCallback>(listeners)) {
            JSONObject result = listener.apply(type, extras);
            if (!(result == null)) {
                JsonUtils.merge(extras, result);
            }
        }
    }

    public final void trackEvent(String category, String action, String hookId, String value) {
        // Because alwaysSend is false, a repeat is dropped unless SyncManager is active.
        trackSampled(category, action, hookId, value, null, false);
    }

    public final void trackSampled(String category, String action, String hookId, String value, JSONObject extras, boolean alwaysSend) {
        synchronized (sentKeys) {
            // Category and value are not part of the key, so two events with the same hook and
            // action count as the same event.
            String dedupKey = hookId + EventRecorder.decode((byte) 120, 1, "").intern() + action;
            if (sentKeys.contains(dedupKey) && !alwaysSend && !SyncManager.getInstance().isActive()) {
                return;
            }
            // The key is recorded before sampling, so an event that is sampled out is still
            // treated as sent on a plain repeat.
            sentKeys.add(dedupKey);
        }

        // Math.random() * 100 lies in [0, 100). A rate of 25 therefore sends about a quarter of
        // events, a rate of 0 sends none, and offline mode forces 100 so every event passes.
        if (Math.random() * 100d < (SyncManager.getInstance().isOffline() ? 100d : SyncManager.getInstance().getSampleRate())) {
            JSONObject eventData = EventTracker.buildEvent(category, action, hookId, value, extras);
            notifyListeners(EventRecorder.decode((byte) 107, 8, "").intern(), eventData);
            uploader.sendEvent(EventRecorder.decode((byte) 107, 8, "").intern(), eventData);
        } else {
            Logger.debugMessage(EventRecorder.decode((byte) 5, 11, "").intern(), EventRecorder.decode((byte) 36, 49, "").intern());
        }
    }

    public final void addListener(JsonCallback listener) {
        listeners.add(listener);
    }

    private static char mask = (char)5;
    private static char[] alphabet = {};
    /**
     * Returns "" when encoded is null or shorter than length, and reads only the first length
     * characters. With an odd length, the last character is just shifted down. The rest are
     * decoded in pairs: an equal pair is shifted, and any other pair is mapped through alphabet
     * according to whether its CharCipher positions share a column, share a row, or form a
     * rectangle.
     */
    private static String decode(byte shift, int length, String encoded) {
        if (encoded == null || encoded.length() < length) return "";
        char[] input = (encoded != null ? encoded.toCharArray() : null);
        char[] alphabet = EventRecorder.alphabet;
        char mask = EventRecorder.mask;
        char[] output = new char[length];

        // an odd trailing character is only shifted
        if ((length % 2) != 0) {
            length--;
            output[length] = (char) (input[length] - shift);
        }

        // A length of 1, reduced to 0 above, skips the pair loop, so only the shifted character is
        // returned.
        if (length > 1) {
            // the remaining characters are decoded in pairs
            for (int i = 0; i < length; i += 2) {
                char first = input[i];
                char second = input[i + 1];

                if (first == second) {
                    output[i] = (char) (first - shift);
                    output[i + 1] = (char) (second - shift);
                } else {
                    int row0 = CharCipher.rowOf(first, mask);
                    int col0 = CharCipher.colOf(first, mask);
                    int row1 = CharCipher.rowOf(second, mask);
                    int col1 = CharCipher.colOf(second, mask);

                    if (col0 == col1) {
                        int wrappedRow0 = CharCipher.wrap(row0, mask);
                        int wrappedRow1 = CharCipher.wrap(row1, mask);
                        int index0 = CharCipher.mixIndex(wrappedRow0, col0, mask);
                        int index1 = CharCipher.mixIndex(wrappedRow1, col1, mask);
                        output[i] = alphabet[index0];
                        output[i + 1] = alphabet[index1];
                    } else if (row0 == row1) {
                        int wrappedCol0 = CharCipher.wrap(col0, mask);
                        int wrappedCol1 = CharCipher.wrap(col1, mask);
                        int index0 = CharCipher.mixIndex(row0, wrappedCol0, mask);
                        int index1 = CharCipher.mixIndex(row1, wrappedCol1, mask);
                        output[i] = alphabet[index0];
                        output[i + 1] = alphabet[index1];
                    } else {
                        // In the rectangle case each character takes the other's column. For
                        // example, (row 1, col 3) and (row 2, col 0) become the alphabet entries
                        // at (1, 0) and (2, 3) through mixIndex.
                        int index0 = CharCipher.mixIndex(row0, col1, mask);
                        int index1 = CharCipher.mixIndex(row1, col0, mask);
                        output[i] = alphabet[index0];
                        output[i + 1] = alphabet[index1];
                    }
                }
            }
        }

        return new String(output);
    }

}
