/*
 * Queued by AttachStateForwarder when it does not evaluate directly; when run, it evaluates the
 * stored action with the forwarder's scope and view cache and the argument list built at event
 * time.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class AttachStateRunnable extends SafeRunnable{

    private AttachStateForwarder outer;
    private ViewQuery action;
    private List args;

    AttachStateRunnable(AttachStateForwarder boundContext, ViewQuery query, List list) {
        outer = boundContext;
        action = query;
        args = list;
    }

    @Override
    public final void safeRun() {
        action.evaluate(outer.scope, outer.connector, args);
    }
}
