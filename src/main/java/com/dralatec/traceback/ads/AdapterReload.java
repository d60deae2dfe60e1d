/*
 * Loads an adapter whose name arrives through handle, as a TitleSource, rather than through the
 * constructor. It calls AdsManager.loadAdapter with the stored key, value and callback and the
 * boolean argument false.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

final class AdapterReload implements TitleSource {
	private AdsManager owner;
	private Context context;
	private ScriptFunctionHost settings;
	private String key;
	private String value;
	private AdapterSpec callback;

	AdapterReload(AdsManager owner, Context context, ScriptFunctionHost settings, String key, String value, AdapterSpec callback) {
		this.owner = owner;
		this.context = context;
		this.settings = settings;
		this.key = key;
		this.value = value;
		this.callback = callback;
	}

	@Override
	public final void handle(String name) {
		WebViewAdConnector connector = AdsManager.buildConnector(owner, context, name, settings);
		AdsManager.loadAdapter(owner, context, key, value, callback, connector, false, settings);
	}
}
