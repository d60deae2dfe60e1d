/*
 * Forwards single-tap confirmations to a script action, passing the forwarder and the motion event
 * before the stored extra arguments. With async set, the action runs on the calling thread and its
 * result becomes the return value; otherwise a GestureRunnable is queued.
 */
package com.dralatec.traceback.ads;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.List;

final class GestureForwarder extends GestureDetector.SimpleOnGestureListener {

    private ListenerBindings owner;
    private List args;
    private boolean async;
    final ViewQuery action;
    final ScriptContext scope;
    final ViewCache connector;

    GestureForwarder(ListenerBindings bindings, List list, boolean flag, ViewQuery query, ScriptContext context, ViewCache viewCache) {
        owner = bindings;
        args = list;
        async = flag;
        action = query;
        scope = context;
        connector = viewCache;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // The deferred path copies the event with MotionEvent.obtain, because the framework may
        // recycle the original once this callback returns; the direct path passes the original.
        List listArgs = ListenerBindings.prependArgs(args, new Object[]{this, async ? e : MotionEvent.obtain(e)});
        if  ((async )) {
            return action.evaluate(scope, connector, listArgs).asBoolean();
        }

        connector.runOnConnectorThread(new GestureRunnable(this, listArgs));
        // A deferred tap reports false, since the action's result is not known yet.
        return false;
    }
}
