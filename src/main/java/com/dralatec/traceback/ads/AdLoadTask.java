/*
 * Starts loading one ad for a connector and skips any spec already in the manager's handled set.
 * Every run that passes the connector and handled-spec checks queues a session update on the main
 * thread. If the connector is not ready to load, it only opens a session for the app key: it
 * records STARTED, stores params and the session id, then stops. Otherwise it registers the
 * session's handlers, passes custom data to the connector and asks the manager to load. A spec is
 * marked handled only if the ad is still not loaded after that call.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONException;
import org.json.JSONObject;

final class AdLoadTask extends SafeRunnable {
    

    final WebViewAdConnector connector;

    private AdapterSpec spec;

    private String adKey;

    private boolean forceLoad;

    private String sessionTag;

    private ScriptFunctionHost session = null;

    private Context context;

    final AdsManager adsManager;

    AdLoadTask(AdsManager adsManager, WebViewAdConnector connector, AdapterSpec spec, String adKey,
                       boolean forceLoad, String sessionTag, ScriptFunctionHost session, Context context) {
        this.adsManager = adsManager;
        this.connector = connector;
        this.spec = spec;
        this.adKey = adKey;
        this.forceLoad = forceLoad;
        this.sessionTag = sessionTag;
        this.session = session;
        this.context = context;
    }

    @Override
    public final void safeRun() {
        // With no connector there is nothing to load or report, so no session work is queued.
        if (connector == null) {
            return;
        }

        // Stops a spec that was already marked handled from being loaded again by a later task.
        if (adsManager.getHandledSpecs().contains(spec)) {
            return;
        }

        // Queued before the readiness check, so the session update happens on both the ready and
        // not-ready paths.
        ThreadUtils.runOnMainThread(new SessionUpdateTask(adsManager.getSessionTracker(), adKey, connector, forceLoad));

        if (!AdsManager.isReadyToLoad(connector)) {
            // not ready to load yet: only register the session for this app key
            ThreadUtils.runOnMainThread(new SafeRunnable() {
                private static final long key = -444059652919741815L;

                // Unshuffles the chars with key and then xors each char from index 4 onward with
                // one of the first four chars and key times its position past 4. The first four
                // chars are dropped from the result.
                private static String decodeString(String str) {
                    if (str == null || str.isEmpty()) return "";
                    char[] data = (str != null ? str.toCharArray() : null);
                    char[] buf = CharShuffle.shuffle(key, data);
                    for (int i = 4; !(i >= buf.length); i++) {
                        buf[i] = (char) (buf[i] ^ buf[i % 4] ^ (i - 4) * key);
                    }
                    return new String(buf, 4, buf.length - 4);
                }

                

                @Override
                public final void safeRun() {
                    // Stops a duplicate session from opening when one already exists for this app
                    // key.
                    if (adsManager.getSessionStates().containsKey(connector.getAppKey())) {
                        return;
                    }

                    ThreadUtils.runOnMainThread(new SessionStatusTask(adsManager.getSessionTracker(), connector.getAppKey(), AdStatusType.AdStatusValue.STARTED));


                    JSONObject params = AdsManager.createSessionParams(connector);
                    try {
                        params.put(decodeString("").intern(), false);
                    } catch (JSONException e) {
                        // ignored
                    }
                    // The params are stored under the app key before the session id is looked up
                    // and recorded below.
                    adsManager.getSessionParams().put(connector.getAppKey(), params);

                    String sessionId = adsManager.getSessionTracker().getSessionId(connector.getAppKey());

                    adsManager.getSessionStates().put(connector.getAppKey(), sessionId);

                    StackLogger.log(decodeString("").intern(), sessionId, null, true, true, true);
                }
            });
            return;
        }


        String params = sessionTag;


        TraceLogger.logDebug(decodeString(new int[]{}, 16).intern(), decodeString(new int[]{}, 13).intern() + params + decodeString(new int[]{}, 18).intern() + ( (forceLoad)?  decodeString(new int[]{}, 8).intern() : decodeString(new int[]{}, 9).intern() ) );

        // Handlers are registered before the load starts, so responses from the connector have
        // somewhere to go.
        session.registerHandlers();

        // Custom data is copied onto the connector before loadAd so the load request can carry it.
        connector.setAdsCustomData(adsManager.getAdsCustomData());
        // load ad
        if (!DralatecTracebackImpl.getInstance().isDisabled()) {

            adsManager.loadAd(connector, sessionTag);

            // Marks the spec handled only when loadAd did not report the ad as loaded. This blocks
            // later tasks for the same spec through the check at the top.
            if (!adsManager.isAdLoaded(connector.getAppKey())) {
                adsManager.getHandledSpecs().add(spec);
                return;
            }
        }
    }

    /**
     * Each pair of ints gives four chars: the high and low halves of each int. The pair is run
     * through BlockCipher with a copy of keyTable, and the first length chars are returned. The
     * code array must have an even length, or reading code[i + 1] goes out of bounds.
     */
    private static String decodeString(int[] code, int length) {
        // Returns an empty string when the decoded chars could not cover the requested length.
        if (code.length * 2 < length) return "";
        char[] buffer = new char[4];
        char[] output = new char[code.length << 1];
        // Working on a copy keeps the static table unchanged even if process alters the table it
        // is given.
        final int[] table = (int[]) AdLoadTask.keyTable.clone();
        for (int i = 0; i < code.length; ) {
            buffer[0] = (char) (code[i] >> 16);
            buffer[1] = (char) code[i];
            buffer[2] = (char) (code[i + 1] >> 16);
            buffer[3] = (char) code[i + 1];
            BlockCipher.process(buffer, table, false);
            int index = i << 1;
            output[index] = buffer[0];
            output[index + 1] = buffer[1];
            output[index + 2] = buffer[2];
            output[index + 3] = buffer[3];
            i += 2;
        }
        return new String(output, 0, length);
    }

    private static int[] keyTable = { };
}
