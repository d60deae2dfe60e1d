package com.dralatec.traceback.ads;

import static com.dralatec.traceback.ads.AdTrackingSupport.agent;
import static com.dralatec.traceback.ads.BridgeTestSupport.appListener;
import static com.dralatec.traceback.ads.BridgeTestSupport.script;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.MTGBannerView;
import com.mintegral.msdk.out.RewardVideoListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The com.mintegral bridge as its spec attaches it. Command names are hidden strings (all ""), so the command map
 * keeps only the last of the 20 commands (wrap a BannerAdListener); the other commands' bodies, the static
 * factories and the banner installer, are called directly.
 */
@RunWith(RobolectricTestRunner.class)
public class AdListenerBridgeTest {
    private final List<Object> trace = new ArrayList<>();

    private static AdListenerBridge attach() {
        ScriptFunctionHost host = new MintegralAdapter().createTracker(agent(null));
        host.registerHandlers();
        return (AdListenerBridge) host;
    }

    @Test
    public void rewardVideoProxyReportsToScriptThenApp() {
        AdListenerBridge bridge = attach();
        RewardVideoListener app = appListener(RewardVideoListener.class, trace);

        RewardVideoListener proxy = AdListenerBridge.newRewardVideoProxy(bridge, app, script(trace));
        proxy.onVideoComplete("placement", "unit");

        assertEquals(Arrays.asList(Arrays.asList(proxy, "placement", "unit"), "onVideoComplete"), trace);
        assertSame(app, ((Provider) proxy).getValue());
    }

    @Test
    public void bannerCommandWrapsListenerThatTheInstalledViewCalls() throws Exception {
        AdListenerBridge bridge = attach();
        BannerAdListener app = appListener(BannerAdListener.class, trace);
        MTGBannerView view = new MTGBannerView();

        BannerAdListener proxy = (BannerAdListener) bridge.getValue().get("")
                .handle(Collections.<Object>singletonList(app), script(trace));
        AdListenerBridge.attachBannerListener(view, proxy);
        Field installed = MTGBannerView.class.getDeclaredField("bannerAdListener");
        installed.setAccessible(true);
        ((BannerAdListener) installed.get(view)).onClick();

        assertEquals(Arrays.asList(Arrays.asList(proxy), "onClick"), trace);
    }
}
