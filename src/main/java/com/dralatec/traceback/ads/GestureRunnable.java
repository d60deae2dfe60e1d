/*
 * Evaluates a GestureForwarder's action with its scope, view cache and the argument list built
 * when the tap arrived.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class GestureRunnable extends SafeRunnable {

    private GestureForwarder outer;
    private List args;

    GestureRunnable(GestureForwarder ref, List list) {
        this.outer = ref;
        args = list;
    }

    @Override
    public final void safeRun() {
        outer.action.evaluate(outer.scope, outer.connector, args);
    }
}
