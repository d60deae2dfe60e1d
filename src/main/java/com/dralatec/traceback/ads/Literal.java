/*
 * Holds a constant value in an expression tree; resolving it wraps that value in a new ObjectValue
 * each time, and equality and hashing follow the held value.
 */
package com.dralatec.traceback.ads;

public class Literal<T> extends ExpressionNode {
    private T value;

    public Literal(T value, Anchor anchor) {
        super(anchor);
        this.value = value;
    }

    @Override
    public final ObjectValue resolve(ScriptContext context, ViewCache cache) {
        return new ObjectValue(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The exact-class test means a NumericLiteral and a plain Literal holding the same value
        // are never equal.
        if (other != null && getClass() == other.getClass()) {
            Literal<?> otherLiteral = (Literal<?>) other;
            if (value != null) {
                return value.equals(otherLiteral.value);
            }
            // Two null values count as equal, which matches hashCode returning 0 for null.
            if (otherLiteral.value == null) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }
}
