package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

/**
 * Runnable that delivers an info callback, with its what and extra codes, to the listener kept by
 * the wrapper.
 */
final class PlayerInfoRunnable extends SafeRunnable {
    private PlayerInfoRelay owner;
    private MediaPlayer player;
    private int what;
    private int extra;
    
    PlayerInfoRunnable(PlayerInfoRelay owner, MediaPlayer player, int what, int extra) {
        super();
        this.owner = owner;
        this.player = player;
        this.what = what;
        this.extra = extra;
    }
    
    @Override
    public final void safeRun() {
        // Both codes are passed as captured, so the original listener gets the same values it
        // would have received directly.
        this.owner.owner.listener.onInfo(this.player, this.what, this.extra);
    }
}
