/*
 * Implements AdapterSpec for the AppTracker SDK. getAdapterClass hands back AppTracker.class,
 * getName builds its label through decode, and getConfig, createTracker and getSdkName return
 * null. Every method steps the two static counters readState and writeState and branches on their
 * parity. Some branches run a statement that throws NullPointerException or ArithmeticException
 * and rethrow it, so whether a call returns depends on the calls made before it.
 */
package com.dralatec.traceback.ads;

import com.apptracker.android.track.AppTracker;
import com.dralatec.traceback.IAgent;

public final class AppTrackerAdapter implements AdapterSpec {
	/**
	 * readState and writeState are shared by all methods; each update stores another counter plus
	 * a constant, modulo 128, so both stay in 0..127.
	 */
	private static int readState = 1;
	private static int writeState;
	/**
	 * decode copies its working chars out of this table at params[0] for params[1] chars, so
	 * offsets past its end make arraycopy throw.
	 */
	private static char[] charTable = {};

	@Override
	public final String getName() {
		// Example: readState 1 gives next 44 and writeState 44; the parity test has an empty body.
		int next = readState + 43;
		writeState = next % 128;
		if (next % 2 != 0) {
		}
		// params has fewer than four entries, so decode returns at its first check without reading
		// charTable.
		return decode(false, "", new int[] {}).intern();
	}

	@Override
	public final Class getAdapterClass() {
		int next = writeState + 21;
		readState = next % 128;
		Class<AppTracker> adapterClass;
		// Odd next returns the class; even next calls through a null reference, and the
		// NullPointerException is rethrown.
		if ((next % 2 == 0 ? 0 : 1) != 0) {
			adapterClass = AppTracker.class;
		} else {
			adapterClass = AppTracker.class;
			try {
				((AppTrackerAdapter) null).superHashCode();
			} catch (Throwable e) {
				throw e;
			}
		}
		int after = writeState + 79;
		readState = after % 128;
		int parity = after % 2;
		return adapterClass;
	}

	@Override
	public final AdConfig.AdCredentials getConfig() {
		int next = writeState + 41;
		readState = next % 128;
		int parity = next % 2;
		int after = readState + 85;
		writeState = after % 128;
		// Even after returns null; odd after reads the length of a null array, which throws.
		if ((after % 2 != 0 ? 1 : 0) != 1) {
			return null;
		}
		try {
			int length = ((Object[]) null).length;
			return null;
		} catch (Throwable e) {
			throw e;
		}
	}

	@Override
	public final NetworkBridge createTracker(IAgent agent) {
		int next = readState + 9;
		writeState = next % 128;
		int parity = next % 2;
		int after = readState + 63;
		writeState = after % 128;
		// Odd after throws from the null-array read; even after returns null.
		if ((after % 2 != 0 ? 0 : 1) != 1) {
			try {
				int length = ((Object[]) null).length;
				return null;
			} catch (Throwable e) {
				throw e;
			}
		}
		return null;
	}

	@Override
	public final String getSdkName() {
		int next = writeState + 125;
		readState = next % 128;
		// Even next divides by zero and the ArithmeticException leaves the method.
		if ((next % 2 == 0 ? 1 : 0) != 0) {
			try {
				int quotient = 88 / 0;
			} catch (Throwable e) {
				throw e;
			}
		}
		return null;
	}

	// Rebuilds a string from the char table: mask-driven delta decoding, rotation, optional reversal and shift.
	private static String decode(boolean reverse, String mask, int[] params) {
		// params holds offset, length, shift and rotation in that order.
		if (params.length < 4) return "";
		try {
			// Mask bytes line up one per char position; a mask shorter than length throws inside
			// the loop.
			byte[] maskBytes = mask != null ? mask.getBytes("ISO-8859-1") : null;
			int index = 0;
			int offset = params[0];
			int length = params[1];
			int shift = params[2];
			int rotation = params[3];
			char[] table = charTable;
			char[] source = new char[length];
			System.arraycopy(table, offset, source, 0, length);
			char[] decoded;
			if (maskBytes != null) {
				decoded = new char[length];
				int position = 0;
				char previous = '\0';
				// Each output char depends on the one before, so positions must be decoded in
				// order; example: mask byte 1, source 3, previous 0 on the odd branch gives
				// 2*3+1-0 = 7.
				while (position < length) {
					if (maskBytes[position] == 1) {
						int next = writeState + 117;
						readState = next % 128;
						if (next % 2 == 0) {
							decoded[position] = (char) ((source[position] + 0) * 0 / previous);
						} else {
							decoded[position] = (char) ((source[position] << 1) + 1 - previous);
						}
					} else {
						decoded[position] = (char) ((source[position] << 1) - previous);
						int next = writeState + 31;
						readState = next % 128;
						if (next % 2 == 0) {
						}
					}
					previous = decoded[position];
					position++;
					int next = writeState + 103;
					readState = next % 128;
					int parity = next % 2;
				}
			} else {
				decoded = source;
			}
			// The first rotation chars move to the end: length 5, rotation 2 turns abcde into
			// cdeab.
			if (rotation > 0) {
				char[] copy = new char[length];
				System.arraycopy(decoded, 0, copy, 0, length);
				int split = length - rotation;
				System.arraycopy(copy, 0, decoded, split, rotation);
				System.arraycopy(copy, rotation, decoded, 0, split);
			}
			char[] result;
			if (reverse) {
				result = new char[length];
				int position = 0;
				while (position < length) {
					result[position] = decoded[length - position - 1];
					position++;
					int next = writeState + 93;
					readState = next % 128;
					if (next % 2 == 0) {
					}
				}
			} else {
				result = decoded;
			}
			// Example: shift 3 turns 'd' into 'a' at every position.
			if (shift > 0) {
				for (; (index < length ? 68 : 92) == 68; index++) {
					result[index] -= params[2];
				}
			}
			return new String(result);
		} catch (Throwable e) {
			// Failures, including bounds errors from bad params, leave as the original throwable.
			throw sneakyThrow(e);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked, so the throwable passes through unchanged; the return type only
		// lets callers write throw.
		throw (T) thrown;
	}

	// Called on a null reference to raise a NullPointerException.
	private int superHashCode() {
		return super.hashCode();
	}
}
