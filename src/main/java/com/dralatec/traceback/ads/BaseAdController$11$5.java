package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * Prepared listener installed in place of the original; it only re-posts each callback.
 */
final class BaseAdController$11$5 implements MediaPlayer.OnPreparedListener {
    final BaseAdController$11 owner;
    
    BaseAdController$11$5(final BaseAdController$11 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void onPrepared(final MediaPlayer player) {
        // Defers the original listener's work, so it runs after this callback has returned.
        this.owner.agent.postOnConnectorThread(new BaseAdController$11$5$3(this, player));
    }
}
