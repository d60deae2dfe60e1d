/*
 * Posted to the main looper by TouchTracker.attachOverlay, it adds the overlay to the group at
 * full width and height and then registers the layout listener that repeats the attach.
 */
package com.dralatec.traceback.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dralatec.traceback.SafeRunnable;

final class OverlayAttachRunnable extends SafeRunnable {
    private TouchTracker owner;
    private ViewGroup group;
    private RelativeLayout overlay;
    private View.OnLayoutChangeListener listener;

    OverlayAttachRunnable(TouchTracker owner, ViewGroup group,
            RelativeLayout overlay, View.OnLayoutChangeListener listener) {
        super();

        this.owner = owner;
        this.group = group;
        this.overlay = overlay;
        this.listener = listener;
    }

    @Override
    public void safeRun() {
        group.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Removing first leaves the listener on the group only once when this runs again for the
        // same group, so one layout change causes one attach attempt.
        group.removeOnLayoutChangeListener(listener);
        group.addOnLayoutChangeListener(listener);
    }
}
