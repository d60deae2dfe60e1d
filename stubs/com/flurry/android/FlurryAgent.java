// Stand-in for the Flurry SDK, which the host app would carry: only what Traceback names or calls.
package com.flurry.android;

public final class FlurryAgent {
    private static final String RELEASE_VERSION = "0.0.0";

    /**
     * This stub always gives "0.0.0", while real Flurry returns its SDK version.
     */
    public static String getReleaseVersion() {
        return RELEASE_VERSION;
    }
}
