package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class WindowViewsAttachTask extends SafeRunnable {
	private WindowViewListener parent;
	private List dialogViews;

	WindowViewsAttachTask(WindowViewListener listener, List list) {
		this.parent = listener;
		this.dialogViews = list;
	}

	@Override
	public final void safeRun() {
		WebPage.attachViews(this.parent.page, this.dialogViews);
	}
}
