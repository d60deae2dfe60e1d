package com.dralatec.traceback.ads;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

final class TimeTracker {
	Boolean synced = null;
	long lastServerTime;
	long lastLocalTime;
	long serverOffset;
	long deviceOffset;
	private int sessionId;
	private EventCache store;
	static int sequenceA = 1, sequenceB = 0;
	private static long sequencer = 7927035244138308140L;
	private static char[] interpreter = {};

	TimeTracker(Context context, int sessionId) {
		this.store = new EventCache(context);
		this.sessionId = sessionId;
		SyncManager
				.getInstance()
				.schedule(
						new TimeSyncCallback(this));
	}

	final boolean applyTimestamps(JSONObject jo) {
		sequenceA = (sequenceB + 87) % 128;
		if (!jo.has(decodeString(3, '\u0897', 51).intern())) {
			if (!jo.has(
					decodeString(3, '\ud496', 57).intern())) {
				if (synced != null) {
					try {
						// same session or small clock drift: server offset, otherwise device offset
						long useServerOffset;
						if (jo.optInt(
								decodeString(3, '\u7862', 46)
										.intern(), 1) == sessionId) {
							useServerOffset = 1;
						} else if (Math.abs(lastLocalTime - lastServerTime
								- (jo.optLong(
										decodeString(3, '\u23d0', 54)
												.intern()) - jo
										.optLong(decodeString(2, '\0', 49)
												.intern()))) > 10L) {
							useServerOffset = 0;
						} else {
							sequenceB = (sequenceA + 59) % 128;
							useServerOffset = 1;
						}
						long millis;
						if (!(useServerOffset != 0)) {
							millis = jo.optLong(decodeString(3, '\u23d0', 54).intern()) + deviceOffset;
							jo.put(decodeString(
									3, '\ud496', 57).intern(),
									deviceOffset);
						} else {
							millis = jo.optLong(decodeString(2, '\0', 49)
									.intern())
									+ serverOffset;
							jo.put(decodeString(3, '\u0897', 51).intern(), serverOffset);
						}

						jo.put(
								HookType.KEY_TIMESTAMP, millis);
						if (!synced) {
							jo.put(
									decodeString(
											3, '\u7bfc', 60).intern(),
									false);
						}

						if (jo
								.has(decodeString(3, '\0', 63).intern())) {
							long adjusted;
							adjusted = ((((useServerOffset != 0) ? jo.optLong(
									decodeString(
											3, '\0', 66).intern())
									: (jo
											.optLong(decodeString(
													3, '\0', 63).intern())))
									+ ((useServerOffset == 0) ? deviceOffset
									: serverOffset)));
							try {
								jo.put(
										decodeString(
												3, '\0', 63).intern(),
										adjusted);
							} catch (JSONException ignored) {

							}
						}

						try {
							JSONObject error = jo
									.optJSONObject(decodeString(9, '\u142e', 69)
											.intern());
							if (error != null) {
								Long time = null;
								if (useServerOffset == 0) {
									long optTime = error.optLong(decodeString(
											1, '\ud96b', 79)
											.intern());
									time = ((optTime > 0L) ? Long.valueOf(optTime
											+ deviceOffset)
											: null);
								} else {
									long optTime = error.optLong(decodeString(
											1, '\0', 78)
											.intern());
									time = ((optTime > 0L) ? Long.valueOf(optTime
											+ serverOffset)
											: null);
								}

								if (time != null)
									error.put(decodeString(
											1, '\ud96b', 79).intern(),
											time);
							}

						} catch (JSONException ignored) {

						}

						if (jo.has(
								HookType.KEY_PENDING)) {
							sequenceA = (sequenceB + 97) % 128;
							store
									.scheduleEvents(
											jo
													.optString(
															HookType.KEY_ENTRY_ID),
											millis);

							jo.remove(
									HookType.KEY_PENDING);
						}

						return true;
					} catch (JSONException ignored) {
						return true;
					} catch (Exception e) {
						StackLogger
								.logWarning(
										decodeString(21, '\uc76d', 0)
												.intern(),
										decodeString(
												25, '\u078a', 21).intern(),
										e);
					}
				}
			}
		}
		sequenceB = (sequenceA + 27) % 128;

		return false;
	}

	private static String decodeString(int length, char base, int offset) {
		if (interpreter == null || offset + length > interpreter.length) return "";
		sequenceB = (sequenceA + 121) % 128;
		char result[] = new char[length];
		int i;
		for (i = 0; i < length; i++) {
			long key = i * sequencer;
			char input = interpreter[offset + i];
			result[i] = (char) (input ^ key ^ base);
		}

		sequenceA = (sequenceB + 69) % 128;
		return new String(result);
	}
}
