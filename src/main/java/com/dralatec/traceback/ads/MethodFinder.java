/*
 * Finds methods of a class by reflection that match a ClassDescriptor's criteria. findMethods sets
 * up a fresh MethodFilter with the options, gets candidates from collectMethods, and keeps those
 * the filter accepts, in candidate order. The filter keeps a countdown of matches still to skip,
 * so its answers depend on how many matches it has already seen, and one filter serves one search.
 */
package com.dralatec.traceback.ads;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MethodFinder {

    /**
     * Without options, or with superclasses turned off, only cls's own declared methods are
     * candidates; otherwise its declared and public methods are joined, then each ancestor's,
     * walking up at most getDepth levels.
     */
    private static List<Method> collectMethods(final Class<?> cls, final MethodFilter mf) {
        final ClassDescriptor opt = mf.getOptions();
        if ((opt == null) || !opt.includesSuperclasses()) {
            return Arrays.asList(cls.getDeclaredMethods());
        }
        Method[] methods = new Method[0];
        if (cls != null) {
            methods = ReflectionHelper.concatMethods(cls.getDeclaredMethods(), cls.getMethods());
            if (opt.includesSuperclasses()) {
                Class<?> superClass = cls.getSuperclass();
                final int levels = opt.getDepth();
                // i counts ancestors already added, so a depth of 2 adds the parent and
                // grandparent and a depth of 0 adds none.
                for (int i = 0; superClass != null; superClass = superClass.getSuperclass(), i++) {
                    if (i == levels)
                        break;
                    methods = ReflectionHelper.concatMethods(methods, superClass.getDeclaredMethods());
                    methods = ReflectionHelper.concatMethods(methods, superClass.getMethods());
                }
            }
        }
        return Arrays.asList(methods);
    }
    final class MethodFilter {
        private int remaining;
        private ClassDescriptor options;

        public final void setOptions(final ClassDescriptor opt) {
            this.options = opt;
            // The countdown restarts from the skip count each time options are set.
            this.remaining = options.getSkip();
        }

        public final ClassDescriptor getOptions() {
            return options;
        }

        public final boolean accepts(final Method m) {
            if (this.options != null) {
                // Every required modifier bit must be present: required public|static passes a
                // public static final method.
                if ((m.getModifiers() & options.getRequiredModifiers()) == options.getRequiredModifiers()) {
                    if ((m.getModifiers() & options.getExcludedModifiers()) == 0) {
                        if (!options.getDeclaredTypes().contains(m.getReturnType())) {
                            final Class<?> ptypes[] = m.getParameterTypes();
                            // A parameter count of -1 accepts any number of parameters.
                            if ((options.getParameterCount() == -1) || (options.getParameterCount() == ptypes.length)) {

                                final List<Class> pre = options.getExtraTypes();
                                // When extra types are given, the parameter types must equal them
                                // one by one, with the same count and order.
                                if (pre != null) {
                                    if (pre.size() == ptypes.length) {
                                        for (int i = 0; i < pre.size(); i++) {
                                            if (!pre.get(i).equals(ptypes[i])) {
                                                return false;
                                            }
                                        }
                                    } else {
                                        return false;
                                    }
                                }

                                if (options.getType() != null) {
                                    // Exact mode needs the very same return class; otherwise a
                                    // return type assignable to the configured type also passes.
                                    if (options.isExactReturnType()) {
                                        if (!m.getReturnType().equals(options.getType()))
                                            return false;
                                    } else if (!options.getType().isAssignableFrom(m.getReturnType())) {
                                        return false;
                                    }
                                }

                                // With skip 2, the first two methods passing every test return
                                // false and the third and later ones return true.
                                if (this.remaining == 0) {
                                    return true;
                                }

                                // skip matches until the configured count is used up
                                this.remaining--;
                            }
                        }
                    }
                }
            }
            return false;
        }
    }
    public final List<Method> findMethods(final Class<?> cls, final ClassDescriptor options) {
        List<Method> result = new ArrayList<Method>();
        final MethodFilter filter = new MethodFilter();
        filter.setOptions(options);
        // Candidate order decides which matches the skip count discards.
        for (final Method m : collectMethods(cls, filter)) {
            if (filter.accepts(m)) {
                result.add(m);
            }
        }
        return result;
    }
}
