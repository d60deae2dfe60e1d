/*
 * Exposes a single value of type T for reading.
 */
package com.dralatec.traceback.ads;

public interface Provider<T> {
    T getValue();
}
