package com.dralatec.traceback.ads;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.interactiveads.out.InteractiveAdsListener;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.out.AppWallTrackingListener;
import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.InterstitialListener;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGBannerView;
import com.mintegral.msdk.out.NativeListener;
import com.mintegral.msdk.out.OnMTGMediaViewListener;
import com.mintegral.msdk.out.RewardVideoListener;
import com.mintegral.msdk.reward.player.MTGRewardVideoActivity;
import com.mintegral.msdk.videocommon.listener.InterVideoOutListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Exposes a fixed set of Mintegral calls and listener wrappers as named handlers, so callers reach
 * the SDK by string key rather than by linking against its classes.
 */
public final class AdListenerBridge extends ScriptFunctionHost {

    // Call counters driven by the obfuscated control flow.
    private static int evenCounter;
    private static int oddCounter = 1;

    // Encoded string table and key used by decode().
    private static char[] encodedChars;
    private static long charKey;

    /**
     * Builds a new map on every call. Keys come from decode() and are interned, so equal names
     * share one String instance. If two keys decode to the same text, the later put replaces the
     * earlier handler.
     */
    @Override
    final Map<String, Handler2> getValue() {
        Map<String, Handler2> m = new HashMap<String, Handler2>();
        // Captured so every proxy built below is an inner instance bound to this bridge, not to
        // whichever instance the static factory might otherwise pick up.
        AdListenerBridge owner = this;
        // Each entry's offset is the previous offset plus the previous length, e.g. 2637 + 15 =
        // 2652 and 2652 + 13 = 2665, so the entries sit back to back in encodedChars. Changing one
        // length means moving every later offset too.
        m.put(decode(2637, (char) 0, 15).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                return sdk();
            }
        });
        m.put(decode(2652, (char) 0, 13).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                // Handlers assume args holds an object of the cast type at each index they read. A
                // shorter list throws IndexOutOfBoundsException, and a wrong type throws
                // ClassCastException back to the caller.
                MTGRewardVideoActivity c = (MTGRewardVideoActivity) args.get(0);
                return campaignOf(c);
            }
        });
        m.put(decode(2665, (char) 0, 14).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                CampaignEx c = (CampaignEx) args.get(0);
                return packageNameOf(c);
            }
        });
        m.put(decode(2679, (char) 0, 11).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                CampaignEx c = (CampaignEx) args.get(0);
                return clickUrlOf(c);
            }
        });
        m.put(decode(2690, (char) 0, 11).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                CampaignEx c = (CampaignEx) args.get(0);
                return linkTypeOf(c);
            }
        });
        m.put(decode(2701, (char) 0, 11).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                CampaignEx c = (CampaignEx) args.get(0);
                return imageUrlOf(c);
            }
        });
        m.put(decode(2712, (char) 62064, 10).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                CampaignEx c = (CampaignEx) args.get(0);
                return iconUrlOf(c);
            }
        });
        m.put(decode(2722, (char) 0, 7).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                CampaignEx c = (CampaignEx) args.get(0);
                return idOf(c);
            }
        });
        m.put(decode(2729, (char) 0, 23).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                MTGBannerView c = (MTGBannerView) args.get(0);
                // The view comes first and the listener second. Reversing them fails the casts.
                BannerAdListener rec = (BannerAdListener) args.get(1);
                attachBannerListener(c, rec);
                return null;
            }
        });
        m.put(decode(2752, (char) 0, 9).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                CampaignEx c = (CampaignEx) args.get(0);
                return adTypeOf(c);
            }
        });
        m.put(decode(2761, (char) 64156, 29).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                InterVideoOutListener rec = (InterVideoOutListener) args.get(0);
                // The proxy keeps ctx, so it is tied to the call that created it rather than to
                // any later call.
                return newInterVideoOutProxy(owner, rec, ctx);
            }
        });
        m.put(decode(2790, (char) 0, 28).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                InterstitialListener rec = (InterstitialListener) args.get(0);
                return newInterstitialProxy(owner, rec, ctx);
            }
        });
        m.put(decode(2818, (char) 15885, 30).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                InteractiveAdsListener rec = (InteractiveAdsListener) args.get(0);
                return newInteractiveAdsProxy(owner, rec, ctx);
            }
        });
        m.put(decode(2848, (char) 0, 33).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                InterstitialVideoListener rec = (InterstitialVideoListener) args.get(0);
                return newInterstitialVideoProxy(owner, rec, ctx);
            }
        });
        m.put(decode(2881, (char) 59841, 27).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                RewardVideoListener rec = (RewardVideoListener) args.get(0);
                return newRewardVideoProxy(owner, rec, ctx);
            }
        });
        m.put(decode(2908, (char) 0, 30).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                NativeListener.NativeTrackingListener rec = (NativeListener.NativeTrackingListener) args.get(0);
                return newNativeTrackingProxy(owner, rec, ctx);
            }
        });
        m.put(decode(2938, (char) 0, 24).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                NativeListener.NativeAdListener rec = (NativeListener.NativeAdListener) args.get(0);
                return newNativeAdProxy(owner, rec, ctx);
            }
        });
        m.put(decode(2962, (char) 49156, 31).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                AppWallTrackingListener rec = (AppWallTrackingListener) args.get(0);
                return newAppWallTrackingProxy(owner, rec, ctx);
            }
        });
        m.put(decode(2993, (char) 62026, 27).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                OnMTGMediaViewListener rec = (OnMTGMediaViewListener) args.get(0);
                return newMediaViewProxy(owner, rec, ctx);
            }
        });
        m.put(decode(3020, (char) 28569, 24).intern(), new Handler2() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                BannerAdListener rec = (BannerAdListener) args.get(0);
                return newBannerAdProxy(owner, rec, ctx);
            }
        });
        // Counters are always reduced modulo 128, so they stay in 0..127. Starting from oddCounter
        // = 1, this sets evenCounter to (1 + 101) % 128 = 102.
        int next = oddCounter + 101;
        evenCounter = next % 128;
        return m;
    }

    /**
     * Returns the SDK object typed as Object, so callers need no compile-time reference to its
     * concrete class.
     */
    static Object sdk() {
        // Each call shifts the counters, so branch choice depends on the order of earlier calls,
        // not on the arguments. With evenCounter at 102 this gives (102 + 69) % 128 = 43.
        int next = evenCounter + 69;
        oddCounter = next % 128;
        com.mintegral.msdk.system.a mIntegralSDK;
        if (next % 2 == 0) {
            mIntegralSDK = MIntegralSDKFactory.getMIntegralSDK();
            int length = ((Object[]) null).length;
        } else {
            mIntegralSDK = MIntegralSDKFactory.getMIntegralSDK();
        }
        int after = oddCounter + 33;
        evenCounter = after % 128;
        return mIntegralSDK;
    }

    /**
     * Reads the campaign held by a running reward-video activity. Both branches read it the same
     * way.
     */
    static CampaignEx campaignOf(MTGRewardVideoActivity activity) {
        int next = oddCounter + 77;
        evenCounter = next % 128;
        CampaignEx campaignEx;
        if (next % 2 == 0) {
            campaignEx = activity.getCampaignEx();
        } else {
            campaignEx = activity.getCampaignEx();
            int quotient = 85 / 0;
        }
        int after = evenCounter + 105;
        oddCounter = after % 128;
        if (after % 2 != 0) {
            return campaignEx;
        }
        ((AdListenerBridge) null).superHashCode();
        return campaignEx;
    }

    /**
     * Both branches read the package name from the same field. The parity of next only decides
     * which path runs.
     */
    static String packageNameOf(CampaignEx ex) {
        int next = evenCounter + 21;
        oddCounter = next % 128;
        String packageName;
        if (next % 2 == 0) {
            packageName = ex.getPackageName();
            int length = ((Object[]) null).length;
        } else {
            packageName = ex.getPackageName();
        }
        return packageName;
    }

    static String clickUrlOf(CampaignEx ex) {
        int next = evenCounter + 73;
        oddCounter = next % 128;
        String clickURL;
        if (next % 2 != 0) {
            clickURL = ex.getClickURL();
        } else {
            clickURL = ex.getClickURL();
            int length = ((Object[]) null).length;
        }
        int after = evenCounter + 95;
        oddCounter = after % 128;
        if (after % 2 != 0) {
            return clickURL;
        }
        ((AdListenerBridge) null).superHashCode();
        return clickURL;
    }

    static int linkTypeOf(CampaignEx ex) {
        int next = evenCounter + 111;
        oddCounter = next % 128;
        int linkType = ex.getLinkType();
        int after = oddCounter + 23;
        evenCounter = after % 128;
        if (after % 2 == 0) {
            return linkType;
        }
        ((AdListenerBridge) null).superHashCode();
        return linkType;
    }

    static String imageUrlOf(CampaignEx ex) {
        int next = evenCounter + 107;
        oddCounter = next % 128;
        String imageUrl;
        if (next % 2 == 0) {
            imageUrl = ex.getImageUrl();
            int length = ((Object[]) null).length;
        } else {
            imageUrl = ex.getImageUrl();
        }
        int after = evenCounter + 49;
        oddCounter = after % 128;
        if (after % 2 != 0) {
            return imageUrl;
        }
        int length = ((Object[]) null).length;
        return imageUrl;
    }

    static String iconUrlOf(CampaignEx ex) {
        int next = evenCounter + 111;
        oddCounter = next % 128;
        String iconUrl;
        if (next % 2 != 0) {
            iconUrl = ex.getIconUrl();
        } else {
            iconUrl = ex.getIconUrl();
            int quotient = 24 / 0;
        }
        return iconUrl;
    }

    static String idOf(CampaignEx ex) {
        int next = oddCounter + 9;
        evenCounter = next % 128;
        String id;
        if (next % 2 != 0) {
            id = ex.getId();
            int quotient = 97 / 0;
        } else {
            id = ex.getId();
        }
        int after = evenCounter + 113;
        oddCounter = after % 128;
        if (after % 2 != 0) {
            return id;
        }
        ((AdListenerBridge) null).superHashCode();
        return id;
    }

    /**
     * Installs the listener directly on the banner view. Any listener already set there is handled
     * by the view's own setter.
     */
    static void attachBannerListener(MTGBannerView view, BannerAdListener listener) {
        int next = evenCounter + 113;
        oddCounter = next % 128;
        view.setBannerAdListener(listener);
        int after = oddCounter + 65;
        evenCounter = after % 128;
        if (after % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    static int adTypeOf(CampaignEx ex) {
        int next = evenCounter + 19;
        oddCounter = next % 128;
        int adType;
        if (next % 2 != 0) {
            adType = ex.getAdType();
        } else {
            adType = ex.getAdType();
            int length = ((Object[]) null).length;
        }
        int after = evenCounter + 17;
        oddCounter = after % 128;
        if (after % 2 == 0) {
            ((AdListenerBridge) null).superHashCode();
            return adType;
        }
        return adType;
    }

    /**
     * These factories build an inner proxy around the given listener and ctx. The returned object
     * is what gets registered with the SDK in place of the caller's listener.
     */
    static InterVideoListenerBridge newInterVideoOutProxy(AdListenerBridge owner, InterVideoOutListener listener, CallContext ctx) {
        // Qualified creation with owner.new makes owner the enclosing instance. A null owner
        // throws NullPointerException before any counter changes.
        InterVideoListenerBridge proxy = owner.new InterVideoListenerBridge(listener, ctx);
        int next = evenCounter + 5;
        oddCounter = next % 128;
        if (next % 2 != 0) {
            return proxy;
        }
        ((AdListenerBridge) null).superHashCode();
        return proxy;
    }

    static InterstitialListenerBridge newInterstitialProxy(AdListenerBridge owner, InterstitialListener listener, CallContext ctx) {
        InterstitialListenerBridge proxy = owner.new InterstitialListenerBridge(listener, ctx);
        int next = oddCounter + 55;
        evenCounter = next % 128;
        return proxy;
    }

    static InteractiveAdsForwarder newInteractiveAdsProxy(AdListenerBridge owner, InteractiveAdsListener listener, CallContext ctx) {
        InteractiveAdsForwarder proxy = owner.new InteractiveAdsForwarder(listener, ctx);
        int next = evenCounter + 1;
        oddCounter = next % 128;
        return proxy;
    }

    static InterstitialVideoForwarder newInterstitialVideoProxy(AdListenerBridge owner, InterstitialVideoListener listener, CallContext ctx) {
        InterstitialVideoForwarder proxy = owner.new InterstitialVideoForwarder(listener, ctx);
        int next = evenCounter + 75;
        oddCounter = next % 128;
        return proxy;
    }

    static RewardVideoForwarder newRewardVideoProxy(AdListenerBridge owner, RewardVideoListener listener, CallContext ctx) {
        RewardVideoForwarder proxy = owner.new RewardVideoForwarder(listener, ctx);
        int next = oddCounter + 71;
        evenCounter = next % 128;
        return proxy;
    }

    static NativeTrackTarget newNativeTrackingProxy(AdListenerBridge owner, NativeListener.NativeTrackingListener listener, CallContext ctx) {
        NativeTrackTarget proxy = owner.new NativeTrackTarget(listener, ctx);
        int next = evenCounter + 55;
        oddCounter = next % 128;
        return proxy;
    }

    static NativeAdForwarder newNativeAdProxy(AdListenerBridge owner, NativeListener.NativeAdListener listener, CallContext ctx) {
        NativeAdForwarder proxy = owner.new NativeAdForwarder(listener, ctx);
        int next = evenCounter + 85;
        oddCounter = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
            return proxy;
        }
        return proxy;
    }

    static AppWallListenerProxy newAppWallTrackingProxy(AdListenerBridge owner, AppWallTrackingListener listener, CallContext ctx) {
        AppWallListenerProxy proxy = owner.new AppWallListenerProxy(listener, ctx);
        int next = oddCounter + 51;
        evenCounter = next % 128;
        if (next % 2 == 0) {
            return proxy;
        }
        int quotient = 12 / 0;
        return proxy;
    }

    static MediaViewListenerProxy newMediaViewProxy(AdListenerBridge owner, OnMTGMediaViewListener listener, CallContext ctx) {
        MediaViewListenerProxy proxy = owner.new MediaViewListenerProxy(listener, ctx);
        int next = evenCounter + 107;
        oddCounter = next % 128;
        if (next % 2 == 0) {
            int quotient = 29 / 0;
            return proxy;
        }
        return proxy;
    }

    static BannerAdTarget newBannerAdProxy(AdListenerBridge owner, BannerAdListener listener, CallContext ctx) {
        BannerAdTarget proxy = owner.new BannerAdTarget(listener, ctx);
        int next = evenCounter + 19;
        oddCounter = next % 128;
        return proxy;
    }

    /**
     * Rebuilds a string of length chars from encodedChars starting at offset. offset + length must
     * not exceed the table size, or the loop throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(int offset, char mask, int length) {
        if (encodedChars == null || offset + length > encodedChars.length) return "";
        int next = oddCounter + 47;
        evenCounter = next % 128;
        char[] out;
        int index;
        if (next % 2 != 0) {
            out = new char[length];
            index = 1;
        } else {
            out = new char[length];
            index = 0;
        }
        while (index < length) {
            // Each char is XORed with index * charKey and with mask. The long result is cast to
            // char, so only its low 16 bits are kept. The same position always yields the same
            // output for a fixed key and mask.
            out[index] = (char) (int) (encodedChars[offset + index] ^ index * charKey ^ mask);
            index++;
            // Each loop pass also advances the counter, so longer strings move the counters more.
            int step = oddCounter + 71;
            evenCounter = step % 128;
        }
        return new String(out);
    }

    /**
     * Erasure turns the cast to T into a no-op, so any Throwable, checked ones included, is thrown
     * without being declared. The RuntimeException return type lets callers write throw
     * sneakyRethrow(t), but the method never actually returns.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
