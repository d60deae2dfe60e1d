package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

/**
 * Runnable that delivers a completion callback to the listener kept by the enclosing wrapper.
 */
final class ViewCompletionRunnable extends SafeRunnable {
    private ViewCompletionRelay owner;
    private MediaPlayer player;
    
    ViewCompletionRunnable(ViewCompletionRelay owner, MediaPlayer player) {
        super();
        this.owner = owner;
        this.player = player;
    }
    
    @Override
    public final void safeRun() {
        // Runs on the connector thread, after the media callback that raised it has returned.
        this.owner.owner.listener.onCompletion(this.player);
    }
}
