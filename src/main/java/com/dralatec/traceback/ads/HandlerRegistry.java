/*
 * Keeps three string-keyed maps of LifecycleTracker, CommandTracker and WebPage entries, each
 * keyed by keyOf applied to a JSON description. Every public method hands its work to
 * ThreadUtils.runOnMainThread instead of touching the maps in the caller's code path. register and
 * attach create the entry for a key or update the existing one, then add the supplied callback to
 * it. flush, detachAll and clearPages copy an entire map's values, empty that map, then detach or
 * release each copied entry. enqueue and enqueueDefault pass the registry to a
 * WebPageRegistrationTask, which reaches the pages map through pagesOf.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class HandlerRegistry {
	static int counterAlt;
	private Map<String, LifecycleTracker> handlers;
	private Map<String, CommandTracker> views;
	/**
	 * Package-visible so the registration task can reach it.
	 */
	Map<String, WebPage> pages;
	private static long salt;
	static int counter;

	static {
		// Fixed XOR value used by decodeLiteral for every string.
		salt = 2730427521303583969L;
		HandlerRegistry.counter = 1;
	}

	public HandlerRegistry() {
		super();
		this.handlers = new HashMap<String, LifecycleTracker>();
		this.views = new HashMap<String, CommandTracker>();
		this.pages = new HashMap<String, WebPage>();
	}

	/**
	 * Returns the registry's pages map, giving the runnables and WebPageRegistrationTask access to
	 * it.
	 */
	static Map pagesOf(HandlerRegistry registry) {
		int step = counter + 73;
		counterAlt = step % 128;
		Map<String, WebPage> map;
		if ((step % 2 != 0 ? 62 : 38) != 38) {
			map = registry.pages;
			try {
				((HandlerRegistry) null).superHashCode();
			} catch (Throwable e) {
				throw e;
			}
		} else {
			map = registry.pages;
		}
		int next = counter + 57;
		counterAlt = next % 128;
		int parity = next % 2;
		return map;
	}

	static Map viewsOf(HandlerRegistry registry) {
		int step = counter + 45;
		counterAlt = step % 128;
		Map<String, CommandTracker> map;
		if ((step % 2 != 0 ? 0 : 1) != 0) {
			map = registry.views;
		} else {
			map = registry.views;
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable e) {
				throw e;
			}
		}
		return map;
	}

	static Map handlersOf(HandlerRegistry registry) {
		int step = counterAlt + 37;
		counter = step % 128;
		Map<String, LifecycleTracker> map;
		if ((step % 2 == 0 ? 69 : 44) != 44) {
			map = registry.handlers;
			try {
				((HandlerRegistry) null).superHashCode();
			} catch (Throwable e) {
				throw e;
			}
		} else {
			map = registry.handlers;
		}
		int next = counterAlt + 115;
		counter = next % 128;
		int parity = next % 2;
		return map;
	}

	/**
	 * Builds the key from four optString lookups plus one fixed literal; optString yields an empty
	 * string for absent names, so descriptions that differ only in missing fields share a key.
	 */
	static String keyOf(JSONObject jSONObject) {
		String string = new StringBuilder().append(jSONObject.optString(HandlerRegistry.decodeLiteral("").intern())).append(HandlerRegistry.decodeLiteral("").intern()).append(jSONObject.optString(HandlerRegistry.decodeLiteral("").intern())).append(jSONObject.optString(HandlerRegistry.decodeLiteral("").intern())).append(jSONObject.optString(HandlerRegistry.decodeLiteral("").intern())).toString();
		int step = counterAlt + 79;
		counter = step % 128;
		if ((step % 2 == 0 ? 84 : 85) != 84) {
			return string;
		}
		try {
			int length = ((Object[]) null).length;
			return string;
		} catch (Throwable e) {
			throw e;
		}
	}

	public final void register(final JSONObject jSONObject, final WebViewCallbacks hookCallback, final ActivityLifecycleListener activityLifecycleListener) {
		ThreadUtils.runOnMainThread(new SafeRunnable(){

			@Override
			public final void safeRun() {
				// The key is computed when the runnable runs, not when register is called, so the
				// JSON's contents at that moment decide it.
				final String string = HandlerRegistry.keyOf(jSONObject);
				LifecycleTracker lifecycleTracker = (LifecycleTracker) HandlerRegistry.handlersOf(HandlerRegistry.this).get(string);
				// Repeated registrations with the same key reuse one tracker, so its handlers and
				// listeners accumulate across calls.
				if (lifecycleTracker == null) {
					lifecycleTracker = new LifecycleTracker(jSONObject);
					HandlerRegistry.handlersOf(HandlerRegistry.this).put(string, lifecycleTracker);
				} else {
					lifecycleTracker.update(jSONObject);
				}
				lifecycleTracker.addHandler(hookCallback);
				lifecycleTracker.attachListener(activityLifecycleListener);
			}

		});
		int step = counterAlt + 115;
		counter = step % 128;
		int parity = step % 2;
	}

	public final void flush() {
		ThreadUtils.runOnMainThread(new SafeRunnable(){

			@Override
			public final void safeRun() {
				// Copying the values first empties the map before any tracker is detached, and the
				// loop does not iterate over a map that detach code might change.
				final ArrayList<LifecycleTracker> arrayList = new ArrayList<LifecycleTracker>(HandlerRegistry.handlersOf(HandlerRegistry.this).values());
				HandlerRegistry.handlersOf(HandlerRegistry.this).clear();
				for (LifecycleTracker lifecycleTracker : arrayList) {
					lifecycleTracker.detach();
				}
			}

		});
		int step = counter + 35;
		counterAlt = step % 128;
		int parity = step % 2;
	}

	public final void attach(final JSONObject jSONObject, final WebViewEventListener scriptCommand) {
		ThreadUtils.runOnMainThread(new SafeRunnable(){

			@Override
			public final void safeRun() {
				final String string = HandlerRegistry.keyOf(jSONObject);
				CommandTracker commandTracker = (CommandTracker) HandlerRegistry.viewsOf(HandlerRegistry.this).get(string);
				if (commandTracker == null) {
					commandTracker = new CommandTracker(jSONObject);
					HandlerRegistry.viewsOf(HandlerRegistry.this).put(string, commandTracker);
				} else {
					commandTracker.update(jSONObject);
				}
				commandTracker.addCommand(scriptCommand);
			}

		});
		int step = counter + 7;
		counterAlt = step % 128;
		if ((step % 2 != 0 ? 1 : 0) != 1) {
			return;
		}
		try {
			int length = ((Object[]) null).length;
			return;
		} catch (Throwable e) {
			throw e;
		}
	}

	public final void detachAll() {
		ThreadUtils.runOnMainThread(new SafeRunnable(){

			@Override
			public final void safeRun() {
				final ArrayList<CommandTracker> arrayList = new ArrayList<CommandTracker>(HandlerRegistry.viewsOf(HandlerRegistry.this).values());
				HandlerRegistry.viewsOf(HandlerRegistry.this).clear();
				for (CommandTracker commandTracker : arrayList) {
					// Detaches each tracker with a null argument and removes it from the
					// ViewTracker singleton's listeners.
					commandTracker.detach(null);
					ViewTracker.getInstance().removeListener(commandTracker);
				}
			}

		});
		int step = counter + 5;
		counterAlt = step % 128;
		int parity = step % 2;
	}

	public final void enqueue(final JSONObject jSONObject, final ViewListener viewListener, final ClickPredicate clickPredicate) {
		// Unlike enqueueDefault, which passes null, this passes the caller's click predicate to
		// the task.
		ThreadUtils.runOnMainThread(new WebPageRegistrationTask(this, jSONObject, clickPredicate, viewListener));
		int step = counter + 23;
		counterAlt = step % 128;
		if ((step % 2 != 0 ? 0 : 1) != 1) {
			try {
				((HandlerRegistry) null).superHashCode();
				return;
			} catch (Throwable e) {
				throw e;
			}
		}
	}

	public final void clearPages() {
		ThreadUtils.runOnMainThread(new SafeRunnable(){

			@Override
			public final void safeRun() {
				final ArrayList<WebPage> arrayList = new ArrayList<WebPage>(HandlerRegistry.pagesOf(HandlerRegistry.this).values());
				HandlerRegistry.pagesOf(HandlerRegistry.this).clear();
				for (WebPage webPage : arrayList) {
					webPage.release();
				}
			}

		});
		int step = counterAlt + 53;
		counter = step % 128;
		int parity = step % 2;
	}

	public final void enqueueDefault(final JSONObject jSONObject, final ViewListener viewListener) {
		ThreadUtils.runOnMainThread(new WebPageRegistrationTask(this, jSONObject, null, viewListener));
		int step = counterAlt + 105;
		counter = step % 128;
		int parity = step % 2;
	}

	// XOR-decodes an obfuscated literal; the first char is the per-string seed
	static String decodeLiteral(String string) {
		// Null or empty input returns an empty string, which keeps the seed read from indexing an
		// empty array.
		if (string == null || string.isEmpty()) return "";
		Object chars = string;
		if ((string != null ? 0 : 1) == 0) {
			int step = counter + 33;
			counterAlt = step % 128;
			if (step % 2 != 0) {
				chars = string.toCharArray();
				try {
					int quotient = 78 / 0;
				} catch (Throwable e) {
					throw e;
				}
			} else {
				chars = string.toCharArray();
			}
		}
		char[] encoded = (char[]) chars;
		char seed = encoded[0];
		// The output is one character shorter than the input, because the first character is
		// consumed as the seed.
		char[] decoded = new char[encoded.length - 1];
		int step = counterAlt + 3;
		counter = step % 128;
		int parity = step % 2;
		for (int index = 1; (index < encoded.length ? 1 : 0) != 0; index++) {
			int loopStep = counterAlt + 117;
			counter = loopStep % 128;
			int loopParity = loopStep % 2;
			// Index times seed is an int, XOR with the long salt promotes the value to long, and
			// the char cast keeps only its low 16 bits.
			decoded[index - 1] = (char) (int) (encoded[index] ^ index * seed ^ salt);
		}
		return new String(decoded);
	}

	/**
	 * Object's identity-based hash code for this registry.
	 */
	private int superHashCode() {
		return super.hashCode();
	}

}
