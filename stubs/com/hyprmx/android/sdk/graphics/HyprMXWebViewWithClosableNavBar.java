// Stand-in for the HyprMX SDK, which the host app would carry: only what Traceback names or calls.
package com.hyprmx.android.sdk.graphics;

public class HyprMXWebViewWithClosableNavBar {
}
