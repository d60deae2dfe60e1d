/*
 * Function that takes a list of objects and returns one object.
 */
package com.dralatec.traceback.ads;

import java.util.List;

public interface ListCallback {
    Object apply(List<Object> args);
}
