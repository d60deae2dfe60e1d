package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A field query for {@link FieldFinder}: the field type, how many matches to skip, the modifiers
 * a field must have and must not have, and how many superclasses to search.
 */
public final class ClassFilterRule extends AbstractScriptFunction {

    private Class targetClass;
    private boolean exact;
    private int skip;
    private final Collection<Class> excludedTypes = new ArrayList<Class>();

    public final void configure(Class targetClass, int skip, boolean exact, int requiredModifiers, int excludedModifiers,
                                boolean includeSuperclasses, int depth) {
        this.targetClass = targetClass;
        this.skip = skip;
        this.exact = exact;
        setState(requiredModifiers, excludedModifiers, includeSuperclasses, depth);
    }

    /** The number of matching fields to skip. */
    public final int getSkip() {
        return skip;
    }

    public final int getRequiredModifiers() {
        return getPrimary();
    }

    public final int getExcludedModifiers() {
        return getSecondary();
    }

    /** Field types that never match. */
    public final Collection<Class> getClasses() {
        return excludedTypes;
    }

    public final boolean isExact() {
        return exact;
    }

    public final Class getTargetClass() {
        return targetClass;
    }

    public static final class Builder {
        private final ClassFilterRule rule = new ClassFilterRule();

        public final Builder ofType(Class targetClass) {
            rule.configure(targetClass, 0, false, 0, 0, false, 0);
            return this;
        }

        public final ClassFilterRule build() {
            return rule;
        }
    }
}
