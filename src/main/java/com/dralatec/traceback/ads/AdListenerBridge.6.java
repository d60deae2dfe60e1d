package com.dralatec.traceback.ads;
import com.mintegral.msdk.out.InterstitialListener;
import com.mintegral.msdk.videocommon.listener.InterVideoOutListener;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public final class AdListenerBridge extends AdLoader2 {

    // Branch state counters: evenState stays even, oddState stays odd.
    private static int evenState;
    private static int oddState = 1;

    class InterstitialListenerBridge implements InterstitialListener, ListenerMarker {

        // Branch state counters: evenState stays even, oddState stays odd.
        private static int oddState = 1;
        private static int evenState;
        // Keys for the string cipher.
        private static char key2 = '\u039d';
        private static char key3 = '\uf19c';
        private static char key1 = '\u1e7c';
        private static char key0 = '\uf18d';

        private AdListenerBridge owner;
        private InterstitialListener delegate;
        private CallContext adUnit;

        InterstitialListenerBridge(InterstitialListener delegate, CallContext adUnit) {
            this.owner = AdListenerBridge.this;
            this.delegate = delegate;
            this.adUnit = adUnit;
        }

        @Override
        public void onInterstitialLoadSuccess() {
            owner.invokeScript(this, this.adUnit,
                    decode("").intern(), new Object[] {});
            if (delegate != null) {
                delegate.onInterstitialLoadSuccess();
            }
        }

        @Override
        public void onInterstitialLoadFail(String s) {
            owner.invokeScript(this, this.adUnit,
                    decode("").intern(), s);
            if (delegate != null) {
                delegate.onInterstitialLoadFail(s);
            }
        }

        @Override
        public void onInterstitialShowSuccess() {
            owner.invokeScript(this, this.adUnit,
                    decode("").intern());
            if (delegate != null) {
                delegate.onInterstitialShowSuccess();
            }
        }

        @Override
        public void onInterstitialShowFail(String s) {
            owner.invokeScript(this, this.adUnit,
                    decode("").intern(), s);
            if (delegate != null) {
                delegate.onInterstitialShowFail(s);
            }
        }

        @Override
        public void onInterstitialClosed() {
            owner.invokeScript(this, this.adUnit,
                    decode("").intern());
            if (delegate != null) {
                delegate.onInterstitialClosed();
            }
        }

        @Override
        public void onInterstitialAdClick() {
            owner.invokeScript(this, this.adUnit,
                    decode("").intern());
            if (delegate != null) {
                delegate.onInterstitialAdClick();
            }
        }

        @Override
        public final Object getValue() {
            return delegate;
        }

        // Deciphers the text two chars at a time; the first deciphered char is the text's length.
        private static String decode(String s) {
            if (s == null || s.isEmpty()) return "";
            char[] encoded = s != null ? s.toCharArray() : null;
            char[] decoded = new char[encoded.length];
            char[] pair = new char[2];
            for (int i = 0; i < encoded.length; i += 2) {
                pair[0] = encoded[i];
                int next = i + 1;
                pair[1] = encoded[next];
                com.dralatec.traceback.ads.CharPairCipher.decrypt(pair, key0, key1, key2, key3);
                decoded[i] = pair[0];
                decoded[next] = pair[1];
            }
            char length = decoded[0];
            return new String(decoded, 1, length);
        }

    }

    class InterVideoListenerBridge implements InterVideoOutListener, ListenerMarker {

        // Branch state counters: evenState stays even, oddState stays odd.
        private static int oddState = 1;
        private static int evenState;
        private static char[] charTable;
        private static long tableKey;

        private AdListenerBridge owner;
        private InterVideoOutListener delegate;
        private CallContext adUnit;

        static {
            // Loads the encoded char table from its byte form.
            char[] table = new char[654];
            try {
                ByteBuffer.wrap(""
                        .getBytes("")).asCharBuffer().get(table, 0, 654);
            } catch (UnsupportedEncodingException e) {
                table = new char[0];
            }
            charTable = table;
            tableKey = 1969175515183567715L;
        }

        InterVideoListenerBridge(InterVideoOutListener delegate, CallContext adUnit) {
            this.owner = AdListenerBridge.this;
            this.delegate = delegate;
            this.adUnit = adUnit;
        }

        @Override
        public void onLoadSuccess(String s) {
            if (delegate != null) {
                delegate.onLoadSuccess(s);
            }
        }

        @Override
        public void onVideoLoadSuccess(String s) {
            if (delegate != null) {
                delegate.onVideoLoadSuccess(s);
            }
        }

        @Override
        public void onVideoLoadFail(String s) {
            if (delegate != null) {
                delegate.onVideoLoadFail(s);
            }
        }

        @Override
        public void onAdShow() {
            if (delegate != null) {
                delegate.onAdShow();
            }
        }

        @Override
        public void onShowFail(String s) {
            if (delegate != null) {
                delegate.onShowFail(s);
            }
        }

        @Override
        public void onVideoAdClicked(String s) {
            if (delegate != null) {
                delegate.onVideoAdClicked(s);
            }
        }

        @Override
        public void onVideoComplete(String s) {
            if (delegate != null) {
                delegate.onVideoComplete(s);
            }
        }

        @Override
        public void onEndcardShow(String s) {
            if (delegate != null) {
                delegate.onEndcardShow(s);
            }
        }

        @Override
        public void onAdClose(boolean b, String s, float f) {
            if (delegate != null) {
                delegate.onAdClose(b, s, f);
            }
        }

        @Override
        public Object getValue() {
            return delegate;
        }

    }

}
