package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * Prepared listener installed in place of the original; it only re-posts each callback.
 */
final class PlayerPreparedRelay implements MediaPlayer.OnPreparedListener {
    final PlayerPreparedSwapTask owner;
    
    PlayerPreparedRelay(final PlayerPreparedSwapTask owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void onPrepared(final MediaPlayer player) {
        // Defers the original listener's work, so it runs after this callback has returned.
        this.owner.agent.postOnConnectorThread(new PlayerPreparedRunnable(this, player));
    }
}
