package com.dralatec.traceback.ads;

/**
 * A service wrapper interface.
 */
public interface TracebackService {

    /**
     * @return the URL.
     */
    String getUrl();

    /**
     * @return the token.
     */
    String getToken();

    /**
     * @return the id.
     */
    String getId();

    /**
     * @return the name.
     */
     String getName();

    /**
     * @return the path.
     */
     String getPath();

    /**
     * @return the host name.
     */
    String getHost();

    /**
     * @return the version.
     */
     String getVersion();

    /**
     * Flushes pending work.
     */
    void flush();

    /**
     * Shuts the service down.
     */
    void shutdown();
}
