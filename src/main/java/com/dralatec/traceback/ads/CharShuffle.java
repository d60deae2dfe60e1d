package com.dralatec.traceback.ads;

public final class CharShuffle {
	// chars whose bit is set fill the first four slots; the others fill the slots from index 4 on
	public static char[] shuffle(long sequence, char[] chars) {
		char[] ret = new char[chars.length];
		int a = 0, b = 4;
		for (int i = 0; i < chars.length; i++) {
			boolean sequenceCondition = (1 & (sequence >>> i)) == 1;
			boolean loopCondition = a < 4;

			if ((sequenceCondition && loopCondition) || b >= ret.length) {
				ret[a] = chars[i];
				a++;
			} else {
				ret[b] = chars[i];
				b++;
			}
		}

		return ret;
	}
}
