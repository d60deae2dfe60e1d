package com.dralatec.traceback.ads;

import android.media.MediaPlayer;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;

/**
 * Runnable that swaps a view's media completion listener for a forwarding wrapper.
 */
final class ViewCompletionSwapTask extends SafeRunnable {
    final BaseAdController agent;
    private View view;
    final MediaPlayer.OnCompletionListener listener;
    
    ViewCompletionSwapTask(final BaseAdController agent, final View view, final MediaPlayer.OnCompletionListener listener) {
        super();
        this.agent = agent;
        this.view = view;
        this.listener = listener;
    }
    
    @Override
    public final void safeRun() {
        // The view, not a player, is the target here, and the wrapper keeps this runnable so it
        // can reach the original listener.
        this.agent.replaceOnMediaCompletionListener(this.view, new ViewCompletionRelay(this));
    }
}
