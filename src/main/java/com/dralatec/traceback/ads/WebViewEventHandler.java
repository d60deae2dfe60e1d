/*
 * Receives page lifecycle callbacks from web views (start, commit, load, finish and error, some
 * with an extra payload) and forwards each one as a single showAd call on the host view cache. The
 * dispatch variants receive the view and activity as Object, cast them to WebView and Activity,
 * and then act like the typed on variants. Each callback builds a base name with decodeString.
 * sendEvent puts another decoded prefix in front of it and packs data, view, extra and activity
 * into a list. The notify flag given at construction becomes showAd's second argument for every
 * event. Every method steps the shared static counters, and in several callbacks their parity
 * chooses between two argument sets for decodeString.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Forwards web view callbacks to the view cache under a decoded event name,
 * together with the callback's arguments.
 */
final class WebViewEventHandler extends WebViewCallbacks {
    // Rolling counters; their parity selects the branches taken below.
    private static int cursor;
    /**
     * Secondary table, which decodeString reads only when byteCache is null.
     */
    private static short[] shortCache;
    private static int phase = 1;
    /**
     * Main table for decodeString, read backwards from a computed start. If it has no entries,
     * decodeString returns straight away.
     */
    private static byte[] byteCache = {};
    /**
     * Added to the seed argument to form the first character of each decoded result.
     */
    private static int charCache = -1844665532;
    /**
     * Added to lengthBase to give the decoded length. For example, a lengthBase of -28 gives
     * -28+27 = -1, which makes decodeString read the length from a table instead.
     */
    private static int lenCache = 27;
    /**
     * Added to every index argument to locate entries in byteCache or shortCache.
     */
    private static int indexOffset = -74243891;
    private ViewCache host;
    /**
     * Passed as the second showAd argument for every event this handler sends.
     */
    private boolean notifyFlag;

    WebViewEventHandler(ViewCache viewCache, boolean notify) {
        host = viewCache;
        notifyFlag = notify;
    }

    @Override
    public final void dispatchPageError(JSONObject data, Object view, Object activity) {
        int entry = phase + 81;
        cursor = entry % 128;
        int entryParity = entry % 2;
        WebView webView = (WebView) view;
        Activity currentActivity = (Activity) activity;
        // Uses the same arguments as onPageError, so both routes produce the same event name.
        sendEvent(decodeString(1844665629, (byte) 47, (short) 0, -28, 74243891).intern(), data, webView, null, currentActivity);
        int exit = phase + 115;
        cursor = exit % 128;
        int exitParity = exit % 2;
    }

    @Override
    public final void dispatchPageLoadWithData(JSONObject data, Object view, Object extra, Object activity) {
        int entry = cursor + 121;
        phase = entry % 128;
        // An odd entry takes the first branch with lengthBase -28 (a table-read length). An even
        // entry uses lengthBase 1, a fixed length of 1+27 = 28.
        if ((entry % 2 == 0 ? 1 : 0) != 1) {
            WebView webView = (WebView) view;
            Activity currentActivity = (Activity) activity;
            sendEvent(decodeString(1844665629, (byte) -119, (short) 0, -28, 74243927).intern(), data, webView, extra, currentActivity);
        } else {
            WebView webView = (WebView) view;
            Activity currentActivity = (Activity) activity;
            sendEvent(decodeString(1844665629, (byte) 73, (short) 0, 1, 74243927).intern(), data, webView, extra, currentActivity);
        }
        int exit = cursor + 91;
        phase = exit % 128;
        int exitParity = exit % 2;
    }

    @Override
    public final void dispatchPageLoad(JSONObject data, Object view, Object activity) {
        int entry = phase + 51;
        cursor = entry % 128;
        // An even entry uses the same arguments as onPageLoad. An odd entry switches to key 105,
        // shift 1 and lengthBase 126, a fixed length of 153.
        if ((entry % 2 != 0 ? 5 : 44) != 5) {
            WebView webView = (WebView) view;
            Activity currentActivity = (Activity) activity;
            sendEvent(decodeString(1844665631, (byte) 23, (short) 0, -28, 74243982).intern(), data, webView, null, currentActivity);
        } else {
            WebView webView = (WebView) view;
            Activity currentActivity = (Activity) activity;
            sendEvent(decodeString(1844665631, (byte) 105, (short) 1, 126, 74243982).intern(), data, webView, null, currentActivity);
        }
        int exit = cursor + 83;
        phase = exit % 128;
        int exitParity = exit % 2;
    }

    @Override
    public final void dispatchPageErrorWithData(JSONObject data, Object view, Object extra, Object activity) {
        int entry = cursor + 63;
        phase = entry % 128;
        int entryParity = entry % 2;
        WebView webView = (WebView) view;
        Activity currentActivity = (Activity) activity;
        // Matches the even-entry arguments of onPageErrorWithData.
        sendEvent(decodeString(1844665629, (byte) -22, (short) 0, -28, 74243918).intern(), data, webView, extra, currentActivity);
        int exit = phase + 61;
        cursor = exit % 128;
        int exitParity = exit % 2;
    }

    @Override
    public final void dispatchPageCommit(JSONObject data, Object view, Object activity) {
        int entry = phase + 29;
        cursor = entry % 128;
        int entryParity = entry % 2;
        WebView webView = (WebView) view;
        Activity currentActivity = (Activity) activity;
        // Matches the odd-entry arguments of onPageCommit.
        sendEvent(decodeString(1844665650, (byte) -1, (short) 0, -28, 74243950).intern(), data, webView, null, currentActivity);
        int exit = phase + 37;
        cursor = exit % 128;
        int exitParity = exit % 2;
    }

    @Override
    public final void dispatchPageFinishedWithData(JSONObject data, Object view, Object extra, Object activity) {
        int entry = cursor + 59;
        phase = entry % 128;
        int entryParity = entry % 2;
        WebView webView = (WebView) view;
        Activity currentActivity = (Activity) activity;
        // Matches the odd-entry arguments of onPageFinishedWithData.
        sendEvent(decodeString(1844665651, (byte) 42, (short) 0, -28, 74243962).intern(), data, webView, extra, currentActivity);
        int exit = phase + 3;
        cursor = exit % 128;
        if ((exit % 2 != 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final void dispatchPageStarted(JSONObject data, Object view, Object activity) {
        int entry = phase + 113;
        cursor = entry % 128;
        int entryParity = entry % 2;
        WebView webView = (WebView) view;
        Activity currentActivity = (Activity) activity;
        // Same arguments as onPageStarted, so both routes yield one event name.
        sendEvent(decodeString(1844665629, (byte) 83, (short) 0, -28, 74243902).intern(), data, webView, null, currentActivity);
        int exit = cursor + 115;
        phase = exit % 128;
        int exitParity = exit % 2;
    }

    @Override
    public final void dispatchPageFinished(JSONObject data, Object view, Object activity) {
        int entry = cursor + 65;
        phase = entry % 128;
        // An even entry uses key 1, shift 1 and lengthBase 46 (fixed length 73). An odd entry uses
        // the table-read length and matches onPageFinished's even case.
        if ((entry % 2 == 0 ? 90 : 1) != 1) {
            WebView webView = (WebView) view;
            Activity currentActivity = (Activity) activity;
            sendEvent(decodeString(1844665629, (byte) 1, (short) 1, 46, 74243942).intern(), data, webView, null, currentActivity);
        } else {
            WebView webView = (WebView) view;
            Activity currentActivity = (Activity) activity;
            sendEvent(decodeString(1844665629, (byte) 109, (short) 0, -28, 74243942).intern(), data, webView, null, currentActivity);
        }
        int exit = cursor + 109;
        phase = exit % 128;
        if ((exit % 2 == 0 ? 10 : 26) != 26) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final void onPageError(JSONObject data, WebView view, Activity activity) {
        int entry = phase + 23;
        cursor = entry % 128;
        int entryParity = entry % 2;
        sendEvent(decodeString(1844665629, (byte) 47, (short) 0, -28, 74243891).intern(), data, view, null, activity);
        int exit = phase + 9;
        cursor = exit % 128;
        if ((exit % 2 != 0 ? 33 : 8) != 33) {
            return;
        }
        try {
            int quotient = 37 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onPageStarted(JSONObject data, WebView view, Activity activity) {
        int entry = phase + 83;
        cursor = entry % 128;
        int entryParity = entry % 2;
        sendEvent(decodeString(1844665629, (byte) 83, (short) 0, -28, 74243902).intern(), data, view, null, activity);
        int exit = cursor + 111;
        phase = exit % 128;
        int exitParity = exit % 2;
    }

    @Override
    public final void onPageErrorWithData(JSONObject data, WebView view, Object extra, Activity activity) {
        int entry = phase + 81;
        cursor = entry % 128;
        // An even entry picks key -22 with a table-read length. An odd entry picks key 55, shift 1
        // and lengthBase 65 (fixed length 92).
        sendEvent(((entry % 2 != 0 ? 21 : 55) != 21 ? decodeString(1844665629, (byte) -22, (short) 0, -28, 74243918)
                : decodeString(1844665629, (byte) 55, (short) 1, 65, 74243918)).intern(), data, view, extra, activity);
    }

    @Override
    public final void onPageLoadWithData(JSONObject data, WebView view, Object extra, Activity activity) {
        int entry = phase + 77;
        cursor = entry % 128;
        // An odd entry picks key 43, shift 1 and lengthBase 8 (fixed length 35). An even entry
        // uses the same arguments as the first dispatchPageLoadWithData branch.
        sendEvent(((entry % 2 != 0 ? 0 : 1) != 1 ? decodeString(1844665629, (byte) 43, (short) 1, 8, 74243927)
                : decodeString(1844665629, (byte) -119, (short) 0, -28, 74243927)).intern(), data, view, extra, activity);
        int exit = phase + 101;
        cursor = exit % 128;
        if ((exit % 2 == 0 ? 1 : 0) != 1) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final void onPageFinished(JSONObject data, WebView view, Activity activity) {
        int lengthBase = 5;
        int entry = phase + 5;
        cursor = entry % 128;
        int key;
        // An odd entry leaves lengthBase at 5, a fixed length of 32, with key 70. An even entry
        // switches to key 109 and the table-read length.
        if ((entry % 2 != 0 ? 49 : 87) != 87) {
            key = 70;
        } else {
            key = 109;
            lengthBase = -28;
        }
        sendEvent(decodeString(1844665629, (byte) key, (short) 0, lengthBase, 74243942).intern(), data, view, null, activity);
        int exit = phase + 33;
        cursor = exit % 128;
        int exitParity = exit % 2;
    }

    @Override
    public final void onPageCommit(JSONObject data, WebView view, Activity activity) {
        int entry = cursor + 95;
        phase = entry % 128;
        // Only lengthBase depends on parity. An even entry gives 33+27 = 60 chars, and an odd
        // entry gives -1, so the length comes from the table.
        sendEvent(decodeString(1844665650, (byte) -1, (short) 0, (entry % 2 == 0 ? 1 : 0) != 0 ? 33 : -28, 74243950).intern(), data,
                view, null, activity);
    }

    @Override
    public final void onPageFinishedWithData(JSONObject data, WebView view, Object extra, Activity activity) {
        int entry = cursor + 99;
        phase = entry % 128;
        // An even entry uses key 20, shift 1 and lengthBase 81 (fixed length 108). An odd entry
        // uses key 42 with a table-read length.
        sendEvent(((entry % 2 == 0 ? 1 : 0) != 0 ? decodeString(1844665651, (byte) 20, (short) 1, 81, 74243962)
                : decodeString(1844665651, (byte) 42, (short) 0, -28, 74243962)).intern(), data, view, extra, activity);
        int exit = phase + 33;
        cursor = exit % 128;
        int exitParity = exit % 2;
    }

    @Override
    public final void onPageLoad(JSONObject data, WebView view, Activity activity) {
        int entry = phase + 125;
        cursor = entry % 128;
        int entryParity = entry % 2;
        sendEvent(decodeString(1844665631, (byte) 23, (short) 0, -28, 74243982).intern(), data, view, null, activity);
        int exit = phase + 11;
        cursor = exit % 128;
        int exitParity = exit % 2;
    }

    /**
     * Callbacks without a payload pass null as extra, so the list always has four slots in the
     * order data, view, extra, activity.
     */
    private void sendEvent(String baseName, JSONObject data, WebView view, Object extra, Activity activity) {
        StringBuilder append = new StringBuilder().append(decodeString(1844665597, (byte) 124, (short) 0, -28, 74243993).intern());
        // Arrays.asList returns a fixed-size list backed by the array, so receivers can replace
        // entries but cannot add or remove them.
        host.showAd(append.append(baseName).toString(), notifyFlag, false, Arrays.asList(new Object[]{data, view, extra, activity}));
        int exit = phase + 97;
        cursor = exit % 128;
        if ((exit % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            ((WebViewEventHandler) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string from the static tables and the given parameters.
    private static String decodeString(int seed, byte key, short shift, int lengthBase, int index) {
        if (byteCache.length == 0) return "";
        StringBuilder builder = new StringBuilder();
        // Only a sum of exactly -1 switches to table lookup. Any other sum is used directly as the
        // length, and a sum of zero or less produces an empty string.
        int length = lengthBase + lenCache;
        int offset = 0;
        int position = 1;
        int fromTable;
        if ((length == -1 ? 1 : 0) != 0) {
            int step = cursor + 101;
            phase = step % 128;
            int stepParity = step % 2;
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            if ((byteCache != null ? 85 : 68) != 85) {
                // Reads the length from shortCache at index+indexOffset when byteCache is null.
                // The cast keeps it within the short range.
                length = (short) (shortCache[indexOffset + index] + lenCache);
                int step = phase + 97;
                cursor = step % 128;
                if (step % 2 != 0) {}
            } else {
                int step = phase + 125;
                cursor = step % 128;
                // The step parity chooses between multiplying and adding lenCache. The byte cast
                // limits the length to -128..127, and a non-positive result skips decoding.
                length = (byte) (step % 2 != 0 ? byteCache[indexOffset + index] * lenCache : byteCache[indexOffset + index] + lenCache);
            }
        }
        if (length > 0) {
            // In the table path the walk starts one entry higher, so it skips the length entry at
            // index+indexOffset. For example, a table length of 3 reads entries +2 and then +1.
            int start = index + length - 2 + indexOffset;
            if (fromTable != 0) {
                offset = 1;
            } else {
                int step = cursor + 115;
                phase = step % 128;
                int stepParity = step % 2;
            }
            int tableIndex = start + offset;
            // The first char comes from seed plus charCache, narrowed to 16 bits. It is appended
            // before the loop, which is why the loop starts at position 1.
            char c = (char) (seed + charCache);
            builder.append(c);
            for (; position < length; position++) {
                int step = phase + 105;
                cursor = step % 128;
                int stepParity = step % 2;
                byte[] bytes = byteCache;
                int nextIndex;
                short delta;
                if (bytes != null) {
                    nextIndex = tableIndex - 1;
                    // Each entry plus shift is narrowed to a byte before the XOR with key.
                    delta = (byte) (bytes[tableIndex] + shift);
                } else {
                    short[] shorts = shortCache;
                    nextIndex = tableIndex - 1;
                    delta = (short) (shorts[tableIndex] + shift);
                }
                // Each char is the previous char plus the mixed delta, narrowed to char by the
                // compound assignment, so every char depends on all earlier ones.
                c += delta ^ key;
                tableIndex = nextIndex;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
