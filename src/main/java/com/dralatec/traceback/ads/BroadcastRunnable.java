/*
 * Keeps the context and intent of one broadcast. When run, it builds the list of receiver,
 * context, intent and the receiver's extra arguments, then evaluates the receiver's action.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.Intent;

import com.dralatec.traceback.SafeRunnable;

final class BroadcastRunnable extends SafeRunnable {

    private BroadcastForwarder outer;
    private Context context;
    private Intent intent;

    BroadcastRunnable(BroadcastForwarder ref, Context context, Intent intent) {
        this.outer = ref;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void safeRun() {
        outer.action.evaluate(outer.scope, outer.connector,
                ListenerBindings.prependArgs(outer.args, new Object[]{outer, context, intent}));
    }
}
