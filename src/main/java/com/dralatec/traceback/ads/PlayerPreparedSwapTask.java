package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

/**
 * Runnable that swaps a player's prepared listener for a forwarding wrapper.
 */
final class PlayerPreparedSwapTask extends SafeRunnable {
    final BaseAdController agent;
    private MediaPlayer player;
    final MediaPlayer.OnPreparedListener listener;
    
    PlayerPreparedSwapTask(final BaseAdController agent, final MediaPlayer player, final MediaPlayer.OnPreparedListener listener) {
        super();
        this.agent = agent;
        this.player = player;
        this.listener = listener;
    }
    
    @Override
    public final void safeRun() {
        // The wrapper keeps a reference to this runnable, so the original listener stays reachable
        // for every later prepared callback.
        this.agent.replaceOnMediaPreparedListener(this.player, new PlayerPreparedRelay(this));
    }
}
