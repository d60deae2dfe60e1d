package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.Intent;

import com.dralatec.traceback.SafeRunnable;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The {@code InstallReferrerFetcher} class is the implementation of
 * an interface responsible for providing an API for fetching the install referrer
 * data and parsing it for further processing by the {@link ReferrerTracker}.
 */
public final class InstallReferrerFetcher implements ReferrerFetcher {

    /**
     * {@inheritDoc}
     */
    @Override
    public void fetch(final Context context, final ReferrerTracker eventsHandler) {
        final String referrer = UrlJsonUtils.getPreferences(context).getString(decodeString(51, '\0', 8).intern(), null);

        ThreadUtils.postToMain(new SafeRunnable() {
            @Override
            public void safeRun() {
                if (referrer != null) {
                    Map<String, String> eventData = new HashMap<String, String>();

                    eventData.put(decodeEventString(null, 127, null, "").intern(), referrer);
                    eventData.putAll(parseReferrer(referrer));

                    eventsHandler.track(decodeEventString(null, 127, null, "").intern(), eventData, null);

                    storeReferrer(context, null);
                }
            }
        });
    }

    /**
     * Will receive the raw referrer and split it into key/value pairs.
     * In case of an error processing a certain pair, an error will be logged for information.
     *
     * @param rawReferrer the raw referrer that has been persisted in shared preferences
     * @return the parsed key/value pairs
     */
    static Map<String, String> parseReferrer(String rawReferrer) {
        Map<String, String> dataParsed = new HashMap<String, String>();

        String[] parts = rawReferrer.split(decodeString(0, '\u80aa', 1).intern());

        for (String part : parts) {
            try {
                String[] subParts = part.split(decodeString(1, '\u7d9c', 1).intern());

                dataParsed.put(subParts[0], subParts[1]);
            } catch (Exception e) {
                Logger.error(decodeString(2, '\0', 26).intern(), decodeString(28, '\0', 23).intern() + part, e);
            }
        }

        return dataParsed;
    }

    /**
     * Storing the referrer in the shared preferences
     * @param context the app context
     * @param referrer the raw referrer
     */
    private static void storeReferrer(final Context context, final String referrer) {
        UrlJsonUtils.getPreferences(context).edit().putString(decodeString(51, '\0', 8).intern(), referrer).apply();
    }

    /**
     * Will receive the install {@link Intent} and will try to extract the referrer, storing it
     * for further use unless a referrer is already stored.
     *
     * @param context the context to use
     * @param intent  the install intent
     */
    public static void handleInstallIntent(final Context context, final Intent intent) {
        if (intent == null) {
            return;
        }

        try {
            if (UrlJsonUtils.getPreferences(context).getString(decodeString(51, '\0', 8).intern(), null) != null) {
                return;
            }

            final String referrer = intent.getStringExtra(decodeString(51, '\0', 8).intern());

            if (referrer != null) {
                storeReferrer(context, referrer);
            }
        } catch (Throwable e) {
            Logger.errorMessage(decodeString(2, '\0', 26).intern(), decodeString(59, '\u728d', 33).intern());
            Logger.error(decodeString(2, '\0', 26).intern(), decodeString(92, '\u6bb2', 8).intern(), e);
        }
    }

    private static char[] cipherTable = "".toCharArray();
    private static long cipherKey = 8211871309480894794L;

    // Decodes an obfuscated string by XOR-ing a slice of the cipher table.
    private static String decodeString(int offset, char prefixChar, int length) {
        if (cipherTable == null || offset + length > cipherTable.length) return "";
        char[] result = new char[length];
        for (int i = 0; i < length; i += 1) {
            result[i] = (char) (cipherTable[offset + i] ^ cipherKey * i ^ prefixChar);
        }
        return new String(result);
    }

    private static char[] eventCipherTable = {};
    private static int eventCipherShift = 127;
    private static boolean eventUseCharIndex = true;
    private static boolean eventUseReverseBytes = true;

    // Decodes an obfuscated event string through its cipher table, reading the input backwards.
    private static String decodeEventString(String key, int offset, int[] map, String obfuscated) {
        if (obfuscated != null && obfuscated.isEmpty()) return "";
        byte[] obfuscatedBytes = obfuscated != null ? obfuscated.getBytes(StandardCharsets.ISO_8859_1) : null;
        char[] keyChars = key != null ? key.toCharArray() : null;

        char[] table = eventCipherTable;
        int shift = eventCipherShift;

        if (eventUseReverseBytes) {
            int length = obfuscatedBytes.length;
            char[] result = new char[length];

            for (int byteIdx = 0; byteIdx < length; byteIdx++) {
                result[byteIdx] = (char) (table[obfuscatedBytes[length - 1 - byteIdx] + offset] - shift);
            }
            return new String(result);
        }

        if (eventUseCharIndex) {
            int length = keyChars.length;
            char[] result = new char[length];

            for (int idx = 0; idx < length; idx++) {
                result[idx] = (char) (table[keyChars[length - 1 - idx] - offset] - shift);
            }
            return new String(result);
        }

        int length = map.length;
        char[] transformed = new char[length];

        for (int pos = 0; pos < length; pos++) {
            transformed[pos] = (char) (table[map[length - 1 - pos] - offset] - shift);
        }
        return new String(transformed);
    }
}
