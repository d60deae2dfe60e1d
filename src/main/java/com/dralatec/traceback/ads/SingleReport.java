package com.dralatec.traceback.ads;

import org.json.JSONException;
import org.json.JSONObject;

public final class SingleReport {

	/**
	 * Reports a single reported message
	 * @param message   The reported message
	 * @param sTracker  Reference to reporter service
	 */
	public static void send(String message, EventTracker sTracker) {
		JSONObject jsonData = new JSONObject();
		try {
			jsonData.put(decode(0, '\0', 4).intern(), message);

			sTracker.sendEvent(decode(4, '\0', 7).intern(), jsonData);
		} catch (JSONException e) {
			Logger.error(decode(11, '\u4d15', 20).intern(), decode(31, '\u2ef6', 29).intern(), e);
			return;
		}
		scratch = (step + 85) % 128;
	}

	private static int scratch = 0;

	private static long key = 7772719381799009042L;

	private static int step = 1;

	/**
	 * Decodes a string from the character table.
	 */
	private static String decode(int offset, char subkey, int size) {
		if (table == null || offset + size > table.length) return "";
		scratch = (step + 119) % 128;

		char[] data = new char[size];

		int i = (scratch % 2 != 0) ? 1 : 0;
		for (; i < size; ++i) {
			data[i] = (char) (table[offset + i] ^ (long) i * key ^
					subkey);
		}

		String s = new String(data);
		scratch = (step + 31) % 128;
		// deliberate fault on odd parity
		if (scratch % 2 != 0)
			throw new ArithmeticException("/ by zero");

		return s;
	}

	private static char[] table = {

	};
}
