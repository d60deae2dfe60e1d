package com.dralatec.traceback;

/**
 * Told once on the main thread when the ad SDKs have been configured from the remote config.
 */
public interface SdkListener {
    /**
     * Implement this to act once the ad SDKs are configured.
     */
    void onSdkConfigured();
}
