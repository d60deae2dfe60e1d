/*
 * Relays a view's attach and detach callbacks to two script actions, passing the forwarder and the
 * view ahead of the stored extra arguments. When async is set, the action is evaluated at once on
 * the callback's thread. Otherwise an AttachStateRunnable holding the same arguments is queued
 * through the view cache's runOnConnectorThread. Anything thrown while building or dispatching
 * here is caught, logged under the cache's log tag with the action name, and not rethrown. The
 * static counters are shared by every instance and advanced on each callback, and their parity
 * picks branches in dispatchAttachEvent.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import java.util.List;

final class AttachStateForwarder implements View.OnAttachStateChangeListener {

    /**
     * Static call counters kept in the range 0 to 127 by the modulo steps; every instance and
     * callback advances the same pair.
     */
    private static int cursor = 1;
    private static int cursorNext = 0;
    /**
     * Key passed to CharShuffle.shuffle and also multiplied into each decoded char in
     * decodeString.
     */
    private static long keySalt = 6840597827260620161L;

    private ListenerBindings owner;
    private ViewQuery attachAction;
    private ViewQuery detachAction;
    /**
     * Extra arguments placed after the leading values on every dispatch; prependArgs copies them
     * into a new list, so this list is never changed.
     */
    private List args;
    /**
     * True means evaluate on the calling thread; false means queue an AttachStateRunnable on the
     * connector thread.
     */
    private boolean async;
    final ScriptContext scope;
    final ViewCache connector;

    AttachStateForwarder(ListenerBindings bindings, ViewQuery onAttach, ViewQuery onDetach, List list, boolean flag, ScriptContext context, ViewCache viewCache) {
        owner = bindings;
        attachAction = onAttach;
        detachAction = onDetach;
        args = list;
        async = flag;
        scope = context;
        connector = viewCache;
    }

    @Override
    public final void onViewAttachedToWindow(final View view) {
        cursor = (cursorNext + 61) % 128;
        int i = cursor % 2;
        dispatchAttachEvent(attachAction, view);
        cursorNext = (cursor + 119) % 128;
        int j = cursorNext % 2;
    }

    @Override
    public final void onViewDetachedFromWindow(final View view) {
        cursorNext = (cursor + 35) % 128;
        int i = cursorNext % 2;
        dispatchAttachEvent(detachAction, view);
        cursorNext = (cursor + 111) % 128;
        if (cursorNext % 2 != 0) {
            ((AttachStateForwarder) null).superHashCode();
        }
    }


    /**
     * Builds the argument list for one attach or detach event, then either evaluates the given
     * action directly or queues it, depending on async.
     */
    private void dispatchAttachEvent(final ViewQuery action, final View view) {

        List viewArgs;
        cursor = (cursorNext + 97) % 128;
        boolean set = cursor % 2 == 0;

        try
        {
            if( set ) {
                // This branch builds a four-slot array with the view first, the forwarder second
                // and two null slots, so the script receives view, this, null, null and then the
                // extras; the other branch passes only this, then view.
                Object[] values = new Object[4];
                values[1] = this;
                values[0] = view;
                viewArgs = ListenerBindings.prependArgs(args, values);
                if (async) {
                    action.evaluate(scope, connector, viewArgs);
                } else {
                    connector.runOnConnectorThread(new AttachStateRunnable(this, action, viewArgs));
                    // Returning here skips the counter update at the end, so only direct
                    // evaluation advances cursorNext on this path.
                    return;
                }
            } else {
                viewArgs = ListenerBindings.prependArgs(args, new Object[]{this, view});
                if (async) {
                    action.evaluate(scope, connector, viewArgs);
                } else {
                    connector.runOnConnectorThread(new AttachStateRunnable(this, action, viewArgs));
                    return;
                }
            }

        } catch (Throwable throwable) {
            // The message is the decoded prefix followed by the action name, and the throwable
            // itself is handed to the logger.
            TraceLogger.logError(connector.getLogTag(), decodeString("").intern() + action.getName(), throwable);
            return;
        }
        cursorNext = (cursor + 107) % 128;
        if (cursorNext % 2 != 0) {
            int unused = 18 / 0;
        }
    }
    /**
     * Shuffles the chars with keySalt, XORs each char from index 4 on with the char at k % 4 and
     * with (k - 4) * keySalt, and returns everything after the first four chars; for a 6-char
     * input, positions 4 and 5 mix with positions 0 and 1 and the result has 2 chars.
     */
    private static String decodeString(final String readerString)
    {
        if (readerString == null || readerString.isEmpty()) return "";
        char[] shuffledChars1;

        char[] cs = null;
        cursorNext = (cursor + 17) % 128;
        int i = cursorNext % 2;
        if( readerString != null ) {
            cursorNext = (cursor + 117) % 128;
            cs = readerString.toCharArray();
            if (cursorNext % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            cursorNext = (cursor + 57) % 128;
            int j = cursorNext % 2;
        }
        shuffledChars1 = CharShuffle.shuffle(keySalt, cs);

        // The loop continues while k is below the array length; the ternary evaluates to 0 exactly
        // in that case.
        for( int k = 4; ( k < shuffledChars1.length ? 0 : 1 ) == 0; ++k ) {
            char cipher = shuffledChars1[k];
            shuffledChars1[k] = (char)((int)shuffledChars1[k % 4] ^ cipher ^ (k - 4) * keySalt);
        }
        return new String(shuffledChars1, 4, shuffledChars1.length - 4);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
