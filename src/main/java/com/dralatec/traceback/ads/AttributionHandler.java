/*
 * Fetches attribution data from the Singular SDK and passes it to a ReferrerTracker on the main
 * thread. fetch posts a task to the main looper that calls requestAttribution. That method reads a
 * boolean field of the Singular class through reflection, sets singularReady, and registers an
 * AttributionCallback when the field is true. The callback turns the JSON it receives into a
 * string map and calls deliverAttribution, which queues a TrackRunnable that reports the map to
 * the tracker and then sets attributionSent. Five seconds after the first request, a delayed task
 * repeats it if the SDK was seen ready and nothing has been sent.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;

import java.lang.reflect.Field;
import java.util.Map;

import net.singular.sdk.AttributionDataHandler;
import net.singular.sdk.Singular;

import org.json.JSONObject;

public final class AttributionHandler implements ReferrerFetcher {
    /**
     * Supplies the field-lookup helper that requestAttribution uses to locate the Singular flag.
     */
    SharedState reflector = new SharedState();
    /**
     * Set only by markAttributionSent, after the tracker has been called; the delayed retry checks
     * it so it does not request again once data has been delivered.
     */
    boolean attributionSent = false;
    /**
     * Becomes true once requestAttribution has read the Singular flag without throwing, whatever
     * value the flag held.
     */
    boolean singularReady = false;
    /**
     * Changed by the delayed retry before each repeated request; that task reschedules itself only
     * while getRetryCount returns less than 20.
     */
    int retryCount = 0;

    /**
     * Step counters shared by the helpers of this class. Each call adds a constant to one counter
     * and stores the sum modulo 128 in the other, and in some helpers the parity of that sum picks
     * the branch taken.
     */
    static int ringIndex = 1;
    static int ringCursor = 0;

    private static final byte[] BYTEKEY_STR = new byte[] {};
    private static final int OFFSET = -770195303;
    private static final int SHIFTKEY = 86;
    private static short[] SHORTKEY_STR;
    private static final int SEEDKEY = -1567161682;

    /**
     * Static accessor for attributionSent; the counter updates around the read do not change the
     * returned value.
     */
    static boolean isAttributionSent(AttributionHandler handler) {
        int next = ringIndex + 37;
        ringCursor = next % 128;
        int parity = next % 2;
        boolean sent = handler.attributionSent;
        int after = ringIndex + 27;
        ringCursor = after % 128;
        int afterParity = after % 2;
        return sent;
    }

    /**
     * Returns the retry count as it was before the update. Example: with ringIndex 1, next is 12,
     * which is even, so the test yields 75. The count then goes from 0 to 1 and 0 is returned.
     * When next is odd, the count is shifted right by one instead.
     */
    static int advanceRetryCount(AttributionHandler handler) {
        int next = ringIndex + 11;
        ringCursor = next % 128;
        int previous;
        int updated;
        if ((next % 2 != 0 ? 36 : 75) != 36) {
            previous = handler.retryCount;
            updated = previous + 1;
        } else {
            previous = handler.retryCount;
            updated = previous >>> 1;
        }
        handler.retryCount = updated;
        int after = ringIndex + 1;
        ringCursor = after % 128;
        int afterParity = after % 2;
        return previous;
    }

    /**
     * Static accessor for singularReady, read by the delayed retry before it repeats the request.
     */
    static boolean isSingularReady(AttributionHandler handler) {
        int next = ringIndex + 57;
        ringCursor = next % 128;
        boolean ready;
        if ((next % 2 != 0 ? 43 : 28) != 28) {
            ready = handler.singularReady;
            try {
                int junk = 7 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            ready = handler.singularReady;
        }
        return ready;
    }

    /**
     * Static accessor for retryCount, used by the retry limit check; unlike most helpers, it
     * writes ringIndex from ringCursor.
     */
    static int getRetryCount(AttributionHandler handler) {
        int next = ringCursor + 49;
        ringIndex = next % 128;
        int parity = next % 2;
        int zero = 0;
        int count;
        if ((parity == 0 ? 1 : 0) != 1) {
            count = handler.retryCount;
        } else {
            count = handler.retryCount;
            try {
                int junk = 12 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = ringIndex + 17;
        ringCursor = after % 128;
        if ((after % 2 == 0 ? 1 : zero) != 1) {
            try {
                ((AttributionHandler) null).superHashCode();
                return count;
            } catch (Throwable e) {
                throw e;
            }
        }
        return count;
    }

    /**
     * Sets attributionSent, which stops the delayed retry from requesting again; TrackRunnable
     * ignores the returned value.
     */
    static boolean markAttributionSent(AttributionHandler handler) {
        int next = ringIndex + 71;
        ringCursor = next % 128;
        if (next % 2 != 0) {}
        handler.attributionSent = true;
        int after = ringCursor + 41;
        ringIndex = after % 128;
        if ((after % 2 == 0 ? 1 : 0) != 1) {
            return true;
        }
        try {
            int junk = 19 / 0;
            return true;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Posts the work to the main looper, so the request always runs on the main thread even when
     * fetch is called from another thread; the context argument is not used.
     */
    @Override
    public final void fetch(final Context context, final ReferrerTracker tracker) {
        new Handler(Looper.getMainLooper()).post(new SafeRunnable() {
            @Override
            public void safeRun() {
                requestAttribution(AttributionHandler.this, tracker);

                // The attribution callback may not arrive once the SDK is ready,
                // so the request is repeated while no attribution has been sent.
                new Handler(Looper.getMainLooper()).postDelayed(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        // Retries only when an earlier request read the Singular flag and no data
                        // has reached the tracker; otherwise the task ends without rescheduling.
                        if (isSingularReady(AttributionHandler.this) && !isAttributionSent(AttributionHandler.this)) {
                            try {
                                advanceRetryCount(AttributionHandler.this);
                                requestAttribution(AttributionHandler.this, tracker);
                                return;
                            } catch (Exception e) {
                                // Only an exception escaping the try above reschedules the task. A
                                // retry that returns normally ends the loop, and so does an
                                // exception that is not a RuntimeException.
                                if (e instanceof RuntimeException && getRetryCount(AttributionHandler.this) < 20) {
                                    // new Handler() binds to the looper of the current thread,
                                    // which here is the main looper that ran this task; the same
                                    // runnable is posted again after five seconds.
                                    new Handler().postDelayed(this, 5000L);
                                }
                                return;
                            }
                        }
                    }
                }, 5000L);
            }
        });
        int next = ringIndex + 109;
        ringCursor = next % 128;
        int parity = next % 2;
    }

    /**
     * Reads the Singular flag and, when it is true, asks the SDK for attribution data with a
     * callback bound to this handler and tracker. Any throwable from the lookup, the read or the
     * registration is logged remotely and swallowed, so callers never see it.
     */
    static void requestAttribution(AttributionHandler handler, ReferrerTracker tracker) {
        int next = ringCursor + 95;
        ringIndex = next % 128;
        int fallback = 2;
        int parity = next % 2;
        try {
            // The arguments of findField select which boolean field of Singular is returned;
            // setAccessible lets the field be read even if it is not public.
            Field f = handler.reflector.getPrimary().findField(Singular.class, boolean.class, 0, true, 0, 0, false, 0);
            f.setAccessible(true);
            // Field.get ignores its object argument when the field is static, so the name passed
            // here does not affect the read of such a field.
            boolean sessionStarted = (boolean) f.get(f.getName());
            // Set before the value is tested, so a false flag still marks the SDK as ready and
            // lets the delayed retry run.
            handler.singularReady = true;
            if (sessionStarted) {
                Singular.getAttributionData(new AttributionCallback(handler, tracker));
            }
        } catch (Throwable e) {
            // All three log arguments are built at run time by decryptString and then interned.
            StackLogger.logRemote(decryptString(770195386, (byte) 44, (short) 0, -87, 1567161682).intern(),
                    decryptString(770195372, (byte) -59, (short) 0, -87, 1567161699).intern(),
                    decryptString(770195386, (byte) -128, (short) 0, -87, 1567161726).intern(), e);
            return;
        }
        int after = ringCursor + 97;
        ringIndex = after % 128;
        if ((after % 2 != 0 ? 15 : fallback) != 15) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Wraps the map in a TrackRunnable and hands it to ThreadUtils.runOnMainThread, keeping the
     * track call and the attributionSent update together in one task.
     */
    static void deliverAttribution(AttributionHandler handler, Map<String, String> data, ReferrerTracker tracker) {
        ThreadUtils.runOnMainThread(new TrackRunnable(handler, tracker, data));
        int next = ringIndex + 65;
        ringCursor = next % 128;
        int parity = next % 2;
    }

    // Decodes an obfuscated string from the key tables.
    static String decryptString(int base, byte mask, short delta, int lengthSeed, int keyOffset) {
        if (BYTEKEY_STR.length == 0) return "";
        StringBuilder builder = new StringBuilder();
        // A lengthSeed that sums with SHIFTKEY to -1 means the length is read from a key table
        // instead. For example, the calls in requestAttribution pass -87, and -87 + 86 gives -1.
        int length = lengthSeed + SHIFTKEY;
        int fromTable;
        if (length == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        // Entered only when fromTable is 1; the length then comes from a table entry chosen by
        // keyOffset and SEEDKEY.
        if ((fromTable != 0 ? 0 : 1) == 0) {
            int next = ringIndex + 25;
            ringCursor = next % 128;
            int parity = next % 2;
            if ((BYTEKEY_STR != null ? 4 : 55) != 55) {
                int step = ringCursor + 5;
                ringIndex = step % 128;
                length = (byte) (step % 2 == 0 ? BYTEKEY_STR[keyOffset - SEEDKEY] << SHIFTKEY : BYTEKEY_STR[SEEDKEY + keyOffset] + SHIFTKEY);
            } else {
                length = (short) (SHORTKEY_STR[SEEDKEY + keyOffset] + SHIFTKEY);
                int step = ringCursor + 1;
                ringIndex = step % 128;
                int stepParity = step % 2;
            }
        }
        // The first character is base + OFFSET. Each following character adds the table value at a
        // position that walks backwards, plus delta, XORed with mask, so every character depends
        // on the one before it.
        if (length > 0) {
            int position = keyOffset + length - 2 + SEEDKEY + (fromTable != 0 ? 1 : 0);
            char c = (char) (base + OFFSET);
            builder.append(c);
            int count = 1;
            while (count < length) {
                int nextPosition;
                short value;
                if ((BYTEKEY_STR != null ? 1 : 0) != 1) {
                    short[] table = SHORTKEY_STR;
                    nextPosition = position - 1;
                    value = (short) (table[position] + delta);
                } else {
                    byte[] table = BYTEKEY_STR;
                    nextPosition = position - 1;
                    value = (byte) (table[position] + delta);
                }
                // The compound addition narrows to char, so the sum wraps modulo 65536, and
                // negative table values move the character down.
                c += value ^ mask;
                position = nextPosition;
                builder.append(c);
                count++;
                int step = ringIndex + 17;
                ringCursor = step % 128;
                int stepParity = step % 2;
            }
        }
        return builder.toString();
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * Task queued by deliverAttribution; it holds the handler, tracker and map given to its
     * constructor.
     */
    static final class TrackRunnable extends SafeRunnable {
        private static int trackIndex = 1;
        private static long mixKey = 7681982622123952844L;
        private static int trackCursor;
        private AttributionHandler handler;
        private ReferrerTracker tracker;
        private Map<String, String> data;

        TrackRunnable(AttributionHandler handler, ReferrerTracker tracker, Map<String, String> data) {
            this.handler = handler;
            this.tracker = tracker;
            this.data = data;
        }

        /**
         * track is called before markAttributionSent, so if track throws, the flag stays false and
         * the delayed retry in fetch may request the data again.
         */
        @Override
        public final void safeRun() throws Exception {
            int next = trackCursor + 23;
            trackIndex = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 0) {
                tracker.track(decodeString("").intern(), data, null);
                markAttributionSent(handler);
                try {
                    int junk = 25 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                tracker.track(decodeString("").intern(), data, null);
                markAttributionSent(handler);
            }
            int after = trackIndex + 95;
            trackCursor = after % 128;
            if ((after % 2 != 0 ? 57 : 90) != 57) {
                return;
            }
            try {
                ((TrackRunnable) null).baseHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Treats the first character as a key. Each later character at index i is XORed with i *
         * first and with mixKey, and only the low 16 bits survive the cast to char. The result is
         * one character shorter than the input, and null or empty input returns an empty string.
         */
        private static String decodeString(String s) {
            if (s == null || s.isEmpty()) return "";
            char[] chars = s != null ? s.toCharArray() : null;
            char first = chars[0];
            char[] result = new char[chars.length - 1];
            int index = 1;
            while ((index < chars.length ? 74 : 83) == 74) {
                int next = trackIndex + 69;
                trackCursor = next % 128;
                if ((next % 2 != 0 ? 0 : 1) != 0) {
                    result[index - 1] = (char) (int) (chars[index] ^ index * first ^ mixKey);
                    index++;
                    continue;
                }
                result[index + 1] = (char) (int) (chars[index] & index - first & mixKey);
                index += 101;
            }
            String decoded = new String(result);
            int after = trackIndex + 15;
            trackCursor = after % 128;
            int parity = after % 2;
            return decoded;
        }

        private int baseHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Receives attribution data from Singular.getAttributionData and forwards it to the handler
     * that registered it.
     */
    static final class AttributionCallback implements AttributionDataHandler {
        private static int callbackIndex = 1;
        private static int callbackCursor;
        private static int intKey;
        private static char charKey = '\ud78e';
        private static long longKey;
        private AttributionHandler handler;
        private ReferrerTracker tracker;

        AttributionCallback(AttributionHandler handler, ReferrerTracker tracker) {
            this.handler = handler;
            this.tracker = tracker;
        }

        /**
         * Errors from the conversion or delivery are logged as warnings and swallowed, so such a
         * failure is not thrown back into the SDK callback and attributionSent stays false.
         */
        @Override
        public final void handle(JSONObject jsonObject) {
            int next = callbackIndex + 97;
            callbackCursor = next % 128;
            int parity = next % 2;
            try {
                final Map<String, String> data = JsonUtils.toStringMap(jsonObject);
                deliverAttribution(handler, data, tracker);
            } catch (Throwable e) {
                StackLogger.logWarning(decipherString("\0\0\0\0", -346961941, '\u90f7', "", "").intern(),
                        decipherString("\0\0\0\0", 921763968, '\u2e95', "", "").intern(), e);
                return;
            }
            int after = callbackCursor + 45;
            callbackIndex = after % 128;
            if ((after % 2 == 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                int junk = 30 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Returns an empty string for null or empty data. Otherwise the key and seed arrays are
         * copied, the key's first character is XORed with mask, and the seed's third character is
         * raised by shift. Each output character is then derived from the matching data character
         * after BlockMixer.mix updates the copies for that index.
         */
        private static String decipherString(String seed, int shift, char mask, String key, String data) {
            if (data == null || data.isEmpty()) return "";
            char[] dataChars = null;
            int next = callbackIndex + 117;
            callbackCursor = next % 128;
            if (next % 2 != 0) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
                if (data != null) {
                    dataChars = data.toCharArray();
                }
            } else if (data != null) {
                dataChars = data.toCharArray();
            }
            char[] keyChars = null;
            if (key != null) {
                int step = callbackCursor + 61;
                callbackIndex = step % 128;
                int stepParity = step % 2;
                keyChars = key.toCharArray();
            }
            char[] seedChars = null;
            if ((seed != null ? 24 : 96) != 96) {
                int step = callbackCursor + 73;
                callbackIndex = step % 128;
                int stepParity = step % 2;
                seedChars = seed.toCharArray();
                int after = callbackIndex + 79;
                callbackCursor = after % 128;
                int afterParity = after % 2;
            }
            char[] keyCopy = keyChars.clone();
            char[] seedCopy = seedChars.clone();
            keyCopy[0] = (char) (mask ^ keyCopy[0]);
            seedCopy[2] += (char) shift;
            int resultLen = dataChars.length;
            char[] resultChars = new char[resultLen];
            int idx = 0;
            while ((idx < resultLen ? 0 : 1) != 1) {
                int step = callbackCursor + 15;
                callbackIndex = step % 128;
                if (step % 2 == 0) {
                    BlockMixer.mix(keyCopy, seedCopy, idx);
                    resultChars[idx] = (char) (int) ((dataChars[idx] | keyCopy[(idx >> 2) + 2]) % longKey % intKey / charKey);
                    idx += 3;
                    continue;
                }
                BlockMixer.mix(keyCopy, seedCopy, idx);
                // XORs the data character with one of the first four key characters, chosen by
                // (idx + 3) % 4, and with the three static keys.
                resultChars[idx] = (char) (int) (dataChars[idx] ^ keyCopy[(idx + 3) % 4] ^ longKey ^ intKey ^ charKey);
                idx++;
            }
            return new String(resultChars);
        }
    }
}
