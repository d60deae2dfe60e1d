package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class WindowViewsAttachTask extends SafeRunnable {
	private WindowViewListener parent;
	private List val$dialogViews;

	WindowViewsAttachTask(WindowViewListener webPage$2, List list) {
		this.parent = webPage$2;
		this.val$dialogViews = list;
	}

	@Override
	public final void safeRun() {
		WebPage.attachViews(this.parent.page, this.val$dialogViews);
	}
}
