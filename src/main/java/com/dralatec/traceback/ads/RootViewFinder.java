/*
 * Tracker variant that takes the topmost View above a WebView as its session, climbing parents
 * until one is not a View.
 */
package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

final class RootViewFinder extends WebViewBridgeTracker {
	@Override
	final Object resolveSession(WebView webView) {
		View view = webView;
		while (view.getParent() instanceof View) {
			view = (View)view.getParent();
		}
		return view;
	}
}
