/*
 * Wraps an info callback so that each notice is queued through runOnConnectorThread as an
 * ErrorRunnable, with the two int values passed along unchanged.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

final class ErrorForwarder implements MediaInfoListener.InfoCallback {

    private ListenerBindings owner;
    private ViewCache connector;
    final MediaInfoListener.InfoCallback wrappedListener;

    ErrorForwarder(ListenerBindings bindings, ViewCache viewCache, MediaInfoListener.InfoCallback listener) {
        owner = bindings;
        connector = viewCache;
        wrappedListener = listener;
    }

    @Override
    public final boolean handleInfo(MediaInfoListener nativeListener, MediaPlayer mediaPlayer, int width, int height) {
        connector.runOnConnectorThread(new ErrorRunnable(this, nativeListener, mediaPlayer, width, height));
        // Returns false at once, before the wrapped callback has run, so that callback's own
        // result never reaches the caller.
        return false;
    }
}
