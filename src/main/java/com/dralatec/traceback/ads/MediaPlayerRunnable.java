/*
 * Carries one prepared notice, made of the listener wrapper and the media player. It delivers the
 * notice to the MediaPlayerForwarder's wrapped callback when the view cache runs it.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class MediaPlayerRunnable extends SafeRunnable {

    private MediaPlayerForwarder outer;
    private PreparedListenerWrapper source;
    private MediaPlayer player;

    MediaPlayerRunnable(MediaPlayerForwarder boundContext, PreparedListenerWrapper nativeListener, MediaPlayer mediaPlayer) {
        outer = boundContext;
        source = nativeListener;
        player = mediaPlayer;
    }

    @Override
    public final void safeRun() {
        outer.wrappedListener.notifyPrepared(source, player);
    }
}
