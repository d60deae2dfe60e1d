package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * Completion listener installed on a player in place of the original; it only re-posts each
 * callback.
 */
final class BaseAdController$14$5 implements MediaPlayer.OnCompletionListener {
    final BaseAdController$14 owner;
    
    BaseAdController$14$5(final BaseAdController$14 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void onCompletion(final MediaPlayer player) {
        // Defers the original listener's work to the connector thread.
        this.owner.agent.postOnConnectorThread(new BaseAdController$14$5$1(this, player));
    }
}
