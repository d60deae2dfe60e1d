/*
 * Accepts a field in the listener search only when its declared type is AttributionListener or a
 * subtype of it.
 */
package com.dralatec.traceback.ads;

import com.kochava.base.AttributionListener;

final class ListenerFilter implements FieldFilter {
    private KochavaTracker owner;

    ListenerFilter(KochavaTracker holder) {
        this.owner = holder;
    }

    @Override
    public boolean matches(FieldHandle fieldLoader) {
        return AttributionListener.class.isAssignableFrom(fieldLoader.getField().getType());
    }
}
