package com.dralatec.traceback.ads;

import android.view.View;

/**
 * Looks for the target's WebViews again once its container has been laid out.
 */
final class WebViewRelayoutListener implements View.OnLayoutChangeListener {
	private BaseWebViewHandler handler;
	private Object target;

	WebViewRelayoutListener(BaseWebViewHandler handler, Object target) {
		this.handler = handler;
		this.target = target;
	}

	@Override
	public final void onLayoutChange(View view, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		view.removeOnLayoutChangeListener(this);
		handler.refresh(target, null);
	}
}
