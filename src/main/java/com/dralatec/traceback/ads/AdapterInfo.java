package com.dralatec.traceback.ads;

/**
 * Holds the name under which some specs give their configuration pair.
 */
public final class AdapterInfo {
    public static class AdCredentials extends ByteTableDecoder {
        /**
         * key and value go straight to ByteTableDecoder.
         */
        public AdCredentials(String key, String value) {
            super(key, value);
        }
    }
}
