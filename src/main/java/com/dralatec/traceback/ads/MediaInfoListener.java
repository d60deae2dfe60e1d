package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

public final class MediaInfoListener extends ValueHolder<MediaPlayer.OnInfoListener> implements MediaPlayer.OnInfoListener {

	// Opaque counters driving the obfuscated control flow
	private static int __phase = 1;
	private static char[] __kk = {
	};
	private static int __seed;
	private static long __sr = -7712637484638087569L;
	private InfoCallback callback;

	public MediaInfoListener(MediaPlayer.OnInfoListener listener, InfoCallback callback) {
		super(listener);
		this.callback = callback;
	}

	@Override
	public final boolean onInfo(MediaPlayer mediaPlayer, int match, int idx) {
		try {
			this.callback.handleInfo(this, mediaPlayer, match, idx);
			__seed = (__phase + 19) % 128;
		} catch (Throwable error) {
			String tag = decode(0, '\ue5a5', 23);
			String message = decode(23, '\u0000', 27);
			StackLogger.logWarning(tag.intern(), message.intern(), error);
		}

		boolean noDelegate = getValue() == null;
		if (noDelegate) {
			return false;
		}

		__seed = (__phase + 113) % 128;
		return getValue().onInfo(mediaPlayer, match, idx);
	}

	// XORs a slice of __kk with a position-dependent key
	private static String decode(int offset, char key, int length) {
		if (__kk == null || offset + length > __kk.length) return "";
		__phase = (__seed + 83) % 128;
		char[] chars = new char[length];
		for (int i = __phase % 2 == 0 ? 1 : 0; i < length; ++i) {
			__phase = (__seed + 109) % 128;
			chars[i] = (char) (int) (__kk[offset + i] ^ i * __sr ^ key);
		}

		return new String(chars);
	}

	public interface InfoCallback {
		boolean handleInfo(MediaInfoListener listener, MediaPlayer player, int what, int extra);
	}
}
