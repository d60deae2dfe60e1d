package com.dralatec.traceback.ads;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * A call on an object: a script-callable object runs the command by name, any other object (or a
 * class, for its static methods) runs the matching Java method.
 */
public final class MemberCallExpression extends ExpressionNode {

    private final ExpressionNode target;
    private final String name;
    private final List<ExpressionNode> arguments;

    public MemberCallExpression(ExpressionNode target, String name, List<ExpressionNode> arguments, Anchor anchor) {
        super(anchor);
        this.target = target;
        this.name = StringInterner.intern(name);
        this.arguments = arguments;
    }

    @Override
    public final ObjectValue resolve(ScriptContext context, ViewCache program) {
        // The target is evaluated before the arguments. A CommandHandler always wins over
        // reflection, and exceptions it throws are not caught here.
        Object object = target.evaluate(context, program).getValue();
        List<Object> values = CallExpression.evaluateAll(arguments, context, program);
        if (object instanceof CommandHandler) {
            return new ObjectValue(((CommandHandler) object).execute(name, values, new NativeCallForwarder(program), context));
        }
        try {
            Method method = ReflectionHelper.findMethod(object, name, values);
            // Static methods are invoked with a null receiver. Any lookup or invoke failure is
            // logged and yields a null value instead of throwing.
            return new ObjectValue(method.invoke(Modifier.isStatic(method.getModifiers()) ? null : object, values.toArray()));
        } catch (Exception e) {
            TraceLogger.logError(program.getLogTag(), name + getDescription(), e);
            return new ObjectValue(null);
        }
    }

    @Override
    public final String toString() {
        return target + "." + name + arguments;
    }
}
