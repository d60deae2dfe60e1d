package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.FailNotificationReason;
import jp.maio.sdk.android.HtmlBasedAdActivity;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsInstance;
import jp.maio.sdk.android.MaioAdsListener;
import jp.maio.sdk.android.MaioAdsListenerInterface;

public final class MaioAdsAdapter extends NetworkBridge {
    private static int callCounter = 1;
    private static int tmpCounter;
    private static char[] encodedChars = {};
    private static long keyMultiplier = 4741070132414737613L;

    public MaioAdsAdapter(String uniqueName, IAgent object) {
        super(uniqueName, object);
    }

    @Override
    public final String defaultName() {
        int counter = callCounter + 61;
        tmpCounter = counter % 128;
        boolean odd = counter % 2 != 0;
        String label;
        if (odd) {
            label = MaioAds.getSdkVersion();
            int trap = 56 / 0;
        } else {
            label = MaioAds.getSdkVersion();
        }
        int counter2 = tmpCounter + 1;
        callCounter = counter2 % 128;
        if (!(counter2 % 2 == 0)) {
            return label;
        }
        int trap2 = 42 / 0;
        return label;
    }

    @Override
    final Class forName(String converter) {
        int n = -1;
        switch (converter.hashCode()) {
            case -1799290762:
                if (converter.equals(MaioAdsAdapter.decodeString(0, '\u0000', 7).intern())) {
                    n = 0;
                }
                break;
            case -1455130644:
                if (converter.equals(MaioAdsAdapter.decodeString(27, '\u0000', 40).intern())) {
                    n = 2;
                }
                break;
            case -1303622385:
                if (converter.equals(MaioAdsAdapter.decodeString(155, '\u67e3', 24).intern())) {
                    n = 7;
                }
                break;
            case -1069735125:
                if (converter.equals(MaioAdsAdapter.decodeString(125, '\u0000', 15).intern())) {
                    int counter = callCounter + 55;
                    tmpCounter = counter % 128;
                    n = 5;
                }
                break;
            case -278703286:
                if (converter.equals(MaioAdsAdapter.decodeString(140, '\u0000', 15).intern())) {
                    n = 6;
                }
                break;
            case 357386522:
                if (converter.equals(MaioAdsAdapter.decodeString(67, '\u54b0', 19).intern())) {
                    n = 3;
                }
                break;
            case 1645178237:
                if (converter.equals(MaioAdsAdapter.decodeString(179, '\u0000', 26).intern())) {
                    n = 8;
                }
                break;
            case 1819361677:
                if (converter.equals(MaioAdsAdapter.decodeString(7, '\u0000', 20).intern())) {
                    int counter = callCounter + 57;
                    tmpCounter = counter % 128;
                    n = counter % 2 != 0 ? 0 : 1;
                }
                break;
            case 1914325723:
                if (converter.equals(MaioAdsAdapter.decodeString(86, '\u0000', 39).intern())) {
                    int counter = callCounter + 37;
                    tmpCounter = counter % 128;
                    n = counter % 2 != 0 ? 2 : 4;
                }
                break;
            default:
                break;
        }
        switch (n) {
            case 0: {
                return MaioAds.class;
            }
            case 1: 
            case 2: {
                return AdFullscreenActivity.class;
            }
            case 3: 
            case 4: {
                return HtmlBasedAdActivity.class;
            }
            case 5: {
                return MaioAdsInstance.class;
            }
            case 6: {
                return MaioAdsListener.class;
            }
            case 7: {
                return MaioAdsListenerInterface.class;
            }
            case 8: {
                return AdListener2.class;
            }
        }
        return null;
    }

    @Override
    final Map<String, NetworkBridge.Command> getValue() {
        final HashMap<String, Command> hashMap = new HashMap<String, Command>();
        final MaioAdsAdapter adapter = this;
        hashMap.put(MaioAdsAdapter.decodeString(205, '\u8484', 18).intern(), new NetworkBridge.Command(){

            @Override
            public final Object handle(List<Object> list, CallContext c) {
                MaioAdsListenerInterface listener = (MaioAdsListenerInterface)list.get(0);
                int i = callCounter + 57;
                tmpCounter = i % 128;
                boolean bl = i % 2 != 0;
                MaioAds.setMaioAdsListener(listener);
                int i2 = tmpCounter + 39;
                callCounter = i2 % 128;
                if (i2 % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return null;
            }
        });
        hashMap.put(MaioAdsAdapter.decodeString(223, '\u4c05', 32).intern(), new NetworkBridge.Command(){

            @Override
            public final Object handle(List<Object> list, CallContext c) {
                Object object = adapter.new AdListener2((MaioAdsListenerInterface)list.get(0), c);
                int i = callCounter + 75;
                tmpCounter = i % 128;
                boolean bl = i % 2 != 0;
                return object;
            }
        });
        int counter = callCounter + 93;
        tmpCounter = counter % 128;
        boolean odd = counter % 2 != 0;
        return hashMap;
    }

    // Decodes a string from the encoded character table, starting at the given offset.
    private static String decodeString(int offset, char key, int length) {
        if (encodedChars == null || offset + length > encodedChars.length) return "";
        int counter = tmpCounter + 69;
        callCounter = counter % 128;
        boolean even = counter % 2 == 0;
        char[] cArray = new char[length];
        int index = !even ? 0 : 1;
        while (index < length) {
            int counter2 = callCounter + 23;
            tmpCounter = counter2 % 128;
            boolean even2 = counter2 % 2 == 0;
            cArray[index] = (char)(encodedChars[offset + index] ^ (long)index * keyMultiplier);
            cArray[index] = (char)(cArray[index] ^ key);
            index++;
            int counter3 = tmpCounter + 31;
            callCounter = counter3 % 128;
            boolean even3 = counter3 % 2 == 0;
        }
        return new String(cArray);
    }

    class AdListener2
    implements ListenerMarker,
    MaioAdsListenerInterface {
        private MaioAdsListenerInterface listener;
        private CallContext callContext;
        private static int tmpCounter;
        private static int callCounter = 1;
        private static int charOffset = 13;
        private static char[] charTable = {};
        private static boolean useDirectOrder = true;
        private static boolean useReverseOrder = true;
        private MaioAdsAdapter outer;

        AdListener2(MaioAdsListenerInterface listener, CallContext callContext) {
            this.outer = MaioAdsAdapter.this;
            this.listener = listener;
            this.callContext = callContext;
        }

        @Override
        public void onInitialized() {
            this.outer.invokeScript(this, this.callContext, AdListener2.decodeBytes(null, 127, null, "").intern());
            boolean bl = this.listener != null;
            if (bl) {
                this.listener.onInitialized();
                int n = callCounter + 71;
                tmpCounter = n % 128;
                boolean bl2 = n % 2 != 0;
            }
            int n = tmpCounter + 73;
            callCounter = n % 128;
            if (!(n % 2 == 0)) {
                return;
            }
            int length = ((Object[]) null).length;
        }

        @Override
        public void onChangedCanShow(String campaign, boolean canShow) {
            int n = callCounter + 69;
            tmpCounter = n % 128;
            boolean bl2 = n % 2 != 0;
            this.outer.invokeScript(this, this.callContext, AdListener2.decodeBytes(null, 127, null, "").intern(), campaign, canShow);
            boolean bl = this.listener == null;
            if (!bl) {
                int n2 = tmpCounter + 15;
                callCounter = n2 % 128;
                boolean bl4 = n2 % 2 != 0;
                this.listener.onChangedCanShow(campaign, canShow);
            }
        }

        @Override
        public void onOpenAd(String zoneId) {
            String string = AdListener2.decodeBytes(null, 127, null, "").intern();
            this.outer.invokeScript(this, this.callContext, string, zoneId);
            if (this.listener != null) {
                int n = tmpCounter + 37;
                callCounter = n % 128;
                boolean bl = n % 2 == 0;
                if (bl) {
                    this.listener.onOpenAd(zoneId);
                    int trap = 14 / 0;
                } else {
                    this.listener.onOpenAd(zoneId);
                }
            }
            int n = tmpCounter + 37;
            callCounter = n % 128;
            int n2 = n % 2;
        }

        @Override
        public void onClosedAd(String zoneId) {
            int n = tmpCounter + 73;
            callCounter = n % 128;
            int parity = n % 2;
            this.outer.invokeScript(this, this.callContext, AdListener2.decodeBytes(null, 127, null, "").intern(), zoneId);
            if (this.listener != null) {
                int n2 = tmpCounter + 61;
                callCounter = n2 % 128;
                int parity2 = n2 % 2;
                this.listener.onClosedAd(zoneId);
                int n3 = tmpCounter + 31;
                callCounter = n3 % 128;
            }
            int n4 = callCounter + 27;
            tmpCounter = n4 % 128;
            boolean bl3 = n4 % 2 != 0;
        }

        @Override
        public void onStartedAd(String zoneId) {
            int n = tmpCounter + 41;
            callCounter = n % 128;
            boolean bl2 = n % 2 != 0;
            if (!bl2) {
                MaioAdsAdapter adapter = this.outer;
                CallContext target = this.callContext;
                String name = AdListener2.decodeBytes(null, 50, null, "").intern();
                Object[] objectArray = new Object[0];
                objectArray[1] = zoneId;
                adapter.invokeScript(this, target, name, objectArray);
                if (this.listener != null) {
                    this.listener.onStartedAd(zoneId);
                }
            } else {
                this.outer.invokeScript(this, this.callContext, AdListener2.decodeBytes(null, 127, null, "").intern(), zoneId);
                boolean bl4 = this.listener == null;
                if (!bl4) {
                    this.listener.onStartedAd(zoneId);
                }
            }
            int n3 = tmpCounter + 93;
            callCounter = n3 % 128;
            int n4 = n3 % 2;
        }

        @Override
        public void onFinishedAd(int playTime, boolean skipped, int duration, String zoneId) {
            int n = callCounter + 95;
            tmpCounter = n % 128;
            boolean bl = n % 2 != 0;
            this.outer.invokeScript(this, this.callContext, AdListener2.decodeBytes(null, 127, null, "").intern(), playTime, skipped, duration, zoneId);
            boolean bl2 = this.listener == null;
            if (!bl2) {
                int n2 = callCounter + 5;
                tmpCounter = n2 % 128;
                boolean bl3 = n2 % 2 != 0;
                this.listener.onFinishedAd(playTime, skipped, duration, zoneId);
            }
            int n3 = callCounter + 29;
            tmpCounter = n3 % 128;
            if (!(n3 % 2 != 0)) {
                return;
            }
            int length = ((Object[]) null).length;
        }

        @Override
        public void onClickedAd(String zoneId) {
            boolean bl;
            int n = callCounter + 53;
            tmpCounter = n % 128;
            bl = n % 2 != 0;
            if (bl) {
                this.outer.invokeScript(this, this.callContext, AdListener2.decodeBytes(null, 70, null, "").intern(), zoneId);
                bl = this.listener == null;
                if (!bl) {
                    this.listener.onClickedAd(zoneId);
                }
            } else {
                this.outer.invokeScript(this, this.callContext, AdListener2.decodeBytes(null, 127, null, "").intern(), zoneId);
                bl = this.listener != null;
                if (bl) {
                    this.listener.onClickedAd(zoneId);
                }
            }
            int n2 = callCounter + 97;
            tmpCounter = n2 % 128;
            int n3 = n2 % 2;
        }

        @Override
        public void onFailed(FailNotificationReason reason, String zoneId) {
            int n = tmpCounter + 29;
            callCounter = n % 128;
            boolean bl = n % 2 != 0;
            this.outer.invokeScript(this, this.callContext, AdListener2.decodeBytes(null, 127, null, "").intern(), reason, zoneId);
            boolean bl2 = this.listener != null;
            if (bl2) {
                this.listener.onFailed(reason, zoneId);
            }
            int n2 = callCounter + 73;
            tmpCounter = n2 % 128;
            if (n2 % 2 != 0) {
                int n3 = 92 / 0;
            }
        }

        @Override
        public final Object getValue() {
            int n = callCounter + 61;
            tmpCounter = n % 128;
            boolean bl = n % 2 != 0;
            MaioAdsListenerInterface wrapped;
            if (!bl) {
                wrapped = this.listener;
            } else {
                wrapped = this.listener;
                int length = ((Object[]) null).length;
            }
            int n2 = tmpCounter + 121;
            callCounter = n2 % 128;
            int n3 = n2 % 2;
            return wrapped;
        }

        // Decodes a string by looking up each index in the shared character table.
        private static String decodeBytes(String decryptionKey, int salt, int[] encryptedBytes, String decryptionAlreadyInProgress) {
            if (decryptionAlreadyInProgress != null && decryptionAlreadyInProgress.isEmpty()) return "";
            Object byteArray = decryptionAlreadyInProgress;
            Object keyChars = decryptionKey;
            if (decryptionAlreadyInProgress != null) {
                int n2 = tmpCounter + 39;
                callCounter = n2 % 128;
                boolean bl = n2 % 2 != 0;
                try {
                    byteArray = decryptionAlreadyInProgress.getBytes("");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            byte[] indices = (byte[]) byteArray;
            int currentCounter = 0;
            char[] charArray = (char[]) (decryptionKey != null ? decryptionKey.toCharArray() : keyChars);
            char[] buffer = charTable;
            int offset = charOffset;
            if (useReverseOrder) {
                int n4 = tmpCounter + 71;
                callCounter = n4 % 128;
                boolean bl = n4 % 2 != 0;
                int n5 = indices.length;
                char[] result = new char[n5];
                for (; currentCounter < n5; currentCounter++) {
                    result[currentCounter] = (char)(buffer[indices[n5 - 1 - currentCounter] + salt] - offset);
                }
                return new String(result);
            }
            if (useDirectOrder) {
                int n6 = charArray.length;
                char[] charArray2 = new char[n6];
                while (currentCounter < n6) {
                    int n8 = tmpCounter + 61;
                    callCounter = n8 % 128;
                    boolean bl = n8 % 2 == 0;
                    if (bl) {
                        charArray2[currentCounter] = (char)(buffer[charArray[(n6 >>> 0) / currentCounter] - salt] % offset);
                        currentCounter += 50;
                        continue;
                    }
                    charArray2[currentCounter] = (char)(buffer[charArray[n6 - 1 - currentCounter] - salt] - offset);
                    currentCounter++;
                }
                return new String(charArray2);
            }
            int n11 = encryptedBytes.length;
            char[] decoded = new char[n11];
            for (; currentCounter < n11; currentCounter++) {
                int n13 = callCounter + 1;
                tmpCounter = n13 % 128;
                boolean bl = n13 % 2 == 0;
                decoded[currentCounter] = (char)(buffer[encryptedBytes[n11 - 1 - currentCounter] - salt] - offset);
            }
            return new String(decoded);
        }
    }

}
