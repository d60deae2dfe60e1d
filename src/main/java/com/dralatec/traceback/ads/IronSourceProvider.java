/*
 * Implements AdapterSpec for the IronSource SDK. getAdapterClass returns IronSource.class,
 * getName, getConfig and getSdkName build their strings through decode, and createTracker passes a
 * decoded string and the agent to a new IronSourceAdapter. Each method steps the static counters
 * gold and boys, modulo 128, and branches on their parity. Some branches throw
 * NullPointerException or ArithmeticException. decode reads the byte table file, or bike when file
 * is null, with track, amount and bowl as fixed offsets.
 */
package com.dralatec.traceback.ads;

import com.ironsource.mediationsdk.IronSource;
import com.dralatec.traceback.IAgent;

public final class IronSourceProvider implements AdapterSpec {
	/**
	 * With file empty, decode returns at its first check; bike is read only when file is null.
	 */
	private static byte[] file = {};
	private static int gold = 1;
	/**
	 * decode adds track to lengthOffset; the usual lengthOffset -77 gives -1, the one value that
	 * makes the count come from the table.
	 */
	private static int track = 76;
	private static short[] bike;
	private static int bowl = 851847467;
	private static int boys;
	private static int amount = 2008051370;

	@Override
	public final String getName() {
		int next = boys + 15;
		gold = next % 128;
		int parity = next % 2;
		String name = decode(-851847368, (byte) -111, (short) -71, -77, -2008051370).intern();
		int after = gold + 65;
		boys = after % 128;
		int afterParity = after % 2;
		return name;
	}

	@Override
	public final Class getAdapterClass() {
		int next = boys + 105;
		gold = next % 128;
		Class<IronSource> adapterClass;
		// Even next throws from the null-array read; odd next returns the class directly.
		if ((next % 2 == 0 ? 1 : 0) != 1) {
			adapterClass = IronSource.class;
		} else {
			adapterClass = IronSource.class;
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable e) {
				throw e;
			}
		}
		int after = gold + 125;
		boys = after % 128;
		// Odd after divides by zero; even after returns.
		if ((after % 2 != 0 ? 77 : 46) != 77) {
			return adapterClass;
		}
		try {
			int quotient = 37 / 0;
			return adapterClass;
		} catch (Throwable e) {
			throw e;
		}
	}

	@Override
	public final AdConfig.AdCredentials getConfig() {
		// The two strings use different keys and start positions in the same table.
		AdConfig.AdCredentials credentials = new AdConfig.AdCredentials(decode(-851847368, (byte) 9, (short) 120, -77, -2008051332).intern(),
				decode(-851847418, (byte) 3, (short) 37, -77, -2008051311).intern());
		int next = gold + 85;
		boys = next % 128;
		int parity = next % 2;
		return credentials;
	}

	@Override
	public final NetworkBridge createTracker(IAgent agent) {
		IronSourceAdapter tracker = new IronSourceAdapter(decode(-851847362, (byte) 91, (short) 71, -77, -2008051308).intern(), agent);
		int next = boys + 5;
		gold = next % 128;
		// Even next throws after the tracker is built; odd next returns it.
		if ((next % 2 == 0 ? 62 : 61) != 62) {
			return tracker;
		}
		try {
			int length = ((Object[]) null).length;
			return tracker;
		} catch (Throwable e) {
			throw e;
		}
	}

	@Override
	public final String getSdkName() {
		int next = gold + 123;
		boys = next % 128;
		int xorKey;
		int addend;
		int lengthOffset;
		// Odd next picks lengthOffset 13, giving count 89 straight from the arguments; even next
		// uses the same arguments as createTracker, so both produce the same string.
		if ((next % 2 != 0 ? 60 : 24) != 24) {
			xorKey = 112;
			addend = 119;
			lengthOffset = 13;
		} else {
			xorKey = 91;
			addend = 71;
			lengthOffset = -77;
		}
		String sdkName = decode(-851847362, (byte) xorKey, (short) addend, lengthOffset, -2008051308).intern();
		int after = gold + 95;
		boys = after % 128;
		// Odd after throws; even after returns the name.
		if ((after % 2 != 0 ? 1 : 0) != 0) {
			try {
				int length = ((Object[]) null).length;
				return sdkName;
			} catch (Throwable e) {
				throw e;
			}
		}
		return sdkName;
	}

	// Rebuilds a string char by char, each step adding a table value combined with the given keys.
	private static String decode(int base, byte xorKey, short addend, int lengthOffset, int index) {
		if (file.length == 0) return "";
		StringBuilder builder = new StringBuilder();
		int count = lengthOffset + track;
		int position = 1;
		int fromTable;
		if (count == -1) {
			int next = gold + 43;
			boys = next % 128;
			if (next % 2 != 0) {
			}
			fromTable = 1;
		} else {
			fromTable = 0;
		}
		if (fromTable != 0) {
			if (file != null) {
				int next = gold + 11;
				boys = next % 128;
				// Example: getName passes index -2008051370, so amount + index is 0 and the count
				// is the first table byte plus track.
				count = (byte) ((next % 2 != 0 ? 1 : 0) != 1 ? file[amount + index] + track : file[index >> amount] >> track);
			} else {
				count = (short) (bike[amount + index] + track);
			}
		}
		if (count > 0) {
			// When the count comes from the table one is added, so with amount + index 0 and count
			// 5 the cursor starts at 4 and reads 4, 3, 2, 1.
			int cursor = index + count - 2 + amount + ((fromTable != 0 ? 0 : 1) != 1 ? 1 : 0);
			// The first char is base plus bowl cut to 16 bits; each later char builds on the
			// previous one.
			char current = (char) (base + bowl);
			builder.append(current);
			int next = boys + 103;
			gold = next % 128;
			if (next % 2 == 0) {
			}
			for (; position < count; position++) {
				int step = boys + 119;
				gold = step % 128;
				byte[] bytes;
				int nextCursor;
				short delta;
				short[] shorts;
				// Odd step reads the table directly; even step throws from the call through a null
				// reference.
				if ((step % 2 == 0 ? 87 : 50) != 87) {
					if (file == null) {
						shorts = bike;
						nextCursor = cursor - 1;
						delta = (short) (shorts[cursor] + addend);
					} else {
						bytes = file;
						nextCursor = cursor - 1;
						delta = (byte) (bytes[cursor] + addend);
					}
				} else {
					byte[] table = file;
					try {
						((IronSourceProvider) null).superHashCode();
					} catch (Throwable e) {
						throw e;
					}
					if (table == null) {
						shorts = bike;
						nextCursor = cursor - 1;
						delta = (short) (shorts[cursor] + addend);
					} else {
						bytes = file;
						nextCursor = cursor - 1;
						delta = (byte) (bytes[cursor] + addend);
					}
				}
				// Example: previous 65, table value 2, addend 3, xorKey 1 gives delta 5, 5 ^ 1 =
				// 4, so the next char is 69.
				current += delta ^ xorKey;
				// The cursor moves down one per char, so the table is read backwards.
				cursor = nextCursor;
				builder.append(current);
			}
		}
		String result = builder.toString();
		int after = boys + 123;
		gold = after % 128;
		int parity = after % 2;
		return result;
	}

	// Called on a null reference to raise a NullPointerException.
	private int superHashCode() {
		return super.hashCode();
	}
}
