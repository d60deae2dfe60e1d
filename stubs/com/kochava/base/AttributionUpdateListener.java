// Stand-in for the Kochava SDK, which the host app would carry: only what Traceback calls.
package com.kochava.base;

public interface AttributionUpdateListener {
    void onAttributionUpdated(String attribution);
}
