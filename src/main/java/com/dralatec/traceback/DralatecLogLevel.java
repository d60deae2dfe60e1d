package com.dralatec.traceback;

/**
 * Log levels of the library, from the most to the least verbose.
 */
public enum DralatecLogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    /**
     * NONE stays last, after ERROR, to keep the order from most to least verbose.
     */
    NONE
}
