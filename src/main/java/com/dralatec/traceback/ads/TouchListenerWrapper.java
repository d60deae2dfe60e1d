/*
 * Wraps a View touch listener. onTouch notifies the TouchCallback and logs any Throwable it raises
 * through StackLogger.logWarning, then asks the wrapped listener from ValueHolder whether the
 * event is consumed. It returns false when nothing is wrapped. Log texts are read from the static
 * table by decryptString, which XORs each char with its position times key and with a mask.
 */
package com.dralatec.traceback.ads;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListenerWrapper extends ValueHolder<View.OnTouchListener> implements View.OnTouchListener {

    public interface TouchCallback {
        boolean notifyTouch(TouchListenerWrapper obj, View view, MotionEvent motionEvent);
    }

    private static long key = -3768501330388302468L;
    private static char[] table = {};
    private static int slot = 1;
    private static int cursor = 0;

    // Decodes an obfuscated string from the table
    private static String decryptString(int storageSlotStartIndex, char mask, int charCount) {
        // Returns an empty string when start plus count runs past the table; for example, start 24
        // with count 28 needs 52 entries.
        if (table == null || storageSlotStartIndex + charCount > table.length) return "";
        char[] temp = new char[charCount];
        int k = 0;
        while (k < charCount) {
            temp[k] = (char) (table[storageSlotStartIndex + k] ^ (k * key) ^ mask);
            k++;
            int step = cursor + 87;
            slot = step % 128;
        }
        String str = new String(temp);
        int i2 = cursor + 11;
        slot = i2 % 128;
        if (i2 % 2 == 0) {
            // Always throws on the null receiver
            ((TouchListenerWrapper) null).superHashCode();
        }
        return str;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            // The callback's boolean result is discarded; only the wrapped listener decides
            // whether the touch is consumed.
            this.callback.notifyTouch(this, view, motionEvent);
        } catch (Throwable th) {
            StackLogger.logWarning(decryptString(0, '\0', 24).intern(), decryptString(24, '\u01de', 28).intern(), th);
        }
        // Without a wrapped listener, the touch is reported as not consumed, so the view goes on
        // handling it as usual.
        if (getValue() == null) {
            return false;
        }
        int r5 = slot + 23;
        cursor = r5 % 128;
        boolean handled;
        if (r5 % 2 != 0) {
            handled = getValue().onTouch(view, motionEvent);
            int crash = 42 / 0;
        } else {
            handled = getValue().onTouch(view, motionEvent);
        }
        int i = slot + 61;
        cursor = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return handled;
    }

    /**
     * impl may be null, which disables forwarding; the callback is required for every event.
     */
    public TouchListenerWrapper(View.OnTouchListener impl, TouchCallback callback) {
        super(impl);
        this.callback = callback;
    }
    private TouchCallback callback;

    private int superHashCode() {
        return super.hashCode();
    }
}
