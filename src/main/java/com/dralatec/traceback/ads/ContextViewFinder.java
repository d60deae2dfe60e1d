/*
 * Tracker variant that takes the activity ViewFinder finds for a WebView as that WebView's
 * session.
 */
package com.dralatec.traceback.ads;

import android.webkit.WebView;

final class ContextViewFinder extends WebViewBridgeTracker {
	@Override
	final Object resolveSession(WebView webView) {
		return ViewFinder.findActivity(webView);
	}
}
