package com.dralatec.traceback.ads;

import android.view.View;

import java.util.Collections;

/**
 * Hooks the picked views of each window that is shown, such as a dialog's, once it is attached.
 */
final class WindowViewListener implements ViewVisibilityListener {
	final WebPage page;

	WindowViewListener(WebPage page) {
		this.page = page;
	}

	@Override
	public final void onViewAttached(View view) {
		ThreadUtils.getMainHandler().post(new WindowViewsAttachTask(this, Collections.singletonList(view)));
	}

	@Override
	public final void onViewDetached(View view) {
	}
}
