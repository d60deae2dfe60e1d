/*
 * Describes the CTService SDK through AdapterSpec, but only getName yields text; credentials,
 * tracker and SDK name are null. That name comes from decodeChars, which XORs each input character
 * with a key stream that ScrambleUtil.mix advances from two seed tables, plus three static keys.
 * The static counters __phase and __cursor are rewritten modulo 128 on most calls, and some
 * branches depend on their parity.
 */
package com.dralatec.traceback.ads;

import com.cloudtech.ads.core.CTService;
import com.dralatec.traceback.IAgent;

public final class CTServiceProvider implements AdapterSpec {

	@Override
	public final String getName() {
		__cursor = (__phase + 37) % 128;
		// The first argument seeds the four-slot table that keyIndex adjusts, and xorKey alters
		// the first slot of the other table.
		String result = decodeChars("\0\0\0\0", 0, '\u7c98', "",
				"").intern();
		__cursor = (__phase + 27) % 128;
		return result;
	}

	@Override
	public final Class getAdapterClass() {
		__phase = (__cursor + 117) % 128;
		Class<CTService> adapterClass = CTService.class;
		if (__phase % 2 == 0) {
			// deliberately fails on this branch
			((CTServiceProvider) null).superHashCode();
		}
		__cursor = (__phase + 85) % 128;
		return adapterClass;
	}

	@Override
	public final AdapterConfigs.AdCredentials getConfig() {
		__phase = (__cursor + 57) % 128;
		__cursor = (__phase + 57) % 128;
		if (__cursor % 2 != 0) {
			((CTServiceProvider) null).superHashCode();
		}
		return null;
	}

	@Override
	public final ScriptFunctionHost createTracker(IAgent context) {
		__cursor = (__phase + 103) % 128;
		__cursor = (__phase + 93) % 128;
		if (__cursor % 2 != 0) {
			((CTServiceProvider) null).superHashCode();
		}
		return null;
	}

	@Override
	public final String getSdkName() {
		__phase = (__cursor + 73) % 128;
		if (__phase % 2 == 0) {
			int length = ((Object[]) null).length;
		}
		return null;
	}

	/**
	 * __charKey, __intKey and __longKey are XORed into every decoded character.
	 */
	private static char __charKey;
	private static int __intKey = 1056417169;
	private static long __longKey;
	// Opaque counters driving the obfuscated control flow
	private static int __phase = 1;
	private static int __cursor;

	// XORs each character with a key stream mixed from the two tables and the static keys
	private static String decodeChars(String tableKey, int keyIndex, char xorKey, String charTableA, String charTableB) {
		// Output length equals charTableB's length; null or empty input yields an empty string.
		if (charTableB == null || charTableB.isEmpty()) return "";
		__phase = (__cursor + 51) % 128;
		if (__phase % 2 == 0) {
			int length = ((Object[]) null).length;
		}
		char[] decrypted = null;
		if (charTableB != null) {
			__phase = (__cursor + 75) % 128;
			decrypted = charTableB.toCharArray();
			if (__phase % 2 == 0) {
				int length = ((Object[]) null).length;
			}
		}
		char[] table0 = charTableA != null ? charTableA.toCharArray() : null;
		char[] table1 = tableKey != null ? tableKey.toCharArray() : null;

		// The clones are per-call working copies that mix advances at each step. charTableA needs
		// at least four chars, since index (i + 3) % 4 reaches 3, and tableKey needs at least
		// three, for seed1[2].
		char[] seed0 = table0.clone();
		char[] seed1 = table1.clone();
		seed0[0] = (char) (xorKey ^ seed0[0]);
		seed1[2] += (char) keyIndex;

		char[] result = new char[decrypted.length];

		// Step i reads seed0 after mixing with i: i = 0 uses seed0[3], i = 1 uses seed0[0].
		for (int i = 0; i < decrypted.length; i++) {
			ScrambleUtil.mix(seed0, seed1, i);
			result[i] = (char) (int) (decrypted[i] ^ seed0[(i + 3) % 4] ^ __longKey ^ __intKey ^ __charKey);
		}

		String text = new String(result);
		__cursor = (__phase + 23) % 128;
		return text;
	}

	private int superHashCode() {
		return super.hashCode();
	}
}
