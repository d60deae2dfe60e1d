package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

final class WebPageRegistrationTask extends SafeRunnable {
	private HandlerRegistry registry;
	private JSONObject config;
	private ClickPredicate clickPredicate;
	private ViewListener viewListener;

	WebPageRegistrationTask(HandlerRegistry registry, JSONObject config, ClickPredicate clickPredicate, ViewListener viewListener) {
		this.registry = registry;
		this.config = config;
		this.clickPredicate = clickPredicate;
		this.viewListener = viewListener;
	}

	@Override
	public final void safeRun() {
		String key = HandlerRegistry.keyOf(this.config);
		WebPage webPage = (WebPage) HandlerRegistry.pagesOf(this.registry).get(key);
		if (webPage == null) {
			webPage = new WebPage(this.config, this.clickPredicate);
			HandlerRegistry.pagesOf(this.registry).put(key, webPage);
		} else {
			webPage.update(this.config, this.clickPredicate);
		}
		webPage.addListener(this.viewListener);
	}
}
