package com.dralatec.traceback.ads;

import java.util.List;

/**
 * Relays received calls to the view cache.
 */
final class NativeCallForwarder implements CallContext {
    final ViewCache viewCache;
    NativeCallForwarder(ViewCache viewCache) {
        this.viewCache = viewCache;
    }

    /**
     * Reports the call right away, then queues two deferred reports of it.
     *
     * @param str name of the call.
     * @param list arguments of the call.
     */
    @Override
    public final void invoke(String str, List<Object> list) {
        viewCache.showAd(str, true, false, list);
        ViewCache cache = viewCache;
        DeferredNativeCall nativeCall = new DeferredNativeCall(this, str, false, list);
        cache.onCallbackReceived(nativeCall, false);
        cache = viewCache;
        nativeCall = new DeferredNativeCall(this, str, true, list);
        cache.onCallbackReceived(nativeCall, true);
    }
}
