/*
 * Limits Literal to Boolean, Double, Integer or Long values through its constructors, giving these
 * constants their own class for equality.
 */
package com.dralatec.traceback.ads;

public final class NumericLiteral extends Literal {
    public NumericLiteral(Boolean bool, Anchor anchor) {
        super(bool, anchor);
    }

    public NumericLiteral(Double d, Anchor anchor) {
        super(d, anchor);
    }

    public NumericLiteral(Integer num, Anchor anchor) {
        super(num, anchor);
    }

    public NumericLiteral(Long l, Anchor anchor) {
        super(l, anchor);
    }
}
