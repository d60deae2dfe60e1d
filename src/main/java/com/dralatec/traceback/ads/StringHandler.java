package com.dralatec.traceback.ads;

/**
 * Receives a string that arrives later, such as an updated script or config.
 */
public interface StringHandler {
    void handle(String value);
}
