/*
 * Runs a script action as a bridge task with the task itself as the first argument, reusing one
 * stored argument list on every run.
 */
package com.dralatec.traceback.ads;

import java.util.List;

final class TaskForwarder implements BridgeTask {

    private ListenerBindings owner;
    private List args;
    private ViewQuery action;
    private ScriptContext scope;
    private ViewCache connector;

    TaskForwarder(ListenerBindings bindings, List list, ViewQuery query, ScriptContext context, ViewCache viewCache) {
        owner = bindings;
        args = list;
        action = query;
        scope = context;
        connector = viewCache;
    }

    @Override
    public final void execute() {
        // The list is reused across runs, so this forwarder is inserted at index 0 and removed
        // afterwards to restore it; if evaluate throws, the removal does not happen and the entry
        // stays.
        args.add(0, this);
        action.evaluate(scope, connector, args);
        args.remove(0);
    }
}
