// Stand-in for the Flurry SDK, which the host app would carry: only what Traceback names or calls.
package com.flurry.android;

public class FlurryInstallReceiver {
}
