/*
 * Tracks ad sessions by key and delivers a JSON report of them to a report listener. Status
 * callbacks run on the main thread. If every entry is finished, the report is built at once;
 * otherwise a delayed check is scheduled that reports with the timeout flag. Once the reported
 * flag is set, report does nothing. The map, handler, listener and flag are package-visible so
 * this package's task classes can read or reset them.
 */
package com.dralatec.traceback.ads;

import android.os.Handler;
import android.os.Looper;

import com.dralatec.traceback.ConnectorStatusListener;
import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionTracker implements ConnectorStatusListener {

	/**
	 * An interface used to receive reports.
	 */
	public interface ReportListener {
		/**
		 * Triggered when a report has been built.
		 * @param report the report data.
		 */
		void onReport(JSONObject report);
	}

	private ReportListener reportListener;
	ConnectorStatusListener listener;
	Map<String, AdStatusType> sessions;
	Handler handler;
	boolean reported;

	/**
	 * Constructor
	 * @param c the report listener.
	 */
	public SessionTracker(ReportListener c) {
		reportListener = c;
		sessions = new HashMap<String, AdStatusType>();
		handler = new Handler(Looper.getMainLooper());
		reported = false;
	}

	/**
	 * Assigns the listener that is notified of received statuses.
	 * @param c the listener.
	 */
	public final void setListener(ConnectorStatusListener c) {
		listener = c;
	}

	@Override
	public final void onStatusReceived(final String action, final String type, final String id) {
		ThreadUtils.runOnMainThread(new SafeRunnable() {
			@Override
			public void safeRun() {
				if (handler != null) {
					// Removes every callback pending on this handler, so only the newest timeout
					// check can fire.
					handler.removeCallbacksAndMessages(null);
				}
				boolean any = false;
				// Iterates over a copy of the values. An empty map counts as all finished and
				// reports immediately.
				for (AdStatusType entry : new ArrayList<AdStatusType>(sessions.values())) {
					if (!entry.isFinished()) {
						any = true;
						break;
					}
				}
				if (!any) {
					report(false);
				} else if (handler != null) {
					// The delay comes from the SyncManager timeout. The callback reports with the
					// timeout flag only if nothing has reported in the meantime.
					handler.postDelayed(new SafeRunnable() {
						@Override
						public void safeRun() {
							if (!reported) {
								report(true);
							}
						}
					}, SyncManager.getInstance().getTimeout());
				}
				if (listener != null) {
					listener.onStatusReceived(action, type, id);
				}
			}
		});
	}

	final void addEntry(final String key) {
		sessions.put(key, new AdStatusType(key, this));
	}

	final String getSessionId(final String key) {
		// Throws NullPointerException if the key was never added through addEntry.
		return sessions.get(key).getId();
	}

	void report(boolean timeout) {
		if (!reported) {
			if (reportListener != null) {
				reportListener.onReport(buildReport(timeout));
			}
			// The flag is set even when there is no listener, so later calls never build a report.
			reported = true;
		}
	}

	private JSONObject buildReport(boolean timeout) {
		JSONObject data = new JSONObject();
		// Any exception is swallowed, so the returned object holds only what was put before the
		// failure.
		try {
			JSONObject loaded = new JSONObject();
			for (AdStatusType entry : new ArrayList<AdStatusType>(sessions.values())) {
				loaded.put(entry.getKey(), buildEntryJson(entry));
			}
			data.put(decodeString("").intern(), loaded);
			if (timeout) {
				data.put(decodeString("").intern(), true);
			}
		} catch (Exception e) { /*no-op*/ }
		return data;
	}

	private static JSONObject buildEntryJson(AdStatusType entry) {
		JSONObject data = new JSONObject();
		try {
			data.put(HookType.decodeString25, entry.getValue());
			if (entry.isPersistent()) {
				data.put(decodeString("").intern(), true);
			}
			if (entry.getPhase() != AdStatusType.EntryPhase.INITIAL) {
				data.put(decodeString("").intern(), entry.getData());
			}
			if (entry.getStatus() != AdStatusType.AdStatusValue.NONE) {
				data.put(decodeString("").intern(), entry.getCount());
				// The type is added for loaded or shown entries, and the name only for shown ones.
				if (entry.getStatus() == AdStatusType.AdStatusValue.LOADED ||
					entry.getStatus() == AdStatusType.AdStatusValue.SHOWN) {
					data.put(HookType.decodeString26, entry.getType());

					if (entry.getStatus() == AdStatusType.AdStatusValue.SHOWN) {
						data.put(decodeString("").intern(), entry.getName());
					}
				}
			}
			// This is the time from creation to start: created 1000 and start 1500 gives 500.
			// Persistent entries omit it.
			if (entry.getStart() > 0 && !entry.isPersistent()) {
				data.put(decodeString("").intern(), entry.getStart() - entry.getCreated());
			}
			// The duration is end minus start: start 1500 and end 4000 gives 2500.
			if (entry.getEnd() > 0) {
				data.put(decodeString("").intern(), entry.getEnd() - entry.getStart());
			}
		} catch (JSONException e) { /*no-op*/ }
		return data;
	}

	private static long seed = -578839978764855853L;

	// String Obfuscation.
	private static String decodeString(String str) {
		if (str == null || str.isEmpty()) return "";
		char[] chars = str.toCharArray();
		char key = chars[0];
		char[] out = new char[chars.length - 1];
		// The first char is the key. Each later char at index i is XORed with i times the key,
		// then with the low 16 bits of seed.
		for (int i = 1; i < chars.length; i++) {
			out[i - 1] = (char)((chars[i] ^ (i * key)) ^ seed);
		}
		return new String(out);
	}
}
