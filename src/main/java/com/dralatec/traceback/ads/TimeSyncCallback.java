package com.dralatec.traceback.ads;

final class TimeSyncCallback implements ConditionTask {
	private static char interpreter = '\u8263';
	private static int edit = 0;
	private static long sequencer = 0;
	private static int sequenceA = 1, sequenceB = 0;
	private static String decodeString(char keyXor, int stateAdd, String data, String stateText, String keyText) {
		if (data == null || data.isEmpty()) return "";
		char key[];
		if (keyText != null) {
			sequenceA = (sequenceB + 11) % 128;
			if (sequenceA % 2 != 0) {
				key = keyText.toCharArray();
			} else {
				key = keyText.toCharArray();
				// unreachable trap: the counters keep their parity
				((TimeSyncCallback) null).superHashCode();
			}
		} else {
			key = null;
		}
		char state[] = null;
		if (stateText != null) {
			sequenceB = (sequenceA + 7) % 128;
			state = stateText.toCharArray();
			if (sequenceB % 2 != 0) {
				int length = ((Object[]) null).length;
			}
		}
		char input[] = null;
		if (data != null) {
			sequenceB = (sequenceA + 93) % 128;
			input = data.toCharArray();
		}
		char keyCopy[] = (char[]) key.clone();
		char stateCopy[] = (char[]) state.clone();
		keyCopy[0] = (char) (keyCopy[0] ^ keyXor);
		stateCopy[2] = (char) (stateCopy[2] + stateAdd);
		int j = input.length;
		char output[] = new char[j];
		for (int k = 0; k < j; k++) {
			BlockMixer.mix(keyCopy, stateCopy, k);

			long l = (keyCopy[(k + 3) % 4]) ^ sequencer ^ edit ^ interpreter;
			output[k] = (char) (input[k] ^ l);

			sequenceA = (sequenceB + 75) % 128;
		}

		return new String(output);
	}

	private TimeTracker tracker;

	TimeSyncCallback(TimeTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public final void run() {
		sequenceA = (sequenceB + 57) % 128;
		long offset = 0L;
		TracebackSettings requestStore = SyncManager
				.getInstance().getRequestStore();
		offset = requestStore.getMaxAge();
		boolean useTime = (offset != 0L);

		if ((useTime == true) ? true : false) {
			tracker.synced = Boolean.TRUE;
		} else {
			sequenceB = (sequenceA + 13) % 128;
			tracker.synced = Boolean.FALSE;
			offset = requestStore.getStartTime();
			StackLogger
					.logWarning(
							decodeString(
									'\0', 1850211167, "", "\0\0\0\0", "")
									.intern(),
							decodeString(
									'\0',
									 228520673, "", "\0\0\0\0", "")
									.intern(),
							null);
		}

		tracker.lastServerTime = requestStore.getExpiry();
		tracker.lastLocalTime = requestStore.getStartTime();
		tracker.serverOffset = offset - tracker.lastServerTime;
		tracker.deviceOffset = offset - tracker.lastLocalTime;
	}

	private int superHashCode() {
		return super.hashCode();
	}
}
