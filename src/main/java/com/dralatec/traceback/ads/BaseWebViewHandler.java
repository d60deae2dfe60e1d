/*
 * Binds the WebViews found under a target object of type T to a WebViewBridgeTracker and reports
 * the outcome through the JsonEventAdapter superclass. dispatch is the entry point, and refresh
 * re-runs it with an empty JSON object. Options decides whether each target gets its own tracker
 * (held in a weak map) or all targets share one. It also decides whether WebViews are collected at
 * all, whether a layout listener re-triggers the work, and whether attaching is posted to the main
 * handler. Subclasses supply the tracker, the WebView collection, the result listener and the
 * container view.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public abstract class BaseWebViewHandler<T> extends JsonEventAdapter {
	/**
	 * Shared tracker used when trackInline is off; it is created lazily by the first dispatch, so
	 * it is null until then.
	 */
	private WebViewBridgeTracker defaultTracker;
	/**
	 * Weak keys let a target drop out of the map once nothing else references it, taking its
	 * tracker with it.
	 */
	private Map<T, WebViewBridgeTracker> trackersByView;
	Options options;

	public BaseWebViewHandler() {
		this.trackersByView = new WeakHashMap<T, WebViewBridgeTracker>();
		// Default Options leaves every flag false, so until setOptions is called dispatch uses the
		// shared tracker and reports success without collecting WebViews.
		this.setOptions(new Options());
	}

	/**
	 * Static bridge into the private two-argument attachWebViews for other classes in this
	 * package.
	 */
	static void attachWebViewsFor(BaseWebViewHandler handler, Object target, List webViews) {
		handler.attachWebViews(target, webViews);
	}

	@Override
	public final void onSuccess(JSONObject data, Object webView, Object view) {
		// Narrows the untyped arguments before passing them on; a webView that is not a WebView
		// fails here with ClassCastException.
		super.onSuccess(data, (WebView) webView, (T) view);
	}

	final void setOptions(Options options) {
		this.options = options;
	}

	@Override
	protected final String serializeValue(Object event) {
		// Chooses the tracker the same way dispatch does and asks it for the URL it currently
		// holds for the event.
		return (this.options.trackInline ? this.trackersByView.get(event) : this.defaultTracker).currentUrlFor(event);
	}

	final void dispatch(JSONObject jSONObject, T t, String string) {
		WebViewBridgeTracker webViewBridgeTracker;
		// Async only takes effect when a non-empty selector is also set.
		boolean bl = this.options.async && !TextUtils.isEmpty(this.options.selector);
		WebViewBridgeTracker webViewBridgeTracker2 = this.options.trackInline ? this.trackersByView.get(t) : this.defaultTracker;
		// First dispatch for this target (or for the shared slot) creates the tracker; the
		// delegate listener is set only at creation, not on later calls.
		if (webViewBridgeTracker2 == null) {
			webViewBridgeTracker2 = this.createTracker();
			if (this.options.trackInline) {
				this.trackersByView.put(t, webViewBridgeTracker2);
			} else {
				this.defaultTracker = webViewBridgeTracker2;
			}
			webViewBridgeTracker2.setDelegate((KeevaStore.JsonResultListener) this.createListener());
		}
		(webViewBridgeTracker = webViewBridgeTracker2).detachAll();
		webViewBridgeTracker.configure(this.options.selector, this.options.ids, bl, this.options.reload, this.options.keepAlive);
		webViewBridgeTracker.setCurrentUrl(string);
		// Without attachAll no WebViews are collected, and success is reported with a null
		// WebView.
		if (!this.options.attachAll) {
			super.onSuccess(jSONObject, null, t);
			return;
		}
		List<WebView> arrayList = new ArrayList<WebView>();
		this.collectWebViews(t, arrayList);
		// When nothing was found, or waitForLayout is set, a layout listener on the container lets
		// a later relayout redo the work; an empty list still reports success right away with a
		// null WebView.
		if (arrayList.size() == 0 || this.options.waitForLayout) {
			View view = this.findContainer(t);
			if (view != null) {
				view.addOnLayoutChangeListener(new WebViewRelayoutListener(this, t));
			}
			if (arrayList.size() == 0) {
				super.onSuccess(jSONObject, null, t);
				return;
			}
		}
		// Without trackLayout, attaching and reporting happen in this call with the first
		// collected WebView; otherwise both go to the main handler in a task that carries the list
		// and the JSON.
		if (!this.options.trackLayout) {
			this.attachWebViews(t, arrayList);
			super.onSuccess(jSONObject, arrayList.get(0), t);
			return;
		}
		ThreadUtils.getMainHandler().post(new WebViewAttachTask(this, t, arrayList, jSONObject));
	}

	void attachWebViews(T t) {
		WebViewBridgeTracker webViewBridgeTracker = this.options.trackInline ? this.trackersByView.get(t) : this.defaultTracker;
		// Starts with an empty JSON object and whichever WebView the target's tracker currently
		// holds.
		this.onStart(new JSONObject(), webViewBridgeTracker.getWebView(), t);
	}

	private void attachWebViews(T t, List<WebView> list) {
		WebViewBridgeTracker webViewBridgeTracker = this.options.trackInline ? this.trackersByView.get(t) : this.defaultTracker;
		webViewBridgeTracker.attachAll(list);
		if (this.options.cacheEnabled) {
			WebViewBridgeTracker webViewBridgeTracker2 = this.options.trackInline ? this.trackersByView.get(t) : this.defaultTracker;
			// With caching on, the URL set in dispatch is overwritten by the first WebView's hash
			// code in hex; for example, a hashCode of 255 gives "ff".
			webViewBridgeTracker2.setCurrentUrl(Integer.toHexString(list.get(0).hashCode()));
		}
	}

	void refresh(T t, String string) {
		this.dispatch(new JSONObject(), t, string);
	}

	abstract WebViewBridgeTracker createTracker();

	abstract void collectWebViews(T target, List<WebView> webViews);

	abstract KeevaStore.JsonResultListener<WebView, T> createListener();

	abstract View findContainer(T target);

	/**
	 * Mutable settings for dispatch; each setter returns this so calls can be chained.
	 */
	public class Options {
		private String selector;
		private List<String> ids;
		private boolean async;
		boolean waitForLayout;
		private boolean reload;
		private boolean cacheEnabled;
		private boolean attachAll;
		private boolean trackInline;
		private boolean trackLayout;
		private boolean keepAlive;
		private BaseWebViewHandler owner;

		public Options(BaseWebViewHandler baseWebViewHandler) {
			this.owner = baseWebViewHandler;
		}

		public final BaseWebViewHandler<T>.Options setSelector(String string) {
			this.selector = string;
			return this;
		}

		public final BaseWebViewHandler<T>.Options setIds(List<String> list) {
			this.ids = list;
			return this;
		}

		public final BaseWebViewHandler<T>.Options setCacheEnabled(boolean bl) {
			this.cacheEnabled = bl;
			return this;
		}

		public final BaseWebViewHandler<T>.Options setReload(boolean bl) {
			this.reload = bl;
			return this;
		}

		public final BaseWebViewHandler<T>.Options setAsync(boolean bl) {
			this.async = bl;
			return this;
		}

		public final BaseWebViewHandler<T>.Options setWaitForLayout(boolean bl) {
			this.waitForLayout = bl;
			return this;
		}

		public final BaseWebViewHandler<T>.Options setAttachAll(boolean bl) {
			this.attachAll = bl;
			return this;
		}

		public final BaseWebViewHandler<T>.Options setKeepAlive(boolean bl) {
			this.keepAlive = bl;
			return this;
		}

		public final BaseWebViewHandler<T>.Options setTrackInline(boolean bl) {
			this.trackInline = bl;
			return this;
		}

		public final BaseWebViewHandler<T>.Options setTrackLayout(boolean bl) {
			this.trackLayout = bl;
			return this;
		}

		public Options() {}
	}

}
