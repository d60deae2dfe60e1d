package com.dralatec.traceback.ads;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

final class PageEventSink implements KeevaStore.JsonResultListener {
	private WebPage webPage;

	PageEventSink(WebPage webPage) {
		this.webPage = webPage;
	}

	@Override
	public final void onSuccess(JSONObject jSONObject, Object o, Object o2) {
		this.webPage.onPageStarted(jSONObject, (View)o, (Activity)o2);
	}

	@Override
	public final void onSuccess(JSONObject jSONObject, Object o, Object o2, Object o3) {
		this.webPage.onPageStartedWithData(jSONObject, (View)o, o2, (Activity)o3);
	}

	@Override
	public final void onFailure(JSONObject jSONObject, Object o, Object o2) {
		this.webPage.onPageFinished(jSONObject, (View)o, (Activity)o2);
	}

	@Override
	public final void onFailure(JSONObject jSONObject, Object o, Object o2, Object o3) {
		this.webPage.onPageFinishedWithData(jSONObject, (View)o, o2, (Activity)o3);
	}

	@Override
	public final void onCancel(JSONObject jSONObject, Object o, Object o2) {
		this.webPage.onPageError(jSONObject, (View)o, (Activity)o2);
	}

	@Override
	public final void onCancel(JSONObject jSONObject, Object o, Object o2, Object o3) {
		this.webPage.onPageErrorWithData(jSONObject, (View)o, o2, (Activity)o3);
	}

	@Override
	public final void onStart(JSONObject jSONObject, Object o, Object o2) {
		this.webPage.onPageLoad(jSONObject, (View)o, (Activity)o2);
	}

	@Override
	public final void onComplete(JSONObject jSONObject, Object o, Object o2) {
		this.webPage.onPageCommit(jSONObject, (View)o, (Activity)o2);
	}
}
