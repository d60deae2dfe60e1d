package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adcolony.sdk.AdColony;
import com.dralatec.traceback.IAgent;
import com.inmobi.ads.InMobiInterstitial;
import com.smaato.sdk.core.SmaatoSdk;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * SDK detection: a spec is present when its SDK class (a stand-in under stubs/) loads. The registry's own keys are
 * hidden strings that all read "", so the tests register specs under a name of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreatRegistryTest {
    private static final String NETWORK = "network";

    /** A spec whose SDK class is not in the app: touching its class literal fails as the JVM does then. */
    private static final AdapterSpec ABSENT = new AdapterSpec() {
        public Class getAdapterClass() {
            throw new NoClassDefFoundError("com/example/MissingSdk");
        }

        public ByteTableDecoder getConfig() {
            return null;
        }

        public String getName() {
            return "com.example.MissingSdk";
        }

        public ScriptFunctionHost createTracker(IAgent agent) {
            return null;
        }

        public String getSdkName() {
            return null;
        }
    };

    private Field field;
    private Object registered;

    @Before
    public void keepRegistry() throws Exception {
        field = ThreatRegistry.class.getDeclaredField("checksByName");
        field.setAccessible(true);
        registered = field.get(null);
    }

    @After
    public void restoreRegistry() throws Exception {
        field.set(null, registered);
    }

    private void register(AdapterSpec... specs) throws Exception {
        Map<String, List<? extends AdapterSpec>> checks = Collections.singletonMap(NETWORK, Arrays.asList(specs));
        field.set(null, checks);
    }

    @Test
    public void presentSpecIsHandedOnAndItsBridgeResolvesTheSdkClass() throws Exception {
        AdapterSpec spec = new AdColonyNetwork();
        register(spec);

        assertEquals(Collections.singletonList(NETWORK), ThreatRegistry.listNames());
        assertTrue(ThreatRegistry.isDetected(NETWORK));
        assertEquals(Collections.singletonList(spec), ThreatRegistry.getPresentChecks(NETWORK));
        ScriptFunctionHost bridge = spec.createTracker(null);
        bridge.registerHandlers();
        assertSame(AdColony.class, bridge.findClass(AdColony.class.getName()));
        assertNull(bridge.findClass(SmaatoSdk.class.getName()));
    }

    @Test
    public void absentSpecIsLeftOut() throws Exception {
        assertFalse(ThreatRegistry.isDetected(ThreatRegistry.listNames().get(0)));

        register(ABSENT);
        assertFalse(ThreatRegistry.isDetected(NETWORK));
        assertTrue(ThreatRegistry.getPresentChecks(NETWORK).isEmpty());
    }

    @Test
    public void networkWithTwoSpecsKeepsThePresentOne() throws Exception {
        AdapterSpec smaato = new SmaatoProviders.SmaatoSdkProvider();
        register(ABSENT, smaato);

        assertTrue(ThreatRegistry.isDetected(NETWORK));
        assertEquals(Collections.singletonList(smaato), ThreatRegistry.getPresentChecks(NETWORK));
    }

    @Test
    public void specWithTwoSdkClassesPicksTheBridgeForTheListenerItFinds() {
        ScriptFunctionHost bridge = new InMobiAdapter().createTracker(null);

        assertTrue(bridge instanceof InMobiAdLoaderListener);
        assertSame(InMobiInterstitial.InterstitialAdListener2.class,
                bridge.findClass(InMobiInterstitial.InterstitialAdListener2.class.getName()));
    }
}
