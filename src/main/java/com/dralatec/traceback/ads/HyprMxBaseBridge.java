/*
 * Resolves script-supplied names to HyprMX SDK classes and exposes SDK field reads and getters as
 * named script commands. The `forName` methods turn a name into a `Class`, and the `getValue`
 * methods build a map from command name to `Command`. The two nested bridges first try their own
 * names and otherwise call the base `forName`, and they start from the base command map before
 * adding entries to it. Three inner proxies wrap SDK listeners. Each proxy calls `invokeScript` on
 * the bridge that created it and then forwards the event to the wrapped listener. Each class keeps
 * its own static counters, updated modulo 128 and shared by all instances, and each decodes its
 * lookup strings from its own static tables.
 */
package com.dralatec.traceback.ads;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.hyprmx.android.BuildConfig;
import com.hyprmx.android.sdk.HyprMXHelper;
import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;
import com.hyprmx.android.sdk.activity.HyprMXMraidViewController;
import com.hyprmx.android.sdk.activity.HyprMXNoOffersActivity;
import com.hyprmx.android.sdk.activity.HyprMXOfferViewerActivity;
import com.hyprmx.android.sdk.activity.HyprMXOfferWebViewController;
import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity;
import com.hyprmx.android.sdk.activity.HyprMXVastViewController;
import com.hyprmx.android.sdk.activity.HyprMXWebTrafficViewController;
import com.hyprmx.android.sdk.activity.HyprMXWebView;
import com.hyprmx.android.sdk.activity.HyprMXWebViewClient;
import com.hyprmx.android.sdk.activity.OfferViewerHandler;
import com.hyprmx.android.sdk.api.data.Ad;
import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.api.data.OfferCacheEntity;
import com.hyprmx.android.sdk.api.data.DralatecBridge;
import com.hyprmx.android.sdk.api.data.WebTrafficObject;
import com.hyprmx.android.sdk.core.DependencyHolder;
import com.hyprmx.android.sdk.core.HyprMXController;
import com.hyprmx.android.sdk.graphics.HyprMXLearnMoreController;
import com.hyprmx.android.sdk.graphics.HyprMXSkipController;
import com.hyprmx.android.sdk.graphics.HyprMXWebViewWithClosableNavBar;
import com.hyprmx.android.sdk.model.PreloadedVastData;
import com.hyprmx.android.sdk.placement.PlacementController;
import com.hyprmx.android.sdk.placement.PlacementType;
import com.hyprmx.android.sdk.utility.HyprMXProperties;
import com.dralatec.traceback.IAgent;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 Base bridge that exposes HyprMX SDK classes and accessors to scripts.<br>
 The nested bridges extend it with further classes and accessors.
 */
public abstract class HyprMxBaseBridge extends ScriptFunctionHost {
    /**
     * Passes the name and agent to `ScriptFunctionHost` unchanged; both nested bridges build
     * through this constructor.
     */
    HyprMxBaseBridge(String s, IAgent iAgent) {
        super(s, iAgent);
    }

    /**
     * Resolves a class name in two passes: a switch on `String.hashCode` picks a candidate and
     * sets `flag`, then a second switch maps `flag` to a class literal. Unknown names give -1 and
     * end in the default branch, which returns null.
     */
    @Override
    Class forName(String className) {
        // `flag` keeps this starting value of 0 only through the -1345825871 case, which breaks
        // without assigning when its name matches; that is the only path to `HyprMXProperties`.
        int flag = 0;
        // The hash only narrows the search. Each case confirms the match with `equals` against a
        // decoded name, because different strings can share a hash code. A failed `equals` sets
        // -1, so a colliding name resolves to null rather than to the wrong class.
        switch (className.hashCode()) {
            case -2115661176:
                // `decodeString18` reads `length` chars of the shared table starting at the given
                // offset, mixed with the given key. Every case in this switch uses a different
                // offset range.
                if (className.equals(decodeString18(438, '\uf492', 30).intern())) {
                    flag = 11;
                    break;
                }
                flag = -1;
                break;
            case -2082076211:
                if (className.equals(decodeString18(720, '\ubdb1', 28).intern())) {
                    flag = 24;
                    break;
                }
                flag = -1;
                break;
            case -1983556162:
                if (className.equals(decodeString18(748, '\u0b48', 28).intern())) {
                    // These counter updates write only the static `flowSeed` and `flowCounter`
                    // fields and leave `flag` unchanged. Cases written this way resolve exactly
                    // like the plain cases around them.
                    int n = flowSeed + 49;
                    flowCounter = n % 128;
                    flag = 25;
                    break;
                }
                flag = -1;
                break;
            case -1783324338:
                if (className.equals(decodeString18(156, '\ubed2', 54).intern())) {
                    flag = 4;
                    break;
                }
                flag = -1;
                break;
            case -1711062568:
                if (className.equals(decodeString18(40, '\0', 31).intern())) {
                    flag = 1;
                    break;
                }
                flag = -1;
                break;
            case -1632261541:
                if (className.equals(decodeString18(591, '\0', 13).intern())) {
                    flag = 18;
                    break;
                }
                flag = -1;
                break;
            case -1625751435:
                if (className.equals(decodeString18(325, '\ud1f7', 65).intern())) {
                    int n = flowSeed + 55;
                    flowCounter = n % 128;
                    if (n % 2 != 0) {
                        flag = 111;
                        break;
                    }
                    flag = 8;
                    break;
                }
                flag = -1;
                break;
            case -1531986516:
                if (className.equals(decodeString18(776, '\ufc8f', 29).intern())) {
                    flag = 26;
                    break;
                }
                flag = -1;
                break;
            case -1429076201:
                if (className.equals(decodeString18(563, '\0', 28).intern())) {
                    flag = 17;
                    break;
                }
                flag = -1;
                break;
            case -1345825871:
                if (className.equals(decodeString18(24, '\u9905', 16).intern())) {
                    break;
                }
                flag = -1;
                break;
            case -1289932600:
                if (className.equals(decodeString18(484, '\u44c3', 16).intern())) {
                    flag = 13;
                    break;
                }
                flag = -1;
                break;
            case -1102538544:
                if (className.equals(decodeString18(674, '\0', 26).intern())) {
                    int n = flowSeed + 51;
                    flowCounter = n % 128;
                    flag = 22;
                    break;
                }
                flag = -1;
                break;
            case -1056910325:
                if (className.equals(decodeString18(71, '\0', 63).intern())) {
                    flag = 2;
                    break;
                }
                flag = -1;
                break;
            case -793729563:
                if (className.equals(decodeString18(134, '\0', 22).intern())) {
                    flag = 3;
                    break;
                }
                flag = -1;
                break;
            case -684201479:
                if (className.equals(decodeString18(700, '\0', 20).intern())) {
                    int n = flowSeed + 15;
                    flowCounter = n % 128;
                    flag = 23;
                    break;
                }
                flag = -1;
                break;
            case -411143178:
                if (className.equals(decodeString18(235, '\0', 57).intern())) {
                    int n = flowCounter + 23;
                    flowSeed = n % 128;
                    if (n % 2 == 0) {
                        flag = 80;
                        break;
                    }
                    flag = 6;
                    break;
                }
                flag = -1;
                break;
            case -58290677:
                if (className.equals(decodeString18(414, '\0', 24).intern())) {
                    flag = 10;
                    break;
                }
                flag = -1;
                break;
            case -48720897:
                if (className.equals(decodeString18(210, '\u5bf0', 25).intern())) {
                    int n = flowCounter + 87;
                    flowSeed = n % 128;
                    flag = 5;
                    break;
                }
                flag = -1;
                break;
            case 9755866:
                if (className.equals(decodeString18(623, '\0', 27).intern())) {
                    flag = 20;
                    int n = flowCounter + 91;
                    flowSeed = n % 128;
                    break;
                }
                flag = -1;
                break;
            case 748493318:
                if (className.equals(decodeString18(604, '\uc614', 19).intern())) {
                    flag = 19;
                    break;
                }
                flag = -1;
                break;
            case 902272186:
                if (className.equals(decodeString18(538, '\0', 25).intern())) {
                    flag = 16;
                    break;
                }
                flag = -1;
                break;
            case 1056638846:
                if (className.equals(decodeString18(292, '\u6baf', 33).intern())) {
                    flag = 7;
                    break;
                }
                flag = -1;
                break;
            case 1527993897:
                if (className.equals(decodeString18(468, '\0', 16).intern())) {
                    flag = 12;
                    break;
                }
                flag = -1;
                break;
            case 1564846544:
                if (className.equals(decodeString18(390, '\0', 24).intern())) {
                    int n = flowSeed + 85;
                    flowCounter = n % 128;
                    if (n % 2 == 0) {
                        flag = 9;
                        break;
                    }
                    flag = 51;
                    break;
                }
                flag = -1;
                break;
            case 1575934042:
                if (className.equals(decodeString18(650, '\u9e1e', 24).intern())) {
                    flag = 21;
                    break;
                }
                flag = -1;
                break;
            case 1663517499:
                if (className.equals(decodeString18(805, '\u6330', 30).intern())) {
                    int n = flowSeed + 33;
                    flowCounter = n % 128;
                    flag = 27;
                    break;
                }
                flag = -1;
                break;
            case 1775126662:
                if (className.equals(decodeString18(500, '\uf8f3', 13).intern())) {
                    flag = 14;
                    break;
                }
                flag = -1;
                break;
            case 1872662391:
                if (className.equals(decodeString18(513, '\u96b5', 25).intern())) {
                    flag = 15;
                    break;
                }
                flag = -1;
                break;
            default:
                flag = -1;
                break;
        }
        // Flags 1–2, 3–4, 5–6 and 7–8 each map two different names onto one class, so either
        // spelling resolves to the same type.
        switch (flag) {
            case 0:
                return HyprMXProperties.class;
            case 1:
            case 2:
                return HyprMXWebViewWithClosableNavBar.class;
            case 3:
            case 4:
                return HyprMXNoOffersActivity.class;
            case 5:
            case 6:
                return HyprMXOfferViewerActivity.class;
            case 7:
            case 8:
                return HyprMXRequiredInformationActivity.class;
            case 9:
                return HyprMXBaseViewController.class;
            case 10:
                return HyprMXVastViewController.class;
            case 11:
                return HyprMXWebTrafficViewController.class;
            case 12:
                return OfferCacheEntity.class;
            case 13:
                return WebTrafficObject.class;
            case 14:
                return WebTrafficObject.WebTrafficURL.class;
            case 15:
                return HyprMXLearnMoreController.class;
            case 16:
                return HyprMXMraidViewController.class;
            case 17:
                return HyprMXOfferWebViewController.class;
            case 18:
                return HyprMXWebView.class;
            case 19:
                return HyprMXWebViewClient.class;
            case 20:
                return HyprMXWebViewClient.HyprMXWebViewClientListener.class;
            // This is the only branch of the second switch that updates a counter before
            // returning; the class it returns does not depend on that update.
            case 21: {
                int n = flowCounter + 59;
                flowSeed = n % 128;
                return OfferViewerHandler.class;
            }
            case 22:
                return OfferViewerHandler.OfferViewerHandlerListener.class;
            case 23:
                return HyprMXSkipController.class;
            case 24:
                return HyprMXSkipController.Listener.class;
            // Flags 25 to 27 return the proxy classes declared at the end of this bridge, so
            // scripts can refer to the wrapper types by name as well as to the SDK listener
            // interfaces.
            case 25:
                return OfferViewerProxy.class;
            case 26:
                return WebViewClientProxy.class;
            case 27:
                return SkipListenerProxy.class;
            // Reached for -1 and for any flag value that has no case in this switch.
            default:
                return null;
        }
    }

    /**
     * Returns a `String` constant from the SDK's `BuildConfig`. It first tries reflection; if that
     * throws anything, it asks the agent for a string under a second decoded name. If that also
     * throws, it returns null.
     */
    @Override
    public final String defaultName() {
        final int n = HyprMxBaseBridge.flowSeed + 65;
        HyprMxBaseBridge.flowCounter = n % 128;
        String fallback = null;
        String value;
        try {
            // `get(null)` works only for a static field. A missing field, a non-static field or a
            // non-`String` value all throw, and the catch below handles every one of them the same
            // way.
            value = (String)BuildConfig.class.getDeclaredField(decodeString18(0, '\0', 12).intern()).get(null);
        }
        catch (Exception ex2) {
            try {
                // The fallback lookup is guarded on its own, so a second failure leaves `fallback`
                // null instead of propagating out of `defaultName`.
                fallback = this.getAgent().getFirstString(BuildConfig.class, decodeString18(12, '\0', 12).intern());
            }
            catch (Exception ex) {
            }
            return fallback;
        }
        // Counters are updated only when the reflective read succeeds; the fallback path returns
        // before reaching here.
        final int n2 = HyprMxBaseBridge.flowCounter + 123;
        HyprMxBaseBridge.flowSeed = n2 % 128;
        return value;
    }

    /**
     * Builds a new `HashMap` on every call, so the nested bridges can add to the map they get from
     * `super.getValue()` without affecting other callers. Each `Command.handle` gets the script's
     * argument list and its `CallContext`. The base map holds five commands: two field reads and
     * three proxy factories.
     */
    @Override
    Map<String, Command> getValue() {
        final Map<String, Command> map = new HashMap<String, Command>();
        map.put(decodeString18(835, '\u3e4f', 23).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext callContext) {
                // The first argument is cast without checks. An empty list or an argument of
                // another type fails with the usual `List.get` or `ClassCastException` error, and
                // the error goes back to the caller.
                final WebTrafficObject trafficObject = (WebTrafficObject)list.get(0);
                final int n = HyprMxBaseBridge.flowSeed + 15;
                HyprMxBaseBridge.flowCounter = n % 128;
                // Returns the `urls` field of the traffic object as it stands; nothing is copied
                // or filtered here.
                final List urls = trafficObject.urls;
                final int n3 = HyprMxBaseBridge.flowSeed + 95;
                HyprMxBaseBridge.flowCounter = n3 % 128;
                if (n3 % 2 != 0) {
                    final int length = ((Object[])null).length;
                }
                return urls;
            }
        });
        map.put(decodeString18(858, '\u9b69', 28).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext callContext) {
                // Same pattern as above for an `OfferCacheEntity`: cast argument 0, then return
                // one of its fields.
                final OfferCacheEntity entity = (OfferCacheEntity)list.get(0);
                final int n = HyprMxBaseBridge.flowCounter + 67;
                HyprMxBaseBridge.flowSeed = n % 128;
                // `clickThroughUrl` is read straight from the entity's public field.
                final String clickThroughUrl = entity.clickThroughUrl;
                if (n % 2 == 0) {
                    ((HyprMxBaseBridge)null).hashCodeOfOwner();
                }
                return clickThroughUrl;
            }
        });
        map.put(decodeString18(886, '\0', 34).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext callContext) {
                // Wraps the script's listener in an `OfferViewerProxy` tied to this bridge and to
                // the call's context. A null argument is accepted, because the proxy checks its
                // delegate for null before forwarding.
                final OfferViewerProxy offerViewerProxy = new OfferViewerProxy((OfferViewerHandler.OfferViewerHandlerListener)list.get(0), callContext);
                final int n = HyprMxBaseBridge.flowSeed + 105;
                HyprMxBaseBridge.flowCounter = n % 128;
                if (n % 2 != 0) {
                    ((HyprMxBaseBridge)null).hashCodeOfOwner();
                }
                return offerViewerProxy;
            }
        });
        map.put(decodeString18(920, '\u72cc', 35).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext callContext) {
                // Builds the web-view-client wrapper the same way. The `CallContext` of this call
                // is the one every later event report from the wrapper uses.
                final WebViewClientProxy webViewClientProxy = new WebViewClientProxy((HyprMXWebViewClient.HyprMXWebViewClientListener)list.get(0), callContext);
                final int n = HyprMxBaseBridge.flowSeed + 97;
                HyprMxBaseBridge.flowCounter = n % 128;
                if (n % 2 != 0) {
                    final int length = ((Object[])null).length;
                }
                return webViewClientProxy;
            }
        });
        map.put(decodeString18(955, '\0', 36).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext callContext) {
                // Builds the skip-listener wrapper. The proxy, not the raw listener, is what the
                // script receives and hands to the SDK.
                final SkipListenerProxy skipListenerProxy = new SkipListenerProxy((HyprMXSkipController.Listener)list.get(0), callContext);
                final int n = HyprMxBaseBridge.flowSeed + 83;
                HyprMxBaseBridge.flowCounter = n % 128;
                if (n % 2 != 0) {
                    ((HyprMxBaseBridge)null).hashCodeOfOwner();
                }
                return skipListenerProxy;
            }
        });
        // The counter update runs once per map build, after all five commands have been
        // registered.
        final int n = HyprMxBaseBridge.flowSeed + 83;
        HyprMxBaseBridge.flowCounter = n % 128;
        return map;
    }

    // Decodes a lookup string from the packed character table.
    private static String decodeString18(int offset, char key, int length) {
        // Returns "" instead of throwing whenever the table is missing or the requested slice
        // `[offset, offset+length)` runs past its end.
        if (decodeTable == null || offset + length > decodeTable.length) return "";
        char[] chars;
        int index;
        final int n = flowCounter + 43;
        flowSeed = n % 128;
        // The parity of the running counter picks the starting index. When it is 1, `chars[0]`
        // stays at its default `'\0'`.
        if (n % 2 == 0) {
            chars = new char[length];
            index = 1;
        } else {
            chars = new char[length];
            index = 0;
        }
        while (index < length) {
            // The counter is updated on every pass through the loop, so the branch taken can
            // differ from one character to the next.
            final int n2 = flowSeed + 119;
            flowCounter = n2 % 128;
            if (n2 % 2 == 0) {
                // Each output char is the table char XOR `index*decodeKey` XOR `key`, cut to 16
                // bits by the `char` cast. At index 0 the middle term is zero, so the first char
                // is just the table char XOR `key`.
                chars[index] = (char)(decodeTable[offset + index] ^ index * decodeKey ^ key);
                index++;
                continue;
            }
            chars[index] = (char)(decodeTable[offset % index] / (index % decodeKey) - key);
            index += 76;
        }
        return new String(chars);
    }
    /**
     * Shared by every call of `decodeString18`; it is filled once, in the static block below.
     */
    private static char[] decodeTable;
    /**
     * `flowCounter` and `flowSeed` are static, so all bridge instances and all their commands read
     * and write the same two ints, with no synchronization.
     */
    private static int flowCounter;
    private static int flowSeed;
    /**
     * Multiplied by the character index during decoding; it is set in the static block only when
     * the table load succeeds.
     */
    private static long decodeKey;

    static {
        // `flowSeed` starts at 1; `flowCounter` keeps Java's default of 0.
        HyprMxBaseBridge.flowSeed = 1;
        try {
            final char[] decodeTable = new char[991];
            // Wraps the string's bytes as a big-endian char view and copies exactly 991 chars into
            // the table. Any exception on this path, including a charset or buffer error, goes to
            // the catch.
            ByteBuffer.wrap("".getBytes("")).asCharBuffer().get(decodeTable, 0, 991);
            HyprMxBaseBridge.decodeTable = decodeTable;
            HyprMxBaseBridge.decodeKey = 4399511988774232644L;
        }
        catch (Throwable t) {
            // On failure the table is set to an empty array rather than left null. The bounds
            // check in `decodeString18` then handles every positive-length request without an
            // index error.
            HyprMxBaseBridge.decodeTable = new char[0];
        }
    }

    /**
     * Throws the given `Throwable` unchanged. The cast to `T` is unchecked and erased, so checked
     * exceptions pass through without being wrapped or declared. The `RuntimeException` return
     * type lets callers write `throw rethrow(t)`.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T)t;
    }

    /**
     * Returns `hashCode` as inherited from `ScriptFunctionHost`; this class declares no override
     * of its own.
     */
    private int hashCodeOfOwner() {
        return super.hashCode();
    }

    /**
     * Adds four ad-related class names and ten commands on top of the base bridge. Names and
     * commands it does not define still resolve through the base.
     */
    public static final class HyprMxAdBridge extends HyprMxBaseBridge
    {
        public HyprMxAdBridge(final String s, final IAgent iAgent) {
            super(s, iAgent);
        }

        /**
         * Checks this bridge's four names first. Any other name, including a hash collision that
         * fails `equals`, reaches the default branch and is resolved by the base `forName`.
         */
        @Override
        final Class forName(final String s) {
            // Starting at -1 means a hash that matches none of the four cases falls through to
            // `super.forName` without needing a default case in the first switch.
            int n = -1;
            switch (s.hashCode()) {
                case 2115: {
                    if (s.equals(decodeString20(13, '\0', 2).intern())) {
                        final int j = HyprMxAdBridge.flowSeed3 + 19;
                        HyprMxAdBridge.flowCounter2 = j % 128;
                        n = 1;
                        break;
                    }
                    n = -1;
                    break;
                }
                case -352824194: {
                    if (s.equals(decodeString20(31, '\0', 17).intern())) {
                        final int j = HyprMxAdBridge.flowCounter2 + 13;
                        HyprMxAdBridge.flowSeed3 = j % 128;
                        n = 3;
                        break;
                    }
                    n = -1;
                    break;
                }
                case 99044255: {
                    if (s.equals(decodeString20(0, '\udc5d', 13).intern())) {
                        n = 0;
                        break;
                    }
                    n = -1;
                    break;
                }
                case -2060981001: {
                    if (s.equals(decodeString20(15, '\u13a8', 16).intern())) {
                        n = 2;
                        break;
                    }
                    n = -1;
                    break;
                }
            }
            // Flags 0–3 map one-to-one to `PlacementType`, `Ad`, `DependencyHolder` and
            // `PreloadedVastData`.
            switch (n) {
                case 1: {
                    final int j = HyprMxAdBridge.flowSeed3 + 59;
                    HyprMxAdBridge.flowCounter2 = j % 128;
                    return Ad.class;
                }
                case 3: {
                    return PreloadedVastData.class;
                }
                case 0: {
                    return PlacementType.class;
                }
                case 2: {
                    return DependencyHolder.class;
                }
                default: {
                    return super.forName(s);
                }
            }
        }

        private int hashCodeOfOwner() {
            return super.hashCode();
        }

        /**
         * Takes the base map and adds ten entries. `HashMap.put` replaces an existing key, so a
         * name already used by the base would now point to the command registered here.
         */
        @Override
        final Map<String, Command> getValue() {
            final Map<String, Command> map = super.getValue();
            map.put(decodeString20(48, '\0', 9).intern(), new Command() {
                @Override
                public final Object handle(final List<Object> list, final CallContext callContext) {
                    final Ad ad = (Ad)list.get(0);
                    final int n = HyprMxAdBridge.flowCounter2 + 113;
                    HyprMxAdBridge.flowSeed3 = n % 128;
                    // Reads the ad's public `type` field and returns it unchanged.
                    final String type = ad.type;
                    final int n2 = HyprMxAdBridge.flowSeed3 + 67;
                    HyprMxAdBridge.flowCounter2 = n2 % 128;
                    return type;
                }
            });
            // Maps a placement-type name string to a `PlacementType` constant. A string whose hash
            // matches none of the four cases, or that fails `equals`, keeps `n2 = -1` and returns
            // null.
            map.put(decodeString20(57, '\u0b56', 20).intern(), new Command() {
                @Override
                public final Object handle(final List<Object> list, final CallContext callContext) {
                    final String s = (String)list.get(0);
                    final int n = HyprMxAdBridge.flowSeed3 + 13;
                    HyprMxAdBridge.flowCounter2 = n % 128;
                    final int hashCode = s.hashCode();
                    int n2 = -1;
                    // Unlike the base switch, a failed `equals` here just breaks and leaves `n2`
                    // at -1.
                    switch (hashCode) {
                        case -1617199657: {
                            if (s.equals(decodeString20(256, '\u0579', 7).intern())) {
                                n2 = 2;
                            }
                            break;
                        }
                        case -1372958932: {
                            if (s.equals(decodeString20(244, '\0', 12).intern())) {
                                final int j = HyprMxAdBridge.flowCounter2 + 31;
                                HyprMxAdBridge.flowSeed3 = j % 128;
                                final int j2 = HyprMxAdBridge.flowCounter2 + 109;
                                HyprMxAdBridge.flowSeed3 = j2 % 128;
                                n2 = 1;
                            }
                            break;
                        }
                        case -65580248: {
                            if (s.equals(decodeString20(263, '\0', 15).intern())) {
                                n2 = 3;
                            }
                            break;
                        }
                        case 543046670: {
                            if (s.equals(decodeString20(236, '\u5c93', 8).intern())) {
                                final int j = HyprMxAdBridge.flowCounter2 + 117;
                                HyprMxAdBridge.flowSeed3 = j % 128;
                                // For this name, the parity of `j` sets `n2` to either 1 or 0,
                                // which the next switch turns into `INTERSTITIAL` or `REWARDED`.
                                n2 = ((j % 2 == 0) ? 1 : 0);
                            }
                            break;
                        }
                    }
                    // Cases 0–3 give `REWARDED`, `INTERSTITIAL`, `INVALID` and `NOT_INITIALIZED`.
                    switch (n2) {
                        case 0: {
                            return PlacementType.REWARDED;
                        }
                        case 1: {
                            return PlacementType.INTERSTITIAL;
                        }
                        case 2: {
                            return PlacementType.INVALID;
                        }
                        case 3: {
                            return PlacementType.NOT_INITIALIZED;
                        }
                        default: {
                            return null;
                        }
                    }
                }
            });
            map.put(decodeString20(77, '\0', 25).intern(), new Command() {
                @Override
                public final Object handle(final List<Object> list, final CallContext callContext) {
                    final Ad ad = (Ad)list.get(0);
                    final int n = HyprMxAdBridge.flowSeed3 + 61;
                    HyprMxAdBridge.flowCounter2 = n % 128;
                    // The `int` result is boxed to `Integer` when it is returned as `Object` from
                    // `handle`.
                    final int result = DralatecBridge.ﾒ(ad);
                    final int n2 = HyprMxAdBridge.flowSeed3 + 43;
                    HyprMxAdBridge.flowCounter2 = n2 % 128;
                    if (n2 % 2 != 0) {
                        final int length = ((Object[])null).length;
                    }
                    return result;
                }
            });
            map.put(decodeString20(102, '\0', 21).intern(), new Command() {
                @Override
                public final Object handle(final List<Object> list, final CallContext callContext) {
                    final Ad ad = (Ad)list.get(0);
                    final int n = HyprMxAdBridge.flowCounter2 + 79;
                    HyprMxAdBridge.flowSeed3 = n % 128;
                    // Returns the `String` result of the SDK-side static call on the ad unchanged.
                    final String result = DralatecBridge.ｋ(ad);
                    final int n2 = HyprMxAdBridge.flowCounter2 + 57;
                    HyprMxAdBridge.flowSeed3 = n2 % 128;
                    if (n2 % 2 == 0) {
                        ((HyprMxAdBridge)null).hashCodeOfOwner();
                    }
                    return result;
                }
            });
            map.put(decodeString20(123, '\uaded', 27).intern(), new Command() {
                @Override
                public final Object handle(final List<Object> list, final CallContext callContext) {
                    final int n = HyprMxAdBridge.flowSeed3 + 87;
                    HyprMxAdBridge.flowCounter2 = n % 128;
                    // Ignores its arguments and returns the `DependencyHolder` singleton, so
                    // scripts can get the holder that the next commands take as their argument.
                    final DependencyHolder instance = DependencyHolder.INSTANCE;
                    final int n2 = HyprMxAdBridge.flowSeed3 + 93;
                    HyprMxAdBridge.flowCounter2 = n2 % 128;
                    return instance;
                }
            });
            map.put(decodeString20(150, '\u57ad', 16).intern(), new Command() {
                @Override
                public final Object handle(final List<Object> list, final CallContext callContext) {
                    final DependencyHolder holder = (DependencyHolder)list.get(0);
                    final int n = HyprMxAdBridge.flowSeed3 + 115;
                    HyprMxAdBridge.flowCounter2 = n % 128;
                    // Reads the distributor ID from the holder given as argument 0.
                    final String distributorId = holder.getDistributorId();
                    HyprMxAdBridge.flowSeed3 = (HyprMxAdBridge.flowCounter2 + 105) % 128;
                    return distributorId;
                }
            });
            map.put(decodeString20(166, '\u080c', 19).intern(), new Command() {
                @Override
                public final Object handle(final List<Object> list, final CallContext callContext) {
                    final int n = HyprMxAdBridge.flowSeed3 + 25;
                    HyprMxAdBridge.flowCounter2 = n % 128;
                    HyprMXController controller;
                    if (n % 2 == 0) {
                        // Uses the fully qualified name because
                        // `com.hyprmx.android.sdk.core.DralatecBridge` is a different class from
                        // the imported `api.data.DralatecBridge` used above. The argument list is
                        // ignored.
                        controller = com.hyprmx.android.sdk.core.DralatecBridge.ﾇ();
                    }
                    else {
                        controller = com.hyprmx.android.sdk.core.DralatecBridge.ﾇ();
                        final int zero = 79 / 0;
                    }
                    HyprMxAdBridge.flowCounter2 = (HyprMxAdBridge.flowSeed3 + 105) % 128;
                    return controller;
                }
            });
            map.put(decodeString20(185, '\0', 22).intern(), new Command() {
                @Override
                public final Object handle(final List<Object> list, final CallContext callContext) {
                    // Takes a `HyprMXController`, typically the one the previous command returns,
                    // and returns its placement controller.
                    final HyprMXController controller = (HyprMXController)list.get(0);
                    final int n = HyprMxAdBridge.flowSeed3 + 111;
                    HyprMxAdBridge.flowCounter2 = n % 128;
                    PlacementController placementController;
                    if (n % 2 == 0) {
                        placementController = controller.getPlacementController();
                    }
                    else {
                        placementController = controller.getPlacementController();
                        final int zero = 3 / 0;
                    }
                    return placementController;
                }
            });
            map.put(decodeString20(207, '\uaf80', 16).intern(), new Command() {
                @Override
                public final Object handle(final List<Object> list, final CallContext callContext) {
                    final DependencyHolder holder = (DependencyHolder)list.get(0);
                    final int n = HyprMxAdBridge.flowCounter2 + 75;
                    HyprMxAdBridge.flowSeed3 = n % 128;
                    // Returns the holder's preloaded VAST data, which the next command takes as
                    // its argument.
                    final PreloadedVastData preloadedData = holder.getPreloadedData();
                    if (n % 2 == 0) {
                        ((HyprMxAdBridge)null).hashCodeOfOwner();
                    }
                    final int n2 = HyprMxAdBridge.flowCounter2 + 87;
                    HyprMxAdBridge.flowSeed3 = n2 % 128;
                    return preloadedData;
                }
            });
            map.put(decodeString20(223, '\u0224', 13).intern(), new Command() {
                @Override
                public final Object handle(final List<Object> list, final CallContext callContext) {
                    final PreloadedVastData data = (PreloadedVastData)list.get(0);
                    final int n = HyprMxAdBridge.flowSeed3 + 63;
                    HyprMxAdBridge.flowCounter2 = n % 128;
                    // Returns the `JSONObject` from `getParameters` unchanged.
                    final JSONObject parameters = data.getParameters();
                    final int n2 = HyprMxAdBridge.flowCounter2 + 29;
                    HyprMxAdBridge.flowSeed3 = n2 % 128;
                    if (n2 % 2 == 0) {
                        ((HyprMxAdBridge)null).hashCodeOfOwner();
                    }
                    return parameters;
                }
            });
            // Runs after all ten entries have been added, just before the combined map is
            // returned.
            final int n = HyprMxAdBridge.flowSeed3 + 117;
            HyprMxAdBridge.flowCounter2 = n % 128;
            if (n % 2 != 0) {
                final int zero = 62 / 0;
            }
            return map;
        }

        // Decodes a lookup string from this bridge's character table.
        private static String decodeString20(int offset, char key, int length) {
            // Guarded the same way as `decodeString18`: a missing table or an out-of-range slice
            // returns "".
            if (decodeTable2 == null || offset + length > decodeTable2.length) return "";
            final int n = HyprMxAdBridge.flowSeed3 + 13;
            HyprMxAdBridge.flowCounter2 = n % 128;
            final char[] chars = new char[length];
            int index = 0;
            while (index < length) {
                final int n2 = HyprMxAdBridge.flowCounter2 + 61;
                HyprMxAdBridge.flowSeed3 = n2 % 128;
                // Same XOR formula as the base decoder, but it always starts at index 0 and steps
                // by one, using this class's own table and key.
                chars[index] = (char)(HyprMxAdBridge.decodeTable2[offset + index] ^ index * HyprMxAdBridge.decodeKey2 ^ key);
                ++index;
            }
            return new String(chars);
        }
        /**
         * `decodeTable2` and `decodeKey2` belong to this bridge alone and never touch the base
         * decoder's table.
         */
        private static char[] decodeTable2;
        private static int flowCounter2;
        private static int flowSeed3;
        private static long decodeKey2;

        static {
            // `flowSeed3` starts at 1; `flowCounter2` keeps the default of 0.
            HyprMxAdBridge.flowSeed3 = 1;
            // The table is assigned empty directly, so every call of `decodeString20` with a
            // positive length goes through the guard at its top.
            HyprMxAdBridge.decodeTable2 = new char[0];
            HyprMxAdBridge.decodeKey2 = -6858671471879119586L;
        }
    }

    /**
     * Adds two offer-related class names and six commands on top of the base bridge, with the same
     * order of lookup: own names first, then the base.
     */
    public static final class HyprMxOfferBridge extends HyprMxBaseBridge
    {
        /**
         * `flowCounter` here hides the outer bridge's static field of the same name, so
         * unqualified uses inside this class refer to this field.
         */
        private static int flowSeed2;
        private static int flowCounter;

        public HyprMxOfferBridge(final String s, final IAgent iAgent) {
            super(s, iAgent);
        }

        /**
         * Checks this bridge's two names; anything else is passed to `super.forName`, and its
         * result is returned after a counter update.
         */
        @Override
        final Class forName(final String s) {
            int n = -1;
            switch (s.hashCode()) {
                case 1596441900: {
                    // Both cases call `decodeString` with identical arguments, so the hash switch
                    // alone decides which of the two cases can match.
                    if (s.equals(decodeString(null, 127, null, "").intern())) {
                        final int i = HyprMxOfferBridge.flowSeed2 + 23;
                        HyprMxOfferBridge.flowCounter = i % 128;
                        n = 0;
                    }
                    break;
                }
                case 76098108: {
                    if (s.equals(decodeString(null, 127, null, "").intern())) {
                        final int i = HyprMxOfferBridge.flowCounter + 21;
                        HyprMxOfferBridge.flowSeed2 = i % 128;
                        n = 1;
                    }
                    break;
                }
            }
            // Flag 0 resolves to `HyprMXHelper` and flag 1 to `Offer`; -1 falls back to the base
            // bridge.
            switch (n) {
                case 0: {
                    return HyprMXHelper.class;
                }
                case 1: {
                    final int i = HyprMxOfferBridge.flowCounter + 29;
                    HyprMxOfferBridge.flowSeed2 = i % 128;
                    return Offer.class;
                }
                default: {
                    final Class type = super.forName(s);
                    final int i = HyprMxOfferBridge.flowCounter + 117;
                    HyprMxOfferBridge.flowSeed2 = i % 128;
                    if (i % 2 == 0) {
                        final int zero = 99 / 0;
                    }
                    return type;
                }
            }
        }

        private int hashCodeOfOwner() {
            return super.hashCode();
        }

        /**
         * Adds six commands to the base map: three read an `Offer` and three use `HyprMXHelper`.
         */
        @Override
        final Map<String, Command> getValue() {
            final Map<String, Command> map = super.getValue();
            map.put(decodeString(null, 127, null, "").intern(), new Command() {
                @Override
                public final Object handle(final List<Object> list, final CallContext callContext) {
                    final Offer offer = (Offer)list.get(0);
                    final int n = HyprMxOfferBridge.flowSeed2 + 101;
                    HyprMxOfferBridge.flowCounter = n % 128;
                    // Reads the offer's public `type` field.
                    final String type = offer.type;
                    if (n % 2 != 0) {
                        final int zero = 1 / 0;
                    }
                    final int n2 = HyprMxOfferBridge.flowCounter + 51;
                    HyprMxOfferBridge.flowSeed2 = n2 % 128;
                    if (n2 % 2 == 0) {
                        final int zero = 69 / 0;
                    }
                    return type;
                }
            });
            map.put(decodeString(null, 127, null, "").intern(), new Command() {
                @Override
                public final Object handle(final List<Object> list, final CallContext callContext) {
                    final Offer offer = (Offer)list.get(0);
                    final int n = HyprMxOfferBridge.flowCounter + 65;
                    HyprMxOfferBridge.flowSeed2 = n % 128;
                    // The `int` reward quantity is boxed to `Integer` on return.
                    final int rewardQuantity = offer.getRewardQuantity();
                    if (n % 2 == 0) {
                        final int length = ((Object[])null).length;
                    }
                    HyprMxOfferBridge.flowCounter = (HyprMxOfferBridge.flowSeed2 + 79) % 128;
                    return rewardQuantity;
                }
            });
            map.put(decodeString(null, 127, null, "").intern(), new Command() {
                @Override
                public final Object handle(final List<Object> list, final CallContext callContext) {
                    final Offer offer = (Offer)list.get(0);
                    final int n = HyprMxOfferBridge.flowSeed2 + 125;
                    HyprMxOfferBridge.flowCounter = n % 128;
                    // Returns the offer's reward text as the getter supplies it.
                    final String rewardText = offer.getRewardText();
                    HyprMxOfferBridge.flowSeed2 = (HyprMxOfferBridge.flowCounter + 51) % 128;
                    return rewardText;
                }
            });
            map.put(decodeString(null, 127, null, "").intern(), new Command() {
                @Override
                public final Object handle(final List<Object> list, final CallContext callContext) {
                    final HyprMXHelper helper = (HyprMXHelper)list.get(0);
                    final int n = HyprMxOfferBridge.flowSeed2 + 19;
                    HyprMxOfferBridge.flowCounter = n % 128;
                    // Reads the distributor ID from a `HyprMXHelper` passed as argument 0.
                    final String distributorId = helper.getDistributorId();
                    final int n2 = HyprMxOfferBridge.flowCounter + 53;
                    HyprMxOfferBridge.flowSeed2 = n2 % 128;
                    if (n2 % 2 == 0) {
                        final int length = ((Object[])null).length;
                    }
                    return distributorId;
                }
            });
            map.put(decodeString(null, 127, null, "").intern(), new Command() {
                @Override
                public final Object handle(final List<Object> list, final CallContext callContext) {
                    final HyprMXHelper helper = (HyprMXHelper)list.get(0);
                    final int n = HyprMxOfferBridge.flowCounter + 81;
                    HyprMxOfferBridge.flowSeed2 = n % 128;
                    // Reads the property ID from the same kind of helper argument.
                    final String propertyId = helper.getPropertyId();
                    HyprMxOfferBridge.flowCounter = (HyprMxOfferBridge.flowSeed2 + 85) % 128;
                    return propertyId;
                }
            });
            map.put(decodeString(null, 127, null, "").intern(), new Command() {
                @Override
                public final Object handle(final List<Object> list, final CallContext callContext) {
                    final int n = HyprMxOfferBridge.flowCounter + 67;
                    HyprMxOfferBridge.flowSeed2 = n % 128;
                    // Ignores its arguments and returns the helper singleton, which the two
                    // commands above take as their argument.
                    final HyprMXHelper instance = HyprMXHelper.getInstance();
                    final int n2 = HyprMxOfferBridge.flowCounter + 51;
                    HyprMxOfferBridge.flowSeed2 = n2 % 128;
                    return instance;
                }
            });
            final int n = HyprMxOfferBridge.flowCounter + 103;
            HyprMxOfferBridge.flowSeed2 = n % 128;
            if (n % 2 == 0) {
                final int zero = 86 / 0;
            }
            return map;
        }

        // Decodes a lookup string by mapping the reversed source codes through the table.
        private static String decodeString(final String charSource, final int shift, final int[] codeSource, final String byteSource) {
            // A non-null empty byte source returns "" immediately, before any flag or table is
            // read.
            if (byteSource != null && byteSource.isEmpty()) return "";
            try {
                Object bytes = byteSource;
                Object chars = charSource;
                if (byteSource != null) {
                    final int i = HyprMxOfferBridge.flowCounter + 87;
                    HyprMxOfferBridge.flowSeed2 = i % 128;
                    if (i % 2 == 0) {
                        bytes = byteSource.getBytes("");
                        ((HyprMxOfferBridge)null).hashCodeOfOwner();
                    }
                    else {
                        bytes = byteSource.getBytes("");
                    }
                }
                // The cast matches the branch above: `bytes` is a `byte[]` when `byteSource` was
                // non-null and stays null otherwise.
                final byte[] byteArray = (byte[])bytes;
                if (charSource != null) {
                    chars = charSource.toCharArray();
                    final int n5 = HyprMxOfferBridge.flowSeed2 + 47;
                    HyprMxOfferBridge.flowCounter = n5 % 128;
                }
                final char[] charArray = (char[])chars;
                final char[] decodeTable = HyprMxOfferBridge.decodeTable;
                final int decodeOffset = HyprMxOfferBridge.decodeOffset;
                // The byte path is taken whenever the flag is set, even if `charSource` or
                // `codeSource` is also supplied.
                if (HyprMxOfferBridge.useByteSource) {
                    final int length = byteArray.length;
                    final char[] value = new char[length];
                    for (int index = 0; index < length; index++) {
                        value[index] = (char)(decodeTable[byteArray[length - 1 - index] + shift] - decodeOffset);
                    }
                    return new String(value);
                }
                if (HyprMxOfferBridge.useCharSource) {
                    final int length2 = charArray.length;
                    final char[] value2 = new char[length2];
                    for (int index = 0; index < length2; index++) {
                        value2[index] = (char)(decodeTable[charArray[length2 - 1 - index] - shift] - decodeOffset);
                    }
                    return new String(value2);
                }
                final int length3 = codeSource.length;
                final char[] value3 = new char[length3];
                for (int index = 0; index < length3; index++) {
                    value3[index] = (char)(decodeTable[codeSource[length3 - 1 - index] - shift] - decodeOffset);
                }
                return new String(value3);
            }
            catch (Throwable t) {
                throw rethrow(t);
            }
        }

        /**
         * Subtracted from every table char that `decodeString` produces.
         */
        private static int decodeOffset;
        /**
         * Static field initializers and static blocks run in source order, so the block below sets
         * both flags to true again after these initializers.
         */
        private static boolean useByteSource = true;
        private static boolean useCharSource = true;
        private static char[] decodeTable;

        static {
            HyprMxOfferBridge.flowSeed2 = 1;
            // The table is set empty in the same block that sets its offset of 235.
            HyprMxOfferBridge.decodeOffset = 235;
            HyprMxOfferBridge.decodeTable = new char[0];
            HyprMxOfferBridge.useCharSource = true;
            HyprMxOfferBridge.useByteSource = true;
        }

        private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
            throw (T)t;
        }
    }

    ////////////////////////////////////////// Proxies

    // Reports offer viewer timeouts to the script, then forwards them to the wrapped listener.
    class OfferViewerProxy implements OfferViewerHandler.OfferViewerHandlerListener, ListenerMarker
    {
        /**
         * May hold null; every forwarding call below checks it first.
         */
        private OfferViewerHandler.OfferViewerHandlerListener delegate;
        /**
         * The context of the script call that created the proxy; it is passed back with every
         * event reported.
         */
        private CallContext context;
        /**
         * Set to the enclosing bridge in the constructor and used only to call `invokeScript`.
         */
        private HyprMxBaseBridge owner;

        OfferViewerProxy(final OfferViewerHandler.OfferViewerHandlerListener listener, final CallContext context) {
            // `HyprMxBaseBridge.this` is the bridge whose `getValue` command built this proxy, so
            // events go back to that bridge.
            this.owner = HyprMxBaseBridge.this;
            this.delegate = listener;
            this.context = context;
        }

        @Override
        public void onHandleMessageTimeOut() {
            // The script is told first, so it sees the timeout even when there is no delegate and
            // before the delegate's own handling runs.
            this.owner.invokeScript(this, this.context, decodeString("").intern());
            // With a null delegate, the timeout reaches only the script.
            if (this.delegate != null) {
                final int j = OfferViewerProxy.flowSeed + 59;
                OfferViewerProxy.flowCounter = j % 128;
                if (j % 2 != 0) {
                    this.delegate.onHandleMessageTimeOut();
                    ((OfferViewerProxy)null).hashCodeOfOwner();
                }
                else {
                    this.delegate.onHandleMessageTimeOut();
                }
                final int n = OfferViewerProxy.flowSeed + 83;
                OfferViewerProxy.flowCounter = n % 128;
            }
            final int n2 = OfferViewerProxy.flowSeed + 81;
            OfferViewerProxy.flowCounter = n2 % 128;
            if (n2 % 2 != 0) {
                final int zero = 26 / 0;
            }
        }

        /**
         * Returns the wrapped listener, which may be null, so code that holds the proxy can get
         * the original listener back.
         */
        @Override
        public final Object getValue() {
            final int n = OfferViewerProxy.flowCounter + 41;
            OfferViewerProxy.flowSeed = n % 128;
            OfferViewerHandler.OfferViewerHandlerListener delegate;
            if (n % 2 == 0) {
                delegate = this.delegate;
                final int length = ((Object[])null).length;
            }
            else {
                delegate = this.delegate;
            }
            final int n2 = OfferViewerProxy.flowSeed + 121;
            OfferViewerProxy.flowCounter = n2 % 128;
            return delegate;
        }

        // Decodes a lookup string: the first four shuffled chars key the rest.
        private static String decodeString(final String s) {
            // Null or empty input returns "" before any shuffling.
            if (s == null || s.isEmpty()) return "";
            Object o = s;
            final int n = OfferViewerProxy.flowCounter + 49;
            OfferViewerProxy.flowSeed = n % 128;
            if (s != null) {
                final int n3 = OfferViewerProxy.flowSeed + 17;
                OfferViewerProxy.flowCounter = n3 % 128;
                o = s.toCharArray();
            }
            final char[] array = (char[])o;
            // `CharShuffle.shuffle` reorders the chars using `decodeKey`. The first four chars of
            // the result then act as a repeating key for the rest.
            final char[] shuffle = CharShuffle.shuffle(OfferViewerProxy.decodeKey, array);
            for (int i = 4; i < shuffle.length; ++i) {
                // Each char from index 4 on is XORed with `shuffle[i % 4]` and with `(i - 4) *
                // decodeKey`. For example, index 5 uses `shuffle[1]` and `1 * decodeKey`, while
                // index 4 uses `shuffle[0]` and a zero product.
                shuffle[i] = (char)(shuffle[i] ^ shuffle[i % 4] ^ (i - 4) * OfferViewerProxy.decodeKey);
            }
            // The four key chars are dropped, so a 7-char input gives a 3-char string built from
            // indexes 4 to 6.
            final String s2 = new String(shuffle, 4, shuffle.length - 4);
            final int n2 = OfferViewerProxy.flowSeed + 125;
            OfferViewerProxy.flowCounter = n2 % 128;
            if (n2 % 2 != 0) {
                ((OfferViewerProxy)null).hashCodeOfOwner();
            }
            return s2;
        }

        private static int flowSeed;
        private static long decodeKey;
        private static int flowCounter;

        static {
            // `flowSeed` starts at 1, and `decodeKey` is set once here for every `decodeString`
            // call in this proxy.
            OfferViewerProxy.flowSeed = 1;
            OfferViewerProxy.decodeKey = 7623848882787429032L;
        }

        /**
         * Inner classes extend `Object` here, so this returns `Object`'s hash code for the proxy
         * instance.
         */
        private int hashCodeOfOwner() {
            return super.hashCode();
        }
    }

    // Reports web view client events to the script, then forwards them to the wrapped listener.
    class WebViewClientProxy implements HyprMXWebViewClient.HyprMXWebViewClientListener, ListenerMarker
    {
        /**
         * May be null; each callback checks it before forwarding.
         */
        private HyprMXWebViewClient.HyprMXWebViewClientListener delegate;
        private CallContext context;
        private HyprMxBaseBridge owner;

        WebViewClientProxy(final HyprMXWebViewClient.HyprMXWebViewClientListener listener, final CallContext context) {
            this.owner = HyprMxBaseBridge.this;
            this.delegate = listener;
            this.context = context;
        }

        @Override
        public void onWebViewClientPageFinished(final WebView webView, final String s) {
            // Passes the web view and URL to the script under a decoded event name, then hands the
            // same arguments to the delegate.
            this.owner.invokeScript(this, this.context, decodeString(-1577725341, (byte)86, (short)0, 7, 657359851).intern(), webView, s);
            if (this.delegate != null) {
                final int n = WebViewClientProxy.flowCounter + 123;
                WebViewClientProxy.flowSeed = n % 128;
                this.delegate.onWebViewClientPageFinished(webView, s);
                final int n3 = WebViewClientProxy.flowSeed + 5;
                WebViewClientProxy.flowCounter = n3 % 128;
            }
            final int n4 = WebViewClientProxy.flowSeed + 103;
            WebViewClientProxy.flowCounter = n4 % 128;
        }

        @Override
        public void onWebViewClientReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
            final int n = WebViewClientProxy.flowSeed + 75;
            WebViewClientProxy.flowCounter = n % 128;
            // `errorCode` is boxed with `Integer.valueOf` because `invokeScript` takes its extra
            // arguments as objects. All four callback arguments are passed on in the same order.
            this.owner.invokeScript(this, this.context, decodeString(-1577725341, (byte)76, (short)0, 8, 657359905).intern(), webView, Integer.valueOf(errorCode),
                    description, failingUrl);
            if (this.delegate != null) {
                this.delegate.onWebViewClientReceivedError(webView, errorCode, description, failingUrl);
                final int n2 = WebViewClientProxy.flowCounter + 99;
                WebViewClientProxy.flowSeed = n2 % 128;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, final String s) {
            final int n = WebViewClientProxy.flowCounter + 93;
            WebViewClientProxy.flowSeed = n % 128;
            // The script is told, but whatever it returns is not used here; the result comes only
            // from the delegate.
            this.owner.invokeScript(this, this.context, decodeString(-1577725341, (byte)94, (short)0, 4, 657359960).intern(), webView, s);
            if (this.delegate == null) {
                // With no delegate this returns false, so the proxy never asks to override loading
                // by itself.
                return false;
            }
            final boolean shouldOverride = this.delegate.shouldOverrideUrlLoading(webView, s);
            final int n2 = WebViewClientProxy.flowCounter + 1;
            WebViewClientProxy.flowSeed = n2 % 128;
            return shouldOverride;
        }

        @Override
        public void onPageStarted(final WebView webView, final String s, final Bitmap bitmap) {
            final int n = WebViewClientProxy.flowCounter + 125;
            WebViewClientProxy.flowSeed = n % 128;
            // Both branches report and forward in the same way; they differ only in the mask and
            // length bias passed to `decodeString`.
            if (n % 2 != 0) {
                this.owner.invokeScript(this, this.context, decodeString(-1577725341, (byte)50, (short)0, -7, 657360011).intern(), webView, s, bitmap);
                if (this.delegate != null) {
                    this.delegate.onPageStarted(webView, s, bitmap);
                }
            }
            else {
                this.owner.invokeScript(this, this.context, decodeString(-1577725341, (byte)84, (short)0, 100, 657360011).intern(), webView, s, bitmap);
                if (this.delegate != null) {
                    this.delegate.onPageStarted(webView, s, bitmap);
                }
            }
            final int n2 = WebViewClientProxy.flowCounter + 63;
            WebViewClientProxy.flowSeed = n2 % 128;
            if (n2 % 2 == 0) {
                ((WebViewClientProxy)null).hashCodeOfOwner();
            }
        }

        /**
         * Returns the wrapped listener, which may be null.
         */
        @Override
        public final Object getValue() {
            final int n = WebViewClientProxy.flowCounter + 59;
            WebViewClientProxy.flowSeed = n % 128;
            HyprMXWebViewClient.HyprMXWebViewClientListener delegate;
            if (n % 2 == 0) {
                delegate = this.delegate;
                ((WebViewClientProxy)null).hashCodeOfOwner();
            }
            else {
                delegate = this.delegate;
            }
            final int n3 = WebViewClientProxy.flowSeed + 53;
            WebViewClientProxy.flowCounter = n3 % 128;
            return delegate;
        }

        // Decodes a lookup string as running deltas read backwards from the byte or short table.
        private static String decodeString(final int base, final byte mask, final short delta, final int lengthBias, final int tableIndex) {
            // An empty byte table returns "" before any length or position is worked out.
            if (byteTable.length == 0) return "";
            final StringBuilder sb = new StringBuilder();
            int length = lengthBias + WebViewClientProxy.offset;
            final boolean fromTable;
            if (length == -1) {
                final int j = WebViewClientProxy.flowCounter + 117;
                WebViewClientProxy.flowSeed = j % 128;
                final int n7 = WebViewClientProxy.flowCounter + 73;
                WebViewClientProxy.flowSeed = n7 % 128;
                fromTable = true;
            }
            else {
                fromTable = false;
            }
            if (fromTable) {
                // The byte table is used when present; the short table is read only when
                // `byteTable` is null.
                final byte[] bytes = WebViewClientProxy.byteTable;
                if (bytes != null) {
                    length = (byte)(bytes[WebViewClientProxy.keyC + tableIndex] + WebViewClientProxy.offset);
                    final int n8 = WebViewClientProxy.flowSeed + 55;
                    WebViewClientProxy.flowCounter = n8 % 128;
                }
                else {
                    length = (short)(WebViewClientProxy.shortTable[WebViewClientProxy.keyC + tableIndex] + WebViewClientProxy.offset);
                }
            }
            // A length of zero or less skips the loop and returns an empty builder.
            if (length > 0) {
                // The start position counts back from the end of the run, adding one more when the
                // length was read from the table so that the length entry itself is skipped.
                int position = tableIndex + length - 2 + WebViewClientProxy.keyC + (fromTable ? 1 : 0);
                char current = (char)(base + WebViewClientProxy.keyA);
                sb.append(current);
                for (int index = 1; index < length; index++) {
                    final int n10 = WebViewClientProxy.flowSeed + 15;
                    WebViewClientProxy.flowCounter = n10 % 128;
                    final int nextPosition;
                    final short value;
                    if (WebViewClientProxy.byteTable != null) {
                        final byte[] bytes = WebViewClientProxy.byteTable;
                        nextPosition = position - 1;
                        value = (byte)(bytes[position] + delta);
                    }
                    else {
                        final short[] shorts = WebViewClientProxy.shortTable;
                        nextPosition = position - 1;
                        value = (short)(shorts[position] + delta);
                    }
                    // Compound assignment to a `char` narrows without an explicit cast, so the
                    // running value wraps modulo 65536.
                    current += value ^ mask;
                    position = nextPosition;
                    sb.append(current);
                }
            }
            return sb.toString();
        }

        /**
         * `byteTable` and `shortTable` are the two possible sources; only `byteTable` is given a
         * value in the static block.
         */
        private static byte[] byteTable;
        private static short[] shortTable;
        private static int keyA;
        private static int flowCounter;
        private static int keyC;
        private static int flowSeed;
        /**
         * Added to `lengthBias` and to each length read from the table.
         */
        private static int offset;

        static {
            // Sets the start counter and the constants that `decodeString` adds to its base,
            // position and lengths.
            WebViewClientProxy.flowSeed = 1;
            WebViewClientProxy.keyA = 1577725413;
            WebViewClientProxy.keyC = -657359851;
            WebViewClientProxy.offset = 48;
            WebViewClientProxy.byteTable = new byte[0];
        }

        /**
         * Returns `Object`'s hash code for this proxy instance.
         */
        private int hashCodeOfOwner() {
            return super.hashCode();
        }
    }

    // Reports the skip offset to the script, then forwards it to the wrapped listener.
    class SkipListenerProxy implements HyprMXSkipController.Listener, ListenerMarker
    {
        /**
         * May be null; `onSkipOffsetReached` checks it before forwarding.
         */
        private HyprMXSkipController.Listener delegate;
        private CallContext context;
        private HyprMxBaseBridge owner;

        SkipListenerProxy(final HyprMXSkipController.Listener listener, final CallContext context) {
            this.owner = HyprMxBaseBridge.this;
            this.delegate = listener;
            this.context = context;
        }

        @Override
        public void onSkipOffsetReached() {
            final int n = SkipListenerProxy.flowSeed + 71;
            SkipListenerProxy.flowCounter = n % 128;
            if (n % 2 != 0) {
                // This branch passes `new Object[1]`, a single null argument, while the other
                // branch passes no arguments; both then forward to the delegate if it is set.
                this.owner.invokeScript(this, this.context, decodeString("").intern(), new Object[1]);
                if (this.delegate != null) {
                    this.delegate.onSkipOffsetReached();
                }
            }
            else {
                this.owner.invokeScript(this, this.context, decodeString("").intern());
                if (this.delegate != null) {
                    this.delegate.onSkipOffsetReached();
                }
            }
            final int n5 = SkipListenerProxy.flowSeed + 89;
            SkipListenerProxy.flowCounter = n5 % 128;
        }

        /**
         * Returns the wrapped listener, which may be null, without any other effect than the
         * counter updates.
         */
        @Override
        public final Object getValue() {
            final int n = SkipListenerProxy.flowCounter + 9;
            SkipListenerProxy.flowSeed = n % 128;
            final HyprMXSkipController.Listener delegate = this.delegate;
            final int n2 = SkipListenerProxy.flowCounter + 99;
            SkipListenerProxy.flowSeed = n2 % 128;
            return delegate;
        }

        // Decodes a lookup string two chars at a time; the first decoded char holds the length.
        private static String decodeString(String s) {
            // Null or empty input returns "" before any block work.
            if (s == null || s.isEmpty()) return "";
            Object source = s;
            if (s != null) {
                final int i = SkipListenerProxy.flowCounter + 5;
                SkipListenerProxy.flowSeed = i % 128;
                if (i % 2 != 0) {
                    source = s.toCharArray();
                } else {
                    source = s.toCharArray();
                    ((SkipListenerProxy)null).hashCodeOfOwner();
                }
            }
            final char[] array = (char[])source;
            // The output array has the same size as the input, and each deciphered pair is written
            // back at the same two indexes.
            final char[] output = new char[array.length];
            final char[] input = new char[2];
            int offset = 0;
            while (offset < array.length) {
                final int j = SkipListenerProxy.flowCounter + 35;
                SkipListenerProxy.flowSeed = j % 128;
                input[0] = array[offset];
                final int offset2 = offset + 1;
                input[1] = array[offset2];
                // `BlockDecipher.decipherBlock` changes the two-char `input` array in place; the
                // keys are passed in the order D, C, B, A.
                BlockDecipher.decipherBlock(input, SkipListenerProxy.keyD, SkipListenerProxy.keyC, SkipListenerProxy.keyB, SkipListenerProxy.keyA);
                output[offset] = input[0];
                output[offset2] = input[1];
                offset += 2;
                final int i2 = SkipListenerProxy.flowCounter + 81;
                SkipListenerProxy.flowSeed = i2 % 128;
            }
            // `output[0]` gives the count, so an `output[0]` of 5 returns chars 1 to 5 and ignores
            // the rest.
            return new String(output, 1, output[0]);
        }

        private static int flowCounter;
        /**
         * The four `char` keys are set once in the static block and shared by every `decodeString`
         * call.
         */
        private static char keyA;
        private static char keyB;
        private static char keyC;
        private static char keyD;
        private static int flowSeed;

        static {
            // `flowSeed` starts at 1; the four keys are fixed here.
            SkipListenerProxy.flowSeed = 1;
            SkipListenerProxy.keyA = '\u8935';
            SkipListenerProxy.keyB = '\ufa72';
            SkipListenerProxy.keyC = '\uf894';
            SkipListenerProxy.keyD = '\u73f4';
        }

        /**
         * Returns `Object`'s hash code for this proxy instance.
         */
        private int hashCodeOfOwner() {
            return super.hashCode();
        }
    }
}
