/*
 * A RelativeLayout laid over a container that records each touch passing through it.
 * onInterceptTouchEvent rounds the raw screen coordinates, pairs them with wall-clock and
 * elapsed-realtime times, stores the result as the tracker's last touch and hands it to
 * dispatchTouch. It returns what the superclass decides, so this layout does not change which view
 * gets the event.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

final class TouchOverlayLayout extends RelativeLayout {
    private TouchTracker owner;

    private static long xorKey = -5264207731544141638L;

    TouchOverlayLayout(TouchTracker owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            TimeRange time = new TimeRange(
                    Math.round(ev.getRawX()),
                    Math.round(ev.getRawY()),
                    UrlJsonUtils.getCalendarTimeMillis(),
                    UrlJsonUtils.getElapsedRealtime());

            owner.setLastTouch(time);
            owner.dispatchTouch(time);
        } catch (Throwable e) {
            StackLogger.logWarning(decode("").intern(),
                    decode("").intern(),
                    e);
        }

        return super.onInterceptTouchEvent(ev);
    }

    private static String decode(String str) {
        if (str == null || str.isEmpty()) return "";
        char[] message = str != null ? str.toCharArray() : null;
        // The first char of the input is the key; each later char at position x is xored with x
        // times that key and then with xorKey, giving one char fewer than the input.
        char xor = message[0];
        char[] decodedMessage = new char[message.length - 1];
        for (int x = 1; x < message.length; ++x) {
            decodedMessage[x - 1] = (char) (((message[x]) ^ (x * xor))
                    ^ xorKey);
        }

        return new String(decodedMessage);
    }
}
