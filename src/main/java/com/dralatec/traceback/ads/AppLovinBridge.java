package com.dralatec.traceback.ads;

import com.applovin.adview.AdViewController;
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialActivity;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.impl.adview.AdViewControllerImpl;
import com.applovin.impl.adview.AppLovinOrientationAwareInterstitialActivity;
import com.applovin.impl.adview.AppLovinVideoView;
import com.applovin.impl.mediation.MaxAdapterParametersImpl;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.mediation.ads.MaxInterstitialImpl;
import com.applovin.impl.mediation.ads.MaxRewardedImpl;
import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.MaxSignalProvider;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterSignalCollectionParameters;
import com.applovin.mediation.adapters.AppLovinMediationAdapter;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.mediation.adapters.MediationAdapterRouter;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinWebViewActivity;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppLovinBridge extends com.dralatec.traceback.ads.ScriptFunctionHost
{
    private static char[] encodedChars;
    private static long decodeMask;

    static
    {
        try
        {
            char[] chars = new char[1749];
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(chars, 0, 1749);
            encodedChars = chars;
            decodeMask = 3236664490359283678L;
        }
        catch (Throwable thrown)
        {
            encodedChars = new char[0];
        }
    }

    public AppLovinBridge(String path, IAgent logger)
    {
        super(path, logger);
    }
    
    @Override
    public final Class forName(String className)
    {
        // Names are matched by hash first, then by the decoded name
        switch (className.hashCode())
        {
            case 572995203:
                if (className.equals(decode(0, '\0', 11).intern()))
                    return AppLovinSdk.class;
                break;
            case -812800838:
                if (className.equals(decode(11, '\0', 10).intern()))
                    return AppLovinAd.class;
                break;
            case 1384212095:
                if (className.equals(decode(21, '\0', 14).intern()))
                    return AppLovinAdView.class;
                break;
            case -922738309:
                if (className.equals(decode(35, '\0', 34).intern()))
                    return AppLovinAdView.class;
                break;
            case -265039036:
                if (className.equals(decode(69, '\0', 16).intern()))
                    return AdViewController.class;
                break;
            case -294317262:
                if (className.equals(decode(85, '\u8d88', 28).intern()))
                    return AppLovinInterstitialActivity.class;
                break;
            case -781635730:
                if (className.equals(decode(113, '\0', 28).intern()))
                    return AppLovinInterstitialAdDialog.class;
                break;
            case 1342402498:
                if (className.equals(decode(141, '\0', 23).intern()))
                    return AppLovinAdClickListener.class;
                break;
            case -1467734148:
                if (className.equals(decode(164, '\u19c8', 25).intern()))
                    return AppLovinAdDisplayListener.class;
                break;
            case 1724415069:
                if (className.equals(decode(189, '\uc2cc', 24).intern()))
                    return AppLovinAdRewardListener.class;
                break;
            case -1229948432:
                if (className.equals(decode(213, '\u9cd6', 31).intern()))
                    return AppLovinAdVideoPlaybackListener.class;
                break;
            case 1384123355:
                if (className.equals(decode(244, '\0', 14).intern()))
                    return AppLovinAdSize.class;
                break;
            case 1384168212:
                if (className.equals(decode(258, '\0', 14).intern()))
                    return AppLovinAdType.class;
                break;
            case -1109694355:
                if (className.equals(decode(272, '\0', 32).intern()))
                    return AppLovinIncentivizedInterstitial.class;
                break;
            case -1375681914:
                if (className.equals(decode(304, '\0', 22).intern()))
                    return AppLovinInterstitialAd.class;
                break;
            case 1278030609:
                if (className.equals(decode(326, '\u96a1', 23).intern()))
                    return AppLovinWebViewActivity.class;
                break;
            case 1003087195:
                if (className.equals(decode(349, '\0', 21).intern()))
                    return AppLovinAdServiceImpl.class;
                break;
            case 9498927:
                if (className.equals(decode(370, '\0', 27).intern()))
                    return AppLovinAdViewEventListener.class;
                break;
            case 1337781577:
                if (className.equals(decode(397, '\uc5b6', 17).intern()))
                    return AppLovinVideoView.class;
                break;
            case 1072916356:
                if (className.equals(decode(414, '\0', 20).intern()))
                    return AdViewControllerImpl.class;
                break;
            case 1383609003:
                if (className.equals(decode(434, '\0', 14).intern()))
                    return AppLovinAdBase.class;
                break;
            case -1556091712:
                if (className.equals(decode(448, '\u1fc0', 44).intern()))
                    return AppLovinOrientationAwareInterstitialActivity.class;
                break;
    
                // Mediation
            case 896010188:
                if (className.equals(decode(492, '\0', 9).intern()))
                    return MaxAdView.class;
                break;
            case -313801005:
                if (className.equals(decode(501, '\u15d7', 17).intern()))
                    return MaxInterstitialAd.class;
                break;
            case 1318309173:
                if (className.equals(decode(518, '\ub193', 13).intern()))
                    return MaxRewardedAd.class;
                break;
            case -1352001524:
                if (className.equals(decode(531, '\0', 13).intern()))
                    return MaxAdViewImpl.class;
                break;
            case -914804528:
                if (className.equals(decode(544, '\0', 19).intern()))
                    return MaxInterstitialImpl.class;
                break;
            case -119986510:
                if (className.equals(decode(563, '\0', 15).intern()))
                    return MaxRewardedImpl.class;
                break;
            case 1265496546:
                if (className.equals(decode(578, '\0', 19).intern()))
                    return MaxFullscreenAdImpl.class;
                break;
            case 729244021:
                if (className.equals(decode(597, '\uc9ac', 24).intern()))
                    return MaxAdapterParametersImpl.class;
                break;
            case 735058557:
                if (className.equals(decode(621, '\0', 20).intern()))
                    return MediationServiceImpl.class;
                break;
            case 2016893291:
                if (className.equals(decode(641, '\0', 10).intern()))
                    return MaxAdapter.class;
                break;
            case 74118279:
                if (className.equals(decode(651, '\0', 5).intern()))
                    return MaxAd.class;
                break;
            case 1620186974:
                if (className.equals(decode(656, '\ued00', 11).intern()))
                    return MaxAdFormat.class;
                break;
            case -1201363365:
                if (className.equals(decode(667, '\0', 13).intern()))
                    return MaxAdListener.class;
                break;
            case -1073613085:
                if (className.equals(decode(680, '\uaabd', 19).intern()))
                    return MaxAdViewAdListener.class;
                break;
            case 1384605075:
                if (className.equals(decode(699, '\0', 9).intern()))
                    return MaxReward.class;
                break;
            case -558305015:
                if (className.equals(decode(708, '\u6348', 21).intern()))
                    return MaxRewardedAdListener.class;
                break;
            case -1046364472:
                if (className.equals(decode(729, '\uc348', 20).intern()))
                    return MediationAdapterBase.class;
                break;
            case -2004957298:
                if (className.equals(decode(749, '\uce91', 24).intern()))
                    return AppLovinMediationAdapter.class;
                break;
            case -62837376:
                if (className.equals(decode(773, '\uba08', 22).intern()))
                    return MediationAdapterRouter.class;
                break;
            case 1944524259:
                if (className.equals(decode(795, '\uf82f', 16).intern()))
                    return MaxAdViewAdapter.class;
                break;
            case -155576673:
                if (className.equals(decode(811, '\0', 22).intern()))
                    return MaxInterstitialAdapter.class;
                break;
            case 113294717:
                if (className.equals(decode(833, '\u62c0', 18).intern()))
                    return MaxRewardedAdapter.class;
                break;
            case -515103971:
                if (className.equals(decode(851, '\u0855', 17).intern()))
                    return MaxSignalProvider.class;
                break;
            case 794586549:
                if (className.equals(decode(868, '\u4cd7', 20).intern()))
                    return MaxAdapterParameters.class;
                break;
            case 1234617814:
                if (className.equals(decode(888, '\u6ddd', 28).intern()))
                    return MaxAdapterResponseParameters.class;
                break;
            case 605983675:
                if (className.equals(decode(916, '\u46cc', 36).intern()))
                    return MaxAdapterSignalCollectionParameters.class;
                break;
            case 983006005:
                if (className.equals(decode(952, '\uf422', 34).intern()))
                    return MaxAdapterInitializationParameters.class;
                break;
            case 1753212735:
                if (className.equals(decode(986, '\0', 18).intern()))
                    return MaxAdapterListener.class;
                break;
            case 113748919:
                if (className.equals(decode(1004, '\u53e1', 24).intern()))
                    return MaxAdViewAdapterListener.class;
                break;
            case -388222861:
                if (className.equals(decode(1028, '\u6925', 30).intern()))
                    return MaxInterstitialAdapterListener.class;
                break;
            case -2043340463:
                if (className.equals(decode(1058, '\ue355', 26).intern()))
                    return MaxRewardedAdapterListener.class;
                break;
            case 1991372702:
                if (className.equals(decode(1084, '\uf02d', 27).intern()))
                    return MaxSignalCollectionListener.class;
                break;
                
                // Proxies
            case -249228082:
                if (className.equals(decode(1111, '\u9c2a', 27).intern()))
                    return AdDisplayListenerProxy.class;
                break;
            case -1471968876:
                if (className.equals(decode(1138, '\u5882', 25).intern()))
                    return AdClickListenerProxy.class;
                break;
            case 501916098:
                if (className.equals(decode(1163, '\u99f3', 33).intern()))
                    return VideoPlaybackListenerProxy.class;
                break;
            case 378248395:
                if (className.equals(decode(1196, '\0', 26).intern()))
                    return AdRewardListenerProxy.class;
                break;
            case -1532243455:
                if (className.equals(decode(1222, '\0', 29).intern()))
                    return AdViewEventListenerProxy.class;
                break;
            case 1871806125:
                if (className.equals(decode(1251, '\0', 15).intern()))
                    return MaxAdListenerProxy.class;
                break;
            case -445032613:
                if (className.equals(decode(1266, '\0', 23).intern()))
                    return MaxRewardedListenerProxy.class;
                break;
            case -1712600651:
                if (className.equals(decode(1289, '\0', 21).intern()))
                    return MaxAdViewListenerProxy.class;
                break;
            default:
                break;
        }
        return null;
    }
    
    @Override
    public final String defaultName()
    {
        try
        {
            // Read a static string field of AppLovinSdk
            Field field = AppLovinSdk.class.getDeclaredField(decode(1310, '\0', 7).intern());
            return (String)field.get(null);
        }
        catch (Exception e)
        {
            try
            {
                // Fall back to a string constant found by the agent
                return getAgent().getFirstString(AppLovinSdk.class, decode(1317, '\ua424', 12).intern());
            }
            catch (Exception e2)
            {
                return null;
            }
        }
    }
    
    @Override
    final Map<String, Command> getValue()
    {
        Map<String, Command> map = new HashMap<String, Command>();
        map.put(decode(1329, '\uae9f', 31).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext context)
            {
                AppLovinAdClickListener delegate = (AppLovinAdClickListener)args.get(0);
                return new AdClickListenerProxy(delegate, context);
            }
        });
        
        map.put(decode(1360, '\ub138', 18).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext context)
            {
                AppLovinInterstitialAdDialog dialog = (AppLovinInterstitialAdDialog)args.get(0);
                AdClickListenerProxy listener = (AdClickListenerProxy)args.get(1);
                dialog.setAdClickListener(listener);
                return null;
            }
        });
        
        map.put(decode(1378, '\0', 39).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext context)
            {
                AppLovinAdVideoPlaybackListener delegate = (AppLovinAdVideoPlaybackListener)args.get(0);
                return new VideoPlaybackListenerProxy(delegate, context);
            }
        });
        
        map.put(decode(1417, '\uafed', 26).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext context)
            {
                AppLovinInterstitialAdDialog dialog = (AppLovinInterstitialAdDialog)args.get(0);
                VideoPlaybackListenerProxy listener = (VideoPlaybackListenerProxy)args.get(1);
                dialog.setAdVideoPlaybackListener(listener);
                return null;
            }
        });
        
        map.put(decode(1443, '\0', 33).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext context)
            {
                AppLovinAdDisplayListener delegate = (AppLovinAdDisplayListener)args.get(0);
                return new AdDisplayListenerProxy(delegate, context);
            }
        });
        
        map.put(decode(1476, '\0', 20).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext context)
            {
                AdViewController controller = (AdViewController)args.get(0);
                AdDisplayListenerProxy listener = (AdDisplayListenerProxy)args.get(1);
                controller.setAdDisplayListener(listener);
                return null;
            }
        });
        
        map.put(decode(1496, '\0', 32).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext context)
            {
                AppLovinAdRewardListener delegate = (AppLovinAdRewardListener)args.get(0);
                return new AdRewardListenerProxy(delegate, context);
            }
        });
        
        map.put(decode(1528, '\0', 21).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext context)
            {
                AppLovinWebViewActivity.EventListener delegate = (AppLovinWebViewActivity.EventListener)args.get(0);
                return new WebViewEventListenerProxy(delegate, context);
            }
        });
        
        map.put(decode(1549, '\0', 35).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext context)
            {
                AppLovinAdViewEventListener delegate = (AppLovinAdViewEventListener)args.get(0);
                return new AdViewEventListenerProxy(delegate, context);
            }
        });
        
        map.put(decode(1584, '\u5f43', 19).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext context)
            {
                AppLovinAdView view = (AppLovinAdView)args.get(0);
                return view.getAdViewController();
            }
        });
        
        map.put(decode(1603, '\ud36a', 13).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext context)
            {
                AppLovinAd ad = (AppLovinAd)args.get(0);
                return ad.getAdIdNumber();
            }
        });
        
        map.put(decode(1616, '\0', 7).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext context)
            {
                AppLovinAd ad = (AppLovinAd)args.get(0);
                return ad.getSize();
            }
        });
        
        map.put(decode(1623, '\0', 7).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext context)
            {
                AppLovinAd ad = (AppLovinAd)args.get(0);
                return ad.getType();
            }
        });
        
        map.put(decode(1630, '\u55b9', 9).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext context)
            {
                AppLovinAd ad = (AppLovinAd)args.get(0);
                return ad.getZoneId();
            }
        });
        
        map.put(decode(1639, '\0', 9).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext context)
            {
                AppLovinAd ad = (AppLovinAd)args.get(0);
                return ad.isVideoAd();
            }
        });
        
        map.put(decode(1648, '\0', 8).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext context)
            {
                AppLovinAd ad = (AppLovinAd)args.get(0);
                if (ad != null && (ad.getSize() == AppLovinAdSize.BANNER ||
                        ad.getSize() == AppLovinAdSize.LEADER ||
                        ad.getSize() == AppLovinAdSize.MREC))
                {
                    return true;
                }
    
                return false;
            }
        });
        
        map.put(decode(1656, '\0', 16).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext context)
            {
                AppLovinAd ad = (AppLovinAd)args.get(0);
    
                if (ad != null && ad.getType().equals(AppLovinAdType.INCENTIVIZED))
                {
                    return true;
                }
    
                return false;
            }
        });
        
        map.put(decode(1672, '\uab64', 21).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext context)
            {
                MaxAdListener delegate = (MaxAdListener)args.get(0);
                return new MaxAdListenerProxy(delegate, context);
            }
        });
        
        map.put(decode(1693, '\u5ae7', 29).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext context)
            {
                MaxRewardedAdListener delegate = (MaxRewardedAdListener)args.get(0);
                return new MaxRewardedListenerProxy(delegate, context);
            }
        });
        
        map.put(decode(1722, '\0', 27).intern(), new Command() {
            @Override
            public final Object handle(List<Object> args, CallContext context)
            {
                MaxAdViewAdListener delegate = (MaxAdViewAdListener)args.get(0);
                return new MaxAdViewListenerProxy(delegate, context);
            }
        });
        
        return map;
    }

    private static String decode(int offset, char key, int length)
    {
        if (encodedChars == null || offset + length > encodedChars.length) return "";
        char[] chars = new char[length];
        for (int index = 0; index < length; index++)
        {
            chars[index] = (char) (encodedChars[offset + index] ^ index * decodeMask ^ key);
        }
        return new String(chars);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
    
    class MaxAdViewListenerProxy implements MaxAdViewAdListener, ListenerMarker
    {
        private static char key = '\u0006';
        private static char[] alphabet = {};
        private AppLovinBridge owner = AppLovinBridge.this;
        private MaxAdViewAdListener delegate;
        private CallContext callContext;
        
        MaxAdViewListenerProxy(MaxAdViewAdListener delegate, CallContext context)
        {
            this.delegate = delegate;
            this.callContext = context;
        }
        
        @Override
        public void onAdExpanded(MaxAd ad)
        {
            owner.invokeScript(this, callContext, decode((byte) 75, 32, "").intern(), ad);
            if (delegate != null)
            {
                delegate.onAdExpanded(ad);
            }
        }
        
        @Override
        public void onAdCollapsed(MaxAd ad)
        {
            owner.invokeScript(this, callContext, decode((byte) 117, 33, "").intern(), ad);
            if (delegate != null)
            {
                delegate.onAdCollapsed(ad);
            }
        }
        
        @Override
        public void onAdLoaded(MaxAd ad)
        {
            owner.invokeScript(this, callContext, decode((byte) 56, 30, "").intern(), ad);
            if (delegate != null)
            {
                delegate.onAdLoaded(ad);
            }
        }
        
        @Override
        public void onAdLoadFailed(String s, int i)
        {
            owner.invokeScript(this, callContext, decode((byte) 108, 34, "").intern(), s, i);
            if (delegate != null)
            {
                delegate.onAdLoadFailed(s, i);
            }
        }
        
        @Override
        public void onAdDisplayed(MaxAd ad)
        {
            owner.invokeScript(this, callContext, decode((byte) 84, 33, "").intern(), ad);
            if (delegate != null)
            {
                delegate.onAdDisplayed(ad);
            }
        }
        
        @Override
        public void onAdHidden(MaxAd ad)
        {
            owner.invokeScript(this, callContext, decode((byte) 106, 30, "").intern(), ad);
            if (delegate != null)
            {
                delegate.onAdHidden(ad);
            }
        }
        
        @Override
        public void onAdClicked(MaxAd ad)
        {
            owner.invokeScript(this, callContext, decode((byte) 14, 31, "").intern(), ad);
            if (delegate != null)
            {
                delegate.onAdClicked(ad);
            }
        }
        
        @Override
        public void onAdDisplayFailed(MaxAd ad, int i)
        {
            owner.invokeScript(this, callContext, decode((byte) 73, 37, "").intern(), ad, i);
            if (delegate != null)
            {
                delegate.onAdDisplayFailed(ad, i);
            }
        }
    
        @Override
        public final Object getValue()
        {
            return delegate;
        }

        private static String decode(byte shift, int length, String data)
        {
            if (data == null || data.length() < length) return "";
            char[] input = data != null ? data.toCharArray() : null;
            char[] table = alphabet;
            char gridKey = key;
            char[] output = new char[length];
            if (length % 2 != 0)
            {
                length--;
                output[length] = (char) (input[length] - shift);
            }
            if (length > 1)
            {
                // Chars are decoded in pairs on a key grid
                for (int index = 0; index < length; index += 2)
                {
                    char first = input[index];
                    int next = index + 1;
                    char second = input[next];
                    if (first == second)
                    {
                        output[index] = (char) (first - shift);
                        output[next] = (char) (second - shift);
                    }
                    else
                    {
                        int firstRow = GridCipher.rowOf(first, gridKey);
                        int firstColumn = GridCipher.columnOf(first, gridKey);
                        int secondRow = GridCipher.rowOf(second, gridKey);
                        int secondColumn = GridCipher.columnOf(second, gridKey);
                        int firstIndex;
                        int secondIndex;
                        if (firstColumn == secondColumn)
                        {
                            int firstNext = GridCipher.next(firstRow, gridKey);
                            int secondNext = GridCipher.next(secondRow, gridKey);
                            firstIndex = GridCipher.indexOf(firstNext, firstColumn, gridKey);
                            secondIndex = GridCipher.indexOf(secondNext, secondColumn, gridKey);
                        }
                        else if (firstRow == secondRow)
                        {
                            int firstNext = GridCipher.next(firstColumn, gridKey);
                            int secondNext = GridCipher.next(secondColumn, gridKey);
                            firstIndex = GridCipher.indexOf(firstRow, firstNext, gridKey);
                            secondIndex = GridCipher.indexOf(secondRow, secondNext, gridKey);
                        }
                        else
                        {
                            firstIndex = GridCipher.indexOf(firstRow, secondColumn, gridKey);
                            secondIndex = GridCipher.indexOf(secondRow, firstColumn, gridKey);
                        }
                        output[index] = table[firstIndex];
                        output[next] = table[secondIndex];
                    }
                }
            }
            return new String(output);
        }
    }
    
    class MaxRewardedListenerProxy implements MaxRewardedAdListener, ListenerMarker
    {
        private static short[] shorts;
        private static byte[] bytes = {};
        private static int charOffset = 436706409;
        private static int lengthOffset = 99;
        private static int indexOffset = 1106060078;
        private AppLovinBridge owner = AppLovinBridge.this;
        private com.applovin.mediation.MaxRewardedAdListener delegate;
        private CallContext callContext;
        
        MaxRewardedListenerProxy(MaxRewardedAdListener delegate, CallContext context)
        {
            this.delegate = delegate;
            this.callContext = context;
        }
        
        @Override
        public void onRewardedVideoStarted(MaxAd ad)
        {
            owner.invokeScript(this, callContext, decode(-436706332, (byte) 31, (short) 51, -55, -1106060078).intern(), ad);
            if (delegate != null)
            {
                delegate.onRewardedVideoStarted(ad);
            }
        }
    
        @Override
        public void onRewardedVideoCompleted(MaxAd ad)
        {
            owner.invokeScript(this, callContext, decode(-436706332, (byte) -108, (short) -11, -53, -1106060035).intern(), ad);
            if (delegate != null)
            {
                delegate.onRewardedVideoCompleted(ad);
            }
        }
    
        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward)
        {
            owner.invokeScript(this, callContext, decode(-436706332, (byte) 78, (short) -90, -63, -1106059990).intern(), ad, reward);
            if (delegate != null)
            {
                delegate.onUserRewarded(ad, reward);
            }
        }
    
        @Override
        public void onAdLoaded(MaxAd ad)
        {
            owner.invokeScript(this, callContext, decode(-436706332, (byte) -10, (short) 119, -67, -1106059955).intern(), ad);
            if (delegate != null)
            {
                delegate.onAdLoaded(ad);
            }
        }
    
        @Override
        public void onAdLoadFailed(String s, int i)
        {
            owner.invokeScript(this, callContext, decode(-436706332, (byte) 96, (short) -112, -63, -1106059924).intern(), s, i);
            if (delegate != null)
            {
                delegate.onAdLoadFailed(s, i);
            }
        }
    
        @Override
        public void onAdDisplayed(MaxAd ad)
        {
            owner.invokeScript(this, callContext, decode(-436706332, (byte) 104, (short) -33, -64, -1106059889).intern(), ad);
            if (delegate != null)
            {
                delegate.onAdDisplayed(ad);
            }
        }
    
        @Override
        public void onAdHidden(MaxAd ad)
        {
            owner.invokeScript(this, callContext, decode(-436706332, (byte) 77, (short) -77, -67, -1106059855).intern(), ad);
            if (delegate != null)
            {
                delegate.onAdHidden(ad);
            }
        }
    
        @Override
        public void onAdClicked(MaxAd ad)
        {
            owner.invokeScript(this, callContext, decode(-436706332, (byte) -82, (short) 63, -66, -1106059824).intern(), ad);
            if (delegate != null)
            {
                delegate.onAdClicked(ad);
            }
        }
    
        @Override
        public void onAdDisplayFailed(MaxAd ad, int i)
        {
            owner.invokeScript(this, callContext, decode(-436706332, (byte) 109, (short) -92, -60, -1106059792).intern(), ad, i);
            if (delegate != null)
            {
                delegate.onAdDisplayFailed(ad, i);
            }
        }
    
        @Override
        public final Object getValue()
        {
            return delegate;
        }

        private static String decode(int first, byte mask, short shift, int length, int position)
        {
            if (bytes.length == 0) return "";
            StringBuilder builder = new StringBuilder();
            int count = length + lengthOffset;
            // A count of -1 means the length is stored in the data
            boolean lengthStored = count == -1;
            if (lengthStored)
            {
                byte[] data = bytes;
                if (data != null)
                {
                    count = (byte) (data[indexOffset + position] + lengthOffset);
                }
                else
                {
                    count = (short) (shorts[indexOffset + position] + lengthOffset);
                }
            }
            if (count > 0)
            {
                int index = position + count - 2 + indexOffset + (lengthStored ? 1 : 0);
                char current = (char) (first + charOffset);
                builder.append(current);
                for (int i = 1; i < count; i++)
                {
                    short value;
                    if (bytes != null)
                    {
                        value = (byte) (bytes[index--] + shift);
                    }
                    else
                    {
                        value = (short) (shorts[index--] + shift);
                    }
                    current += value ^ mask;
                    builder.append(current);
                }
            }
            return builder.toString();
        }
    }
    
    class MaxAdListenerProxy implements MaxAdListener, ListenerMarker
    {
        private static char key1 = '\ubeee';
        private static char key2 = '\u507d';
        private static char key3 = '\u9d05';
        private static char key4 = '\u500b';
        private AppLovinBridge owner = AppLovinBridge.this;
        private com.applovin.mediation.MaxAdListener delegate;
        private CallContext callContext;
        
        MaxAdListenerProxy(MaxAdListener delegate, CallContext context)
        {
            this.delegate = delegate;
            this.callContext = context;
        }
        
        @Override
        public void onAdLoaded(MaxAd ad)
        {
            owner.invokeScript(this, callContext, decode("").intern(), ad);
            if (delegate != null)
            {
                delegate.onAdLoaded(ad);
            }
        }
        
        @Override
        public void onAdLoadFailed(String s, int i)
        {
            owner.invokeScript(this, callContext, decode("").intern(), s, i);
            if (delegate != null)
            {
                delegate.onAdLoadFailed(s, i);
            }
        }
        
        @Override
        public void onAdDisplayed(MaxAd ad)
        {
            owner.invokeScript(this, callContext, decode("").intern(), ad);
            if (delegate != null)
            {
                delegate.onAdDisplayed(ad);
            }
        }
        
        @Override
        public void onAdHidden(MaxAd ad)
        {
            owner.invokeScript(this, callContext, decode("").intern(), ad);
            if (delegate != null)
            {
                delegate.onAdHidden(ad);
            }
        }
        
        @Override
        public void onAdClicked(MaxAd ad)
        {
            owner.invokeScript(this, callContext, decode("").intern(), ad);
            if (delegate != null)
            {
                delegate.onAdClicked(ad);
            }
        }
        
        @Override
        public void onAdDisplayFailed(MaxAd ad, int i)
        {
            owner.invokeScript(this, callContext, decode("").intern(), ad, i);
            if (delegate != null)
            {
                delegate.onAdDisplayFailed(ad, i);
            }
        }
    
        @Override
        public final Object getValue()
        {
            return delegate;
        }

        private static String decode(String data)
        {
            if (data == null || data.isEmpty()) return "";
            char[] input = data != null ? data.toCharArray() : null;
            char[] output = new char[input.length];
            char[] pair = new char[2];
            for (int index = 0; index < input.length; index += 2)
            {
                pair[0] = input[index];
                pair[1] = input[index + 1];
                PairCipher.decrypt(pair, key1, key2, key3, key4);
                output[index] = pair[0];
                output[index + 1] = pair[1];
            }
            // The first decoded char holds the length
            return new String(output, 1, output[0]);
        }
    }
    
    class AdViewEventListenerProxy implements AppLovinAdViewEventListener, ListenerMarker
    {
        private static long mask = 7565316247388084145L;
        private static int extraMask;
        private static char charMask;
        private AppLovinBridge owner = AppLovinBridge.this;
        private AppLovinAdViewEventListener delegate;
        private CallContext callContext;
        
        AdViewEventListenerProxy(AppLovinAdViewEventListener delegate, CallContext context)
        {
            this.delegate = delegate;
            this.callContext = context;
        }
        
        @Override
        public void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView view)
        {
            owner.invokeScript(this, callContext, decode("", 0, '\0', "", "").intern(), ad, view);
            if (delegate != null)
            {
                delegate.adOpenedFullscreen(ad, view);
            }
        }
    
        @Override
        public void adClosedFullscreen(AppLovinAd ad, AppLovinAdView view)
        {
            owner.invokeScript(this, callContext, decode("", 0, '\0', "", "").intern(), ad, view);
            if (delegate != null)
            {
                delegate.adClosedFullscreen(ad, view);
            }
        }
    
        @Override
        public void adLeftApplication(AppLovinAd ad, AppLovinAdView view)
        {
            owner.invokeScript(this, callContext, decode("", -1931503752, '\u54aa', "", "").intern(), ad, view);
            if (delegate != null)
            {
                delegate.adLeftApplication(ad, view);
            }
        }
    
        @Override
        public void adFailedToDisplay(AppLovinAd ad, AppLovinAdView view, AppLovinAdViewDisplayErrorCode code)
        {
            owner.invokeScript(this, callContext, decode("", 103382197, '\ud2c3', "", "").intern(), ad, view, code);
            if (delegate != null)
            {
                delegate.adFailedToDisplay(ad, view, code);
            }
        }
    
        @Override
        public final Object getValue()
        {
            return delegate;
        }

        private static String decode(String keyText, int keyShift, char stateMask, String stateText, String data)
        {
            if (data == null || data.isEmpty()) return "";
            char[] input = data != null ? data.toCharArray() : null;
            char[] stateChars = stateText != null ? stateText.toCharArray() : null;
            char[] keyChars = keyText != null ? keyText.toCharArray() : null;
            char[] state = stateChars.clone();
            char[] keyState = keyChars.clone();
            state[0] = (char) (stateMask ^ state[0]);
            keyState[2] += (char) keyShift;
            int length = input.length;
            char[] output = new char[length];
            for (int index = 0; index < length; index++)
            {
                KeyStream.advance(state, keyState, index);
                output[index] = (char) (input[index] ^ state[(index + 3) % 4] ^ mask ^ extraMask ^ charMask);
            }
            return new String(output);
        }
    }
    
    final class WebViewEventListenerProxy implements AppLovinWebViewActivity.EventListener, ListenerMarker
    {
        private static long mask = -2135654720524328372L;
        private AppLovinBridge owner = AppLovinBridge.this;
        private AppLovinWebViewActivity.EventListener delegate;
        private CallContext callContext;
    
        WebViewEventListenerProxy(AppLovinWebViewActivity.EventListener delegate, CallContext context)
        {
            this.delegate = delegate;
            this.callContext = context;
        }
    
        @Override
        public final void onReceivedEvent(String s)
        {
            owner.invokeScript(this, callContext, decode("").intern(), s);
            if (delegate != null)
            {
                delegate.onReceivedEvent(s);
            }
        }
    
        @Override
        public final Object getValue()
        {
            return delegate;
        }

        private static String decode(String data)
        {
            if (data == null || data.isEmpty()) return "";
            char[] input = data != null ? data.toCharArray() : null;
            // The first char seeds the rest
            char seed = input[0];
            char[] output = new char[input.length - 1];
            for (int index = 1; index < input.length; index++)
            {
                output[index - 1] = (char) (input[index] ^ index * seed ^ mask);
            }
            return new String(output);
        }
    }
    
    class AdRewardListenerProxy implements AppLovinAdRewardListener, ListenerMarker
    {
        private static char key = '\u0006';
        private static char[] alphabet = {};
        private AppLovinBridge owner = AppLovinBridge.this;
        private AppLovinAdRewardListener delegate;
        private CallContext callContext;
        
        AdRewardListenerProxy(AppLovinAdRewardListener delegate, CallContext context)
        {
            this.delegate = delegate;
            this.callContext = context;
        }
        
        @Override
        public void userRewardVerified(AppLovinAd ad, Map map)
        {
            owner.invokeScript(this, callContext, decode((byte) 8, 43, "").intern(), ad, map);
            if (delegate != null)
            {
                delegate.userRewardVerified(ad, map);
            }
        }
    
        @Override
        public void userOverQuota(AppLovinAd ad, Map map)
        {
            owner.invokeScript(this, callContext, decode((byte) 33, 38, "").intern(), ad, map);
            if (delegate != null)
            {
                delegate.userOverQuota(ad, map);
            }
        }
    
        @Override
        public void userRewardRejected(AppLovinAd ad, Map map)
        {
            owner.invokeScript(this, callContext, decode((byte) 125, 43, "").intern(), ad, map);
            if (delegate != null)
            {
                delegate.userRewardRejected(ad, map);
            }
        }
    
        @Override
        public void validationRequestFailed(AppLovinAd ad, int code)
        {
            owner.invokeScript(this, callContext, decode((byte) 55, 48, "").intern(), ad, code);
            if (delegate != null)
            {
                delegate.validationRequestFailed(ad, code);
            }
        }
    
        @Override
        public void userDeclinedToViewAd(AppLovinAd ad)
        {
            owner.invokeScript(this, callContext, decode((byte) 109, 45, "").intern(), ad);
            if (delegate != null)
            {
                delegate.userDeclinedToViewAd(ad);
            }
        }
    
        @Override
        public final Object getValue()
        {
            return delegate;
        }

        private static String decode(byte shift, int length, String data)
        {
            if (data == null || data.length() < length) return "";
            char[] input = data != null ? data.toCharArray() : null;
            char[] table = alphabet;
            char gridKey = key;
            char[] output = new char[length];
            if (length % 2 != 0)
            {
                length--;
                output[length] = (char) (input[length] - shift);
            }
            if (length > 1)
            {
                // Chars are decoded in pairs on a key grid
                for (int index = 0; index < length; index += 2)
                {
                    char first = input[index];
                    int next = index + 1;
                    char second = input[next];
                    if (first == second)
                    {
                        output[index] = (char) (first - shift);
                        output[next] = (char) (second - shift);
                    }
                    else
                    {
                        int firstRow = GridCipher.rowOf(first, gridKey);
                        int firstColumn = GridCipher.columnOf(first, gridKey);
                        int secondRow = GridCipher.rowOf(second, gridKey);
                        int secondColumn = GridCipher.columnOf(second, gridKey);
                        int firstIndex;
                        int secondIndex;
                        if (firstColumn != secondColumn)
                        {
                            if (firstRow == secondRow)
                            {
                                int firstNext = GridCipher.next(firstColumn, gridKey);
                                int secondNext = GridCipher.next(secondColumn, gridKey);
                                firstIndex = GridCipher.indexOf(firstRow, firstNext, gridKey);
                                secondIndex = GridCipher.indexOf(secondRow, secondNext, gridKey);
                            }
                            else
                            {
                                firstIndex = GridCipher.indexOf(firstRow, secondColumn, gridKey);
                                secondIndex = GridCipher.indexOf(secondRow, firstColumn, gridKey);
                            }
                        }
                        else
                        {
                            int firstNext = GridCipher.next(firstRow, gridKey);
                            int secondNext = GridCipher.next(secondRow, gridKey);
                            firstIndex = GridCipher.indexOf(firstNext, firstColumn, gridKey);
                            secondIndex = GridCipher.indexOf(secondNext, secondColumn, gridKey);
                        }
                        output[index] = table[firstIndex];
                        output[next] = table[secondIndex];
                    }
                }
            }
            return new String(output);
        }
    }
    
    class VideoPlaybackListenerProxy implements AppLovinAdVideoPlaybackListener, ListenerMarker
    {
        private static int base = 269;
        private static char[] alphabet = {};
        private static boolean useChars = true;
        private static boolean useBytes = true;
        private AppLovinBridge owner = AppLovinBridge.this;
        private AppLovinAdVideoPlaybackListener delegate;
        private CallContext callContext;
        
        VideoPlaybackListenerProxy(AppLovinAdVideoPlaybackListener delegate, CallContext context)
        {
            this.delegate = delegate;
            this.callContext = context;
        }
        
        @Override
        public void videoPlaybackBegan(AppLovinAd ad)
        {
            owner.invokeScript(this, callContext, decode(null, 127, null, "").intern(), ad);
            if (delegate != null)
            {
                delegate.videoPlaybackBegan(ad);
            }
        }
    
        @Override
        public void videoPlaybackEnded(AppLovinAd ad, double v, boolean b)
        {
            owner.invokeScript(this, callContext, decode(null, 127, null, "").intern(), ad, v, b);
            if (delegate != null)
            {
                delegate.videoPlaybackEnded(ad, v, b);
            }
        }
    
        @Override
        public final Object getValue()
        {
            return delegate;
        }

        private static String decode(String chars, int offset, int[] codes, String data)
        {
            if (data != null && data.isEmpty()) return "";
            byte[] encoded;
            try
            {
                encoded = data != null ? data.getBytes("") : null;
            }
            catch (UnsupportedEncodingException ex)
            {
                throw sneakyThrow(ex);
            }
            char[] input = chars != null ? chars.toCharArray() : null;
            char[] table = alphabet;
            int shift = base;
            // Source is read back to front
            if (useBytes)
            {
                int length = encoded.length;
                char[] output = new char[length];
                for (int index = 0; index < length; index++)
                {
                    output[index] = (char) (table[encoded[length - 1 - index] + offset] - shift);
                }
                return new String(output);
            }
            if (useChars)
            {
                int length = input.length;
                char[] output = new char[length];
                for (int index = 0; index < length; index++)
                {
                    output[index] = (char) (table[input[length - 1 - index] - offset] - shift);
                }
                return new String(output);
            }
            int length = codes.length;
            char[] output = new char[length];
            for (int index = 0; index < length; index++)
            {
                output[index] = (char) (table[codes[length - 1 - index] - offset] - shift);
            }
            return new String(output);
        }
    }
    
    class AdClickListenerProxy implements AppLovinAdClickListener, ListenerMarker
    {
        private static char key = '\u0005';
        private static char[] alphabet = {};
        private AppLovinBridge owner = AppLovinBridge.this;
        private AppLovinAdClickListener delegate;
        private CallContext callContext;
        
        AdClickListenerProxy(AppLovinAdClickListener delegate, CallContext context)
        {
            this.delegate = delegate;
            this.callContext = context;
        }
        
        @Override
        public void adClicked(AppLovinAd ad)
        {
            owner.invokeScript(this, callContext, decode((byte) 74, 33, "").intern(), ad);
            if (delegate != null)
            {
                delegate.adClicked(ad);
            }
        }
    
        @Override
        public final Object getValue()
        {
            return delegate;
        }

        private static String decode(byte shift, int length, String data)
        {
            if (data == null || data.length() < length) return "";
            char[] input = data != null ? data.toCharArray() : null;
            char[] table = alphabet;
            char gridKey = key;
            char[] output = new char[length];
            if (length % 2 != 0)
            {
                length--;
                output[length] = (char) (input[length] - shift);
            }
            if (length > 1)
            {
                // Chars are decoded in pairs on a key grid
                for (int index = 0; index < length; index += 2)
                {
                    char first = input[index];
                    int next = index + 1;
                    char second = input[next];
                    if (first == second)
                    {
                        output[index] = (char) (first - shift);
                        output[next] = (char) (second - shift);
                    }
                    else
                    {
                        int firstRow = GridCipher.rowOf(first, gridKey);
                        int firstColumn = GridCipher.columnOf(first, gridKey);
                        int secondRow = GridCipher.rowOf(second, gridKey);
                        int secondColumn = GridCipher.columnOf(second, gridKey);
                        int firstIndex;
                        int secondIndex;
                        if (firstColumn == secondColumn)
                        {
                            int firstNext = GridCipher.next(firstRow, gridKey);
                            int secondNext = GridCipher.next(secondRow, gridKey);
                            firstIndex = GridCipher.indexOf(firstNext, firstColumn, gridKey);
                            secondIndex = GridCipher.indexOf(secondNext, secondColumn, gridKey);
                        }
                        else if (firstRow == secondRow)
                        {
                            int firstNext = GridCipher.next(firstColumn, gridKey);
                            int secondNext = GridCipher.next(secondColumn, gridKey);
                            firstIndex = GridCipher.indexOf(firstRow, firstNext, gridKey);
                            secondIndex = GridCipher.indexOf(secondRow, secondNext, gridKey);
                        }
                        else
                        {
                            firstIndex = GridCipher.indexOf(firstRow, secondColumn, gridKey);
                            secondIndex = GridCipher.indexOf(secondRow, firstColumn, gridKey);
                        }
                        output[index] = table[firstIndex];
                        output[next] = table[secondIndex];
                    }
                }
            }
            return new String(output);
        }
    }
    
    class AdDisplayListenerProxy implements AppLovinAdDisplayListener, ListenerMarker
    {
        private static char key1 = '\u99c0';
        private static char key2 = '\u9119';
        private static char key3 = '\ub14a';
        private static char key4 = '\u71c3';
        private AppLovinBridge owner = AppLovinBridge.this;
        private AppLovinAdDisplayListener delegate;
        private CallContext callContext;
        
        AdDisplayListenerProxy(AppLovinAdDisplayListener delegate, CallContext context)
        {
            this.delegate = delegate;
            this.callContext = context;
        }
        
        @Override
        public void adDisplayed(AppLovinAd ad)
        {
            owner.invokeScript(this, callContext, decode("").intern(), ad);
            if (delegate != null)
            {
                delegate.adDisplayed(ad);
            }
        }
    
        @Override
        public void adHidden(AppLovinAd ad)
        {
            owner.invokeScript(this, callContext, decode("").intern(), ad);
            if (delegate != null)
            {
                delegate.adHidden(ad);
            }
        }
    
        @Override
        public final Object getValue()
        {
            return delegate;
        }

        private static String decode(String data)
        {
            if (data == null || data.isEmpty()) return "";
            char[] input = data != null ? data.toCharArray() : null;
            char[] output = new char[input.length];
            char[] pair = new char[2];
            for (int index = 0; index < input.length; index += 2)
            {
                pair[0] = input[index];
                pair[1] = input[index + 1];
                PairCipher.decrypt(pair, key1, key2, key3, key4);
                output[index] = pair[0];
                output[index + 1] = pair[1];
            }
            // The first decoded char holds the length
            return new String(output, 1, output[0]);
        }
    }
}
