/*
 * Holds one value set at construction; the final getValue returns it to callers and subclasses.
 */
package com.dralatec.traceback.ads;

public class ValueHolder<T> implements Provider<T> {
    private T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    @Override
    public final T getValue() {
        return this.value;
    }
}
