package com.dralatec.traceback.ads;

/**
 * The configuration pair of a spec, under the name most specs give it.
 */
public class AdCredentials extends ByteTableDecoder {
    /**
     * key and value go straight to ByteTableDecoder.
     */
    public AdCredentials(String key, String value) {
        super(key, value);
    }
}
