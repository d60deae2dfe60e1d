/*
 * Connects the Flurry ads SDK to the rest of the program through the NetworkBridge contract.
 * getName and defaultName report the SDK's release version. forName turns a requested name into a
 * Flurry class or one of the four inner listener proxy classes. getValue builds a table of named
 * Command objects that read ad properties, attach listeners, map text to Flurry enum constants and
 * wrap listeners in proxies. Each proxy reports an SDK callback to the enclosing adapter's
 * invokeScript with the CallContext it was built with, then passes the call on to the listener it
 * wraps. The names that are compared or passed on are rebuilt at run time by the decode helpers
 * from static tables, and static counters shared across the class are updated on most calls, with
 * their parity choosing between branches.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.flurry.android.AdCreative;
import com.flurry.android.FlurryAdSettings;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.flurry.android.FlurryBrowserActivity;
import com.flurry.android.FlurryFullscreenTakeoverActivity;
import com.flurry.android.FlurryInstallReceiver;
import com.flurry.android.FlurryTileAdActivity;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeAsset;
import com.flurry.android.ads.FlurryAdNativeAssetType;
import com.flurry.android.ads.FlurryAdNativeListener;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FlurryAdapter extends NetworkBridge {

    /**
     * counter and lastIndex are static, so every adapter and proxy-making command shares them.
     * Nearly every method sets one of them to (the other plus a constant) % 128, which keeps both
     * in 0..127 for the non-negative sums seen here. The parity of the new sum then picks which of
     * two branches runs.
     */
    private static int counter = 1;
    private static int lastIndex;
    /**
     * This is the packed source read by decodeString. The static initializer fills it once. If
     * that initializer throws, it becomes a zero-length array, and every later decodeString call
     * then fails the bounds guard.
     */
    private static char[] charTable;
    /**
     * decodeString multiplies this by the character position before the XOR. Only the low 16 bits
     * of the result survive the final cast to char.
     */
    private static long keyMask;

    static {
        // Catching Throwable keeps a failure here from escaping as an ExceptionInInitializerError,
        // which would leave the class unusable for the rest of the process.
        try {
            char[] table = new char[1037];
            // This reads exactly 1037 chars. CharBuffer.get throws BufferUnderflowException when
            // fewer remain, and the catch below handles that.
            ByteBuffer.wrap("".getBytes("")).asCharBuffer().get(table, 0, 1037);
            // The table is published only after the bulk read has succeeded, so charTable never
            // refers to a partly filled array.
            charTable = table;
            keyMask = 485602921806850804L;
        } catch (Throwable t) {
            charTable = new char[0];
        }
    }

    /**
     * The identifier and agent go straight to NetworkBridge. The adapter declares no instance
     * fields of its own, so all per-instance state lives in the superclass.
     */
    public FlurryAdapter(String s, IAgent iAgent) {
        super(s, iAgent);
    }

    /**
     * Takes capture group 1 of the SDK release version, using a pattern rebuilt by decodeString.
     * It returns null when the version as a whole does not match. If group 1 is null or empty,
     * TextUtils.isEmpty is true for both, and that value is returned unchanged.
     */
    @Override
    public final String defaultName() {
        String version = this.getName();
        // The pattern is compiled again on every call. matches() requires the entire version text
        // to fit the pattern, not just a prefix of it.
        Matcher m = Pattern.compile(decodeString(0, '\0', 13).intern()).matcher(version);
        if (m.matches()) {
            int i = counter + 51;
            lastIndex = i % 128;
            String name;
            if (i % 2 == 0) {
                name = m.group(1);
                if (TextUtils.isEmpty(name)) {
                    return name;
                }
            } else {
                name = m.group(1);
                if (TextUtils.isEmpty(name)) {
                    return name;
                }
            }
            // Outside Locale.US the captured text is normalised. Each char that Character.isDigit
            // accepts is replaced by the decimal text of Character.getNumericValue, so an
            // Arabic-Indic three (U+0663) becomes the ASCII text 3. Other chars are copied as they
            // are. Under Locale.US the captured text is returned untouched.
            if (!Locale.US.equals(Locale.getDefault())) {
                char[] chars = name.toCharArray();
                StringBuilder stringBuilder = new StringBuilder();
                for (char c : chars) {
                    if (!Character.isDigit(c)) {
                        stringBuilder.append(c);
                    } else {
                        int i2 = counter + 125;
                        lastIndex = i2 % 128;
                        if (i2 % 2 == 0) {
                            stringBuilder.append(Character.getNumericValue(c));
                        } else {
                            stringBuilder.append(Character.getNumericValue(c));
                            int length = ((Object[]) null).length;
                        }
                    }
                }
                // The rebuilt text replaces the captured group only in the non-US path.
                // StringBuilder.append(int) writes the numeric value as decimal digits.
                name = stringBuilder.toString();
            }
            return name;
        }
        return null;
    }

    /**
     * Returns the string from FlurryAgent.getReleaseVersion. defaultName runs its pattern over
     * this same value, so any change here changes what defaultName extracts.
     */
    @Override
    public final String getName() {
        int i = counter + 15;
        lastIndex = i % 128;
        String releaseVersion;
        if (i % 2 == 0) {
            releaseVersion = FlurryAgent.getReleaseVersion();
        } else {
            releaseVersion = FlurryAgent.getReleaseVersion();
            int zero = 19 / 0;
        }
        int i1 = counter + 75;
        lastIndex = i1 % 128;
        return releaseVersion;
    }

    /**
     * Resolves a name to a Class in two steps. The first switch turns the name into an index, and
     * the second maps that index to a Flurry SDK class or one of the proxy classes defined below.
     * A name that is not recognised ends at index -1 and yields null.
     */
    @Override
    final Class forName(String s) {
        // The hash code only narrows the candidates. Each case still checks the name with equals
        // against a decoded string, because unrelated strings can share a hash. A null name throws
        // NullPointerException here.
        int hashCode = s.hashCode();
        int index = 0;
        switch (hashCode) {
            case -1857627431:
                if (s.equals(decodeString(254, '\0', 14).intern())) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            // On this path index is set to 1 only as a flag for the test just below. A confirmed
            // match is finally stored as 23, which maps to NativeAdListenerProxy.
            case -1833880442: {
                if (s.equals(decodeString(538, '\ucd21', 24).intern())) {
                    index = 1;
                }
                if (index != 1) {
                    index = -1;
                    break;
                }
                int i1 = counter + 39;
                lastIndex = i1 % 128;
                index = 23;
                break;
            }
            case -1693513332:
                if (s.equals(decodeString(352, '\0', 19).intern())) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case -1513903164:
                if (s.equals(decodeString(338, '\u17c1', 14).intern())) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case -1307213243:
                if (!s.equals(decodeString(45, '\ufb7e', 51).intern())) {
                    index = -1;
                    break;
                }
                index = 1;
                break;
            case -1050357608:
                if (s.equals(decodeString(394, '\0', 22).intern())) {
                    int i1 = lastIndex + 55;
                    counter = i1 % 128;
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case -460046995:
                if (s.equals(decodeString(96, '\u6bca', 21).intern())) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case -87188927:
                if (s.equals(decodeString(562, '\u78ec', 21).intern())) {
                    index = 24;
                    break;
                }
                index = -1;
                break;
            // A match here leaves index at its initial 0. The second switch maps 0 to the
            // full-screen takeover activity, the same class that index 1 reaches.
            case 14548751:
                if (s.equals(decodeString(13, '\u7cdc', 32).intern())) {
                    break;
                }
                index = -1;
                break;
            case 37709542:
                if (s.equals(decodeString(371, '\ua4e7', 23).intern())) {
                    int i1 = lastIndex + 81;
                    counter = i1 % 128;
                    if (i1 % 2 == 0) {
                        index = 18;
                        break;
                    }
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case 87195291:
                if (s.equals(decodeString(484, '\0', 24).intern())) {
                    index = 21;
                    break;
                }
                index = -1;
                break;
            case 521920656:
                if (s.equals(decodeString(228, '\ude6e', 16).intern())) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 551798639:
                if (s.equals(decodeString(448, '\0', 19).intern())) {
                    int i1 = lastIndex + 13;
                    counter = i1 % 128;
                    index = 19;
                    break;
                }
                index = -1;
                break;
            case 735472027:
                if (s.equals(decodeString(416, '\u2ba2', 11).intern())) {
                    index = 17;
                    break;
                }
                index = -1;
                break;
            case 870718125:
                if (s.equals(decodeString(268, '\0', 22).intern())) {
                    int i1 = lastIndex + 101;
                    counter = i1 % 128;
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case 909025271:
                if (s.equals(decodeString(117, '\u2f25', 40).intern())) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 1201456731:
                if (s.equals(decodeString(508, '\0', 30).intern())) {
                    index = 22;
                    break;
                }
                index = -1;
                break;
            case 1213505482:
                if (s.equals(decodeString(157, '\u8de3', 20).intern())) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 1321485038:
                if (s.equals(decodeString(216, '\0', 12).intern())) {
                    int i1 = lastIndex + 23;
                    counter = i1 % 128;
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case 1639770386:
                if (s.equals(decodeString(244, '\ud8b8', 10).intern())) {
                    int i1 = lastIndex + 87;
                    counter = i1 % 128;
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case 1676086208:
                if (s.equals(decodeString(427, '\u9a0f', 21).intern())) {
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case 1750830317:
                if (s.equals(decodeString(310, '\0', 28).intern())) {
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case 1811858432:
                if (s.equals(decodeString(177, '\u6a3e', 39).intern())) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 2054327577:
                if (s.equals(decodeString(290, '\u9c6a', 20).intern())) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case 2100296341:
                if (s.equals(decodeString(467, '\u4f7d', 17).intern())) {
                    int i1 = counter + 87;
                    lastIndex = i1 % 128;
                    if (i1 % 2 != 0) {
                        index = 87;
                        break;
                    }
                    index = 20;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // Indices 0 to 5 come in pairs, so two distinct names lead to each of the three activity
        // classes. Indices 6 to 20 are Flurry SDK types, 21 to 24 are this adapter's inner proxy
        // classes, and any other index returns null.
        switch (index) {
            case 0:
            case 1:
                return FlurryFullscreenTakeoverActivity.class;

            case 2:
            case 3:
                return FlurryBrowserActivity.class;

            case 4:
            case 5:
                return FlurryTileAdActivity.class;

            case 6:
                return FlurryAdSize.class;

            case 7:
                return FlurryAdSettings.class;

            case 8:
                return AdCreative.class;

            case 9:
                return FlurryAdBanner.class;

            case 10:
                return FlurryAdBannerListener.class;

            case 11:
                return FlurryAdInterstitial.class;

            case 12:
                return FlurryAdInterstitialListener.class;

            case 13:
                return FlurryAdNative.class;

            case 14:
                return FlurryAdNativeAsset.class;

            case 15:
                return FlurryAdNativeAssetType.class;

            case 16:
                return FlurryAdNativeListener.class;

            case 17:
                return FlurryAgent.class;

            case 18:
                return FlurryInstallReceiver.class;

            case 19:
                return FlurryAgentListener.class;

            case 20:
                return FlurryAdErrorType.class;

            case 21:
                return BannerListenerProxy.class;

            case 22:
                return InterstitialListenerProxy.class;

            case 23:
                return NativeAdListenerProxy.class;

            case 24:
                return AgentListenerProxy.class;

            default:
                return null;
        }
    }

    /**
     * Builds a new HashMap on every call, keyed by decoded command names. Each Command takes its
     * arguments by position from the list. A wrong element type throws ClassCastException, and a
     * list that is too short throws IndexOutOfBoundsException.
     */
    @Override
    final Map<String, Command> getValue() {
        // This reference is captured so that the anonymous commands can create inner proxy
        // instances bound to this adapter with adapter.new.
        final FlurryAdapter adapter = this;
        Map<String, Command> map = new HashMap<String, Command>();
        // Maps a size name to a FlurryAdSize constant. A hash pre-filter and an equals check pick
        // one of three decoded names. Any text that sets n to no value from 0 to 2 returns null.
        map.put(decodeString(583, '\0', 19).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext adTarget) {
                // The first element must be a non-null String, since hashCode is called on it
                // straight away.
                final String s = (String) list.get(0);
                int n = -1;
                int hashCode = s.hashCode();
                if (hashCode != -1860931938) {
                    if (hashCode != -545295966) {
                        if (hashCode == 595158971 && s.equals(decodeString(1002, '\0', 10).intern())) {
                            int i2 = counter + 53;
                            lastIndex = i2 % 128;
                            if (i2 % 2 != 0) {
                                n = 3;
                            } else {
                                n = 2;
                            }
                        }
                    } else if (s.equals(decodeString(979, '\u8bb4', 10).intern())) {
                        int i2 = counter + 41;
                        lastIndex = i2 % 128;
                        if (i2 % 2 != 0) {
                            n = 1;
                        } else {
                            n = 0;
                        }
                    }
                } else if (s.equals(decodeString(989, '\0', 13).intern())) {
                    int i2 = counter + 39;
                    lastIndex = i2 % 128;
                    if (i2 % 2 == 0) {
                        n = 1;
                    } else {
                        n = 0;
                    }
                }
                if (n == 0) {
                    return FlurryAdSize.BANNER_TOP;
                }
                if (n == 1) {
                    return FlurryAdSize.BANNER_BOTTOM;
                }
                if (n == 2) {
                    return FlurryAdSize.FULLSCREEN;
                }
                return null;
            }
        });
        // Returns the creative's format string from AdCreative.getFormat. The list must hold an
        // AdCreative at position 0.
        map.put(decodeString(602, '\u9cc9', 17).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext adTarget) {
                AdCreative creative = (AdCreative) list.get(0);
                int i1 = lastIndex + 35;
                counter = i1 % 128;
                String format = creative.getFormat();
                int i2 = lastIndex + 109;
                counter = i2 % 128;
                if (i2 % 2 == 0) {
                    int zero = 30 / 0;
                    return format;
                }
                return format;
            }
        });
        // Returns the ad space name of the FlurryAdBanner at position 0.
        map.put(decodeString(619, '\0', 16).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext adTarget) {
                FlurryAdBanner banner = (FlurryAdBanner) list.get(0);
                int i1 = lastIndex + 61;
                counter = i1 % 128;
                String adSpace;
                if (i1 % 2 == 0) {
                    adSpace = banner.getAdSpace();
                    int length = ((Object[]) null).length;
                } else {
                    adSpace = banner.getAdSpace();
                }
                return adSpace;
            }
        });
        // Attaches the listener at position 1 to the banner at position 0 and returns null. If the
        // listener is a proxy from the banner-wrapping command below, the banner's events reach
        // invokeScript before the wrapped listener.
        map.put(decodeString(635, '\0', 17).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext adTarget) {
                FlurryAdBanner banner = (FlurryAdBanner) list.get(0);
                FlurryAdBannerListener bannerListener = (FlurryAdBannerListener) list.get(1);
                int i1 = lastIndex + 63;
                counter = i1 % 128;
                banner.setListener(bannerListener);
                int i2 = lastIndex + 57;
                counter = i2 % 128;
                if (i2 % 2 == 0) {
                    int zero = 89 / 0;
                }
                return null;
            }
        });
        // Returns the ad space name of the FlurryAdInterstitial at position 0.
        map.put(decodeString(652, '\0', 22).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext adTarget) {
                FlurryAdInterstitial interstitial = (FlurryAdInterstitial) list.get(0);
                int i1 = lastIndex + 9;
                counter = i1 % 128;
                String adSpace;
                if (i1 % 2 == 0) {
                    adSpace = interstitial.getAdSpace();
                    int zero = 36 / 0;
                } else {
                    adSpace = interstitial.getAdSpace();
                }
                int i2 = counter + 45;
                lastIndex = i2 % 128;
                return adSpace;
            }
        });
        // Attaches the interstitial listener at position 1 to the interstitial at position 0. It
        // returns null because setting a listener has no result to report.
        map.put(decodeString(674, '\u01c3', 23).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext adTarget) {
                FlurryAdInterstitial interstitial = (FlurryAdInterstitial) list.get(0);
                FlurryAdInterstitialListener interstitialListener = (FlurryAdInterstitialListener) list.get(1);
                int i1 = lastIndex + 7;
                counter = i1 % 128;
                interstitial.setListener(interstitialListener);
                int i2 = lastIndex + 59;
                counter = i2 % 128;
                return null;
            }
        });
        // Returns the ad space name of the FlurryAdNative at position 0.
        map.put(decodeString(697, '\u9513', 16).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext adTarget) {
                FlurryAdNative nativeAd = (FlurryAdNative) list.get(0);
                int i1 = lastIndex + 21;
                counter = i1 % 128;
                String adSpace;
                if (i1 % 2 == 0) {
                    adSpace = nativeAd.getAdSpace();
                    int length = ((Object[]) null).length;
                } else {
                    adSpace = nativeAd.getAdSpace();
                }
                int i2 = counter + 91;
                lastIndex = i2 % 128;
                return adSpace;
            }
        });
        // Returns the native ad's isVideoAd flag, autoboxed to Boolean because handle returns
        // Object.
        map.put(decodeString(713, '\0', 13).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext adTarget) {
                FlurryAdNative nativeAd = (FlurryAdNative) list.get(0);
                int i1 = counter + 87;
                lastIndex = i1 % 128;
                boolean videoAd = nativeAd.isVideoAd();
                int i2 = lastIndex + 75;
                counter = i2 % 128;
                return videoAd;
            }
        });
        // Attaches the native listener at position 1 to the native ad at position 0. It returns
        // null.
        map.put(decodeString(726, '\u8329', 17).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext adTarget) {
                FlurryAdNative nativeAd = (FlurryAdNative) list.get(0);
                FlurryAdNativeListener nativeListener = (FlurryAdNativeListener) list.get(1);
                int i1 = counter + 43;
                lastIndex = i1 % 128;
                if (i1 % 2 != 0) {
                    nativeAd.setListener(nativeListener);
                    ((FlurryAdapter) null).superHashCode();
                } else {
                    nativeAd.setListener(nativeListener);
                }
                return null;
            }
        });
        // Returns the List from getAssetList as it comes back, untyped. Each element can then be
        // passed to the asset name, value and type commands.
        map.put(decodeString(743, '\u69fc', 18).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext adTarget) {
                FlurryAdNative nativeAd = (FlurryAdNative) list.get(0);
                int i1 = lastIndex + 51;
                counter = i1 % 128;
                List assetList = nativeAd.getAssetList();
                int i2 = counter + 99;
                lastIndex = i2 % 128;
                return assetList;
            }
        });
        // Returns the name of the FlurryAdNativeAsset at position 0.
        map.put(decodeString(761, '\0', 18).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext adTarget) {
                FlurryAdNativeAsset asset = (FlurryAdNativeAsset) list.get(0);
                int i1 = lastIndex + 3;
                counter = i1 % 128;
                String name = asset.getName();
                int i2 = lastIndex + 73;
                counter = i2 % 128;
                if (i2 % 2 == 0) {
                    ((FlurryAdapter) null).superHashCode();
                    return name;
                }
                return name;
            }
        });
        // Returns the value string of the FlurryAdNativeAsset at position 0.
        map.put(decodeString(779, '\u6772', 19).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext adTarget) {
                FlurryAdNativeAsset asset = (FlurryAdNativeAsset) list.get(0);
                int i1 = counter + 7;
                lastIndex = i1 % 128;
                String value;
                if (i1 % 2 == 0) {
                    value = asset.getValue();
                } else {
                    value = asset.getValue();
                    int length = ((Object[]) null).length;
                }
                return value;
            }
        });
        // Returns the FlurryAdNativeAssetType of the asset at position 0.
        map.put(decodeString(798, '\u5370', 18).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext adTarget) {
                FlurryAdNativeAsset asset = (FlurryAdNativeAsset) list.get(0);
                int i1 = lastIndex + 49;
                counter = i1 % 128;
                FlurryAdNativeAssetType type;
                if (i1 % 2 != 0) {
                    type = asset.getType();
                } else {
                    type = asset.getType();
                    int zero = 38 / 0;
                }
                int i2 = lastIndex + 43;
                counter = i2 % 128;
                if (i2 % 2 == 0) {
                    int length = ((Object[]) null).length;
                    return type;
                }
                return type;
            }
        });
        // Maps text to an asset type. The name checked under hash 2571565 sets n to 1, which gives
        // TEXT. The name checked under hash 69775675 sets n to 0, which gives IMAGE. Anything else
        // leaves n at -1 and returns null.
        map.put(decodeString(816, '\uf3d5', 22).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext adTarget) {
                final String s = (String) list.get(0);
                int i1 = lastIndex + 35;
                counter = i1 % 128;
                int n = -1;
                int hashCode = s.hashCode();
                if (i1 % 2 == 0) {
                    ((FlurryAdapter) null).superHashCode();
                }
                if (hashCode == 2571565) {
                    if (s.equals(decodeString(1017, '\udb9f', 4).intern())) {
                        int i2 = lastIndex + 121;
                        counter = i2 % 128;
                        n = 1;
                    }
                } else if (hashCode == 69775675) {
                    if (s.equals(decodeString(1012, '\0', 5).intern())) {
                        n = 0;
                    }
                }
                // The n tests run in this order: any value other than 0 and 1 returns null first,
                // then 1 gives TEXT, and 0 falls through to IMAGE.
                if (n != 0) {
                    if (n != 1) {
                        return null;
                    }
                    return FlurryAdNativeAssetType.TEXT;
                }
                return FlurryAdNativeAssetType.IMAGE;
            }
        });
        // Maps text to a FlurryAdErrorType. Three decoded names give CLICK, FETCH and RENDER. Any
        // other text leaves n at -1, none of the tests match, and the result is null.
        map.put(decodeString(838, '\uf441', 18).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext adTarget) {
                final String s = (String) list.get(0);
                int n = -1;
                int hashCode = s.hashCode();
                if (hashCode != -1881262698) {
                    if (hashCode != 64212328) {
                        if (hashCode == 66784922 && s.equals(decodeString(1026, '\0', 5).intern())) {
                            int i1 = counter + 41;
                            lastIndex = i1 % 128;
                            n = 1;
                        }
                    } else if (s.equals(decodeString(1021, '\u587c', 5).intern())) {
                        int i1 = counter + 121;
                        lastIndex = i1 % 128;
                        n = 0;
                    }
                } else if (s.equals(decodeString(1031, '\u0a41', 6).intern())) {
                    int i1 = counter + 35;
                    lastIndex = i1 % 128;
                    n = 2;
                }
                if (n == 0) {
                    return FlurryAdErrorType.CLICK;
                }
                if (n == 1) {
                    return FlurryAdErrorType.FETCH;
                }
                if (n == 2) {
                    return FlurryAdErrorType.RENDER;
                }
                return null;
            }
        });
        // Wraps the banner listener at position 0, which may be null, in a BannerListenerProxy
        // together with the caller's CallContext. The proxy still reports events to invokeScript
        // when it has no listener to forward to.
        map.put(decodeString(856, '\u9215', 30).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext adTarget) {
                FlurryAdBannerListener l = (FlurryAdBannerListener) list.get(0);
                BannerListenerProxy proxy = adapter.new BannerListenerProxy(l, adTarget);
                int i1 = counter + 95;
                lastIndex = i1 % 128;
                return proxy;
            }
        });
        // Wraps the interstitial listener at position 0 in an InterstitialListenerProxy tied to
        // this adapter and to the given CallContext.
        map.put(decodeString(886, '\u04b8', 36).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext adTarget) {
                FlurryAdInterstitialListener l = (FlurryAdInterstitialListener) list.get(0);
                InterstitialListenerProxy proxy = adapter.new InterstitialListenerProxy(l, adTarget);
                int i1 = lastIndex + 57;
                counter = i1 % 128;
                if (i1 % 2 != 0) {
                    return proxy;
                }
                int length = ((Object[]) null).length;
                return proxy;
            }
        });
        // Wraps the native listener at position 0 in a NativeAdListenerProxy tied to this adapter
        // and to the given CallContext.
        map.put(decodeString(922, '\0', 30).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext adTarget) {
                FlurryAdNativeListener l = (FlurryAdNativeListener) list.get(0);
                NativeAdListenerProxy proxy = adapter.new NativeAdListenerProxy(l, adTarget);
                int i1 = counter + 11;
                lastIndex = i1 % 128;
                if (i1 % 2 != 0) {
                    ((FlurryAdapter) null).superHashCode();
                    return proxy;
                }
                return proxy;
            }
        });
        // Wraps the agent listener at position 0 in an AgentListenerProxy, so session-start events
        // pass through invokeScript first.
        map.put(decodeString(952, '\0', 27).intern(), new Command() {
            @Override
            public final Object handle(final List<Object> list, final CallContext adTarget) {
                FlurryAgentListener l = (FlurryAgentListener) list.get(0);
                AgentListenerProxy proxy = adapter.new AgentListenerProxy(l, adTarget);
                int i1 = counter + 45;
                lastIndex = i1 % 128;
                return proxy;
            }
        });
        // The returned map is a plain mutable HashMap. Because a new one is built on each call,
        // changes a caller makes never reach later calls.
        int i1 = lastIndex + 123;
        counter = i1 % 128;
        if (i1 % 2 == 0) {
            ((FlurryAdapter) null).superHashCode();
            return map;
        }
        return map;
    }

    // Rebuilds an obfuscated string from the packed character table.
    private static String decodeString(int start, char key, int length) {
        // The guard returns an empty string instead of throwing when the requested slice would run
        // past the table. It also returns an empty string if the table was never assigned.
        if (charTable == null || start + length > charTable.length) return "";
        char[] chars = new char[length];
        int i2 = lastIndex + 81;
        counter = i2 % 128;
        int index = 0;
        // In the branch that advances one position at a time, each output char is the table char
        // XOR (position times keyMask) XOR key, cut to 16 bits. At position 0 the keyMask term is
        // zero, so the first char is just the table char XOR key.
        while (index < length) {
            int i4 = lastIndex + 43;
            counter = i4 % 128;
            if (i4 % 2 != 0) {
                chars[index] = (char) (int) (charTable[start + index] ^ index * keyMask ^ key);
                index++;
                continue;
            }
            chars[index] = (char) (int) (charTable[start % index] ^ index & keyMask ^ key);
            index += 23;
        }
        return new String(chars);
    }

    /**
     * Rethrows any Throwable, checked or not, without a throws clause. The cast to T is erased at
     * run time, and at the call site T is inferred as RuntimeException. The declared
     * RuntimeException return type lets callers write throw sneakyThrow(ex), so the compiler
     * treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Stands in for a FlurryAdBannerListener. Each callback first reports an event name and its
     * arguments to the outer adapter's invokeScript with the stored CallContext. It then forwards
     * the call to the wrapped listener when one is present. getValue hands back the wrapped
     * listener.
     */
    class BannerListenerProxy implements FlurryAdBannerListener, ListenerMarker {
        /**
         * These tables are the input to decodeBannerName. shortTable is read only when byteTable
         * is null, and while byteTable has no entries every decode returns an empty string.
         */
        private static short[] shortTable;
        /**
         * cursor and step play the same role here as counter and lastIndex in the adapter: they
         * are shared by all banner proxies and held in 0..127.
         */
        private static int cursor;
        private static int step = 1;
        private static byte[] byteTable = {};
        /**
         * offset, shift and factor are added to the first, length and start arguments of
         * decodeBannerName respectively before any table entry is read.
         */
        private static int offset = 1939907978;
        private static int shift = 94;
        private static int factor = 699510935;

        /**
         * This is the CallContext given at construction. It is passed unchanged to every
         * invokeScript call, so each event is tied to the command call that made the proxy.
         */
        private CallContext context;

        /**
         * This is the listener that receives each event after the script does. It may be null, and
         * every callback checks for that before forwarding.
         */
        private FlurryAdBannerListener wrappedListener;

        /**
         * This is a handle on the enclosing adapter, captured at construction and used to reach
         * invokeScript from the callbacks.
         */
        private FlurryAdapter outer = FlurryAdapter.this;

        /**
         * Stores the listener and context as given. Neither is checked for null here.
         */
        public BannerListenerProxy(FlurryAdBannerListener listener, CallContext adTarget) {
            this.wrappedListener = listener;
            this.context = adTarget;
        }

        @Override
        public void onFetched(FlurryAdBanner banner) {
            int i = step + 11;
            cursor = i % 128;
            // The script sees the event before the wrapped listener does, and both receive the
            // same banner object. An exception thrown by invokeScript stops the forward.
            outer.invokeScript(this, context, decodeBannerName(-1939907908, (byte) 14, (short) 0, -95, -699510935).intern(), banner);
            if (wrappedListener != null) {
                wrappedListener.onFetched(banner);
                int i2 = step + 15;
                cursor = i2 % 128;
            }
        }

        @Override
        public void onRendered(FlurryAdBanner banner) {
            // onRendered picks between two decode parameter sets by counter parity. Either way the
            // wrapped listener is reached only when it is non-null.
            int i = cursor + 53;
            step = i % 128;
            if (i % 2 == 0) {
                outer.invokeScript(this, context, decodeBannerName(-1939907908, (byte) 122, (short) 0, 75, -699510903).intern(), banner);
                if (wrappedListener == null) {
                    return;
                }
            } else {
                outer.invokeScript(this, context, decodeBannerName(-1939907908, (byte) 108, (short) 0, -95, -699510903).intern(), banner);
                if (wrappedListener == null) {
                    return;
                }
            }
            int i3 = cursor + 3;
            step = i3 % 128;
            if (i3 % 2 == 0) {
                wrappedListener.onRendered(banner);
                int length = ((Object[]) null).length;
            } else {
                wrappedListener.onRendered(banner);
            }
        }

        @Override
        public void onShowFullscreen(FlurryAdBanner banner) {
            int i = step + 103;
            cursor = i % 128;
            // A full-screen open is reported to the script, then passed to the wrapped listener if
            // one exists.
            outer.invokeScript(this, context, decodeBannerName(-1939907908, (byte) -8, (short) 0, -95, -699510870).intern(), banner);
            if (wrappedListener != null) {
                wrappedListener.onShowFullscreen(banner);
                int i2 = step + 53;
                cursor = i2 % 128;
            }
        }

        @Override
        public void onCloseFullscreen(FlurryAdBanner banner) {
            int i = cursor + 91;
            step = i % 128;
            // A full-screen close follows the same order: the script first, then the wrapped
            // listener.
            outer.invokeScript(this, context, decodeBannerName(-1939907908, (byte) 55, (short) 0, -95, -699510831).intern(), banner);
            if (wrappedListener != null) {
                int i2 = cursor + 75;
                step = i2 % 128;
                wrappedListener.onCloseFullscreen(banner);
                int i4 = cursor + 53;
                step = i4 % 128;
            }
        }

        @Override
        public void onAppExit(FlurryAdBanner banner) {
            int i = step + 93;
            cursor = i % 128;
            // An app exit caused by the banner is reported with the banner as the only script
            // argument.
            outer.invokeScript(this, context, decodeBannerName(-1939907908, (byte) 118, (short) 0, -95, -699510791).intern(), banner);
            if (wrappedListener != null) {
                int i2 = step + 65;
                cursor = i2 % 128;
                wrappedListener.onAppExit(banner);
            }
        }

        @Override
        public void onClicked(FlurryAdBanner banner) {
            int i = cursor + 69;
            step = i % 128;
            // A click is reported to the script before the wrapped listener sees it.
            outer.invokeScript(this, context, decodeBannerName(-1939907908, (byte) 46, (short) 0, -95, -699510759).intern(), banner);
            if (wrappedListener != null) {
                int i2 = cursor + 57;
                step = i2 % 128;
                wrappedListener.onClicked(banner);
            }
        }

        @Override
        public void onVideoCompleted(FlurryAdBanner banner) {
            int i = step + 11;
            cursor = i % 128;
            if (i % 2 != 0) {
                outer.invokeScript(this, context, decodeBannerName(-1939907908, (byte) 0, (short) 0, 96, -699510727).intern(), banner);
                if (wrappedListener == null) {
                    return;
                }
            } else {
                outer.invokeScript(this, context, decodeBannerName(-1939907908, (byte) 32, (short) 0, -95, -699510727).intern(), banner);
                if (wrappedListener == null) {
                    return;
                }
            }
            // Both branches above return early when there is no wrapped listener, so this forward
            // runs only when one is present.
            wrappedListener.onVideoCompleted(banner);
            int i4 = cursor + 103;
            step = i4 % 128;
        }

        @Override
        public void onError(FlurryAdBanner banner, FlurryAdErrorType type, int code) {
            int i1 = step + 55;
            cursor = i1 % 128;
            // Error events pass the error type and the code, boxed as an Integer, after the
            // banner, so the script receives three arguments in that order.
            outer.invokeScript(this, context, decodeBannerName(-1939907908, (byte) 32, (short) 0, -95, -699510727).intern(), banner, type,
                    Integer.valueOf(code));
            if (wrappedListener != null) {
                int i3 = step + 69;
                cursor = i3 % 128;
                if (i3 % 2 == 0) {
                    wrappedListener.onError(banner, type, code);
                } else {
                    wrappedListener.onError(banner, type, code);
                    int zero = 99 / 0;
                }
            }
        }

        /**
         * Unwraps the proxy by returning the listener given to the constructor, which is null if
         * none was given.
         */
        @Override
        public final Object getValue() {
            int i = cursor + 71;
            step = i % 128;
            FlurryAdBannerListener listener;
            if (i % 2 == 0) {
                listener = wrappedListener;
                int length = ((Object[]) null).length;
            } else {
                listener = wrappedListener;
            }
            int i1 = cursor + 79;
            step = i1 % 128;
            if (i1 % 2 == 0) {
                int length = ((Object[]) null).length;
                return listener;
            }
            return listener;
        }

        // Rebuilds an obfuscated event name from the byte or short table.
        private static String decodeBannerName(int first, byte key, short delta, int length, int start) {
            if (byteTable.length == 0) return "";
            StringBuilder builder = new StringBuilder();
            // count starts as length plus shift. Only when that sum is exactly -1, for example the
            // -95 most callers pass plus shift 94, can the char count instead be read from a table
            // entry, and only on odd counter parity. For 75 the count is 169.
            int count = length + shift;
            int index = 1;
            int fromTable;
            if (count == -1) {
                int i7 = cursor + 123;
                step = i7 % 128;
                if (i7 % 2 != 0) {
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                if (byteTable != null) {
                    int i7 = cursor + 55;
                    step = i7 % 128;
                    // The table entry plus shift, narrowed to a byte, becomes the char count.
                    count = (byte) (byteTable[factor + start] + shift);
                } else {
                    count = (short) (shortTable[factor + start] + shift);
                }
            }
            // A count of zero or less leaves the builder empty, and an empty string is returned.
            if (count > 0) {
                // Reading starts at start + count - 2 + factor, one entry further when the count
                // came from the table. It then walks down one entry per char.
                int pos = start + count - 2 + factor + (fromTable != 0 ? 1 : 0);
                // The first char comes straight from first + offset. Each later char is the
                // previous char plus (table entry plus delta, narrowed, XOR key). For example, a
                // previous char of 100 with an entry-plus-delta of 3 and a key of 1 gives 100 + (3
                // ^ 1) = 102.
                char c = (char) (first + offset);
                builder.append(c);
                for (; index < count; index++) {
                    int i8 = cursor + 91;
                    step = i8 % 128;
                    byte[] bytes = byteTable;
                    int next;
                    // The byte table is used whenever it exists. The short table is a fallback
                    // used only if byteTable is null.
                    if (bytes != null) {
                        next = pos - 1;
                        c += (byte) (bytes[pos] + delta) ^ key;
                        int i11 = step + 97;
                        cursor = i11 % 128;
                    } else {
                        short[] shorts = shortTable;
                        next = pos - 1;
                        c += (short) (shorts[pos] + delta) ^ key;
                    }
                    pos = next;
                    builder.append(c);
                }
            }
            return builder.toString();
        }
    }

    /**
     * Stands in for a FlurryAdInterstitialListener in the same way as the banner proxy. Each
     * callback reports to invokeScript with the stored CallContext and then forwards to the
     * wrapped listener if one exists. Event names come from decodeMethodName.
     */
    class InterstitialListenerProxy implements FlurryAdInterstitialListener, ListenerMarker {
        /**
         * tick and seed are the shared parity counters for interstitial proxies. mask is
         * subtracted from each char in decodeMethodName.
         */
        private static int tick = 1;
        private static int mask = 107;
        private static int seed;

        /**
         * This is the CallContext given at construction, passed to every invokeScript call.
         */
        private CallContext context;

        /**
         * This is the listener that gets each event after the script. It may be null.
         */
        private FlurryAdInterstitialListener wrappedListener;

        /**
         * This is the enclosing adapter, used to call invokeScript.
         */
        private FlurryAdapter outer = FlurryAdapter.this;

        public InterstitialListenerProxy(FlurryAdInterstitialListener listener, CallContext adTarget) {
            this.wrappedListener = listener;
            this.context = adTarget;
        }

        @Override
        public void onFetched(FlurryAdInterstitial interstitial) {
            int i = seed + 33;
            tick = i % 128;
            if (i % 2 == 0) {
                String s = decodeMethodName(false, 32, 37, 29633, "").intern();
                Object[] objects = new Object[0];
                objects[1] = interstitial;
                outer.invokeScript(this, context, s, objects);
                if (wrappedListener != null) {
                    wrappedListener.onFetched(interstitial);
                }
            } else {
                // The interstitial is the script's only argument. The same object then goes to the
                // wrapped listener.
                outer.invokeScript(this, context, decodeMethodName(true, 33, 38, 209, "").intern(), interstitial);
                if (wrappedListener != null) {
                    wrappedListener.onFetched(interstitial);
                }
            }
            int i1 = seed + 125;
            tick = i1 % 128;
            if (i1 % 2 == 0) {
                int zero = 63 / 0;
            }
        }

        @Override
        public void onRendered(FlurryAdInterstitial interstitial) {
            int i = tick + 117;
            seed = i % 128;
            if (i % 2 != 0) {
                String s = decodeMethodName(true, 32, 39, 24966, "").intern();
                Object[] objects = new Object[0];
                objects[0] = interstitial;
                outer.invokeScript(this, context, s, objects);
                if (wrappedListener == null) {
                    return;
                }
            } else {
                // The rendered event is reported to the script first. The early returns skip the
                // forward when there is no wrapped listener.
                outer.invokeScript(this, context, decodeMethodName(true, 31, 39, 209, "").intern(), interstitial);
                if (wrappedListener == null) {
                    return;
                }
            }
            wrappedListener.onRendered(interstitial);
            int i3 = tick + 67;
            seed = i3 % 128;
        }

        @Override
        public void onDisplay(FlurryAdInterstitial interstitial) {
            int i = seed + 89;
            tick = i % 128;
            if (i % 2 == 0) {
                String s = decodeMethodName(true, 125, 49, 5767, "").intern();
                Object[] objects = new Object[0];
                objects[0] = interstitial;
                outer.invokeScript(this, context, s, objects);
                if (wrappedListener != null) {
                    wrappedListener.onDisplay(interstitial);
                }
            } else {
                // The display event is reported to the script, then forwarded if a listener is
                // present.
                outer.invokeScript(this, context, decodeMethodName(false, 15, 38, 210, "").intern(), interstitial);
                if (wrappedListener != null) {
                    wrappedListener.onDisplay(interstitial);
                }
            }
            int i3 = tick + 61;
            seed = i3 % 128;
            if (i3 % 2 == 0) {
                return;
            }
            ((InterstitialListenerProxy) null).superHashCode();
        }

        @Override
        public void onClose(FlurryAdInterstitial interstitial) {
            int i = tick + 27;
            seed = i % 128;
            if (i % 2 != 0) {
                String s = decodeMethodName(true, 45, 105, 12495, "").intern();
                Object[] objects = new Object[0];
                objects[1] = interstitial;
                outer.invokeScript(this, context, s, objects);
                if (wrappedListener == null) {
                    return;
                }
            } else {
                // The close event is reported to the script first. The forward below runs only if
                // a wrapped listener exists.
                outer.invokeScript(this, context, decodeMethodName(false, 9, 36, 209, "").intern(), interstitial);
                if (wrappedListener == null) {
                    return;
                }
            }
            wrappedListener.onClose(interstitial);
            int i1 = seed + 123;
            tick = i1 % 128;
        }

        @Override
        public void onAppExit(FlurryAdInterstitial interstitial) {
            int i = tick + 71;
            seed = i % 128;
            if (i % 2 != 0) {
                String s = decodeMethodName(false, 30, 81, 2705, "").intern();
                Object[] objects = new Object[0];
                objects[0] = interstitial;
                outer.invokeScript(this, context, s, objects);
                if (wrappedListener != null) {
                    wrappedListener.onAppExit(interstitial);
                }
            } else {
                // An app exit caused by the interstitial is reported, then forwarded when a
                // listener is present.
                outer.invokeScript(this, context, decodeMethodName(false, 31, 38, 209, "").intern(), interstitial);
                if (wrappedListener != null) {
                    wrappedListener.onAppExit(interstitial);
                }
            }
            int i1 = seed + 55;
            tick = i1 % 128;
        }

        @Override
        public void onClicked(FlurryAdInterstitial interstitial) {
            int i = seed + 1;
            tick = i % 128;
            // A click takes a single path: the script gets the event, then the wrapped listener if
            // one exists.
            outer.invokeScript(this, context, decodeMethodName(true, 13, 38, 209, "").intern(), interstitial);
            if (wrappedListener != null) {
                wrappedListener.onClicked(interstitial);
                int i2 = tick + 81;
                seed = i2 % 128;
            }
        }

        @Override
        public void onVideoCompleted(FlurryAdInterstitial interstitial) {
            int i = tick + 11;
            seed = i % 128;
            if (i % 2 == 0) {
                outer.invokeScript(this, context, decodeMethodName(true, 29, 45, 209, "").intern(), interstitial);
                if (wrappedListener == null) {
                    return;
                }
            } else {
                String s = decodeMethodName(true, 26, 112, 16670, "").intern();
                Object[] objects = new Object[0];
                objects[0] = interstitial;
                outer.invokeScript(this, context, s, objects);
                if (wrappedListener == null) {
                    return;
                }
            }
            wrappedListener.onVideoCompleted(interstitial);
            int i3 = tick + 103;
            seed = i3 % 128;
        }

        @Override
        public void onError(FlurryAdInterstitial interstitial, FlurryAdErrorType type, int code) {
            int i1 = tick + 1;
            seed = i1 % 128;
            // As with banners, the error type and the boxed code follow the interstitial in the
            // script arguments.
            outer.invokeScript(this, context, decodeMethodName(true, 29, 45, 209, "").intern(), interstitial, type, Integer.valueOf(code));
            if (wrappedListener != null) {
                wrappedListener.onError(interstitial, type, code);
                int i3 = tick + 45;
                seed = i3 % 128;
            }
            int i3 = tick + 99;
            seed = i3 % 128;
        }

        /**
         * Returns the wrapped interstitial listener, undoing the wrapping.
         */
        @Override
        public final Object getValue() {
            int i = tick + 5;
            seed = i % 128;
            FlurryAdInterstitialListener listener;
            if (i % 2 == 0) {
                listener = wrappedListener;
            } else {
                listener = wrappedListener;
                ((InterstitialListenerProxy) null).superHashCode();
            }
            int i1 = tick + 17;
            seed = i1 % 128;
            if (i1 % 2 == 0) {
                return listener;
            }
            int length = ((Object[]) null).length;
            return listener;
        }

        // Rebuilds an obfuscated event name: shift each char, rotate, optionally reverse.
        private static String decodeMethodName(boolean reverse, int rotation, int length, int addend, String input) {
            // Returns an empty string when input is null or shorter than length, before any char
            // is read, so source is never indexed past its end.
            if (input == null || input.length() < length) return "";
            char[] source = input != null ? input.toCharArray() : null;
            char[] value = new char[length];
            int k = 0;
            int j = 0;
            // In the branch that advances one char at a time, each output char is the source char
            // plus addend minus mask, done in 16-bit char arithmetic that wraps modulo 65536. For
            // example, source 'a' (97) with addend 20 and mask 107 gives 10.
            while (j < length) {
                int i5 = tick + 37;
                seed = i5 % 128;
                if (i5 % 2 != 0) {
                    value[j] = (char) (addend >>> source[j]);
                    value[j] >>>= mask;
                    j += 60;
                } else {
                    value[j] = (char) (source[j] + addend);
                    value[j] -= mask;
                    j++;
                }
                int i6 = seed + 37;
                tick = i6 % 128;
            }
            // A positive rotation moves the first rotation chars to the end. For example, abcde
            // with rotation 2 has split 3: copy positions 0 and 1 land at 3 and 4, and 2 to 4 land
            // at 0 to 2, giving cdeab. A rotation larger than length makes split negative, and
            // arraycopy then throws.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(value, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, value, split, rotation);
                System.arraycopy(copy, rotation, value, 0, split);
            }
            char[] output;
            // Reversal runs after rotation, so in the example above cdeab becomes baedc.
            if (reverse) {
                int i5 = tick + 33;
                seed = i5 % 128;
                output = new char[length];
                for (; k < length; k++) {
                    output[k] = value[length - k - 1];
                }
            } else {
                output = value;
            }
            String decoded = new String(output);
            int i5 = seed + 109;
            tick = i5 % 128;
            return decoded;
        }

        /**
         * Returns the Object identity hash code of the proxy, ignoring any override further down.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Stands in for a FlurryAdNativeListener in the same way as the other proxies, covering fetch,
     * full-screen, app-exit, click, impression, expand, collapse and error events. Event names
     * come from decodeNativeName.
     */
    class NativeAdListenerProxy implements FlurryAdNativeListener, ListenerMarker {
        private static int cursor = 1;
        private static int step;
        /**
         * This is the source array for decodeNativeName. System.arraycopy throws
         * IndexOutOfBoundsException when a requested start and length run past it.
         */
        private static char[] chars = {};
        /**
         * This is the CallContext given at construction, passed to every invokeScript call.
         */
        private CallContext context;
        /**
         * This is the listener that gets each event after the script. It may be null.
         */
        private FlurryAdNativeListener wrappedListener;
        private FlurryAdapter outer = FlurryAdapter.this;

        public NativeAdListenerProxy(FlurryAdNativeListener listener, CallContext adTarget) {
            this.wrappedListener = listener;
            this.context = adTarget;
        }

        @Override
        public void onFetched(FlurryAdNative nativeAd) {
            int i = cursor + 41;
            step = i % 128;
            if (i % 2 == 0) {
                outer.invokeScript(this, context, decodeNativeName(false, "", new int[]{}).intern(), nativeAd);
                if (wrappedListener == null) {
                    return;
                }
            } else {
                String s = decodeNativeName(true, "", new int[]{}).intern();
                Object[] objects = new Object[0];
                objects[1] = nativeAd;
                outer.invokeScript(this, context, s, objects);
                if (wrappedListener == null) {
                    return;
                }
            }
            wrappedListener.onFetched(nativeAd);
            int i3 = cursor + 85;
            step = i3 % 128;
        }

        @Override
        public void onShowFullscreen(FlurryAdNative nativeAd) {
            int i = step + 23;
            cursor = i % 128;
            if (i % 2 == 0) {
                String s = decodeNativeName(true, "", new int[]{}).intern();
                Object[] objects = new Object[1];
                objects[1] = nativeAd;
                outer.invokeScript(this, context, s, objects);
                if (wrappedListener == null) {
                    return;
                }
            } else {
                // In this branch the native ad is the only script argument.
                outer.invokeScript(this, context, decodeNativeName(false, "", new int[]{}).intern(), nativeAd);
                if (wrappedListener == null) {
                    return;
                }
            }
            int i3 = step + 121;
            cursor = i3 % 128;
            wrappedListener.onShowFullscreen(nativeAd);
        }

        @Override
        public void onCloseFullscreen(FlurryAdNative nativeAd) {
            int i = step + 11;
            cursor = i % 128;
            if (i % 2 == 0) {
                String s = decodeNativeName(false, "", new int[]{}).intern();
                Object[] objects = new Object[0];
                objects[0] = nativeAd;
                outer.invokeScript(this, context, s, objects);
                if (wrappedListener == null) {
                    return;
                }
            } else {
                outer.invokeScript(this, context, decodeNativeName(true, "", new int[]{}).intern(), nativeAd);
                if (wrappedListener == null) {
                    return;
                }
            }
            int i1 = step + 91;
            cursor = i1 % 128;
            if (i1 % 2 == 0) {
                wrappedListener.onCloseFullscreen(nativeAd);
                int zero = 94 / 0;
            } else {
                wrappedListener.onCloseFullscreen(nativeAd);
            }
        }

        @Override
        public void onAppExit(FlurryAdNative nativeAd) {
            int i = cursor + 107;
            step = i % 128;
            if (i % 2 != 0) {
                String s = decodeNativeName(true, null, new int[]{}).intern();
                Object[] objects = new Object[0];
                objects[1] = nativeAd;
                outer.invokeScript(this, context, s, objects);
                if (wrappedListener == null) {
                    return;
                }
            } else {
                // Both branches rebuild the name with a null text argument, so decodeNativeName
                // skips its mixing step for this event.
                outer.invokeScript(this, context, decodeNativeName(true, null, new int[]{}).intern(), nativeAd);
                if (wrappedListener == null) {
                    return;
                }
            }
            int i4 = step + 39;
            cursor = i4 % 128;
            // This forward runs only after the script has been called and a wrapped listener is
            // known to exist.
            wrappedListener.onAppExit(nativeAd);
        }

        @Override
        public void onClicked(FlurryAdNative nativeAd) {
            String s = decodeNativeName(true, "", new int[]{}).intern();
            Object[] objects = new Object[1];
            objects[0] = nativeAd;
            // The click event is reported with the native ad as the only element of the argument
            // array.
            outer.invokeScript(this, context, s, objects);
            if (wrappedListener != null) {
                int i1 = step + 103;
                cursor = i1 % 128;
                if (i1 % 2 == 0) {
                    wrappedListener.onClicked(nativeAd);
                    int length = ((Object[]) null).length;
                } else {
                    wrappedListener.onClicked(nativeAd);
                }
                int i2 = cursor + 21;
                step = i2 % 128;
            }
        }

        @Override
        public void onImpressionLogged(FlurryAdNative nativeAd) {
            // An impression is reported to the script, then forwarded if a listener exists.
            outer.invokeScript(this, context, decodeNativeName(false, "", new int[]{}).intern(), nativeAd);
            if (wrappedListener != null) {
                int i = step + 109;
                cursor = i % 128;
                wrappedListener.onImpressionLogged(nativeAd);
            }
            int i = step + 125;
            cursor = i % 128;
        }

        @Override
        public void onExpanded(FlurryAdNative nativeAd) {
            // An expand event is reported to the script, then forwarded if a listener exists.
            outer.invokeScript(this, context, decodeNativeName(false, "", new int[]{}).intern(), nativeAd);
            if (wrappedListener != null) {
                int i = step + 11;
                cursor = i % 128;
                wrappedListener.onExpanded(nativeAd);
                int i2 = step + 111;
                cursor = i2 % 128;
            }
        }

        @Override
        public void onCollapsed(FlurryAdNative nativeAd) {
            // A collapse event is reported to the script, then forwarded if a listener exists.
            outer.invokeScript(this, context, decodeNativeName(false, "", new int[]{}).intern(), nativeAd);
            if (wrappedListener != null) {
                int i = cursor + 109;
                step = i % 128;
                wrappedListener.onCollapsed(nativeAd);
                int i2 = step + 33;
                cursor = i2 % 128;
            }
            int i = step + 49;
            cursor = i % 128;
            if (i % 2 == 0) {
                ((NativeAdListenerProxy) null).superHashCode();
            }
        }

        @Override
        public void onError(FlurryAdNative nativeAd, FlurryAdErrorType type, int code) {
            int i1 = cursor + 123;
            step = i1 % 128;
            // Error events pass the native ad, the error type and the boxed code to the script, in
            // that order.
            outer.invokeScript(this, context, decodeNativeName(true, "", new int[]{}).intern(), nativeAd, type, Integer.valueOf(code));
            if (wrappedListener != null) {
                int i4 = cursor + 95;
                step = i4 % 128;
                if (i4 % 2 == 0) {
                    wrappedListener.onError(nativeAd, type, code);
                } else {
                    wrappedListener.onError(nativeAd, type, code);
                    int zero = 56 / 0;
                }
            }
        }

        /**
         * Returns the wrapped native listener given to the constructor.
         */
        @Override
        public final Object getValue() {
            int i = step + 7;
            cursor = i % 128;
            FlurryAdNativeListener listener;
            if (i % 2 == 0) {
                listener = wrappedListener;
                ((NativeAdListenerProxy) null).superHashCode();
            } else {
                listener = wrappedListener;
            }
            return listener;
        }

        // Rebuilds an obfuscated event name from the shared char table using the given slice parameters.
        private static String decodeNativeName(boolean reverse, String s, int[] params) {
            // params holds start, length, subtract and rotation, in that order. With fewer than
            // four entries the method returns an empty string before touching the char table.
            if (params.length < 4) return "";
            byte[] bytes = null;
            // When s is given, its bytes act as per-char flags for the mixing step and must cover
            // at least length positions. A null s skips mixing and keeps the raw slice.
            if (s != null) {
                int i = cursor + 37;
                step = i % 128;
                try {
                    bytes = s.getBytes("");
                } catch (UnsupportedEncodingException ex) {
                    // sneakyThrow rethrows the checked encoding exception unchanged, without this
                    // method declaring it.
                    throw sneakyThrow(ex);
                }
            }
            int k = 0;
            int start = params[0];
            int length = params[1];
            int subtract = params[2];
            int rotation = params[3];
            char[] slice = new char[length];
            System.arraycopy(chars, start, slice, 0, length);
            char[] mixed;
            if (bytes != null) {
                mixed = new char[length];
                char previous = '\0';
                // A flag other than 1 gives twice the slice char minus the previous output char. A
                // flag of 1 adds one more in the branch taken on odd counter parity. For example,
                // slice chars 10 and 20 with flags 0 and 1 give 20 and then 41 - 20 = 21.
                for (int i = 0; i < length; i++) {
                    int i6 = step + 113;
                    cursor = i6 % 128;
                    if (bytes[i] != 1) {
                        mixed[i] = (char) ((slice[i] << 1) - previous);
                    } else {
                        int i8 = step + 119;
                        cursor = i8 % 128;
                        if (i8 % 2 == 0) {
                            mixed[i] = (char) ((slice[i] + 1) * 1 % previous);
                        } else {
                            mixed[i] = (char) ((slice[i] << 1) + 1 - previous);
                        }
                    }
                    // Each output char feeds the next one, so a change to any earlier char shifts
                    // every later char.
                    previous = mixed[i];
                }
            } else {
                mixed = slice;
            }
            // The rotation moves the first rotation chars to the end, exactly as in
            // decodeMethodName.
            if (rotation > 0) {
                int i5 = step + 23;
                cursor = i5 % 128;
                char[] copy = new char[length];
                System.arraycopy(mixed, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, mixed, split, rotation);
                System.arraycopy(copy, rotation, mixed, 0, split);
            }
            char[] output;
            // Reversal runs after rotation.
            if (reverse) {
                output = new char[length];
                for (int i = 0; i < length; i++) {
                    int i6 = step + 71;
                    cursor = i6 % 128;
                    output[i] = mixed[length - i - 1];
                }
            } else {
                output = mixed;
            }
            // Subtracting params[2] from every char runs last, after rotation and reversal, and
            // only when that value is positive.
            if (subtract > 0) {
                for (; k < length; k++) {
                    output[k] -= params[2];
                }
            }
            return new String(output);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Stands in for a FlurryAgentListener. Its only callback, onSessionStarted, is reported to
     * invokeScript with no arguments beyond the event name, then forwarded to the wrapped listener
     * if one exists.
     */
    class AgentListenerProxy implements FlurryAgentListener, ListenerMarker {

        /**
         * These tables are the input to decodeName. While byteTable has no entries every decode
         * returns an empty string, and shortTable is read only if byteTable is null.
         */
        private static short[] shortTable;
        private static int step = 1;
        private static int cursor;
        private static byte[] byteTable = new byte[] {};
        /**
         * offset, shift and factor are added to the first, length and start arguments of
         * decodeName, as in the banner decoder.
         */
        private static int offset = -976747039;
        private static int shift = 44;
        private static int factor = -1812997549;
        /**
         * This is the CallContext given at construction, passed to every invokeScript call.
         */
        private CallContext context;
        /**
         * This is the listener that gets the session event after the script. It may be null.
         */
        private FlurryAgentListener wrappedListener;
        private FlurryAdapter outer = FlurryAdapter.this;

        public AgentListenerProxy(FlurryAgentListener listener, CallContext adTarget) {
            this.wrappedListener = listener;
            this.context = adTarget;
        }

        @Override
        public void onSessionStarted() {
            int i = cursor + 121;
            step = i % 128;
            if (i % 2 == 0) {
                // The session-start event is reported before the wrapped listener hears of it.
                this.outer.invokeScript(this, this.context, decodeName(976747109, (byte) 96, (short) 0, 84, 1812997549).intern());
                if (this.wrappedListener != null) {
                    this.wrappedListener.onSessionStarted();
                }
            } else {
                this.outer.invokeScript(this, this.context, decodeName(976747109, (byte) 125, (short) 0, -8, 1812997549).intern());
                if (this.wrappedListener != null) {
                    this.wrappedListener.onSessionStarted();
                }
            }
            int i3 = step + 59;
            cursor = i3 % 128;
            if (i3 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }

        /**
         * Returns the wrapped agent listener, undoing the wrapping.
         */
        @Override
        public final Object getValue() {
            int i = step + 95;
            cursor = i % 128;
            FlurryAgentListener listener = this.wrappedListener;
            int i2 = step + 57;
            cursor = i2 % 128;
            if (i2 % 2 == 0) {
                return listener;
            }
            ((AgentListenerProxy) null).superHashCode();
            return listener;
        }

        // Rebuilds an obfuscated event name from the byte or short table.
        private static String decodeName(final int first, final byte key, final short delta, int length, final int start) {
            if (byteTable.length == 0) return "";
            final StringBuilder sb = new StringBuilder();
            // count starts as length plus shift. The callers' 84 and -8 give 128 and 36 chars, and
            // only a sum of exactly -1 would switch to reading the count from a table.
            int count = length + shift;
            int extra = 0;
            int index = 1;
            int fromTable;
            if (count == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable == 1) {
                if (byteTable != null) {
                    int i7 = cursor + 49;
                    step = i7 % 128;
                    count = (byte) (i7 % 2 == 0 ? byteTable[factor * start] << shift : byteTable[factor + start] + shift);
                } else {
                    count = (short) (shortTable[factor + start] + shift);
                }
            }
            if (count > 0) {
                int i7 = cursor + 85;
                step = i7 % 128;
                int pos;
                if (i7 % 2 == 0) {
                    pos = (start >> count >> 4) * factor;
                } else {
                    pos = start + count - 2 + factor;
                }
                if (fromTable != 0) {
                    int i9 = step + 65;
                    cursor = i9 % 128;
                    extra = 1;
                }
                // extra is 1 only when the count came from the table, which starts reading one
                // entry further along.
                pos = pos + extra;
                // The first char comes straight from first + offset. The loop then walks down the
                // table one entry per remaining char.
                char c = (char) (first + offset);
                sb.append(c);
                for (; index < count; index++) {
                    byte[] bytes = byteTable;
                    int next;
                    short value;
                    if (bytes != null) {
                        next = pos - 1;
                        value = (byte) (bytes[pos] + delta);
                    } else {
                        short[] shorts = shortTable;
                        next = pos - 1;
                        value = (short) (shorts[pos] + delta);
                    }
                    // Uses the same accumulation as the banner decoder: each char adds (entry plus
                    // delta, narrowed) XOR key to the previous char.
                    c += value ^ key;
                    pos = next;
                    sb.append(c);
                }
            }
            return sb.toString();
        }

        /**
         * Returns the Object identity hash code of this proxy.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Returns the Object identity hash code of the adapter, not any override from NetworkBridge.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
