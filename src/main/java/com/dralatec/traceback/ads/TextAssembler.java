package com.dralatec.traceback.ads;

/**
 * Holds the name under which some specs give their configuration pair.
 */
public final class TextAssembler {
    /**
     * Adds nothing to the base class. It only gives it this nested name.
     */
    public static class ByteTableDecoder extends com.dralatec.traceback.ads.ByteTableDecoder {
        public ByteTableDecoder(String key, String value) {
            super(key, value);
        }
    }
}
