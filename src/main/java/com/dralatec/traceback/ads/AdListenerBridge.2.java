package com.dralatec.traceback.ads;

import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.activity.MTGCommonActivity;
import com.mintegral.msdk.appwall.BottomRefreshListView;
import com.mintegral.msdk.appwall.MintegralAdActivity;
import com.mintegral.msdk.appwall.ShuffleFragment;
import com.mintegral.msdk.appwall.TabListFragment;
import com.mintegral.msdk.appwall.WallFragment;
import com.mintegral.msdk.appwall.report.eventcache.ImpressionCampaignExModel;
import com.mintegral.msdk.appwall.service.WallService;
import com.mintegral.msdk.appwall.view.WallViewPager;
import com.mintegral.msdk.appwall.viewpager.indicater.TabPageIndicator;
import com.mintegral.msdk.appwallex.TabListView;
import com.mintegral.msdk.appwallex.WallView;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.entity.CampaignUnit;
import com.mintegral.msdk.base.entity.InteractiveAdsCamPaignTag;
import com.mintegral.msdk.base.fragment.BaseFragment;
import com.mintegral.msdk.base.webview.BrowserView;
import com.mintegral.msdk.base.webview.WebViewFragment;
import com.mintegral.msdk.click.AppReceiver;
import com.mintegral.msdk.click.CommonJumpLoader;
import com.mintegral.msdk.interactiveads.activity.InteractiveShowActivity;
import com.mintegral.msdk.interactiveads.activity.InteractiveWebView;
import com.mintegral.msdk.interactiveads.jscommon.Interactive;
import com.mintegral.msdk.interactiveads.out.InteractiveAdsListener;
import com.mintegral.msdk.interactiveads.out.MTGInteractiveHandler;
import com.mintegral.msdk.interstitial.jscommon.interstitial;
import com.mintegral.msdk.interstitial.view.MTGInterstitialActivity;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGBidInterstitialVideoHandler;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.mintegral.msdk.mtgbanner.view.MTGBannerWebView;
import com.mintegral.msdk.mtgbid.out.BidManager;
import com.mintegral.msdk.mtgbid.out.BidResponsed;
import com.mintegral.msdk.mtgjscommon.authority.activity.MTGAuthorityActivity;
import com.mintegral.msdk.mtgjscommon.base.BaseWebView;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;
import com.mintegral.msdk.out.AppWallTrackingListener;
import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.IDownloadListener;
import com.mintegral.msdk.out.InterstitialListener;
import com.mintegral.msdk.out.LoadingActivity;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGBannerView;
import com.mintegral.msdk.out.MTGBidRewardVideoHandler;
import com.mintegral.msdk.out.MTGConfiguration;
import com.mintegral.msdk.out.MTGInterstitialHandler;
import com.mintegral.msdk.out.MTGOfferWallHandler;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.MtgBidCommonHandler;
import com.mintegral.msdk.out.MtgWallHandler;
import com.mintegral.msdk.out.NativeListener;
import com.mintegral.msdk.out.OnMTGMediaViewListener;
import com.mintegral.msdk.out.RewardVideoListener;
import com.mintegral.msdk.reward.player.MTGRewardVideoActivity;
import com.mintegral.msdk.rover.RoverCampaignUnit;
import com.mintegral.msdk.shell.MTGActivity;
import com.mintegral.msdk.video.js.activity.AbstractActivity;
import com.mintegral.msdk.video.js.activity.AbstractJSActivity;
import com.mintegral.msdk.video.js.activity.VideoWebViewActivity;
import com.mintegral.msdk.video.module.MintegralBaseView;
import com.mintegral.msdk.video.module.MintegralClickCTAView;
import com.mintegral.msdk.video.module.MintegralClickMiniCardView;
import com.mintegral.msdk.video.module.MintegralContainerView;
import com.mintegral.msdk.video.module.MintegralH5EndCardView;
import com.mintegral.msdk.video.module.MintegralLandingPageView;
import com.mintegral.msdk.video.module.MintegralNativeEndCardView;
import com.mintegral.msdk.video.module.MintegralPlayableView;
import com.mintegral.msdk.video.module.MintegralVastEndCardView;
import com.mintegral.msdk.video.module.MintegralVideoView;
import com.mintegral.msdk.videocommon.dialog.MTGAlertDialog;
import com.mintegral.msdk.videocommon.listener.InterVideoOutListener;
import com.mintegral.msdk.widget.MTGImageView;

/**
 * Resolves the names passed to forName into classes from the ad SDK and into this package's relay
 * classes. Several different names resolve to the same class, and some names resolve to one of two
 * classes depending on the static step state.
 */
public final class AdListenerBridge extends ScriptFunctionHost {
    // obfuscator state, stepped on some lookups
    private static int stateA;
    /**
     * stateA starts at 0 and stateB at 1. Every step takes the value modulo 128, so both stay in
     * 0..127 and the additions never overflow. The fields are static, so their values carry across
     * every call and every instance.
     */
    private static int stateB = 1;
    private static char[] keyChars5;

    // maps an encoded class name to the class it stands for; null when unknown
    @Override
    final Class forName(String classPath) {
        // String.hashCode is fixed by the Java specification, so the case constants below stay
        // valid for a given input on any JVM. The hash only narrows the search. Each case still
        // compares the full string, because different strings can share a hash.
        int hashCode = classPath.hashCode();
        // Starting at 0 is relied on in two ways. The -1674303146 case leaves index untouched to
        // select slot 0. The parity branches also test whether index moved away from 0 or 1.
        int index = 0;
        // Every match breaks out of this block with index set. Any path that reaches the end of
        // the block resets index to -1, which makes the second switch return null.
        l1: {
            switch (hashCode) {
                case -2128525576:
                    if (classPath.equals(decodeString111(915, '\u7425', 11).intern())) {
                        index = 43;
                        break l1;
                    }
                    break;
                case -2127096804:
                    if (classPath.equals(decodeString111(621, '\0', 39).intern())) {
                        index = 29;
                        break l1;
                    }
                    break;
                case -2107186802:
                    if (classPath.equals(decodeString111(696, '\0', 16).intern())) {
                        index = 32;
                        break l1;
                    }
                    break;
                case -2088438133:
                    if (classPath.equals(decodeString111(2012, '\u5f04', 58).intern())) {
                        index = 87;
                        break l1;
                    }
                    break;
                case -2083223016:
                    if (classPath.equals(decodeString111(533, '\0', 30).intern())) {
                        index = 25;
                        break l1;
                    }
                    break;
                case -2081941168:
                    if (classPath.equals(decodeString111(2459, '\u08a1', 24).intern())) {
                        index = 100;
                        break l1;
                    }
                    break;
                case -2030516682:
                    if (classPath.equals(decodeString111(1867, '\0', 53).intern())) {
                        index = 83;
                        break l1;
                    }
                    break;
                case -1980005015:
                    if (classPath.equals(decodeString111(1074, '\ue5d6', 15).intern())) {
                        index = 51;
                        break l1;
                    }
                    break;
                case -1978654101:
                    if (classPath.equals(decodeString111(1128, '\0', 38).intern())) {
                        index = 55;
                        break l1;
                    }
                    break;
                case -1969670564:
                    // This is the same test as a plain equals. The two ternary values only differ
                    // when the strings match, so the branch runs exactly on a match.
                    if ((classPath.equals(decodeString111(2323, '\uf86b', 53).intern()) ? 20 : 23) != 23) {
                        index = 95;
                        break l1;
                    }
                    break;
                case -1940754118:
                    if (classPath.equals(decodeString111(112, '\u9063', 18).intern())) {
                        index = 5;
                        break l1;
                    }
                    break;
                case -1919192581:
                    if (classPath.equals(decodeString111(284, '\u9363', 23).intern())) {
                        index = 15;
                        break l1;
                    }
                    break;
                case -1876403509:
                    if (classPath.equals(decodeString111(805, '\uf0e6', 16).intern())) {
                        index = 38;
                        break l1;
                    }
                    break;
                case -1874906197:
                    if (classPath.equals(decodeString111(1682, '\0', 24).intern())) {
                        index = 78;
                        break l1;
                    }
                    break;
                case -1812546352:
                    if (classPath.equals(decodeString111(1788, '\0', 58).intern())) {
                        index = 81;
                        break l1;
                    }
                    break;
                case -1766796574:
                    if (classPath.equals(decodeString111(674, '\0', 22).intern())) {
                        index = 31;
                        break l1;
                    }
                    break;
                case -1702626105:
                    if (classPath.equals(decodeString111(1614, '\0', 18).intern())) {
                        index = 76;
                        break l1;
                    }
                    break;
                case -1674303146:
                    // On a match this case breaks out without assigning index, so index stays 0
                    // and the result is MTGConfiguration.
                    if (classPath.equals(decodeString111(19, '\0', 16).intern())) {
                        break l1;
                    }
                    break;
                case -1656370481:
                    if (classPath.equals(decodeString111(1478, '\uc833', 15).intern())) {
                        index = 72;
                        break l1;
                    }
                    break;
                case -1519949615:
                    if ((classPath.equals(decodeString111(2619, '\0', 18).intern()) ? 54 : 32) != 32) {
                        index = 107;
                        break l1;
                    }
                    break;
                case -1507367077:
                    if (classPath.equals(decodeString111(563, '\u0687', 24).intern())) {
                        index = 26;
                        break l1;
                    }
                    break;
                case -1458291270:
                    if (classPath.equals(decodeString111(164, '\u586e', 17).intern())) {
                        index = 8;
                        break l1;
                    }
                    break;
                case -1386216024:
                    if (classPath.equals(decodeString111(464, '\0', 21).intern())) {
                        // The state is stepped here even though the parity is discarded. The
                        // result is always slot 22, but the new stateB value changes what later
                        // parity-dependent lookups return.
                        int counter = stateA + 101;
                        stateB = counter % 128;
                        int parity = counter % 2;
                        index = 22;
                        break l1;
                    }
                    break;
                case -1331404914:
                    if (classPath.equals(decodeString111(2437, '\0', 22).intern())) {
                        index = 99;
                        break l1;
                    }
                    break;
                case -1325137233:
                    if (classPath.equals(decodeString111(153, '\ue2c1', 11).intern())) {
                        index = 7;
                        break l1;
                    }
                    break;
                case -1298418334:
                    if (classPath.equals(decodeString111(587, '\u223d', 22).intern())) {
                        index = 27;
                        break l1;
                    }
                    break;
                case -1077685820:
                    if (classPath.equals(decodeString111(1226, '\ua692', 19).intern())) {
                        index = 60;
                        break l1;
                    }
                    break;
                case -1061727315:
                    if (classPath.equals(decodeString111(376, '\0', 16).intern())) {
                        index = 19;
                        break l1;
                    }
                    break;
                case -931831919:
                    if (classPath.equals(decodeString111(327, '\0', 13).intern())) {
                        index = 17;
                        break l1;
                    }
                    break;
                case -920590771:
                    if (classPath.equals(decodeString111(2070, '\uf542', 22).intern())) {
                        index = 88;
                        break l1;
                    }
                    break;
                case -894298414:
                    if (classPath.equals(decodeString111(2222, '\0', 24).intern())) {
                        index = 92;
                        break l1;
                    }
                    break;
                case -837791748:
                    if (classPath.equals(decodeString111(2555, '\u4bb5', 18).intern())) {
                        // Here the result depends on the parity of stateA + 39. If it is odd,
                        // index becomes 1, which selects slot 104 (NativeAdListenerRelay). If it
                        // is even, index stays 0 and slot 96 (OnMTGMediaViewListener) is chosen.
                        // For example, with stateA at 0 the sum is 39, which is odd, so the result
                        // is 104.
                        int counter = stateA + 39;
                        stateB = counter % 128;
                        if (counter % 2 != 0) {
                            index = 1;
                        }
                        if (index != 1) {
                            index = 96;
                            break l1;
                        }
                        index = 104;
                        break l1;
                    }
                    break;
                case -811615267:
                    if (classPath.equals(decodeString111(2092, '\u5190', 54).intern())) {
                        index = 89;
                        break l1;
                    }
                    break;
                case -782993726:
                    if (classPath.equals(decodeString111(1296, '\0', 11).intern())) {
                        index = 64;
                        break l1;
                    }
                    break;
                case -667901878:
                    if (classPath.equals(decodeString111(2146, '\0', 22).intern())) {
                        index = 90;
                        break l1;
                    }
                    break;
                case -558926374:
                    if ((classPath.equals(decodeString111(2168, '\0', 54).intern()) ? 49 : 84) != 84) {
                        // Parity of stateB + 51 picks the slot. An even sum sets index to 1 and
                        // yields 91 (MintegralH5EndCardView). An odd sum leaves index at 0 and
                        // yields 8 (MTGCommonActivity). With stateB at its starting value of 1,
                        // the sum is 52, which is even, so the result is 91.
                        int counter = stateB + 51;
                        stateA = counter % 128;
                        if (counter % 2 == 0) {
                            index = 1;
                        }
                        if (index != 0) {
                            index = 91;
                            break l1;
                        }
                        index = 8;
                        break l1;
                    }
                    break;
                case -464794090:
                    if (classPath.equals(decodeString111(712, '\0', 23).intern())) {
                        index = 33;
                        break l1;
                    }
                    break;
                case -461263347:
                    if (classPath.equals(decodeString111(834, '\0', 45).intern())) {
                        index = 40;
                        break l1;
                    }
                    break;
                case -309169646:
                    if (classPath.equals(decodeString111(2510, '\0', 21).intern())) {
                        index = 102;
                        break l1;
                    }
                    break;
                case -249445036:
                    if (classPath.equals(decodeString111(821, '\uf184', 13).intern())) {
                        index = 39;
                        break l1;
                    }
                    break;
                case -228661957:
                    {
                        // When the strings differ, the ternary gives 74. The test then breaks out
                        // of the switch only, so index ends as -1.
                        if ((classPath.equals(decodeString111(1706, '\u0483', 56).intern()) ? 71 : 74) != 71) {
                            break;
                        }
                        // Parity of stateB + 15 picks the slot. An odd sum yields 100
                        // (InteractiveAdsForwarder) and an even sum yields 79
                        // (MintegralVastEndCardView). With stateB at 1 the sum is 16, which is
                        // even, so the result is 79.
                        int counter = stateB + 15;
                        stateA = counter % 128;
                        if (counter % 2 != 0) {
                            index = 100;
                            break l1;
                        }
                        index = 79;
                        break l1;
                    }
                case -201859056:
                    if (classPath.equals(decodeString111(1398, '\u7e78', 10).intern())) {
                        index = 68;
                        break l1;
                    }
                    break;
                case -156796625:
                    if (classPath.equals(decodeString111(1920, '\u3da2', 17).intern())) {
                        index = 84;
                        break l1;
                    }
                    break;
                case -140242185:
                    if (classPath.equals(decodeString111(1307, '\0', 18).intern())) {
                        index = 65;
                        break l1;
                    }
                    break;
                case -126256187:
                    if (classPath.equals(decodeString111(1279, '\u50fc', 17).intern())) {
                        index = 63;
                        break l1;
                    }
                    break;
                case -121577375:
                    if (classPath.equals(decodeString111(1166, '\udb39', 12).intern())) {
                        // index is used here as a match flag. It only becomes non-zero when the
                        // strings are equal, so a mismatch falls through to the break and the
                        // result is null.
                        index = 1;
                    }
                    if (index != 0) {
                        // Parity of stateB + 31 picks the slot. An odd sum yields 102
                        // (RewardVideoRelay) and an even sum yields 56 (MIntegralSDK). With stateB
                        // at 1 the sum is 32, which is even, so the result is 56.
                        int counter = stateB + 31;
                        stateA = counter % 128;
                        if (counter % 2 != 0) {
                            index = 102;
                            break l1;
                        }
                        index = 56;
                        break l1;
                    }
                    break;
                case -75274960:
                    if (classPath.equals(decodeString111(201, '\0', 8).intern())) {
                        index = 10;
                        break l1;
                    }
                    break;
                case -33766813:
                    if (classPath.equals(decodeString111(240, '\0', 25).intern())) {
                        index = 13;
                        break l1;
                    }
                    break;
                case 106461468:
                    if (classPath.equals(decodeString111(983, '\0', 25).intern())) {
                        index = 47;
                        break l1;
                    }
                    break;
                case 148631506:
                    if (classPath.equals(decodeString111(181, '\ubc9d', 20).intern())) {
                        index = 9;
                        break l1;
                    }
                    break;
                case 154057692:
                    if (classPath.equals(decodeString111(1178, '\0', 17).intern())) {
                        index = 57;
                        break l1;
                    }
                    break;
                case 200121614:
                    if (classPath.equals(decodeString111(130, '\0', 23).intern())) {
                        index = 6;
                        break l1;
                    }
                    break;
                case 329817920:
                    if (classPath.equals(decodeString111(265, '\u61f1', 19).intern())) {
                        index = 14;
                        break l1;
                    }
                    break;
                case 336960212:
                    if (classPath.equals(decodeString111(971, '\0', 12).intern())) {
                        index = 46;
                        break l1;
                    }
                    break;
                case 388542383:
                    if (classPath.equals(decodeString111(926, '\ud26f', 8).intern())) {
                        index = 44;
                        break l1;
                    }
                    break;
                case 522506349:
                    if (classPath.equals(decodeString111(76, '\0', 20).intern())) {
                        index = 3;
                        break l1;
                    }
                    break;
                case 604727084:
                    if (classPath.equals(decodeString111(1386, '\0', 12).intern())) {
                        index = 67;
                        break l1;
                    }
                    break;
                case 675209731:
                    if ((classPath.equals(decodeString111(209, '\0', 10).intern()) ? 33 : 80) != 80) {
                        index = 11;
                        break l1;
                    }
                    break;
                case 713779451:
                    if (classPath.equals(decodeString111(1986, '\u9757', 26).intern())) {
                        index = 86;
                        break l1;
                    }
                    break;
                case 745946635:
                    if (classPath.equals(decodeString111(660, '\0', 14).intern())) {
                        index = 30;
                        break l1;
                    }
                    break;
                case 751945826:
                    if (classPath.equals(decodeString111(2246, '\0', 56).intern())) {
                        index = 93;
                        break l1;
                    }
                    break;
                case 787683072:
                    if (classPath.equals(decodeString111(1116, '\u6d42', 12).intern())) {
                        index = 54;
                        break l1;
                    }
                    break;
                case 824636291:
                    if (classPath.equals(decodeString111(219, '\0', 21).intern())) {
                        index = 12;
                        break l1;
                    }
                    break;
                case 830238336:
                    if (classPath.equals(decodeString111(1212, '\0', 14).intern())) {
                        index = 59;
                        break l1;
                    }
                    break;
                case 849576491:
                    if (classPath.equals(decodeString111(765, '\0', 19).intern())) {
                        index = 36;
                        break l1;
                    }
                    break;
                case 879499863:
                    if (classPath.equals(decodeString111(1632, '\u4449', 50).intern())) {
                        index = 77;
                        break l1;
                    }
                    break;
                case 888727913:
                    if (classPath.equals(decodeString111(35, '\0', 19).intern())) {
                        index = 1;
                        break l1;
                    }
                    break;
                case 892841421:
                    if (classPath.equals(decodeString111(1020, '\u047c', 11).intern())) {
                        index = 49;
                        break l1;
                    }
                    break;
                case 897829864:
                    if (classPath.equals(decodeString111(1420, '\0', 11).intern())) {
                        index = 70;
                        break l1;
                    }
                    break;
                case 923005467:
                    if (classPath.equals(decodeString111(54, '\uc740', 22).intern())) {
                        index = 2;
                        break l1;
                    }
                    break;
                case 937908693:
                    if (classPath.equals(decodeString111(2414, '\0', 23).intern())) {
                        // The state is stepped but the result does not depend on it. This name
                        // always maps to slot 98.
                        int counter = stateA + 5;
                        stateB = counter % 128;
                        int parity = counter % 2;
                        index = 98;
                        break l1;
                    }
                    break;
                case 959888309:
                    if (classPath.equals(decodeString111(1325, '\0', 61).intern())) {
                        index = 66;
                        break l1;
                    }
                    break;
                case 963675317:
                    if (classPath.equals(decodeString111(392, '\ufde5', 50).intern())) {
                        index = 20;
                        break l1;
                    }
                    break;
                case 989671232:
                    if (classPath.equals(decodeString111(1762, '\0', 26).intern())) {
                        index = 80;
                        break l1;
                    }
                    break;
                case 1014009286:
                    if (classPath.equals(decodeString111(1846, '\0', 21).intern())) {
                        index = 82;
                        break l1;
                    }
                    break;
                case 1015801832:
                    if (classPath.equals(decodeString111(2573, '\u500d', 25).intern())) {
                        index = 105;
                        break l1;
                    }
                    break;
                case 1027072306:
                    if (classPath.equals(decodeString111(340, '\0', 36).intern())) {
                        index = 18;
                        break l1;
                    }
                    break;
                case 1074855404:
                    if (classPath.equals(decodeString111(2302, '\0', 21).intern())) {
                        index = 94;
                        break l1;
                    }
                    break;
                case 1079743836:
                    if (classPath.equals(decodeString111(2376, '\ucdd6', 22).intern())) {
                        index = 96;
                        break l1;
                    }
                    break;
                case 1090486275:
                    if (classPath.equals(decodeString111(1562, '\u12ab', 52).intern())) {
                        index = 75;
                        break l1;
                    }
                    break;
                case 1138147458:
                    if (classPath.equals(decodeString111(1245, '\0', 19).intern())) {
                        index = 61;
                        break l1;
                    }
                    break;
                case 1139753057:
                    if ((classPath.equals(decodeString111(1008, '\u0bc6', 12).intern()) ? 63 : 24) != 24) {
                        // The 63/24 ternary is equivalent to equals. stateB is stepped and the
                        // result is always slot 48.
                        int counter = stateA + 81;
                        stateB = counter % 128;
                        int parity = counter % 2;
                        index = 48;
                        break l1;
                    }
                    break;
                case 1163838042:
                    if (classPath.equals(decodeString111(609, '\0', 12).intern())) {
                        index = 28;
                        break l1;
                    }
                    break;
                case 1184739253:
                    if (classPath.equals(decodeString111(2483, '\0', 27).intern())) {
                        index = 101;
                        break l1;
                    }
                    break;
                case 1194888483:
                    if (classPath.equals(decodeString111(735, '\0', 15).intern())) {
                        index = 34;
                        break l1;
                    }
                    break;
                case 1253985693:
                    if (classPath.equals(decodeString111(890, '\0', 25).intern())) {
                        index = 42;
                        break l1;
                    }
                    break;
                case 1297340448:
                    if (classPath.equals(decodeString111(307, '\0', 20).intern())) {
                        // This name always maps to slot 16. The step writes stateA, which feeds
                        // the parity of later lookups that read stateA.
                        int counter = stateB + 45;
                        stateA = counter % 128;
                        int parity = counter % 2;
                        index = 16;
                        break l1;
                    }
                    break;
                case 1306792763:
                    if (classPath.equals(decodeString111(485, '\u7ee9', 27).intern())) {
                        index = 23;
                        break l1;
                    }
                    break;
                case 1331885131:
                    // The test is inverted here. A mismatch sets index to 1, which skips slot 62
                    // and falls to the break. So slot 62 is reached only when the strings are
                    // equal.
                    if (!classPath.equals(decodeString111(1264, '\u3f1b', 15).intern())) {
                        index = 1;
                    }
                    if (index != 1) {
                        index = 62;
                        break l1;
                    }
                    break;
                case 1355875652:
                    if (classPath.equals(decodeString111(1493, '\0', 55).intern())) {
                        index = 73;
                        break l1;
                    }
                    break;
                case 1357502028:
                    if (classPath.equals(decodeString111(1100, '\0', 16).intern())) {
                        index = 53;
                        break l1;
                    }
                    break;
                case 1448823153:
                    if (classPath.equals(decodeString111(96, '\0', 16).intern())) {
                        // Parity of stateA + 49 picks the slot. An even sum yields 3
                        // (VideoWebViewActivity) and an odd sum yields 4 (AbstractActivity). With
                        // stateA at 0 the sum is 49, which is odd, so the result is 4.
                        int counter = stateA + 49;
                        stateB = counter % 128;
                        if (counter % 2 == 0) {
                            index = 3;
                            break l1;
                        }
                        index = 4;
                        break l1;
                    }
                    break;
                case 1491724830:
                    if (classPath.equals(decodeString111(934, '\0', 37).intern())) {
                        index = 45;
                        break l1;
                    }
                    break;
                case 1505622627:
                    if (classPath.equals(decodeString111(2398, '\u318c', 16).intern())) {
                        index = 97;
                        break l1;
                    }
                    break;
                case 1541095059:
                    if (classPath.equals(decodeString111(784, '\u3d58', 21).intern())) {
                        index = 37;
                        break l1;
                    }
                    break;
                case 1607057168:
                    if (classPath.equals(decodeString111(1089, '\u528d', 11).intern())) {
                        index = 52;
                        break l1;
                    }
                    break;
                case 1659288939:
                    if (classPath.equals(decodeString111(879, '\0', 11).intern())) {
                        index = 41;
                        break l1;
                    }
                    break;
                case 1704806948:
                    if (classPath.equals(decodeString111(1548, '\0', 14).intern())) {
                        index = 74;
                        break l1;
                    }
                    break;
                case 1744647888:
                    if (classPath.equals(decodeString111(2531, '\0', 24).intern())) {
                        index = 103;
                        break l1;
                    }
                    break;
                case 1746536452:
                    if (classPath.equals(decodeString111(1431, '\0', 47).intern())) {
                        index = 71;
                        break l1;
                    }
                    break;
                case 1792690910:
                    if (classPath.equals(decodeString111(442, '\u4a15', 22).intern())) {
                        index = 21;
                        break l1;
                    }
                    break;
                case 1870619408:
                    if (classPath.equals(decodeString111(2598, '\0', 21).intern())) {
                        index = 106;
                        break l1;
                    }
                    break;
                case 1884374718:
                    if (classPath.equals(decodeString111(512, '\uf860', 21).intern())) {
                        index = 24;
                        break l1;
                    }
                    break;
                case 1991923194:
                    if (classPath.equals(decodeString111(1195, '\0', 17).intern())) {
                        index = 58;
                        break l1;
                    }
                    break;
                case 2004707743:
                    if (classPath.equals(decodeString111(1937, '\u56b8', 49).intern())) {
                        index = 85;
                        break l1;
                    }
                    break;
                case 2038381641:
                    if (classPath.equals(decodeString111(750, '\0', 15).intern())) {
                        index = 35;
                        break l1;
                    }
                    break;
                case 2095560678:
                    if (classPath.equals(decodeString111(1408, '\0', 12).intern())) {
                        index = 69;
                        break l1;
                    }
                    break;
                case 2118015322:
                    if (classPath.equals(decodeString111(1031, '\u2093', 43).intern())) {
                        // The state is stepped but the result is always slot 50. The new stateB
                        // value only matters to later parity-dependent lookups.
                        int counter = stateA + 33;
                        stateB = counter % 128;
                        int parity = counter % 2;
                        index = 50;
                        break l1;
                    }
                    break;
                default:
                    break;
            }
            // This line is reached when the hash has no case, or its case's comparison failed.
            // Setting -1 guarantees the default branch below, so an unknown name returns null
            // rather than slot 0.
            index = -1;
        }
        // Slot numbers are meaningful only in pairs with the assignments above. Renumbering a slot
        // here without updating every case that assigns it silently maps names to the wrong class.
        switch (index) {
            case 0:
                return MTGConfiguration.class;
            case 1:
                return MIntegralSDKFactory.class;
            case 2:
                return MTGRewardVideoActivity.class;
            case 3:
                return VideoWebViewActivity.class;
            case 4:
                return AbstractActivity.class;
            case 5:
                return AbstractJSActivity.class;
            case 6:
                return InteractiveShowActivity.class;
            case 7:
                return MTGActivity.class;
            case 8:
                return MTGCommonActivity.class;
            case 9:
                return MTGAuthorityActivity.class;
            case 10:
                return Campaign.class;
            case 11:
                return CampaignEx.class;
            case 12:
                return InterVideoOutListener.class;
            case 13:
                return InterstitialVideoListener.class;
            case 14:
                return RewardVideoListener.class;
            case 15:
                return MTGInterstitialActivity.class;
            case 16:
                return InterstitialListener.class;
            case 17:
            // Slots 17 and 18 share a class, as do several later pairs. Two distinct names
            // therefore resolve to the same class, and removing either slot breaks only the name
            // that assigns it.
            case 18:
                return MTGBannerView.class;
            case 19:
            case 20:
                return MTGBannerWebView.class;
            case 21:
                return MTGInterstitialHandler.class;
            case 22:
                return MTGInteractiveHandler.class;
            case 23:
                return MTGInterstitialVideoHandler.class;
            case 24:
                return MTGRewardVideoHandler.class;
            case 25:
                return MTGBidInterstitialVideoHandler.class;
            case 26:
                return MTGBidRewardVideoHandler.class;
            case 27:
                return InteractiveAdsListener.class;
            case 28:
            case 29:
                return WallFragment.class;
            case 30:
                return NativeListener.class;
            case 31:
                return NativeListener.NativeTrackingListener.class;
            case 32:
                return NativeListener.NativeAdListener.class;
            case 33:
                return AppWallTrackingListener.class;
            case 34:
                return TabListFragment.class;
            case 35:
                return ShuffleFragment.class;
            case 36:
                return MintegralAdActivity.class;
            case 37:
                return BottomRefreshListView.class;
            case 38:
                return TabPageIndicator.class;
            case 39:
            case 40:
                return WallViewPager.class;
            case 41:
                return WallService.class;
            case 42:
                return ImpressionCampaignExModel.class;
            case 43:
                return TabListView.class;
            case 44:
            case 45:
                return WallView.class;
            case 46:
                return CampaignUnit.class;
            case 47:
                return InteractiveAdsCamPaignTag.class;
            case 48:
                return BaseFragment.class;
            case 49:
            case 50:
                return BrowserView.class;
            case 51:
                return WebViewFragment.class;
            case 52:
                return AppReceiver.class;
            case 53:
                return CommonJumpLoader.class;
            case 54:
            case 55:
                return MTGImageView.class;
            case 56:
                return MIntegralSDK.class;
            case 57:
                return MIntegralConstans.class;
            case 58:
                return RoverCampaignUnit.class;
            case 59:
                return MtgWallHandler.class;
            case 60:
                return MTGOfferWallHandler.class;
            case 61:
                return MtgBidCommonHandler.class;
            case 62:
                return LoadingActivity.class;
            case 63:
                return IDownloadListener.class;
            case 64:
                return Interactive.class;
            case 65:
            case 66:
                return InteractiveWebView.class;
            case 67:
                return interstitial.class;
            case 68:
                return BidManager.class;
            case 69:
                return BidResponsed.class;
            case 70:
            case 71:
                return BaseWebView.class;
            case 72:
            case 73:
                return WindVaneWebView.class;
            case 74:
            case 75:
                return MTGAlertDialog.class;
            case 76:
            case 77:
                return MintegralVideoView.class;
            case 78:
            case 79:
                return MintegralVastEndCardView.class;
            case 80:
            case 81:
                return MintegralNativeEndCardView.class;
            case 82:
            case 83:
                return MintegralClickCTAView.class;
            case 84:
            case 85:
                return MintegralBaseView.class;
            case 86:
            case 87:
                return MintegralClickMiniCardView.class;
            case 88:
            case 89:
                return MintegralContainerView.class;
            case 90:
            case 91:
                return MintegralH5EndCardView.class;
            case 92:
            case 93:
                return MintegralLandingPageView.class;
            case 94:
            case 95:
                return MintegralPlayableView.class;
            case 96:
                return OnMTGMediaViewListener.class;
            case 97:
                return BannerAdListener.class;
            case 98:
                // Slots 98 to 107 map to this package's relay types, not to SDK classes. Slots 100
                // and 102 are also reachable through parity-dependent branches.
                return InterVideoOutRelay.class;
            case 99:
                return InterstitialRelay.class;
            case 100:
                return AdListenerBridge.InteractiveAdsForwarder.class;
            case 101:
                return InterstitialVideoRelay.class;
            case 102:
                return RewardVideoRelay.class;
            case 103:
                return NativeTrackingRelay.class;
            case 104:
                return NativeAdListenerRelay.class;
            case 105:
                return AppWallTrackingRelay.class;
            case 106:
                return MediaViewListenerRelay.class;
            case 107:
                return BannerListenerRelay.class;
            default:
                // This covers any index outside 0..107, which here means only the -1 set above.
                // Callers receive null for an unrecognised name.
                return null;
        }
    }
}
