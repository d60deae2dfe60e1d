package com.dralatec.traceback.ads;

import static com.dralatec.traceback.ads.AdTrackingSupport.agent;
import static com.dralatec.traceback.ads.BridgeTestSupport.appListener;
import static com.dralatec.traceback.ads.BridgeTestSupport.script;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ironsource.sdk.controller.VideoEventsListener;
import com.ironsource.sdk.controller.WebController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * IronSourceAdapter as IronSourceProvider attaches it. Command names are hidden strings (all ""), so the proxies
 * are created through the factory methods that the commands call.
 */
@RunWith(RobolectricTestRunner.class)
public class IronSourceAdapterTest {
    private final List<Object> trace = new ArrayList<>();
    private IronSourceAdapter adapter;

    @Before
    public void attach() {
        adapter = (IronSourceAdapter) new IronSourceProvider().createTracker(agent(null));
        adapter.registerHandlers();
    }

    @Test
    public void rewardedVideoProxyReportsToScriptThenApp() {
        RewardedVideoListener app = appListener(RewardedVideoListener.class, trace);
        Placement placement = new Placement();

        IronSourceAdapter.RewardedVideoForwarder proxy = IronSourceAdapter.newRewardedVideoForwarder(adapter, app, script(trace));
        proxy.onRewardedVideoAdRewarded(placement);

        assertEquals(Arrays.asList(Arrays.asList(proxy, placement), "onRewardedVideoAdRewarded"), trace);
        assertSame(app, proxy.getValue());
    }

    @Test
    public void offerwallCreditKeepsAppAnswer() {
        OfferwallListener app = appListener(OfferwallListener.class, trace);
        IronSourceAdapter.OfferwallForwarder proxy = IronSourceAdapter.newOfferwallForwarder(adapter, app, script(trace));

        assertTrue(proxy.onOfferwallAdCredited(5, 20, false));
        assertEquals(Arrays.asList(Arrays.asList(proxy, 5, 20, false), "onOfferwallAdCredited"), trace);
        assertFalse(IronSourceAdapter.newOfferwallForwarder(adapter, null, script(trace)).onOfferwallAdCredited(5, 20, false));
    }

    @Test
    public void videoEventsProxyInstalledOnSdkWebView() throws Exception {
        WebController webView = new WebController(RuntimeEnvironment.getApplication());
        VideoEventsListener proxy = IronSourceAdapter.newVideoEventsForwarder(adapter,
                appListener(VideoEventsListener.class, trace), script(trace));

        IronSourceAdapter.setVideoEventsListener(adapter, webView, proxy);

        Field installed = WebController.class.getDeclaredField("videoEventsListener");
        installed.setAccessible(true);
        assertSame(proxy, installed.get(webView));
    }
}
