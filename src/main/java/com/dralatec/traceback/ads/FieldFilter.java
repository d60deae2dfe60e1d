package com.dralatec.traceback.ads;

/**
 * Picks the fields that an object search is looking for.
 */
public interface FieldFilter {
    /**
     * Called once for each candidate field; the first true ends the search.
     */
    boolean matches(FieldHandle field);
}
