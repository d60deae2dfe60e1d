/*
 * Builds the JSON payload of a request. buildPayload reads the app's first-install and last-update
 * times, sets flags from the config validity and ConfigState, and adds the user id. It then
 * appends network info and merges in the ads manager's state and key-value JSON. Every key name
 * comes from the private decoder, which XORs entries of a static char table with a position-scaled
 * key. The static flowCounter and flowState fields are updated on each call, and their parity
 * decides one payload value and the decoder's branch.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestBuilder {
    private static int flowCounter = 0;
    private static int flowState = 1;

    /**
     * Composes the request payload from the package times, the config state, the user id and the ads state.
     */
    public static JSONObject buildPayload(String customUserId,
                                          NetworkManager networkManager,
                                          AdsManager adsManager,
                                          PackageInfoReader packageInfoReader,
                                          Context context,
                                          boolean configValid,
                                          ConfigState configState) {
        JSONObject payload = new JSONObject();

        long installTime = packageInfoReader.getFirstInstallTime(context.getPackageName());
        long updateTime = packageInfoReader.getLastUpdateTime(context.getPackageName());


        try {
            // Times of zero or below are left out rather than sent.
            if (installTime > 0) {
                flowState = (flowCounter + 59) % 128;
                payload.put((compileTimeDecrypt_1(0, '\uE471', 3)).intern(), installTime);
            }
            if (updateTime > 0) {
                flowCounter = (flowState + 23) % 128;
                payload.put((compileTimeDecrypt_1(3, '\uA171', 3)).intern(), updateTime);
            }

            // Each flag is written in only one state: true when valid or hidden, false when not
            // locked or not active. An absent key therefore means the other state.
            if (configValid) {
                payload.put((compileTimeDecrypt_1(6, '\0', 2)).intern(), true);
            }
            if (configState.isHidden() ? true : false) {
                payload.put((compileTimeDecrypt_1(8, '\u0D48', 5)).intern(), true);
            }
            if (!configState.isLocked()) {
                payload.put((compileTimeDecrypt_1(13, '\u9F1D', 5)).intern(), false);
            }
            if (!configState.isActive()) {
                payload.put((compileTimeDecrypt_1(18, '\0', 6)).intern(), false);
            }
            // When the config is not ready, the parity of flowCounter + 61 picks the entry: an odd
            // sum writes false under the key decoded at 24, and an even sum writes true under the
            // key decoded at 66.
            if (!configState.isReady()) {
                int step = flowCounter + 61;
                flowState = step % 128;
                boolean cond_1 = (step % 2) != 0;

                if (cond_1) {
                    payload.put((compileTimeDecrypt_1(24, '\0', 5)).intern(), false);
                } else {
                    payload.put((compileTimeDecrypt_1(66, '\0', 5)).intern(), true);
                }
            }

            // With org.json, putting a null value removes the key, so a null customUserId leaves
            // the id out of the payload.
            payload.put((compileTimeDecrypt_1(29, '\uF2D6', 4)).intern(), customUserId);

        } catch (JSONException e) {
            // A JSON error skips the remaining puts but is only logged; the partly filled payload
            // still goes through the steps below.
            Logger.errorIfEnabled(
                    (compileTimeDecrypt_1(33, '\u4884', 23)).intern(),
                    (compileTimeDecrypt_1(56, '\uE472', 51)).intern(),
                    e);
        }

        // Network info is added only when the config is ready, and outside the try, so errors from
        // it are not handled by the catch above.
        if (configState.isReady()) {
            networkManager.addNetworkInfo(context, payload);
        }

        // The state JSON is merged first and the key-values second, both into the same payload
        // object that is returned.
        JsonUtils.merge(payload, adsManager.getStateJson());
        JsonUtils.merge(payload, adsManager.getKeyValuesJson());

        return payload;
    }

    /**
     * Decodes a string from the encoded character table.
     */
    private static long decodeKey = -5839090691939994410L;
    private static char[] encodedChars = new char[] {  };

    private static String compileTimeDecrypt_1(int n, char key, int length) {
        // A null table or a range past its end gives an empty string instead of an index error.
        if (encodedChars == null || n + length > encodedChars.length) return "";
        flowCounter = (flowState + 119) % 128;
        char[] chars = new char[length];
        int count = 0;
        while (count < length) {
            int step = flowCounter + 101;
            flowState = step % 128;
            // An even counter sum uses the other formula, which reads backward from n and advances
            // count by 97, so for lengths up to 97 the loop ends after one char.
            if (step % 2 == 0) {
                chars[count] = (char) (encodedChars[n - count] / ((long) (count | decodeKey)) % key);
                count += 97;
            } else {
                // Each char is the table entry at n + count, XORed with count times decodeKey and
                // with key, then cut to 16 bits; for count 0 this is just entry XOR key.
                chars[count] = (char) (encodedChars[n + count] ^ ((long) count) * decodeKey ^ key);
                count++;
            }
            flowCounter = (flowState + 89) % 128;
        }
        return new String(chars);
    }
}
