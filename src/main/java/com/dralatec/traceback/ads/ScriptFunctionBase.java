package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Base of the Java modules that scripts call, with the helpers that read their arguments.
 */
public abstract class ScriptFunctionBase {

    /** The argument at the index, null when it is null; a value of another type throws. */
    static <T> T getArg(List<Object> args, int index, Class<T> type) {
        return type.cast(args.get(index));
    }

    static <T> T getTypeArg(List<Object> args, int index, Class<T> type) {
        return getArg(args, index, type);
    }

    /** A new, changeable list of the list or JSON array at the index; empty for null. */
    static List<Object> getListArg(List<Object> args, int index) {
        Object value = args.get(index);
        if (value == null) {
            return new ArrayList<Object>();
        }
        if (value instanceof JSONArray) {
            return JsonUtils.toList((JSONArray) value);
        }
        return new ArrayList<Object>(getArg(args, index, List.class));
    }

    /** The program's script function of that name; throws when there is none. */
    static ViewQuery lookupMethodByName(ViewCache program, String functionName) {
        ViewQuery function = program.getAdUnit(functionName);
        if (function == null) {
            throw new IllegalArgumentException(functionName);
        }
        return function;
    }

    /** The script function named by the argument at the index. */
    static ViewQuery findMethod(ViewCache program, List<Object> args, int index) {
        return lookupMethodByName(program, getArg(args, index, String.class));
    }
}
