package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import java.lang.reflect.Proxy;
import java.util.List;

/** Test doubles for the network bridges: an agent, the script's call sink and app listeners, writing to one trace. */
final class BridgeTestSupport {
    private BridgeTestSupport() {
    }

    /** An agent whose getFirstString answers for sdkClass (a RuntimeException answer is thrown); every other call answers null. */
    static IAgent agent(final Class<?> sdkClass, final Object firstString) {
        return (IAgent) Proxy.newProxyInstance(IAgent.class.getClassLoader(), new Class<?>[]{IAgent.class},
                (proxy, method, args) -> {
                    if (!method.getName().equals("getFirstString") || args[0] != sdkClass) {
                        return null;
                    }
                    if (firstString instanceof RuntimeException) {
                        throw (RuntimeException) firstString;
                    }
                    return firstString;
                });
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
