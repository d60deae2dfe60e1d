/*
 * Wraps a MediaPlayer seek-complete listener. onSeekComplete notifies the SeekCompleteCallback
 * first, sends any Throwable it raises to StackLogger.logWarning, and then hands the player to the
 * wrapped listener from ValueHolder when present. decryptString produces the log texts from a key
 * text, a four-char state text and the static key, mask and charMask, with BlockMixer stepping the
 * state for each position.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

public final class SeekCompleteListenerWrapper extends ValueHolder<MediaPlayer.OnSeekCompleteListener> implements MediaPlayer.OnSeekCompleteListener {
    private static long key = 6210836893165905504L;
    private static char charMask;
    private static int slot = 1;
    private static int cursor;
    private static int mask;

    // Decodes an obfuscated string using a four-char state mixed per position
    private static String decryptString(String keyText, int keyShift, char stateMask, String stateText, String encrypted) {
        // Empty or null input returns an empty string before the key and state texts are read.
        if (encrypted == null || encrypted.isEmpty()) return "";
        int z = slot + 53;
        cursor = z % 128;
        int z2 = z % 2;
        char[] temp2 = encrypted != null ? encrypted.toCharArray() : null;
        char[] charArray2 = stateText != null ? stateText.toCharArray() : null;
        char[] charArray3 = keyText != null ? keyText.toCharArray() : null;
        char[] temp4 = charArray2.clone();
        char[] temp3 = charArray3.clone();
        // stateMask flips the first state char and keyShift is added to key char 2, so the same
        // texts yield a different stream for different call arguments.
        temp4[0] = (char) (stateMask ^ temp4[0]);
        temp3[2] += (char) keyShift;
        int length = temp2.length;
        char[] toReturn = new char[length];
        int i = 0;
        while (i < length) {
            // BlockMixer.mix is called with the state, key and position before each char; that
            // char then XORs the input with state entry (i + 3) % 4, key, mask and charMask, so i
            // = 0 uses entry 3 and i = 1 uses entry 0.
            BlockMixer.mix(temp4, temp3, i);
            toReturn[i] = (char) (temp2[i] ^ temp4[(i + 3) % 4] ^ key ^ mask ^ charMask);
            i++;
            int r9 = slot + 19;
            cursor = r9 % 128;
            int r92 = r9 % 2;
        }
        return new String(toReturn);
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        int i = slot + 99;
        cursor = i % 128;
        int parity = i % 2;
        try {
            // Notified before the wrapped listener, so the callback sees each seek even when no
            // listener is wrapped.
            this.callback.notifySeekComplete(this, mp);
        } catch (Throwable th) {
            StackLogger.logWarning(decryptString("", 2072020585, '\ud8c2', "", "").intern(), decryptString("", 701317235, '\0', "", "").intern(), th);
        }
        if (getValue() != null) {
            int i2 = cursor + 37;
            slot = i2 % 128;
            int i3 = i2 % 2;
            getValue().onSeekComplete(mp);
            int i4 = slot + 47;
            cursor = i4 % 128;
        }
    }

    public SeekCompleteListenerWrapper(MediaPlayer.OnSeekCompleteListener impl, SeekCompleteCallback callback) {
        super(impl);
        this.callback = callback;
    }

    /**
     * Receives the wrapper too, letting one callback serve several players' wrappers.
     */
    public interface SeekCompleteCallback {
        void notifySeekComplete(SeekCompleteListenerWrapper obj, MediaPlayer mediaPlayer);
    }
    private SeekCompleteCallback callback;
}
