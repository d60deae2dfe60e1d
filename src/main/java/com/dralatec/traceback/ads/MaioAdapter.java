/*
 * Implements AdapterSpec for the maio SDK. getAdapterClass returns MaioAds.class, the other
 * methods take their strings from decode, and createTracker passes one string with the agent to a
 * new MaioAdsAdapter. Every literal passed to decode is empty, so decode returns at its first
 * check. Methods step the static counters peerback and pick, modulo 128, and some parity branches
 * throw.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import jp.maio.sdk.android.MaioAds;

public final class MaioAdapter implements AdapterSpec {
	private static int peerback = 0;
	/**
	 * XORed into every decoded char; the char cast keeps only its low 16 bits.
	 */
	private static long move = -5076590395182546625L;
	private static int pick = 1;

	@Override
	public final String getName() {
		int next = peerback + 45;
		pick = next % 128;
		String name;
		// Even next returns the name; odd next decodes, then divides by zero.
		if ((next % 2 == 0 ? 1 : 0) != 1) {
			name = decode("").intern();
		} else {
			name = decode("").intern();
			try {
				int quotient = 74 / 0;
			} catch (Throwable e) {
				throw e;
			}
		}
		return name;
	}

	@Override
	public final Class getAdapterClass() {
		int next = peerback + 59;
		pick = next % 128;
		Class<MaioAds> adapterClass;
		if ((next % 2 == 0 ? 68 : 35) != 68) {
			adapterClass = MaioAds.class;
		} else {
			adapterClass = MaioAds.class;
			try {
				((MaioAdapter) null).superHashCode();
			} catch (Throwable e) {
				throw e;
			}
		}
		int after = pick + 99;
		peerback = after % 128;
		// Odd after divides by zero; even after returns the class.
		if ((after % 2 != 0 ? 1 : 0) != 0) {
			try {
				int quotient = 13 / 0;
				return adapterClass;
			} catch (Throwable e) {
				throw e;
			}
		}
		return adapterClass;
	}

	@Override
	public final AdConfig.AdCredentials getConfig() {
		// Both credential strings are decoded separately, in constructor argument order.
		AdConfig.AdCredentials credentials = new AdConfig.AdCredentials(decode("").intern(), decode("").intern());
		int next = pick + 113;
		peerback = next % 128;
		int parity = next % 2;
		return credentials;
	}

	@Override
	public final NetworkBridge createTracker(IAgent agent) {
		MaioAdsAdapter tracker = new MaioAdsAdapter(decode("").intern(), agent);
		int next = peerback + 47;
		pick = next % 128;
		int parity = next % 2;
		return tracker;
	}

	@Override
	public final String getSdkName() {
		int next = pick + 61;
		peerback = next % 128;
		int parity = next % 2;
		String sdkName = decode("").intern();
		int after = peerback + 71;
		pick = after % 128;
		// Even after throws from the null-array read; odd after returns the name.
		if ((after % 2 == 0 ? 95 : 16) != 16) {
			try {
				int length = ((Object[]) null).length;
				return sdkName;
			} catch (Throwable e) {
				throw e;
			}
		}
		return sdkName;
	}

	// The first char is the key; every following char is XORed with its index times the key and the long constant.
	private static String decode(String encoded) {
		// Null or empty input returns here, before chars[0] could be read.
		if (encoded == null || encoded.isEmpty()) return "";
		Object source = encoded;
		if ((encoded != null ? 0 : 1) == 0) {
			int next = peerback + 47;
			pick = next % 128;
			// Odd next converts directly; even next converts, then throws from the null-array
			// read.
			if ((next % 2 == 0 ? 1 : 0) != 1) {
				source = encoded.toCharArray();
			} else {
				source = encoded.toCharArray();
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
		}
		char[] chars = (char[]) source;
		// The key char is not part of the output, which is one char shorter than the input.
		char key = chars[0];
		char[] result = new char[chars.length - 1];
		int next = peerback + 83;
		pick = next % 128;
		int parity = next % 2;
		for (int position = 1; (position < chars.length ? 0 : 1) != 1; position++) {
			// position * key changes the mask at every index; the XOR runs in long because of
			// move, and the cast keeps 16 bits.
			result[position - 1] = (char) (chars[position] ^ position * key ^ move);
		}
		return new String(result);
	}

	// Called on a null reference to raise a NullPointerException.
	private int superHashCode() {
		return super.hashCode();
	}
}
