package com.dralatec.traceback.ads;

import android.view.View;

import java.util.Collections;

final class ScriptClickPredicate implements ClickPredicate {

	private ViewCache owner;

	private ViewQuery handler;

	ScriptClickPredicate(ViewCache viewCache, ViewQuery viewQuery) {
		owner = viewCache;
		handler = viewQuery;
	}

	@Override
	public final boolean matches(View view) {
		return handler.evaluate(ViewCache.getQueryContext(owner), owner, Collections.singletonList(view)).asBoolean();
	}
}
