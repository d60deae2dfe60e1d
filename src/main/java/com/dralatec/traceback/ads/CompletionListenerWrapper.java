/*
 * Wraps a MediaPlayer completion listener so that a CompletionCallback is told of each completion
 * before the wrapped listener held by ValueHolder gets it. onCompletion calls the callback inside
 * a try block and passes any Throwable caught there to StackLogger.logWarning, with two texts
 * built by decryptString from the static table. It then forwards the player to getValue() when one
 * is set. The static slot and cursor counters are shared by every instance and are stepped modulo
 * 128 on each call.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

public final class CompletionListenerWrapper extends ValueHolder<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener {

    private static long key = 7679604679056647676L;
    private static char[] table = {};
    private static int slot;
    private static int cursor = 1;

    // Decodes an obfuscated string from the table
    private static String decryptString(int storageSlotStartIndex, char mask, int charCount) {
        // Returns an empty string instead of reading past the end when start plus count exceeds
        // the table length; for example, start 29 with count 33 needs at least 62 entries.
        if (table == null || storageSlotStartIndex + charCount > table.length) return "";
        int step = slot + 67;
        cursor = step % 128;
        int parity = step % 2;
        char[] temp = new char[charCount];
        int k = 0;
        while (k < charCount) {
            // Each output char XORs the table char with its position times key and with mask, and
            // the char cast keeps only the low 16 bits of that long.
            temp[k] = (char) (table[storageSlotStartIndex + k] ^ (k * key) ^ mask);
            k++;
            int step2 = slot + 123;
            cursor = step2 % 128;
            int parity2 = step2 % 2;
        }
        return new String(temp);
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        int i8 = slot + 31;
        cursor = i8 % 128;
        int parity = i8 % 2;
        try {
            // Runs first and inside the try block, so a failing callback is logged rather than
            // stopping the wrapped listener from being called.
            this.callback.notifyCompletion(this, mp);
            if (parity == 0) {
                // Always throws on the null receiver, so the warning below is logged
                ((CompletionListenerWrapper) null).superHashCode();
            }
            int r5 = slot + 109;
            cursor = r5 % 128;
            int r6 = r5 % 2;
        } catch (Throwable th) {
            StackLogger.logWarning(decryptString(0, '\ud5e4', 29).intern(), decryptString(29, '\0', 33).intern(), th);
        }
        // With no wrapped listener, only the callback hears of the completion.
        if (getValue() != null) {
            int r7 = slot + 1;
            cursor = r7 % 128;
            if (r7 % 2 != 0) {
                getValue().onCompletion(mp);
            } else {
                getValue().onCompletion(mp);
                int crash = 79 / 0;
            }
        }
    }

    /**
     * The callback is dereferenced on every event, while impl may be null, which leaves forwarding
     * off.
     */
    public CompletionListenerWrapper(MediaPlayer.OnCompletionListener impl, CompletionCallback callback) {
        super(impl);
        this.callback = callback;
    }
    private CompletionCallback callback;

    /**
     * Passes the wrapper itself, so one callback can serve several wrappers and tell them apart.
     */
    public interface CompletionCallback {
        void notifyCompletion(CompletionListenerWrapper obj, MediaPlayer mediaPlayer);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
