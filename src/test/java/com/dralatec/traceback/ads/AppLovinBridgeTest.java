package com.dralatec.traceback.ads;

import static com.dralatec.traceback.ads.AdTrackingSupport.agent;
import static com.dralatec.traceback.ads.BridgeTestSupport.appListener;
import static com.dralatec.traceback.ads.BridgeTestSupport.script;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.dralatec.traceback.IAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * AppLovinBridge as the com.applovin spec attaches it. Command and event names are hidden strings (all ""), so the
 * command map keeps only its last command (wrap a MaxAdViewAdListener); the other proxies are created directly.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLovinBridgeTest {
    private final List<Object> trace = new ArrayList<>();
    private final MaxAd ad = new MaxAd() {
    };

    private static AppLovinBridge attach(IAgent agent) {
        ScriptFunctionHost host = new SearchContext.PrimaryProvider().createTracker(agent);
        host.registerHandlers();
        return (AppLovinBridge) host;
    }

    @Test
    public void commandWrapsMaxListenerThatReportsToScriptThenApp() {
        AppLovinBridge bridge = attach(agent(null));
        MaxAdViewAdListener app = appListener(MaxAdViewAdListener.class, trace);

        MaxAdListener proxy = (MaxAdListener) bridge.getValue().get("").handle(Collections.<Object>singletonList(app), script(trace));
        proxy.onAdDisplayed(ad);

        assertEquals(Arrays.asList(Arrays.asList(proxy, ad), "onAdDisplayed"), trace);
        assertSame(app, ((Provider) proxy).getValue());
    }

    @Test
    public void proxyReportsWithoutAppListenerAndForwardsWhenScriptFails() {
        AppLovinBridge bridge = attach(agent(null));
        AppLovinBridge.MaxAdListenerProxy alone = bridge.new MaxAdListenerProxy(null, script(trace));
        alone.onAdLoadFailed("unit", 3);
        assertEquals(Collections.singletonList(Arrays.asList(alone, "unit", 3)), trace);

        trace.clear();
        CallContext failing = (event, args) -> {
            throw new IllegalStateException("script failed");
        };
        bridge.new MaxAdListenerProxy(appListener(MaxAdListener.class, trace), failing).onAdClicked(ad);
        assertEquals(Collections.singletonList("onAdClicked"), trace);
    }

    @Test
    public void reportsSdkVersionFoundByAgent() {
        assertEquals("9.1.0", attach(agent(null, "getFirstString", "9.1.0")).getName());
        assertNull(attach(agent(null, "getFirstString", new IllegalStateException())).getName());
    }
}
