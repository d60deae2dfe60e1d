package com.dralatec.traceback.ads;

import java.lang.reflect.Proxy;
import java.util.List;

/** Test doubles for the network bridges: the script's call sink and app listeners, writing to one trace. */
final class BridgeTestSupport {
    private BridgeTestSupport() {
    }

    /** The script side: each report's arguments (the proxy first) go to the trace. */
    static CallContext script(final List<Object> trace) {
        return (event, args) -> trace.add(args);
    }

    /** An app's listener: each callback's name goes to the trace; a boolean callback answers true. */
    static <T> T appListener(Class<T> type, final List<Object> trace) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            trace.add(method.getName());
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        }));
    }
}
