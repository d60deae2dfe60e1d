/*
 * Informed when ViewTracker starts or stops seeing a window view, including a replay of known
 * views on registration.
 */
package com.dralatec.traceback.ads;

import android.view.View;

public interface ViewVisibilityListener {
    void onViewAttached(View view);
    void onViewDetached(View view);
}
