package com.dralatec.traceback.ads;

import android.view.MotionEvent;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;

/**
 * Runnable that delivers a touch to the listener kept by the enclosing wrapper.
 */
final class TouchRunnable extends SafeRunnable {
    private TouchRelay owner;
    private View view;
    private MotionEvent event;
    
    TouchRunnable(TouchRelay owner, View view, MotionEvent event) {
        super();
        this.owner = owner;
        this.view = view;
        this.event = event;
    }
    
    /**
     * Runs on the connector thread, after onTouch has already returned false to the view.
     */
    @Override
    public final void safeRun() {
        // The MotionEvent is the wrapper's copy, so it still holds this touch after the dispatch.
        this.owner.owner.listener.onTouch(this.view, this.event);
    }
}
