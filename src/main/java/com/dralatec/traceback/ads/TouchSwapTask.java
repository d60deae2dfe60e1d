package com.dralatec.traceback.ads;

import android.view.View;

import com.dralatec.traceback.SafeRunnable;

/**
 * Runnable that swaps a view's touch listener for a forwarding wrapper.
 */
final class TouchSwapTask extends SafeRunnable {
    final BaseAdController agent;
    private View view;
    final View.OnTouchListener listener;
    
    TouchSwapTask(final BaseAdController agent, final View view, final View.OnTouchListener listener) {
        super();
        this.agent = agent;
        this.view = view;
        this.listener = listener;
    }
    
    @Override
    public final void safeRun() {
        // The wrapper keeps this runnable so the original touch listener stays reachable after the
        // swap.
        this.agent.replaceOnTouchListener(this.view, new TouchRelay(this));
    }
}
