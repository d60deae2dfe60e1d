/*
 * Accepts a field in the listener search only when its declared type is AttributionUpdateListener
 * or a subtype of it.
 */
package com.dralatec.traceback.ads;

import com.kochava.base.AttributionUpdateListener;

final class UpdateListenerFilter implements FieldFilter {
    private KochavaTracker owner;

    UpdateListenerFilter(KochavaTracker holder) {
        this.owner = holder;
    }

    @Override
    public boolean matches(FieldHandle fieldLoader) {
        return AttributionUpdateListener.class.isAssignableFrom(fieldLoader.getField().getType());
    }
}
