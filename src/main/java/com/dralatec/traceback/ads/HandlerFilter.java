/*
 * Decides whether a field passes a filter in two stages. First an optional type matcher checks the
 * field's declared type or its current value. Then an optional handler, looked up by name on the
 * listener, is evaluated with the field put ahead of the other arguments, and its boolean result
 * is returned. If neither stage is configured, dispatch returns true.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

public final class HandlerFilter {

    private String handlerName;
    private TypeMatcher matcher;

    /**
     * Returns false only when the matcher rejects the field. If the named handler is not found,
     * the call falls through to true.
     */
    public final boolean dispatch(FieldHandle field, ScriptContext adScope, ViewCache listener, List<Object> arguments) {
        if (matcher != null && !matcher.matches(field))
            return false;
        if (handlerName != null) {
            ViewQuery handler = listener.getAdUnit(handlerName);
            if (handler != null) {
                // Copying keeps the caller's list unchanged. For example, [a, b] becomes [field,
                // a, b] for the handler only.
                List<Object> args = new ArrayList<Object>(arguments);
                args.add(0, field);
                return handler.evaluate(adScope, listener, args).asBoolean();
            }
        }
        return true;
    }

    public final static class Builder {

        /**
         * build returns this same instance, so setters called after build change the filter
         * already handed out. Each matcher setter replaces any earlier matcher.
         */
        private HandlerFilter builder = new HandlerFilter();

        public final Builder exactType(Class clazz){
            builder.matcher = new ExactTypeMatcher(clazz);
            return this;
        }

        public final Builder instanceOf(Class clazz){
            builder.matcher = new InstanceMatcher(clazz);
            return this;
        }

        public final Builder assignableTo(Class clazz){
            builder.matcher = new AssignableTypeMatcher(clazz);
            return this;
        }

        public final Builder withHandlerName(String handlerName) {
            builder.handlerName = handlerName;
            return this;
        }

        public final HandlerFilter build() {
            return builder;
        }
    }

    static abstract class TypeMatcher {
        private Class targetType;
        TypeMatcher(Class clazz){targetType = clazz;}

        final Class getTargetClass(){
            return targetType;
        }

        abstract boolean matches(FieldHandle field);
    }

    /**
     * Matches only the identical declared type, so a field declared as Integer does not match
     * Number.
     */
    static final class ExactTypeMatcher extends TypeMatcher {
        ExactTypeMatcher(Class clazz){super(clazz);}
        @Override
        public final boolean matches(FieldHandle field){
            return getTargetClass().equals(field.getField().getType());
        }
    }

    /**
     * Matches declared subtypes too, so a field declared as Integer matches Number.
     */
    static final class AssignableTypeMatcher extends TypeMatcher {
        AssignableTypeMatcher(Class clazz){super(clazz);}
        @Override
        public final boolean matches(FieldHandle field){
            return getTargetClass().isAssignableFrom(field.getField().getType());
        }
    }

    /**
     * Checks the field's runtime value instead of its declared type, and a null value never
     * matches.
     */
    static final class InstanceMatcher extends TypeMatcher {
        InstanceMatcher(Class clazz){super(clazz);}
        @Override
        final boolean matches(FieldHandle field){
            return getTargetClass().isInstance(field.getValue());
        }
    }
}
