package com.dralatec.traceback.ads;

import com.mintegral.msdk.out.BannerAdListener;
import java.io.UnsupportedEncodingException;

public final class MintegralAdapter extends AdNetworkHandler {

    private static char[] decodeTable;
    private static long decodeKey;

    class BannerListenerWrapper implements BannerAdListener, ListenerHolder {
        // Rolling counters whose parity picks the path taken through each method.
        private static int branchCounter;
        private static int stepCounter = 1;
        private static int charOffset = 299;
        private static char[] charTable = {};
        private static boolean useCharInput = true;
        private static boolean useByteInput = true;
        private MintegralAdapter outer = MintegralAdapter.this;
        private BannerAdListener listener;
        private AdRequest adRequest;

        BannerListenerWrapper(BannerAdListener listener, AdRequest adRequest) {
            this.listener = listener;
            this.adRequest = adRequest;
        }

        @Override
        public void onLoadFailed(String msg) {
            branchCounter = (stepCounter + 17) % 128;
            outer.invokeScript(this, adRequest, decodeString(null, 127, null, "").intern(), msg);

            if (listener != null) {
                int step = stepCounter + 125;
                branchCounter = step % 128;
                listener.onLoadFailed(msg);
                if (step % 2 != 0) {
                    ((BannerListenerWrapper) null).superHashCode();
                }
            }
            stepCounter = (branchCounter + 111) % 128;
        }

        @Override
        public void onLoadSuccessed() {
            int step = stepCounter + 113;
            branchCounter = step % 128;
            if (step % 2 != 0) {
                outer.invokeScript(this, adRequest, decodeString(null, 86, null, "").intern());
            } else {
                outer.invokeScript(this, adRequest, decodeString(null, 127, null, "").intern());
            }

            if (listener == null) {
                branchCounter = (stepCounter + 51) % 128;
                return;
            }
            step = stepCounter + 103;
            branchCounter = step % 128;
            listener.onLoadSuccessed();
            if (step % 2 != 0) {
                int fault = 20 / 0;
            }
            branchCounter = (stepCounter + 51) % 128;
        }

        @Override
        public void onLogImpression() {
            stepCounter = (branchCounter + 9) % 128;
            outer.invokeScript(this, adRequest, decodeString(null, 127, null, "").intern());

            if (listener == null) {
                return;
            }
            listener.onLogImpression();
            stepCounter = (branchCounter + 51) % 128;
        }

        @Override
        public void onClick() {
            outer.invokeScript(this, adRequest, decodeString(null, 127, null, "").intern());

            if (listener != null) {
                listener.onClick();
                stepCounter = (branchCounter + 115) % 128;
            }
            int step = stepCounter + 39;
            branchCounter = step % 128;
            if (step % 2 != 0) {
                int fault = 20 / 0;
            }
        }

        @Override
        public void onLeaveApp() {
            stepCounter = (branchCounter + 63) % 128;
            outer.invokeScript(this, adRequest, decodeString(null, 127, null, "").intern());

            if (listener != null) {
                listener.onLeaveApp();
                branchCounter = (stepCounter + 17) % 128;
            }
        }

        @Override
        public void showFullScreen() {
            stepCounter = (branchCounter + 23) % 128;
            outer.invokeScript(this, adRequest, decodeString(null, 127, null, "").intern());

            if (listener != null) {
                listener.showFullScreen();
            }
            branchCounter = (stepCounter + 33) % 128;
        }

        @Override
        public void closeFullScreen() {
            branchCounter = (stepCounter + 31) % 128;
            outer.invokeScript(this, adRequest, decodeString(null, 127, null, "").intern());

            if (listener != null) {
                listener.closeFullScreen();
                stepCounter = (branchCounter + 113) % 128;
            }
        }

        @Override
        public void onCloseBanner() {
            int step = branchCounter + 21;
            stepCounter = step % 128;
            if (step % 2 == 0) {
                outer.invokeScript(this, adRequest, decodeString(null, 89, null, "").intern());
            } else {
                outer.invokeScript(this, adRequest, decodeString(null, 127, null, "").intern());
            }

            if (listener != null) {
                step = stepCounter + 123;
                branchCounter = step % 128;
                listener.onCloseBanner();
                if (step % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            }
            step = stepCounter + 49;
            branchCounter = step % 128;
            if (step % 2 != 0) {
                ((BannerListenerWrapper) null).superHashCode();
            }
        }

        @Override
        public final Object getValue() {
            branchCounter = (stepCounter + 91) % 128;
            BannerAdListener current = listener;
            int step = branchCounter + 125;
            stepCounter = step % 128;
            if (step % 2 == 0) {
                ((BannerListenerWrapper) null).superHashCode();
            }
            return current;
        }

        // Decodes an obfuscated string from bytes, chars or code points through the char table.
        private static String decodeString(String chars, int offset, int[] codes, String encoded) {
            if (encoded != null && encoded.isEmpty()) return "";
            branchCounter = (stepCounter + 15) % 128;
            byte[] bytes;
            try {
                bytes = encoded != null ? encoded.getBytes("") : null;
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            char[] input = chars != null ? chars.toCharArray() : null;
            char[] table = charTable;
            int key = charOffset;

            if (useByteInput) {
                stepCounter = (branchCounter + 91) % 128;
                int length = bytes.length;
                char[] out = new char[length];
                for (int i = 0; i < length; i++) {
                    out[i] = (char) (table[bytes[length - 1 - i] + offset] - key);
                }
                String result = new String(out);
                int step = branchCounter + 55;
                stepCounter = step % 128;
                if (step % 2 == 0) {
                    int fault = 61 / 0;
                }
                return result;
            }

            if (useCharInput) {
                int length = input.length;
                char[] out = new char[length];
                int i = 0;
                while (i < length) {
                    int step = stepCounter + 83;
                    branchCounter = step % 128;
                    if (step % 2 == 0) {
                        out[i] = (char) (table[input[length - 1 - i] - offset] - key);
                        i++;
                        continue;
                    }
                    out[i] = (char) (table[input[length * 1 << i] + offset] >>> key);
                    i += 55;
                }
                return new String(out);
            }

            int length = codes.length;
            char[] out = new char[length];
            int i = 0;
            while (i < length) {
                int step = branchCounter + 39;
                stepCounter = step % 128;
                if (step % 2 == 0) {
                    out[i] = (char) (table[codes[length / 0 + i] + offset] * key);
                    i += 0;
                    continue;
                }
                out[i] = (char) (table[codes[length - 1 - i] - offset] - key);
                i++;
            }
            return new String(out);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

}
