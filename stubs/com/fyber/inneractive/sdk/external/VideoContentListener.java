// Stand-in for the Fyber Marketplace (Inneractive) SDK, which the host app would carry: only what Traceback names or calls.
package com.fyber.inneractive.sdk.external;

public interface VideoContentListener {
    void onProgress(int duration, int position);

    void onCompleted();

    void onPlayerError();
}
