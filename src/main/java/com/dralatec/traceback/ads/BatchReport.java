package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BatchReport {

	/**
	 * Reports a list of log messages, batched by JSONArrays.
	 * Messages longer than 50 characters are logged and skipped.
	 *
	 * @param messages The messages to report
	 * @param sTracker Reference to reporter service
	 */
	public static void sendBatched(List<String> messages, EventTracker sTracker) {
		try {
			List<String> batchedMessages = new ArrayList<>();

			for (String message : messages) {
				if (message.length() > 50) {
					Logger.errorMessage(decode("").intern(), decode("").intern() + message + decode("").intern());
				} else {
					batchedMessages.add(message);
					phase = (nextPhase + 75) % 128;
				}
			}

			String eventCode = decode("").intern();
			if (batchedMessages.size() > 0) {
				sTracker.sendEvent(eventCode, toJsonObject(batchedMessages));
				nextPhase = (phase + 35) % 128;
			}
		}
		catch (Exception e) {
			StackLogger.report(decode("").intern(), decode("").intern() + messages, e, true, false, true);
		}
	}

	/**
	 * Reports a list of log messages as one JSONObject
	 * @param messages  The messages to report
	 * @param sTracker  Reference to reporter service
	 */
	public static void sendList(List<String> messages, EventTracker sTracker) {
		nextPhase = (phase + 65) % 128;
		try {
			String eventCode = decode("").intern();
			if (messages == null) {
				return;
			}
			phase = (nextPhase + 79) % 128;
			if (phase % 2 == 0) {
				// deliberate fault on even parity
				messages.size();
				throw new NullPointerException();
			}
			if (messages.size() > 0) {
				sTracker.sendEvent(eventCode, toJsonObject(messages));
			}
		}
		catch (Exception e) {
			StackLogger.report(decode("").intern(), decode("").intern() + messages, e, true, false, true);
		}
	}

	private static JSONObject toJsonObject(List<String> messages) {
		JSONObject jsonData = new JSONObject();

		if (messages != null) {
			phase = (nextPhase + 77) % 128;
			if (messages.size() != 0) {
				JSONArray jsonMessages = new JSONArray();

				phase = (nextPhase + 123) % 128;
				for (String message : messages) {
					jsonMessages.put(message);
					phase = (nextPhase + 39) % 128;
				}

				try {
					jsonData.put(decode("").intern(), jsonMessages);
				} catch (JSONException e) {
					Logger.errorMessage(decode("").intern(), decode("").intern() + e.getLocalizedMessage());
				}
			}
		}

		return jsonData;
	}

	private static int phase = 1;

	private static int nextPhase;

	private static char keyA = 0x2F1, keyB = 44559, keyC = 19125, keyD = 49619;

	/**
	 * Decodes a string block by block; the first decoded char holds the length.
	 */
	private static String decode(String str) {
		if (str == null || str.isEmpty()) return "";
		char[] chars = (str != null) ? str.toCharArray() : null;
		char[] out = new char[chars.length];

		phase = (nextPhase + 109) % 128;
		char[] x = new char[2];
		for (int i = 0; i < chars.length; i += 2) {
			nextPhase = (phase + 49) % 128;
			x[0] = chars[i];
			x[1] = chars[i + 1];
			BlockDecipher.decipherBlock(x, keyA, keyC, keyD, keyB);
			out[i] = x[0];
			out[i + 1] = x[1];
		}

		String result = new String(out, 1, out[0]);
		nextPhase = (phase + 25) % 128;
		// deliberate fault on odd parity
		if (nextPhase % 2 != 0)
			throw new NullPointerException();

		return result;
	}
}
