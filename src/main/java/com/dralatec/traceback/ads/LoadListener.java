package com.dralatec.traceback.ads;

/**
 * Receives the result of a {@link RequestLoader#load} on the main thread.
 */
interface LoadListener {
    /**
     * record is the response of a load that succeeded.
     */
    void onSuccess(EventRecord record);

    /** @param record the response, or null when none came */
    void onError(EventRecord record, String message);
}
