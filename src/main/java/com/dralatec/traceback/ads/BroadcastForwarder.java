/*
 * Receives broadcasts and hands each one to a script action, with the receiver, context and intent
 * placed before the stored extra arguments. With oneShot set, the action is evaluated on the
 * receiving thread; otherwise a BroadcastRunnable builds the same list later on the connector
 * thread.
 */
package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class BroadcastForwarder extends BroadcastReceiver {

    private ListenerBindings owner;
    private boolean oneShot;
    final ViewQuery action;
    final ScriptContext scope;
    final ViewCache connector;
    final List args;

    BroadcastForwarder(ListenerBindings bindings, boolean flag, ViewQuery query, ScriptContext context, ViewCache viewCache, List list) {
        owner = bindings;
        oneShot = flag;
        action = query;
        scope = context;
        connector = viewCache;
        args = list;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // This flag only selects direct evaluation; nothing in this method unregisters the
        // receiver.
        if (oneShot) {
            action.evaluate(scope, connector,
                    ListenerBindings.prependArgs(args, new Object[]{this, context, intent}));
        } else {
            connector.runOnConnectorThread(new BroadcastRunnable(this, context, intent));
        }
    }
}
