// Stand-in for the Fyber SDK, which the host app would carry: only what Traceback names or calls.
package com.fyber.ads.videos.mediation;

public enum TPNVideoEvent {
    Closed, Started, Aborted, NoVideo, Timeout, AdapterNotIntegrated, Finished
}
