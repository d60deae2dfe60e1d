/*
 * Wraps a prepared callback so each prepared notice is queued through runOnConnectorThread as a
 * MediaPlayerRunnable, instead of reaching the wrapped callback on the calling thread.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

final class MediaPlayerForwarder implements PreparedListenerWrapper.PreparedCallback{

    private ListenerBindings owner;
    private ViewCache connector;
    final PreparedListenerWrapper.PreparedCallback wrappedListener;

    MediaPlayerForwarder(ListenerBindings bindings, ViewCache viewCache, PreparedListenerWrapper.PreparedCallback listener) {
        owner = bindings;
        connector = viewCache;
        wrappedListener = listener;
    }

    @Override
    public final void notifyPrepared(PreparedListenerWrapper nativeListener, MediaPlayer mediaPlayer) {
        connector.runOnConnectorThread(new MediaPlayerRunnable(this, nativeListener, mediaPlayer));
    }
}
