// Stand-in for the Fyber Marketplace (Inneractive) SDK, which the host app would carry: only what Traceback names or calls.
package com.fyber.inneractive.sdk.activities;

import android.view.ViewGroup;

public class InneractiveFullscreenAdActivity {
    private ViewGroup layout;

    public ViewGroup getLayout() {
        return layout;
    }
}
