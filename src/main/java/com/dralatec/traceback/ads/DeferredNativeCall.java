/*
 * Holds one pending report for NativeCallForwarder. When run, it passes the stored name, flag and
 * list to the forwarder's view cache, with showAd's second argument fixed to false.
 */
package com.dralatec.traceback.ads;

import java.util.List;

/**
 * Reports a call to the view cache when run.
 */
final class DeferredNativeCall extends SafeTask {
    private List obj;
    private String str;
    private boolean flag;
    private NativeCallForwarder wrap;

    DeferredNativeCall(NativeCallForwarder wrap, String str, boolean flag, List obj) {
        this.wrap = wrap;
        this.str = str;
        this.flag = flag;
        this.obj = obj;
    }

    @Override
    public final void safeRun() {
        wrap.viewCache.showAd(str, false, flag, obj);
    }
}
