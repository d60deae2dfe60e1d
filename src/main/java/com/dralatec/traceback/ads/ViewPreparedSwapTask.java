package com.dralatec.traceback.ads;

import android.media.MediaPlayer;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;

/**
 * Runnable that swaps a view's media prepared listener for a forwarding wrapper.
 */
final class ViewPreparedSwapTask extends SafeRunnable {
    final BaseAdController agent;
    private View view;
    final MediaPlayer.OnPreparedListener listener;
    
    ViewPreparedSwapTask(final BaseAdController agent, final View view, final MediaPlayer.OnPreparedListener listener) {
        super();
        this.agent = agent;
        this.view = view;
        this.listener = listener;
    }
    
    @Override
    public final void safeRun() {
        // The view, not a player, is the target here, and the wrapper keeps this runnable for the
        // original listener.
        this.agent.replaceOnMediaPreparedListener(this.view, new ViewPreparedRelay(this));
    }
}
