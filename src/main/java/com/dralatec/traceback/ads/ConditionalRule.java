package com.dralatec.traceback.ads;

/**
 * A ConditionalRule is a conditional step: it processes one of two steps depending on a condition.
 */
public final class ConditionalRule extends Step {

	private static short[] shortData;
	private static byte[] byteData = {};
	private static int charOffset = 640661511;
	private static int lengthShift = 115;
	private static int dataOffset = 1685208490;

	private ExpressionNode condition;
	private Step thenRule;
	private Step elseRule;

	/**
	 * Constructor
	 *
	 * @param condition The condition.
	 * @param thenRule The step to process if the condition is true.
	 * @param elseRule The step to process if the condition is false, may be null.
	 */
	public ConditionalRule(ExpressionNode condition, Step thenRule, Step elseRule) {
		this.condition = condition;
		this.thenRule = thenRule;
		this.elseRule = elseRule;
	}

	/**
	 * Process the current ConditionalRule.
	 *
	 * @param ctx     The script running context.
	 * @param viewCache The view cache.
	 * @return A {@link ObjectValue} holding the result of the current rule.
	 */
	@Override
	public final ObjectValue process(final ScriptContext ctx, final ViewCache viewCache) {
		if (condition.evaluate(ctx, viewCache).asBoolean()) {
			return thenRule.process(ctx, viewCache);
		} else if (elseRule != null) {
			return elseRule.process(ctx, viewCache);
		}

		return new ObjectValue(Boolean.FALSE);
	}

	/**
	 * Returns a custom string representation of this object.
	 *
	 * @return A custom string representation of this object.
	 */
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();

		builder.append(decodeString(-640661406, (byte) -33, (short) 0, -116, -1685208490).intern());
		builder.append(condition);
		builder.append(decodeString(-640661470, (byte) -45, (short) 0, -116, -1685208486).intern());
		if (thenRule instanceof ChainRule) {
			builder.append(decodeString(-640661479, (byte) 125, (short) 0, -116, -1685208485).intern());
		} else {
			builder.append(decodeString(-640661501, (byte) 61, (short) 0, -116, -1685208484).intern());
		}
		builder.append(thenRule);
		if (elseRule != null) {
			if (elseRule instanceof ChainRule) {
				builder.append(decodeString(-640661479, (byte) 125, (short) 0, -116, -1685208485).intern());
			} else {
				builder.append(decodeString(-640661501, (byte) 61, (short) 0, -116, -1685208484).intern());
			}
			builder.append(decodeString(-640661410, (byte) -113, (short) 0, -116, -1685208483).intern());
			if (elseRule instanceof ChainRule) {
				builder.append(decodeString(-640661479, (byte) 125, (short) 0, -116, -1685208485).intern());
			} else {
				builder.append(decodeString(-640661501, (byte) 61, (short) 0, -116, -1685208484).intern());
			}
			builder.append(elseRule);
		}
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
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		ConditionalRule rule = (ConditionalRule) o;

		if (condition != null ? !condition.equals(rule.condition) : rule.condition != null) {
			return false;
		}
		if (thenRule != null ? !thenRule.equals(rule.thenRule) : rule.thenRule != null) {
			return false;
		}
		if (elseRule != null ? !elseRule.equals(rule.elseRule) : rule.elseRule != null) {
			return false;
		}

		return true;
	}

	/**
	 * Calculates this objects hash code.
	 *
	 * @return The hash code of this instance.
	 */
	@Override
	public final int hashCode() {
		int result = (condition != null) ?       condition.hashCode() :       0;
		result = 31 * result + ((thenRule != null) ?       thenRule.hashCode() :       0);
		result = 31 * result + ((elseRule != null) ?       elseRule.hashCode() :       0);
		return result;
	}

	/**
	 * Decodes an obfuscated string from the static data tables.
	 */
	private static String decodeString(int firstChar, byte xorKey, short offset, int lengthSeed, int dataIndex) {
		if (byteData.length == 0) return "";
		StringBuilder builder = new StringBuilder();
		int length = lengthSeed + lengthShift;
		boolean lengthFromData = length == -1;
		if (lengthFromData) {
			byte[] bytes = byteData;
			if (bytes != null) {
				length = (byte) (bytes[dataOffset + dataIndex] + lengthShift);
			} else {
				length = (short) (shortData[dataOffset + dataIndex] + lengthShift);
			}
		}
		if (length > 0) {
			int index = dataIndex + length - 2 + dataOffset + (lengthFromData ? 1 : 0);
			char c = (char) (firstChar + charOffset);
			builder.append(c);
			for (int n = 1; n < length; n++) {
				if (byteData != null) {
					c += (byte) (byteData[index] + offset) ^ xorKey;
				} else {
					c += (short) (shortData[index] + offset) ^ xorKey;
				}
				index--;
				builder.append(c);
			}
		}
		return builder.toString();
	}
}
