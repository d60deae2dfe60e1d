// Stand-in for the Fyber Marketplace (Inneractive) SDK, which the host app would carry: only what Traceback names or calls.
package com.fyber.inneractive.sdk.activities;

public class InneractiveInternalBrowserActivity {
    public interface InternalBrowserListener {
        void onApplicationInBackground();

        void onInternalBrowserDismissed();
    }
}
