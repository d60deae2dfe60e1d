/*
 * Supplies the candidate fields of an object for a field search by passing the object's runtime
 * class to FieldFinder.getFieldsInHierarchy.
 */
package com.dralatec.traceback.ads;

import java.lang.reflect.Field;

final class AttributionFieldProvider implements FieldProvider {
    private KochavaTracker owner;

    AttributionFieldProvider(KochavaTracker holder) {
        this.owner = holder;
    }

    @Override
    public Field[] getFields(Object target) {
        return FieldFinder.getFieldsInHierarchy(target.getClass(), true, -1, null);
    }
}
