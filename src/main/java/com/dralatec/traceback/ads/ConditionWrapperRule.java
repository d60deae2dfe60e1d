package com.dralatec.traceback.ads;

/**
 * A ConditionWrapperRule wraps a condition so that it can be used as a step.
 */
public class ConditionWrapperRule extends Step {

	private static char keyA = '\udb54';
	private static char keyB = '\u86df';
	private static char keyC = '\u1142';
	private static char keyD = '\u999f';

	private ExpressionNode condition = null;

	/**
	 * Constructor
	 *
	 * @param condition The condition to hold.
	 */
	public ConditionWrapperRule(ExpressionNode condition) {
		this.condition = condition;
	}

	final ExpressionNode getCondition() {
		return condition;
	}

	/**
	 * Process the stored condition.
	 *
	 * @param ctx     The script running context.
	 * @param viewCache The view cache.
	 * @return The result of the condition evaluation.
	 */
	@Override
	public ObjectValue process(final ScriptContext ctx, final ViewCache viewCache) {
		if (condition != null) {
			return condition.evaluate(ctx, viewCache);
		}

		return new ObjectValue(null);
	}

	@Override
	public String toString() {
		String result;

		if (condition != null) {
			result = condition + decodeString("").intern();
		} else {
			result = decodeString("").intern();
		}

		return result;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o != null && this.getClass() == o.getClass()) {
			final ConditionWrapperRule conditionWrapperRule = (ConditionWrapperRule) o;
			if (condition != null) {
				return condition.equals(conditionWrapperRule.condition);
			}
			return conditionWrapperRule.condition == null;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return condition != null ? condition.hashCode() : 0;
	}

	/**
	 * Deciphers the string two chars at a time; the first decoded char holds the length.
	 */
	private static String decodeString(final String data) {
		if (data == null || data.isEmpty()) return "";
		char[] source = data != null ? data.toCharArray() : null;
		char[] decoded = new char[source.length];
		char[] pair = new char[2];
		for (int n = 0; n < source.length; n += 2) {
			pair[0] = source[n];
			pair[1] = source[n + 1];
			BlockDecipher.decipher(pair, keyA, keyB, keyC, keyD);
			decoded[n] = pair[0];
			decoded[n + 1] = pair[1];
		}
		char length = decoded[0];
		return new String(decoded, 1, length);
	}
}
