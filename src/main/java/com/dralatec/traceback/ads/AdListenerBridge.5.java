package com.dralatec.traceback.ads;

import com.mintegral.msdk.interactiveads.out.InteractiveAdsListener;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;

/**
 * 包装广告监听器：先上报回调事件，再转发给原有的 listener。
 */
public final class AdListenerBridge extends ScriptFunctionHost {
	private static int evenCounter;
	private static int oddCounter = 1;
	private static char[] stringPayloads;
	private static long stringKey;

	class InterstitialVideoForwarder implements InterstitialVideoListener, Provider {
        private static char[] stringPayloads;
        private static long stringKey;
        private AdListenerBridge owner;
        private InterstitialVideoListener delegate;
        private CallContext adRecord;

        InterstitialVideoForwarder() {
            owner = AdListenerBridge.this;
        }

        @Override
		public void onEndcardShow(String s, String s1) {
            owner.invokeScript(this, adRecord, decodeString(569, '\0', 52).intern(),s,s1);
            if (delegate != null) {
                delegate.onEndcardShow(s, s1);
            }
        }

		@Override
		public void onAdCloseWithIVReward(boolean b, int i) {
            owner.invokeScript(this, adRecord, decodeString(621, '\0', 47).intern(),b,i);
            if (delegate == null) {
                return;
            }
            delegate.onAdCloseWithIVReward(b, i);
		}

		@Override
		public final Object getValue() {
            InterstitialVideoListener v = delegate;
            return v;
		}

		private static String decodeString(int offset, char salt, int length) {
			if (stringPayloads == null || offset + length > stringPayloads.length) return "";
			char[] chars = new char[length];
			for (int i = 0; i < length; i++) {
				chars[i] = (char) (stringPayloads[offset + i] ^ i * stringKey ^ salt);
			}
			return new String(chars);
		}
	}

	class InteractiveAdsForwarder implements InteractiveAdsListener, Provider {
		private AdListenerBridge owner;
		private InteractiveAdsListener delegate;
		private CallContext adRecord;

		InteractiveAdsForwarder(InteractiveAdsListener listener, CallContext adRecord) {
			this.owner = AdListenerBridge.this;
			this.delegate = listener;
			this.adRecord = adRecord;
		}

		@Override
		public void onInteractivelLoadSuccess(int i) {
			owner.invokeScript(this, adRecord, decodeString("").intern(), i);
			if (delegate != null) {
				delegate.onInteractivelLoadSuccess(i);
			}
		}

		@Override
		public void onInterActiveMaterialLoadSuccess() {
			owner.invokeScript(this, adRecord, decodeString("").intern());
			if (delegate != null) {
				delegate.onInterActiveMaterialLoadSuccess();
			}
		}

		@Override
		public void onInteractiveLoadFail(String s) {
			owner.invokeScript(this, adRecord, decodeString("").intern(), s);
			if (delegate != null) {
				delegate.onInteractiveLoadFail(s);
			}
		}

		@Override
		public void onInteractiveShowSuccess() {
			owner.invokeScript(this, adRecord, decodeString("").intern());
			if (delegate != null) {
				delegate.onInteractiveShowSuccess();
			}
		}

		@Override
		public void onInteractiveShowFail(String s) {
			owner.invokeScript(this, adRecord, decodeString("").intern(), s);
			if (delegate != null) {
				delegate.onInteractiveShowFail(s);
			}
		}

		@Override
		public void onInteractiveClosed() {
			owner.invokeScript(this, adRecord, decodeString("").intern());
			if (delegate != null) {
				delegate.onInteractiveClosed();
			}
		}

		@Override
		public void onInteractiveAdClick() {
			owner.invokeScript(this, adRecord, decodeString("").intern());
			if (delegate != null) {
				delegate.onInteractiveAdClick();
			}
		}

		@Override
		public void onInteractivePlayingComplete(boolean b) {
			owner.invokeScript(this, adRecord, decodeString("").intern(), b);
			if (delegate != null) {
				delegate.onInteractivePlayingComplete(b);
			}
		}

		@Override
		public final Object getValue() {
            InteractiveAdsListener listener ;
            listener = delegate;
            return listener;

        }

		private static long xorKey = 6494048062059171455L;

		// 第一个字符是解码用的 salt，其余字符为密文
		private static String decodeString(String s) {
			if (s == null || s.isEmpty()) return "";
			char[] chars = s == null ? null : s.toCharArray();
			char salt = chars[0];
			char[] result = new char[chars.length - 1];
			for (int i = 1; i < chars.length; i++) {
				result[i - 1] = (char) ((long) chars[i] ^ ((long) salt * i) ^ xorKey);
			}
			return new String(result);
		}
	}
}
