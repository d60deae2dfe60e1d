package com.dralatec.traceback.ads;

import android.webkit.WebView;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

import org.json.JSONObject;

/**
 * Attaches the target's WebViews and sends the event with the first of them, once posted to the
 * main thread.
 */
final class WebViewAttachTask extends SafeRunnable {
	private BaseWebViewHandler handler;
	private Object target;
	private List<WebView> webViews;
	private JSONObject json;

	WebViewAttachTask(BaseWebViewHandler handler, Object target, List<WebView> webViews, JSONObject json) {
		this.handler = handler;
		this.target = target;
		this.webViews = webViews;
		this.json = json;
	}

	@Override
	public final void safeRun() {
		BaseWebViewHandler.attachWebViewsFor(handler, target, webViews);
		handler.onSuccess(json, webViews.get(0), target);
	}
}
