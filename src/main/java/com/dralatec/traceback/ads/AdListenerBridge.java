/*
 * Bridges an ad SDK to a script host. getValue publishes a table of named commands: some read
 * fields from SDK objects, one sets a banner listener, and the rest wrap an SDK listener in one of
 * this class's inner forwarders. forName turns a name string into the SDK class or forwarder class
 * it stands for. Each forwarder keeps the listener it wraps and a CallContext; on every callback
 * it first reports an event name and the callback's arguments through the inherited invokeScript,
 * then passes the same call on when the wrapped listener is not null, and its getValue returns
 * that wrapped listener. Event and command names are built at run time by small per-class
 * decoders, and most methods also step static counters whose parity picks between paths, so those
 * counters are shared by every instance and thread.
 */
package com.dralatec.traceback.ads;

import com.mintegral.msdk.out.MTGConfiguration;
import com.dralatec.traceback.IAgent;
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
import com.mintegral.msdk.out.Frame;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Host object for one agent. The constructor hands the agent name and IAgent to NetworkBridge, and
 * the rest of the class answers the bridge's lookups (a display name, a class for a name, and a
 * command table) from static helpers and inner listener forwarders. Every field this class
 * declares is static, so the only per-instance state lives in NetworkBridge and in the forwarders
 * it creates.
 */
@SuppressWarnings("unused")
public final class AdListenerBridge extends NetworkBridge {
    /**
     * Two step counters kept below 128. getName and defaultName each add a constant to one of them
     * and store the sum mod 128 in the other, so every call shifts the parity that getName tests
     * on the next call.
     */
    private static int branchState;
    private static int branchIndex = 1;
    /**
     * Encoded character table read by decode and decodeString111. As the callers lay it out,
     * offset 0 holds the one-char split pattern used by defaultName, getName's key starts at
     * offset 1, forName's names lie between offsets 19 and 2637, and getValue's command names run
     * from 2637 up to 3044, the table's full size.
     */
    private static char[] encodedChars;
    private static long decodeKey;

    // Loads the encoded character table used by decode().
    static {
        // Fills the table by reading the literal's bytes as big-endian UTF-16 chars through a
        // CharBuffer view. get needs 3044 chars, which is 6088 bytes; with fewer it throws
        // BufferUnderflowException, and the catch then leaves an empty table so that decode's
        // bounds check returns empty strings instead of throwing.
        try {
            char[] tmp = new char[3044];
            ByteBuffer
                .wrap("".getBytes("ISO-8859-1"))
                .asCharBuffer()
                .get(tmp, 0, 3044);
            encodedChars = tmp;
            // charKey is set here although it is declared further down. Its declaration has no
            // initializer, so running that later declaration does not reset it. If the try fails
            // before this line, charKey keeps its default of 0.
            charKey = -5280794798293487745L;
        } catch (Throwable t) {
            encodedChars = new char[0];
        }
    }

    /**
     * Passes both values to NetworkBridge unchanged. Inner forwarders created later capture this
     * instance as their enclosing bridge.
     */
    public AdListenerBridge(String agentName, IAgent agent) {
        super(agentName, agent);
    }

    /**
     * Derives a short name from getName. It returns null when getName does; otherwise it returns
     * the second piece of the name split around the one-char pattern decoded from table offset 0.
     * split treats that pattern as a regular expression, so the name must contain a match, because
     * a name with no match yields a single piece and reading index 1 then throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public final String defaultName() {
        String name = getName();
        // The ternary picks 35 only for a non-null name, and 35 differs from 55, so this branch
        // runs exactly when name is not null.
        if ((name != null ? 35 : 55) != 55) {
            int next = branchIndex + 77;
            branchState = next % 128;
            int parity = next % 2;
            return name.split(decode(0, '\0', 1).intern())[1];
        }
        int next = branchIndex + 5;
        branchState = next % 128;
        int parity = next % 2;
        return null;
    }

    /**
     * Looks up a configuration string through the agent, keyed by MTGConfiguration and by a name
     * decoded from table offset 1. The key's length comes from counter parity: if branchState + 77
     * is even the length is 59, if odd it is 18. With branchState at its initial 0 the sum is 77,
     * which is odd, so 18 chars are read from offsets 1 to 18, ending just before forName's first
     * name at offset 19.
     */
    @Override
    public final String getName() {
        int next = branchState + 77;
        branchIndex = next % 128;
        IAgent agent;
        int length;
        if ((next % 2 == 0 ? 10 : 15) != 15) {
            agent = getAgent();
            length = 59;
        } else {
            agent = getAgent();
            length = 18;
        }
        // The agent's result is returned as it stands, null included, and defaultName tests it for
        // null before splitting.
        String firstString = agent.getFirstString(MTGConfiguration.class, decode(1, '\uf6a5', length).intern());
        int after = branchState + 77;
        branchIndex = after % 128;
        if ((after % 2 == 0 ? 29 : 31) != 31) {
            try {
                int unused = 42 / 0;
                return firstString;
            } catch (Throwable e) {
                throw e;
            }
        }
        return firstString;
    }

    /**
     * Resolves the names passed to forName into classes from the ad SDK and into this package's relay
     * classes. Several different names resolve to the same class, and some names resolve to one of two
     * classes depending on the static step state.
     */
    // obfuscator state, stepped on some lookups
    private static int stateA;
    /**
     * stateA starts at 0 and stateB at 1. A matching lookup on some names adds a constant to one
     * of them and stores the sum mod 128 in the other. Because those sums decide some results, the
     * same name can resolve to a different class on a later call.
     */
    private static int stateB = 1;
    private static char[] keyChars5;

    // maps an encoded class name to the class it stands for; null when unknown
    @Override
    final Class forName(String classPath) {
        // Switching on hashCode first means only the name that shares a case's hash gets decoded
        // and compared. Each case then confirms the match with equals, because different strings
        // can share a hash value.
        int hashCode = classPath.hashCode();
        // index is the slot used by the second switch. A case that matches breaks out of l1 with
        // its slot set, which skips the index = -1 reset at the end of the block.
        int index = 0;
        // Any exit from the inner switch by a plain break, whether from an unknown hash or from a
        // failed equals, falls through to index = -1. An unmatched name therefore reaches the
        // default case and returns null.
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
                    // The constant ternary is an equals test in another form: 20 is chosen only on
                    // a match, and 20 differs from 23.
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
                    // This match leaves index at its initial 0, which selects MTGConfiguration in
                    // the second switch.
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
                        // This path steps stateB from stateA + 101, but the result stays fixed at
                        // slot 22 (MTGInteractiveHandler) whatever the parity of the sum.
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
                        // index becomes 1, which selects slot 104 (NativeAdForwarder). If it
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
                        // On a match the slot depends on stateB + 51. An even sum sets index to 1
                        // and yields slot 91 (MintegralH5EndCardView); an odd sum leaves index at
                        // 0 and yields slot 8 (MTGCommonActivity). With stateB at 1 the sum is 52,
                        // which is even, so the first such lookup returns MintegralH5EndCardView
                        // and sets stateA to 52. Slot 91 is set nowhere else.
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
                        // The test is inverted: 74 is chosen on a mismatch, and 74 is not 71, so
                        // the case breaks toward the null result unless the name matches.
                        if ((classPath.equals(decodeString111(1706, '\u0483', 56).intern()) ? 71 : 74) != 71) {
                            break;
                        }
                        // The slot comes from stateB + 15: an odd sum gives 100
                        // (InteractiveAdsForwarder) and an even sum gives 79
                        // (MintegralVastEndCardView). With stateB at 1 the sum is 16, which is
                        // even, so the result is MintegralVastEndCardView. Slot 79 is reached only
                        // this way.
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
                        // Unlike the other cases, a match here only flags index as 1, and the test
                        // below then takes the parity path. A mismatch leaves index at 0, so that
                        // test fails and the case breaks toward the null result.
                        index = 1;
                    }
                    if (index != 0) {
                        // Parity of stateB + 31 picks the slot. An odd sum yields 102
                        // (RewardVideoForwarder) and an even sum yields 56 (MIntegralSDK). With stateB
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
                        // A match always yields slot 98 (InterVideoListenerBridge). The step of
                        // stateB from stateA + 5 does not change the result.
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
                        // Slot 48 (BaseFragment) on a match. stateB is stepped from stateA + 81
                        // either way.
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
                        // Slot 16 (InterstitialListener) on a match, after stateA is stepped from
                        // stateB + 45.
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
                    // The logic is reversed twice. A mismatch sets index to 1, which the next test
                    // treats as failure. A match keeps index at 0 and so yields slot 62
                    // (LoadingActivity).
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
                        // The slot comes from stateA + 49: an even sum gives 3
                        // (VideoWebViewActivity) and an odd sum gives 4 (AbstractActivity). With
                        // stateA at 0 the sum is 49, which is odd, so the first call returns
                        // AbstractActivity. Slot 4 is set nowhere else.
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
                        // Slot 50 (BrowserView) on a match. stateB is stepped from stateA + 33
                        // without affecting the result.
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
            index = -1;
        }
        // Maps each slot to a class. Any slot without a case, -1 among them, reaches the default
        // and returns null.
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
            // Slots 17 and 18 both give MTGBannerView, so two distinct names resolve to the same
            // class. The same holds for each stacked pair of case labels below.
            case 17:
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
            // From slot 98 on, the slots name this file's own inner classes, so a name can resolve
            // to a forwarder as well as to an SDK type.
            case 98:
                return InterVideoListenerBridge.class;
            case 99:
                return InterstitialListenerBridge.class;
            case 100:
                return AdListenerBridge.InteractiveAdsForwarder.class;
            case 101:
                return InterstitialVideoForwarder.class;
            case 102:
                return RewardVideoForwarder.class;
            case 103:
                return NativeTrackForwarder.class;
            case 104:
                return NativeAdForwarder.class;
            case 105:
                return AppWallListenerProxy.class;
            case 106:
                return MediaViewListenerProxy.class;
            case 107:
                return BannerListenerWrapper.class;
            default:
                return null;
        }
    }


    // Call counters driven by the obfuscated control flow.
    private static int evenCounter;
    /**
     * oddCounter starts at 1 and evenCounter at 0. Every helper below adds an odd constant to one
     * counter and stores the sum mod 128 in the other, and several helpers choose their path by
     * the parity of that sum. Since each call moves the counters, the traces given below assume
     * both counters are at their starting values.
     */
    private static int oddCounter = 1;

    // Encoded string table and key used by decode().
    private static long charKey;

    /**
     * Builds a fresh map from command name to Command on each call. The names come from
     * consecutive table slices, each starting where the previous one ended: 2637 + 15 = 2652, 2652
     * + 13 = 2665, and so on up to 3020 + 24 = 3044, the table's size. Every handler reads its
     * arguments from the List by position, so a missing argument throws IndexOutOfBoundsException
     * and a wrong type throws ClassCastException.
     */
    @Override
    final Map<String, Command> getValue() {
        Map<String, Command> m = new HashMap<String, Command>();
        // owner fixes this instance for the anonymous commands. They pass it to the static
        // factories, which create each forwarder as an inner instance of this bridge.
        AdListenerBridge owner = this;
        m.put(decode(2637, (char) 0, 15).intern(), new Command() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                // Returns the SDK instance from the factory. This command reads neither its
                // argument list nor its context.
                return sdk();
            }
        });
        m.put(decode(2652, (char) 0, 13).intern(), new Command() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                // args.get(0) must be an MTGRewardVideoActivity, and the command returns that
                // activity's current CampaignEx.
                MTGRewardVideoActivity c = (MTGRewardVideoActivity) args.get(0);
                return campaignOf(c);
            }
        });
        m.put(decode(2665, (char) 0, 14).intern(), new Command() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                CampaignEx c = (CampaignEx) args.get(0);
                // Six commands from here on take a CampaignEx as their single argument and each
                // return one field of it. The int fields come back boxed, because handle returns
                // Object.
                return packageNameOf(c);
            }
        });
        m.put(decode(2679, (char) 0, 11).intern(), new Command() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                CampaignEx c = (CampaignEx) args.get(0);
                return clickUrlOf(c);
            }
        });
        m.put(decode(2690, (char) 0, 11).intern(), new Command() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                CampaignEx c = (CampaignEx) args.get(0);
                return linkTypeOf(c);
            }
        });
        m.put(decode(2701, (char) 0, 11).intern(), new Command() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                CampaignEx c = (CampaignEx) args.get(0);
                return imageUrlOf(c);
            }
        });
        m.put(decode(2712, (char) 62064, 10).intern(), new Command() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                CampaignEx c = (CampaignEx) args.get(0);
                return iconUrlOf(c);
            }
        });
        m.put(decode(2722, (char) 0, 7).intern(), new Command() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                CampaignEx c = (CampaignEx) args.get(0);
                return idOf(c);
            }
        });
        m.put(decode(2729, (char) 0, 23).intern(), new Command() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                // This command takes two arguments, the banner view at index 0 and the listener at
                // index 1. It installs the listener exactly as given and returns null, because the
                // helper it calls returns nothing.
                MTGBannerView c = (MTGBannerView) args.get(0);
                BannerAdListener rec = (BannerAdListener) args.get(1);
                attachBannerListener(c, rec);
                return null;
            }
        });
        m.put(decode(2752, (char) 0, 9).intern(), new Command() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                CampaignEx c = (CampaignEx) args.get(0);
                return adTypeOf(c);
            }
        });
        m.put(decode(2761, (char) 64156, 29).intern(), new Command() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                InterVideoOutListener rec = (InterVideoOutListener) args.get(0);
                // Unlike the field readers, the listener commands use ctx. The new forwarder keeps
                // it and passes it with every report, which ties each later callback to the call
                // that created the wrapper.
                return newInterVideoOutProxy(owner, rec, ctx);
            }
        });
        m.put(decode(2790, (char) 0, 28).intern(), new Command() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                InterstitialListener rec = (InterstitialListener) args.get(0);
                return newInterstitialProxy(owner, rec, ctx);
            }
        });
        m.put(decode(2818, (char) 15885, 30).intern(), new Command() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                InteractiveAdsListener rec = (InteractiveAdsListener) args.get(0);
                return newInteractiveAdsProxy(owner, rec, ctx);
            }
        });
        m.put(decode(2848, (char) 0, 33).intern(), new Command() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                InterstitialVideoListener rec = (InterstitialVideoListener) args.get(0);
                return newInterstitialVideoProxy(owner, rec, ctx);
            }
        });
        m.put(decode(2881, (char) 59841, 27).intern(), new Command() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                RewardVideoListener rec = (RewardVideoListener) args.get(0);
                return newRewardVideoProxy(owner, rec, ctx);
            }
        });
        m.put(decode(2908, (char) 0, 30).intern(), new Command() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                NativeListener.NativeTrackingListener rec = (NativeListener.NativeTrackingListener) args.get(0);
                return newNativeTrackingProxy(owner, rec, ctx);
            }
        });
        m.put(decode(2938, (char) 0, 24).intern(), new Command() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                NativeListener.NativeAdListener rec = (NativeListener.NativeAdListener) args.get(0);
                return newNativeAdProxy(owner, rec, ctx);
            }
        });
        m.put(decode(2962, (char) 49156, 31).intern(), new Command() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                AppWallTrackingListener rec = (AppWallTrackingListener) args.get(0);
                return newAppWallTrackingProxy(owner, rec, ctx);
            }
        });
        m.put(decode(2993, (char) 62026, 27).intern(), new Command() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                OnMTGMediaViewListener rec = (OnMTGMediaViewListener) args.get(0);
                return newMediaViewProxy(owner, rec, ctx);
            }
        });
        m.put(decode(3020, (char) 28569, 24).intern(), new Command() {
            @Override
            public Object handle(List<Object> args, CallContext ctx) {
                BannerAdListener rec = (BannerAdListener) args.get(0);
                return newBannerAdProxy(owner, rec, ctx);
            }
        });
        // Steps the shared counters once per build. The map's contents do not depend on them.
        int next = oddCounter + 101;
        evenCounter = next % 128;
        return m;
    }

    /**
     * Returns the factory's SDK instance. Before the call oddCounter is stepped from evenCounter +
     * 69; with evenCounter at 0 that sum is 69, which is odd, so the plain call path runs, and
     * afterwards evenCounter is set from oddCounter + 33.
     */
    static Object sdk() {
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
     * Reads getCampaignEx from the reward video activity and returns it as is. With oddCounter at
     * 1 the first sum is 78, which is even, so the plain read runs; evenCounter becomes 78, and
     * the next sum, 183, is odd, so the value is returned at once.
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
     * Returns the campaign's package name. With evenCounter at 0 the sum is 21, which is odd, so
     * the plain getter path runs and oddCounter becomes 21.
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

    /**
     * Returns the campaign's click URL. With evenCounter at 0 both sums, 73 and 95, are odd, so
     * the getter runs on its plain path and its result is returned directly.
     */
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

    /**
     * Returns the campaign's link type as an int. With evenCounter at 0, oddCounter becomes 111
     * and the next sum is 111 + 23 = 134, which is stored as 6; 134 is even, so the value returns
     * at once.
     */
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

    /**
     * Returns the campaign's image URL. With evenCounter at 0 the sums 107 and 49 are both odd, so
     * the getter runs on its plain path and the URL is returned.
     */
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

    /**
     * Returns the campaign's icon URL. With evenCounter at 0 the sum is 111, which is odd, so the
     * plain getter path runs.
     */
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

    /**
     * Returns the campaign's id. With oddCounter at 1 the sum is 10, which is even, so the plain
     * getter runs; evenCounter becomes 10, and the next sum, 123, is odd, so the id is returned.
     */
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
     * Installs the listener on the banner view as given; a wrapper from newBannerAdProxy can be
     * passed here. With evenCounter at 0, oddCounter becomes 113 and the next sum is 178, which is
     * stored as 50; 178 is even, so the method returns.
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

    /**
     * Returns the campaign's ad type. With evenCounter at 0 the sums 19 and 17 are both odd, so
     * the plain getter runs and the value returns from the last line.
     */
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
     * Creates the forwarder with the qualified form owner.new, which binds owner as its enclosing
     * instance. That binding is how the forwarder later reaches owner.invokeScript. The counter
     * step after creation does not change the object returned.
     */
    static InterVideoListenerBridge newInterVideoOutProxy(AdListenerBridge owner, InterVideoOutListener listener, CallContext ctx) {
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

    /**
     * The remaining factories follow the same pattern: create an inner forwarder bound to owner,
     * hand it the listener and context, and step one shared counter from the other before
     * returning.
     */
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

    static NativeTrackForwarder newNativeTrackingProxy(AdListenerBridge owner, NativeListener.NativeTrackingListener listener, CallContext ctx) {
        NativeTrackForwarder proxy = owner.new NativeTrackForwarder(listener, ctx);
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

    static BannerListenerWrapper newBannerAdProxy(AdListenerBridge owner, BannerAdListener listener, CallContext ctx) {
        BannerListenerWrapper proxy = owner.new BannerListenerWrapper(listener, ctx);
        int next = evenCounter + 19;
        oddCounter = next % 128;
        return proxy;
    }

    /**
     * Rebuilds length chars from encodedChars starting at offset. Each char is the table char XOR
     * index * charKey XOR mask, cast to char, so only the low 16 bits of the long product count.
     * At index 0 the product is 0, so the first char is simply table[offset] ^ mask; with mask
     * '\0' it is the table char itself. A missing table, or a slice that would run past the
     * table's end, gives an empty string instead of an exception.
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
            out[index] = (char) (int) (encodedChars[offset + index] ^ index * charKey ^ mask);
            index++;
            // The counter step inside the loop moves evenCounter once per char without touching
            // the chars being built.
            int step = oddCounter + 71;
            evenCounter = step % 128;
        }
        return new String(out);
    }

    // .2 names this decoder decodeString111.
    private static String decodeString111(int offset, char mask, int length) { return decode(offset, mask, length); }

    /**
     * Throws any Throwable, checked ones included, without a throws clause for it. The cast to the
     * type parameter T is unchecked and erased, so the compiler accepts it and the JVM throws the
     * object unchanged. The declared RuntimeException return type only lets a caller write throw
     * sneakyRethrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    private static int stateA4 = 1;
    private static char[] buffer;

    // Reports each native ad callback to the tracker, then forwards it to the wrapped listener.
    class NativeAdForwarder implements NativeListener.NativeAdListener, ListenerMarker {
        /**
         * connectIndex and counter step each other mod 128, like the outer counters. Both are
         * static, so every NativeAdForwarder shares them.
         */
        private static int connectIndex = 1;
        private static int counter;
        /**
         * Key words for BlockCipher2. decodeString clones this array on every call and passes only
         * the clone to the cipher.
         */
        private static int[] keyTable = new int[]{
                1116653119,
                -448640198,
                -675239596,
                613028447,
                1717498366,
                1882552186,
                -938831937,
                2077982761,
                -111550170,
                375230409,
                163359661,
                -2000788107,
                -2078020129,
                -2107517975,
                1545922195,
                1117206444,
                -423887652,
                1645187305
        };
        /**
         * The CallContext given at creation. Every report carries it, so the host can tie each
         * event to that call.
         */
        private CallContext tracker;
        /**
         * The app's own listener. It may be null, in which case events are reported but not
         * forwarded.
         */
        private NativeListener.NativeAdListener listener;
        /**
         * Holds the bridge that created this forwarder, so reports go through that bridge's
         * invokeScript.
         */
        private AdListenerBridge outer = AdListenerBridge.this;

        /**
         * Stores both values as given, with no copy and no null check.
         */
        NativeAdForwarder(NativeListener.NativeAdListener wrapped, CallContext target) {
            this.listener = wrapped;
            this.tracker = target;
        }

        @Override
        public void onAdLoaded(List<Campaign> campaigns, int count) {
            // Reports first, then forwards. The event name comes from 14 ints, which decodeString
            // turns into 28 chars, of which the first 27 are kept. count is boxed because
            // invokeScript takes Object varargs.
            this.outer.invokeScript(
                    this,
                    this.tracker,
                    decodeString(
                            new int[]{
                                    1599242788, 993114593,
                                    325205583, 2137392631,
                                    817107501, 1152832594,
                                    -889972593, -286784616,
                                    1919822155, 876679790,
                                    1618659865, -755796422,
                                    177368305, -10400460
                            }, 27
                    ).intern(),
                    campaigns,
                    Integer.valueOf(count)
            );
            // The ternary picks 1 for a non-null listener, and 1 differs from 9, so the call is
            // forwarded exactly when a listener exists.
            if ((this.listener != null ? 1 : 9) != 9) {
                this.listener.onAdLoaded(campaigns, count);
                int step = counter + 53;
                connectIndex = step % 128;
                if (step % 2 == 0) {}
            }
            int step = counter + 109;
            connectIndex = step % 128;
            int parity = step % 2;
        }

        @Override
        public void onAdLoadError(String message) {
            int step = counter + 97;
            connectIndex = step % 128;
            int parity = step % 2;
            // 16 ints give 32 chars, cut to 30 for this event's name. The message is the only
            // report argument.
            this.outer.invokeScript(
                    this,
                    this.tracker,
                    decodeString(
                            new int[]{
                                    1599242788, 993114593,
                                    325205583, 2137392631,
                                    817107501, 1152832594,
                                    -889972593, -286784616,
                                    1919822155, 876679790,
                                    1618659865, -755796422,
                                    -1298967178, -1496155532,
                                    468288598, -850163821
                            }, 30
                    ).intern(),
                    message
            );
            // Forwards only when a listener exists, passing the message unchanged, null included.
            if ((this.listener == null ? 1 : 0) != 1) {
                int nextStep = connectIndex + 55;
                counter = nextStep % 128;
                int nextParity = nextStep % 2;
                this.listener.onAdLoadError(message);
            }
        }

        @Override
        public void onAdClick(Campaign campaign) {
            // counter + 17 picks the path. An odd sum reports a 26-char name decoded from 14 ints
            // and then forwards when a listener exists. With counter at 0 the sum is 17, which is
            // odd, so that path runs.
            int step = counter + 17;
            connectIndex = step % 128;
            int branch = step % 2 == 0 ? 26 : 3;
            int zero = 0;
            if (branch != 26) {
                this.outer.invokeScript(
                        this,
                        this.tracker,
                        decodeString(
                                new int[]{
                                        1599242788, 993114593,
                                        325205583, 2137392631,
                                        817107501, 1152832594,
                                        -889972593, -286784616,
                                        1919822155, 876679790,
                                        815058416, -1120737829,
                                        928593234, 566008246
                                }, 26
                        ).intern(),
                        campaign
                );
                // Without a listener the method stops here, right after the report. It still steps
                // counter from connectIndex + 33, as the full path does at its end.
                if (this.listener == null) {
                    int nextStep = connectIndex + 33;
                    counter = nextStep % 128;
                    int nextParity = nextStep % 2;
                    return;
                }
            } else {
                AdListenerBridge bridge = this.outer;
                CallContext target = this.tracker;
                String name = decodeString(
                        new int[]{
                                1599242788, 993114593,
                                325205583, 2137392631,
                                817107501, 1152832594,
                                -889972593, -286784616,
                                1919822155, 876679790,
                                815058416, -1120737829,
                                928593234, 566008246
                        }, 10
                ).intern();
                Object[] args = new Object[0];
                args[1] = campaign;
                bridge.invokeScript(this, target, name, args);
                if ((this.listener == null ? 1 : zero) != 0) {
                    int nextStep = connectIndex + 33;
                    counter = nextStep % 128;
                    int nextParity = nextStep % 2;
                    return;
                }
            }

            // When a listener exists the paths meet here, and the click is forwarded with the same
            // campaign object that was reported.
            int forwardStep = counter + 75;
            connectIndex = forwardStep % 128;
            int forwardParity = forwardStep % 2;
            this.listener.onAdClick(campaign);
            int endStep = connectIndex + 33;
            counter = endStep % 128;
            int endParity = endStep % 2;
        }

        @Override
        public void onAdFramesLoaded(List<Frame> frames) {
            // Reports a 33-char name decoded from 18 ints (36 chars) with the frame list as its
            // one argument, then forwards the same list.
            int step = counter + 111;
            connectIndex = step % 128;
            int parity = step % 2;
            AdListenerBridge bridge = this.outer;
            CallContext target = this.tracker;
            String name = decodeString(
                    new int[]{
                            1599242788, 993114593,
                            325205583, 2137392631,
                            817107501, 1152832594,
                            -889972593, -286784616,
                            1919822155, 876679790,
                            184268707, -1019925824,
                            -1379112918, -395823100,
                            446486243, -519182431, 771441775,
                            1446178712
                    }, 33
            ).intern();
            // Passing an Object[] where invokeScript takes varargs sends the array's elements, so
            // the host sees frames as the single argument, just as if it were listed inline.
            Object[] args = new Object[1];
            int zero = 0;
            args[0] = frames;
            bridge.invokeScript(this, target, name, args);
            if ((this.listener != null ? 1 : 20) != 20) {
                int forwardStep = connectIndex + 39;
                counter = forwardStep % 128;
                if (forwardStep % 2 != 0) {
                    this.listener.onAdFramesLoaded(frames);
                    ((NativeAdForwarder) null).superHashCode();
                } else {
                    this.listener.onAdFramesLoaded(frames);
                }
            }

            int endStep = connectIndex + 11;
            counter = endStep % 128;
            if ((endStep % 2 == 0 ? 1 : zero) != 1) {
                int length = ((Object[]) null).length;
                return;
            }
        }

        @Override
        public void onLoggingImpression(int type) {
            // connectIndex + 21 picks the path. With connectIndex at its initial 1 the sum is 22,
            // which is even, so the second path runs: it reports a 36-char name, decoded from all
            // 18 ints, with the boxed type, then forwards when a listener exists.
            int step = connectIndex + 21;
            counter = step % 128;
            int branch = step % 2 != 0 ? 47 : 73;
            int one = 1;
            if (branch != 73) {
                AdListenerBridge bridge = this.outer;
                CallContext target = this.tracker;
                String name = decodeString(
                        new int[]{
                                1599242788, 993114593,
                                325205583, 2137392631,
                                817107501, 1152832594,
                                -889972593, -286784616,
                                1449988778, 1019892735,
                                1790539385, -15441481,
                                -151558403, 1689528966,
                                1895641481, 412785342, -357153654,
                                -1005152446
                        }, 17
                ).intern();
                Object[] args = new Object[1];
                args[1] = type;
                bridge.invokeScript(this, target, name, args);
                if ((this.listener != null ? 0 : one) == 0) {
                    this.listener.onLoggingImpression(type);
                }
            } else {
                this.outer.invokeScript(
                        this,
                        this.tracker,
                        decodeString(
                                new int[]{
                                        1599242788, 993114593,
                                        325205583, 2137392631,
                                        817107501, 1152832594,
                                        -889972593, -286784616,
                                        1449988778, 1019892735,
                                        1790539385, -15441481,
                                        -151558403, 1689528966,
                                        1895641481, 412785342, -357153654,
                                        -1005152446
                                }, 36
                        ).intern(),
                        Integer.valueOf(type)
                );
                if (this.listener != null) {
                    this.listener.onLoggingImpression(type);
                }
            }

            int endStep = counter + 107;
            connectIndex = endStep % 128;
            if ((endStep % 2 == 0 ? 11 : 74) != 11) {
                return;
            }
            int trap = 82 / 0;
        }

        /**
         * Returns the wrapped listener, so code that holds the forwarder can reach the app's own
         * listener.
         */
        @Override
        public final Object getValue() {
            int step = connectIndex + 41;
            counter = step % 128;
            NativeListener.NativeAdListener result;
            if ((step % 2 != 0 ? 75 : 54) != 75) {
                result = this.listener;
            } else {
                result = this.listener;
                int length = ((Object[]) null).length;
            }

            return result;
        }

        // Decodes an obfuscated string: each pair of ints holds one block of four chars.
        private static String decodeString(int[] chunks, int length) {
            // Each int yields two chars, so chunks.length * 2 chars are available. Asking for more
            // returns an empty string instead of reading past the end.
            if (chunks.length * 2 < length) return "";
            int step = connectIndex + 47;
            counter = step % 128;
            int parity = step % 2;
            char[] block = new char[4];
            char[] chars = new char[chunks.length << 1];
            // Cloned on each call, so cipherBlock always starts from the same key words, whatever
            // it does to the array it receives.
            int[] key = (int[]) keyTable.clone();
            int index = 0;

            while ((index < chunks.length ? 1 : 0) == 1) {
                int loopStep = connectIndex + 71;
                counter = loopStep % 128;
                int loopParity = loopStep % 2;
                // The high 16 bits of an int become the first char of its pair and the low 16 bits
                // the second. index steps by 2 and each pass reads chunks[index] and chunks[index
                // + 1], so the array length must be even, as it is for every array passed here.
                block[0] = (char) (chunks[index] >> 16);
                block[1] = (char) chunks[index];
                int next = index + 1;
                block[2] = (char) (chunks[next] >> 16);
                block[3] = (char) chunks[next];
                BlockCipher2.cipherBlock(block, key, false);
                // A block lands at chars[2 * index]: ints 0 and 1 fill chars 0 to 3, and ints 2
                // and 3 fill chars 4 to 7.
                int offset = index << 1;
                chars[offset] = block[0];
                chars[offset + 1] = block[1];
                chars[offset + 2] = block[2];
                chars[offset + 3] = block[3];
                index += 2;
                int endStep = connectIndex + 77;
                counter = endStep % 128;
                if (endStep % 2 != 0) {}
            }

            // Keeps only the first length chars. For example, 14 ints give 28 chars and onAdLoaded
            // keeps 27 of them.
            return new String(chars, 0, length);
        }

        /**
         * Returns Object's identity hash through super, since this inner class extends Object
         * directly.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

	/**
	 * Outer field of this name. InterstitialVideoForwarder declares its own stringPayloads, which
	 * shadows this one inside that class.
	 */
	private static char[] stringPayloads;

    /**
     * 包装广告监听器：先上报回调事件，再转发给原有的 listener。
     */
	class InterstitialVideoForwarder implements InterstitialVideoListener, Provider {
        /**
         * Source table for decodeString, which guards against this field being null or too short
         * for the requested slice.
         */
        private static char[] stringPayloads;
        private static long stringKey;
        private static int sGuardC = 1;
        private static int sGuardA;
        private static char[] stringTable;
        // Event names of the callbacks below: hidden strings, whose text the first commit does not show.
        private static final String EVENT_LOAD_SUCCESS = "";
        private static final String EVENT_VIDEO_LOAD_SUCCESS = "";
        private static final String EVENT_VIDEO_LOAD_FAIL = "";
        private static final String EVENT_AD_SHOW = "";
        private static final String EVENT_AD_CLOSE = "";
        private static final String EVENT_SHOW_FAIL = "";
        private static final String EVENT_VIDEO_AD_CLICKED = "";
        private static final String EVENT_VIDEO_COMPLETE = "";
        private AdListenerBridge owner;
        private InterstitialVideoListener delegate;
        /**
         * The CallContext given at creation, passed with every report this forwarder makes.
         */
        private CallContext adRecord;

        /**
         * Takes its enclosing bridge from AdListenerBridge.this, so it must be created through an
         * instance of the bridge, as the factories do.
         */
        InterstitialVideoForwarder(InterstitialVideoListener listener, CallContext ctx) {
            owner = AdListenerBridge.this;
            delegate = listener;
            adRecord = ctx;
        }

        @Override
		public void onEndcardShow(String s, String s1) {
            // The name is 52 chars at offset 569, and onAdCloseWithIVReward's 47-char name starts
            // right after it at 621 = 569 + 52. Both strings are passed on as the report's
            // arguments.
            owner.invokeScript(this, adRecord, decodeString(569, '\0', 52).intern(),s,s1);
            if (delegate != null) {
                delegate.onEndcardShow(s, s1);
            }
        }

		@Override
		public void onAdCloseWithIVReward(boolean b, int i) {
            // The boolean and the int are boxed into the varargs for the report. A null delegate
            // ends the call right after the report.
            owner.invokeScript(this, adRecord, decodeString(621, '\0', 47).intern(),b,i);
            if (delegate == null) {
                return;
            }
            delegate.onAdCloseWithIVReward(b, i);
		}

        @Override
        public void onLoadSuccess(String placementId, String unitId) {
            // Reports with both ids, then forwards them unchanged when a delegate exists. The
            // callbacks below follow the same order: report first, then forward.
            owner.invokeScript(this, adRecord, EVENT_LOAD_SUCCESS, placementId, unitId);
            if (delegate != null) {
                delegate.onLoadSuccess(placementId, unitId);
            }
        }

        @Override
        public void onVideoLoadSuccess(String placementId, String unitId) {
            owner.invokeScript(this, adRecord, EVENT_VIDEO_LOAD_SUCCESS, placementId, unitId);
            if (delegate != null) {
                delegate.onVideoLoadSuccess(placementId, unitId);
            }
        }

        @Override
        public void onVideoLoadFail(String errorMsg) {
            owner.invokeScript(this, adRecord, EVENT_VIDEO_LOAD_FAIL, errorMsg);
            if (delegate != null) {
                delegate.onVideoLoadFail(errorMsg);
            }
        }

        @Override
        public void onAdShow() {
            owner.invokeScript(this, adRecord, EVENT_AD_SHOW);
            if (delegate != null) {
                delegate.onAdShow();
            }
        }

        @Override
        public void onAdClose(boolean isCompleteView, String rewardInfo, float rewardAmount) {
            // isCompleteView and rewardAmount are boxed to Boolean and Float for the report, while
            // the delegate still receives the primitive values.
            owner.invokeScript(this, adRecord, EVENT_AD_CLOSE, isCompleteView, rewardInfo, rewardAmount);
            if (delegate != null) {
                delegate.onAdClose(isCompleteView, rewardInfo, rewardAmount);
            }
        }

        @Override
        public void onShowFail(String errorMsg) {
            owner.invokeScript(this, adRecord, EVENT_SHOW_FAIL, errorMsg);
            if (delegate != null) {
                delegate.onShowFail(errorMsg);
            }
        }

        @Override
        public void onVideoAdClicked(String placementId, String unitId) {
            owner.invokeScript(this, adRecord, EVENT_VIDEO_AD_CLICKED, placementId, unitId);
            if (delegate != null) {
                delegate.onVideoAdClicked(placementId, unitId);
            }
        }

        @Override
        public void onVideoComplete(String placementId, String unitId) {
            owner.invokeScript(this, adRecord, EVENT_VIDEO_COMPLETE, placementId, unitId);
            if (delegate != null) {
                delegate.onVideoComplete(placementId, unitId);
            }
        }

		@Override
		public final Object getValue() {
            // Returns the wrapped listener, which may be null.
            InterstitialVideoListener v = delegate;
            return v;
		}

		/**
		 * Uses the same XOR scheme as the outer decode. Char i is stringPayloads[offset + i] ^ i *
		 * stringKey ^ salt, cut to 16 bits, so at i = 0 it is the table char XOR salt. An
		 * out-of-range slice returns an empty string.
		 */
		private static String decodeString(int offset, char salt, int length) {
			if (stringPayloads == null || offset + length > stringPayloads.length) return "";
			char[] chars = new char[length];
			for (int i = 0; i < length; i++) {
				chars[i] = (char) (stringPayloads[offset + i] ^ i * stringKey ^ salt);
			}
			return new String(chars);
		}
	}

	/**
	 * Wraps an InteractiveAdsListener for one CallContext. Each of its eight callbacks reports a
	 * decoded name with the callback's arguments and then forwards when a delegate exists.
	 */
	class InteractiveAdsForwarder implements InteractiveAdsListener, Provider {
		private AdListenerBridge owner;
		private InteractiveAdsListener delegate;
		private CallContext adRecord;

		InteractiveAdsForwarder(InteractiveAdsListener listener, CallContext adRecord) {
			this.owner = AdListenerBridge.this;
			this.delegate = listener;
			this.adRecord = adRecord;
		}

		@Override
		public void onInteractivelLoadSuccess(int i) {
			// The int is boxed into the varargs array for the report, and the delegate receives
			// the primitive.
			owner.invokeScript(this, adRecord, decodeString("").intern(), i);
			if (delegate != null) {
				delegate.onInteractivelLoadSuccess(i);
			}
		}

		@Override
		public void onInterActiveMaterialLoadSuccess() {
			owner.invokeScript(this, adRecord, decodeString("").intern());
			if (delegate != null) {
				delegate.onInterActiveMaterialLoadSuccess();
			}
		}

		@Override
		public void onInteractiveLoadFail(String s) {
			owner.invokeScript(this, adRecord, decodeString("").intern(), s);
			if (delegate != null) {
				delegate.onInteractiveLoadFail(s);
			}
		}

		@Override
		public void onInteractiveShowSuccess() {
			owner.invokeScript(this, adRecord, decodeString("").intern());
			if (delegate != null) {
				delegate.onInteractiveShowSuccess();
			}
		}

		@Override
		public void onInteractiveShowFail(String s) {
			owner.invokeScript(this, adRecord, decodeString("").intern(), s);
			if (delegate != null) {
				delegate.onInteractiveShowFail(s);
			}
		}

		@Override
		public void onInteractiveClosed() {
			owner.invokeScript(this, adRecord, decodeString("").intern());
			if (delegate != null) {
				delegate.onInteractiveClosed();
			}
		}

		@Override
		public void onInteractiveAdClick() {
			owner.invokeScript(this, adRecord, decodeString("").intern());
			if (delegate != null) {
				delegate.onInteractiveAdClick();
			}
		}

		@Override
		public void onInteractivePlayingComplete(boolean b) {
			// The boolean is boxed for the report and forwarded as is.
			owner.invokeScript(this, adRecord, decodeString("").intern(), b);
			if (delegate != null) {
				delegate.onInteractivePlayingComplete(b);
			}
		}

		@Override
		public final Object getValue() {
            InteractiveAdsListener listener ;
            listener = delegate;
            return listener;

        }

		/**
		 * Key mixed into every char by decodeString. Only its low 16 bits survive the cast to
		 * char.
		 */
		private static long xorKey = 6494048062059171455L;

		// 第一个字符是解码用的 salt，其余字符为密文
		private static String decodeString(String s) {
			if (s == null || s.isEmpty()) return "";
			char[] chars = s == null ? null : s.toCharArray();
			char salt = chars[0];
			char[] result = new char[chars.length - 1];
			// Output char i - 1 is chars[i] ^ (salt * i) ^ xorKey, cut to 16 bits. The multiply
			// runs in long, so salt * i cannot overflow, and the result is one char shorter than
			// the input. For example, a four-char input gives three chars, built from input chars
			// 1 to 3 with multipliers 1 to 3.
			for (int i = 1; i < chars.length; i++) {
				result[i - 1] = (char) ((long) chars[i] ^ ((long) salt * i) ^ xorKey);
			}
			return new String(result);
		}
	}

    // Branch state counters: evenState stays even, oddState stays odd.
    private static int evenState;
    private static int oddState = 1;

    /**
     * Wraps an InterstitialListener for one CallContext. Each of its six callbacks reports through
     * invokeScript before forwarding.
     */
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
            // An empty Object[] passed to a varargs parameter becomes the argument array itself,
            // which is the same as passing no extra arguments.
            owner.invokeScript(this, this.adUnit,
                    decode("").intern(), new Object[] {});
            if (delegate != null) {
                delegate.onInterstitialLoadSuccess();
            }
        }

        @Override
        public void onInterstitialLoadFail(String s) {
            // The failure text goes to the report and then to the delegate, unchanged and possibly
            // null.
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
            // decoded has the same length as encoded. The loop reads encoded[i + 1] on every pass,
            // so the input must have an even number of chars.
            char[] decoded = new char[encoded.length];
            char[] pair = new char[2];
            for (int i = 0; i < encoded.length; i += 2) {
                pair[0] = encoded[i];
                int next = i + 1;
                pair[1] = encoded[next];
                // CharPairCipher.decrypt gets the two-char pair and the four static keys, and the
                // pair's contents after the call are copied back to the same positions.
                com.dralatec.traceback.ads.CharPairCipher.decrypt(pair, key0, key1, key2, key3);
                decoded[i] = pair[0];
                decoded[next] = pair[1];
            }
            // The text starts at index 1, so decoded[0] may be at most encoded.length - 1.
            // Example: a six-char input decodes to six chars, and if the first is 4 the result is
            // decoded[1] through decoded[4].
            char length = decoded[0];
            return new String(decoded, 1, length);
        }

    }

    /**
     * Bridge host for ad callbacks. Each callback is reported through invokeScript, which this class
     * inherits from ScriptFunctionHost.
     */
    // Counters that drive the control-flow branches.
    private static int branchSeed = 1;
    // Encoded character table and key used to build strings.
    private static char[] stringTable;
    private static long stringKey;

    /**
     * Wraps one InterVideoOutListener for one CallContext. Every callback is reported to the
     * enclosing host first and then passed to the wrapped listener when that listener is non-null.
     * It is a non-static inner class so that it can reach the enclosing host.
     */
    class InterVideoListenerBridge implements InterVideoOutListener, ListenerMarker {
        // Counters that drive the control-flow branches.
        private static int branchSeed = 1;
        /**
         * Paired with branchSeed: each callback adds a constant to one counter and stores the sum
         * mod 128 in the other, and the parity of that sum picks a path. Both are static, so every
         * instance shares them.
         */
        private static int branchState;
        // Encoded character table and key used by decode().
        private static char[] stringTable;
        private static long stringKey;
        /**
         * Taken from the enclosing instance when the object is created, since the constructor does
         * not set it.
         */
        private AdListenerBridge owner = AdListenerBridge.this;
        /**
         * May be null, in which case callbacks report and then skip forwarding.
         */
        private InterVideoOutListener originalListener;
        private CallContext adUnit;

        static {
            // Loads the encoded char table from its byte form.
            char[] table = new char[654];
            // get asks for 654 chars, which is 1308 bytes. Only UnsupportedEncodingException falls
            // back to an empty table here; any other exception from these calls propagates out of
            // the static initializer.
            try {
                ByteBuffer.wrap(""
                        .getBytes("")).asCharBuffer().get(table, 0, 654);
            } catch (UnsupportedEncodingException e) {
                table = new char[0];
            }
            // 654 is also where the last name slice ends: onEndcardShow(String, String) reads 48
            // chars starting at 606.
            stringTable = table;
            stringKey = 1969175515183567715L;
        }

        /**
         * The owner field was already set from AdListenerBridge.this by its initializer, so only
         * the listener and the context are stored here.
         */
        InterVideoListenerBridge(InterVideoOutListener listener, CallContext adUnit) {
            originalListener = listener;
            this.adUnit = adUnit;
        }

        public void onLoadSuccess(String placementId) {
            AdListenerBridge owner = this.owner;
            CallContext target = adUnit;
            int zero = 0;
            owner.invokeScript(this, target, decode(0, '\0', 35).intern(), placementId);
            // The ternary gives 0 only for a non-null listener, so forwarding happens exactly when
            // one exists.
            if ((originalListener != null ? 0 : 1) == 0) {
                int next = branchSeed + 89;
                branchState = next % 128;
                if (next % 2 != 0) {
                    originalListener.onLoadSuccess(placementId);
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable t) {
                        throw t;
                    }
                } else {
                    originalListener.onLoadSuccess(placementId);
                }
            }
            int after = branchSeed + 113;
            branchState = after % 128;
            if ((after % 2 != 0 ? 1 : zero) != 1) {
                return;
            }
            try {
                ((InterVideoListenerBridge) null).superHashCode();
                return;
            } catch (Throwable t) {
                throw t;
            }
        }

        @Override
        public void onLoadSuccess(String placementId, String unitId) {
            int seed = branchSeed;
            int one = 1;
            int next = seed + 1;
            branchState = next % 128;
            // Breaking out of this block skips forwarding when no listener exists, but the counter
            // step after the block still runs.
            delegate: {
                if (next % 2 != 0) {
                    AdListenerBridge owner = this.owner;
                    CallContext target = adUnit;
                    String key = decode(60, '\0', 106).intern();
                    Object[] args = new Object[4];
                    args[0] = placementId;
                    args[0] = unitId;
                    owner.invokeScript(this, target, key, args);
                    if ((originalListener != null ? 0 : one) != 0) {
                        break delegate;
                    }
                } else {
                    this.owner.invokeScript(this, adUnit, decode(35, '\0', 48).intern(), placementId, unitId);
                    if (originalListener == null) {
                        break delegate;
                    }
                }
                int step = branchState + 19;
                branchSeed = step % 128;
                if (step % 2 == 0) {
                    originalListener.onLoadSuccess(placementId, unitId);
                    try {
                        ((InterVideoListenerBridge) null).superHashCode();
                    } catch (Throwable t) {
                        throw t;
                    }
                } else {
                    originalListener.onLoadSuccess(placementId, unitId);
                }
                int done = branchSeed + 93;
                branchState = done % 128;
                if (done % 2 != 0) {}
            }
            int tail = branchSeed + 9;
            branchState = tail % 128;
            if ((tail % 2 != 0 ? 43 : 73) != 73) {
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable t) {
                    throw t;
                }
            }
        }

        /**
         * With branchSeed at 1 the sum is 34, which is even, so the path that reports the 40-char
         * name at offset 83 = 35 + 48 runs.
         */
        public void onVideoLoadSuccess(String placementId) {
            int next = branchSeed + 33;
            branchState = next % 128;
            int parity = next % 2;
            int zero = 0;
            if ((parity != 0 ? 0 : 1) != 1) {
                AdListenerBridge owner = this.owner;
                CallContext target = adUnit;
                String key = decode(48, '\ub735', 127).intern();
                Object[] args = new Object[0];
                args[1] = placementId;
                owner.invokeScript(this, target, key, args);
                if ((originalListener != null ? 1 : zero) == 0) {
                    return;
                }
            } else {
                this.owner.invokeScript(this, adUnit, decode(83, '\ub735', 40).intern(), placementId);
                if (originalListener == null) {
                    return;
                }
            }
            // Reached only when a listener exists, since both paths above return on null before
            // this line.
            originalListener.onVideoLoadSuccess(placementId);
            int after = branchState + 101;
            branchSeed = after % 128;
            if (after % 2 == 0) {}
        }

        @Override
        public void onVideoLoadSuccess(String placementId, String unitId) {
            int next = branchState + 57;
            branchSeed = next % 128;
            int parity = next % 2;
            owner.invokeScript(this, adUnit, decode(123, '\ud312', 53).intern(), placementId, unitId);
            if ((originalListener != null ? 0 : 1) != 1) {
                int step = branchSeed + 27;
                branchState = step % 128;
                if ((step % 2 != 0 ? 21 : 92) != 21) {
                    originalListener.onVideoLoadSuccess(placementId, unitId);
                } else {
                    originalListener.onVideoLoadSuccess(placementId, unitId);
                    try {
                        int quotient = 83 / 0;
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                int after = branchSeed + 29;
                branchState = after % 128;
                int afterParity = after % 2;
            }
        }

        @Override
        public void onVideoLoadFail(String reason) {
            int next = branchState + 7;
            branchSeed = next % 128;
            int parity = next % 2;
            int zero = 0;
            if (parity == 0) {
                owner.invokeScript(this, adUnit, decode(13844, '\ud240', 105).intern(), reason);
                if (originalListener == null) {
                    return;
                }
            } else {
                owner.invokeScript(this, adUnit, decode(176, '\ud240', 37).intern(), reason);
                if ((originalListener != null ? 0 : 1) != 0) {
                    return;
                }
            }
            int step = branchState + 85;
            branchSeed = step % 128;
            if ((step % 2 == 0 ? 1 : zero) != 1) {
                originalListener.onVideoLoadFail(reason);
            } else {
                originalListener.onVideoLoadFail(reason);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable t) {
                    throw t;
                }
            }
        }

        @Override
        public void onAdShow() {
            int next = branchState + 117;
            branchSeed = next % 128;
            int parity = next % 2;
            owner.invokeScript(this, adUnit, decode(213, '\u7532', 30).intern());
            if ((originalListener != null ? 47 : 25) != 25) {
                originalListener.onAdShow();
                int step = branchSeed + 43;
                branchState = step % 128;
                int stepParity = step % 2;
            }
        }

        @Override
        public void onAdClose(boolean b, String rewardName, float rewardAmount) {
            int next = branchSeed + 123;
            branchState = next % 128;
            int parity = next % 2;
            AdListenerBridge owner = this.owner;
            CallContext target = adUnit;
            String key = decode(243, '\ua50d', 31).intern();
            Object[] args = new Object[3];
            args[0] = b;
            int one = 1;
            args[1] = rewardName;
            args[2] = rewardAmount;
            owner.invokeScript(this, target, key, args);
            if ((originalListener != null ? 0 : 1) == 0) {
                int step = branchSeed + 47;
                branchState = step % 128;
                if ((step % 2 != 0 ? 0 : one) != 0) {
                    originalListener.onAdClose(b, rewardName, rewardAmount);
                } else {
                    originalListener.onAdClose(b, rewardName, rewardAmount);
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable t) {
                        throw t;
                    }
                }
            }
        }

        @Override
        public void onShowFail(String reason) {
            int next = branchSeed + 111;
            branchState = next % 128;
            int parity = next % 2;
            owner.invokeScript(this, adUnit, decode(274, '\0', 32).intern(), reason);
            if ((originalListener != null ? 36 : 81) != 81) {
                originalListener.onShowFail(reason);
                int step = branchState + 49;
                branchSeed = step % 128;
                if (step % 2 == 0) {}
            }
        }

        /**
         * With branchSeed at 1 the sum is 66, which is even, so the report uses the 38-char name
         * at offset 306 and forwards when a listener exists.
         */
        public void onVideoAdClicked(String reason) {
            int next = branchSeed + 65;
            branchState = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 1) {
                this.owner.invokeScript(this, adUnit, decode(306, '\0', 38).intern(), reason);
                if ((originalListener != null ? 63 : 25) == 63) {
                    originalListener.onVideoAdClicked(reason);
                }
            } else {
                AdListenerBridge owner = this.owner;
                CallContext target = adUnit;
                String key = decode(13186, '\0', 7).intern();
                Object[] args = new Object[1];
                args[1] = reason;
                owner.invokeScript(this, target, key, args);
                if (originalListener != null) {
                    originalListener.onVideoAdClicked(reason);
                }
            }
            int after = branchState + 11;
            branchSeed = after % 128;
            if (after % 2 == 0) {
                try {
                    ((InterVideoListenerBridge) null).superHashCode();
                    return;
                } catch (Throwable t) {
                    throw t;
                }
            }
        }

        public void onVideoAdClicked(boolean b, String reason) {
            AdListenerBridge owner = this.owner;
            CallContext target = adUnit;
            int zero = 0;
            owner.invokeScript(this, target, decode(344, '\0', 46).intern(), Boolean.valueOf(b), reason);
            if ((originalListener != null ? 6 : 65) == 6) {
                int step = branchSeed + 29;
                branchState = step % 128;
                if ((step % 2 != 0 ? 1 : zero) != 1) {
                    originalListener.onVideoAdClicked(b, reason);
                } else {
                    originalListener.onVideoAdClicked(b, reason);
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable t) {
                        throw t;
                    }
                }
            }
            int after = branchState + 37;
            branchSeed = after % 128;
            int afterParity = after % 2;
        }

        @Override
        public void onVideoAdClicked(boolean b, String reason, String styleType) {
            int next = branchSeed + 29;
            branchState = next % 128;
            int parity = next % 2;
            owner.invokeScript(this, adUnit, decode(390, '\u1620', 51).intern(), Boolean.valueOf(b), reason, styleType);
            if ((originalListener != null ? 81 : 12) == 81) {
                originalListener.onVideoAdClicked(b, reason, styleType);
                int step = branchState + 25;
                branchSeed = step % 128;
                int stepParity = step % 2;
            }
            int after = branchState + 77;
            branchSeed = after % 128;
            if ((after % 2 == 0 ? 82 : 27) != 82) {
                return;
            }
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable t) {
                throw t;
            }
        }

        /**
         * With branchState at 0 the sum is 103, which is odd, so the 37-char name at offset 441 is
         * used for the report.
         */
        public void onVideoComplete(String placementId) {
            int next = branchState + 103;
            branchSeed = next % 128;
            int parity = next % 2;
            int zero = 0;
            if ((parity == 0 ? 0 : 1) != 0) {
                this.owner.invokeScript(this, adUnit, decode(441, '\uec12', 37).intern(), placementId);
                if ((originalListener != null ? 14 : 32) == 14) {
                    originalListener.onVideoComplete(placementId);
                }
            } else {
                AdListenerBridge owner = this.owner;
                CallContext target = adUnit;
                String key = decode(18204, '\uec12', 27).intern();
                Object[] args = new Object[1];
                args[1] = placementId;
                owner.invokeScript(this, target, key, args);
                if ((originalListener == null ? 1 : zero) == 0) {
                    originalListener.onVideoComplete(placementId);
                }
            }
            int after = branchSeed + 83;
            branchState = after % 128;
            int afterParity = after % 2;
        }

        @Override
        public void onVideoComplete(String placementId, String unitId) {
            int next = branchState + 65;
            branchSeed = next % 128;
            int parity = next % 2;
            AdListenerBridge owner = this.owner;
            CallContext target = adUnit;
            int zero = 0;
            owner.invokeScript(this, target, decode(478, '\0', 50).intern(), placementId, unitId);
            if ((originalListener != null ? 0 : 1) == 0) {
                int step = branchSeed + 57;
                branchState = step % 128;
                if ((step % 2 == 0 ? 1 : zero) != 0) {
                    originalListener.onVideoComplete(placementId, unitId);
                } else {
                    originalListener.onVideoComplete(placementId, unitId);
                    try {
                        ((InterVideoListenerBridge) null).superHashCode();
                    } catch (Throwable t) {
                        throw t;
                    }
                }
            }
        }

        @Override
        public void onAdCloseWithIVReward(boolean b, int styleType) {
            int next = branchSeed + 121;
            branchState = next % 128;
            if ((next % 2 != 0 ? 35 : 40) != 35) {
                this.owner.invokeScript(this, adUnit, decode(528, '\uf5c0', 43).intern(), Boolean.valueOf(b), Integer.valueOf(styleType));
                if ((originalListener != null ? 1 : 0) == 1) {
                    originalListener.onAdCloseWithIVReward(b, styleType);
                }
            } else {
                AdListenerBridge owner = this.owner;
                CallContext target = adUnit;
                String key = decode(15656, '\uf5c0', 4).intern();
                Object[] args = new Object[2];
                args[1] = b;
                args[1] = styleType;
                owner.invokeScript(this, target, key, args);
                if (originalListener != null) {
                    originalListener.onAdCloseWithIVReward(b, styleType);
                }
            }
            int after = branchSeed + 55;
            branchState = after % 128;
            if ((after % 2 != 0 ? 33 : 23) != 33) {
                return;
            }
            try {
                int quotient = 81 / 0;
                return;
            } catch (Throwable t) {
                throw t;
            }
        }

        /**
         * With branchState at 0 the sum is 117, which is odd, so the else path reports the 35-char
         * name at offset 571.
         */
        public void onEndcardShow(String reason) {
            int next = branchState + 117;
            branchSeed = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                AdListenerBridge owner = this.owner;
                CallContext target = adUnit;
                String key = decode(11568, '\ucb33', 47).intern();
                Object[] args = new Object[0];
                args[0] = reason;
                owner.invokeScript(this, target, key, args);
                if (originalListener == null) {
                    return;
                }
            } else {
                this.owner.invokeScript(this, adUnit, decode(571, '\ucb33', 35).intern(), reason);
                // The ternary gives 69 only for a null listener, so this returns before forwarding
                // exactly when no listener exists.
                if ((originalListener != null ? 73 : 69) == 69) {
                    return;
                }
            }
            int step = branchSeed + 97;
            branchState = step % 128;
            if (step % 2 != 0) {
                originalListener.onEndcardShow(reason);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable t) {
                    throw t;
                }
            } else {
                originalListener.onEndcardShow(reason);
            }
        }

        @Override
        public void onEndcardShow(String placementId, String unitId) {
            int next = branchState + 35;
            branchSeed = next % 128;
            int parity = next % 2;
            owner.invokeScript(this, adUnit, decode(606, '\uf76d', 48).intern(), placementId, unitId);
            if ((originalListener != null ? 1 : 0) != 0) {
                int step = branchSeed + 107;
                branchState = step % 128;
                int stepParity = step % 2;
                originalListener.onEndcardShow(placementId, unitId);
            }
            int after = branchState + 63;
            branchSeed = after % 128;
            if ((after % 2 == 0 ? 42 : 23) != 42) {
                return;
            }
            try {
                ((InterVideoListenerBridge) null).superHashCode();
                return;
            } catch (Throwable t) {
                throw t;
            }
        }

        @Override
        public final Object getValue() {
            int next = branchSeed + 75;
            branchState = next % 128;
            int parity = next % 2;
            InterVideoOutListener listener = originalListener;
            int step = branchSeed + 57;
            branchState = step % 128;
            int stepParity = step % 2;
            return listener;
        }

        // Builds a string from the encoded character table.
        private static String decode(int offset, char key, int length) {
            if (stringTable == null || offset + length > stringTable.length) return "";
            int next = branchSeed + 121;
            branchState = next % 128;
            int parity = next % 2;
            char[] chars = new char[length];
            int index = 0;
            while ((index < length ? 0 : 1) != 1) {
                int step = branchState + 27;
                branchSeed = step % 128;
                int stepParity = step % 2;
                // Char i is stringTable[offset + i] ^ i * stringKey ^ key, cut to 16 bits. It is
                // the same scheme as the outer decode, applied to this class's own table and key.
                chars[index] = (char) (int) (stringTable[offset + index] ^ index * stringKey ^ key);
                index++;
                int after = branchSeed + 43;
                branchState = after % 128;
                if (after % 2 != 0) {}
            }
            return new String(chars);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }

    private static char[] decodeTable;

    /**
     * Wraps a BannerAdListener for one CallContext. Each of its eight banner callbacks reports
     * through invokeScript and then forwards when a listener exists.
     */
    class BannerListenerWrapper implements BannerAdListener, ListenerMarker {
        // Rolling counters whose parity picks the path taken through each method.
        private static int branchCounter;
        private static int stepCounter = 1;
        /**
         * Subtracted from every looked-up table char in decodeString, where it is read as key.
         */
        private static int charOffset = 299;
        /**
         * Lookup table for decodeString. The indices are input values shifted by the offset
         * argument, so each index must fall inside this array.
         */
        private static char[] charTable = {};
        /**
         * useByteInput is checked first, so while it is true the byte path runs and useCharInput
         * is never consulted.
         */
        private static boolean useCharInput = true;
        private static boolean useByteInput = true;
        private AdListenerBridge outer = AdListenerBridge.this;
        private BannerAdListener listener;
        private CallContext adRequest;

        BannerListenerWrapper(BannerAdListener listener, CallContext adRequest) {
            this.listener = listener;
            this.adRequest = adRequest;
        }

        @Override
        public void onLoadFailed(String msg) {
            branchCounter = (stepCounter + 17) % 128;
            // The callback's message is the report's only argument, and the name is decoded with
            // offset 127.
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
            // stepCounter + 113 picks the offset: an odd sum uses 86 and an even sum uses 127.
            // With stepCounter at its initial 1 the sum is 114, which is even, so offset 127 is
            // used.
            int step = stepCounter + 113;
            branchCounter = step % 128;
            if (step % 2 != 0) {
                outer.invokeScript(this, adRequest, decodeString(null, 86, null, "").intern());
            } else {
                outer.invokeScript(this, adRequest, decodeString(null, 127, null, "").intern());
            }

            // Without a listener the method returns early but still steps branchCounter from
            // stepCounter + 51, as the full path does.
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
            // Impression, click, leave-app and the two full-screen events carry no arguments, so
            // each reports a name alone before forwarding.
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
            // This step runs after the forward whether or not a listener exists.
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
            // branchCounter + 21 picks the offset: an even sum uses 89 and an odd sum uses 127.
            // With branchCounter at 0 the sum is 21, which is odd, so 127 is used.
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
                // Converts encoded to bytes with the named charset. An unsupported name is
                // rethrown as IllegalStateException instead of a checked exception.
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
                    // The byte path reads the bytes back to front, adds offset to index the table,
                    // and subtracts key. For a three-byte input b0 b1 b2, out[0] is table[b2 +
                    // offset] - key and out[2] is table[b0 + offset] - key. Java bytes are signed,
                    // so values above 127 arrive as negatives before offset is added.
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
                        // On an even step the char path does the same reversed lookup over chars,
                        // but subtracts offset from each char value instead of adding it.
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
                // The code-point path reads codes back to front, subtracts offset to index the
                // table, and then subtracts key.
                out[i] = (char) (table[codes[length - 1 - i] - offset] - key);
                i++;
            }
            return new String(out);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    private static int sGuardA;
    private static int sGuardC = 1;

    // The proxies of this part report through reportEvent, which is invokeScript.
    final void reportEvent(Provider provider, CallContext context, String entry, Object... args) { invokeScript(provider, context, entry, args); }

    /**
     * Reports every reward video callback to the owning adapter, then forwards it to the wrapped listener.
     */
    class RewardVideoForwarder implements RewardVideoListener, ListenerMarker {
        /**
         * sGuardA starts at 0 and sGuardC at 1. Each callback steps one from the other mod 128,
         * and both are shared by every RewardVideoForwarder.
         */
        private static int sGuardA;
        private static int sGuardC = 1;
        /**
         * Filled once by the static block; decode reads slices of it.
         */
        private static char[] stringTable;
        private static long stringKey;
        private AdListenerBridge owner = AdListenerBridge.this;
        private RewardVideoListener delegate;
        private CallContext adUnit;

        static {
            char[] chars = new char[0];
            // ISO-8859-1 is a charset every Java platform must support, so the catch that fails
            // class initialization is not expected to run.
            try {
                ByteBuffer.wrap(""
                        .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 0);
            } catch (UnsupportedEncodingException e) {
                throw new ExceptionInInitializerError(e);
            }
            stringTable = chars;
            stringKey = -7474846577384417791L;
        }

        RewardVideoForwarder(RewardVideoListener rewardVideoListener, CallContext adUnit) {
            this.delegate = rewardVideoListener;
            this.adUnit = adUnit;
        }

        /**
         * Reports the 38-char name at offset 0 with the placement id, then forwards it when a
         * delegate exists.
         */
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
            // Reports the 53-char name at offset 38, right after the single-id name, with both
            // ids.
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

        /**
         * With sGuardC at 1 the sum is 2, which is even, so the 33-char name at offset 91 = 38 +
         * 53 is reported.
         */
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
            // With sGuardC at 1 the sum is 116, which is even, so the 48-char name at offset 124 =
            // 91 + 33 is reported with both ids.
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
            // Reached only with a delegate, since both paths above return when it is null after
            // stepping sGuardA from sGuardC + 25.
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
            // Reports the 35-char name at offset 172 = 124 + 48 with the error message, then
            // forwards it when a delegate exists.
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
            // Reports the 28-char name at offset 207 with no arguments.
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
            // Reports the 29-char name at offset 235 with the three values boxed, then forwards
            // the primitives.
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
            // Reports the 30-char name at offset 264 with the error message.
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
            // Reports the 36-char name at offset 294 with the placement id.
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
            // Reports the 51-char name at offset 330 with both ids.
            this.owner.reportEvent(this, this.adUnit, decode(330, '\0', 51).intern(), placementId, unitId);
            if (this.delegate != null) {
                this.delegate.onVideoAdClicked(placementId, unitId);
            }
            next = sGuardA + 99;
            sGuardC = next % 128;
            parity = next % 2;
        }

        public void onVideoComplete(String placementId) {
            // With sGuardC at 1 the sum is 2, which is even, so parity is 0 and the 35-char name
            // at offset 381 = 330 + 51 is used.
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
            // Reports the 50-char name at offset 416 with both ids.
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
            // Reports the 33-char name at offset 466 with the placement id.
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
            // Reports the 48-char name at offset 499. That slice ends at 547, the last one this
            // class reads.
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
            // sGuardC + 41 sets the start index, and sGuardC + 9 inside the loop picks the
            // formula. The loop assigns only sGuardA, so sGuardC, and with it the loop's choice,
            // stays the same for every char of one call. With sGuardC at 1 both sums, 42 and 10,
            // are even, so decoding starts at char 0 and every char uses the XOR formula.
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
                // Char i is stringTable[offset + i] ^ i * stringKey ^ key, cut to 16 bits.
                chars[index] = (char) (int) (stringTable[offset + index] ^ index * stringKey ^ key);
                index++;
            }
            return new String(chars);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Outer fields of these names. NativeTrackForwarder declares its own sKeyChars, sCounter and
     * sStep, which shadow these inside it.
     */
    private static char[] sKeyChars;
    private static int sCounter;
    private static int sStep = 1;

    /*
     * Forwards Mintegral native tracking callbacks to the wrapped listener after reporting them.
     * The sCounter/sStep arithmetic drives opaque branches; some of those branches throw on purpose.
     */
    class NativeTrackForwarder implements NativeListener.NativeTrackingListener, Provider {
        /**
         * Output alphabet for decodeString: each pair the cipher resolves becomes two indices into
         * this array.
         */
        private static char[] sKeyChars = {};
        private static int sCounter;
        private static int sStep = 1;
        /**
         * Passed as the seed to every CharCipher call in decodeString.
         */
        private static char sCharSeed = 6;
        private AdListenerBridge owner = AdListenerBridge.this;
        private NativeListener.NativeTrackingListener delegate;
        private CallContext adUnit;

        NativeTrackForwarder(NativeListener.NativeTrackingListener delegate, CallContext adUnit) {
            this.delegate = delegate;
            this.adUnit = adUnit;
        }

        @Override
        public boolean onInterceptDefaultLoadingDialog() {
            // Reports the event with no arguments. Without a delegate the answer is false;
            // otherwise the delegate's own answer is returned.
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
            // With sCounter at 0 the sum is 3, which is odd, so this path reports the campaign
            // under the name decoded with offset 91 and length 36.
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

            // The forwarding step shared by both paths, reached only when a delegate exists.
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
            // Reports the campaign, forwards it when a delegate exists, and then steps sCounter
            // from sStep + 69.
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
            // With sCounter at 0 the sum is 117, which is odd, so the else path reports the
            // campaign and the URL and then forwards them.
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
            // sStep is stepped only when a delegate exists, but sCounter is stepped from sStep +
            // 19 on every call.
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
            // The progress int is boxed with Integer.valueOf for the report and forwarded as the
            // primitive.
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
            // encoded must hold at least length chars, because the odd tail and the pairs read
            // buf[0] through buf[length - 1].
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

            // An odd length decodes the last char alone by subtracting offset, then drops it from
            // the count so the rest forms whole pairs. Example: with length 5, char 4 is handled
            // here and pairs (0, 1) and (2, 3) are handled below.
            if (length % 2 != 0) {
                length--;
                out[length] = (char) (buf[length] - offset);
            }

            if (length > 1) {
                sStep = (sCounter + 61) % 128;

                for (int i = 0; i < length; i += 2) {
                    char c1 = buf[i];
                    char c2 = buf[(i + 1)];

                    // Two equal chars bypass the table: each just has offset subtracted.
                    if (c1 == c2) {
                        out[i] = (char) (c1 - offset);
                        out[(i + 1)] = (char) (c2 - offset);
                        continue;
                    }

                    // rowOf and colOf split each char into two values under seed. The three cases
                    // below differ by which of those values the two chars share.
                    int col1 = CharCipher.rowOf(c1, seed);
                    int index1 = CharCipher.colOf(c1, seed);
                    int col2 = CharCipher.rowOf(c2, seed);
                    int index2 = CharCipher.colOf(c2, seed);

                    // When the colOf values match, each rowOf value goes through mixOf, and shift
                    // with the shared colOf then picks an index into keys.
                    if (index1 == index2) {
                        int row1 = CharCipher.mixOf(col1, seed);
                        int row2 = CharCipher.mixOf(col2, seed);
                        int col3 = CharCipher.shift(row1, index1, seed);
                        int col4 = CharCipher.shift(row2, index2, seed);

                        out[i] = keys[col3];
                        out[(i + 1)] = keys[col4];
                        continue;
                    }

                    // When the rowOf values match, the colOf values go through mixOf instead, and
                    // shift with the shared rowOf picks the output index.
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

                    // When neither value is shared, each char keeps its own rowOf but takes the
                    // other char's colOf, so the pair's colOf values are swapped.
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

    /**
     * Wraps an OnMTGMediaViewListener for one CallContext. Each of its seven callbacks reports
     * through the enclosing bridge's invokeScript, reached as AdListenerBridge.this, and then
     * forwards when a listener exists.
     */
    class MediaViewListenerProxy implements ListenerMarker, OnMTGMediaViewListener {
        // Rolling state that selects between the equivalent branches below
        private static int flowState = 1;
        private static int flowIndex;
        /**
         * Subtracted from every char in decodeString after the per-call shift is added.
         */
        private static int charOffset = 124;

        private CallContext mContext;
        private OnMTGMediaViewListener mListener;

        MediaViewListenerProxy(OnMTGMediaViewListener listener, CallContext context) {
            // Calls Object's constructor explicitly. The enclosing bridge is bound by the
            // owner.new expression that creates this object, not here.
            super();
            mListener = listener;
            mContext = context;
        }

        @Override
        public void onEnterFullscreen() {
            int i1 = flowState + 93;
            flowIndex = i1 % 128;
            if ((i1 % 2 != 0 ? 0 : 1) != 0) {
                AdListenerBridge.this.invokeScript(this, mContext, decodeString(false, 34, 40, 223, "").intern());
                if (mListener == null) {
                    return;
                }
            } else {
                AdListenerBridge.this.invokeScript(this, mContext, decodeString(true, 93, 7, 3211, "").intern(), new Object[1]);
                if ((mListener != null ? 24 : 25) == 25) {
                    return;
                }
            }
            mListener.onEnterFullscreen();
            int i2 = flowState + 125;
            flowIndex = i2 % 128;
            int i3 = i2 % 2;
        }

        @Override
        public void onExitFullscreen() {
            int i1 = flowState + 17;
            flowIndex = i1 % 128;
            int i2 = i1 % 2 != 0 ? 65 : 23;
            int i3 = 0;
            if (i2 != 23) {
                AdListenerBridge.this.invokeScript(this, mContext, decodeString(false, 3, 88, 25774, "").intern());
                if ((mListener != null ? 1 : i3) != 1) {
                    return;
                }
            } else {
                AdListenerBridge.this.invokeScript(this, mContext, decodeString(false, 3, 39, 223, "").intern());
                if (mListener == null) {
                    return;
                }
            }
            mListener.onExitFullscreen();
            int i4 = flowState + 37;
            flowIndex = i4 % 128;
            int i5 = i4 % 2;
        }

        @Override
        public void onStartRedirection(Campaign campaign, String url) {
            // Decodes with z true, so the rotated chars are reversed. The campaign and the URL are
            // then reported and forwarded.
            AdListenerBridge.this.invokeScript(this, mContext, decodeString(true, 29, 41, 223, "").intern(), campaign, url);
            if ((mListener != null ? 0 : 1) != 1) {
                int i1 = flowIndex + 31;
                flowState = i1 % 128;
                if ((i1 % 2 == 0 ? 0 : 1) != 1) {
                    mListener.onStartRedirection(campaign, url);
                    try {
                        int i2 = 29 / 0;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    mListener.onStartRedirection(campaign, url);
                }
            }
            int i1 = flowState + 25;
            flowIndex = i1 % 128;
            int i2 = i1 % 2;
        }

        @Override
        public void onFinishRedirection(Campaign campaign, String url) {
            int i1 = flowState + 9;
            flowIndex = i1 % 128;
            int i2 = i1 % 2;
            // Reports the campaign and the URL, then forwards them when a listener exists, where
            // the ternary picks 78, which differs from 66.
            AdListenerBridge.this.invokeScript(this, mContext, decodeString(false, 15, 42, 223, "").intern(), campaign, url);
            if ((mListener != null ? 78 : 66) != 66) {
                int i3 = flowIndex + 65;
                flowState = i3 % 128;
                int i4 = i3 % 2;
                mListener.onFinishRedirection(campaign, url);
            }
        }

        @Override
        public void onRedirectionFailed(Campaign campaign, String url) {
            AdListenerBridge adEventBridge = AdListenerBridge.this;
            CallContext context = mContext;
            String decodeString = decodeString(false, 31, 42, 222, "").intern();
            int i1 = 2;
            // Reports the campaign and the URL first; the listener is called only when it is
            // non-null.
            adEventBridge.invokeScript(this, context, decodeString, campaign, url);
            if ((mListener != null ? 0 : 1) == 0) {
                int i2 = flowIndex + 59;
                flowState = i2 % 128;
                int i3 = i2 % 2;
                mListener.onRedirectionFailed(campaign, url);
            }
            int i2 = flowState + 19;
            flowIndex = i2 % 128;
            if ((i2 % 2 != 0 ? 46 : i1) != 46) {
                return;
            }
            try {
                int i3 = 87 / 0;
                return;
            } catch (Throwable e1) {
                throw e1;
            }
        }

        @Override
        public void onVideoAdClicked(final Campaign campaign) {
            // With flowState at 1 the sum is 124, which is even, so the first path reports the
            // campaign under the name decoded with shift 220, rotation 7 and length 39.
            int i1 = flowState + 123;
            flowIndex = i1 % 128;
            if ((i1 % 2 != 0 ? 24 : 75) != 24) {
                AdListenerBridge.this.invokeScript(this, mContext, decodeString(false, 7, 39, 220, "").intern(), campaign);
                if ((mListener != null ? 99 : 15) == 99) {
                    mListener.onVideoAdClicked(campaign);
                }
            } else {
                AdListenerBridge adEventBridge = AdListenerBridge.this;
                CallContext context = mContext;
                String s = decodeString(true, 106, 113, 24821, "").intern();
                Object[] args = new Object[0];
                args[0] = campaign;
                adEventBridge.invokeScript(this, context, s, args);
                if ((mListener != null ? 16 : 11) != 11) {
                    mListener.onVideoAdClicked(campaign);
                }
            }
            int i2 = flowIndex + 15;
            flowState = i2 % 128;
            if (i2 % 2 == 0) {
                try {
                    int i3 = 18 / 0;
                    return;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        }

        @Override
        public void onVideoStart() {
            // Reports with no arguments, then forwards to the listener's onVideoStart when one
            // exists.
            AdListenerBridge.this.invokeScript(this, mContext, decodeString(false, 19, 35, 222, "").intern());
            if ((mListener != null ? 1 : 0) != 0) {
                int i1 = flowState + 79;
                flowIndex = i1 % 128;
                if ((i1 % 2 != 0 ? 1 : 0) != 0) {
                    mListener.onVideoStart();
                    try {
                        int i2 = 67 / 0;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    mListener.onVideoStart();
                }
                int i2 = flowState + 1;
                flowIndex = i2 % 128;
                int i3 = i2 % 2;
            }
            int i1 = flowIndex + 11;
            flowState = i1 % 128;
            int i2 = i1 % 2;
        }

        @Override
        public final Object getValue() {
            int i1 = flowIndex + 75;
            flowState = i1 % 128;
            int i2 = i1 % 2;
            OnMTGMediaViewListener listener = mListener;
            int i3 = flowIndex + 79;
            flowState = i3 % 128;
            if ((i3 % 2 == 0 ? 18 : 62) != 62) {
                try {
                    ((MediaViewListenerProxy) null).superHashCode();
                    return listener;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
            return listener;
        }

        // Decodes an obfuscated string: shift each char, rotate by i, optionally reverse
        private static String decodeString(boolean z, int i, int i2, int i3, final String s) {
            // s must hold at least i2 chars, and only its first i2 chars are used.
            if (s == null || s.length() < i2) return "";
            Object o = s;
            int i4 = flowState + 103;
            flowIndex = i4 % 128;
            int i5 = i4 % 2 != 0 ? 3 : 65;
            int i6 = 0;
            if (i5 != 3) {
                if (s != null) {
                    o = s.toCharArray();
                }
            } else {
                int i7;
                try {
                    int length = ((Object[]) null).length;
                    i7 = s != null ? 1 : 0;
                } catch (Throwable e1) {
                    throw e1;
                }
                if (i7 == 1) {
                    o = s.toCharArray();
                }
            }
            char[] charArray = (char[]) o;
            char[] cArr = new char[i2];
            for (int i7 = 0; i7 < i2; i7++) {
                // Each char gets i3 added and charOffset taken away, modulo 65536 because both
                // steps store into a char. With i3 = 223 the net shift is 223 - 124 = 99.
                cArr[i7] = (char) (charArray[i7] + i3);
                cArr[i7] -= charOffset;
            }
            // Left rotation by i: the first i chars move to the end. Example: with i2 = 4, shifted
            // chars A B C D and i = 1, the result is B C D A. i must not exceed i2.
            if (i > 0) {
                char[] cArr2 = new char[i2];
                System.arraycopy(cArr, 0, cArr2, 0, i2);
                int i7 = i2 - i;
                System.arraycopy(cArr2, 0, cArr, i7, i);
                System.arraycopy(cArr2, i, cArr, 0, i7);
            }
            char[] cArr3;
            // z true reverses the rotated chars, so B C D A from the example above becomes A D C
            // B.
            if ((z ? 0 : 1) != 1) {
                cArr3 = new char[i2];
                int i7 = flowState + 79;
                flowIndex = i7 % 128;
                for (; i6 < i2; i6++) {
                    cArr3[i6] = cArr[i2 - i6 - 1];
                }
            } else {
                cArr3 = cArr;
            }
            return new String(cArr3);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Wraps an AppWallTrackingListener for one CallContext. Its one callback, gotoGooglePlay,
     * reports through the enclosing bridge and then forwards.
     */
    class AppWallListenerProxy implements ListenerMarker, AppWallTrackingListener {
        // Rolling state that selects between the equivalent branches below
        private static int flowState = 1;
        private static int flowIndex;
        private static char keyChar3;
        /**
         * XORed into every output char. Only its low 16 bits survive the cast to char.
         */
        private static long keyLong0 = -1197889545973009086L;
        private static int keyInt2;
        private CallContext mContext;
        private AppWallTrackingListener mListener;

        AppWallListenerProxy(AppWallTrackingListener listener, CallContext context) {
            super();
            mListener = listener;
            mContext = context;
        }

        @Override
        public void gotoGooglePlay() {
            // flowIndex is stepped from flowState + 99 before the report, and the forwarding
            // branch steps it again from flowState + 27.
            int i1 = flowState + 99;
            flowIndex = i1 % 128;
            int i2 = i1 % 2;
            AdListenerBridge.this.invokeScript(this, mContext, decodeString("", 0, '\0', "", "").intern());
            if ((mListener != null ? 91 : 37) != 37) {
                int i3 = flowState + 27;
                flowIndex = i3 % 128;
                int i4 = i3 % 2;
                mListener.gotoGooglePlay();
            }
        }

        @Override
        public final Object getValue() {
            // Returns the wrapped listener, which may be null.
            int i1 = flowIndex + 5;
            flowState = i1 % 128;
            AppWallTrackingListener listener;
            if ((i1 % 2 == 0 ? 0 : 1) != 1) {
                listener = mListener;
                try {
                    int i2 = 73 / 0;
                } catch (Throwable e1) {
                    throw e1;
                }
            } else {
                listener = mListener;
            }
            return listener;
        }

        // Decodes an obfuscated string by XOR with a mixed key stream
        private static String decodeString(final String s, int i, char c, String str, final String keyString1) {
            // The output has as many chars as keyString1, and a null or empty keyString1 returns
            // at once.
            if (keyString1 == null || keyString1.isEmpty()) return "";
            Object o = str;
            Object o1 = s;
            int i2 = flowIndex + 57;
            flowState = i2 % 128;
            int i3 = i2 % 2;
            char[] charArray = (char[]) ((keyString1 != null ? 17 : 49) != 49 ? keyString1.toCharArray() : keyString1);
            int i4 = 0;
            if ((str != null ? 1 : 0) == 1) {
                int i5 = flowIndex + 5;
                flowState = i5 % 128;
                if (i5 % 2 == 0) {
                    o = str.toCharArray();
                    try {
                        int i6 = 25 / 0;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                } else {
                    o = str.toCharArray();
                }
            }
            char[] cArr = (char[]) o;
            char[] charArray2 = (char[]) ((s != null ? 0 : 1) != 1 ? s.toCharArray() : o1);
            // Both arrays are cloned, so the mixing never writes into the arrays made from the
            // arguments. clone starts from str with its first char XORed with c, and clone2 starts
            // from s with i added to its third char, so str needs at least four chars and s at
            // least three.
            char[] clone = cArr.clone();
            char[] clone2 = charArray2.clone();
            clone[0] = (char) (c ^ clone[0]);
            clone2[2] += (char) i;
            int length = charArray.length;
            char[] cArr2 = new char[length];
            for (; i4 < length; i4++) {
                // BlockMixer.mix runs once per output char with that char's index, so the state in
                // clone and clone2 carries from one char to the next. Char i4 is keyString1[i4]
                // XOR clone[(i4 + 3) % 4] XOR the three static keys: char 0 reads clone[3] and
                // char 1 reads clone[0].
                BlockMixer.mix(clone, clone2, i4);
                cArr2[i4] = (char) (int) (charArray[i4] ^ clone[(i4 + 3) % 4] ^ keyLong0 ^ keyInt2 ^ keyChar3);
            }
            return new String(cArr2);
        }
    }
}
