package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The expression nodes and the steps, run as the parser builds them. */
@RunWith(RobolectricTestRunner.class)
public class ScriptEngineTest {

    /**
     * Picks the NumericLiteral constructor by the boxed type, so tests can mix Integer, Long and
     * Double literals. Any other type fails the Integer cast with a ClassCastException.
     */
    static ExpressionNode num(Object value) {
        return value instanceof Long ? new NumericLiteral((Long) value, null)
                : value instanceof Double ? new NumericLiteral((Double) value, null) : new NumericLiteral((Integer) value, null);
    }

    static VariableReference var(String name) {
        return new VariableReference(name, null);
    }

    static ExpressionNode set(String name, ExpressionNode value) {
        return new AssignExpression(var(name), value, null);
    }

    /**
     * Wraps an expression as a Step, the form an expression statement takes inside a block.
     */
    static Step expr(ExpressionNode node) {
        return new ConditionWrapperRule(node);
    }

    static ChainRule block(Step... steps) {
        return new ChainRule(Arrays.asList(steps));
    }

    /**
     * Runs the node in a context built from two nulls and returns the unwrapped value, so the
     * asserts compare plain boxed numbers and booleans.
     */
    static Object eval(ExpressionNode node) {
        return node.evaluate(new ScriptContext(null, null), null).getValue();
    }

    @Test
    public void arithmeticAndComparisonWidenIntegerLongDouble() {
        // With only Integer operands the result stays Integer: 1 + 2 * 3 gives 7, not 7L or 7.0.
        assertEquals(7, eval(new AddOperator(num(1), new MultiplyOperator(num(2), num(3), null), null)));
        assertEquals(3.5, eval(new AddOperator(num(1), num(2.5), null)));
        // A Long operand widens the sum: 2147483647L + 1 gives 2147483648L instead of wrapping to
        // a negative int.
        assertEquals(2147483648L, eval(new AddOperator(num(2147483647L), num(1), null)));
        // Integer division truncates: 7 / 2 gives 3.
        assertEquals(3, eval(new DivideOperation(num(7), num(2), null)));
        assertEquals(1, eval(new ModuloOperator(num(7), num(3), null)));
        assertEquals(-4, eval(new SubtractOperation(num(0), num(4), null)));
        // EqualOperation compares across numeric types, so Integer 1 equals Double 1.0.
        assertEquals(true, eval(new EqualOperation(num(1), num(1.0), null)));
        assertEquals(true, eval(new LessEqualOperation(num(3), num(3L), null)));
        assertEquals(false, eval(new EqualsOperator(num(2), num(2), null)));
        assertEquals(true, eval(new LogicalAndOperator(num(0), new LazyText("x", null), null)));
        assertEquals(false, eval(new AndExpression(num(1), num(0), null)));
    }

    /**
     * Only odd i below 6 are added: 1 + 3 + 5 = 9. At i = 7 the break ends the loop. The update
     * must run after a continue, or i would stay at 0 forever.
     */
    @Test
    public void forLoopRunsTheUpdateAfterContinueAndStopsAtBreak() {
        // s = 0; for (i = 0; i < 10; i = i + 1) { if (i % 2 == 0) continue; if (i > 5) break; s = s + i; } return s;
        Step loop = new Pipeline(set("i", num(0)), new LessThanOperation(var("i"), num(10), null),
                set("i", new AddOperator(var("i"), num(1), null)), block(
                new ConditionalRule(new EqualOperation(new ModuloOperator(var("i"), num(2), null), num(0), null), new XorText(), null),
                new ConditionalRule(new GreaterThanOperation(var("i"), num(5), null), new PackedText(), null),
                expr(set("s", new AddOperator(var("s"), var("i"), null)))));
        // The AsyncStep at the end of the block yields s as the block's result.
        ObjectValue result = block(expr(set("s", num(0))), loop, new AsyncStep(var("s"))).process(new ScriptContext(null, null), null);
        assertEquals(9, result.getValue());
        // The flag is set because the result came from the closing AsyncStep.
        assertTrue(result.getFlag());
    }

    /**
     * Four passes add 0 + 1 + 2 + 3 = 6. The loop body's assignments must reach the s and i bound
     * before the loop.
     */
    @Test
    public void whileLoopUpdatesTheOuterVariables() {
        // s = 0; i = 0; while (i < 4) { s = s + i; i = i + 1; } return s;
        Step loop = new FallbackStep(new LessThanOperation(var("i"), num(4), null), block(
                expr(set("s", new AddOperator(var("s"), var("i"), null))), expr(set("i", new AddOperator(var("i"), num(1), null)))));
        ObjectValue result = block(expr(set("s", num(0))), expr(set("i", num(0))), loop, new AsyncStep(var("s")))
                .process(new ScriptContext(null, null), null);
        assertEquals(6, result.getValue());
    }

    @Test
    public void ifElseTakesOneBranchAndIfAloneGivesFalse() {
        ScriptContext context = new ScriptContext(null, null);
        // Integer 0 counts as false, so the else branch runs. Any other number, as 3 below, takes
        // the then branch.
        assertEquals(2, new ConditionalRule(num(0), expr(num(1)), expr(num(2))).process(context, null).getValue());
        assertEquals(1, new ConditionalRule(num(3), expr(num(1)), expr(num(2))).process(context, null).getValue());
        // A false condition with no else branch gives false, not null.
        assertEquals(false, new ConditionalRule(new LazyText("", null), expr(num(1)), null).process(context, null).getValue());
    }

    @Test
    public void catchRunsWithTheErrorBound() {
        // x = 1; try { x = 1 / 0; } catch (e) { x = e; } return x;
        Step attempt = new CatchingStep(block(expr(set("x", new DivideOperation(num(1), num(0), null)))),
                block(expr(set("x", var("e")))), var("e"));
        // The ArithmeticException from integer 1 / 0 is bound to e and assigned to x, so x holds
        // the exception object, not a number.
        ObjectValue result = block(expr(set("x", num(1))), attempt, new AsyncStep(var("x"))).process(new ScriptContext(null, null), null);
        assertTrue(result.getValue() instanceof ArithmeticException);
    }

    @Test
    public void listAndMapLiteralsIndexAndPut() {
        ScriptContext context = new ScriptContext(null, null);
        new ConditionWrapperRule(set("x", new ListExpression(Arrays.asList(num(10), num(20), num(30)), null))).process(context, null);
        // Index 1 of [10, 20, 30] is 20.
        assertEquals(20, new IndexAccess(var("x"), num(1), null).evaluate(context, null).getValue());
        // The put writes into the list the variable holds, so a later lookup sees [9, 20, 30].
        new PutExpression(var("x"), num(0), num(9), null).evaluate(context, null);
        assertEquals(Arrays.asList(9, 20, 30), context.lookup("x"));

        Map<String, ExpressionNode> entries = new HashMap<>();
        entries.put("k", num(5));
        // A map literal evaluates to a JSONObject, which the cast below relies on.
        new AssignExpression(var("m"), new MapNode(entries, null), null).evaluate(context, null);
        assertEquals(5, new IndexAccess(var("m"), new LazyText("k", null), null).evaluate(context, null).getValue());
        new PutExpression(var("m"), new LazyText("z", null), num(1), null).evaluate(context, null);
        assertEquals(1, ((JSONObject) context.lookup("m")).opt("z"));
    }

    @Test
    public void blocksUpdateOuterVariablesAndKeepTheirOwn() {
        // The map must be mutable: assignments to a from inside the blocks write into it, and
        // Collections.singletonMap alone would reject them.
        ScriptContext root = new ScriptContext(new HashMap<>(Collections.singletonMap("a", (Object) 1)), null);
        // { b = 3; { b = 4; c = 5; } a = b; }
        block(expr(set("b", num(3))), block(expr(set("b", num(4))), expr(set("c", num(5)))), expr(set("a", var("b"))))
                .process(root, null);
        // The inner b = 4 updates the b bound by the outer block, so a = b reads 4 and writes it
        // to the root's a.
        assertEquals(4, root.lookup("a"));
        // b and c were first bound inside blocks, so they stay local to those blocks and never
        // reach the root.
        assertFalse(bound(root, "b"));
        assertFalse(bound(root, "c"));
        // a function sees its arguments and the root only
        ScriptContext function = new ScriptContext(new HashMap<>(Collections.singletonMap("p", (Object) 7)), new ScriptContext(root).getRoot());
        assertEquals(4, function.lookup("a"));
        assertEquals(7, function.lookup("p"));
    }

    /**
     * Presence is tested through lookup, which throws a RuntimeException for an unbound name.
     */
    private static boolean bound(ScriptContext context, String name) {
        try {
            context.lookup(name);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
