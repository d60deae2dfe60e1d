/*
 * Wraps a touch callback so each touch is queued through runOnConnectorThread instead of reaching
 * the wrapped callback on the calling thread.
 */
package com.dralatec.traceback.ads;

import android.view.MotionEvent;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class TouchForwarder implements TouchListenerWrapper.TouchCallback {

    private ListenerBindings owner;
    private ViewCache connector;
    final TouchListenerWrapper.TouchCallback wrappedListener;

    TouchForwarder(ListenerBindings bindings, ViewCache viewCache, TouchListenerWrapper.TouchCallback listener) {
        owner = bindings;
        connector = viewCache;
        wrappedListener = listener;
    }

    @Override
    public final boolean notifyTouch(final TouchListenerWrapper wrapper, final View view, final MotionEvent event) {
        // Copied because the framework may recycle the event after this method returns, while the
        // runnable runs later.
        final MotionEvent copy = MotionEvent.obtain(event);
        connector.runOnConnectorThread(new SafeRunnable() {

            @Override
            public final void safeRun() {
                wrappedListener.notifyTouch(wrapper, view, copy);
            }

        });
        // Always reports the touch as not consumed, since the wrapped callback only runs after
        // queuing.
        return false;
    }
}
