// Stand-in for the ironSource SDK, which the host app would carry: only what Traceback names or calls.
package com.ironsource.sdk.controller;

import android.content.Context;
import android.webkit.WebView;

public class IronSourceWebView extends WebView {
    private VideoEventsListener videoEventsListener;

    public IronSourceWebView(Context context) {
        super(context);
    }

    public void setVideoEventsListener(VideoEventsListener listener) {
        this.videoEventsListener = listener;
    }
}
