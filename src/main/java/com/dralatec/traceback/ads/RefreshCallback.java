package com.dralatec.traceback.ads;

final class RefreshCallback implements RefreshListener {

    private SdkCallbacks owner;

    RefreshCallback(final SdkCallbacks parent) {
        owner = parent;
    }

    @Override
    public final void onRefresh() {
        DralatecTracebackImpl.refreshAll(owner.core);
    }
}
