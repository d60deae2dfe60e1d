// Stand-in for the Fyber SDK, which the host app would carry: only what Traceback names or calls.
package com.fyber.ads.videos.mediation;

public enum TPNVideoValidationResult {
    Error, NetworkError, AdapterNotIntegrated, NoVideoAvailable, DiskError, Success, Timeout
}
