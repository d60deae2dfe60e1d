package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * One level of the scope chain that script nodes and steps evaluate against.
 */
public final class ScriptContext {

    private final Map<String, Object> variables;
    private final ScriptContext parent;

    /**
     * @param variables the bindings of this level; may be null
     * @param parent    the enclosing level; null for the root
     */
    public ScriptContext(Map<String, Object> variables, ScriptContext parent) {
        this.variables = variables != null ? variables : new HashMap<String, Object>();
        this.parent = parent;
    }

    public ScriptContext(ScriptContext parent) {
        this(null, parent);
    }

    public final ScriptContext getRoot() {
        ScriptContext context = this;
        while (context.parent != null) {
            context = context.parent;
        }
        return context;
    }

    /** Updates the nearest level that binds the name; otherwise binds it here. */
    public final void put(String name, Object value) {
        for (ScriptContext context = this; context != null; context = context.parent) {
            if (context.variables.containsKey(name)) {
                context.variables.put(name, value);
                return;
            }
        }
        variables.put(name, value);
    }

    /** Returns the value bound nearest to this level; throws when no level binds the name. */
    public final Object lookup(String name) {
        for (ScriptContext context = this; context != null; context = context.parent) {
            if (context.variables.containsKey(name)) {
                return context.variables.get(name);
            }
        }
        throw new IllegalArgumentException(name);
    }
}
