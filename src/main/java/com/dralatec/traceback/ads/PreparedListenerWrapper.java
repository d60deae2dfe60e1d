/*
 * Wraps a MediaPlayer prepared listener. onPrepared tells the PreparedCallback first and logs any
 * Throwable from that step through StackLogger.logWarning. It then forwards the player to the
 * wrapped listener held by ValueHolder if one is set. The log texts come from decryptString, which
 * reorders chars with CharShuffle under the static key.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

public final class PreparedListenerWrapper extends ValueHolder<MediaPlayer.OnPreparedListener> implements MediaPlayer.OnPreparedListener {

    public interface PreparedCallback {
        void notifyPrepared(PreparedListenerWrapper obj, MediaPlayer mediaPlayer);
    }

    private static long key = 6305882592901357305L;
    private static int slot = 1;
    private static int cursor;

    // Decodes an obfuscated string; the first four chars of the shuffled result are a header
    private static String decryptString(String encrypted) {
        // Null or empty input gives an empty string before any shuffling is done.
        if (encrypted == null || encrypted.isEmpty()) return "";
        char[] encChars;
        if (encrypted != null) {
            int i = cursor + 53;
            slot = i % 128;
            int i2 = i % 2;
            encChars = encrypted.toCharArray();
            int r6 = cursor + 43;
            slot = r6 % 128;
        } else {
            encChars = null;
        }
        // CharShuffle reorders the chars under key; the first four chars of its result act as a
        // header that the later chars are mixed with.
        char[] shuffled = CharShuffle.shuffle(key, encChars);
        int i3 = 4;
        while (i3 < shuffled.length) {
            int step = slot + 61;
            cursor = step % 128;
            if (step % 2 != 0) {
                shuffled[i3] = (char) (shuffled[i3] & shuffled[i3 << 2] | (i3 >> 5) + key);
                i3 += 116;
                continue;
            }
            // Position i3 is mixed with header char i3 % 4 and with (i3 - 4) times key; for i3 =
            // 5, that is header char 1 and key itself.
            shuffled[i3] = (char) (shuffled[i3] ^ shuffled[i3 % 4] ^ (i3 - 4) * key);
            i3++;
        }
        // The four header chars are left out of the returned text.
        return new String(shuffled, 4, shuffled.length - 4);
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        int i = slot + 117;
        cursor = i % 128;
        int parity = i % 2;
        try {
            // The callback sees the event before the wrapped listener, and a failure here is only
            // logged.
            this.callback.notifyPrepared(this, mp);
            if (parity != 0) {
                int crash = 87 / 0;
            }
        } catch (Throwable th) {
            StackLogger.logWarning(decryptString("").intern(), decryptString("").intern(), th);
        }
        if (getValue() != null) {
            int z = slot + 61;
            cursor = z % 128;
            int y = z % 2;
            // Forwarded only when a listener was given, so a null impl still lets the callback
            // run.
            getValue().onPrepared(mp);
            int i2 = cursor + 111;
            slot = i2 % 128;
            int i3 = i2 % 2;
        }
    }

    public PreparedListenerWrapper(MediaPlayer.OnPreparedListener impl, PreparedCallback callback) {
        super(impl);
        this.callback = callback;
    }
    private PreparedCallback callback;
}
