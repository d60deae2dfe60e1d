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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * SDK detection: a spec is present when its SDK class (a stand-in under stubs/) loads. The registry's own keys are
 * hidden strings that all read "", so the tests register specs under a name of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreatRegistryTest {
    /**
     * Every test registers its specs under this single name.
     */
    private static final String NETWORK = "network";

    /** A spec whose SDK class is not in the app: touching its class literal fails as the JVM does then. */
    private static final AdapterSpec ABSENT = new AdapterSpec() {
        public Class getAdapterClass() {
            // Throwing NoClassDefFoundError here matches what touching an absent SDK's class does.
            // The registry must treat the spec as absent instead of failing.
            throw new NoClassDefFoundError("com/example/MissingSdk");
        }

        public ByteTableDecoder getConfig() {
            return null;
        }

        public String getName() {
            return "com.example.MissingSdk";
        }

        public ScriptFunctionHost createTracker(IAgent agent) {
            throw new AssertionError("an absent spec is never attached");
        }

        public String getSdkName() {
            return null;
        }
    };

    private Field field;
    private Object registered;

    @Before
    public void keepRegistry() throws Exception {
        // checksByName is static. It is saved and put back so other tests see the real registry.
        field = ThreatRegistry.class.getDeclaredField("checksByName");
        field.setAccessible(true);
        registered = field.get(null);
    }

    @After
    public void restoreRegistry() throws Exception {
        field.set(null, registered);
    }

    private void register(AdapterSpec... specs) throws Exception {
        // The map is immutable, which holds as long as the registry only reads it.
        Map<String, List<? extends AdapterSpec>> checks = Collections.singletonMap(NETWORK, Arrays.asList(specs));
        field.set(null, checks);
    }

    @Test
    public void adsManagerAttachesEachPresentSpecAndItsBridgeRegistersBuiltInCommands() throws Exception {
        final AdapterSpec adColony = new AdColonyNetwork();
        final List<ScriptFunctionHost> bridges = new ArrayList<>();
        // Delegates to the AdColony spec and records every bridge that is created.
        AdapterSpec recording = new AdapterSpec() {
            public Class getAdapterClass() {
                return adColony.getAdapterClass();
            }

            public ByteTableDecoder getConfig() {
                return adColony.getConfig();
            }

            public String getName() {
                return adColony.getName();
            }

            public ScriptFunctionHost createTracker(IAgent agent) {
                ScriptFunctionHost bridge = adColony.createTracker(agent);
                bridges.add(bridge);
                return bridge;
            }

            public String getSdkName() {
                return adColony.getSdkName();
            }
        };
        // ABSENT comes first, so detection must get past a spec whose class check throws.
        register(ABSENT, recording);
        assertEquals(Collections.singletonList(NETWORK), ThreatRegistry.listNames());
        assertTrue(ThreatRegistry.isDetected(NETWORK));

        AdsManager manager = new AdsManager(RuntimeEnvironment.getApplication(), null, null, false, "", true, null);
        // Only the present spec may be attached, so exactly one bridge is expected.
        manager.loadAdapter(RuntimeEnvironment.getApplication(), NETWORK, NETWORK, Collections.singletonList(NETWORK));

        assertEquals(1, bridges.size());
        ScriptFunctionHost bridge = bridges.get(0);
        assertTrue(bridge instanceof AdColonyAgent);
        // The built-in commands exist only after registerHandlers. The command then resolves the
        // class name to the SDK's class.
        bridge.registerHandlers();
        assertSame(AdColony.class, bridge.execute("", Collections.<Object>singletonList(AdColony.class.getName()), null, null));
    }

    @Test
    public void presentSpecIsListedAndItsBridgeResolvesOnlyItsSdkClass() throws Exception {
        AdapterSpec smaato = new SmaatoProviders.SmaatoSdkProvider();
        register(smaato);

        assertEquals(Collections.singletonList(smaato), ThreatRegistry.getPresentChecks(NETWORK));
        ScriptFunctionHost bridge = smaato.createTracker(null);
        assertSame(SmaatoSdk.class, bridge.findClass(SmaatoSdk.class.getName()));
        // A bridge resolves only its own SDK's classes. Another SDK's class gives null.
        assertNull(bridge.findClass(AdColony.class.getName()));
    }

    @Test
    public void absentSpecIsLeftOut() throws Exception {
        // With the real registry in place, the first listed name is not detected here.
        assertFalse(ThreatRegistry.isDetected(ThreatRegistry.listNames().get(0)));

        register(ABSENT);
        assertFalse(ThreatRegistry.isDetected(NETWORK));
        assertTrue(ThreatRegistry.getPresentChecks(NETWORK).isEmpty());
    }

    @Test
    public void specWithTwoSdkClassesPicksTheBridgeForTheListenerItFinds() {
        // The bridge type follows from which listener class is found.
        ScriptFunctionHost bridge = new InMobiAdapter().createTracker(null);

        assertTrue(bridge instanceof InMobiAdLoaderListener);
        assertSame(InMobiInterstitial.InterstitialAdListener2.class,
                bridge.findClass(InMobiInterstitial.InterstitialAdListener2.class.getName()));
    }
}
