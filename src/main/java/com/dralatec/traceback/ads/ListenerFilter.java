package com.dralatec.traceback.ads;

import com.kochava.base.AttributionListener;

final class ListenerFilter implements FieldFilter {
    private AttributionTracker2 owner;

    ListenerFilter(AttributionTracker2 holder) {
        this.owner = holder;
    }

    @Override
    public boolean matches(FieldHandle fieldLoader) {
        return AttributionListener.class.isAssignableFrom(fieldLoader.getField().getType());
    }
}
