package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * Completion listener installed on a player in place of the original; it only re-posts each
 * callback.
 */
final class PlayerCompletionRelay implements MediaPlayer.OnCompletionListener {
    final PlayerCompletionSwapTask owner;
    
    PlayerCompletionRelay(final PlayerCompletionSwapTask owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void onCompletion(final MediaPlayer player) {
        // Defers the original listener's work to the connector thread.
        this.owner.agent.postOnConnectorThread(new PlayerCompletionRunnable(this, player));
    }
}
