package com.dralatec.traceback.ads;

import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;
import com.dralatec.traceback.IAgent;

/**
 * Adapter specs for the AppLovin SDK: one detects the SDK itself, the other its MAX mediation.
 * Both attach an {@link AppLovinBridge}.
 */
final class SearchContext {
    // Hidden strings: the network tag and the names of the classes that detect the SDK.
    private static final String SDK_NAME = "";
    private static final String SDK_CLASS_NAME = "";
    private static final String MAX_CLASS_NAME = "";

    /**
     * Both providers share the tag, the bridge and the null config. They differ only in their name
     * and in the class whose presence detects the SDK.
     */
    abstract static class AppLovinSpec implements AdapterSpec {
        @Override
        public final ByteTableDecoder getConfig() {
            return null;
        }

        @Override
        public final ScriptFunctionHost createTracker(IAgent agent) {
            // Each call builds a new bridge, tagged with the SDK name.
            return new AppLovinBridge(getSdkName(), agent);
        }

        @Override
        public final String getSdkName() {
            return SDK_NAME;
        }
    }

    static final class PrimaryProvider extends AppLovinSpec {
        @Override
        public final String getName() {
            return SDK_CLASS_NAME;
        }

        @Override
        public final Class getAdapterClass() {
            return AppLovinSdk.class;
        }
    }

    static final class SecondaryProvider extends AppLovinSpec {
        @Override
        public final String getName() {
            return MAX_CLASS_NAME;
        }

        @Override
        public final Class getAdapterClass() {
            return MaxAdListener.class;
        }
    }
}
