package com.dralatec.traceback.ads;

final class Constants {
    /** A hidden string: its text is not in this tree. */
    static final String TRACE_MARKER_KEY = "";

    private Constants() {
    }
}
