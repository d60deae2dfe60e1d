package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

/**
 * Runnable that delivers a completion callback to the listener kept by the enclosing wrapper.
 */
final class BaseAdController$12$2$5 extends SafeRunnable {
    private BaseAdController$12$2 owner;
    private MediaPlayer player;
    
    BaseAdController$12$2$5(BaseAdController$12$2 owner, MediaPlayer player) {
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
