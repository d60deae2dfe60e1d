package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

/**
 * Runnable that swaps a player's completion listener for a forwarding wrapper.
 */
final class PlayerCompletionSwapTask extends SafeRunnable {
    final BaseAdController agent;
    private MediaPlayer player;
    final MediaPlayer.OnCompletionListener listener;
    
    PlayerCompletionSwapTask(final BaseAdController agent, final MediaPlayer player, final MediaPlayer.OnCompletionListener listener) {
        super();
        this.agent = agent;
        this.player = player;
        this.listener = listener;
    }
    
    @Override
    public final void safeRun() {
        // The wrapper keeps this runnable so it can reach the original completion listener.
        this.agent.replaceOnMediaCompletionListener(this.player, new PlayerCompletionRelay(this));
    }
}
