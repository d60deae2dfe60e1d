/*
 * Carries everything needed to load one ad adapter under a name fixed at construction. When run
 * through SafeRunnable, it builds a WebView connector for that name and passes it to
 * AdsManager.loadAdapter with the boolean argument true, whereas AdapterReload passes false.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

final class AdapterLoadTask extends SafeRunnable {
	private AdsManager owner;
	private Context context;
	private String name;
	private ScriptFunctionHost settings;
	private String key;
	private String value;
	private AdapterSpec callback;

	AdapterLoadTask(AdsManager owner, Context context, String name, ScriptFunctionHost settings, String key, String value, AdapterSpec callback) {
		this.owner = owner;
		this.context = context;
		this.name = name;
		this.settings = settings;
		this.key = key;
		this.value = value;
		this.callback = callback;
	}

	@Override
	public final void safeRun() {
		// The connector is built first because loadAdapter takes it as an argument, and the same
		// settings object goes to both calls.
		WebViewAdConnector connector = AdsManager.buildConnector(owner, context, name, settings);
		AdsManager.loadAdapter(owner, context, key, value, callback, connector, true, settings);
	}
}
