package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

/**
 * Runnable that delivers a completion callback to the listener kept by the enclosing wrapper.
 */
final class PlayerCompletionRunnable extends SafeRunnable {
    private PlayerCompletionRelay owner;
    private MediaPlayer player;
    
    PlayerCompletionRunnable(PlayerCompletionRelay owner, MediaPlayer player) {
        super();
        this.owner = owner;
        this.player = player;
    }
    
    @Override
    public final void safeRun() {
        // Runs on the connector thread, after the media callback has returned.
        this.owner.owner.listener.onCompletion(this.player);
    }
}
