package com.dralatec.traceback.ads;
import com.mintegral.msdk.out.AppWallTrackingListener;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.OnMTGMediaViewListener;

final public class AdEventBridge extends AdLoader2 {
    private static char[] keyChars5;

    class MediaViewListenerProxy implements ListenerMarker, OnMTGMediaViewListener {
        // Rolling state that selects between the equivalent branches below
        private static int flowState = 1;
        private static int flowIndex;
        private static int charOffset = 124;

        private CallContext mContext;
        private OnMTGMediaViewListener mListener;

        MediaViewListenerProxy(OnMTGMediaViewListener listener, CallContext context) {
            super();
            mListener = listener;
            mContext = context;
        }

        @Override
        public void onEnterFullscreen() {
            int i1 = flowState + 93;
            flowIndex = i1 % 128;
            if ((i1 % 2 != 0 ? 0 : 1) != 0) {
                AdEventBridge.this.invokeScript(this, mContext, decodeString(false, 34, 40, 223, "").intern());
                if (mListener == null) {
                    return;
                }
            } else {
                AdEventBridge.this.invokeScript(this, mContext, decodeString(true, 93, 7, 3211, "").intern(), new Object[1]);
                if ((mListener != null ? 24 : 25) == 25) {
                    return;
                }
            }
            mListener.onEnterFullscreen();
            int i2 = flowState + 125;
            flowIndex = i2 % 128;
            int i3 = i2 % 2;
        }

        @Override
        public void onExitFullscreen() {
            int i1 = flowState + 17;
            flowIndex = i1 % 128;
            int i2 = i1 % 2 != 0 ? 65 : 23;
            int i3 = 0;
            if (i2 != 23) {
                AdEventBridge.this.invokeScript(this, mContext, decodeString(false, 3, 88, 25774, "").intern());
                if ((mListener != null ? 1 : i3) != 1) {
                    return;
                }
            } else {
                AdEventBridge.this.invokeScript(this, mContext, decodeString(false, 3, 39, 223, "").intern());
                if (mListener == null) {
                    return;
                }
            }
            mListener.onExitFullscreen();
            int i4 = flowState + 37;
            flowIndex = i4 % 128;
            int i5 = i4 % 2;
        }

        @Override
        public void onStartRedirection(Campaign campaign, String url) {
            AdEventBridge.this.invokeScript(this, mContext, decodeString(true, 29, 41, 223, "").intern(), campaign, url);
            if ((mListener != null ? 0 : 1) != 1) {
                int i1 = flowIndex + 31;
                flowState = i1 % 128;
                if ((i1 % 2 == 0 ? 0 : 1) != 1) {
                    mListener.onStartRedirection(campaign, url);
                    try {
                        int i2 = 29 / 0;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    mListener.onStartRedirection(campaign, url);
                }
            }
            int i1 = flowState + 25;
            flowIndex = i1 % 128;
            int i2 = i1 % 2;
        }

        @Override
        public void onFinishRedirection(Campaign campaign, String url) {
            int i1 = flowState + 9;
            flowIndex = i1 % 128;
            int i2 = i1 % 2;
            AdEventBridge.this.invokeScript(this, mContext, decodeString(false, 15, 42, 223, "").intern(), campaign, url);
            if ((mListener != null ? 78 : 66) != 66) {
                int i3 = flowIndex + 65;
                flowState = i3 % 128;
                int i4 = i3 % 2;
                mListener.onFinishRedirection(campaign, url);
            }
        }

        @Override
        public void onRedirectionFailed(Campaign campaign, String url) {
            AdEventBridge adEventBridge = AdEventBridge.this;
            CallContext context = mContext;
            String decodeString = decodeString(false, 31, 42, 222, "").intern();
            int i1 = 2;
            adEventBridge.invokeScript(this, context, decodeString, campaign, url);
            if ((mListener != null ? 0 : 1) == 0) {
                int i2 = flowIndex + 59;
                flowState = i2 % 128;
                int i3 = i2 % 2;
                mListener.onRedirectionFailed(campaign, url);
            }
            int i2 = flowState + 19;
            flowIndex = i2 % 128;
            if ((i2 % 2 != 0 ? 46 : i1) != 46) {
                return;
            }
            try {
                int i3 = 87 / 0;
                return;
            } catch (Throwable e1) {
                throw e1;
            }
        }

        @Override
        public void onVideoAdClicked(final Campaign campaign) {
            int i1 = flowState + 123;
            flowIndex = i1 % 128;
            if ((i1 % 2 != 0 ? 24 : 75) != 24) {
                AdEventBridge.this.invokeScript(this, mContext, decodeString(false, 7, 39, 220, "").intern(), campaign);
                if ((mListener != null ? 99 : 15) == 99) {
                    mListener.onVideoAdClicked(campaign);
                }
            } else {
                AdEventBridge adEventBridge = AdEventBridge.this;
                CallContext context = mContext;
                String s = decodeString(true, 106, 113, 24821, "").intern();
                Object[] args = new Object[0];
                args[0] = campaign;
                adEventBridge.invokeScript(this, context, s, args);
                if ((mListener != null ? 16 : 11) != 11) {
                    mListener.onVideoAdClicked(campaign);
                }
            }
            int i2 = flowIndex + 15;
            flowState = i2 % 128;
            if (i2 % 2 == 0) {
                try {
                    int i3 = 18 / 0;
                    return;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        }

        @Override
        public void onVideoStart() {
            AdEventBridge.this.invokeScript(this, mContext, decodeString(false, 19, 35, 222, "").intern());
            if ((mListener != null ? 1 : 0) != 0) {
                int i1 = flowState + 79;
                flowIndex = i1 % 128;
                if ((i1 % 2 != 0 ? 1 : 0) != 0) {
                    mListener.onVideoStart();
                    try {
                        int i2 = 67 / 0;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    mListener.onVideoStart();
                }
                int i2 = flowState + 1;
                flowIndex = i2 % 128;
                int i3 = i2 % 2;
            }
            int i1 = flowIndex + 11;
            flowState = i1 % 128;
            int i2 = i1 % 2;
        }

        @Override
        public final Object getValue() {
            int i1 = flowIndex + 75;
            flowState = i1 % 128;
            int i2 = i1 % 2;
            OnMTGMediaViewListener listener = mListener;
            int i3 = flowIndex + 79;
            flowState = i3 % 128;
            if ((i3 % 2 == 0 ? 18 : 62) != 62) {
                try {
                    ((MediaViewListenerProxy) null).superHashCode();
                    return listener;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
            return listener;
        }

        // Decodes an obfuscated string: shift each char, rotate by i, optionally reverse
        private static String decodeString(boolean z, int i, int i2, int i3, final String s) {
            if (s == null || s.length() < i2) return "";
            Object o = s;
            int i4 = flowState + 103;
            flowIndex = i4 % 128;
            int i5 = i4 % 2 != 0 ? 3 : 65;
            int i6 = 0;
            if (i5 != 3) {
                if (s != null) {
                    o = s.toCharArray();
                }
            } else {
                int i7;
                try {
                    int length = ((Object[]) null).length;
                    i7 = s != null ? 1 : 0;
                } catch (Throwable e1) {
                    throw e1;
                }
                if (i7 == 1) {
                    o = s.toCharArray();
                }
            }
            char[] charArray = (char[]) o;
            char[] cArr = new char[i2];
            for (int i7 = 0; i7 < i2; i7++) {
                cArr[i7] = (char) (charArray[i7] + i3);
                cArr[i7] -= charOffset;
            }
            if (i > 0) {
                char[] cArr2 = new char[i2];
                System.arraycopy(cArr, 0, cArr2, 0, i2);
                int i7 = i2 - i;
                System.arraycopy(cArr2, 0, cArr, i7, i);
                System.arraycopy(cArr2, i, cArr, 0, i7);
            }
            char[] cArr3;
            if ((z ? 0 : 1) != 1) {
                cArr3 = new char[i2];
                int i7 = flowState + 79;
                flowIndex = i7 % 128;
                for (; i6 < i2; i6++) {
                    cArr3[i6] = cArr[i2 - i6 - 1];
                }
            } else {
                cArr3 = cArr;
            }
            return new String(cArr3);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class AppWallListenerProxy implements ListenerMarker, AppWallTrackingListener {
        // Rolling state that selects between the equivalent branches below
        private static int flowState = 1;
        private static int flowIndex;
        private static char keyChar3;
        private static long keyLong0 = -1197889545973009086L;
        private static int keyInt2;
        private CallContext mContext;
        private AppWallTrackingListener mListener;

        AppWallListenerProxy(AppWallTrackingListener listener, CallContext context) {
            super();
            mListener = listener;
            mContext = context;
        }

        @Override
        public void gotoGooglePlay() {
            int i1 = flowState + 99;
            flowIndex = i1 % 128;
            int i2 = i1 % 2;
            AdEventBridge.this.invokeScript(this, mContext, decodeString("", 0, '\0', "", "").intern());
            if ((mListener != null ? 91 : 37) != 37) {
                int i3 = flowState + 27;
                flowIndex = i3 % 128;
                int i4 = i3 % 2;
                mListener.gotoGooglePlay();
            }
        }

        @Override
        public final Object getValue() {
            int i1 = flowIndex + 5;
            flowState = i1 % 128;
            AppWallTrackingListener listener;
            if ((i1 % 2 == 0 ? 0 : 1) != 1) {
                listener = mListener;
                try {
                    int i2 = 73 / 0;
                } catch (Throwable e1) {
                    throw e1;
                }
            } else {
                listener = mListener;
            }
            return listener;
        }

        // Decodes an obfuscated string by XOR with a mixed key stream
        private static String decodeString(final String s, int i, char c, String str, final String keyString1) {
            if (keyString1 == null || keyString1.isEmpty()) return "";
            Object o = str;
            Object o1 = s;
            int i2 = flowIndex + 57;
            flowState = i2 % 128;
            int i3 = i2 % 2;
            char[] charArray = (char[]) ((keyString1 != null ? 17 : 49) != 49 ? keyString1.toCharArray() : keyString1);
            int i4 = 0;
            if ((str != null ? 1 : 0) == 1) {
                int i5 = flowIndex + 5;
                flowState = i5 % 128;
                if (i5 % 2 == 0) {
                    o = str.toCharArray();
                    try {
                        int i6 = 25 / 0;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    o = str.toCharArray();
                }
            }
            char[] cArr = (char[]) o;
            char[] charArray2 = (char[]) ((s != null ? 0 : 1) != 1 ? s.toCharArray() : o1);
            char[] clone = cArr.clone();
            char[] clone2 = charArray2.clone();
            clone[0] = (char) (c ^ clone[0]);
            clone2[2] += (char) i;
            int length = charArray.length;
            char[] cArr2 = new char[length];
            for (; i4 < length; i4++) {
                BlockMixer.mix(clone, clone2, i4);
                cArr2[i4] = (char) (int) (charArray[i4] ^ clone[(i4 + 3) % 4] ^ keyLong0 ^ keyInt2 ^ keyChar3);
            }
            return new String(cArr2);
        }
    }
}
