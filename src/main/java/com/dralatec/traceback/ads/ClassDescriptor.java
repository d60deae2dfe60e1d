package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A method query for {@link MethodFinder}: the return type, the parameter types or count, how
 * many matches to skip, the modifiers a method must have and must not have, and how many
 * superclasses to search.
 */
public final class ClassDescriptor extends AbstractScriptFunction {

    private final Class returnType;
    private final boolean exactReturnType;
    private final int parameterCount;
    private final List<Class> parameterTypes;
    private final int skip;
    private final Collection<Class> excludedReturnTypes = new ArrayList<Class>();

    /**
     * @param parameterCount -1 for any count
     * @param parameterTypes the exact parameter types, or null for any
     */
    public ClassDescriptor(Class returnType, boolean exactReturnType, int parameterCount, List<Class> parameterTypes,
                           int skip, int requiredModifiers, int excludedModifiers, boolean includeSuperclasses, int depth) {
        this.returnType = returnType;
        this.exactReturnType = exactReturnType;
        this.parameterCount = parameterCount;
        this.parameterTypes = parameterTypes;
        this.skip = skip;
        setState(requiredModifiers, excludedModifiers, includeSuperclasses, depth);
    }

    public final boolean includesSuperclasses() {
        return isEnabled();
    }

    public final int getDepth() {
        return getTertiary();
    }

    /** The number of matching methods to skip. */
    public final int getSkip() {
        return skip;
    }

    public final int getRequiredModifiers() {
        return getPrimary();
    }

    public final int getExcludedModifiers() {
        return getSecondary();
    }

    /** Return types that never match. */
    public final Collection<Class> getDeclaredTypes() {
        return excludedReturnTypes;
    }

    public final int getParameterCount() {
        return parameterCount;
    }

    public final List<Class> getExtraTypes() {
        return parameterTypes;
    }

    public final Class getType() {
        return returnType;
    }

    public final boolean isExactReturnType() {
        return exactReturnType;
    }
}
