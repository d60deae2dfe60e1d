// Stand-in for the Fyber SDK, which the host app would carry: only what Traceback names or calls.
package com.fyber.requesters;

public enum RequestError {
    MISMATCH_CALLBACK_TYPE, UNABLE_TO_REQUEST_ADS, SECURITY_TOKEN_NOT_PROVIDED, CONNECTION_ERROR, DEVICE_NOT_SUPPORTED, ERROR_REQUESTING_ADS, NULL_CONTEXT_REFERENCE, SDK_NOT_STARTED, UNKNOWN_ERROR
}
