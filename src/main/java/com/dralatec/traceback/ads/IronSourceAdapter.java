package com.dralatec.traceback.ads;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.BannerCallbackThrottler;
import com.ironsource.mediationsdk.BannerManager;
import com.ironsource.mediationsdk.BannerSmash;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.IronSourceObject;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerAdapterApi;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.BannerManagerListener;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoApi;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoManagerListener;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.ironsource.mediationsdk.utils.RewardedVideoHelper;
import com.ironsource.sdk.ISNAdView.ISNAdView;
import com.ironsource.sdk.controller.ControllerActivity;
import com.ironsource.sdk.controller.InterstitialActivity;
import com.ironsource.sdk.controller.IronSourceWebView;
import com.ironsource.sdk.controller.OpenUrlActivity;
import com.ironsource.sdk.controller.VideoEventsListener;
import com.ironsource.sdk.controller.WebController;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final public class IronSourceAdapter extends NetworkBridge {

    public IronSourceAdapter(String id, IAgent agent) {
        super(id, agent);
    }

    // Maps an encoded class name to the class it stands for.
    @Override
    public final Class forName(String className) {
        int index = 0;
        matched: {
            switch (className.hashCode()) {
                case -2009063700:
                    if (className.equals(decodeString16(432, '\0', 9).intern())) {
                        index = 19;
                        break matched;
                    }
                    break;
                case -1831359017:
                    if (className.equals(decodeString16(409, '\u1598', 23).intern())) {
                        index = 18;
                        break matched;
                    }
                    break;
                case -1704786309:
                    if (className.equals(decodeString16(141, '\0', 20).intern())) {
                        index = 7;
                        break matched;
                    }
                    break;
                case -1678289205:
                    if (className.equals(decodeString16(93, '\ud9d4', 48).intern())) {
                        index = 6;
                        break matched;
                    }
                    break;
                case -1627944928:
                    if (className.equals(decodeString16(441, '\u000f', 14).intern())) {
                        int step = sequenceIndex + 33;
                        lastSequence = step % 128;
                        index = step % 2 != 0 ? 99 : 20;
                        break matched;
                    }
                    break;
                case -1564436952:
                    if (className.equals(decodeString16(511, '\ud277', 19).intern())) {
                        index = 24;
                        break matched;
                    }
                    break;
                case -1474736959:
                    if (className.equals(decodeString16(567, '\0', 21).intern())) {
                        index = 27;
                        break matched;
                    }
                    break;
                case -1406023077:
                    if (className.equals(decodeString16(161, '\u1516', 50).intern())) {
                        index = 8;
                        break matched;
                    }
                    break;
                case -1361464557:
                    if (className.equals(decodeString16(657, '\u6f86', 23).intern())) {
                        int step = lastSequence + 29;
                        sequenceIndex = step % 128;
                        index = 31;
                        break matched;
                    }
                    break;
                case -1338888511:
                    if (className.equals(decodeString16(373, '\0', 13).intern())) {
                        index = 15;
                        break matched;
                    }
                    break;
                case -1331404914:
                    if (className.equals(decodeString16(616, '\u5eab', 22).intern())) {
                        index = 29;
                        break matched;
                    }
                    break;
                case -1323215337:
                    if (className.equals(decodeString16(397, '\ub77a', 12).intern())) {
                        index = 17;
                        break matched;
                    }
                    break;
                case -1275452944:
                    if (className.equals(decodeString16(228, '\0', 13).intern())) {
                        index = 10;
                        int step = lastSequence + 29;
                        sequenceIndex = step % 128;
                        break matched;
                    }
                    break;
                case -976025963:
                    if (className.equals(decodeString16(471, '\u94a4', 21).intern())) {
                        index = 22;
                        break matched;
                    }
                    break;
                case -862753561:
                    if (className.equals(decodeString16(717, '\ucc83', 23).intern())) {
                        index = 34;
                        break matched;
                    }
                    break;
                case -848971250:
                    if (className.equals(decodeString16(701, '\u51bd', 16).intern())) {
                        index = 33;
                        break matched;
                    }
                    break;
                case -755171110:
                    if (className.equals(decodeString16(550, '\u5721', 17).intern())) {
                        index = 26;
                        break matched;
                    }
                    break;
                case -643050252:
                    if (className.equals(decodeString16(256, '\0', 45).intern())) {
                        index = 12;
                        break matched;
                    }
                    break;
                case -498060603:
                    if (className.equals(decodeString16(31, '\0', 9).intern())) {
                        index = 2;
                        break matched;
                    }
                    break;
                case -250254864:
                    if (className.equals(decodeString16(386, '\uc366', 11).intern())) {
                        int step = lastSequence + 29;
                        sequenceIndex = step % 128;
                        index = 16;
                        break matched;
                    }
                    break;
                case -184312970:
                    if (className.equals(decodeString16(211, '\0', 17).intern())) {
                        index = 9;
                        break matched;
                    }
                    break;
                case -58630100:
                    if (className.equals(decodeString16(638, '\u98ca', 19).intern())) {
                        int step = lastSequence + 79;
                        sequenceIndex = step % 128;
                        index = 30;
                        break matched;
                    }
                    break;
                case 316692546:
                    if (className.equals(decodeString16(15, '\u51aa', 16).intern())) {
                        index = 1;
                        break matched;
                    }
                    break;
                case 545913556:
                    if (className.equals(decodeString16(588, '\0', 28).intern())) {
                        int step = lastSequence + 1;
                        sequenceIndex = step % 128;
                        index = step % 2 == 0 ? 74 : 28;
                        break matched;
                    }
                    break;
                case 663296747:
                    if (className.equals(decodeString16(75, '\u53ed', 18).intern())) {
                        index = 5;
                        break matched;
                    }
                    break;
                case 779287609:
                    if (className.equals(decodeString16(301, '\u6aac', 22).intern())) {
                        index = 13;
                        break matched;
                    }
                    break;
                case 1017732589:
                    if (className.equals(decodeString16(40, '\u30ca', 16).intern())) {
                        index = 3;
                        break matched;
                    }
                    break;
                case 1180349927:
                    if (className.equals(decodeString16(323, '\u1e1b', 50).intern())) {
                        index = 14;
                        break matched;
                    }
                    break;
                case 1271231894:
                    if (className.equals(decodeString16(740, '\0', 21).intern())) {
                        index = 35;
                        break matched;
                    }
                    break;
                case 1287862011:
                    if (className.equals(decodeString16(56, '\ub17d', 19).intern())) {
                        index = 4;
                        break matched;
                    }
                    break;
                case 1297340448:
                    if (className.equals(decodeString16(530, '\u234e', 20).intern())) {
                        index = 25;
                        break matched;
                    }
                    break;
                case 1304950957:
                    if (className.equals(decodeString16(0, '\u7a08', 15).intern())) {
                        int step = sequenceIndex + 77;
                        lastSequence = step % 128;
                        if (step % 2 == 0) {
                            break matched;
                        }
                        index = 1;
                        break matched;
                    }
                    break;
                case 1382613175:
                    if (className.equals(decodeString16(455, '\ub529', 16).intern())) {
                        index = 21;
                        break matched;
                    }
                    break;
                case 1517126868:
                    if (className.equals(decodeString16(241, '\u3f1c', 15).intern())) {
                        index = 11;
                        break matched;
                    }
                    break;
                case 1910219460:
                    if (className.equals(decodeString16(492, '\u5ca8', 19).intern())) {
                        int step = sequenceIndex + 21;
                        lastSequence = step % 128;
                        index = step % 2 != 0 ? 100 : 23;
                        break matched;
                    }
                    break;
                case 2091542778:
                    if (className.equals(decodeString16(680, '\ud680', 21).intern())) {
                        int step = lastSequence + 7;
                        sequenceIndex = step % 128;
                        index = 32;
                        break matched;
                    }
                    break;
                default:
                    break;
            }
            index = -1;
        }
        switch (index) {
            case 0: return AbstractAdapter.class;
            case 1: return IronSourceObject.class;
            case 2: return Placement.class;
            case 3: return RewardedVideoApi.class;
            case 4: return RewardedVideoHelper.class;
            case 5:
            case 6: return ControllerActivity.class;
            case 7:
            case 8: return InterstitialActivity.class;
            case 9: return IronSourceWebView.class;
            case 10: return WebController.class;
            case 11:
            case 12: return OpenUrlActivity.class;
            case 13:
            case 14: return IronSourceBannerLayout.class;
            case 15: return BannerManager.class;
            case 16: return BannerSmash.class;
            case 17: return ISBannerSize.class;
            case 18: return BannerCallbackThrottler.class;
            case 19: return ISNAdView.class;
            case 20: return BannerListener.class;
            case 21: return BannerAdapterApi.class;
            case 22: return BannerManagerListener.class;
            case 23: return BannerSmashListener.class;
            case 24: return VideoEventsListener.class;
            case 25: return InterstitialListener.class;
            case 26: return OfferwallListener.class;
            case 27: return RewardedVideoListener.class;
            case 28: return RewardedVideoManagerListener.class;
            case 29: return InterstitialForwarder.class;
            case 30: return OfferwallForwarder.class;
            case 31: return RewardedVideoForwarder.class;
            case 32: return VideoEventsForwarder.class;
            case 33: {
                int step = lastSequence + 9;
                sequenceIndex = step % 128;
                if (step % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return BannerForwarder.class;
            }
            case 34: return BannerManagerForwarder.class;
            case 35: return BannerSmashForwarder.class;
            default: return null;
        }
    }

    @Override
    public final String defaultName() {
        int step = sequenceIndex + 43;
        lastSequence = step % 128;
        String sdkVersion;
        if (step % 2 == 0) {
            sdkVersion = IronSourceUtils.getSDKVersion();
        } else {
            sdkVersion = IronSourceUtils.getSDKVersion();
            int length = ((Object[]) null).length;
        }
        return sdkVersion;
    }

    @Override
    final Map<String, Command> getValue() {
        Map<String, Command> map = new HashMap<>();
        map.put(decodeString16(761, '\uba00', 19).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return getIronSourceObject();
            }
        });
        map.put(decodeString16(780, '\uffaf', 8).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return getAppKey();
            }
        });
        map.put(decodeString16(788, '\u7c0c', 10).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return getExistingAdapter((String) args.get(0));
            }
        });
        map.put(decodeString16(798, '\0', 16).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return getPlacementName((Placement) args.get(0));
            }
        });
        map.put(decodeString16(814, '\u9b67', 35).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return getRewardedVideoPlacementName((RewardedVideoHelper) args.get(0));
            }
        });
        map.put(decodeString16(849, '\u0642', 22).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                setVideoEventsListener(IronSourceAdapter.this, (WebView) args.get(0), (VideoEventsListener) args.get(1));
                return null;
            }
        });
        map.put(decodeString16(871, '\0', 15).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return getAdvertiserId((Context) args.get(0));
            }
        });
        map.put(decodeString16(886, '\0', 28).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return getBannerPlacementName((IronSourceBannerLayout) args.get(0));
            }
        });
        map.put(decodeString16(914, '\0', 28).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return newInterstitialForwarder(IronSourceAdapter.this, (InterstitialListener) args.get(0), callContext);
            }
        });
        map.put(decodeString16(942, '\0', 25).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return newOfferwallForwarder(IronSourceAdapter.this, (OfferwallListener) args.get(0), callContext);
            }
        });
        map.put(decodeString16(967, '\0', 29).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return newRewardedVideoForwarder(IronSourceAdapter.this, (RewardedVideoListener) args.get(0), callContext);
            }
        });
        map.put(decodeString16(996, '\u6fc8', 27).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return newVideoEventsForwarder(IronSourceAdapter.this, (VideoEventsListener) args.get(0), callContext);
            }
        });
        map.put(decodeString16(1023, '\0', 22).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return newBannerForwarder(IronSourceAdapter.this, (BannerListener) args.get(0), callContext);
            }
        });
        map.put(decodeString16(1045, '\u9d6d', 29).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return newBannerManagerForwarder(IronSourceAdapter.this, (BannerManagerListener) args.get(0), callContext);
            }
        });
        map.put(decodeString16(1074, '\u6965', 27).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return newBannerSmashForwarder(IronSourceAdapter.this, (BannerSmashListener) args.get(0), callContext);
            }
        });
        int step = lastSequence + 91;
        sequenceIndex = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return map;
    }

    // Any failure while looking up the adapter yields null.
    private static java.lang.Object loadExistingAdapter(java.lang.String adapterName) {
        int step = lastSequence + 9;
        sequenceIndex = step % 128;
        AbstractAdapter existingAdapter;
        try {
            if (step % 2 != 0) {
                return IronSourceObject.getInstance().getExistingAdapter(adapterName);
            }
            existingAdapter = IronSourceObject.getInstance().getExistingAdapter(adapterName);
        } catch (Throwable e) {
            return null;
        }
        try {
            int trap = 36 / 0;
            return existingAdapter;
        } catch (Throwable e) {
            return null;
        }
    }

    static Object getExistingAdapter(String adapterName) {
        int step = sequenceIndex + 87;
        lastSequence = step % 128;
        Object adapter = loadExistingAdapter(adapterName);
        step = sequenceIndex + 87;
        lastSequence = step % 128;
        if (step % 2 != 0) {
            ((IronSourceAdapter) null).superHashCode();
        }
        return adapter;
    }

    static String getRewardedVideoPlacementName(RewardedVideoHelper helper) {
        int step = lastSequence + 105;
        sequenceIndex = step % 128;
        if (step % 2 == 0) {
            ((IronSourceAdapter) null).superHashCode();
        }
        if (helper != null) {
            step = sequenceIndex + 67;
            lastSequence = step % 128;
            return helper.getPlacementName();
        }
        step = lastSequence + 49;
        sequenceIndex = step % 128;
        return null;
    }

    static String getPlacementName(Placement placement) {
        int step = sequenceIndex + 51;
        lastSequence = step % 128;
        if (step % 2 != 0) {
            int trap = 15 / 0;
        }
        if (placement == null) {
            return null;
        }
        String placementName = placement.getPlacementName();
        step = lastSequence + 51;
        sequenceIndex = step % 128;
        if (step % 2 == 0) {
            int trap = 92 / 0;
        }
        return placementName;
    }

    static IronSourceObject getIronSourceObject() {
        int step = sequenceIndex + 95;
        lastSequence = step % 128;
        IronSourceObject instance = IronSourceObject.getInstance();
        step = lastSequence + 79;
        sequenceIndex = step % 128;
        return instance;
    }

    static String getAppKey() {
        int step = lastSequence + 101;
        sequenceIndex = step % 128;
        String appKey = IronSourceObject.getInstance().getIronSourceAppKey();
        step = sequenceIndex + 65;
        lastSequence = step % 128;
        return appKey;
    }

    // Newer SDK versions route video events through WebController, older ones through IronSourceWebView.
    static void setVideoEventsListener(IronSourceAdapter adapter, WebView view, VideoEventsListener listener) {
        int compare = UrlJsonUtils.compareVersions(adapter.defaultName(), decodeString16(1101, '\ue79e', 6).intern());
        if (compare >= 0) {
            ((WebController) (Object) view).setVideoEventsListener(listener);
            return;
        }
        int step = sequenceIndex + 113;
        lastSequence = step % 128;
        ((IronSourceWebView) (Object) view).setVideoEventsListener(listener);
        step = lastSequence + 123;
        sequenceIndex = step % 128;
        if (step % 2 != 0) {
            return;
        }
        ((IronSourceAdapter) null).superHashCode();
    }

    static Object getAdvertiserId(Context context) {
        int step = lastSequence + 115;
        sequenceIndex = step % 128;
        String advertiserId;
        if (step % 2 == 0) {
            advertiserId = IronSourceObject.getInstance().getAdvertiserId(context);
            int length = ((Object[]) null).length;
        } else {
            advertiserId = IronSourceObject.getInstance().getAdvertiserId(context);
        }
        step = lastSequence + 33;
        sequenceIndex = step % 128;
        if (step % 2 == 0) {
            ((IronSourceAdapter) null).superHashCode();
        }
        return advertiserId;
    }

    static String getBannerPlacementName(IronSourceBannerLayout layout) {
        int step = sequenceIndex + 39;
        lastSequence = step % 128;
        String placementName;
        if (step % 2 == 0) {
            placementName = layout.getPlacementName();
        } else {
            placementName = layout.getPlacementName();
            int length = ((Object[]) null).length;
        }
        step = sequenceIndex + 27;
        lastSequence = step % 128;
        return placementName;
    }

    static InterstitialForwarder newInterstitialForwarder(IronSourceAdapter adapter, InterstitialListener listener, CallContext callContext) {
        InterstitialForwarder forwarder = adapter.new InterstitialForwarder(listener, callContext);
        int step = lastSequence + 33;
        sequenceIndex = step % 128;
        if (step % 2 == 0) {
            ((IronSourceAdapter) null).superHashCode();
        }
        return forwarder;
    }

    static OfferwallForwarder newOfferwallForwarder(IronSourceAdapter adapter, OfferwallListener listener, CallContext callContext) {
        OfferwallForwarder forwarder = adapter.new OfferwallForwarder(listener, callContext);
        int step = sequenceIndex + 111;
        lastSequence = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return forwarder;
    }

    static RewardedVideoForwarder newRewardedVideoForwarder(IronSourceAdapter adapter, RewardedVideoListener listener, CallContext callContext) {
        RewardedVideoForwarder forwarder = adapter.new RewardedVideoForwarder(listener, callContext);
        int step = sequenceIndex + 105;
        lastSequence = step % 128;
        if (step % 2 != 0) {
            ((IronSourceAdapter) null).superHashCode();
        }
        return forwarder;
    }

    static VideoEventsForwarder newVideoEventsForwarder(IronSourceAdapter adapter, VideoEventsListener listener, CallContext callContext) {
        VideoEventsForwarder forwarder = adapter.new VideoEventsForwarder(listener, callContext);
        int step = sequenceIndex + 29;
        lastSequence = step % 128;
        return forwarder;
    }

    static BannerForwarder newBannerForwarder(IronSourceAdapter adapter, BannerListener listener, CallContext callContext) {
        BannerForwarder forwarder = adapter.new BannerForwarder(listener, callContext);
        int step = sequenceIndex + 27;
        lastSequence = step % 128;
        if (step % 2 == 0) {
            return forwarder;
        }
        int trap = 93 / 0;
        return forwarder;
    }

    static BannerManagerForwarder newBannerManagerForwarder(IronSourceAdapter adapter, BannerManagerListener listener, CallContext callContext) {
        BannerManagerForwarder forwarder = adapter.new BannerManagerForwarder(listener, callContext);
        int step = lastSequence + 85;
        sequenceIndex = step % 128;
        return forwarder;
    }

    static BannerSmashForwarder newBannerSmashForwarder(IronSourceAdapter adapter, BannerSmashListener listener, CallContext callContext) {
        BannerSmashForwarder forwarder = adapter.new BannerSmashForwarder(listener, callContext);
        int step = lastSequence + 35;
        sequenceIndex = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return forwarder;
    }

    private static int sequenceIndex = 1;
    private static int lastSequence = 0;
    private static long xorKey = -4444990316962643161L;
    private static char[] stringTable = null;

    static {
        try {
            {
                char[] characters = new char[1107];
                ByteBuffer.wrap("".getBytes("")).asCharBuffer().get(characters, 0, characters.length);
                stringTable = characters;
            }
        } catch (Throwable e) {
            {
                stringTable = new char[0];
            }
        }
    }

    private static String decodeString16(int offset, char xorSeed, int length) {
        if (stringTable == null || offset + length > stringTable.length) return "";
        {
            sequenceIndex = (lastSequence + 107) % 128;
            boolean isEvenStep = (lastSequence + 107) % 2 == 0;

            char[] characters = isEvenStep ? new char[length] : new char[length];
            // on even steps the first character is left unset
            for (int i = isEvenStep ? 1 : 0; i < length; i++) {
                sequenceIndex = (lastSequence + 49) % 128;
                characters[i] = (char) (stringTable[offset + i] ^ (xorKey * i) ^ xorSeed);
            }
            return new String(characters);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    class RewardedVideoForwarder implements RewardedVideoListener, ListenerMarker {
        private CallContext callContext;

        RewardedVideoForwarder(RewardedVideoListener listener,
                               CallContext callContext) {

            this.listener = listener;

            this.callContext = callContext;
        }

        private RewardedVideoListener listener;

        @Override
        public void onRewardedVideoAdOpened() {
            int step = stateFlag + 35;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                invokeScript(this, callContext, decodeString16((byte) 0, 92, "").intern(), new Object[1]);
                if (listener == null) {
                    return;
                }
            } else {
                invokeScript(this, callContext, decodeString16((byte) 91, 45, "").intern());
                if (listener == null) {
                    return;
                }
            }
            step = stateIndex + 97;
            stateFlag = step % 128;
            if (step % 2 != 0) {
                listener.onRewardedVideoAdOpened();
            } else {
                listener.onRewardedVideoAdOpened();
                int trap = 75 / 0;
            }
        }

        @Override
        public void onRewardedVideoAdClosed() {
            int step = stateIndex + 121;
            stateFlag = step % 128;
            invokeScript(this, callContext, decodeString16((byte) 80, 45, "").intern());
            if (listener != null) {
                listener.onRewardedVideoAdClosed();
            }
            step = stateIndex + 97;
            stateFlag = step % 128;
        }

        @Override
        public void onRewardedVideoAvailabilityChanged(boolean available) {
            String name = decodeString16((byte) 98, 56, "").intern();
            invokeScript(this, callContext, name, Boolean.valueOf(available));
            if (listener != null) {
                int step = stateIndex + 81;
                stateFlag = step % 128;
                if (step % 2 == 0) {
                    listener.onRewardedVideoAvailabilityChanged(available);
                    ((RewardedVideoForwarder) null).superHashCode();
                } else {
                    listener.onRewardedVideoAvailabilityChanged(available);
                }
                step = stateIndex + 57;
                stateFlag = step % 128;
            }
        }

        @Override
        public void onRewardedVideoAdStarted() {
            int step = stateFlag + 65;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                invokeScript(this, callContext, decodeString16((byte) 89, 60, "").intern());
                if (listener == null) {
                    return;
                }
            } else {
                invokeScript(this, callContext, decodeString16((byte) 94, 46, "").intern());
                if (listener == null) {
                    return;
                }
            }
            step = stateFlag + 19;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                listener.onRewardedVideoAdStarted();
                int length = ((Object[]) null).length;
            } else {
                listener.onRewardedVideoAdStarted();
            }
        }

        @Override
        public void onRewardedVideoAdEnded() {
            invokeScript(this, callContext, decodeString16((byte) 104, 44, "").intern());
            if (listener != null) {
                int step = stateFlag + 93;
                stateIndex = step % 128;
                if (step % 2 == 0) {
                    listener.onRewardedVideoAdEnded();
                } else {
                    listener.onRewardedVideoAdEnded();
                    ((RewardedVideoForwarder) null).superHashCode();
                }
            }
            int step = stateIndex + 43;
            stateFlag = step % 128;
        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            invokeScript(this, callContext, decodeString16((byte) 15, 47, "").intern(), placement);
            if (listener != null) {
                int step = stateIndex + 51;
                stateFlag = step % 128;
                listener.onRewardedVideoAdRewarded(placement);
            }
            int step = stateIndex + 49;
            stateFlag = step % 128;
        }

        @Override
        public void onRewardedVideoAdShowFailed(final IronSourceError error) {
            int step = stateFlag + 55;
            stateIndex = step % 128;
            invokeScript(this, callContext, decodeString16((byte) 69, 49, "").intern(), error);
            if (listener != null) {
                listener.onRewardedVideoAdShowFailed(error);
                step = stateFlag + 93;
                stateIndex = step % 128;
            }
        }

        @Override
        public void onRewardedVideoAdClicked(Placement placement) {
            int step = stateFlag + 119;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                String name = decodeString16((byte) 52, 46, "").intern();
                Object[] args = new Object[0];
                args[0] = placement;
                invokeScript(this, callContext, name, args);
                if (listener == null) {
                    return;
                }
            } else {
                invokeScript(this, callContext, decodeString16((byte) 120, 46, "").intern(), placement);
                if (listener == null) {
                    return;
                }
            }
            step = stateFlag + 73;
            stateIndex = step % 128;
            listener.onRewardedVideoAdClicked(placement);
        }

        @Override
        public final Object getValue() {
            RewardedVideoListener impl;
            int step = stateFlag + 45;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                impl = listener;
                int length = ((Object[]) null).length;
            } else {
                impl = listener;
            }
            return impl;
        }

        private static char[] charTable = {};
        private static int stateFlag = 1;
        private static int stateIndex = 0;
        private static char charKey = (char) 6;

        private static String decodeString16(byte xorSeed, int length, String seed) {
            if (seed == null || seed.length() < length) return "";
            int step = stateFlag + 41;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                ((RewardedVideoForwarder) null).superHashCode();
            }
            char[] seedCharacters = null;
            if (seed != null) {
                step = stateIndex + 61;
                stateFlag = step % 128;
                if (step % 2 == 0) {
                    seedCharacters = seed.toCharArray();
                    ((RewardedVideoForwarder) null).superHashCode();
                } else {
                    seedCharacters = seed.toCharArray();
                }
            }

            char[] table = charTable;
            char key = charKey;
            char[] result = new char[length];

            // an odd trailing character is only shifted
            if (length % 2 != 0) {
                step = stateFlag + 87;
                stateIndex = step % 128;
                length--;
                result[length] = (char) (seedCharacters[length] - xorSeed);
            }

            if (length > 1) {
                for (int i = 0; i < length; i += 2) {
                    char c1 = seedCharacters[i];
                    char c2 = seedCharacters[i + 1];

                    if (c1 == c2) {
                        result[i] = (char) (c1 - xorSeed);
                        result[i + 1] = (char) (c2 - xorSeed);
                        continue;
                    }

                    int index1 = CharCipher.columnOf(c1, key);
                    int row1 = CharCipher.rowOf(c1, key);
                    int index2 = CharCipher.columnOf(c2, key);
                    int row2 = CharCipher.rowOf(c2, key);

                    if (row1 == row2) {
                        int col1 = CharCipher.step(index1, key);
                        int col2 = CharCipher.step(index2, key);
                        int mixed1 = CharCipher.cellAt(col1, row1, key);
                        int mixed2 = CharCipher.cellAt(col2, row2, key);
                        result[i] = table[mixed1];
                        result[i + 1] = table[mixed2];
                        continue;
                    }

                    if (index1 == index2) {
                        int col1 = CharCipher.step(row1, key);
                        int col2 = CharCipher.step(row2, key);
                        int mixed1 = CharCipher.cellAt(index1, col1, key);
                        int mixed2 = CharCipher.cellAt(index2, col2, key);
                        result[i] = table[mixed1];
                        result[i + 1] = table[mixed2];
                        continue;
                    }

                    int mixed1 = CharCipher.cellAt(index1, row2, key);
                    int mixed2 = CharCipher.cellAt(index2, row1, key);
                    result[i] = table[mixed1];
                    result[i + 1] = table[mixed2];
                    step = stateIndex + 59;
                    stateFlag = step % 128;
                }
            }
            return new String(result);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class InterstitialForwarder implements InterstitialListener, ListenerMarker {
        private CallContext callContext;

        InterstitialForwarder(InterstitialListener listener,
                              CallContext callContext) {

            this.listener = listener;

            this.callContext = callContext;
        }

        private InterstitialListener listener;

        @Override
        public void onInterstitialAdReady() {
            int step = stateIndex + 23;
            stateFlag = step % 128;
            if (step % 2 == 0) {
                invokeScript(this, callContext, decodeString16(null, 109, null, "").intern());
                if (listener == null) {
                    return;
                }
            } else {
                invokeScript(this, callContext, decodeString16(null, 127, null, "").intern());
                if (listener == null) {
                    return;
                }
            }
            listener.onInterstitialAdReady();
            step = stateFlag + 63;
            stateIndex = step % 128;
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError error) {
            int step = stateFlag + 69;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                String name = decodeString16(null, 57, null, "").intern();
                Object[] args = new Object[1];
                args[1] = error;
                invokeScript(this, callContext, name, args);
                if (listener == null) {
                    step = stateIndex + 117;
                    stateFlag = step % 128;
                    return;
                }
            } else {
                invokeScript(this, callContext, decodeString16(null, 127, null, "").intern(), error);
                if (listener == null) {
                    step = stateIndex + 117;
                    stateFlag = step % 128;
                    return;
                }
            }
            step = stateFlag + 115;
            stateIndex = step % 128;
            listener.onInterstitialAdLoadFailed(error);
            step = stateIndex + 117;
            stateFlag = step % 128;
        }

        @Override
        public void onInterstitialAdOpened() {
            int step = stateFlag + 45;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                invokeScript(this, callContext, decodeString16(null, 33, null, "").intern(), new Object[1]);
                if (listener == null) {
                    return;
                }
            } else {
                invokeScript(this, callContext, decodeString16(null, 127, null, "").intern());
                if (listener == null) {
                    return;
                }
            }
            listener.onInterstitialAdOpened();
            step = stateIndex + 101;
            stateFlag = step % 128;
        }

        @Override
        public void onInterstitialAdClosed() {
            int step = stateIndex + 89;
            stateFlag = step % 128;
            invokeScript(this, callContext, decodeString16(null, 127, null, "").intern());
            if (listener != null) {
                listener.onInterstitialAdClosed();
                step = stateIndex + 123;
                stateFlag = step % 128;
            }
        }

        @Override
        public void onInterstitialAdShowSucceeded() {
            invokeScript(this, callContext, decodeString16(null, 127, null, "").intern());
            if (listener != null) {
                listener.onInterstitialAdShowSucceeded();
                int step = stateIndex + 61;
                stateFlag = step % 128;
            }
            int step = stateIndex + 119;
            stateFlag = step % 128;
            if (step % 2 == 0) {
                int trap = 51 / 0;
            }
        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError error) {
            invokeScript(this, callContext, decodeString16(null, 127, null, "").intern(), error);
            if (listener != null) {
                int step = stateIndex + 85;
                stateFlag = step % 128;
                listener.onInterstitialAdShowFailed(error);
                step = stateFlag + 119;
                stateIndex = step % 128;
            }
        }

        @Override
        public void onInterstitialAdClicked() {
            int step = stateIndex + 33;
            stateFlag = step % 128;
            invokeScript(this, callContext, decodeString16(null, 127, null, "").intern());
            if (listener != null) {
                listener.onInterstitialAdClicked();
                step = stateIndex + 45;
                stateFlag = step % 128;
            }
        }

        @Override
        public final Object getValue() {
            InterstitialListener impl;
            int step = stateIndex + 95;
            stateFlag = step % 128;
            impl = listener;
            step = stateIndex + 81;
            stateFlag = step % 128;
            if (step % 2 == 0) {
                int trap = 92 / 0;
                return impl;
            }
            return impl;
        }

        private static char[] charTable = {};
        private static boolean flag1 = true;
        private static boolean flag2 = true;
        private static int stateFlag = 1;
        private static int stateIndex = 0;
        private static int seedValue = 130;

        private static String decodeString16(String seed, int index, int[] values, String key2) {
            if (key2 != null && key2.isEmpty()) return "";
            int step = stateFlag + 87;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            byte[] keyBytes = null;
            if (key2 != null) {
                try {
                    keyBytes = key2.getBytes("");
                } catch (UnsupportedEncodingException e) {
                    throw sneakyThrow(e);
                }
            }
            char[] seedCharacters = seed == null ? null : seed.toCharArray();

            char[] table = charTable;
            int key = seedValue;

            if (flag2) {
                int keyLength = keyBytes.length;
                char[] result = new char[keyLength];
                for (int i = 0; i < keyLength; i++) {
                    result[i] = (char) (table[keyBytes[keyLength - 1 - i] + index] - key);
                }
                return new String(result);
            }

            if (!flag1) {
                int length = values.length;
                char[] result = new char[length];
                int i = 0;
                while (i < length) {
                    step = stateFlag + 35;
                    stateIndex = step % 128;
                    if (step % 2 != 0) {
                        result[i] = (char) (table[values[(length >> 0) + i] >>> index] - key);
                        i += 33;
                        continue;
                    }
                    result[i] = (char) (table[values[length - 1 - i] - index] - key);
                    i++;
                }
                String decoded = new String(result);
                step = stateIndex + 61;
                stateFlag = step % 128;
                return decoded;
            }

            int size = seedCharacters.length;
            char[] result = new char[size];
            int i = 0;
            while (i < size) {
                result[i] = (char) (table[seedCharacters[size - 1 - i] - index] - key);
                i++;
            }
            return new String(result);
        }
    }

    class OfferwallForwarder implements OfferwallListener, ListenerMarker {
        private CallContext callContext;

        OfferwallForwarder(OfferwallListener listener,
                           CallContext callContext) {

            this.listener = listener;

            this.callContext = callContext;
        }

        private OfferwallListener listener;

        @Override
        public void onOfferwallAvailable(boolean available) {
            int step = stateIndex + 27;
            stateFlag = step % 128;
            if (step % 2 != 0) {
                invokeScript(this, callContext, decodeString16(new int[]{}, 38).intern(), Boolean.valueOf(available));
                if (listener != null) {
                    listener.onOfferwallAvailable(available);
                }
            } else {
                String name = decodeString16(new int[]{}, 16).intern();
                Object[] args = new Object[0];
                args[0] = available;
                invokeScript(this, callContext, name, args);
                if (listener != null) {
                    listener.onOfferwallAvailable(available);
                }
            }
            step = stateIndex + 81;
            stateFlag = step % 128;
        }

        @Override
        public void onOfferwallOpened() {
            invokeScript(this, callContext, decodeString16(new int[]{}, 35).intern());
            if (listener != null) {
                int step = stateIndex + 67;
                stateFlag = step % 128;
                listener.onOfferwallOpened();
            }
            int step = stateFlag + 27;
            stateIndex = step % 128;
        }

        @Override
        public void onOfferwallShowFailed(IronSourceError error) {
            int step = stateFlag + 41;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                invokeScript(this, callContext, decodeString16(new int[]{}, 19).intern(), error);
                if (listener != null) {
                    listener.onOfferwallShowFailed(error);
                }
            } else {
                invokeScript(this, callContext, decodeString16(new int[]{}, 39).intern(), error);
                if (listener != null) {
                    listener.onOfferwallShowFailed(error);
                }
            }
            step = stateFlag + 53;
            stateIndex = step % 128;
        }

        @Override
        public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
            String name = decodeString16(new int[]{}, 39).intern();
            Object[] args = new Object[3];
            args[0] = credits;
            args[1] = totalCredits;
            args[2] = totalCreditsFlag;
            invokeScript(this, callContext, name, args);
            if (listener != null) {
                int step = stateFlag + 47;
                stateIndex = step % 128;
                boolean credited;
                if (step % 2 != 0) {
                    credited = listener.onOfferwallAdCredited(credits, totalCredits, totalCreditsFlag);
                    ((OfferwallForwarder) null).superHashCode();
                } else {
                    credited = listener.onOfferwallAdCredited(credits, totalCredits, totalCreditsFlag);
                }
                return credited;
            }
            int step = stateIndex + 67;
            stateFlag = step % 128;
            if (step % 2 == 0) {
                int trap = 83 / 0;
                return false;
            }
            return false;
        }

        @Override
        public void onGetOfferwallCreditsFailed(IronSourceError error) {
            int step = stateFlag + 27;
            stateIndex = step % 128;
            if (step % 2 == 0) {
                invokeScript(this, callContext, decodeString16(new int[]{}, 45).intern(), error);
                if (listener == null) {
                    return;
                }
            } else {
                String name = decodeString16(new int[]{}, 38).intern();
                Object[] args = new Object[1];
                args[1] = error;
                invokeScript(this, callContext, name, args);
                if (listener == null) {
                    return;
                }
            }
            listener.onGetOfferwallCreditsFailed(error);
            step = stateIndex + 79;
            stateFlag = step % 128;
        }

        @Override
        public void onOfferwallClosed() {
            int step = stateFlag + 41;
            stateIndex = step % 128;
            invokeScript(this, callContext, decodeString16(new int[]{}, 35).intern());
            if (listener != null) {
                step = stateIndex + 55;
                stateFlag = step % 128;
                if (step % 2 != 0) {
                    listener.onOfferwallClosed();
                } else {
                    listener.onOfferwallClosed();
                    int length = ((Object[]) null).length;
                }
            }
        }

        @Override
        public final Object getValue() {
            OfferwallListener impl;
            int step = stateIndex + 103;
            stateFlag = step % 128;
            if (step % 2 == 0) {
                impl = listener;
                ((OfferwallForwarder) null).superHashCode();
            } else {
                impl = listener;
            }
            return impl;
        }

        private static int stateFlag = 1;
        private static int stateIndex = 0;
        private static int[] intTable = {};

        private static String decodeString16(int[] encoded, int length) {
            if (encoded.length * 2 < length) return "";
            int step = stateIndex + 53;
            stateFlag = step % 128;
            char[] buffer;
            char[] chars;

            if (step % 2 == 0) {
                buffer = new char[4];
                chars = new char[encoded.length >> 0];
            } else {
                buffer = new char[4];
                chars = new char[encoded.length << 1];
            }
            int[] config = intTable.clone();
            step = stateIndex + 61;
            stateFlag = step % 128;
            for (int i = 0; i < encoded.length; i += 2) {
                step = stateFlag + 71;
                stateIndex = step % 128;
                buffer[0] = (char) (encoded[i] >> 16);
                buffer[1] = (char) encoded[i];
                buffer[2] = (char) (encoded[i + 1] >> 16);
                buffer[3] = (char) encoded[i + 1];
                BlockCipher2.cipherBlock(buffer, config, false);
                chars[i << 1] = buffer[0];
                chars[(i << 1) + 1] = buffer[1];
                chars[(i << 1) + 2] = buffer[2];
                chars[(i << 1) + 3] = buffer[3];
            }
            return new String(chars, 0, length);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class BannerForwarder implements BannerListener, ListenerMarker {
        private CallContext callContext;

        BannerForwarder(BannerListener listener,
                        CallContext callContext) {

            this.listener = listener;

            this.callContext = callContext;
        }

        private BannerListener listener;

        @Override
        public void onBannerAdLoaded() {
            invokeScript(this, callContext, decodeString16("").intern());
            if (listener != null) {
                int step = stateFlag + 97;
                stateIndex = step % 128;
                if (step % 2 != 0) {
                    listener.onBannerAdLoaded();
                    ((BannerForwarder) null).superHashCode();
                } else {
                    listener.onBannerAdLoaded();
                }
            }
            int step = stateFlag + 39;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                int trap = 44 / 0;
            }
        }

        @Override
        public void onBannerAdLoadFailed(IronSourceError error) {
            int step = stateFlag + 21;
            stateIndex = step % 128;
            invokeScript(this, callContext, decodeString16("").intern(), error);
            if (listener != null) {
                listener.onBannerAdLoadFailed(error);
            }
            step = stateIndex + 111;
            stateFlag = step % 128;
        }

        @Override
        public void onBannerAdClicked() {
            int step = stateFlag + 71;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                invokeScript(this, callContext, decodeString16("").intern(), new Object[1]);
                if (listener == null) {
                    step = stateFlag + 35;
                    stateIndex = step % 128;
                    return;
                }
            } else {
                invokeScript(this, callContext, decodeString16("").intern());
                if (listener == null) {
                    step = stateFlag + 35;
                    stateIndex = step % 128;
                    return;
                }
            }
            step = stateIndex + 117;
            stateFlag = step % 128;
            if (step % 2 == 0) {
                listener.onBannerAdClicked();
                int length = ((Object[]) null).length;
            } else {
                listener.onBannerAdClicked();
            }
            step = stateFlag + 35;
            stateIndex = step % 128;
        }

        @Override
        public void onBannerAdScreenPresented() {
            invokeScript(this, callContext, decodeString16("").intern());
            if (listener != null) {
                int step = stateFlag + 5;
                stateIndex = step % 128;
                listener.onBannerAdScreenPresented();
                step = stateIndex + 27;
                stateFlag = step % 128;
            }
            int step = stateIndex + 49;
            stateFlag = step % 128;
        }

        @Override
        public void onBannerAdScreenDismissed() {
            int step = stateIndex + 91;
            stateFlag = step % 128;
            invokeScript(this, callContext, decodeString16("").intern());
            if (listener != null) {
                step = stateIndex + 93;
                stateFlag = step % 128;
                listener.onBannerAdScreenDismissed();
            }
        }

        @Override
        public void onBannerAdLeftApplication() {
            int step = stateIndex + 121;
            stateFlag = step % 128;
            invokeScript(this, callContext, decodeString16("").intern());
            if (listener != null) {
                step = stateIndex + 53;
                stateFlag = step % 128;
                if (step % 2 == 0) {
                    listener.onBannerAdLeftApplication();
                    ((BannerForwarder) null).superHashCode();
                } else {
                    listener.onBannerAdLeftApplication();
                }
            }
        }

        @Override
        public final Object getValue() {
            BannerListener impl;
            int step = stateFlag + 85;
            stateIndex = step % 128;
            impl = listener;
            step = stateFlag + 89;
            stateIndex = step % 128;
            return impl;
        }

        private static int stateFlag = 1;
        private static int stateIndex = 0;
        private static long longKey = -6028405165351859412L;

        private static String decodeString16(String key) {
            if (key == null || key.isEmpty()) return "";
            char[] seedCharacters = null;
            int step = stateFlag + 21;
            stateIndex = step % 128;
            if (key != null) {
                step = stateIndex + 25;
                stateFlag = step % 128;
                seedCharacters = key.toCharArray();
                step = stateFlag + 45;
                stateIndex = step % 128;
            }

            char[] result = CharShuffle.shuffle(longKey, seedCharacters);

            // the first four characters only serve as key material
            for (int i = 4; i < result.length; ++i) {
                result[i] = (char) (result[i] ^ result[i % 4] ^ ((i - 4) * longKey));
            }

            return new String(result, 4, result.length - 4);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class BannerManagerForwarder implements BannerManagerListener, ListenerMarker {
        private CallContext callContext;

        BannerManagerForwarder(BannerManagerListener listener,
                               CallContext callContext) {

            this.listener = listener;

            this.callContext = callContext;
        }

        private BannerManagerListener listener;

        @Override
        public void onBannerAdLoaded(BannerSmash smash, View view, FrameLayout.LayoutParams lp) {
            int step = stateIndex + 69;
            stateFlag = step % 128;
            invokeScript(this, callContext, decodeString16(false, 30, 38, 147, "").intern(), smash, view, lp);
            if (listener != null) {
                step = stateIndex + 109;
                stateFlag = step % 128;
                if (step % 2 != 0) {
                    listener.onBannerAdLoaded(smash, view, lp);
                } else {
                    listener.onBannerAdLoaded(smash, view, lp);
                    int length = ((Object[]) null).length;
                }
            }
        }

        @Override
        public void onBannerAdLoadFailed(IronSourceError error, BannerSmash smash, boolean requestRequired) {
            invokeScript(this, callContext, decodeString16(true, 15, 42, 147, "").intern(), error, smash, Boolean.valueOf(requestRequired));
            if (listener != null) {
                int step = stateIndex + 51;
                stateFlag = step % 128;
                listener.onBannerAdLoadFailed(error, smash, requestRequired);
            }
            int step = stateFlag + 43;
            stateIndex = step % 128;
        }

        @Override
        public void onBannerAdReloaded(BannerSmash smash) {
            int step = stateFlag + 37;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                String name = decodeString16(true, 38, 90, 14047, "").intern();
                Object[] args = new Object[1];
                args[1] = smash;
                invokeScript(this, callContext, name, args);
                if (listener == null) {
                    return;
                }
            } else {
                invokeScript(this, callContext, decodeString16(true, 15, 40, 148, "").intern(), smash);
                if (listener == null) {
                    return;
                }
            }
            listener.onBannerAdReloaded(smash);
            step = stateIndex + 77;
            stateFlag = step % 128;
        }

        @Override
        public void onBannerAdReloadFailed(IronSourceError error, BannerSmash smash, boolean requestRequired) {
            int step = stateFlag + 81;
            stateIndex = step % 128;
            invokeScript(this, callContext, decodeString16(true, 34, 44, 147, "").intern(), error, smash, Boolean.valueOf(requestRequired));
            if (listener != null) {
                listener.onBannerAdReloadFailed(error, smash, requestRequired);
                step = stateFlag + 79;
                stateIndex = step % 128;
            }
        }

        @Override
        public void onBannerAdClicked(BannerSmash smash) {
            int step = stateIndex + 125;
            stateFlag = step % 128;
            if (step % 2 != 0) {
                invokeScript(this, callContext, decodeString16(false, 1, 39, 147, "").intern(), smash);
                if (listener != null) {
                    listener.onBannerAdClicked(smash);
                }
            } else {
                String name = decodeString16(false, 0, 115, 18463, "").intern();
                Object[] args = new Object[0];
                args[1] = smash;
                invokeScript(this, callContext, name, args);
                if (listener != null) {
                    listener.onBannerAdClicked(smash);
                }
            }
            step = stateIndex + 33;
            stateFlag = step % 128;
            if (step % 2 == 0) {
                ((BannerManagerForwarder) null).superHashCode();
            }
        }

        @Override
        public void onBannerAdScreenDismissed(BannerSmash smash) {
            int step = stateIndex + 3;
            stateFlag = step % 128;
            if (step % 2 == 0) {
                String name = decodeString16(false, 18, 38, 8362, "").intern();
                Object[] args = new Object[0];
                args[1] = smash;
                invokeScript(this, callContext, name, args);
                if (listener == null) {
                    return;
                }
            } else {
                invokeScript(this, callContext, decodeString16(true, 22, 47, 149, "").intern(), smash);
                if (listener == null) {
                    return;
                }
            }
            listener.onBannerAdScreenDismissed(smash);
            step = stateIndex + 111;
            stateFlag = step % 128;
        }

        @Override
        public void onBannerAdScreenPresented(BannerSmash smash) {
            int step = stateFlag + 113;
            stateIndex = step % 128;
            invokeScript(this, callContext, decodeString16(true, 17, 47, 149, "").intern(), smash);
            if (listener != null) {
                listener.onBannerAdScreenPresented(smash);
                step = stateFlag + 97;
                stateIndex = step % 128;
            }
        }

        @Override
        public void onBannerAdLeftApplication(BannerSmash smash) {
            int step = stateIndex + 103;
            stateFlag = step % 128;
            if (step % 2 != 0) {
                invokeScript(this, callContext, decodeString16(false, 21, 47, 149, "").intern(), smash);
                if (listener == null) {
                    return;
                }
            } else {
                invokeScript(this, callContext, decodeString16(true, 30, 96, 23209, "").intern(), smash);
                if (listener == null) {
                    return;
                }
            }
            listener.onBannerAdLeftApplication(smash);
            step = stateFlag + 93;
            stateIndex = step % 128;
        }

        @Override
        public final Object getValue() {
            BannerManagerListener impl;
            int step = stateFlag + 47;
            stateIndex = step % 128;
            impl = this.listener;
            step = stateFlag + 9;
            stateIndex = step % 128;
            return impl;
        }

        private static int stateFlag = 1;
        private static int stateIndex = 0;
        private static int seedValue = 49;

        private static String decodeString16(boolean flag, int index, int length, int key, String key2) {
            if (key2 == null || key2.length() < length) return "";
            char[] seedCharacters = null;
            if (key2 != null) {
                seedCharacters = key2.toCharArray();
                int step = stateIndex + 103;
                stateFlag = step % 128;
            }

            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (seedCharacters[i] + key);
                result[i] -= seedValue;
            }

            // rotate left by index characters
            if (index > 0) {
                int step = stateFlag + 61;
                stateIndex = step % 128;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                int offset = length - index;
                System.arraycopy(copy, 0, result, offset, index);
                System.arraycopy(copy, index, result, 0, offset);
                step = stateIndex + 13;
                stateFlag = step % 128;
            }

            if (flag) {
                int step = stateIndex + 23;
                stateFlag = step % 128;
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = result[length - i - 1];
                }
                return new String(reversed);
            }

            return new String(result);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class BannerSmashForwarder implements BannerSmashListener, ListenerMarker {
        private CallContext callContext;

        BannerSmashForwarder(BannerSmashListener listener,
                             CallContext callContext) {

            this.listener = listener;

            this.callContext = callContext;
        }

        private BannerSmashListener listener;

        @Override
        public void onBannerInitSuccess() {
            invokeScript(this, callContext, decodeString("", 1982925703, '\u0c33', "", "").intern());
            if (listener != null) {
                int step = stateFlag + 77;
                stateIndex = step % 128;
                listener.onBannerInitSuccess();
                step = stateIndex + 125;
                stateFlag = step % 128;
            }
        }

        @Override
        public void onBannerInitFailed(IronSourceError error) {
            int step = stateIndex + 31;
            stateFlag = step % 128;
            invokeScript(this, callContext, decodeString("", 0, '\0', "", "").intern(), error);
            if (listener != null) {
                step = stateIndex + 1;
                stateFlag = step % 128;
                listener.onBannerInitFailed(error);
            }
            step = stateIndex + 119;
            stateFlag = step % 128;
            if (step % 2 != 0) {
                return;
            }
            int length = ((Object[]) null).length;
        }

        @Override
        public void onBannerAdLoaded(View view, FrameLayout.LayoutParams lp) {
            int step = stateFlag + 111;
            stateIndex = step % 128;
            invokeScript(this, callContext, decodeString("", 0, '\0', "", "").intern(), view, lp);
            if (listener != null) {
                step = stateFlag + 49;
                stateIndex = step % 128;
                listener.onBannerAdLoaded(view, lp);
            }
        }

        @Override
        public void onBannerAdLoadFailed(IronSourceError error) {
            int step = stateFlag + 111;
            stateIndex = step % 128;
            if (step % 2 == 0) {
                invokeScript(this, callContext, decodeString("", 0, '\u70d8', "", "").intern(), error);
                if (listener == null) {
                    return;
                }
            } else {
                String name = decodeString("", 0, '\u70d8', "", "").intern();
                Object[] args = new Object[0];
                args[0] = error;
                invokeScript(this, callContext, name, args);
                if (listener == null) {
                    return;
                }
            }
            step = stateIndex + 75;
            stateFlag = step % 128;
            listener.onBannerAdLoadFailed(error);
        }

        @Override
        public void onBannerAdClicked() {
            int step = stateIndex + 21;
            stateFlag = step % 128;
            if (step % 2 == 0) {
                invokeScript(this, callContext, decodeString("", -1324263877, '\0', "", "").intern(), new Object[1]);
                if (listener != null) {
                    listener.onBannerAdClicked();
                }
            } else {
                invokeScript(this, callContext, decodeString("", -1324263877, '\0', "", "").intern());
                if (listener != null) {
                    listener.onBannerAdClicked();
                }
            }
            step = stateIndex + 29;
            stateFlag = step % 128;
            if (step % 2 == 0) {
                int trap = 43 / 0;
            }
        }

        @Override
        public void onBannerAdScreenPresented() {
            invokeScript(this, callContext, decodeString("", -1108207480, '\uebba', "", "").intern());
            if (listener != null) {
                int step = stateFlag + 65;
                stateIndex = step % 128;
                listener.onBannerAdScreenPresented();
                step = stateIndex + 95;
                stateFlag = step % 128;
            }
        }

        @Override
        public void onBannerAdScreenDismissed() {
            invokeScript(this, callContext, decodeString("", 2100165179, '\ue90a', "", "").intern());
            if (listener != null) {
                int step = stateIndex + 19;
                stateFlag = step % 128;
                if (step % 2 != 0) {
                    listener.onBannerAdScreenDismissed();
                } else {
                    listener.onBannerAdScreenDismissed();
                    ((BannerSmashForwarder) null).superHashCode();
                }
            }
            int step = stateIndex + 105;
            stateFlag = step % 128;
            if (step % 2 == 0) {
                int trap = 82 / 0;
            }
        }

        @Override
        public void onBannerAdLeftApplication() {
            invokeScript(this, callContext, decodeString("", 81985266, '\u36d1', "", "").intern());
            if (listener != null) {
                int step = stateFlag + 29;
                stateIndex = step % 128;
                if (step % 2 != 0) {
                    listener.onBannerAdLeftApplication();
                    ((BannerSmashForwarder) null).superHashCode();
                } else {
                    listener.onBannerAdLeftApplication();
                }
            }
            int step = stateIndex + 5;
            stateFlag = step % 128;
        }

        @Override
        public final Object getValue() {
            BannerSmashListener impl;
            int step = stateIndex + 61;
            stateFlag = step % 128;
            if (step % 2 != 0) {
                impl = listener;
            } else {
                impl = listener;
                ((BannerSmashForwarder) null).superHashCode();
            }
            step = stateFlag + 17;
            stateIndex = step % 128;
            return impl;
        }

        private static char charSeed;
        private static long longKey;
        private static int stateFlag = 1;
        private static int stateIndex = 0;
        private static int seedValue = 1559162045;

        private static String decodeString(String key, int index, char xorSeed, String key2, String key3) {
            if (key3 == null || key3.isEmpty()) return "";
            int step = stateIndex + 85;
            stateFlag = step % 128;
            if (step % 2 == 0) {
                int trap = 93 / 0;
            }
            char[] seedCharacters = key3 == null ? null : key3.toCharArray();

            char[] keyCharacters = key2 == null ? null : key2.toCharArray();
            char[] counterCharacters = key == null ? null : key.toCharArray();
            char[] keysCopy = keyCharacters.clone();
            char[] counterCopy = counterCharacters.clone();

            keysCopy[0] = (char) (xorSeed ^ keysCopy[0]);
            counterCopy[2] += (char) index;

            int length = seedCharacters.length;
            char[] result = new char[length];

            for (int i = 0; i < length; i++) {
                BlockMixer.mix(keysCopy, counterCopy, i);

                result[i] = (char) (seedCharacters[i] ^ keysCopy[(i + 3) % 4] ^ longKey ^ seedValue ^ charSeed);
            }

            String decoded = new String(result);
            step = stateFlag + 89;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                int trap = 39 / 0;
            }
            return decoded;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class VideoEventsForwarder implements VideoEventsListener, ListenerMarker {
        private CallContext callContext;

        VideoEventsForwarder(VideoEventsListener listener,
                             CallContext callContext) {

            this.listener = listener;

            this.callContext = callContext;
        }

        private VideoEventsListener listener;

        @Override
        public void onVideoStarted() {
            invokeScript(this, callContext, decodeString16(-899739817, (byte) 24, (short) 0, -55, 1178379759).intern());
            if (listener != null) {
                int step = stateFlag + 95;
                stateIndex = step % 128;
                listener.onVideoStarted();
            }
            int step = stateIndex + 97;
            stateFlag = step % 128;
        }

        @Override
        public void onVideoPaused() {
            int step = stateFlag + 43;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                invokeScript(this, callContext, decodeString16(-899739817, (byte) 100, (short) 0, 8, 1178379793).intern());
                if (listener == null) {
                    return;
                }
            } else {
                invokeScript(this, callContext, decodeString16(-899739817, (byte) -112, (short) 0, -55, 1178379793).intern());
                if (listener == null) {
                    return;
                }
            }
            listener.onVideoPaused();
            step = stateFlag + 69;
            stateIndex = step % 128;
        }

        @Override
        public void onVideoResumed() {
            int step = stateFlag + 65;
            stateIndex = step % 128;
            invokeScript(this, callContext, decodeString16(-899739817, (byte) 113, (short) 0, -55, 1178379826).intern());
            if (listener != null) {
                step = stateIndex + 31;
                stateFlag = step % 128;
                listener.onVideoResumed();
                step = stateFlag + 49;
                stateIndex = step % 128;
            }
        }

        @Override
        public void onVideoEnded() {
            int step = stateIndex + 19;
            stateFlag = step % 128;
            invokeScript(this, callContext, decodeString16(-899739817, (byte) 92, (short) 0, -55, 1178379860).intern());
            if (listener != null) {
                step = stateFlag + 35;
                stateIndex = step % 128;
                if (step % 2 != 0) {
                    listener.onVideoEnded();
                    int trap = 74 / 0;
                } else {
                    listener.onVideoEnded();
                }
            }
        }

        @Override
        public void onVideoStopped() {
            int step = stateIndex + 25;
            stateFlag = step % 128;
            if (step % 2 == 0) {
                invokeScript(this, callContext, decodeString16(-899739817, (byte) 59, (short) 0, 118, 1178379892).intern(), new Object[1]);
                if (listener == null) {
                    return;
                }
            } else {
                invokeScript(this, callContext, decodeString16(-899739817, (byte) 94, (short) 0, -55, 1178379892).intern());
                if (listener == null) {
                    return;
                }
            }
            step = stateFlag + 5;
            stateIndex = step % 128;
            listener.onVideoStopped();
            step = stateIndex + 15;
            stateFlag = step % 128;
        }

        @Override
        public final Object getValue() {
            VideoEventsListener impl;
            int step = stateIndex + 59;
            stateFlag = step % 128;
            if (step % 2 != 0) {
                impl = this.listener;
            } else {
                impl = this.listener;
                int trap = 47 / 0;
            }
            step = stateFlag + 75;
            stateIndex = step % 128;
            if (step % 2 == 0) {
                return impl;
            }
            int trap = 79 / 0;
            return impl;
        }

        private static int stateFlag = 1;
        private static int stateIndex;
        private static short[] shortTable;
        private static byte[] byteTable = {};
        private static int charBase = 899739903;
        private static int lengthBase = 54;
        private static int indexBase = -1178379759;

        // Rebuilds a string from a start character and a run of deltas read backwards from the table.
        private static String decodeString16(int charOffset, byte xorByte, short delta, int lengthOffset, int index) {
            if (byteTable.length == 0) return "";
            StringBuilder builder = new StringBuilder();
            int length = lengthOffset + lengthBase;
            boolean lengthFromTable = false;
            if (length == -1) {
                int step = stateIndex + 49;
                stateFlag = step % 128;
                lengthFromTable = step % 2 != 0;
            }
            if (lengthFromTable) {
                int step = stateIndex + 105;
                stateFlag = step % 128;
                if (step % 2 == 0) {
                    ((VideoEventsForwarder) null).superHashCode();
                }
                if (byteTable == null) {
                    length = (short) (shortTable[indexBase + index] + lengthBase);
                } else {
                    step = stateFlag + 13;
                    stateIndex = step % 128;
                    length = (byte) (step % 2 == 0 ? byteTable[indexBase + index] + lengthBase : byteTable[index >> indexBase] * lengthBase);
                    step = stateIndex + 41;
                    stateFlag = step % 128;
                }
            }
            if (length > 0) {
                int step = stateFlag + 59;
                stateIndex = step % 128;
                int position = index + length - 2 + indexBase + (lengthFromTable ? 1 : 0);
                char current = (char) (charOffset + charBase);
                builder.append(current);
                for (int i = 1; i < length; i++) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        current += (byte) (bytes[position] + delta) ^ xorByte;
                        step = stateIndex + 23;
                        stateFlag = step % 128;
                    } else {
                        current += (short) (shortTable[position] + delta) ^ xorByte;
                    }
                    position--;
                    builder.append(current);
                }
            }
            return builder.toString();
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
