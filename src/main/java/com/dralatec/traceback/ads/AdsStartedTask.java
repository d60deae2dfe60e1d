/*
 * Runs once AdsStartTask schedules it. It copies SyncManager's rules into the owner a second time,
 * logs a flagged warning and then calls AdsManager.onStarted. The parent reference is kept only to
 * reach the owner.
 */
package com.dralatec.traceback.ads;

final class AdsStartedTask implements ConditionTask {
	private static int charOffset = 2;
	private AdsStartTask parent;

	AdsStartedTask(AdsStartTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		AdsManager.setRules(parent.owner, SyncManager.getInstance().getRules());
		Logger.warnFlagged(decodeString(true, 3, 16, 104, "").intern(), decodeString(true, 5, 32, 103, "").intern());
		AdsManager.onStarted(parent.owner);
	}

	// Decodes an obfuscated string constant: shifts each char, rotates, then optionally reverses.
	private static String decodeString(boolean reverse, int rotate, int length, int add, String s) {
		// Input shorter than length returns early, so source is never read out of bounds below.
		if (s == null || s.length() < length) return "";
		char[] source = s != null ? s.toCharArray() : null;
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			// Each char is raised by add minus charOffset; with add 104 and charOffset 2, a char
			// with code 10 becomes 112.
			chars[i] = (char) (source[i] + add);
			chars[i] -= charOffset;
		}
		if (rotate > 0) {
			char[] copy = new char[length];
			System.arraycopy(chars, 0, copy, 0, length);
			// Rotates left by rotate places. With length 5 and rotate 2, ABCDE becomes CDEAB,
			// because the first two chars move to the end.
			int split = length - rotate;
			System.arraycopy(copy, 0, chars, split, rotate);
			System.arraycopy(copy, rotate, chars, 0, split);
		}
		char[] result;
		if (reverse) {
			result = new char[length];
			for (int i = 0; i < length; i++) {
				result[i] = chars[length - i - 1];
			}
		} else {
			result = chars;
		}
		return new String(result);
	}
}
