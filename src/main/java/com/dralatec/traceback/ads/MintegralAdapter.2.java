package com.dralatec.traceback.ads;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.out.RewardVideoListener;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public final class MintegralAdapter extends AdNetworkAdapter {
    private static int sGuardA;
    private static int sGuardC = 1;
    private static char[] stringTable;
    private static long stringKey;

    /**
     * Reports every reward video callback to the owning adapter, then forwards it to the wrapped listener.
     */
    class RewardVideoForwarder implements RewardVideoListener, ListenerWrapper {
        private static int sGuardA;
        private static int sGuardC = 1;
        private static char[] stringTable;
        private static long stringKey;
        private MintegralAdapter owner = MintegralAdapter.this;
        private RewardVideoListener delegate;
        private AdUnit adUnit;

        static {
            char[] chars = new char[0];
            try {
                ByteBuffer.wrap(""
                        .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 0);
            } catch (UnsupportedEncodingException e) {
                throw new ExceptionInInitializerError(e);
            }
            stringTable = chars;
            stringKey = -7474846577384417791L;
        }

        RewardVideoForwarder(RewardVideoListener rewardVideoListener, AdUnit adUnit) {
            this.delegate = rewardVideoListener;
            this.adUnit = adUnit;
        }

        public void onVideoLoadSuccess(String placementId) {
            int next = sGuardA + 81;
            sGuardC = next % 128;
            int parity = next % 2;
            this.owner.reportEvent(this, this.adUnit, decode(0, '\0', 38).intern(), placementId);
            if (this.delegate != null) {
                this.delegate.onVideoLoadSuccess(placementId);
                next = sGuardC + 33;
                sGuardA = next % 128;
                parity = next % 2;
            }
            next = sGuardC + 5;
            sGuardA = next % 128;
            parity = next % 2;
        }

        @Override
        public void onVideoLoadSuccess(String placementId, String unitId) {
            this.owner.reportEvent(this, this.adUnit, decode(38, '\ud770', 53).intern(), placementId, unitId);
            if (this.delegate != null) {
                int next = sGuardA + 89;
                sGuardC = next % 128;
                int parity = next % 2;
                this.delegate.onVideoLoadSuccess(placementId, unitId);
                next = sGuardA + 83;
                sGuardC = next % 128;
                if (next % 2 == 0) {
                }
            }
        }

        public void onLoadSuccess(String placementId) {
            int next = sGuardC + 1;
            sGuardA = next % 128;
            if (next % 2 == 0) {
                this.owner.reportEvent(this, this.adUnit, decode(91, '\0', 33).intern(), placementId);
                if (this.delegate == null) {
                    return;
                }
            } else {
                String event = decode(28, '\0', 72).intern();
                Object[] args = new Object[0];
                args[0] = placementId;
                this.owner.reportEvent(this, this.adUnit, event, args);
                if (this.delegate == null) {
                    return;
                }
            }
            next = sGuardC + 61;
            sGuardA = next % 128;
            int parity = next % 2;
            this.delegate.onLoadSuccess(placementId);
        }

        @Override
        public void onLoadSuccess(String placementId, String unitId) {
            int next = sGuardC + 115;
            sGuardA = next % 128;
            if (next % 2 == 0) {
                this.owner.reportEvent(this, this.adUnit, decode(124, '\0', 48).intern(), placementId, unitId);
                if (this.delegate == null) {
                    next = sGuardC + 25;
                    sGuardA = next % 128;
                    int parity = next % 2;
                    return;
                }
            } else {
                this.owner.reportEvent(this, this.adUnit, decode(18, '\0', 70).intern(), placementId, unitId);
                if (this.delegate == null) {
                    next = sGuardC + 25;
                    sGuardA = next % 128;
                    int parity = next % 2;
                    return;
                }
            }
            this.delegate.onLoadSuccess(placementId, unitId);
            next = sGuardC + 123;
            sGuardA = next % 128;
            int parity = next % 2;
            next = sGuardC + 25;
            sGuardA = next % 128;
            parity = next % 2;
        }

        @Override
        public void onVideoLoadFail(String errorMsg) {
            int next = sGuardA + 53;
            sGuardC = next % 128;
            int parity = next % 2;
            this.owner.reportEvent(this, this.adUnit, decode(172, '\u6994', 35).intern(), errorMsg);
            if (this.delegate != null) {
                next = sGuardA + 81;
                sGuardC = next % 128;
                if (next % 2 == 0) {
                    this.delegate.onVideoLoadFail(errorMsg);
                    try {
                        int trap = 14 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    this.delegate.onVideoLoadFail(errorMsg);
                }
            }
        }

        @Override
        public void onAdShow() {
            int next = sGuardA + 103;
            sGuardC = next % 128;
            int parity = next % 2;
            this.owner.reportEvent(this, this.adUnit, decode(207, '\0', 28).intern());
            if (this.delegate != null) {
                next = sGuardA + 63;
                sGuardC = next % 128;
                parity = next % 2;
                this.delegate.onAdShow();
                next = sGuardC + 85;
                sGuardA = next % 128;
                parity = next % 2;
            }
            next = sGuardC + 7;
            sGuardA = next % 128;
            if (next % 2 == 0) {
                return;
            }
            try {
                int trap = 86 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void onAdClose(boolean isCompleteView, String rewardInfo, float rewardAmount) {
            int next = sGuardA + 55;
            sGuardC = next % 128;
            int parity = next % 2;
            this.owner.reportEvent(this, this.adUnit, decode(235, '\ubd8e', 29).intern(), isCompleteView, rewardInfo, rewardAmount);
            if (this.delegate != null) {
                next = sGuardC + 21;
                sGuardA = next % 128;
                parity = next % 2;
                this.delegate.onAdClose(isCompleteView, rewardInfo, rewardAmount);
            }
            next = sGuardC + 107;
            sGuardA = next % 128;
            if (next % 2 != 0) {
                try {
                    ((RewardVideoForwarder) null).superHashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public void onShowFail(String errorMsg) {
            this.owner.reportEvent(this, this.adUnit, decode(264, '\0', 30).intern(), errorMsg);
            if (this.delegate != null) {
                int next = sGuardA + 15;
                sGuardC = next % 128;
                if (next % 2 == 0) {
                    this.delegate.onShowFail(errorMsg);
                    try {
                        ((RewardVideoForwarder) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    this.delegate.onShowFail(errorMsg);
                }
            }
            int next = sGuardA + 47;
            sGuardC = next % 128;
            if (next % 2 != 0) {
                return;
            }
            try {
                ((RewardVideoForwarder) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        public void onVideoAdClicked(String placementId) {
            int next = sGuardC + 39;
            sGuardA = next % 128;
            int parity = next % 2;
            this.owner.reportEvent(this, this.adUnit, decode(294, '\u50c0', 36).intern(), placementId);
            if (this.delegate != null) {
                this.delegate.onVideoAdClicked(placementId);
            }
            next = sGuardC + 9;
            sGuardA = next % 128;
            parity = next % 2;
        }

        @Override
        public void onVideoAdClicked(String placementId, String unitId) {
            int next = sGuardC + 95;
            sGuardA = next % 128;
            int parity = next % 2;
            this.owner.reportEvent(this, this.adUnit, decode(330, '\0', 51).intern(), placementId, unitId);
            if (this.delegate != null) {
                this.delegate.onVideoAdClicked(placementId, unitId);
            }
            next = sGuardA + 99;
            sGuardC = next % 128;
            parity = next % 2;
        }

        public void onVideoComplete(String placementId) {
            int next = sGuardC + 1;
            sGuardA = next % 128;
            int parity = next % 2;
            if (parity != 0) {
                this.owner.reportEvent(this, this.adUnit, decode(15712, '\0', 112).intern(), placementId);
                if (this.delegate != null) {
                    this.delegate.onVideoComplete(placementId);
                }
            } else {
                this.owner.reportEvent(this, this.adUnit, decode(381, '\0', 35).intern(), placementId);
                if (this.delegate != null) {
                    this.delegate.onVideoComplete(placementId);
                }
            }
            next = sGuardC + 9;
            sGuardA = next % 128;
            parity = next % 2;
        }

        @Override
        public void onVideoComplete(String placementId, String unitId) {
            this.owner.reportEvent(this, this.adUnit, decode(416, '\u922f', 50).intern(), placementId, unitId);
            if (this.delegate != null) {
                int next = sGuardA + 91;
                sGuardC = next % 128;
                if (next % 2 != 0) {
                    this.delegate.onVideoComplete(placementId, unitId);
                } else {
                    this.delegate.onVideoComplete(placementId, unitId);
                    try {
                        ((RewardVideoForwarder) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            int next = sGuardC + 125;
            sGuardA = next % 128;
            int parity = next % 2;
        }

        public void onEndcardShow(String placementId) {
            int next = sGuardA + 17;
            sGuardC = next % 128;
            int parity = next % 2;
            this.owner.reportEvent(this, this.adUnit, decode(466, '\0', 33).intern(), placementId);
            if (this.delegate != null) {
                next = sGuardC + 25;
                sGuardA = next % 128;
                if (next % 2 != 0) {
                    this.delegate.onEndcardShow(placementId);
                    try {
                        int trap = 1 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    this.delegate.onEndcardShow(placementId);
                }
            }
        }

        @Override
        public void onEndcardShow(String placementId, String unitId) {
            int next = sGuardC + 23;
            sGuardA = next % 128;
            int parity = next % 2;
            this.owner.reportEvent(this, this.adUnit, decode(499, '\ubbad', 48).intern(), placementId, unitId);
            if (this.delegate != null) {
                next = sGuardA + 23;
                sGuardC = next % 128;
                parity = next % 2;
                this.delegate.onEndcardShow(placementId, unitId);
                next = sGuardC + 69;
                sGuardA = next % 128;
                parity = next % 2;
            }
        }

        @Override
        public final Object getValue() {
            int next = sGuardC + 25;
            sGuardA = next % 128;
            int parity = next % 2;
            RewardVideoListener listener = this.delegate;
            next = sGuardA + 43;
            sGuardC = next % 128;
            parity = next % 2;
            return listener;
        }

        /**
         * Decodes {@code length} characters of the string table starting at {@code offset}.
         */
        private static String decode(int offset, char key, int length) {
            if (stringTable == null || offset + length > stringTable.length) return "";
            int next = sGuardC + 41;
            sGuardA = next % 128;
            char[] chars;
            int index;
            if (next % 2 == 0) {
                chars = new char[length];
                index = 0;
            } else {
                chars = new char[length];
                index = 1;
            }
            while (index < length) {
                next = sGuardC + 9;
                sGuardA = next % 128;
                if (next % 2 != 0) {
                    chars[index] = (char) (int) (stringTable[offset >>> index] * (index / stringKey) - key);
                    index += 4;
                    continue;
                }
                chars[index] = (char) (int) (stringTable[offset + index] ^ index * stringKey ^ key);
                index++;
            }
            return new String(chars);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class InterstitialVideoForwarder implements InterstitialVideoListener, ListenerWrapper {
        private static int sGuardC = 1;
        private static int sGuardA;
        private static char[] stringTable;
        private static long stringKey;
        private MintegralAdapter owner = MintegralAdapter.this;
        private InterstitialVideoListener delegate;
        private AdUnit adRecord;
    }
}
