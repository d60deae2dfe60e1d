/*
 * Compares the values of two operand nodes: both are parsed as BigDecimal from their string form
 * and the compareTo sign goes to the subclass's checkResult; if parsing fails, the subclass's
 * equalsFallback decides.
 */
package com.dralatec.traceback.ads;

import java.math.BigDecimal;

public abstract class CompareOperation extends BinaryExpression
{

    public CompareOperation( ExpressionNode left, ExpressionNode right, Anchor anchor )
    {
        super( left, right, anchor );
    }

    @Override public final ObjectValue resolve( ScriptContext scope, ViewCache viewCache )
    {
        Object some = getLeft().evaluate( scope, viewCache ).getValue();
        Object other = getRight().evaluate( scope, viewCache ).getValue();

        // A null operand throws on toString and, like an unparsable string, falls through to
        // equalsFallback.
        try
        {
            // Parsing via toString lets mixed number types compare by value; compareTo ignores
            // scale, so 3.0 against 3 gives 0.
            BigDecimal someBD = new BigDecimal( some.toString() );
            BigDecimal otherBD = new BigDecimal( other.toString() );
            return new ObjectValue( checkResult( someBD.compareTo( otherBD ) ) );
        }
        catch (Exception ignored)
        { }

        // Values that are not numbers are compared by the subclass itself.
        return new ObjectValue( equalsFallback( some, other ) );
    }

    abstract boolean checkResult( int result );

    abstract boolean equalsFallback( Object leftValue, Object rightValue );
}
