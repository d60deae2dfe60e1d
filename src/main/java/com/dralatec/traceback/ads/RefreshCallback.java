/*
 * Answers each refresh notification by calling refreshAll on the InitTask's core, with no
 * condition checked.
 */
package com.dralatec.traceback.ads;

final class RefreshCallback implements RefreshListener {

    private InitTask owner;

    RefreshCallback(final InitTask parent) {
        owner = parent;
    }

    @Override
    public final void onRefresh() {
        DralatecTracebackImpl.refreshAll(owner.core);
    }
}
