package com.dralatec.traceback.ads;

/**
 * The configuration pair that an {@link AdapterSpec} hands out: a key and its value.
 */
public class ByteTableDecoder {
    private final String key;
    private final String value;

    public ByteTableDecoder(String key, String value) {
        // Both fields are final and set only here.
        this.key = key;
        this.value = value;
    }
}
