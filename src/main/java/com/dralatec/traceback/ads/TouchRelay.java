/*
 * Copies each touch on a view and queues it on the owner's connector thread, without consuming the
 * touch.
 */
package com.dralatec.traceback.ads;

import android.view.MotionEvent;
import android.view.View;

final class TouchRelay implements View.OnTouchListener {
    final TouchSwapTask owner;
    
    TouchRelay(final TouchSwapTask owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        // obtain makes a copy the queued task can still read after this method returns, since the
        // framework may reuse the original event.
        this.owner.agent.postOnConnectorThread(new TouchRunnable(this, view, MotionEvent.obtain(event)));
        // the touch is never consumed here
        return false;
    }
}
