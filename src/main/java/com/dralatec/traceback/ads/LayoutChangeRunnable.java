/*
 * Evaluates a LayoutChangeForwarder's action with its scope, view cache and the argument list
 * built when the layout changed.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class LayoutChangeRunnable extends SafeRunnable{

    private LayoutChangeForwarder outer;
    private List args;

    LayoutChangeRunnable(LayoutChangeForwarder boundContext, List list) {
        outer = boundContext;
        args = list;
    }

    @Override
    public final void safeRun() {
        outer.action.evaluate(outer.scope, outer.connector, args);
    }
}
