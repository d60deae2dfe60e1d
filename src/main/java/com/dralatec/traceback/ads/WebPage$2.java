package com.dralatec.traceback.ads;

import android.view.View;

import java.util.Collections;

/**
 * Hooks the picked views of each window that is shown, such as a dialog's, once it is attached.
 */
final class WebPage$2 implements ViewVisibilityListener {
	final WebPage page;

	WebPage$2(WebPage page) {
		this.page = page;
	}

	@Override
	public final void onViewAttached(View view) {
		ThreadUtils.getMainHandler().post(new WebPage$2$3(this, Collections.singletonList(view)));
	}

	@Override
	public final void onViewDetached(View view) {
	}
}
