// Stand-in for the HyprMX SDK, which the host app would carry: only what Traceback names or calls.
package com.hyprmx.android.sdk.api.data;

import java.util.List;

public class WebTrafficObject {
    public List<WebTrafficURL> urls;

    public static class WebTrafficURL {
    }
}
