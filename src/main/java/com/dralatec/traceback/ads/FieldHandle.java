package com.dralatec.traceback.ads;

import java.lang.reflect.Field;

/**
 * A field of one object, read and written through reflection.
 */
public interface FieldHandle<T> extends Provider<T> {
    /**
     * Writes into this field of the object the handle was made for.
     */
    void setValue(T value);

    Field getField();
}
