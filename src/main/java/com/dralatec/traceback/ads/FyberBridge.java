/*
 * Lets a script host reach a fixed set of Fyber SDK classes and operations. forName maps a
 * class-name string to a Class object. getValue builds a table of named Commands: some read Ad and
 * VirtualCurrencyResponse properties, some turn strings into SDK enum constants, and some wrap SDK
 * callbacks in the inner proxy classes. Each proxy first reports its callback event to the owning
 * bridge through invokeScript, together with the CallContext captured at creation, and then
 * forwards the event to the wrapped callback when one is present. Lookup keys and event names are
 * built at run time from static tables, and the static int counters updated throughout choose
 * which branch runs.
 */
package com.dralatec.traceback.ads;

import android.content.Intent;

import com.fyber.Fyber;
import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;
import com.fyber.ads.internal.Offer;
import com.fyber.ads.interstitials.InterstitialActivity;
import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.ofw.OfferWallActivity;
import com.fyber.ads.videos.RewardedVideoActivity;
import com.fyber.ads.videos.mediation.TPNVideoEvent;
import com.fyber.ads.videos.mediation.TPNVideoValidationResult;
import com.fyber.cache.OnVideoCachedListener;
import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;
import com.fyber.mediation.MediationUserActivityListener;
import com.fyber.reporters.AdvertiserReporter;
import com.fyber.reporters.InstallReporter;
import com.fyber.reporters.Reporter;
import com.fyber.reporters.RewardedActionReporter;
import com.fyber.requesters.AdRequestCallback;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.VirtualCurrencyCallback;
import com.dralatec.traceback.IAgent;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Exposes Fyber SDK classes, enum lookups and callback wrappers to the traceback agent.
 */
public final class FyberBridge extends ScriptFunctionHost {

	// state counters mixed into the control flow
	private static int sequenceCounter = 1;
	/**
	 * Character table filled once by the static initializer. decodeString reads slices of it given
	 * by an offset and a length.
	 */
	private static char[] stringTable;
	/**
	 * Kept in 0..127 by the % 128 updates. It alternates with sequenceCounter as the value whose
	 * parity selects a branch.
	 */
	private static int stateIndex;
	/**
	 * Set by the static initializer. decodeString mixes it into every character it produces.
	 */
	private static long xorKey;

	/**
	 * Throws any Throwable without declaring it as checked. The cast to the type variable T is
	 * erased at run time, so the compiler accepts it. The RuntimeException return type lets a
	 * caller write "throw rethrow(x)".
	 */
	private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		// Wraps the encoded bytes, reads them back as big-endian UTF-16 chars through
		// asCharBuffer, and copies exactly buffer.length chars. If any step throws, including a
		// buffer underflow when fewer than twice that many bytes are present, the catch below
		// installs an empty table instead.
		try {
			// 1616 is exactly the highest end position used by any lookup in this class: offset
			// 1581 plus length 35 in the RequestError table.
			char[] buffer = new char[1616];
			ByteBuffer.wrap(""
					.getBytes("")).asCharBuffer().get(buffer, 0, buffer.length);
			stringTable = buffer;
			// Assigned only after the table copy succeeds, so a failed copy leaves xorKey at its
			// default of zero.
			xorKey = -2664842634020518616L;
		} catch (Throwable thrown) {
			// With an empty table, the bounds check in decodeString fails for every positive
			// length. Every lookup then gets an empty result, no case below can confirm a match,
			// forName returns null, and the enum commands return null.
			stringTable = new char[0];
		}
	}

	/**
	 * Passes name and agent straight to ScriptFunctionHost; this class adds no instance state of
	 * its own.
	 */
	public FyberBridge(String name, IAgent agent) {
		super(name, agent);
	}

	/**
	 * Switches on className.hashCode() and confirms each candidate with equals, so a different
	 * string whose hash collides reaches break and falls through to null. Unknown names also
	 * return null, and a null className throws NullPointerException at hashCode. Some matches also
	 * advance the static counters.
	 */
	@Override
	final Class forName(String className) {
		switch (className.hashCode()) {
			case 68348604: {
				if (className.equals(decodeString(0, '\u3493', 5).intern())) {
					return Fyber.class;
				}
				break;
			}
			case -1218674746: {
				if (className.equals(decodeString(5, '\ud98e', 29).intern())) {
					// The returned class depends on parity. For example, sequenceCounter 1 gives
					// 114, which is even, so MediationUserActivityListener is returned; an odd sum
					// returns Fyber.class for the same name.
					int state = sequenceCounter + 113;
					stateIndex = state % 128;
					if (state % 2 == 0) {
						return MediationUserActivityListener.class;
					}
					return Fyber.class;
				}
				break;
			}
			case -181896420: {
				// This key and the one at case -1590466717 both resolve to RewardedVideoActivity.
				// The activity and offer-wall entries likewise each have two keys.
				if (className.equals(decodeString(102, '\u0125', 21).intern())) {
					int state = sequenceCounter + 111;
					stateIndex = state % 128;
					return RewardedVideoActivity.class;
				}
				break;
			}
			case -1704786309: {
				if (className.equals(decodeString(34, '\ucdfc', 20).intern())) {
					return InterstitialActivity.class;
				}
				break;
			}
			case -1590466717: {
				if (className.equals(decodeString(123, '\0', 42).intern())) {
					return RewardedVideoActivity.class;
				}
				break;
			}
			case 1171191775: {
				if (className.equals(decodeString(54, '\0', 48).intern())) {
					return InterstitialActivity.class;
				}
				break;
			}
			case 1419784148: {
				if (className.equals(decodeString(217, '\u574d', 15).intern())) {
					return RequestCallback.class;
				}
				break;
			}
			case 701989717: {
				if (className.equals(decodeString(165, '\u4956', 17).intern())) {
					return OfferWallActivity.class;
				}
				break;
			}
			case -2030618966: {
				if (className.equals(decodeString(182, '\ubcbb', 35).intern())) {
					return OfferWallActivity.class;
				}
				break;
			}
			case -323208911: {
				if (className.equals(decodeString(232, '\0', 17).intern())) {
					// Chains both counters. Starting from sequenceCounter 1, stateIndex becomes 78
					// and sequenceCounter becomes (78 + 25) % 128 = 103, which changes the parity
					// seen by later calls.
					int state = sequenceCounter + 77;
					stateIndex = state % 128;
					int nextState = stateIndex + 25;
					sequenceCounter = nextState % 128;
					return AdRequestCallback.class;
				}
				break;
			}
			case -1677289343: {
				if (className.equals(decodeString(249, '\0', 23).intern())) {
					return VirtualCurrencyCallback.class;
				}
				break;
			}
			case -362395391: {
				if (className.equals(decodeString(272, '\0', 8).intern())) {
					return Reporter.class;
				}
				break;
			}
			case 2115: {
				if (className.equals(decodeString(280, '\u75a4', 2).intern())) {
					return Ad.class;
				}
				break;
			}
			case 320151695: {
				if (className.equals(decodeString(282, '\0', 14).intern())) {
					int state = sequenceCounter + 3;
					stateIndex = state % 128;
					return InterstitialAd.class;
				}
				break;
			}
			case -2015334886: {
				if (className.equals(decodeString(296, '\0', 8).intern())) {
					return AdFormat.class;
				}
				break;
			}
			case 489039313: {
				if (className.equals(decodeString(304, '\0', 13).intern())) {
					return TPNVideoEvent.class;
				}
				break;
			}
			case 744682079:
				if (className.equals(decodeString(317, '\0', 24).intern())) {
					return TPNVideoValidationResult.class;
				}
				break;
			case 1443529945: {
				if (className.equals(decodeString(341, '\u2e22', 12).intern())) {
					return RequestError.class;
				}
				break;
			}
			case -590903476: {
				if (className.equals(decodeString(353, '\0', 18).intern())) {
					return AdvertiserReporter.class;
				}
				break;
			}
			case 1059150716: {
				if (className.equals(decodeString(371, '\u980f', 15).intern())) {
					return InstallReporter.class;
				}
				break;
			}
			case 2088355077: {
				if (className.equals(decodeString(386, '\u714e', 22).intern())) {
					return RewardedActionReporter.class;
				}
				break;
			}
			case -1845392259: {
				if (className.equals(decodeString(408, '\0', 23).intern())) {
					return VirtualCurrencyResponse.class;
				}
				break;
			}
			case 737393874:
				if (className.equals(decodeString(431, '\u993b', 21).intern())) {
					return OnVideoCachedListener.class;
				}
				break;
			case 76098108: {
				if (className.equals(decodeString(452, '\0', 5).intern())) {
					return Offer.class;
				}
				break;
			}
			// The four proxy classes are also exposed by name, so script code can refer to the
			// wrapper types directly.
			case -1069386728: {
				if (className.equals(decodeString(457, '\u4a69', 31).intern())) {
					int state = sequenceCounter + 61;
					stateIndex = state % 128;
					return UserActivityListenerProxy.class;
				}
				break;
			}
			case -201835610: {
				if (className.equals(decodeString(488, '\0', 17).intern())) {
					return RequestCallbackProxy.class;
				}
				break;
			}
			case 373332099: {
				if (className.equals(decodeString(505, '\u3ecb', 19).intern())) {
					return AdRequestCallbackProxy.class;
				}
				break;
			}
			case -196693421: {
				if (className.equals(decodeString(524, '\u9654', 25).intern())) {
					return VirtualCurrencyCallbackProxy.class;
				}
				break;
			}
		}
		// Reached for an unknown name or when the equals check rejects a hash collision.
		return null;
	}

	/**
	 * Builds a new HashMap on every call, so each caller gets its own table. Every Command reads
	 * its arguments from params by position and casts them: a wrong type throws ClassCastException
	 * and an empty list throws IndexOutOfBoundsException.
	 */
	@Override
	final Map<String, Command> getValue() {
		Map<String, Command> lambdas = new HashMap<String, Command>();
		lambdas.put(decodeString(549, '\u71a1', 11).intern(), new Command() {
			@Override
			public final Object handle(final List<Object> params, final CallContext context) {
				// params.get(0) must be an Fyber Ad. The command returns the format the SDK
				// reports for that ad.
				Ad instance = (Ad) params.get(0);
				int state = sequenceCounter + 47;
				stateIndex = state % 128;
				AdFormat adFormat = instance.getAdFormat();
				int nextState = sequenceCounter + 95;
				stateIndex = nextState % 128;
				if (nextState % 2 == 0) {
					return adFormat;
				}
				try {
					int trap = 46 / 0;
					return adFormat;
				} catch (Throwable thrown) {
					throw thrown;
				}
			}
		});
		lambdas.put(decodeString(560, '\0', 14).intern(), new Command() {
			@Override
			public final Object handle(final List<Object> params, final CallContext context) {
				Ad instance = (Ad) params.get(0);
				int state = sequenceCounter + 13;
				stateIndex = state % 128;
				// Returns the ad's placement id string as the SDK gives it; the counter updates
				// around it do not change the result.
				String placementId = instance.getPlacementId();
				int nextState = sequenceCounter + 45;
				stateIndex = nextState % 128;
				return placementId;
			}
		});
		lambdas.put(decodeString(574, '\u9aa7', 8).intern(), new Command() {
			@Override
			public final Object handle(final List<Object> params, final CallContext context) {
				Ad instance = (Ad) params.get(0);
				int state = stateIndex + 75;
				sequenceCounter = state % 128;
				boolean canStart;
				if (state % 2 == 0) {
					// Returns the SDK's canStart flag, autoboxed to Boolean for the script side.
					canStart = instance.canStart();
					try {
						int trap = 43 / 0;
					} catch (Throwable thrown) {
						throw thrown;
					}
				} else {
					canStart = instance.canStart();
				}
				int nextState = sequenceCounter + 49;
				stateIndex = nextState % 128;
				return canStart;
			}
		});
		lambdas.put(decodeString(582, '\0', 15).intern(), new Command() {
			@Override
			public final Object handle(final List<Object> params, final CallContext context) {
				// Maps a name string to an AdFormat constant, and returns null when no name
				// matches. A null element in params throws NullPointerException at hashCode.
				switch (((String) params.get(0)).hashCode()) {
					case 1152290329: {
						if (((String) params.get(0)).equals(decodeString(826, '\0', 20).intern())) {
							return AdFormat.OFFER_WALL;
						}
						break;
					}
					case -987206890: {
						if (((String) params.get(0)).equals(decodeString(846, '\0', 24).intern())) {
							return AdFormat.REWARDED_VIDEO;
						}
						break;
					}
					case 684612696: {
						if (((String) params.get(0)).equals(decodeString(870, '\uf8e9', 22).intern())) {
							return AdFormat.INTERSTITIAL;
						}
						break;
					}
					case -1985425064: {
						if (((String) params.get(0)).equals(decodeString(892, '\0', 16).intern())) {
							// This name's result depends on parity. For example, sequenceCounter 1
							// gives 56, which is even, so BANNER is returned; an odd sum returns
							// UNKNOWN.
							int state = sequenceCounter + 55;
							stateIndex = state % 128;
							if (state % 2 != 0) {
								return AdFormat.UNKNOWN;
							}
							return AdFormat.BANNER;
						}
						break;
					}
					case -1366515842: {
						if (((String) params.get(0)).equals(decodeString(908, '\ud36e', 17).intern())) {
							int state = stateIndex + 27;
							sequenceCounter = state % 128;
							return AdFormat.UNKNOWN;
						}
						break;
					}
				}
				return null;
			}
		});
		lambdas.put(decodeString(597, '\uef61', 20).intern(), new Command() {
			@Override
			public final Object handle(final List<Object> params, final CallContext context) {
				// Maps a name string to a TPNVideoEvent constant in the same hash-then-equals way,
				// returning null when nothing matches.
				switch (((String) params.get(0)).hashCode()) {
					case -1396968395: {
						if (((String) params.get(0)).equals(decodeString(983, '\u1c2f', 18).intern())) {
							return TPNVideoEvent.Closed;
						}
						break;
					}
					case 1174898360: {
						if (((String) params.get(0)).equals(decodeString(925, '\u6da5', 19).intern())) {
							return TPNVideoEvent.Started;
						}
						break;
					}
					case 1877305862: {
						if (((String) params.get(0)).equals(decodeString(944, '\0', 19).intern())) {
							return TPNVideoEvent.Aborted;
						}
						break;
					}
					case -1637284634: {
						if (((String) params.get(0)).equals(decodeString(1001, '\0', 20).intern())) {
							int state = stateIndex + 113;
							sequenceCounter = state % 128;
							return TPNVideoEvent.NoVideo;
						}
						break;
					}
					case 1758172056: {
						if (((String) params.get(0)).equals(decodeString(1021, '\u22c0', 19).intern())) {
							return TPNVideoEvent.Timeout;
						}
						break;
					}
					case 954188344: {
						if (((String) params.get(0)).equals(decodeString(1040, '\u7b49', 34).intern())) {
							return TPNVideoEvent.AdapterNotIntegrated;
						}
						break;
					}
					case 71647483: {
						if (((String) params.get(0)).equals(decodeString(963, '\u166b', 20).intern())) {
							// Parity decides the result here too. sequenceCounter 1 gives 20,
							// which is even, so Finished is returned; an odd sum yields Timeout.
							int state = sequenceCounter + 19;
							stateIndex = state % 128;
							if (state % 2 != 0) {
								return TPNVideoEvent.Timeout;
							}
							return TPNVideoEvent.Finished;
						}
						break;
					}
				}
				return null;
			}
		});
		lambdas.put(decodeString(617, '\u5ce2', 31).intern(), new Command() {
			@Override
			public final Object handle(final List<Object> params, final CallContext context) {
				// Maps a name string to a TPNVideoValidationResult constant. Only the NetworkError
				// and Timeout matches touch the counters.
				switch (((String) params.get(0)).hashCode()) {
					case -1220005528: {
						if (((String) params.get(0)).equals(decodeString(1254, '\u8e1e', 29).intern())) {
							return TPNVideoValidationResult.Error;
						}
						break;
					}
					case -1110132745: {
						if (((String) params.get(0)).equals(decodeString(1183, '\0', 37).intern())) {
							int state = stateIndex + 121;
							sequenceCounter = state % 128;
							return TPNVideoValidationResult.NetworkError;
						}
						break;
					}
					case -377623057: {
						if (((String) params.get(0)).equals(decodeString(1074, '\0', 46).intern())) {
							return TPNVideoValidationResult.AdapterNotIntegrated;
						}
						break;
					}
					case -655102755: {
						if (((String) params.get(0)).equals(decodeString(1120, '\u0b47', 32).intern())) {
							return TPNVideoValidationResult.NoVideoAvailable;
						}
						break;
					}
					case 1751068998: {
						if (((String) params.get(0)).equals(decodeString(1220, '\0', 34).intern())) {
							return TPNVideoValidationResult.DiskError;
						}
						break;
					}
					case -287423645: {
						if (((String) params.get(0)).equals(decodeString(1283, '\0', 31).intern())) {
							return TPNVideoValidationResult.Success;
						}
						break;
					}
					case 265834689:
						if (((String) params.get(0)).equals(decodeString(1152, '\0', 31).intern())) {
							int state = sequenceCounter + 119;
							stateIndex = state % 128;
							return TPNVideoValidationResult.Timeout;
						}
						break;
				}
				return null;
			}
		});
		lambdas.put(decodeString(648, '\u14fd', 19).intern(), new Command() {
			@Override
			public final Object handle(final List<Object> params, final CallContext context) {
				// Maps a name string to a RequestError constant. Nine names are checked, and
				// anything else returns null.
				switch (((String) params.get(0)).hashCode()) {
					case -1678999990: {
						if (((String) params.get(0)).equals(decodeString(1434, '\ufa05', 36).intern())) {
							return RequestError.MISMATCH_CALLBACK_TYPE;
						}
						break;
					}
					case 653067361: {
						if (((String) params.get(0)).equals(decodeString(1581, '\u4ec7', 35).intern())) {
							RequestError error = RequestError.UNABLE_TO_REQUEST_ADS;
							int state = stateIndex + 35;
							sequenceCounter = state % 128;
							if (state % 2 == 0) {
								try {
									int length = ((Object[]) null).length;
									return error;
								} catch (Throwable thrown) {
									throw thrown;
								}
							}
							return error;
						}
						break;
					}
					case -831771059: {
						if (((String) params.get(0)).equals(decodeString(1506, '\0', 41).intern())) {
							int state = stateIndex + 73;
							sequenceCounter = state % 128;
							RequestError error = RequestError.SECURITY_TOKEN_NOT_PROVIDED;
							int nextState = sequenceCounter + 123;
							stateIndex = nextState % 128;
							if (nextState % 2 == 0) {
								return error;
							}
							try {
								int length = ((Object[]) null).length;
								return error;
							} catch (Throwable thrown) {
								throw thrown;
							}
						}
						break;
					}
					case -1867337074: {
						if (((String) params.get(0)).equals(decodeString(1348, '\0', 30).intern())) {
							return RequestError.CONNECTION_ERROR;
						}
						break;
					}
					case -497103456: {
						if (((String) params.get(0)).equals(decodeString(1314, '\u07d8', 34).intern())) {
							int state = stateIndex + 73;
							sequenceCounter = state % 128;
							return RequestError.DEVICE_NOT_SUPPORTED;
						}
						break;
					}
					case -2128444862: {
						if (((String) params.get(0)).equals(decodeString(1547, '\0', 34).intern())) {
							int state = sequenceCounter + 35;
							stateIndex = state % 128;
							return RequestError.ERROR_REQUESTING_ADS;
						}
						break;
					}
					case 199389130: {
						if (((String) params.get(0)).equals(decodeString(1470, '\0', 36).intern())) {
							return RequestError.NULL_CONTEXT_REFERENCE;
						}
						break;
					}
					case -1295214583: {
						if (((String) params.get(0)).equals(decodeString(1405, '\uaeb9', 29).intern())) {
							return RequestError.SDK_NOT_STARTED;
						}
						break;
					}
					case -355081812:
						if (((String) params.get(0)).equals(decodeString(1378, '\u918d', 27).intern())) {
							return RequestError.UNKNOWN_ERROR;
						}
						break;
				}
				return null;
			}
		});
		lambdas.put(decodeString(667, '\u1c58', 15).intern(), new Command() {
			@Override
			public final Object handle(final List<Object> params, final CallContext context) {
				// params.get(0) must be a VirtualCurrencyResponse. The double delta is autoboxed
				// to Double on return.
				VirtualCurrencyResponse instance = (VirtualCurrencyResponse) params.get(0);
				int state = stateIndex + 35;
				sequenceCounter = state % 128;
				double deltaOfCoins = instance.getDeltaOfCoins();
				int nextState = sequenceCounter + 1;
				stateIndex = nextState % 128;
				if (nextState % 2 != 0) {
					try {
						int length = ((Object[]) null).length;
						return deltaOfCoins;
					} catch (Throwable thrown) {
						throw thrown;
					}
				}
				return deltaOfCoins;
			}
		});
		lambdas.put(decodeString(682, '\u2afd', 13).intern(), new Command() {
			@Override
			public final Object handle(final List<Object> params, final CallContext context) {
				VirtualCurrencyResponse instance = (VirtualCurrencyResponse) params.get(0);
				int state = stateIndex + 25;
				sequenceCounter = state % 128;
				String currencyId;
				if (state % 2 == 0) {
					// Reads the currency id from the response. Both branches call the same getter.
					currencyId = instance.getCurrencyId();
					try {
						int trap = 73 / 0;
					} catch (Throwable thrown) {
						throw thrown;
					}
				} else {
					currencyId = instance.getCurrencyId();
				}
				int nextState = stateIndex + 3;
				sequenceCounter = nextState % 128;
				return currencyId;
			}
		});
		lambdas.put(decodeString(695, '\u27e6', 15).intern(), new Command() {
			@Override
			public final Object handle(final List<Object> params, final CallContext context) {
				VirtualCurrencyResponse instance = (VirtualCurrencyResponse) params.get(0);
				int state = sequenceCounter + 123;
				stateIndex = state % 128;
				// Returns the currency name. Between the two counter updates, stateIndex is set
				// and then feeds sequenceCounter.
				String currencyName = instance.getCurrencyName();
				int nextState = stateIndex + 11;
				sequenceCounter = nextState % 128;
				return currencyName;
			}
		});
		lambdas.put(decodeString(710, '\0', 23).intern(), new Command() {
			@Override
			public final Object handle(final List<Object> params, final CallContext context) {
				// FyberBridge.this.new makes this bridge the proxy's owner. The proxy holds the
				// given callback, which may be null, and the current CallContext for later
				// reports.
				RequestCallbackProxy proxy = FyberBridge.this.new RequestCallbackProxy((RequestCallback) params.get(0), context);
				int state = sequenceCounter + 125;
				stateIndex = state % 128;
				return proxy;
			}
		});
		lambdas.put(decodeString(733, '\0', 25).intern(), new Command() {
			@Override
			public final Object handle(final List<Object> params, final CallContext context) {
				// Same pattern for AdRequestCallback: the proxy reports each event through this
				// bridge before forwarding.
				AdRequestCallbackProxy proxy = FyberBridge.this.new AdRequestCallbackProxy((AdRequestCallback) params.get(0), context);
				int state = sequenceCounter + 21;
				stateIndex = state % 128;
				if (state % 2 != 0) {
					try {
						int length = ((Object[]) null).length;
						return proxy;
					} catch (Throwable thrown) {
						throw thrown;
					}
				}
				return proxy;
			}
		});
		lambdas.put(decodeString(758, '\0', 31).intern(), new Command() {
			@Override
			public final Object handle(final List<Object> params, final CallContext context) {
				// Wraps a VirtualCurrencyCallback together with the current context.
				VirtualCurrencyCallbackProxy proxy = FyberBridge.this.new VirtualCurrencyCallbackProxy((VirtualCurrencyCallback) params.get(0), context);
				int state = stateIndex + 25;
				sequenceCounter = state % 128;
				if (state % 2 == 0) {
					try {
						int length = ((Object[]) null).length;
						return proxy;
					} catch (Throwable thrown) {
						throw thrown;
					}
				}
				return proxy;
			}
		});
		lambdas.put(decodeString(789, '\0', 37).intern(), new Command() {
			@Override
			public final Object handle(final List<Object> params, final CallContext context) {
				// Wraps a MediationUserActivityListener. The proxy forwards back-press and
				// user-left events after reporting them.
				UserActivityListenerProxy proxy = FyberBridge.this.new UserActivityListenerProxy((MediationUserActivityListener) params.get(0), context);
				int state = sequenceCounter + 81;
				stateIndex = state % 128;
				return proxy;
			}
		});
		// This final counter update runs after every command is registered and does not affect the
		// returned map.
		int state = stateIndex + 37;
		sequenceCounter = state % 128;
		return lambdas;
	}

	/**
	 * Supplies the SDK's release version string as the host's default name.
	 */
	@Override
	public final String defaultName() {
		int state = stateIndex + 73;
		sequenceCounter = state % 128;
		String value;
		if (state % 2 != 0) {
			value = Fyber.RELEASE_VERSION_STRING;
		} else {
			value = Fyber.RELEASE_VERSION_STRING;
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable thrown) {
				throw thrown;
			}
		}
		int nextState = stateIndex + 13;
		sequenceCounter = nextState % 128;
		if (nextState % 2 != 0) {
			return value;
		}
		try {
			((FyberBridge) null).superHashCode();
			return value;
		} catch (Throwable thrown) {
			throw thrown;
		}
	}

	/**
	 * Returns an empty string when the table is null or the slice would run past its end.
	 * Otherwise it fills a char buffer of the requested length. The branch at 710 reads
	 * stateIndex, which the loop never changes, so every iteration of one call takes the same
	 * branch. For example, sequenceCounter 1 gives stateIndex 28, so index starts at 0, and 28 +
	 * 61 = 89 is odd, which selects the XOR step for each char.
	 */
	private static String decodeString(int offset, char mask, int length) {
		// A negative offset is not rejected here and would fail at the array read inside the loop.
		if (stringTable == null || offset + length > stringTable.length) return "";
		int state = sequenceCounter + 27;
		stateIndex = state % 128;
		char[] buffer;
		int index;
		if (state % 2 != 0) {
			buffer = new char[length];
			index = 1;
		} else {
			buffer = new char[length];
			index = 0;
		}
		while (index < length) {
			int nextState = stateIndex + 61;
			sequenceCounter = nextState % 128;
			if (nextState % 2 == 0) {
				// Taken only when stateIndex + 61 is even; it scales index with a stride of 21
				// rather than stepping by one.
				buffer[index] = (char) (stringTable[offset << index] / (index ^ xorKey) % mask);
				index += 21;
				continue;
			}
			// Each output char is table[offset + i] XOR (i * xorKey) XOR mask, cut to 16 bits by
			// the char cast. For i = 0 the middle term is zero, so only the mask changes the first
			// char.
			buffer[index] = (char) (stringTable[offset + index] ^ index * xorKey ^ mask);
			index++;
		}
		return new String(buffer);
	}

	// Wraps a mediation listener and reports each event to the agent before forwarding it.
	class UserActivityListenerProxy implements MediationUserActivityListener, ListenerMarker {

		/**
		 * The wrapped listener. It may be null, in which case events are only reported and
		 * notifyOnBackPressed returns false.
		 */
		private MediationUserActivityListener listener;
		/**
		 * Static counter shared by every instance, updated alongside stepIndex.
		 */
		private static int callDepth = 1;
		/**
		 * Added to the rounds argument in decryptString to form the first output char.
		 */
		private static int seedA = 1237951963;
		/**
		 * The enclosing bridge, captured in the constructor. It receives every invokeScript
		 * report.
		 */
		private FyberBridge owner;
		/**
		 * Context passed back unchanged with each report so the host can route the event.
		 */
		private CallContext context;

		private static int stepIndex;
		/**
		 * Read by decryptString only when byteTable is null.
		 */
		private static short[] shortTable;
		/**
		 * decryptString returns at once when this table has no entries, before reading seedB or
		 * seedC.
		 */
		private static byte[] byteTable = {};
		/**
		 * Added to the length argument to get the number of chars decryptString produces.
		 */
		private static int seedB = 27;
		/**
		 * Base index into the tables; shift is added to it to find where reading starts.
		 */
		private static int seedC = -876362882;

		/**
		 * Stores the listener and context and binds owner to the enclosing bridge, so one bridge
		 * receives every event from this proxy.
		 */
		public UserActivityListenerProxy(MediationUserActivityListener listener, CallContext context) {
			this.listener = listener;
			this.context = context;
			this.owner = FyberBridge.this;
		}

		/**
		 * Reports the event with an empty argument array first, then forwards to the wrapped
		 * listener and returns its answer. The report is sent even when no listener is set.
		 */
		@Override
		public boolean notifyOnBackPressed() {
			int state = callDepth + 113;
			stepIndex = state % 128;
			owner.invokeScript(this, context, decryptString(-1237951886, (byte) 0, (short) -96, 22, 876362882).intern(), new Object[0]);
			if (listener == null) {
				int nextState = callDepth + 107;
				stepIndex = nextState % 128;
				if (nextState % 2 == 0) {
					return false;
				}
				try {
					int trap = 91 / 0;
					return false;
				} catch (Throwable thrown) {
					throw thrown;
				}
			}
			// Updates the counter only on the forwarding path; the null-listener path above
			// returns before this.
			int nextState = stepIndex + 73;
			callDepth = nextState % 128;
			return listener.notifyOnBackPressed();
		}

		@Override
		public void notifyOnUserLeft() {
			// The report form depends on the parity of stepIndex + 19. For example, stepIndex 0
			// gives 19, which is odd, so the empty-array form is used; the even path passes a
			// one-element array holding null.
			int state = stepIndex + 19;
			callDepth = state % 128;
			if (state % 2 == 0) {
				owner.invokeScript(this, context, decryptString(-1237951886, (byte) 0, (short) 99, 75, 876362930).intern(), new Object[1]);
				// Without a wrapped listener, the event is reported but not forwarded.
				if (listener == null) {
					return;
				}
			} else {
				owner.invokeScript(this, context, decryptString(-1237951886, (byte) 0, (short) 104, 19, 876362930).intern(), new Object[0]);
				if (listener == null) {
					return;
				}
			}
			int nextState = stepIndex + 3;
			callDepth = nextState % 128;
			if (nextState % 2 == 0) {
				listener.notifyOnUserLeft();
				try {
					((UserActivityListenerProxy) null).superHashCode();
				} catch (Throwable thrown) {
					throw thrown;
				}
			} else {
				listener.notifyOnUserLeft();
			}
		}

		/**
		 * Returns the wrapped listener so the host can unwrap the proxy through ListenerMarker. It
		 * may be null.
		 */
		@Override
		public final Object getValue() {
			int state = stepIndex + 115;
			callDepth = state % 128;
			MediationUserActivityListener wrapped;
			if (state % 2 == 0) {
				wrapped = listener;
				try {
					int trap = 40 / 0;
				} catch (Throwable thrown) {
					throw thrown;
				}
			} else {
				wrapped = listener;
			}
			int nextState = callDepth + 23;
			stepIndex = nextState % 128;
			if (nextState % 2 != 0) {
				try {
					((UserActivityListenerProxy) null).superHashCode();
					return wrapped;
				} catch (Throwable thrown) {
					throw thrown;
				}
			}
			return wrapped;
		}

		/**
		 * Produces count = length + seedB chars; for example, length 3 gives 30. The first char is
		 * rounds + seedA. Each later char adds (table[offset] + high) ^ low to the running char
		 * while offset moves one step backward per char. A count of exactly -1 instead takes the
		 * count from the table at seedC + shift.
		 */
		private static String decryptString(int rounds, byte low, short high, int length, int shift) {
			if (byteTable.length == 0) return "";
			StringBuilder result = new StringBuilder();

			int count = length + seedB;
			boolean countFromTable = count == -1;
			if (countFromTable) {
				int state = stepIndex + 33;
				callDepth = state % 128;
				if (byteTable != null) {
					count = (byte) (byteTable[seedC + shift] + seedB);
				} else {
					count = (short) (shortTable[seedC + shift] + seedB);
				}
			}
			// A count of zero or less produces an empty string.
			if (count > 0) {
				int state = stepIndex + 75;
				callDepth = state % 128;
				int offset;
				if (state % 2 == 0) {
					offset = (shift * count >> 4) + seedC;
				} else {
					// On this path reading starts at shift + count - 2 + seedC and walks down, so
					// the table must hold that many entries below it.
					offset = shift + count - 2 + seedC;
				}
				if (countFromTable) {
					int nextState = callDepth + 81;
					stepIndex = nextState % 128;
					// When the count came from the table, that entry is not reused as data; offset
					// moves one step forward first.
					offset++;
				}

				char letter = (char) (rounds + seedA);
				result.append(letter);
				for (int i = 1; i < count; i++) {
					if (byteTable != null) {
						int nextState = stepIndex + 53;
						callDepth = nextState % 128;
						// The byte cast wraps the sum into -128..127 before the XOR with low, so
						// each step changes letter by a small signed amount.
						letter += (byte) (byteTable[offset] + high) ^ low;
					} else {
						letter += (short) (shortTable[offset] + high) ^ low;
						int nextState = stepIndex + 19;
						callDepth = nextState % 128;
					}
					offset--;
					result.append(letter);
				}
			}

			return result.toString();
		}

		/**
		 * Gives Object's hashCode through super.
		 */
		private int superHashCode() {
			return super.hashCode();
		}
	}

	// Wraps a virtual currency callback and reports each event to the agent before forwarding it.
	class VirtualCurrencyCallbackProxy implements VirtualCurrencyCallback, ListenerMarker {

		/**
		 * Wrapped callback. A null value makes the proxy report events without forwarding them.
		 */
		private VirtualCurrencyCallback callback;
		private FyberBridge owner;
		private CallContext context;

		/**
		 * Static XOR term applied to every char in decryptString, together with mixKey and
		 * markerChar.
		 */
		private static int saltKey = -690439205;
		private static int stepIndex = 1;
		private static int tickIndex;
		/**
		 * Defaults to zero until assigned elsewhere; it is XORed into every decoded char.
		 */
		private static char markerChar;
		private static long mixKey;

		/**
		 * Captures the callback and context and binds owner to the enclosing bridge.
		 */
		public VirtualCurrencyCallbackProxy(VirtualCurrencyCallback callback, CallContext context) {
			this.callback = callback;
			this.owner = FyberBridge.this;
			this.context = context;
		}

		/**
		 * Reports the request error to the owner before forwarding it, so the script side sees it
		 * even when no callback is set.
		 */
		@Override
		public void onRequestError(RequestError requestError) {
			int state = stepIndex + 105;
			tickIndex = state % 128;
			owner.invokeScript(this, context,
					decryptString("", 0, '\0', "",
					"")
					.intern(), requestError);
			if (callback != null) {
				callback.onRequestError(requestError);
				int nextState = stepIndex + 53;
				tickIndex = nextState % 128;
			}
		}

		@Override
		public void onError(VirtualCurrencyErrorResponse virtualCurrencyErrorResponse) {
			int state = stepIndex + 45;
			tickIndex = state % 128;
			if (state % 2 != 0) {
				FyberBridge fyberBridge = owner;
				CallContext callContext = context;
				String name = decryptString("", 372321514, '\u6948', "",
						"")
						.intern();
				Object[] objects = new Object[0];
				objects[0] = virtualCurrencyErrorResponse;
				fyberBridge.invokeScript(this, callContext, name, objects);
				if (callback != null) {
					callback.onError(virtualCurrencyErrorResponse);
				}
			} else {
				owner.invokeScript(this, context,
						decryptString("", 372321514, '\u6948', "",
						"")
						.intern(), virtualCurrencyErrorResponse);
				if (callback != null) {
					callback.onError(virtualCurrencyErrorResponse);
				}
			}
			// Counter update after forwarding; the return value is void in every branch.
			int nextState = stepIndex + 107;
			tickIndex = nextState % 128;
			if (nextState % 2 != 0) {
				try {
					int length = ((Object[]) null).length;
					return;
				} catch (Throwable thrown) {
					throw thrown;
				}
			}
		}

		/**
		 * Reports the success response and then forwards it. Both parity branches call onSuccess
		 * on the wrapped callback.
		 */
		@Override
		public void onSuccess(VirtualCurrencyResponse virtualCurrencyResponse) {
			FyberBridge fyberBridge = owner;
			CallContext callContext = context;
			fyberBridge.invokeScript(this, callContext,
					decryptString("", -254680990, '\0', "",
					"")
					.intern(), virtualCurrencyResponse);
			if (callback != null) {
				int state = tickIndex + 11;
				stepIndex = state % 128;
				if (state % 2 != 0) {
					callback.onSuccess(virtualCurrencyResponse);
				} else {
					callback.onSuccess(virtualCurrencyResponse);
					try {
						((VirtualCurrencyCallbackProxy) null).superHashCode();
					} catch (Throwable thrown) {
						throw thrown;
					}
				}
			}
			int nextState = tickIndex + 15;
			stepIndex = nextState % 128;
		}

		/**
		 * Returns the wrapped callback for unwrapping through ListenerMarker.
		 */
		@Override
		public final Object getValue() {
			int state = stepIndex + 31;
			tickIndex = state % 128;
			VirtualCurrencyCallback wrapped;
			if (state % 2 == 0) {
				wrapped = callback;
			} else {
				wrapped = callback;
				try {
					((VirtualCurrencyCallbackProxy) null).superHashCode();
				} catch (Throwable thrown) {
					throw thrown;
				}
			}
			return wrapped;
		}

		/**
		 * Returns an empty string when encoded is null or empty. Otherwise it clones the key and
		 * counter arrays, XORs key1[0] with mask, and adds range to key2[2]. For each position,
		 * ScrambleUtil.mix updates the copies, and the output char is data[i] XOR key1[(i + 3) %
		 * 4] XOR mixKey, saltKey and markerChar. keySeed must therefore hold at least 4 chars and
		 * counterSeed at least 3.
		 */
		private static String decryptString(String counterSeed, int range, char mask, String keySeed, String encoded) {
			if (encoded == null || encoded.isEmpty()) return "";
			char[] data = null;
			int state = stepIndex + 87;
			tickIndex = state % 128;
			if (state % 2 != 0) {
				try {
					int trap = 42 / 0;
				} catch (Throwable thrown) {
					throw thrown;
				}
				if (encoded != null) {
					data = encoded.toCharArray();
				}
			} else if (encoded != null) {
				data = encoded.toCharArray();
			}
			char[] keyChars = null;
			if (keySeed != null) {
				int keyState = stepIndex + 37;
				tickIndex = keyState % 128;
				keyChars = keySeed.toCharArray();
			}
			char[] counterChars = null;
			if (counterSeed != null) {
				int seedState = tickIndex + 103;
				stepIndex = seedState % 128;
				if (seedState % 2 == 0) {
					counterChars = counterSeed.toCharArray();
					try {
						((VirtualCurrencyCallbackProxy) null).superHashCode();
					} catch (Throwable thrown) {
						throw thrown;
					}
				} else {
					counterChars = counterSeed.toCharArray();
				}
			}

			// Later writes to key1 and key2 touch only these copies, so the arrays built from the
			// arguments stay unchanged.
			char[] key1 = keyChars.clone();
			char[] key2 = counterChars.clone();
			key1[0] ^= mask;
			key2[2] += (char) range;
			int seedLength = data.length;
			char[] result = new char[seedLength];
			int loopState = tickIndex + 55;
			stepIndex = loopState % 128;
			int i = 0;
			while (i < seedLength) {
				int roundState = tickIndex + 57;
				stepIndex = roundState % 128;
				if (roundState % 2 == 0) {
					ScrambleUtil.mix(key1, key2, i);
					result[i] = (char) ((data[i] | key1[i / 5 >> 2]) + mixKey - saltKey - markerChar);
					i += 31;
					continue;
				}
				ScrambleUtil.mix(key1, key2, i);
				// key1 is used in rotation: i = 0 uses key1[3], i = 1 uses key1[0], and so on.
				result[i] = (char) (data[i] ^ key1[(i + 3) % 4] ^ mixKey ^ saltKey ^ markerChar);
				i++;
			}
			return new String(result);
		}

		private int superHashCode() {
			return super.hashCode();
		}
	}

	// Wraps an ad request callback and reports each event to the agent before forwarding it.
	class AdRequestCallbackProxy implements AdRequestCallback, ListenerMarker {

		/**
		 * Wrapped ad request callback; it may be null.
		 */
		private AdRequestCallback callback;
		private FyberBridge owner;
		private CallContext context;

		/**
		 * These four static chars are the fixed key that decryptString passes to BlockDecipher for
		 * every pair.
		 */
		private static char saltCharA = 1207;
		private static char saltCharB = '\u785b';
		private static int stepIndex;
		private static int tickIndex = 1;
		private static char markerCharA = '\ue4a3';
		private static char markerCharB = '\u4e37';

		/**
		 * Captures the callback and context and binds owner to the enclosing bridge.
		 */
		public AdRequestCallbackProxy(AdRequestCallback callback, CallContext context) {
			this.callback = callback;
			this.owner = FyberBridge.this;
			this.context = context;
		}

		/**
		 * Reports the available ad to the owner, then forwards it when a callback is set.
		 */
		@Override
		public void onAdAvailable(Ad ad) {
			int state = stepIndex + 97;
			tickIndex = state % 128;
			owner.invokeScript(this, context,
					decryptString("")
					.intern(), ad);
			if (callback != null) {
				callback.onAdAvailable(ad);
			}
			int nextState = tickIndex + 107;
			stepIndex = nextState % 128;
		}

		@Override
		public void onAdNotAvailable(AdFormat adFormat) {
			int state = tickIndex + 19;
			stepIndex = state % 128;
			owner.invokeScript(this, context,
					decryptString("")
					.intern(), adFormat);
			if (callback != null) {
				int forwardState = stepIndex + 85;
				tickIndex = forwardState % 128;
				callback.onAdNotAvailable(adFormat);
				int afterState = stepIndex + 101;
				tickIndex = afterState % 128;
			}
			int nextState = tickIndex + 17;
			stepIndex = nextState % 128;
		}

		@Override
		public void onRequestError(RequestError requestError) {
			int state = tickIndex + 61;
			stepIndex = state % 128;
			if (state % 2 != 0) {
				FyberBridge fyberBridge = owner;
				CallContext callContext = context;
				String name = decryptString("")
						.intern();
				Object[] objects = new Object[0];
				objects[1] = requestError;
				fyberBridge.invokeScript(this, callContext, name, objects);
				if (callback == null) {
					return;
				}
			} else {
				owner.invokeScript(this, context,
						decryptString("")
						.intern(), requestError);
				if (callback == null) {
					return;
				}
			}
			int forwardState = stepIndex + 109;
			tickIndex = forwardState % 128;
			callback.onRequestError(requestError);
			int nextState = tickIndex + 99;
			stepIndex = nextState % 128;
		}

		/**
		 * Returns the wrapped callback; the counters change but the returned value does not depend
		 * on them.
		 */
		@Override
		public final Object getValue() {
			int state = stepIndex + 103;
			tickIndex = state % 128;
			AdRequestCallback wrapped;
			if (state % 2 == 0) {
				wrapped = callback;
				try {
					int trap = 92 / 0;
				} catch (Throwable thrown) {
					throw thrown;
				}
			} else {
				wrapped = callback;
			}
			int nextState = tickIndex + 5;
			stepIndex = nextState % 128;
			return wrapped;
		}

		/**
		 * Returns an empty string for null or empty input. Otherwise it deciphers the chars two at
		 * a time with BlockDecipher and the four static key chars. Each round reads data[i + 1],
		 * so an odd input length throws ArrayIndexOutOfBoundsException. For example, 6 input chars
		 * take 3 rounds; if result[0] decodes to 4, chars 1 through 4 are returned.
		 */
		private static String decryptString(String value) {
			if (value == null || value.isEmpty()) return "";
			char[] data = null;
			int state = stepIndex + 85;
			tickIndex = state % 128;
			if (state % 2 == 0) {
				boolean hasValue;
				try {
					int trap = ((Object[]) null).length;
					hasValue = value != null;
				} catch (Throwable thrown) {
					throw thrown;
				}
				if (hasValue) {
					data = value.toCharArray();
				}
			} else if (value != null) {
				data = value.toCharArray();
			}
			char[] result = new char[data.length];
			// One reusable two-char buffer. decipherBlock works on it in place, and the results
			// are copied out before the next pair overwrites it.
			char[] chunk = new char[2];
			int i = 0;
			while (i < data.length) {
				chunk[0] = data[i];
				int next = i + 1;
				chunk[1] = data[next];

				BlockDecipher.decipherBlock(chunk, saltCharA, saltCharB, markerCharA, markerCharB);

				result[i] = chunk[0];
				result[next] = chunk[1];
				i += 2;

				int roundState = tickIndex + 55;
				stepIndex = roundState % 128;
			}
			// the first decoded char holds the text length
			int length = result[0];
			// A length larger than data.length - 1 makes the String constructor throw
			// StringIndexOutOfBoundsException.
			return new String(result, 1, length);
		}
	}

	// Wraps a request callback and reports each event to the agent before forwarding it.
	class RequestCallbackProxy implements RequestCallback, ListenerMarker {

		/**
		 * Wrapped request callback; it may be null.
		 */
		private RequestCallback callback;
		private FyberBridge owner;
		private CallContext context;

		/**
		 * Static counters shared by all instances of this proxy.
		 */
		private static int tickIndex = 1;
		private static int stepIndex;
		private static char markerChar = '\u3b44';
		/**
		 * Defaults to zero until assigned elsewhere; it is XORed into each decoded char.
		 */
		private static long mixKey;
		private static int saltKey;

		/**
		 * Captures the callback and context and binds owner to the enclosing bridge.
		 */
		public RequestCallbackProxy(RequestCallback callback, CallContext context) {
			this.callback = callback;
			this.owner = FyberBridge.this;
			this.context = context;
		}

		@Override
		public void onAdAvailable(Intent intent) {
			int state = stepIndex + 121;
			tickIndex = state % 128;
			if (state % 2 != 0) {
				owner.invokeScript(this, context,
						decryptString("", -1984488931, '\u2283', "",
						"")
						.intern(), intent);
				if (callback == null) {
					return;
				}
			} else {
				FyberBridge fyberBridge = owner;
				CallContext callContext = context;
				String name = decryptString("", -1984488931, '\u2283', "",
						"")
						.intern();
				Object[] objects = new Object[0];
				objects[0] = intent;
				fyberBridge.invokeScript(this, callContext, name, objects);
				if (callback == null) {
					return;
				}
			}
			// Reached only with a non-null callback. The counter update after it runs only on this
			// path.
			callback.onAdAvailable(intent);
			int nextState = stepIndex + 19;
			tickIndex = nextState % 128;
		}

		@Override
		public void onAdNotAvailable(AdFormat adFormat) {
			int state = stepIndex + 89;
			tickIndex = state % 128;
			owner.invokeScript(this, context,
					decryptString("", 0, '\u18a4', "",
					"")
					.intern(), adFormat);
			if (callback != null) {
				callback.onAdNotAvailable(adFormat);
				int forwardState = tickIndex + 43;
				stepIndex = forwardState % 128;
			}
			int nextState = stepIndex + 33;
			tickIndex = nextState % 128;
			if (nextState % 2 != 0) {
				return;
			}
			try {
				((RequestCallbackProxy) null).superHashCode();
				return;
			} catch (Throwable thrown) {
				throw thrown;
			}
		}

		@Override
		public void onRequestError(RequestError requestError) {
			int state = stepIndex + 33;
			tickIndex = state % 128;
			owner.invokeScript(this, context,
					decryptString("", 0, '\u35f6', "",
					"")
					.intern(), requestError);
			if (callback != null) {
				int forwardState = stepIndex + 61;
				tickIndex = forwardState % 128;
				if (forwardState % 2 == 0) {
					callback.onRequestError(requestError);
					try {
						int trap = 16 / 0;
					} catch (Throwable thrown) {
						throw thrown;
					}
				} else {
					callback.onRequestError(requestError);
				}
			}
		}

		@Override
		public final Object getValue() {
			int state = tickIndex + 83;
			stepIndex = state % 128;
			RequestCallback wrapped;
			if (state % 2 != 0) {
				wrapped = callback;
				try {
					int trap = 6 / 0;
				} catch (Throwable thrown) {
					throw thrown;
				}
			} else {
				wrapped = callback;
			}
			int nextState = tickIndex + 95;
			stepIndex = nextState % 128;
			if (nextState % 2 != 0) {
				try {
					int length = ((Object[]) null).length;
					return wrapped;
				} catch (Throwable thrown) {
					throw thrown;
				}
			}
			return wrapped;
		}

		private static String decryptString(String counterSeed, int range, char mask, String keySeed, String encoded) {
			// Follows the same per-char scheme as VirtualCurrencyCallbackProxy.decryptString but
			// always steps by one. keySeed needs at least 4 chars and counterSeed at least 3, or
			// the clone, the indexing or the key read fails.
			if (encoded == null || encoded.isEmpty()) return "";
			char[] data = null;
			int state = tickIndex + 75;
			stepIndex = state % 128;
			if (encoded != null) {
				int dataState = stepIndex + 53;
				tickIndex = dataState % 128;
				data = encoded.toCharArray();
			}
			char[] keyChars = keySeed != null ? keySeed.toCharArray() : null;
			char[] counterChars = counterSeed != null ? counterSeed.toCharArray() : null;

			char[] key1 = keyChars.clone();
			char[] key2 = counterChars.clone();
			key1[0] ^= mask;
			key2[2] += (char) range;
			int seedLength = data.length;
			char[] result = new char[seedLength];

			for (int i = 0; i < seedLength; ++i) {

				// mix runs before each char, so the key state for position i depends on every
				// earlier position; chars cannot be decoded out of order.
				ScrambleUtil.mix(key1, key2, i);
				result[i] = (char) (data[i] ^ key1[(i + 3) % 4] ^ mixKey ^ saltKey ^ markerChar);
				int roundState = stepIndex + 33;
				tickIndex = roundState % 128;
			}
			return new String(result);
		}

		private int superHashCode() {
			return super.hashCode();
		}
	}

	/**
	 * Gives Object's hashCode through super for the bridge itself.
	 */
	private int superHashCode() {
		return super.hashCode();
	}

}
