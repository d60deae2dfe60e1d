package com.dralatec.keeva;

public final class Base64 {
    private Base64() {
    }

    /** Encodes the bytes on one line, with no line breaks. */
    public static String encode(byte[] data) {
        // Without NO_WRAP the platform encoder breaks lines every 76 characters and adds a
        // trailing newline.
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
