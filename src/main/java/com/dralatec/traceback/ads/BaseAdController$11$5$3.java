package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

/**
 * Runnable that delivers a prepared callback to the listener kept by the enclosing wrapper.
 */
final class BaseAdController$11$5$3 extends SafeRunnable {
    private BaseAdController$11$5 owner;
    private MediaPlayer player;
    
    BaseAdController$11$5$3(BaseAdController$11$5 owner, MediaPlayer player) {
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
