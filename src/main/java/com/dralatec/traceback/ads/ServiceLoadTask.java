/*
 * Settles what happens to one service for a named ad entry. It builds the service's JSON record
 * and caches it under the service id with a temporary key, then branches on the version and the
 * owner's rules. A matching version or a blocked name reports READY on the main thread. A loadable
 * service is flushed on the connector handler and added to the cached ads. Anything else is marked
 * REJECTED and reported. The temporary key is removed at the end, and an exception instead sets
 * ERROR for the name.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

final class ServiceLoadTask extends SafeRunnable {
	private static int charOffset = 2;

	final AdsManager owner;
	final TracebackService service;
	final String name;

	/**
	 * detail is used only as the prefix of the rejection report.
	 */
	private String detail;

	ServiceLoadTask(AdsManager owner, TracebackService service, String name, String detail) {
		this.owner = owner;
		this.service = service;
		this.name = name;
		this.detail = detail;
	}

	@Override
	public final void safeRun() throws Exception {
		JSONObject jsonCache = AdsManager.buildAdJson(service);
		// The record is cached before branching so the handler posted below can find it again by
		// service id.
		jsonCache.put(decodeString(true, 2, 2, 112, "").intern(), true);
		AdsManager.getAdJsonCache(owner).put(service.getId(), jsonCache);

		String version = service.getVersion();

		// The constant is the receiver of equals, so a null version does not throw and falls
		// through to the later checks.
		if (decodeString(false, 7, 8,73, "").intern().equals(version)) {
			Logger.warnFlagged(decodeString(false, 7, 16, 104, "").intern(),
					service.getUrl() + decodeString(true,  17, 22, 97, "").intern());
			// Session tracker updates are posted to the main thread with runOnMainThread rather
			// than made on this thread.
			ThreadUtils.runOnMainThread(new SessionPhaseTask(AdsManager.getSessionTracker(owner), name, AdStatusType.EntryPhase.READY));
		} else if (AdsManager.isBlocked(owner, name)) {
			Logger.warnFlagged(decodeString(false, 7, 16, 104, "").intern(),
					service.getUrl() + decodeString(false, 30, 39, 97, "").intern());
			ThreadUtils.runOnMainThread(new SessionPhaseTask(AdsManager.getSessionTracker(owner), name, AdStatusType.EntryPhase.READY));
			// Blocked names get READY like the branch above, plus an extra key set true in the
			// cached record.
			jsonCache.put(decodeString(true, 2, 3, 106, "").intern(), true);
		} else if (AdsManager.canLoad(service, version)) {
			// The posted work runs later on the connector handler's thread, while this method goes
			// straight on to add the service to the cached ads.
			AdsManager.getAgent(owner).getConnectorHandler().post(new SafeRunnable() {
				private static char[] table = {};

				@Override
				public final void safeRun() {
					// flush runs before the entry phase is set to CANCELLED, so a throwing flush
					// skips that update and goes to onThrowableCaught below.
					service.flush();
					ThreadUtils.runOnMainThread(new SessionPhaseTask(AdsManager.getSessionTracker(owner), name, AdStatusType.EntryPhase.CANCELLED));
					Logger.warnFlagged(
							decodeString(true, "", new int[] {}).intern(),
							service.getUrl() + decodeString(false, "", new int[] {}).intern());
				}

				@Override
				public final void onThrowableCaught(Throwable throwable) {
					try {
						((JSONObject) AdsManager.getAdJsonCache(owner).get(service.getId())).put( decodeString( false, "", new int[]{} ).intern(), false);
					} catch ( JSONException e ) {
						Logger.errorIfEnabled( decodeString( true, "", new int[]{} ).intern(), decodeString( false, "", new int[]{} ).intern(), e );
					}
					ThreadUtils.runOnMainThread(new SessionStatusTask(AdsManager.getSessionTracker(owner), name, AdStatusType.AdStatusValue.FAILED));
					StackLogger.report(decodeString( true, "", new int[]{} ).intern(),
							decodeString( true, "", new int[]{} ).intern() + service.getUrl() + decodeString( true, "", new int[]{} ).intern(), throwable,  true,  true,  true);
					Logger.errorMessage(decodeString( false, "", new int[]{} ).intern(),
							decodeString( false, "", new int[]{} ).intern() + service.getUrl() + decodeString( false, "", new int[]{} ).intern());
				}

				// Decodes an obfuscated string constant from the char table using per-char flag bytes.
				private static String decodeString(boolean reverse, String s, int[] params) {
					if (params.length < 4) return "";
					byte[] flags;
					try {
						flags = s != null ? s.getBytes("") : null;
					} catch (UnsupportedEncodingException e) {
						throw new IllegalStateException(e);
					}
					// params holds offset, length, shift and rotate in that order, which is why
					// fewer than four entries returns early.
					int offset = params[0];
					int length = params[1];
					int shift = params[2];
					int rotate = params[3];
					char[] chars = new char[length];
					System.arraycopy(table, offset, chars, 0, length);
					char[] decoded;
					if (flags != null) {
						decoded = new char[length];
						char previous = '\0';
						for (int i = 0; i < length; i++) {
							if (flags[i] == 1) {
								// Each output char is twice the stored char, plus one when its
								// flag byte is 1, minus the previous output char. For example,
								// stored 50 with flag 1 after a previous output of 40 gives 100 +
								// 1 - 40 = 61.
								decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
							} else {
								decoded[i] = (char) ((chars[i] << 1) - previous);
							}
							previous = decoded[i];
						}
					} else {
						decoded = chars;
					}
					if (rotate > 0) {
						char[] copy = new char[length];
						System.arraycopy(decoded, 0, copy, 0, length);
						int split = length - rotate;
						System.arraycopy(copy, 0, decoded, split, rotate);
						System.arraycopy(copy, rotate, decoded, 0, split);
					}
					char[] result;
					if (reverse) {
						result = new char[length];
						for (int i = 0; i < length; i++) {
							result[i] = decoded[length - i - 1];
						}
					} else {
						result = decoded;
					}
					// The shift is subtracted from every char only after rotation and reversal.
					if (shift > 0) {
						for (int i = 0; i < length; i++) {
							result[i] -= params[2];
						}
					}
					return new String(result);
				}
			});

			// The service joins the cached ads list right away, before the posted flush has run.
			AdsManager.getCachedAds(owner).add(service);
		} else {
			// Services that are neither matched, blocked nor loadable are marked false under their
			// own key and set to REJECTED. A report with no throwable is sent, headed by detail.
			jsonCache.put(decodeString(true, 2, 3, 118, "").intern(), false);

			ThreadUtils.runOnMainThread(new SessionStatusTask(AdsManager.getSessionTracker(owner), name, AdStatusType.AdStatusValue.REJECTED));

			StackLogger.report(decodeString(false, 7, 16, 104, "").intern(),
					detail + decodeString(false, 4, 19, 97, "").intern(), null, true, true, true);
		}

		// Removing the temporary key runs after any of the four branches, but not when an
		// exception reaches onThrowableCaught, so the key then stays in the cached record.
		jsonCache.remove(decodeString(true, 2, 2, 112, "").intern());
	}

	@Override
	public final void onThrowableCaught(Throwable throwable) {
		ThreadUtils.runOnMainThread(new SessionStatusTask(AdsManager.getSessionTracker(owner), name, AdStatusType.AdStatusValue.ERROR));
		StackLogger.report(decodeString(false, 7, 16, 104, "").intern(),
				decodeString(true, 28, 29, 101, "").intern() + name,throwable, true,  true, true);
	}

	// Decodes an obfuscated string constant: shifts each char, rotates, then optionally reverses.
	private static String decodeString(boolean reverse, int rotate, int length, int add, String s) {
		if (s == null || s.length() < length) return "";
		char[] source = s != null ? s.toCharArray() : null;
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (source[i] + add);
			chars[i] -= charOffset;
		}
		if (rotate > 0) {
			char[] copy = new char[length];
			System.arraycopy(chars, 0, copy, 0, length);
			int split = length - rotate;
			System.arraycopy(copy, 0, chars, split, rotate);
			System.arraycopy(copy, rotate, chars, 0, split);
		}
		char[] result;
		if (reverse) {
			result = new char[length];
			for (int i = 0; i < length; i++) {
				result[i] = chars[length - i - 1];
			}
		} else {
			result = chars;
		}
		return new String(result);
	}
}
