package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

/**
 * Runnable that swaps a player's info listener for a forwarding wrapper.
 */
final class PlayerInfoSwapTask extends SafeRunnable {
    final BaseAdController agent;
    private MediaPlayer player;
    final MediaPlayer.OnInfoListener listener;
    
    PlayerInfoSwapTask(final BaseAdController agent, final MediaPlayer player, final MediaPlayer.OnInfoListener listener) {
        super();
        this.agent = agent;
        this.player = player;
        this.listener = listener;
    }
    
    @Override
    public final void safeRun() {
        // The wrapper keeps this runnable so it can reach the original info listener.
        this.agent.replaceOnMediaInfoListener(this.player, new PlayerInfoRelay(this));
    }
}
