package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * A call by name: the program's script function of that name, else its builtin.
 */
public final class CallExpression extends ExpressionNode {

    private final String name;
    private final List<ExpressionNode> arguments;

    public CallExpression(String name, List<ExpressionNode> arguments, Anchor anchor) {
        super(anchor);
        this.name = StringInterner.intern(name);
        this.arguments = arguments;
    }

    @Override
    public final ObjectValue resolve(ScriptContext context, ViewCache program) {
        // Arguments are evaluated in order before the name is looked up, so their side effects
        // happen whichever way the call resolves.
        List<Object> values = evaluateAll(arguments, context, program);
        ViewQuery function = program.getAdUnit(name);
        // A script function of the same name shadows the builtin.
        if (function != null) {
            // only the value comes back: the callee's return flag ends the callee, not the caller
            return new ObjectValue(function.evaluate(context, program, values).getValue());
        }
        return new ObjectValue(program.callBuiltin(name, values, context));
    }

    static List<Object> evaluateAll(List<ExpressionNode> nodes, ScriptContext context, ViewCache program) {
        List<Object> values = new ArrayList<Object>(nodes.size());
        for (ExpressionNode node : nodes) {
            values.add(node.evaluate(context, program).getValue());
        }
        return values;
    }

    @Override
    public final String toString() {
        return name + arguments;
    }
}
