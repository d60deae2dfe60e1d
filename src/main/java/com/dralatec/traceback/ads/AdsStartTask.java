/*
 * Starts the ads manager as a SafeRunnable. It copies SyncManager's current rules into the owner,
 * then calls AdsManager.startWith with the registry's names. That call runs at once, or is queued
 * on SyncManager when a sync is pending. It then schedules an AdsStartedTask.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

final class AdsStartTask extends SafeRunnable {
	/**
	 * These fields are package-visible because AdsStartedTask reaches the owner through its parent
	 * reference.
	 */
	final AdsManager owner;
	final Context context;
	final Runnable runnable;

	AdsStartTask(AdsManager owner, Context context, Runnable runnable) {
		this.owner = owner;
		this.context = context;
		this.runnable = runnable;
	}

	@Override
	public final void safeRun() {
		AdsManager.setRules(owner, SyncManager.getInstance().getRules());
		// Both branches call startWith with the same arguments; only when it runs differs.
		if (AdsManager.isSyncPending(owner)) {
			SyncManager.getInstance().enqueue(new ConditionTask() {
				@Override
				public final void run() {
					AdsManager.startWith(owner, context, ThreatRegistry.listNames(), runnable);
				}
			});
		} else {
			AdsManager.startWith(owner, context, ThreatRegistry.listNames(), runnable);
		}

		SyncManager.getInstance().schedule(new AdsStartedTask(this));
	}
}
