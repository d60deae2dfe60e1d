package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

/**
 * Runnable that delivers a prepared callback to the listener kept by the enclosing wrapper.
 */
final class BaseAdController$15$2$2 extends SafeRunnable {
    private BaseAdController$15$2 owner;
    private MediaPlayer player;
    
    BaseAdController$15$2$2(BaseAdController$15$2 owner, MediaPlayer player) {
        super();
        this.owner = owner;
        this.player = player;
    }
    
    @Override
    public final void safeRun() {
        // Runs on the connector thread, after the media callback has returned.
        this.owner.owner.listener.onPrepared(this.player);
    }
}
