package com.dralatec.traceback.ads;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The builtins that scripts call by name: the public methods of the builtin modules that take
 * (program, arguments, context), (program, arguments) or (arguments).
 */
public final class ScriptFunctionDispatcher implements CommandExecutor {

    private final Map<String, Method> builtins = new HashMap<String, Method>();
    private final Map<String, ScriptFunctionBase> owners = new HashMap<String, ScriptFunctionBase>();

    public ScriptFunctionDispatcher() {
        for (ScriptFunctionBase module : new ScriptFunctionBase[]{new ThreadBridge(), new ListenerBindings(), new ErrorReportHandler(), new HandlerBindings()}) {
            for (Method method : module.getClass().getMethods()) {
                if (method.getDeclaringClass() == module.getClass() && isBuiltin(method.getParameterTypes())) {
                    builtins.put(method.getName(), method);
                    owners.put(method.getName(), module);
                }
            }
        }
    }

    private static boolean isBuiltin(Class<?>[] types) {
        switch (types.length) {
            case 1:
                return types[0] == List.class;
            case 2:
                return types[0] == ViewCache.class && types[1] == List.class;
            case 3:
                return types[0] == ViewCache.class && types[1] == List.class && types[2] == ScriptContext.class;
            default:
                return false;
        }
    }

    /** Runs the named builtin; a name that no builtin has is a command of the program's bridge. */
    @Override
    public final Object execute(ViewCache cache, String commandName, List<Object> parameters, ScriptContext context) {
        Method method = builtins.get(commandName);
        if (method == null) {
            return cache.getClassResolver().execute(commandName, parameters, new NativeCallForwarder(cache), context);
        }
        Object[] values;
        switch (method.getParameterTypes().length) {
            case 1:
                values = new Object[]{parameters};
                break;
            case 2:
                values = new Object[]{cache, parameters};
                break;
            default:
                values = new Object[]{cache, parameters, context};
        }
        try {
            return method.invoke(Modifier.isStatic(method.getModifiers()) ? null : owners.get(commandName), values);
        } catch (Exception e) {
            throw new IllegalStateException(commandName, e);
        }
    }
}
