package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class WebPage$2$3 extends SafeRunnable {
	private WebPage$2 parent;
	private List val$dialogViews;

	WebPage$2$3(WebPage$2 webPage$2, List list) {
		this.parent = webPage$2;
		this.val$dialogViews = list;
	}

	@Override
	public final void safeRun() {
		WebPage.attachViews(this.parent.page, this.val$dialogViews);
	}
}
