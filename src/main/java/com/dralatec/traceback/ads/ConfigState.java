/*
 * Holds one mutable set of display settings (a text, a label, a URL and five flags) behind plain
 * getters and setters. Only the label is read and written under the instance lock. The label's
 * starting value is produced once per instance by the private static decodeString. That method
 * maps each unit of a key through a small character table and subtracts a fixed shift. The static
 * useByteKeys and useCharKeys switches pick which of its three branches runs.
 */
package com.dralatec.traceback.ads;

import java.io.UnsupportedEncodingException;

public final class ConfigState {

    private String text = "";

    /**
     * Decoded with a = 127 through the byte branch while useByteKeys is set, then interned so
     * equal labels share one String instance.
     */
    private String label = decodeString(null, null, 127, "\u0083\u0086\u0085\u0084\u0083\u0082\u0081").intern();
    private boolean enabled = true;
    private boolean active = true;
    private String url = null;
    private boolean hidden = false;
    private boolean locked = true;
    private boolean ready = true;

    public final String getText() { return text; }
    public final void   setText(String v) { text = v; }

    /**
     * Synchronized on this instance, so label reads and writes see each other across threads; the
     * other accessors take no lock.
     */
    public final synchronized String getLabel() { return label; }
    public final synchronized void   setLabel(String v) { label = v; }

    public final boolean isEnabled() { return enabled; }
    public final void    setEnabled(boolean v) { enabled = v; }

    public final boolean isActive() { return active; }
    public final void    setActive(boolean v) { active = v; }

    public final String getUrl() { return url; }
    public final void   setUrl(String v) { url = v; }

    public final boolean isHidden() { return hidden; }
    public final void    setHidden(boolean v) { hidden = v; }

    public final boolean isLocked() { return locked; }
    public final void    setLocked(boolean v) { locked = v; }

    public final boolean isReady() { return ready; }
    public final void    setReady(boolean v) { ready = v; }

    // ================== String decoding helpers ==================
    private static int shift = 12;
    private static char[] alphabet = {'Z', '[', '`', 'k', '_', 'Q'};
    private static boolean useCharKeys = true;
    private static boolean useByteKeys = true;

    // Maps each key unit, read right to left, through the alphabet table and shifts it back.
    private static String decodeString(String s, int[] varInt, int a, String string) {
            // An empty key yields "" at once; the byte branch reads the key's length, so string
            // must be non-null while useByteKeys is set.
            if (string != null && string.isEmpty()) return "";
            byte[] keyBytes;
            try {
                keyBytes = string == null ? null : string.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            char[] keyChars = s == null ? null : s.toCharArray();
            char[] alphabetLocal = alphabet;
            int shiftLocal = shift;

            if (useByteKeys) {
                int n = keyBytes.length;
                char[] out = new char[n];
                int i = 0;
                while (i < n) {
                    // right-to-left, add 'a'
                    out[i] = (char) (alphabetLocal[keyBytes[n - 1 - i] + a] - shiftLocal);
                    i += 1;
                }
                return new String(out);
            }

            if (useCharKeys) {
                int m = keyChars.length;
                char[] res = new char[m];
                for (int i = 0; i < m; i++) {
                    // Same reversal as the byte branch, but a is subtracted from each char instead
                    // of added.
                    res[i] = (char) (alphabetLocal[keyChars[m - 1 - i] - a] - shiftLocal);
                }
                return new String(res);
            }

            int size = varInt.length;
            char[] dec = new char[size];
            for (int i = 0; i < size; i++) {
                // Here the input is walked forward and the output filled from the end, which gives
                // the same reversal.
                dec[size - 1 - i] = (char) (alphabetLocal[ (int) varInt[i] - a] - shiftLocal);
            }
            return new String(dec);
        }
}
