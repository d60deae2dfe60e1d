/*
 * Wraps a completion callback so that each completion notice is passed on through
 * runOnConnectorThread rather than on the caller's thread. A CompletionRunnable carries the
 * listener wrapper and the player to the wrapped callback.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

final class CompletionForwarder implements CompletionListenerWrapper.CompletionCallback{

    private ListenerBindings owner;
    private ViewCache connector;
    final CompletionListenerWrapper.CompletionCallback wrappedListener;

    CompletionForwarder(ListenerBindings bindings, ViewCache viewCache, CompletionListenerWrapper.CompletionCallback listener) {
        owner = bindings;
        connector = viewCache;
        wrappedListener = listener;
    }

    @Override
    public final void notifyCompletion(CompletionListenerWrapper nativeListener, MediaPlayer mediaPlayer) {
        connector.runOnConnectorThread(new CompletionRunnable(this, nativeListener, mediaPlayer));
    }
}
