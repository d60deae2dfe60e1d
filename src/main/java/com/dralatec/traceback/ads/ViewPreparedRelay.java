package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * Prepared listener installed in place of the original; it only re-posts each callback.
 */
final class ViewPreparedRelay implements MediaPlayer.OnPreparedListener {
    final ViewPreparedSwapTask owner;
    
    ViewPreparedRelay(final ViewPreparedSwapTask owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void onPrepared(final MediaPlayer player) {
        // Defers the original listener's work to the connector thread.
        this.owner.agent.postOnConnectorThread(new ViewPreparedRunnable(this, player));
    }
}
