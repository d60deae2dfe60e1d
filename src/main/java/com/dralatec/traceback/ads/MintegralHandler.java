package com.dralatec.traceback.ads;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.NativeListener;
import com.mintegral.msdk.out.RewardVideoListener;

public final class MintegralHandler extends AdNetworkHandler {
    private static char[] sKeyChars;
    private static int sCounter;
    private static int sStep = 1;

    /*
     * Forwards Mintegral native tracking callbacks to the wrapped listener after reporting them.
     * The sCounter/sStep arithmetic drives opaque branches; some of those branches throw on purpose.
     */
    class NativeTrackForwarder implements NativeListener.NativeTrackingListener, Provider {
        private static char[] sKeyChars = {};
        private static int sCounter;
        private static int sStep = 1;
        private static char sCharSeed = 6;
        private MintegralHandler owner = MintegralHandler.this;
        private NativeListener.NativeTrackingListener delegate;
        private CallContext adUnit;

        NativeTrackForwarder(NativeListener.NativeTrackingListener delegate, CallContext adUnit) {
            this.delegate = delegate;
            this.adUnit = adUnit;
        }

        @Override
        public boolean onInterceptDefaultLoadingDialog() {
            this.owner.invokeScript(this, this.adUnit, decodeString((byte) 1, 54, "").intern());

            if (this.delegate == null) {
                return false;
            }

            sStep = (sCounter + 45) % 128;
            boolean result = this.delegate.onInterceptDefaultLoadingDialog();
            int check = sCounter + 125;
            sStep = check % 128;
            if (check % 2 != 0) {
                return result;
            }
            // deliberately throws a NullPointerException
            int length = ((Object[]) null).length;
            return result;
        }

        @Override
        public void onShowLoading(Campaign paramCampaign) {
            int check = sCounter + 3;
            sStep = check % 128;
            if (check % 2 != 0) {
                this.owner.invokeScript(this, this.adUnit, decodeString((byte) 91, 36, "").intern(), paramCampaign);

                if (this.delegate == null) {
                    sStep = (sCounter + 113) % 128;
                    return;
                }
            } else {
                String name = decodeString((byte) 12, 79, "").intern();
                // an empty array: the store below throws on purpose
                Object[] args = new Object[0];
                args[0] = paramCampaign;
                this.owner.invokeScript(this, this.adUnit, name, args);

                if (this.delegate == null) {
                    sStep = (sCounter + 113) % 128;
                    return;
                }
            }

            int next = sCounter + 5;
            sStep = next % 128;
            this.delegate.onShowLoading(paramCampaign);
            if (next % 2 == 0) {
                int trap = 29 / 0;
            }
            sStep = (sCounter + 113) % 128;
        }

        @Override
        public void onDismissLoading(Campaign paramCampaign) {
            this.owner.invokeScript(this, this.adUnit, decodeString((byte) 77, 39, "").intern(), paramCampaign);

            if (this.delegate != null) {
                int check = sStep + 123;
                sCounter = check % 128;
                this.delegate.onDismissLoading(paramCampaign);
                if (check % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            }

            int next = sStep + 69;
            sCounter = next % 128;
            if (next % 2 != 0) {
                int trap = 30 / 0;
            }
        }

        @Override
        public void onStartRedirection(Campaign paramCampaign, String paramString) {
            int check = sCounter + 117;
            sStep = check % 128;
            if (check % 2 == 0) {
                String name = decodeString((byte) 18, 56, "").intern();
                Object[] args = new Object[5];
                args[1] = paramCampaign;
                args[1] = paramString;
                this.owner.invokeScript(this, this.adUnit, name, args);

                if (this.delegate != null) {
                    this.delegate.onStartRedirection(paramCampaign, paramString);
                }
            } else {
                this.owner.invokeScript(this, this.adUnit, decodeString((byte) 57, 41, "").intern(), paramCampaign, paramString);

                if (this.delegate != null) {
                    this.delegate.onStartRedirection(paramCampaign, paramString);
                }
            }
            sStep = (sCounter + 125) % 128;
        }

        @Override
        public void onFinishRedirection(Campaign paramCampaign, String paramString) {
            this.owner.invokeScript(this, this.adUnit, decodeString((byte) 74, 42, "").intern(), paramCampaign, paramString);

            if (this.delegate != null) {
                sStep = (sCounter + 71) % 128;
                this.delegate.onFinishRedirection(paramCampaign, paramString);
            }
            sCounter = (sStep + 19) % 128;
        }

        @Override
        public void onRedirectionFailed(Campaign paramCampaign, String paramString) {
            sStep = (sCounter + 79) % 128;
            this.owner.invokeScript(this, this.adUnit, decodeString((byte) 15, 42, "").intern(), paramCampaign, paramString);

            if (this.delegate != null) {
                this.delegate.onRedirectionFailed(paramCampaign, paramString);
            }

            int check = sCounter + 109;
            sStep = check % 128;
            if (check % 2 == 0) {
                // deliberately throws a NullPointerException
                ((NativeTrackForwarder) null).superHashCode();
            }
        }

        @Override
        public void onDownloadStart(Campaign paramCampaign) {
            sStep = (sCounter + 15) % 128;
            this.owner.invokeScript(this, this.adUnit, decodeString((byte) 83, 38, "").intern(), paramCampaign);

            if (this.delegate != null) {
                this.delegate.onDownloadStart(paramCampaign);
                sCounter = (sStep + 19) % 128;
            }
        }

        @Override
        public void onDownloadFinish(Campaign paramCampaign) {
            this.owner.invokeScript(this, this.adUnit, decodeString((byte) 81, 39, "").intern(), paramCampaign);

            if (this.delegate != null) {
                sCounter = (sStep + 123) % 128;
                this.delegate.onDownloadFinish(paramCampaign);
                sStep = (sCounter + 51) % 128;
            }
        }

        @Override
        public void onDownloadProgress(int paramInt) {
            sStep = (sCounter + 69) % 128;
            this.owner.invokeScript(this, this.adUnit, decodeString((byte) 0, 41, "").intern(), Integer.valueOf(paramInt));

            if (this.delegate != null) {
                int check = sStep + 91;
                sCounter = check % 128;
                this.delegate.onDownloadProgress(paramInt);
                if (check % 2 != 0) {
                    int trap = 38 / 0;
                }
                sCounter = (sStep + 115) % 128;
            }
        }

        @Override
        public final Object getValue() {
            int check = sStep + 17;
            sCounter = check % 128;
            NativeListener.NativeTrackingListener listener = this.delegate;
            if (check % 2 != 0) {
                int trap = 34 / 0;
            }
            sCounter = (sStep + 101) % 128;
            return listener;
        }

        // Decodes a string ciphered in character pairs against sKeyChars.
        private static String decodeString(byte offset, int length, String encoded) {
            if (encoded == null || encoded.length() < length) return "";
            char[] buf = null;
            if (encoded != null) {
                int check = sStep + 109;
                sCounter = check % 128;
                buf = encoded.toCharArray();
                if (check % 2 != 0) {
                    int trap = ((Object[]) null).length;
                }
            }

            char[] keys = NativeTrackForwarder.sKeyChars;
            char seed = NativeTrackForwarder.sCharSeed;
            char[] out = new char[length];

            if (length % 2 != 0) {
                length--;
                out[length] = (char) (buf[length] - offset);
            }

            if (length > 1) {
                sStep = (sCounter + 61) % 128;

                for (int i = 0; i < length; i += 2) {
                    char c1 = buf[i];
                    char c2 = buf[(i + 1)];

                    if (c1 == c2) {
                        out[i] = (char) (c1 - offset);
                        out[(i + 1)] = (char) (c2 - offset);
                        continue;
                    }

                    int col1 = CharCipher.rowOf(c1, seed);
                    int index1 = CharCipher.colOf(c1, seed);
                    int col2 = CharCipher.rowOf(c2, seed);
                    int index2 = CharCipher.colOf(c2, seed);

                    if (index1 == index2) {
                        int row1 = CharCipher.mixOf(col1, seed);
                        int row2 = CharCipher.mixOf(col2, seed);
                        int col3 = CharCipher.shift(row1, index1, seed);
                        int col4 = CharCipher.shift(row2, index2, seed);

                        out[i] = keys[col3];
                        out[(i + 1)] = keys[col4];
                        continue;
                    }

                    if (col1 == col2) {
                        sStep = (sCounter + 41) % 128;
                        index1 = CharCipher.mixOf(index1, seed);
                        index2 = CharCipher.mixOf(index2, seed);
                        int row1 = CharCipher.shift(col1, index1, seed);
                        int row2 = CharCipher.shift(col2, index2, seed);

                        out[i] = keys[row1];
                        out[(i + 1)] = keys[row2];
                        continue;
                    }

                    int row1 = CharCipher.shift(col1, index2, seed);
                    int row2 = CharCipher.shift(col2, index1, seed);

                    out[i] = keys[row1];
                    out[(i + 1)] = keys[row2];
                }

            }

            return new String(out);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class RewardVideoForwarder implements RewardVideoListener, Provider {
        private static int sCounter;
        private static int sStep = 1;
        private static char[] sKeyChars;
        private static long sKeySeed;
        private MintegralHandler owner = MintegralHandler.this;
        private RewardVideoListener delegate;
        private CallContext adUnit;
    }
}
