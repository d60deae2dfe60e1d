/*
 * Three nested providers each describe one SDK entry point through AdapterSpec: a display name,
 * the SDK class, optional credentials, an optional tracker built around an IAgent, and an SDK
 * name. Every text value comes from a private static decode routine in the same nested class,
 * driven by that class's own key fields. Each class also keeps static int counters that most calls
 * reassign modulo 128, and some branches depend on their parity. The Unity Ads provider gives null
 * for credentials, tracker and SDK name, while the other two build AdCredentials and a bridge
 * tracker from decoded strings.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.unity3d.ads.adunit.AdUnitActivity;
import com.unity3d.ads2.UnityAds;
import com.unity3d.services.UnityServices;

/**
 * Holds no state of its own; it only groups the three provider classes.
 */
public final class AdSdkProviders {

	/**
	 * Reports UnityAds as its class and gets its name from the character-shift decode below; the
	 * remaining getters hand back null.
	 */
	public static final class UnityAdsProvider implements AdapterSpec {

		@Override
		public final String getName() {
			__phase = (__cursor + 13) % 128;
			// The parity of __phase, just set to (__cursor + 13) % 128, picks one of two argument
			// sets for decode, and intern() returns the pooled instance of the result.
			return (__phase % 2 == 0
					? decode(true, 98, 31, 12284, "")
					: decode(false, 19, 25, 154, "")).intern();
		}

		@Override
		public final Class getAdapterClass() {
			__phase = (__cursor + 51) % 128;
			__phase = (__cursor + 71) % 128;
			return UnityAds.class;
		}

		@Override
		public final AdapterConfigs.AdCredentials getConfig() {
			__cursor = (__phase + 119) % 128;
			__phase = (__cursor + 109) % 128;
			if (__phase % 2 == 0) {
				// deliberately fails on this branch
				((UnityAdsProvider) null).superHashCode();
			}
			// No credentials exist for this SDK, so the caller receives null.
			return null;
		}

		@Override
		public final ScriptFunctionHost createTracker(IAgent agent) {
			__phase = (__cursor + 51) % 128;
			if (__phase % 2 == 0) {
				int length = ((Object[]) null).length;
			}
			__cursor = (__phase + 93) % 128;
			if (__cursor % 2 != 0) {
				int failure = 0 / 0;
			}
			// No tracker is built for this SDK, whatever agent is passed.
			return null;
		}

		@Override
		public final String getSdkName() {
			__phase = (__cursor + 17) % 128;
			__phase = (__cursor + 89) % 128;
			if (__phase % 2 == 0) {
				((UnityAdsProvider) null).superHashCode();
			}
			return null;
		}

		// Opaque counters driving the obfuscated control flow
		private static int __phase = 1;
		/**
		 * Subtracted from every character in decode after the key is added.
		 */
		private static int __seed = 60;
		/**
		 * Starts at 0; getConfig and createTracker write it, and the other methods derive __phase
		 * from it.
		 */
		private static int __cursor;

		// Shifts each character, rotates the result by diff and optionally reverses it
		private static String decode(boolean usesReverse, int diff, int prefixLen, int key, String data) {
			// Only the first prefixLen characters of data are used, so shorter or null data is
			// rejected before any array read.
			if (data == null || data.length() < prefixLen) return "";
			char[] arr = null;
			if (data != null) {
				__phase = (__cursor + 57) % 128;
				arr = data.toCharArray();
				if (__phase % 2 == 0) {
					int length = ((Object[]) null).length;
				}
			}
			char[] ret = new char[prefixLen];

			// Each character becomes c + key - __seed, truncated to 16 bits; for example c = 100,
			// key = 30 and __seed = 60 give 70.
			for (int i = 0; i < prefixLen; i++) {
				ret[i] = (char) ((arr[i] + key));
				ret[i] -= __seed;
			}

			// Rotates left by diff: with prefixLen 5 and diff 2, "abcde" becomes "cdeab". A diff
			// above prefixLen gives a negative copy length and arraycopy throws.
			if (diff > 0) {
				char[] tmp = new char[prefixLen];
				System.arraycopy(ret, 0, tmp, 0, prefixLen);
				System.arraycopy(tmp, 0, ret, prefixLen - diff, diff);
				System.arraycopy(tmp, diff, ret, 0, prefixLen - diff);
			}

			// Reversal runs after the rotation, so "cdeab" ends as "baedc".
			if (usesReverse) {
				char[] rev = new char[prefixLen];
				for (int j = 0; j < prefixLen; j++) {
					__phase = (__cursor + 55) % 128;
					rev[j] = ret[prefixLen - j - 1];
				}
				ret = rev;
			}
			String result = new String(ret);
			__phase = (__cursor + 125) % 128;
			if (__phase % 2 == 0) {
				((UnityAdsProvider) null).superHashCode();
			}
			return result;
		}

		private int superHashCode() {
			return super.hashCode();
		}
	}

	/**
	 * Reports UnityServices as its class; every string comes from the table-slice decode,
	 * credentials pair two decoded values, and the tracker is a ServicesBridge bound to the agent.
	 */
	public static final class UnityServicesProvider implements AdapterSpec {

		// Opaque counters driving the obfuscated control flow
		private static int __phase = 1;
		private static int __seed;
		/**
		 * The one table that every decode call slices; the start and length in codes must fall
		 * inside it.
		 */
		private static char[] __keys = {
		};

		@Override
		public final String getName() {
			__seed = (__phase + 87) % 128;
			String result = decode(false, "", new int[] {}).intern();
			__seed = (__phase + 1) % 128;
			if (__seed % 2 != 0) {
				((UnityServicesProvider) null).superHashCode();
			}
			return result;
		}

		@Override
		public final Class getAdapterClass() {
			__phase = (__seed + 5) % 128;
			__phase = (__seed + 115) % 128;
			return UnityServices.class;
		}

		@Override
		public final AdapterConfigs.AdCredentials getConfig() {
			// The two credential parts differ only in whether decode reverses the text.
			AdapterConfigs.AdCredentials credentials = new AdapterConfigs.AdCredentials(decode(true, "", new int[] {}).intern(),
					decode(false, "", new int[] {}).intern());
			__seed = (__phase + 113) % 128;
			if (__seed % 2 != 0) {
				int length = ((Object[]) null).length;
			}
			return credentials;
		}

		@Override
		public final ScriptFunctionHost createTracker(IAgent agent) {
			// Null data makes decode skip the bit-unfolding step and work on the raw table slice.
			TrackerBridges.ServicesBridge tracker = new TrackerBridges.ServicesBridge(decode(true, null, new int[] {}).intern(), agent);
			__seed = (__phase + 13) % 128;
			return tracker;
		}

		@Override
		public final String getSdkName() {
			__phase = (__seed + 125) % 128;
			String result = decode(false, "", new int[] {}).intern();
			__phase = (__seed + 77) % 128;
			return result;
		}

		// Reads a slice of __keys, unfolds it bit by bit, then rotates, reverses and shifts it as told by codes
		private static String decode(boolean usesReverse, String data, int[] codes) {
			// codes holds, in order, the slice start, the slice length, the diff subtracted at the
			// end and the prefixLen used for rotation; fewer than four entries yield an empty
			// string.
			if (codes.length < 4) return "";
			try {
				// getBytes(String) throws the checked UnsupportedEncodingException for an unknown
				// charset name; the catch below rethrows it unchanged.
				byte[] bytes = data != null ? data.getBytes("") : null;

				int startIndex = codes[0];
				int length = codes[1];
				int diff = codes[2];
				int prefixLen = codes[3];

				char[] encrypted = __keys;
				char[] ciphered = new char[length];
				// An out-of-range start or length makes arraycopy throw, and the catch passes that
				// on.
				System.arraycopy(encrypted, startIndex, ciphered, 0, length);
				char[] decrypted = ciphered;

				// Without bytes, decrypted stays the same array as ciphered. With bytes, bytes
				// must be at least length long.
				if (bytes != null) {
					decrypted = new char[length];
					__phase = (__seed + 97) % 128;
					char char_a = '\0';

					for (int i = 0; i < length; i++) {
						// Each output is twice the table char, plus 1 when the matching byte is 1,
						// minus the previous output; table chars 5 and 7 with bytes 1 and 0 give
						// 11, then 14 - 11 = 3.
						decrypted[i] = bytes[i] == 1 ? (char) ((ciphered[i] << 1) + 1 - char_a) : (char) ((ciphered[i] << 1) - char_a);
						char_a = decrypted[i];
						__phase = (__seed + 55) % 128;
					}
				}
				// Same left rotation as in the Unity Ads decode, here by codes[3].
				if (prefixLen > 0) {
					char[] tmp = new char[length];
					System.arraycopy(decrypted, 0, tmp, 0, length);
					System.arraycopy(tmp, 0, decrypted, length - prefixLen, prefixLen);
					System.arraycopy(tmp, prefixLen, decrypted, 0, length - prefixLen);
				}
				char[] result;
				if (usesReverse) {
					__phase = (__seed + 13) % 128;
					result = new char[length];
					for (int j = 0; j < length; j++) {
						result[j] = decrypted[length - j - 1];
					}
				} else {
					result = decrypted;
				}
				// Subtracting codes[2] comes last, after rotation and reversal, so it shifts every
				// character equally regardless of position.
				if (diff > 0) {
					__phase = (__seed + 19) % 128;
					for (int i = 0; i < length; i++) {
						result[i] -= codes[2];
					}
				}
				return new String(result);
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		// Rethrows a checked exception without declaring it
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// The cast to T is erased, so the original throwable escapes unchanged, and the
			// RuntimeException return type lets callers write throw rethrow(...).
			throw (T) thrown;
		}

		private int superHashCode() {
			return super.hashCode();
		}
	}

	/**
	 * Reports AdUnitActivity as its class; its strings come from the two-character block decode,
	 * and its tracker is an AdsBridge bound to the agent.
	 */
	public static final class AdUnitActivityProvider implements AdapterSpec {

		// Opaque counters driving the obfuscated control flow
		private static int __phase = 1;
		/**
		 * The four char keys reach BlockDecipher.decipherBlock in the order __keyOuter, __keyC,
		 * __keyA, __keyB, not in their declaration order.
		 */
		private static char __keyOuter = '\u94fd';
		private static int __seed;
		private static char __keyB = '\ub954';
		private static char __keyC = '\u6154';
		private static char __keyA = '\u93c0';

		@Override
		public final String getName() {
			__seed = (__phase + 115) % 128;
			String name = decode("").intern();
			if (__seed % 2 != 0) {
				int length = ((Object[]) null).length;
			}
			return name;
		}

		@Override
		public final Class getAdapterClass() {
			__seed = (__phase + 53) % 128;
			Class<AdUnitActivity> adapterClass = AdUnitActivity.class;
			if (__seed % 2 != 0) {
				int length = ((Object[]) null).length;
			}
			__seed = (__phase + 15) % 128;
			if (__seed % 2 != 0) {
				((AdUnitActivityProvider) null).superHashCode();
			}
			return adapterClass;
		}

		@Override
		public final AdapterConfigs.AdCredentials getConfig() {
			AdapterConfigs.AdCredentials credentials = new AdapterConfigs.AdCredentials(decode("").intern(), decode("").intern());
			__seed = (__phase + 57) % 128;
			return credentials;
		}

		@Override
		public final ScriptFunctionHost createTracker(IAgent agent) {
			TrackerBridges.AdsBridge tracker = new TrackerBridges.AdsBridge(decode("").intern(), agent);
			__phase = (__seed + 49) % 128;
			if (__phase % 2 == 0) {
				int failure = 11 / 0;
			}
			return tracker;
		}

		@Override
		public final String getSdkName() {
			__phase = (__seed + 97) % 128;
			String name = decode("").intern();
			__seed = (__phase + 11) % 128;
			return name;
		}

		// Deciphers the data two characters at a time; the first decoded character holds the length
		private static String decode(String data) {
			// Data must have even length, since each pass also reads index cursor + 1; an odd
			// length throws ArrayIndexOutOfBoundsException.
			if (data == null || data.isEmpty()) return "";
			__phase = (__seed + 21) % 128;
			char[] plain_bytes = null;
			if (data != null) {
				__seed = (__phase + 77) % 128;
				plain_bytes = data.toCharArray();
			}
			char[] decrypted = new char[plain_bytes.length];
			char[] tmp = new char[2];

			for (int cursor = 0; cursor < plain_bytes.length; cursor += 2) {
				tmp[0] = plain_bytes[cursor];
				tmp[1] = plain_bytes[cursor + 1];

				// The pair is read back from tmp, so the deciphered values are expected to be
				// written into tmp in place.
				BlockDecipher.decipherBlock(tmp, __keyOuter, __keyC, __keyA, __keyB);

				decrypted[cursor] = tmp[0];
				decrypted[cursor + 1] = tmp[1];
			}

			// The first deciphered character is the text length: chars 3, 'a', 'b', 'c' give
			// "abc". A length beyond the remaining chars throws StringIndexOutOfBoundsException.
			return new String(decrypted, 1, decrypted[0]);
		}

		private int superHashCode() {
			return super.hashCode();
		}
	}
}
