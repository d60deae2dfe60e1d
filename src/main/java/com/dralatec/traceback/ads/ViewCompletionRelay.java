package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * Completion listener installed in place of the original; it only re-posts each callback.
 */
final class ViewCompletionRelay implements MediaPlayer.OnCompletionListener {
    final ViewCompletionSwapTask owner;
    
    ViewCompletionRelay(final ViewCompletionSwapTask owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void onCompletion(final MediaPlayer player) {
        // Defers the original listener's work to the connector thread.
        this.owner.agent.postOnConnectorThread(new ViewCompletionRunnable(this, player));
    }
}
