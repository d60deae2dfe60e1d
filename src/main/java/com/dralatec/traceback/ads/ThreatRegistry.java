/*
 * Keeps a fixed, ordered registry that maps names to the adapter specs whose presence marks that
 * name as detected, and answers lookups against it. The static initializer builds every name with
 * decryptString, after initKeys has loaded the character table and key, then freezes the map.
 * listNames exposes the names, while isDetected and getPresentChecks run each spec of one name
 * through isAvailable, which probes the class behind the spec.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ThreatRegistry {
    /**
     * Name to candidate specs; a null list registers a name with no checks. Assigned once in the
     * static initializer as an unmodifiable view, so lookups never change it.
     */
    private static Map<String, List<? extends AdapterSpec>> checksByName;

	/**
	 * Returns the registered names, in registration order.
	 */
	static List<String> listNames() {
		// Copies the key set, so callers can modify the returned list without touching the
		// registry.
		List<String> list = new ArrayList(checksByName.keySet());
		return list;
	}

	/**
	 * True if any check registered under this name is available. A name with a
	 * null list has no checks and yields false.
	 */
	static boolean isDetected(String str) {
		// An unregistered name also gets null here, so unknown names and null-list names both fall
		// through to false.
		List<? extends AdapterSpec> list = checksByName.get(str);
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				// Stops at the first available spec; later specs in the list are not probed.
				if (isAvailable((AdapterSpec) it.next())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the available specs in list order. Unlike isDetected, there is no null check, so an
	 * unknown or null-list name makes the loop throw NullPointerException; callers must pass a
	 * name with a non-null list.
	 */
	static List<AdapterSpec> getPresentChecks(String str) {
		List<AdapterSpec> arrayList = new ArrayList();
		for (AdapterSpec next : checksByName.get(str)) {
			if (isAvailable(next)) {
				arrayList.add(next);
			}
		}
		return arrayList;
	}

	/**
	 * While Prode is running the adapter class is touched directly; otherwise the
	 * class is looked up by name. Any failure counts as not available.
	 */
	private static boolean isAvailable(AdapterSpec next) {
		try {
			if (Prode.isRunning()) {
				// Any Throwable from getAdapterClass, such as a linkage error, is caught below and
				// counts as absent; when Prode is not running, control falls through to the name
				// lookup.
				next.getAdapterClass();
				return true;
			}
		} catch (Throwable th) {
			return false;
		}
		try {
			// Class.forName also initializes the found class; ClassNotFoundException and every
			// other Throwable map to false.
			Class.forName(next.getName());
			return true;
		} catch (Throwable th2) {
			return false;
		}
	}

    private static char[] encodedChars;
    private static long xorKey;
    /**
     * Rolling counters that are always reduced modulo 128, so they stay within 0 to 127.
     */
    private static int sequence;
    private static int cursor = 1;

    static {
        // Must run before the first decryptString call, because decoding reads encodedChars and
        // xorKey; cursor already holds 1 here, since its field initializer precedes this block.
        initKeys();
        // Insertion order is kept, which is the order listNames reports.
        Map<String, List<? extends AdapterSpec>> map = new LinkedHashMap<>();
        // Keys are interned. If two calls produce the same name, the later put replaces the value
        // but the name keeps its first position.
        map.put(decryptString(0, (char) 0, 8).intern(), Arrays.asList(new AdColonyNetwork()));
        map.put(decryptString(8, (char) 0, 8).intern(), null);
        map.put(decryptString(16, (char) 0, 5).intern(), Arrays.asList(new AdMobProvider()));
        map.put(decryptString(21, (char) 0, 7).intern(), Arrays.asList(new AerServProvider()));
        map.put(decryptString(28, (char) 0, 9).intern(), Arrays.asList(new AmazonNetwork()));
        // A name with several specs is detected when any one of them is available.
        map.put(decryptString(37, (char) 0, 8).intern(), Arrays.asList(new SearchContext.PrimaryProvider(), new SearchContext.SecondaryProvider()));
        map.put(decryptString(45, (char) 41177, 7).intern(), null);
        map.put(decryptString(52, (char) 0, 8).intern(), null);
        map.put(decryptString(60, (char) 43461, 9).intern(), Arrays.asList(new PangleProvider()));
        map.put(decryptString(69, (char) 0, 10).intern(), Arrays.asList(new ChartboostAdapter()));
        map.put(decryptString(79, (char) 0, 10).intern(), null);
        map.put(decryptString(89, (char) 0, 12).intern(), null);
        map.put(decryptString(101, (char) 56841, 11).intern(), null);
        map.put(decryptString(112, (char) 19403, 8).intern(), Arrays.asList(new FacebookAdapter()));
        map.put(decryptString(120, (char) 0, 6).intern(), Arrays.asList(new FlurryProvider()));
        map.put(decryptString(126, (char) 36862, 5).intern(), Arrays.asList(new FyberAdapter()));
        map.put(decryptString(131, (char) 64300, 4).intern(), Arrays.asList(new FuseAdapter()));
        map.put(decryptString(135, (char) 0, 6).intern(), Arrays.asList(new TimeRange.HeyzapAdapter()));
        map.put(decryptString(141, (char) 0, 6).intern(), Arrays.asList(new PlacementAdapters.OfferAdapter(), new PlacementAdapters.HyprmxAdapter()));
        map.put(decryptString(147, (char) 0, 6).intern(), Arrays.asList(new InMobiAdapter()));
        map.put(decryptString(153, (char) 46461, 11).intern(), Arrays.asList(new NetworkAdapters.FyberAdapter(), new NetworkAdapters.LegacyInneractiveAdapter()));
        map.put(decryptString(164, (char) 13814, 10).intern(), Arrays.asList(new IronSourceProvider()));
        map.put(decryptString(174, (char) 0, 4).intern(), null);
        map.put(decryptString(178, (char) 0, 8).intern(), Arrays.asList(new AppTrackerAdapter()));
        map.put(decryptString(186, (char) 60150, 10).intern(), Arrays.asList(new LifestreetAdapter()));
        map.put(decryptString(196, (char) 45902, 4).intern(), Arrays.asList(new MaioAdapter()));
        map.put(decryptString(200, (char) 30775, 6).intern(), null);
        map.put(decryptString(206, (char) 0, 9).intern(), Arrays.asList(new MediaBrixAdapter()));
        map.put(decryptString(215, (char) 0, 10).intern(), Arrays.asList(new MMSDKAdapter()));
        map.put(decryptString(225, (char) 0, 9).intern(), Arrays.asList(new MintegralAdapter()));
        map.put(decryptString(234, (char) 0, 7).intern(), null);
        map.put(decryptString(241, (char) 6494, 6).intern(), Arrays.asList(new MobFoxAdapter()));
        map.put(decryptString(247, (char) 0, 10).intern(), null);
        map.put(decryptString(257, (char) 63226, 8).intern(), null);
        map.put(decryptString(265, (char) 0, 5).intern(), Arrays.asList(new MoPubAdapter()));
        map.put(decryptString(270, (char) 5189, 7).intern(), null);
        map.put(decryptString(277, (char) 26268, 5).intern(), null);
        map.put(decryptString(282, (char) 0, 5).intern(), Arrays.asList(new OpenXProvider()));
        map.put(decryptString(287, (char) 31718, 9).intern(), null);
        map.put(decryptString(296, (char) 45224, 9).intern(), null);
        map.put(decryptString(305, (char) 9347, 6).intern(), null);
        map.put(decryptString(311, (char) 19453, 7).intern(), Arrays.asList(new AdManagerProvider()));
        map.put(decryptString(318, (char) 50559, 6).intern(), Arrays.asList(new SmaatoProviders.SmaatoBannerProvider(), new SmaatoProviders.SmaatoSdkProvider()));
        map.put(decryptString(324, (char) 0, 8).intern(), null);
        map.put(decryptString(332, (char) 60379, 6).intern(), Arrays.asList(new TapjoyProvider()));
        map.put(decryptString(338, (char) 54448, 8).intern(), null);
        map.put(decryptString(346, (char) 0, 8).intern(), Arrays.asList(new AdSdkProviders.AdUnitActivityProvider(), new AdSdkProviders.UnityServicesProvider(), new AdSdkProviders.UnityAdsProvider()));
        map.put(decryptString(354, (char) 28414, 7).intern(), null);
        map.put(decryptString(361, (char) 23856, 6).intern(), Arrays.asList(new VungleAdapters.VunglePubAdapter(), new VungleAdapters.VungleNetworkClientAdapter(), new VungleAdapters.VungleApiClientAdapter()));
        map.put(decryptString(367, (char) 0, 5).intern(), null);
        map.put(decryptString(372, (char) 0, 6).intern(), null);
        map.put(decryptString(378, (char) 28625, 8).intern(), Arrays.asList(new CTServiceProvider()));
        map.put(decryptString(386, (char) 25904, 7).intern(), Arrays.asList(new YouAppiAdapter()));
        map.put(decryptString(393, (char) 10068, 7).intern(), null);
        checksByName = Collections.unmodifiableMap(map);
        // Runs after all decoding, so it only affects later decryptString calls.
        cursor = (sequence + 7) % 128;
    }

    static void initKeys() {
        // Calling this again replaces the table and key used by later decryptString calls.
        encodedChars = new char[]{};
        xorKey = -3880463008870172983L;
    }

    // XOR-decodes len chars of encodedChars starting at start.
    private static String decryptString(int start, char xor, int len) {
        // Guards the range: with start 8 and len 8, the table needs at least 16 chars, otherwise
        // the empty string is returned instead of an index exception.
        if (encodedChars == null || start + len > encodedChars.length) return "";
        char[] buf = new char[len];
        sequence = (cursor + 83) % 128;
        // Equivalent to idx < len.
        for (int idx = 0; ((idx < len ? 0 : 1) != 1); idx++) {
            cursor = (sequence + 37) % 128;
            // The long product wraps on overflow, and the int and char casts keep only its low 16
            // bits. At idx 0 the product is 0, so with xor 0 the first char is copied unchanged.
            buf[idx] = (char) (encodedChars[start + idx] ^ xor ^ ((int) (xorKey * idx)));
        }
        return new String(buf);
    }
}
