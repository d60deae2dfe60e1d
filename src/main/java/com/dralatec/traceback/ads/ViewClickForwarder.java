package com.dralatec.traceback.ads;

import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class ViewClickForwarder implements ClickListenerWrapper.ViewListener {

    private ListenerBindings owner;
    private ViewCache connector;
    final ClickListenerWrapper.ViewListener wrappedListener;

    ViewClickForwarder(ListenerBindings bindings, ViewCache viewCache, ClickListenerWrapper.ViewListener listener) {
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
