package com.dralatec.traceback.ads;

/**
 * The fields that JsonEventAdapter adds to each event. Hidden strings: their text is not in this tree.
 */
final class JsonKeys {
    static final String PAYLOAD = "";
    static final String TIMESTAMP = "";

    /**
     * This class holds only constants, so the private constructor blocks creating an instance.
     */
    private JsonKeys() {
    }
}
