/*
 * Evaluates both operand nodes, left first, converts each result with asNumber and passes the pair
 * to the subclass's apply, wrapping the returned number in a new ObjectValue.
 */
package com.dralatec.traceback.ads;

/**
 * Abstract base class for arithmetic operators.
 */
public abstract class ArithmeticOperation extends BinaryExpression
{

    public ArithmeticOperation( ExpressionNode left, ExpressionNode right, Anchor anchor )
    {
        super( left, right, anchor );
    }

    /**
     * Final, so subclasses change only apply.
     */
    @Override public final ObjectValue resolve( ScriptContext scope, ViewCache viewCache )
    {
        return new ObjectValue( apply( getLeft().evaluate( scope, viewCache ).asNumber(),
                getRight().evaluate( scope, viewCache ).asNumber() ) );
    }

    public abstract Number apply( Number leftValue, Number rightValue );
}
