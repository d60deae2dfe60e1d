package com.dralatec.traceback.ads;

import static com.dralatec.traceback.ads.AdTrackingSupport.agent;
import static com.dralatec.traceback.ads.BridgeTestSupport.appListener;
import static com.dralatec.traceback.ads.BridgeTestSupport.script;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dralatec.traceback.IAgent;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.fyber.ads.AdFormat;
import com.fyber.mediation.MediationUserActivityListener;
import com.fyber.requesters.RequestCallback;
import com.heyzap.house.abstr.AbstractActivity;
import com.hyprmx.android.sdk.activity.OfferViewerHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.maio.sdk.android.MaioAdsListenerInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Flurry, Heyzap, HyprMX, Fyber and maio bridges as their specs create them. Command names are hidden
 * strings (""), so each bridge's map keeps only its last command under ""; the other proxies are created
 * the way the commands create them.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkBridgesTest {
    private static final String AGENT_VERSION = "agent-version";

    private final List<Object> calls = new ArrayList<>();
    private final List<Object> received = new ArrayList<>();
    private final CallContext context = script(calls);
    private final IAgent agent = agent(null, "getFirstString", AGENT_VERSION);

    @Test
    public void flurryBannerProxyReportsThenForwards() {
        FlurryAdapter bridge = (FlurryAdapter) new FlurryProvider().createTracker(agent);
        bridge.registerHandlers();
        FlurryAdBannerListener app = appListener(FlurryAdBannerListener.class, received);
        FlurryAdapter.BannerListenerProxy proxy = bridge.new BannerListenerProxy(app, context);
        FlurryAdBanner banner = new FlurryAdBanner();

        proxy.onClicked(banner);

        assertEquals(Arrays.asList(proxy, banner), calls.get(0));
        assertEquals(Collections.singletonList("onClicked"), received);
        assertSame(app, proxy.getValue());
    }

    @Test
    public void heyzapAdActionProxyReportsThenForwards() {
        ScriptFunctionHost bridge = new TimeRange.HeyzapAdapter().createTracker(agent);
        bridge.registerHandlers();
        AbstractActivity.AdActionListener app = appListener(AbstractActivity.AdActionListener.class, received);
        HeyzapAdsBridge.AdActionListenerBridge proxy = ((HeyzapAdsBridge) bridge).new AdActionListenerBridge(app, context);

        proxy.clickUrl("https://example.test/ad", "extra");

        assertEquals(Arrays.asList(proxy, "https://example.test/ad", "extra"), calls.get(0));
        assertEquals(Collections.singletonList("clickUrl"), received);
    }

    @Test
    public void heyzapProxyWithoutAppListenerStillReports() {
        HeyzapAdsBridge bridge = (HeyzapAdsBridge) new TimeRange.HeyzapAdapter().createTracker(agent);

        bridge.new AdActionListenerBridge(null, context).completed();

        assertEquals(1, calls.size());
    }

    @Test
    public void hyprMxOfferViewerProxyReportsThenForwards() {
        ScriptFunctionHost bridge = new PlacementAdapters.OfferAdapter().createTracker(agent);
        bridge.registerHandlers();
        OfferViewerHandler.OfferViewerHandlerListener app = appListener(OfferViewerHandler.OfferViewerHandlerListener.class, received);
        HyprMxBaseBridge.OfferViewerProxy proxy = ((HyprMxBaseBridge) bridge).new OfferViewerProxy(app, context);

        proxy.onHandleMessageTimeOut();

        assertEquals(Collections.singletonList(proxy), calls.get(0));
        assertEquals(Collections.singletonList("onHandleMessageTimeOut"), received);
        assertSame(app, proxy.getValue());
    }

    @Test
    public void hyprMxVersionFallsBackToTheAgent() {
        ScriptFunctionHost bridge = new PlacementAdapters.HyprmxAdapter().createTracker(agent);

        assertEquals(AGENT_VERSION, bridge.defaultName());
    }

    @Test
    public void fyberRequestProxyReportsThenForwards() {
        FyberBridge bridge = (FyberBridge) new FyberAdapter().createTracker(agent);
        bridge.registerHandlers();
        RequestCallback app = appListener(RequestCallback.class, received);
        FyberBridge.RequestCallbackProxy proxy = bridge.new RequestCallbackProxy(app, context);

        proxy.onAdNotAvailable(AdFormat.INTERSTITIAL);

        assertEquals(Arrays.asList(proxy, AdFormat.INTERSTITIAL), calls.get(0));
        assertEquals(Collections.singletonList("onAdNotAvailable"), received);
    }

    @Test
    public void fyberBackPressKeepsTheAppsAnswer() {
        FyberBridge bridge = (FyberBridge) new FyberAdapter().createTracker(agent);
        ScriptFunctionHost.Command wrap = bridge.getValue().get("");

        MediationUserActivityListener wrapped = (MediationUserActivityListener) wrap.handle(
                Collections.singletonList(appListener(MediationUserActivityListener.class, received)), context);
        MediationUserActivityListener unset = (MediationUserActivityListener) wrap.handle(
                Collections.singletonList(null), context);

        assertTrue(wrapped.notifyOnBackPressed());
        assertFalse(unset.notifyOnBackPressed());
        assertEquals(2, calls.size());
    }

    @Test
    public void maioListenerWrappedByTheCommandReportsThenForwards() {
        ScriptFunctionHost bridge = new MaioAdapter().createTracker(agent);
        bridge.registerHandlers();
        MaioAdsListenerInterface app = appListener(MaioAdsListenerInterface.class, received);
        MaioAdsListenerInterface proxy = (MaioAdsListenerInterface) bridge.getValue().get("")
                .handle(Collections.singletonList(app), context);

        proxy.onFinishedAd(30, false, 60, "zone");

        assertEquals(Arrays.asList(proxy, 30, false, 60, "zone"), calls.get(0));
        assertEquals(Collections.singletonList("onFinishedAd"), received);
    }
}
