package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

/**
 * Runnable that delivers a prepared callback to the listener kept by the enclosing wrapper.
 */
final class PlayerPreparedRunnable extends SafeRunnable {
    private PlayerPreparedRelay owner;
    private MediaPlayer player;
    
    PlayerPreparedRunnable(PlayerPreparedRelay owner, MediaPlayer player) {
        super();
        this.owner = owner;
        this.player = player;
    }
    
    @Override
    public final void safeRun() {
        // Runs on the connector thread, not on the thread that raised the media callback.
        this.owner.owner.listener.onPrepared(this.player);
    }
}
