package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * Info listener installed on a player in place of the original; it forwards each callback
 * asynchronously.
 */
final class PlayerInfoRelay implements MediaPlayer.OnInfoListener {
    final PlayerInfoSwapTask owner;
    
    PlayerInfoRelay(final PlayerInfoSwapTask owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final boolean onInfo(final MediaPlayer player, final int what, final int extra) {
        // The original listener runs later, so its return value is lost.
        this.owner.agent.postOnConnectorThread(new PlayerInfoRunnable(this, player, what, extra));
        // Always reports the info as not handled.
        return false;
    }
}
