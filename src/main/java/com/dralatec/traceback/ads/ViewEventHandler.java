/*
 * Receives scroll, touch, click, input and layout callbacks for a view inside an activity and
 * forwards each one to a single dispatch method. dispatch calls handleViewEvent on the owning
 * ViewCache with a decoded name prefix joined to a per-callback decoded suffix, the stored logging
 * flag, false, and the event, view, extra value and activity as a list. Overloads with Object
 * parameters cast the target to View and the host to Activity, so other types fail with
 * ClassCastException before anything is dispatched. Every method advances the two static counters
 * branchSeed and branchState modulo 128, and some use the parity of the new value to choose which
 * shift is passed to decode. These counters are static, so all instances share and advance the
 * same pair.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;

import org.json.JSONObject;

final class ViewEventHandler extends ViewListener {
    // Rolling counters that drive the branch selection in every method.
    private static int branchSeed = 1;
    /**
     * Defaults to 0, so a method that starts from it, such as the Object-typed three-argument
     * onTouch, sees 0 until another method writes it; that first call computes step 57, which is
     * odd.
     */
    private static int branchState;
    // Offset subtracted from every table entry while decoding.
    private static int charOffset = 46;
    /**
     * decode looks up each output character here, at the source entry's value plus or minus the
     * shift, and then subtracts charOffset.
     */
    private static char[] charTable = {};
    /**
     * Consulted only when decodeBytes is false; while this stays true, the int-array path is
     * skipped and the char-array path runs.
     */
    private static boolean decodeChars = true;
    /**
     * True by default, so decode takes the byte path first and returns from it.
     */
    private static boolean decodeBytes = true;
    /**
     * Receives every event that dispatch builds.
     */
    private ViewCache owner;
    /**
     * Passed on every dispatch as the second argument of handleViewEvent.
     */
    private boolean logEnabled;

    ViewEventHandler(ViewCache viewCache, boolean logEnabled) {
        this.owner = viewCache;
        this.logEnabled = logEnabled;
    }

    @Override
    public final void onScroll(JSONObject event, Object target, Object host) {
        // Trace with branchSeed 1: step is 30, branchState becomes 30 and parity is 0, so the test
        // below is true and shift 127 is used; an odd step selects shift 62 instead.
        int step = branchSeed + 29;
        branchState = step % 128;
        int parity = step % 2;
        int zero = 0;
        if ((parity != 0 ? 1 : 0) != 1) {
            View view = (View) target;
            Activity activity = (Activity) host;
            dispatch(decode(null, 127, null, "").intern(),
                    event, view, null, activity);
        } else {
            View view = (View) target;
            Activity activity = (Activity) host;
            dispatch(decode(null, 62, null, "").intern(),
                    event, view, null, activity);
        }
        // Reads branchSeed again rather than the branchState value just stored, so the result
        // depends on what other calls have written since.
        int next = branchSeed + 11;
        branchState = next % 128;
        if ((next % 2 == 0 ? 90 : zero) != 90) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final void onScroll(JSONObject event, Object target, Object extra, Object host) {
        int step = branchSeed + 5;
        branchState = step % 128;
        int parity = step % 2;
        // Throws ClassCastException if target is not a View, before anything is dispatched.
        View view = (View) target;
        Activity activity = (Activity) host;
        dispatch(decode(null, 127, null,
                "").intern(),
                event, view, extra, activity);
        int next = branchSeed + 107;
        branchState = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void onTouch(JSONObject event, Object target, Object host) {
        // Reads branchState and writes branchSeed, the reverse of onScroll, so each counter is fed
        // by the other.
        int step = branchState + 57;
        branchSeed = step % 128;
        int parity = step % 2;
        View view = (View) target;
        Activity activity = (Activity) host;
        dispatch(decode(null, 127, null, "").intern(), event,
                view, null, activity);
        int next = branchState + 15;
        branchSeed = next % 128;
        // An odd value returns at once after the dispatch.
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            ((ViewEventHandler) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onTouch(JSONObject event, Object target, Object extra, Object host) {
        int step = branchState + 3;
        branchSeed = step % 128;
        // An even step selects shift 118 and an odd step selects 127; with branchState 0, step is
        // 3, which is odd, so 127 is used.
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            View view = (View) target;
            Activity activity = (Activity) host;
            dispatch(decode(null, 118, null, "").intern(), event, view,
                    extra, activity);
        } else {
            View view = (View) target;
            Activity activity = (Activity) host;
            dispatch(decode(null, 127, null, "").intern(), event, view,
                    extra, activity);
        }
    }

    @Override
    public final void onClick(JSONObject event, Object target, Object host) {
        int step = branchSeed + 1;
        branchState = step % 128;
        // An odd step yields 24 and goes to the else branch with shift 66; an even step yields 6
        // and uses 127. With branchSeed 1, step is 2, so 127 is used.
        if ((step % 2 != 0 ? 24 : 6) != 24) {
            View view = (View) target;
            Activity activity = (Activity) host;
            dispatch(decode(null, 127, null, "")
                    .intern(), event, view, null, activity);
        } else {
            View view = (View) target;
            Activity activity = (Activity) host;
            dispatch(decode(null, 66, null, "").intern(),
                    event, view, null, activity);
        }
        int next = branchState + 77;
        branchSeed = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void onClick(JSONObject event, Object target, Object extra, Object host) {
        int step = branchState + 39;
        branchSeed = step % 128;
        int parity = step % 2;
        View view = (View) target;
        Activity activity = (Activity) host;
        // The extra argument is forwarded as the third list element instead of null.
        dispatch(decode(null, 127, null,
                "")
                .intern(), event, view, extra, activity);
        int next = branchState + 95;
        branchSeed = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void onInput(JSONObject event, Object target, Object host) {
        int step = branchState + 3;
        branchSeed = step % 128;
        int parity = step % 2;
        View view = (View) target;
        Activity activity = (Activity) host;
        // Single path: the shift is fixed at 127 whatever the counters hold.
        dispatch(decode(null, 127, null,
                "")
                .intern(), event, view, null, activity);
        int next = branchState + 89;
        branchSeed = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void onLayout(JSONObject event, Object target, Object host) {
        int step = branchState + 89;
        branchSeed = step % 128;
        int parity = step % 2;
        View view = (View) target;
        Activity activity = (Activity) host;
        dispatch(decode(null, 127, null, "").intern(), event, view, null,
                activity);
        int next = branchState + 85;
        branchSeed = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void onTouch(JSONObject event, View view, Activity activity) {
        int step = branchSeed + 21;
        branchState = step % 128;
        int parity = step % 2;
        dispatch(decode(null, 127, null, "").intern(), event,
                view, null, activity);
        int next = branchState + 69;
        branchSeed = next % 128;
        if ((next % 2 == 0 ? 81 : 57) != 81) {
            return;
        }
        try {
            ((ViewEventHandler) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onScroll(JSONObject event, View view, Activity activity) {
        int step = branchSeed + 51;
        branchState = step % 128;
        // An odd step selects shift 126 and an even step selects 127; with branchSeed 1, step is
        // 52, so 127 is used.
        dispatch(decode(null, (step % 2 != 0 ? 1 : 0) != 0 ? 126 : 127, null,
                "")
                .intern(), event, view, null, activity);
    }

    @Override
    public final void onScroll(JSONObject event, View view, Object extra, Activity activity) {
        int step = branchSeed + 77;
        branchState = step % 128;
        // An odd step gives 81, which differs from 56, so shift 34 is used; an even step gives 56
        // and falls back to 127.
        dispatch(decode(null, (step % 2 != 0 ? 81 : 56) != 56 ? 34 : 127, null,
                "").intern(), event, view, extra, activity);
        int next = branchState + 59;
        branchSeed = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void onTouch(JSONObject event, View view, Object extra, Activity activity) {
        int step = branchSeed + 97;
        branchState = step % 128;
        int parity = step % 2;
        dispatch(decode(null, 127, null,
                "").intern(),
                event, view, extra, activity);
        int next = branchState + 29;
        branchSeed = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void onLayout(JSONObject event, View view, Activity activity) {
        int step = branchState + 63;
        branchSeed = step % 128;
        int parity = step % 2;
        dispatch(decode(null, 127, null, "").intern(), event, view, null,
                activity);
        int next = branchState + 69;
        branchSeed = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void onClick(JSONObject event, View view, Activity activity) {
        int step = branchState + 97;
        branchSeed = step % 128;
        // An even step selects shift 85 and an odd step selects 127.
        dispatch(decode(null, (step % 2 == 0 ? 1 : 0) != 0 ? 85 : 127, null,
                "").intern(), event, view,
                null, activity);
        int next = branchState + 61;
        branchSeed = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final void onClick(JSONObject event, View view, Object extra, Activity activity) {
        int step = branchState + 27;
        branchSeed = step % 128;
        // An even step maps to 1, the test against 1 fails, and shift 117 is used; an odd step
        // uses 127.
        dispatch(decode(null, (step % 2 == 0 ? 1 : 0) != 1 ? 127 : 117, null,
                "")
                .intern(), event, view, extra, activity);
    }

    @Override
    public final void onInput(JSONObject event, View view, Activity activity) {
        int step = branchState + 27;
        branchSeed = step % 128;
        // An even step selects shift 113 and an odd step selects 127.
        dispatch(decode(null, (step % 2 == 0 ? 1 : 0) != 0 ? 113 : 127, null,
                "").intern(), event, view, null,
                activity);
        int next = branchState + 29;
        branchSeed = next % 128;
        int nextParity = next % 2;
    }

    /**
     * Called by every callback; extra is null for the three-argument callbacks, so the list always
     * has four entries in the order event, view, extra, activity.
     */
    private void dispatch(String str, JSONObject event, View view, Object extra, Activity activity) {
        // Arrays.asList gives a fixed-size list that wraps these four values; the third
        // handleViewEvent argument is always false here.
        this.owner.handleViewEvent(
                new StringBuilder()
                .append(decode(null, 127, null,
                "").intern())
                .append(str).toString(), this.logEnabled, false, Arrays.asList(event, view, extra, activity));
        // The counters are advanced only after the event has been handed to the owner.
        int step = branchSeed + 1;
        branchState = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes a string by reading the source in reverse and mapping each entry through the char table.
    private static String decode(String charSource, int shift, int[] codeSource, String byteSource) {
        // An empty byte source returns an empty string before any counter is touched.
        if (byteSource != null && byteSource.isEmpty()) return "";
        try {
            // Both holders start as the raw strings and are replaced by converted arrays; the
            // casts below assume this conversion ran for whichever path is taken.
            Object byteHolder = byteSource;
            Object charHolder = charSource;
            int step = branchSeed + 13;
            branchState = step % 128;
            int parity = step % 2;
            int index = 0;
            if (parity != 0) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
                if (byteSource != null) {
                    // getBytes(String) takes a charset name and throws
                    // UnsupportedEncodingException for one that is not supported; the outer catch
                    // rethrows it unchecked.
                    byteHolder = byteSource.getBytes("");
                }
            } else if ((byteSource != null ? 1 : 0) == 1) {
                byteHolder = byteSource.getBytes("");
            }
            byte[] bytes = (byte[]) byteHolder;
            if (charSource != null) {
                charHolder = charSource.toCharArray();
                int charStep = branchState + 65;
                branchSeed = charStep % 128;
                int charParity = charStep % 2;
            }
            char[] chars = (char[]) charHolder;
            char[] table = charTable;
            int offset = charOffset;
            // Taken while decodeBytes is true; bytes must then be non-null or bytes.length throws
            // NullPointerException.
            if (decodeBytes) {
                int byteStep = branchSeed + 89;
                branchState = byteStep % 128;
                if (byteStep % 2 != 0) {}
                int length = bytes.length;
                char[] result = new char[length];
                while (index < length) {
                    // Reads the source in reverse: for length 3, index 0 reads bytes[2] and index
                    // 2 reads bytes[0]; each character is the table entry at byte plus shift,
                    // minus the offset of 46.
                    result[index] = (char) (table[bytes[length - 1 - index] + shift] - offset);
                    index++;
                    int loopStep = branchSeed + 35;
                    branchState = loopStep % 128;
                    int loopParity = loopStep % 2;
                }
                return new String(result);
            }
            // Runs only when decodeChars is false, and subtracts the shift from each code instead
            // of adding it.
            if ((decodeChars ? 90 : 72) != 90) {
                int length = codeSource.length;
                char[] result = new char[length];
                for (; (index < length ? 70 : 2) != 2; index++) {
                    result[index] = (char) (table[codeSource[length - 1 - index] - shift] - offset);
                }
                return new String(result);
            }
            // Fallback path for the char array, also read in reverse with the shift subtracted.
            int length = chars.length;
            char[] result = new char[length];
            for (; index < length; index++) {
                int loopStep = branchState + 65;
                branchSeed = loopStep % 128;
                int loopParity = loopStep % 2;
                result[index] = (char) (table[chars[length - 1 - index] - shift] - offset);
            }
            return new String(result);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, and the cast is unchecked because of
     * erasure, so the original throwable propagates unchanged; the return type only lets callers
     * write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls the superclass hashCode directly rather than any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
