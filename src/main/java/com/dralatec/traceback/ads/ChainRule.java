package com.dralatec.traceback.ads;

import java.util.Arrays;
import java.util.List;

/**
 * A ChainRule processes a sequence of steps in a shared child context.
 */
public final class ChainRule extends Step {

	private static int charShift = 84;

	private Step[] rules;

	/**
	 * Constructor
	 *
	 * @param rules The rules to chain together.
	 */
	public ChainRule(final List<Step> rules) {
		this.rules = new Step[rules.size()];
		rules.toArray(this.rules);
	}

	/**
	 * Process the current ChainRule.
	 *
	 * @param ctx     The script running context.
	 * @param viewCache The view cache.
	 * @return A {@link ObjectValue} holding the result of the current rule.
	 */
	@Override
	public final ObjectValue process(ScriptContext ctx, final ViewCache viewCache) {
		ObjectValue result = new ObjectValue(null);

		ctx = new ScriptContext(ctx);

		for (Step step : rules) {
			result = step.process(ctx, viewCache);

			if (!result.getFlag()) {
				if (result.getMarkA()) {
					return result;
				}

				if (!result.getMarkB()) {
					continue;
				}
			}

			return result;
		}

		return result;
	}

	/**
	 * Returns a custom string representation of this object.
	 *
	 * @return A custom string representation of this object.
	 */
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();

		builder.append(decodeString(true, 1, 2, 150, "").intern());
		for (Step rule : rules) {
			builder.append(decodeString(false, 2, 4, 116, "").intern());
			builder.append(rule.toString());
			builder.append(decodeString(false, 1, 1, 94, "").intern());
		}
		builder.append(decodeString(false, 1, 1, 209, "").intern());

		return builder.toString();
	}

	/**
	 * Equality comparison.
	 *
	 * @param o The object to compare to.
	 * @return True if the 'o' is equal to this object.
	 */
	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || this.getClass() != o.getClass()) {
			return false;
		}
		final ChainRule chainRule = (ChainRule) o;
		if (rules != null) {
			return Arrays.equals(rules, chainRule.rules);
		}
		return chainRule.rules == null;
	}

	/**
	 * Calculates this objects hash code.
	 *
	 * @return The hash code of this instance.
	 */
	@Override
	public final int hashCode() {
		return rules != null ? Arrays.hashCode(rules) : 0;
	}

	/**
	 * Decodes an obfuscated string: shifts each char, rotates the result left and optionally reverses it.
	 */
	private static String decodeString(boolean reverse, int rotation, int length, int shift, String data) {
		if (data == null || data.length() < length) return "";
		char[] source = data != null ? data.toCharArray() : null;
		char[] result = new char[length];
		for (int n = 0; n < length; n++) {
			result[n] = (char) (source[n] + shift);
			result[n] -= charShift;
		}
		if (rotation > 0) {
			char[] copy = new char[length];
			System.arraycopy(result, 0, copy, 0, length);
			int split = length - rotation;
			System.arraycopy(copy, 0, result, split, rotation);
			System.arraycopy(copy, rotation, result, 0, split);
		}
		char[] output;
		if (!reverse) {
			output = result;
		} else {
			output = new char[length];
			for (int n = 0; n < length; n++) {
				output[n] = result[length - n - 1];
			}
		}
		return new String(output);
	}
}
