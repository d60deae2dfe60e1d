/*
 * Wraps a click handler so that each click is queued through runOnConnectorThread. An anonymous
 * SafeRunnable later passes the wrapper and the view to the wrapped handler.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class ViewClickForwarder implements ClickListenerWrapper.ClickHandler {

    private ListenerBindings owner;
    private ViewCache connector;
    final ClickListenerWrapper.ClickHandler wrappedListener;

    ViewClickForwarder(ListenerBindings bindings, ViewCache viewCache, ClickListenerWrapper.ClickHandler listener) {
        owner = bindings;
        connector = viewCache;
        wrappedListener = listener;
    }

    @Override
    public final void handleClick(final ClickListenerWrapper wrapper, final View view) {

        connector.runOnConnectorThread(new SafeRunnable() {

            @Override
            public final void safeRun() {
                wrappedListener.handleClick(wrapper, view);
            }

        });
    }

}
