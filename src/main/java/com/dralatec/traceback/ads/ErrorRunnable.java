/*
 * Holds one info notice, made of the listener, the player and two int values. When run, it passes
 * them to the ErrorForwarder's wrapped callback, and the boolean that callback returns is
 * discarded.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class ErrorRunnable extends SafeRunnable{

    private ErrorForwarder outer;
    private MediaInfoListener source;
    private MediaPlayer player;
    private int extraA;
    private int extraB;

    ErrorRunnable(ErrorForwarder boundContext, MediaInfoListener nativeListener, MediaPlayer mediaPlayer, int a, int b) {
        this.outer = boundContext;
        this.source = nativeListener;
        this.player = mediaPlayer;
        this.extraA = a;
        this.extraB = b;
    }

    @Override
    public final void safeRun() {
        outer.wrappedListener.handleInfo(source, player, extraA, extraB);
    }
}
