package com.dralatec.traceback.ads;

/**
 * An interface for lifecycle tasks.
 */
public interface Lifecycle {

    void start();

    void stop();
}
