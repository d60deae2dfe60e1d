/*
 * Exposes selected Heyzap and Inneractive ad SDK classes and getters to a script layer, and wraps
 * SDK listener interfaces so that each callback is first reported to a script and then passed on
 * to the wrapped listener. The ScriptFunctionHost overrides work as a pair: forName resolves a
 * class-name string to a Class, and getValue builds a name-to-Command map whose handlers cast
 * positional arguments and call one SDK method each. All lookup names and event names are built at
 * run time by the decoding helpers instead of being written as literals. HeyzapInneractiveBridge
 * extends both lookups and falls back to the base versions for names it does not match. Each
 * listener bridge keeps the CallContext it was created with and returns the wrapped listener from
 * getValue.
 */
package com.dralatec.traceback.ads;

import com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity;
import com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveContentController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.VideoContentListener;
import com.heyzap.common.lifecycle.AdImpressionData;
import com.heyzap.house.abstr.AbstractActivity;
import com.heyzap.house.model.AdModel;
import com.heyzap.house.view.InterstitialWebView;
import com.heyzap.internal.Constants;
import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.ExchangeAdResponse;
import com.heyzap.sdk.ads.ExchangeAdResponseInneractive;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.HeyzapInterstitialActivity;
import com.heyzap.sdk.ads.HeyzapVideoActivity;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.InterstitialAd;
import com.heyzap.sdk.ads.VideoAd;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor is private, so only classes nested in this file can extend it, and
 * HeyzapInneractiveBridge is the subclass that callers can create.
 */
public abstract class HeyzapAdsBridge extends ScriptFunctionHost {
    /**
     * Packed characters that decode slices by offset and length; every forName and getValue name
     * in this class comes from a slice of this table.
     */
    private static char[] sTable;
    /**
     * Mixed into every character that decode produces; after the final char cast, only the low 16
     * bits of i * sKey can change the result.
     */
    private static long sKey;

    static {
        // Reads the byte array as big-endian chars, two bytes per char, so filling 517 chars takes
        // 1034 bytes; if any step throws, the table is left with zero length, decode's bounds
        // check then returns an empty string for each lookup, and class loading does not fail.
        try {
            char[] table = new char[517];
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(table, 0, 517);
            sTable = table;
            sKey = -4227266289821833343L;
        } catch (Throwable thrown) {
            sTable = new char[0];
        }
    }

    /**
     * Passes the package name and agent straight to ScriptFunctionHost; this class keeps no copy
     * of its own.
     */
    private HeyzapAdsBridge(String packageName, IAgent agent) {
        super(packageName, agent);
    }

    @Override
    public final String defaultName() {
        // Returns the version string reported by the SDK at call time, not a fixed name.
        return HeyzapAds.getVersion();
    }

    // Class names are matched by hash first, then against the decoded name.
    @Override
    Class forName(String className) {
        // A null className throws NullPointerException at hashCode; the equals check after each
        // hash match keeps two different names with the same hash from resolving to the wrong
        // class.
        switch (className.hashCode()) {
            case -2052981821:
                if (className.equals(decode(0, '\ua357', 9).intern())) return HeyzapAds.class;
                break;
            case -1627944928:
                if (className.equals(decode(151, '\0', 14).intern())) return HeyzapAds.BannerListener.class;
                break;
            case -1619671043:
                if (className.equals(decode(67, '\u8a60', 19).intern())) return HeyzapVideoActivity.class;
                break;
            case -1068959744:
                if (className.equals(decode(86, '\0', 11).intern())) return AdImpressionData.PricingType.class;
                break;
            case -989388133:
                if (className.equals(decode(165, '\u30b7', 18).intern())) return AdActionListenerBridge.class;
                break;
            case -929939181:
                if (className.equals(decode(183, '\0', 18).intern())) return StatusListenerBridge.class;
                break;
            case -848971250:
                if (className.equals(decode(201, '\0', 16).intern())) return BannerListenerBridge.class;
                break;
            case 490499190:
                if (className.equals(decode(18, '\u0f30', 16).intern())) return AdImpressionData.class;
                break;
            case 495629478:
                if (className.equals(decode(34, '\u2f2c', 7).intern())) return AdModel.class;
                break;
            case 981956520:
                if (className.equals(decode(41, '\0', 26).intern())) return HeyzapInterstitialActivity.class;
                break;
            case 1448823153:
                if (className.equals(decode(103, '\ucbce', 16).intern())) return AbstractActivity.class;
                break;
            case 1581691183:
                if (className.equals(decode(9, '\0', 9).intern())) return Constants.class;
                break;
            case 1955888231:
                if (className.equals(decode(97, '\0', 6).intern())) return Constants.AdUnit.class;
                break;
            case 2036184109:
                if (className.equals(decode(119, '\uef08', 16).intern())) return AbstractActivity.AdActionListener.class;
                break;
            case 2095633061:
                if (className.equals(decode(135, '\0', 16).intern())) return HeyzapAds.OnStatusListener.class;
                break;
            default:
                break;
        }
        // Null tells callers that the name is not known here; HeyzapInneractiveBridge returns this
        // result for names that match neither its own cases nor these.
        return null;
    }

    @Override
    Map<String, Command> getValue() {
        // Captured because inside each anonymous Command, this refers to the Command, and the
        // listener bridges are inner classes that need an enclosing bridge instance for self.new.
        final HeyzapAdsBridge self = this;

        // A new mutable HashMap is built on each call; the subclass override adds its own entries
        // to the returned map, so it must accept put.
        Map<String, Command> map = new HashMap<>();
        // Handlers read their arguments by position; a missing argument throws
        // IndexOutOfBoundsException and a value of the wrong type throws ClassCastException inside
        // handle.
        map.put(decode(217, '\u5957', 17).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                // Unrecognised names come back as AdUnit.UNKNOWN rather than null, so the script
                // always gets an enum value for a non-null name.
                return parseAdUnit((String) args.get(0));
            }
        });
        map.put(decode(234, '\0', 18).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return parsePricingType((String) args.get(0));
            }
        });
        map.put(decode(252, '\0', 19).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                return parseCreativeType((String) args.get(0));
            }
        });
        map.put(decode(271, '\u2dba', 15).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                // Returns the impression's pricing value as the SDK reports it, boxed if it is a
                // primitive.
                AdImpressionData impressionData = ((AdImpressionData)args.get(0));
                return impressionData.getPricingValue();
            }
        });
        map.put(decode(286, '\ud5f6', 15).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                AdModel adModel = ((AdModel)args.get(0));
                return adModel.getCreativeType();
            }
        });
        map.put(decode(301, '\0', 6).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                AdModel adModel = ((AdModel)args.get(0));
                return adModel.getTag();
            }
        });
        map.put(decode(307, '\0', 9).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                AdModel adModel = ((AdModel)args.get(0));
                return adModel.getAdUnit();
            }
        });
        map.put(decode(316, '\uaa55', 14).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                AdModel adModel = ((AdModel)args.get(0));
                return adModel.getGamePackage();
            }
        });
        map.put(decode(330, '\u7966', 12).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                AdModel adModel = ((AdModel)args.get(0));
                // Reads the public actionUrl field directly, since this command uses no getter.
                return adModel.actionUrl;
            }
        });
        map.put(decode(342, '\0', 24).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                AbstractActivity.AdActionListener listener = (AbstractActivity.AdActionListener)args.get(0);
                // The new bridge keeps this call's CallContext, so the events it later receives
                // are reported against the script context that created it.
                return self.new AdActionListenerBridge(listener, callContext);
            }
        });
        map.put(decode(366, '\0', 24).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                HeyzapAds.OnStatusListener listener = (HeyzapAds.OnStatusListener)args.get(0);
                return self.new StatusListenerBridge(listener, callContext);
            }
        });
        map.put(decode(390, '\ufe28', 22).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                HeyzapAds.BannerListener listener = (HeyzapAds.BannerListener)args.get(0);
                return self.new BannerListenerBridge(listener, callContext);
            }
        });
        map.put(decode(412, '\0', 14).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                // Takes no arguments and reads the publisher id from the static HeyzapAds config
                // at the moment of the call.
                return HeyzapAds.config.publisherId;
            }
        });
        map.put(decode(426, '\0', 14).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext callContext) {
                AdImpressionData impressionData = (AdImpressionData)args.get(0);
                // Pairs with the pricing value command above, giving the type that goes with that
                // value.
                return impressionData.getPricingType();
            }
        });
        return map;
    }

    // Maps an ad unit name to its Constants.AdUnit value.
    private static Enum parseAdUnit(String name) {
        // A null name throws NullPointerException at hashCode; a name whose hash matches a case
        // but whose text differs falls through to UNKNOWN.
        switch (name.hashCode()) {
            case -1999289321:
                if (name.equals(decode(491, '\ub037', 6).intern())) return Constants.AdUnit.NATIVE;
                break;
            case -1372958932:
                if (name.equals(decode(479, '\0', 12).intern())) return Constants.AdUnit.INTERSTITIAL;
                break;
            case -124225846:
                if (name.equals(decode(467, '\0', 12).intern())) return Constants.AdUnit.INCENTIVIZED;
                break;
            case 81665115:
                if (name.equals(decode(506, '\uf23f', 5).intern())) return Constants.AdUnit.VIDEO;
                break;
            case 437202438:
                if (name.equals(decode(497, '\u6b03', 9).intern())) return Constants.AdUnit.OFFERWALL;
                break;
            case 1951953708:
                if (name.equals(decode(461, '\uf628', 6).intern())) return Constants.AdUnit.BANNER;
                break;
            default:
                break;
        }
        return Constants.AdUnit.UNKNOWN;
    }

    // Maps a pricing type name to its AdImpressionData.PricingType value.
    private static Enum parsePricingType(String name) {
        // Only two names are recognised; every other name, including one that shares a hash with
        // them, yields PricingType.Unknown.
        switch (name.hashCode()) {
            case 1449951894:
                if (name.equals(decode(440, '\u35e9', 12).intern())) return AdImpressionData.PricingType.Programmatic;
                break;
            case 655953688:
                if (name.equals(decode(452, '\u1a9f', 9).intern())) return AdImpressionData.PricingType.Predicted;
                break;
            default:
                break;
        }
        return AdImpressionData.PricingType.Unknown;
    }

    // Maps a creative type name to its Constants.CreativeType value.
    private static Enum parseCreativeType(String name) {
        // Uses the same decode arguments as parseAdUnit for five of its names, so those inputs map
        // to matching values in both enums, while STATIC exists only here and OFFERWALL and the
        // others resolve to CreativeType values.
        switch (name.hashCode()) {
            case -1999289321:
                if (name.equals(decode(491, '\ub037', 6).intern())) return Constants.CreativeType.NATIVE;
                break;
            case -1839152530:
                if (name.equals(decode(511, '\0', 6).intern())) return Constants.CreativeType.STATIC;
                break;
            case -124225846:
                if (name.equals(decode(467, '\0', 12).intern())) return Constants.CreativeType.INCENTIVIZED;
                break;
            case 81665115:
                if (name.equals(decode(506, '\uf23f', 5).intern())) return Constants.CreativeType.VIDEO;
                break;
            case 437202438:
                if (name.equals(decode(497, '\u6b03', 9).intern())) return Constants.CreativeType.OFFERWALL;
                break;
            case 1951953708:
                if (name.equals(decode(461, '\uf628', 6).intern())) return Constants.CreativeType.BANNER;
                break;
            default:
                break;
        }
        return Constants.CreativeType.UNKNOWN;
    }

    // Decodes a string stored in the packed character table.
    private static String decode(int offset, char key, int length) {
        // Rejects slices that would run past the table; for example offset 511 with length 6 ends
        // at 517, exactly the base table size, so it passes.
        if (sTable == null || offset + length > sTable.length) return "";
        char[] text = new char[length];

        for (int i = 0; i < length; i++) {
            // i * sKey is computed as a long, XORed with the table char and key, and cast to char;
            // at i = 0 the product is zero, so the first output char is the table char XOR key.
            text[i] = (char) (sTable[offset + i] ^ i * sKey ^ key);
        }

        return new String(text);
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the checked exception leaves the method
        // undeclared; the RuntimeException return type lets callers write throw rethrow(e) so the
        // compiler sees the branch end.
        throw (T) thrown;
    }

    /**
     * The public, concrete bridge: it adds Inneractive and further Heyzap types and commands on
     * top of everything the base class provides.
     */
    public final static class HeyzapInneractiveBridge extends HeyzapAdsBridge {
        /**
         * A table separate from the base one, with 709 chars, used only by decodeInneractive.
         */
        private static char[] sInneractiveTable;
        /**
         * The key paired with sInneractiveTable; like sKey, only its low 16 bits can affect a
         * decoded char.
         */
        private static long sInneractiveKey;

        static {
            // Same fill pattern as the base initialiser, needing 1418 bytes for 709 chars; a
            // failure leaves a zero-length table so lookups return empty strings.
            try {
                char[] table = new char[709];
                ByteBuffer.wrap(""
                        .getBytes("")).asCharBuffer().get(table, 0, 709);
                sInneractiveTable = table;
                sInneractiveKey = -471119495631806326L;
            } catch (Throwable thrown) {
                sInneractiveTable = new char[0];
            }
        }

        /**
         * Public so that code outside this file can create the bridge; it forwards to the private
         * base constructor.
         */
        public HeyzapInneractiveBridge(String packageName, IAgent agent) {
            super(packageName, agent);
        }

        @Override
        final Class forName(String className) {
            // Two different names resolve to BannerAdView and two others to InterstitialWebView,
            // so either spelling finds the same class.
            switch (className.hashCode()) {
                case -2005361359:
                    if (className.equals(decodeInneractive(452, '\uda30', 25).intern())) return InternalBrowserListenerBridge.class;
                    break;
                case -1751837367:
                    if (className.equals(decodeInneractive(196, '\ubd04', 31).intern())) return InneractiveFullscreenAdActivity.class;
                    break;
                case -1642705440:
                    if (className.equals(decodeInneractive(430, '\0', 22).intern())) return VideoListenerBridge.class;
                    break;
                case -1271955667:
                    if (className.equals(decodeInneractive(347, '\uad93', 19).intern())) return InterstitialWebView.class;
                    break;
                case -1205203919:
                    if (className.equals(decodeInneractive(255, '\u5837', 43).intern())) return InneractiveFullscreenVideoContentController.class;
                    break;
                case -868071883:
                    if (className.equals(decodeInneractive(318, '\u2226', 29).intern())) return ExchangeAdResponseInneractive.class;
                    break;
                case -312786562:
                    if (className.equals(decodeInneractive(162, '\0', 34).intern())) return InneractiveInternalBrowserActivity.class;
                    break;
                case -263018980:
                    if (className.equals(decodeInneractive(91, '\0', 11).intern())) return HeyzapAds.BannerError.class;
                    break;
                case 114221977:
                    if (className.equals(decodeInneractive(227, '\0', 28).intern())) return InneractiveContentController.class;
                    break;
                case 294386593:
                    if (className.equals(decodeInneractive(102, '\0', 17).intern())) return InneractiveAdSpot.class;
                    break;
                case 298071642:
                    if (className.equals(decodeInneractive(12, '\uad90', 31).intern())) return BannerAdView.class;
                    break;
                case 308060116:
                    if (className.equals(decodeInneractive(0, '\0', 12).intern())) return BannerAdView.class;
                    break;
                case 320151695:
                    if (className.equals(decodeInneractive(57, '\u8e14', 14).intern())) return InterstitialAd.class;
                    break;
                case 598324252:
                    if (className.equals(decodeInneractive(119, '\ucebd', 25).intern())) return InneractiveUnitController.class;
                    break;
                case 686405446:
                    if (className.equals(decodeInneractive(366, '\0', 41).intern())) return InterstitialWebView.class;
                    break;
                case 809010015:
                    if (className.equals(decodeInneractive(407, '\udf48', 23).intern())) return InneractiveInternalBrowserActivity.InternalBrowserListener.class;
                    break;
                case 871343538:
                    if (className.equals(decodeInneractive(78, '\uccb5', 13).intern())) return HeyzapAds.BannerOptions.class;
                    break;
                case 986039922:
                    if (className.equals(decodeInneractive(298, '\u41e2', 20).intern())) return VideoContentListener.class;
                    break;
                case 1350223911:
                    if (className.equals(decodeInneractive(144, '\u0332', 18).intern())) return ExchangeAdResponse.class;
                    break;
                case 2056771757:
                    if (className.equals(decodeInneractive(43, '\0', 14).intern())) return IncentivizedAd.class;
                    break;
                case 2117435870:
                    if (className.equals(decodeInneractive(71, '\ub0fe', 7).intern())) return VideoAd.class;
                    break;
                default:
                    break;
            }
            // Names not matched here go to the base lookup, which may still return null.
            return super.forName(className);
        }

        @Override
        final Map<String, Command> getValue() {
            final HeyzapInneractiveBridge self = this;

            // Starting from the base map keeps every base command; a put here whose key equals a
            // base key would replace that base entry.
            Map<String, Command> map = super.getValue();
            map.put(decodeInneractive(477, '\0', 12).intern(), new Command() {
                @Override
                public final Object handle(List<Object> args, CallContext callContext) {
                    InneractiveAdSpot adSpot = (InneractiveAdSpot)args.get(0);
                    // Returns the ad content object itself so that later commands or the script
                    // can inspect it.
                    return adSpot.getAdContent();
                }
            });
            map.put(decodeInneractive(489, '\u855b', 9).intern(), new Command() {
                @Override
                public final Object handle(List<Object> args, CallContext callContext) {
                    InneractiveAdSpot adSpot = (InneractiveAdSpot)args.get(0);
                    // Fetches the content again on each call and returns isVideoAd boxed to
                    // Boolean, because handle returns Object.
                    return adSpot.getAdContent().isVideoAd();
                }
            });
            map.put(decodeInneractive(498, '\uda44', 25).intern(), new Command() {
                @Override
                public final Object handle(List<Object> args, CallContext callContext) {
                    InneractiveAdSpot adSpot = (InneractiveAdSpot)args.get(0);
                    // Gives the script the unit controller that the ad spot has selected, which
                    // the controller commands below accept as their first argument.
                    return adSpot.getSelectedUnitController();
                }
            });
            map.put(decodeInneractive(523, '\0', 18).intern(), new Command() {
                @Override
                public final Object handle(List<Object> args, CallContext callContext) {
                    InneractiveAdSpot adSpot = (InneractiveAdSpot)args.get(0);
                    return adSpot.getAdContent().getClickThroughUrl();
                }
            });
            map.put(decodeInneractive(541, '\u3f08', 9).intern(), new Command() {
                @Override
                public final Object handle(List<Object> args, CallContext callContext) {
                    InneractiveUnitController controller = (InneractiveUnitController)args.get(0);
                    // Goes back from a unit controller to the ad spot that owns it, the reverse of
                    // the selected-controller command.
                    return controller.getAdSpot();
                }
            });
            map.put(decodeInneractive(550, '\u0967', 17).intern(), new Command() {
                @Override
                public final Object handle(List<Object> args, CallContext callContext) {
                    InneractiveUnitController controller = (InneractiveUnitController)args.get(0);
                    return controller.getEventsListener();
                }
            });
            map.put(decodeInneractive(567, '\u9072', 28).intern(), new Command() {
                @Override
                public final Object handle(List<Object> args, CallContext callContext) {
                    InneractiveUnitController controller = (InneractiveUnitController)args.get(0);
                    return controller.getSelectedContentController();
                }
            });
            map.put(decodeInneractive(595, '\0', 9).intern(), new Command() {
                @Override
                public final Object handle(List<Object> args, CallContext callContext) {
                    InneractiveFullscreenAdActivity activity = (InneractiveFullscreenAdActivity)args.get(0);
                    return activity.getLayout();
                }
            });
            map.put(decodeInneractive(604, '\0', 17).intern(), new Command() {
                @Override
                public final Object handle(List<Object> args, CallContext callContext) {
                    InneractiveContentController controller = (InneractiveContentController)args.get(0);
                    // Takes a second argument, the listener to install, and returns null because
                    // the setter has no result.
                    controller.setEventsListener((InneractiveContentController.EventsListener)args.get(1));
                    return null;
                }
            });
            map.put(decodeInneractive(621, '\u37ab', 29).intern(), new Command() {
                @Override
                public final Object handle(List<Object> args, CallContext callContext) {
                    InneractiveFullscreenVideoContentController controller = (InneractiveFullscreenVideoContentController)args.get(0);
                    // Lets a script read the current events listener, for example before wrapping
                    // it in a VideoListenerBridge.
                    return controller.getEventsListener();
                }
            });
            map.put(decodeInneractive(650, '\u8b6e', 28).intern(), new Command() {
                @Override
                public final Object handle(List<Object> args, CallContext callContext) {
                    VideoContentListener listener = (VideoContentListener)args.get(0);
                    // The video bridge keeps this call's CallContext; it is created through self
                    // because VideoListenerBridge is an inner class of HeyzapInneractiveBridge.
                    return self.new VideoListenerBridge(listener, callContext);
                }
            });
            map.put(decodeInneractive(678, '\u29fa', 31).intern(), new Command() {
                @Override
                public final Object handle(List<Object> args, CallContext callContext) {
                    InneractiveInternalBrowserActivity.InternalBrowserListener listener =
                            (InneractiveInternalBrowserActivity.InternalBrowserListener)args.get(0);
                    return self.new InternalBrowserListenerBridge(listener, callContext);
                }
            });
            return map;
        }

        // Decodes a string stored in this class's packed character table.
        private static String decodeInneractive(int offset, char key, int length) {
            // Works the same way as the base decode but reads sInneractiveTable and
            // sInneractiveKey, so the offsets here index the 709-char table.
            if (sInneractiveTable == null || offset + length > sInneractiveTable.length) return "";
            char[] text = new char[length];

            for (int i = 0; i < length; i++) {
                text[i] = (char) (sInneractiveTable[offset + i] ^ i * sInneractiveKey ^ key);
            }

            return new String(text);
        }

        /**
         * Each callback reports to the script first and then calls the wrapped listener; if
         * invokeScript throws, the wrapped listener is not called for that event.
         */
        class VideoListenerBridge implements VideoContentListener, Provider {

            private CallContext context;
            /**
             * Holds the enclosing bridge explicitly; it is the same object as the implicit outer
             * reference.
             */
            private HeyzapInneractiveBridge aBridge = HeyzapInneractiveBridge.this;
            private VideoContentListener listener;

            VideoListenerBridge(VideoContentListener listener_, CallContext callContext) {

                listener =  listener_;
                context = callContext;
            }

            @Override
            public void onProgress(int duration, int position) {
                // Both ints are passed on to the script in the order the SDK gave them.
                aBridge.invokeScript(this, context, decodePair("").intern(), duration, position);
                if (listener != null) listener.onProgress(duration, position);
            }

            @Override
            public void onCompleted() {
                aBridge.invokeScript(this, context, decodePair("").intern());
                if (listener != null) listener.onCompleted();
            }

            @Override
            public void onPlayerError() {
                aBridge.invokeScript(this, context, decodePair("").intern());
                if (listener != null) listener.onPlayerError();
            }

            /**
             * Returns the wrapped listener, which may be null, so Provider users can reach the
             * original object.
             */
            @Override
            public final Object getValue() { return this.listener; }

            /**
             * The four char keys go to BlockDecipher in the order keyThree, keyFour, keyOne,
             * keyTwo.
             */
            private static char keyOne = '\u50B8';

            private static char keyTwo = '\u90A4';

            private static char keyThree = '\u5C02';

            private static char keyFour = '\uB83E';

            // Deciphers the string two characters at a time; the first output character holds the length.
            private static String decodePair(String string) {
                if (string == null || string.isEmpty()) return "";

                char[] inPair = string != null ? string.toCharArray() : null;

                char[] blockPair = new char[inPair.length];
                // Results are read back from pair after each decipherBlock call, so the same
                // two-char buffer is reused for every block.
                char[] pair = new char[2];

                for (int i = 0; i < inPair.length; i = i + 2) {

                    pair[0] = inPair[i];
                    pair[1] = inPair[i + 1];

                    BlockDecipher.decipherBlock(pair, keyThree, keyFour, keyOne, keyTwo);

                    blockPair[i] = pair[0];
                    blockPair[i + 1] = pair[1];
                }

                // For example, if the first deciphered char has the value 5, the result is chars 1
                // through 5 of blockPair.
                int lastIndex = (int) blockPair[0];
                return new String(blockPair,1,lastIndex);
            }
        }

        /**
         * Reports both browser events to the script before passing them to the wrapped listener,
         * as the video bridge does.
         */
        class InternalBrowserListenerBridge implements InneractiveInternalBrowserActivity.InternalBrowserListener,
        Provider {

            private CallContext context;
            private HeyzapInneractiveBridge owner = HeyzapInneractiveBridge.this;
            private InneractiveInternalBrowserActivity.InternalBrowserListener listener;

            InternalBrowserListenerBridge(InneractiveInternalBrowserActivity.InternalBrowserListener listener_, CallContext cm) {
                listener = listener_;
                context = cm;
            }

            @Override
            public void onApplicationInBackground() {
                // The first argument selects whether transformText runs its reversal step; the two
                // events pass opposite values.
                String s = transformText(true, "", new int[]{}).intern();
                owner.invokeScript(this, context, s);
                if (listener != null) listener.onApplicationInBackground();
            }

            @Override
            public void onInternalBrowserDismissed() {
                String s = transformText(false, "", new int[]{}).intern();
                owner.invokeScript(this, context, s);
                if (listener != null) listener.onInternalBrowserDismissed();
            }

            @Override
            public final Object getValue() {
                return listener;
            }

            /**
             * Source characters that transformText slices by offset and length.
             */
            private static char[] charTable = new char[] {};

            // Rebuilds a string from the character table: the mapping bytes pick the low bit of each
            // character, then the text is rotated, optionally reversed and shifted.
            private static String transformText(boolean dec, String string, int[] values) {
                // Needs four control values: offset, length, op (subtracted from each char) and d
                // (rotation amount); with fewer than four, it returns an empty string.
                if (values.length < 4) return "";

                byte[] mapping = null;
                if (string != null) {
                    try {
                        // Encoding failures are rethrown unchecked through rethrow, so this method
                        // declares no checked exception.
                        mapping = string.getBytes("");
                    } catch (UnsupportedEncodingException e) {
                        throw rethrow(e);
                    }
                }
                int offset = values[0];
                int length = values[1]; // length
                int op = values[2];
                int d = values[3];

                char[] text = new char[length];
                // Copies the slice; an offset or length outside charTable makes System.arraycopy
                // throw IndexOutOfBoundsException.
                System.arraycopy(charTable, offset, text, 0, length);

                char previous, m;

                if (mapping != null) {

                    previous = 0;
                    char[] newText = new char[length];

                    // Each output char is twice the input char, plus the mapping bit, minus the
                    // previous output; for example text {3, 5} with mapping {1, 0} gives 7, then
                    // 10 - 7 = 3.
                    for (int i = 0; i < length; i++) {
                        if (mapping[i] == 1)
                            m = (char) ((text[i] << 1) + 1 - previous);
                        else
                            m = (char) ((text[i] << 1) - previous);

                        newText[i] = m;
                        previous = m;
                    }

                    text = newText;
                }


                // Rotates left by d: with length 5 and d 2, "abcde" becomes "cdeab"; d must not
                // exceed length.
                if (d > 0) {

                    char[] newText = new char[length];
                    System.arraycopy(text, 0, newText, 0, length);
                    System.arraycopy(newText, 0, text, length - d, d);
                    System.arraycopy(newText, d, text, 0, length - d);

                }

                // Reverses the chars when dec is true, so "cdeab" becomes "baedc".
                if (dec) {

                    char[] newText = new char[length];

                    for (int i = 0; i < length; i++) {
                        newText[i] = text[length - i - 1];
                    }

                    text = newText;
                }

                // Char arithmetic wraps modulo 65536; for example, 'c' minus 2 gives 'a'.
                if (op > 0) {
                    for (int i = 0; i < length; i++) {
                        text[i] -= op;
                    }
                }

                return new String(text);
            }
        }
    }

    /**
     * Banner events go to the script with the same arguments the SDK passed, and then to the
     * wrapped listener if one exists.
     */
    class BannerListenerBridge implements HeyzapAds.BannerListener, Provider {

        private CallContext context;
        private HeyzapAdsBridge owner = HeyzapAdsBridge.this;
        private HeyzapAds.BannerListener listener;

        BannerListenerBridge(HeyzapAds.BannerListener listener_, CallContext callContext) {
            listener = listener_;
            context = callContext;
        }

        @Override
        public void onAdError(BannerAdView bannerAdView, HeyzapAds.BannerError bannerError) {
            // Both the view and the error object go to the script, so it can inspect either one.
            owner.invokeScript(this, context, decodeBannerEvent("").intern(),bannerAdView, bannerError);
            if (listener != null) listener.onAdError(bannerAdView, bannerError);
        }

        @Override
        public void onAdLoaded(BannerAdView bannerAdView) {
            owner.invokeScript(this, context, decodeBannerEvent("").intern(),bannerAdView);
            if (listener != null) listener.onAdLoaded(bannerAdView);
        }

        @Override
        public void onAdClicked(BannerAdView bannerAdView) {
            owner.invokeScript(this, context, decodeBannerEvent("").intern(),bannerAdView);
            if (listener != null) listener.onAdClicked(bannerAdView);
        }

        @Override
        public final Object getValue() { return this.listener; }

        /**
         * Constant mixed into each decoded banner event char; only its low 16 bits can affect the
         * result.
         */
        private static long xorKey = 1608143362768897266L;

        // The first character is the key; the rest is the encoded text.
        private static String decodeBannerEvent(String string) {
            if (string == null || string.isEmpty()) return "";

            char[] inCharArray = string != null ? string.toCharArray() : null;

            char keyChar = inCharArray[0];

            char[] outCharArray = new char[inCharArray.length - 1];

            for (int i = 1; i < inCharArray.length; i++) {
                // The index starts at 1 because char 0 is the key, so output position i - 1 uses
                // multiplier i.
                outCharArray[i - 1] = (char) (inCharArray[i] ^ i * keyChar ^ xorKey);
            }

            return new String(outCharArray);
        }
    }

    /**
     * Unlike the other bridges, it returns early when there is no delegate, but the script is
     * still notified before that check.
     */
    class StatusListenerBridge implements HeyzapAds.OnStatusListener, Provider {

        private CallContext context;
        private HeyzapAdsBridge owner = HeyzapAdsBridge.this;
        private HeyzapAds.OnStatusListener delegate;

        StatusListenerBridge(HeyzapAds.OnStatusListener listener, CallContext callContext) {
            delegate = listener;
            context = callContext;
        }

        @Override
        public void onShow(String tag) {
            // The tag the SDK passed goes to the script as the single event argument.
            owner.invokeScript(this, context, decodeStatusEvent("").intern(),tag);
            if (delegate == null) return;
            delegate.onShow(tag);
        }

        @Override
        public void onClick(String tag) {
            owner.invokeScript(this, context, decodeStatusEvent("").intern(),tag);
            if (delegate == null) return;
            delegate.onClick(tag);
        }

        @Override
        public void onHide(String tag) {
            owner.invokeScript(this, context, decodeStatusEvent("").intern(),tag);
            if (delegate == null) return;
            delegate.onHide(tag);
        }

        @Override
        public void onFailedToShow(String tag) {
            owner.invokeScript(this, context, decodeStatusEvent("").intern(),tag);
            if (delegate == null) return;
            delegate.onFailedToShow(tag);
        }

        @Override
        public void onAvailable(String tag) {
            owner.invokeScript(this, context, decodeStatusEvent("").intern(),tag);
            if (delegate == null) return;
            delegate.onAvailable(tag);
        }

        @Override
        public void onFailedToFetch(String tag) {
            owner.invokeScript(this, context, decodeStatusEvent("").intern(),tag);
            if (delegate == null) return;
            delegate.onFailedToFetch(tag);
        }

        @Override
        public void onAudioStarted() {
            // Audio events carry no tag, so the script receives only the event name.
            owner.invokeScript(this, context, decodeStatusEvent("").intern());
            if (delegate == null) return;
            delegate.onAudioStarted();
        }

        @Override
        public void onAudioFinished() {
            owner.invokeScript(this, context, decodeStatusEvent("").intern());
            if (delegate == null) return;
            delegate.onAudioFinished();
        }

        @Override
        public final Object getValue() { return this.delegate; }

        /**
         * Plays the role of xorKey in the banner bridge, for status event names.
         */
        private static long statusCipherKey = -4963433505682028094L;

        // The first character is the key; the rest is the encoded text.
        private static String decodeStatusEvent(String string) {
            if (string == null || string.isEmpty()) return "";

            char[] inCharArray = string != null ? string.toCharArray() : null;

            char keyChar = inCharArray[0];

            char[] outCharArray = new char[inCharArray.length - 1];

            for (int i = 1; i < inCharArray.length; i++) {
                outCharArray[i - 1] = (char) (inCharArray[i] ^ i * keyChar ^ statusCipherKey);
            }

            return new String(outCharArray);
        }
    }

    /**
     * Its event names are consecutive slices of cipherTable: 0+21 = 21, 21+23 = 44, and so on up
     * to 205+25 = 230, so the ten events cover the first 230 chars with no gaps.
     */
    class AdActionListenerBridge implements AbstractActivity.AdActionListener, Provider {

        private CallContext context;
        private HeyzapAdsBridge owner = HeyzapAdsBridge.this;
        private AbstractActivity.AdActionListener delegate;

        AdActionListenerBridge(AbstractActivity.AdActionListener listener, CallContext callContext) {
            delegate = listener;
            context = callContext;
        }

        @Override
        public void show() {
            owner.invokeScript(this, context, decodeString(0, '\u294b', 21).intern());
            if (delegate != null) delegate.show();
        }

        @Override
        public void resume() {
            owner.invokeScript(this, context, decodeString(21, '\uf296', 23).intern());
            if (delegate != null) delegate.resume();
        }

        @Override
        public void skip(Integer time) {
            // The boxed Integer time is passed through unchanged, null included, to both the
            // script and the delegate.
            owner.invokeScript(this, context, decodeString(44, '\u552b', 21).intern(), time);
            if (delegate != null) delegate.skip(time);
        }

        @Override
        public void hide() {
            owner.invokeScript(this, context, decodeString(65, '\0', 21).intern());
            if (delegate != null) delegate.hide();
        }

        @Override
        public void click() {
            owner.invokeScript(this, context, decodeString(86, '\uf309', 22).intern());
            if (delegate != null) delegate.click();
        }

        @Override
        public void clickUrl(String url, String extra) {
            // The URL and extra string are passed to the script in the same order as the delegate
            // receives them.
            owner.invokeScript(this, context, decodeString(108, '\u2d43', 25).intern(),url, extra);
            if (delegate != null) delegate.clickUrl(url, extra);
        }

        @Override
        public void completed() {
            owner.invokeScript(this, context, decodeString(133, '\0', 26).intern());
            if (delegate != null) delegate.completed();
        }

        @Override
        public void error() {
            owner.invokeScript(this, context, decodeString(159, '\udfda', 22).intern());
            if (delegate != null) delegate.error();
        }

        @Override
        public void restart() {
            owner.invokeScript(this, context, decodeString(181, '\u5cc6', 24).intern());
            if (delegate != null) delegate.restart();
        }

        @Override
        public void progress(int position, float fraction) {
            // position is boxed to Integer and fraction to Float for the script call; the delegate
            // receives the primitives.
            owner.invokeScript(this, context, decodeString(205, '\u6af4', 25).intern(),position,fraction);
            if (delegate != null) delegate.progress(position, fraction);
        }

        @Override
        public final Object getValue() { return this.delegate; }

        /**
         * Source table for decodeString, indexed by the offsets listed in the event methods above.
         */
        private static char[] cipherTable = new char[] {};

        /**
         * Key mixed into each decodeString char; only its low 16 bits can change a result.
         */
        private static long cipherKey = -7529710531553940755L;

        /**
         * Same offset, key and length scheme as the outer decode, with a bounds check that returns
         * an empty string when the slice runs past the table.
         */
        private static String decodeString(int offset, char key, int len) {
            if (cipherTable == null || offset + len > cipherTable.length) return "";

            char[] text = new char[len];

            for (int i = 0; i < len; i++) {
                text[i] = (char) (cipherTable[offset + i] ^ i * cipherKey ^ key);
            }

            return new String(text);
        }
    }
}
