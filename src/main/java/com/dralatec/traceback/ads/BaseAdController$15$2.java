package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * Prepared listener installed in place of the original; it only re-posts each callback.
 */
final class BaseAdController$15$2 implements MediaPlayer.OnPreparedListener {
    final BaseAdController$15 owner;
    
    BaseAdController$15$2(final BaseAdController$15 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void onPrepared(final MediaPlayer player) {
        // Defers the original listener's work to the connector thread.
        this.owner.agent.postOnConnectorThread(new BaseAdController$15$2$2(this, player));
    }
}
