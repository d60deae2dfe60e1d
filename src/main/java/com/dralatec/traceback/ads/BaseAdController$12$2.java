package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * Completion listener installed in place of the original; it only re-posts each callback.
 */
final class BaseAdController$12$2 implements MediaPlayer.OnCompletionListener {
    final BaseAdController$12 owner;
    
    BaseAdController$12$2(final BaseAdController$12 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void onCompletion(final MediaPlayer player) {
        // Defers the original listener's work to the connector thread.
        this.owner.agent.postOnConnectorThread(new BaseAdController$12$2$5(this, player));
    }
}
