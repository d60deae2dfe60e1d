/*
 * Wraps a seek-complete callback and queues each seek-complete notice through
 * runOnConnectorThread. An anonymous SafeRunnable later hands the wrapper and the player to the
 * wrapped callback.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class PreparedForwarder implements SeekCompleteListenerWrapper.SeekCompleteCallback {

    private ListenerBindings owner;
    private ViewCache connector;
    final SeekCompleteListenerWrapper.SeekCompleteCallback wrappedListener;

    PreparedForwarder(ListenerBindings bindings, ViewCache viewCache, SeekCompleteListenerWrapper.SeekCompleteCallback listener) {
        owner = bindings;
        connector = viewCache;
        wrappedListener = listener;
    }

    @Override
    public final void notifySeekComplete(final SeekCompleteListenerWrapper wrapper, final MediaPlayer player) {
        connector.runOnConnectorThread(new SafeRunnable() {

            @Override
            public final void safeRun() {
                wrappedListener.notifySeekComplete(wrapper, player);
            }
        });
    }
}
