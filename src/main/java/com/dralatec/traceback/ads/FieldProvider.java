/*
 * Declares a source that returns the fields for a given object.
 */
package com.dralatec.traceback.ads;

import java.lang.reflect.Field;

public interface FieldProvider {
    Field[] getFields(Object object);
}
