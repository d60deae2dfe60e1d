/*
 * Relays ad display and close notifications from an InitTask's scope to whatever AdListener its
 * core currently holds, and drops each notification when no listener is set.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.AdListener;
import com.dralatec.traceback.Advertising;

final class AdListenerForwarder implements AdListener {

    private InitTask owner;

    AdListenerForwarder(final InitTask parent) {
        owner = parent;
    }

    @Override
    public final void adDisplayed(final String adId, final Advertising.AdType type) {
        // The listener is looked up on every call rather than cached, so a listener set after this
        // forwarder is built still receives later events.
        if (DralatecTracebackImpl.getAdListener(owner.core) != null) {
            DralatecTracebackImpl.getAdListener(owner.core).adDisplayed(adId, type);
        }
    }

    @Override
    public final void adClosed(final String adId, final Advertising.AdType type) {
        if (DralatecTracebackImpl.getAdListener(owner.core) != null) {
            DralatecTracebackImpl.getAdListener(owner.core).adClosed(adId, type);
        }
    }
}
