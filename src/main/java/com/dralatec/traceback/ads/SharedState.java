package com.dralatec.traceback.ads;

/**
 * The reflection tools of one user: a field finder and an object searcher.
 */
public final class SharedState {

    /**
     * Each instance creates its own pair, so one user's tools are never shared with another.
     */
    private final FieldFinder primary = new FieldFinder();
    private final FieldSearcher secondary = new FieldSearcher();

    public final FieldFinder getPrimary() {
        return primary;
    }

    public final FieldSearcher getSecondary() {
        return secondary;
    }
}
