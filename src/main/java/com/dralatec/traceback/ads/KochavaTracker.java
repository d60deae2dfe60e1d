/*
 * Forwards attribution from the Kochava Tracker to a ReferrerTracker. fetch posts an
 * InitialAttemptTask to the main looper. Each attempt wraps the Tracker's stored attribution
 * listener through reflection, forwards the current attribution, and retries on a five-second
 * delay using retryEnabled and retryCount, which the tasks share under a class-level lock. The
 * wrapper classes forward each later attribution callback the same way before calling the listener
 * they replaced. The subclasses differ only in how they resolve the two listener interface types,
 * and create chooses between them.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kochava.base.AttributionListener;
import com.kochava.base.AttributionUpdateListener;
import com.kochava.base.Tracker;
import com.dralatec.traceback.SafeRunnable;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public abstract class KochavaTracker implements ReferrerFetcher {
    /**
     * Key table shared by every decrypt call; each call works on its own clone.
     */
    private static int[] KEY_TABLE = new int[0];
    /**
     * Starts true and is cleared when any attempt throws, which stops further delayed attempts
     * from being scheduled.
     */
    boolean retryEnabled;
    /**
     * With retries enabled, the initial attempt brings this to 1 and each delayed attempt adds
     * one, rescheduling only while the count is below 5. That allows five attempts in all: the
     * initial one plus four delayed ones at five-second spacing.
     */
    int retryCount;
    /**
     * Its secondary search locates the listener field on the Tracker instance in
     * ListenerRegistrationTask.
     */
    SharedState hookProxy;
    /**
     * Its primary finder locates the field that holds the Tracker instance.
     */
    SharedState fieldFinder;

    /**
     * Implementations throw ClassNotFoundException when the type cannot be resolved, and the
     * presence checks below turn that into false.
     */
    protected abstract Class getAttributionUpdateListenerClass() throws ClassNotFoundException;
    protected abstract Class getAttributionListenerClass() throws ClassNotFoundException;

    public KochavaTracker() {
        this.retryEnabled = true;
        this.retryCount = 0;
        this.hookProxy = new SharedState();
        this.fieldFinder = new SharedState();
    }

    /**
     * Returns DirectClassSource, which uses compiled-in class literals, when
     * Prode.isDirectAccessEnabled() is true; otherwise returns ReflectiveClassSource, which
     * resolves the listener types by name at run time.
     */
    public static KochavaTracker create() {
        if (Prode.isDirectAccessEnabled()) {
            return new DirectClassSource();
        } else {
            return new ReflectiveClassSource();
        }
    }

    /**
     * Any throwable from Tracker.getDeviceId is logged and swallowed, so track receives a null
     * device id instead of failing.
     */
    private static String readDeviceId() {
        try {
            return Tracker.getDeviceId();
        } catch (Throwable err) {
            Logger.debugObject(KochavaTracker.decrypt(new int[0], 16).intern(), KochavaTracker.decrypt(new int[0], 31).intern(),
                    err);
            return null;
        }
    }

    /**
     * Only ClassNotFoundException counts as absent; other errors propagate to the caller.
     */
    final boolean hasAttributionListener() {
        boolean present;
        try {
            this.getAttributionListenerClass();
            present = true;
        } catch (ClassNotFoundException err) {
            present = false;
        }

        return present;
    }

    final boolean hasAttributionUpdateListener() {
        boolean present;
        try {
            this.getAttributionUpdateListenerClass();
            present = true;
        } catch (ClassNotFoundException err) {
            present = false;
        }

        return present;
    }

    /**
     * Returns at once, and all work happens on the main thread, starting with the first attempt
     * posted here.
     */
    @Override
    public final void fetch(Context context, final ReferrerTracker tracker) {
        (new Handler(Looper.getMainLooper())).post(new InitialAttemptTask(this, tracker));
    }


    /**
     * Reads the attribution on the calling thread. A null result skips tracking entirely;
     * otherwise the value goes into a one-entry map, and track runs later on the main thread.
     */
    final void dispatchAttribution(ReferrerTracker tracker) {
        final String attribution = Tracker.getAttribution();
        if(attribution != null) {
            final Map params = new HashMap();
            params.put(KochavaTracker.decrypt(new int[0], 4).intern(), attribution);
            // readDeviceId is called when this runnable executes, not when it is posted.
            ThreadUtils.runOnMainThread(new SafeRunnable() {
                private static char[] sourceChars = {'5', 'p'};

                @Override
                public final void safeRun() throws Exception {
                    tracker.track(decryptRotated(false, "", new int[]{}).intern(), params, readDeviceId());
                }

                // Decodes an obfuscated string constant from sourceChars.
                private static String decryptRotated(boolean reverse, String mask, int[] params) throws UnsupportedEncodingException {
                    // Needs four parameters: start offset into sourceChars, output length,
                    // per-char shift and rotation amount. With fewer, the method returns without
                    // decoding.
                    if (params.length < 4) return "";
                    byte[] bits = mask != null ? mask.getBytes("") : null;
                    int offset = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] source = new char[length];
                    // offset plus length must not exceed sourceChars.length, or arraycopy throws.
                    System.arraycopy(sourceChars, offset, source, 0, length);
                    char[] decoded;
                    if (bits != null) {
                        decoded = new char[length];
                        char previous = '\0';
                        // With a mask, each output is twice the source code unit plus the mask bit
                        // minus the previous output. For sources 3 and 5 with bits 0 and 1, this
                        // gives 6, then 10 + 1 - 6 = 5.
                        for (int i = 0; i < length; i++) {
                            if (bits[i] == 1) {
                                decoded[i] = (char) ((source[i] << 1) + 1 - previous);
                            } else {
                                decoded[i] = (char) ((source[i] << 1) - previous);
                            }
                            previous = decoded[i];
                        }
                    } else {
                        decoded = source;
                    }
                    // Rotates left through a copy, because the two copies would otherwise overlap;
                    // for abcde with rotation 2, the result is cdeab.
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        int rest = length - rotation;
                        System.arraycopy(copy, 0, decoded, rest, rotation);
                        System.arraycopy(copy, rotation, decoded, 0, rest);
                    }
                    char[] result;
                    // Reversal is applied after rotation, so the order of these two steps changes
                    // the result.
                    if (reverse) {
                        result = new char[length];
                        for (int i = 0; i < length; i++) {
                            result[i] = decoded[length - i - 1];
                        }
                    } else {
                        result = decoded;
                    }
                    // The shift is subtracted from every code unit as the last step.
                    if (shift > 0) {
                        for (int i = 0; i < length; i++) {
                            result[i] -= params[2];
                        }
                    }
                    return new String(result);
                }
            });
        }

    }

    // Decodes an obfuscated string constant; each pair of ints forms one four-char cipher block.
    static String decrypt(int[] keys, int length) {
        // Each int holds two chars, high half first, so keys must supply at least length chars,
        // and a shorter array returns an empty result. For ten ints, the loop runs five four-char
        // blocks, producing 20 chars, and a length of 17 keeps the first 17.
        if (keys.length * 2 < length) return "";
        char[] block = new char[4];
        char[] out = new char[keys.length << 1];
        // A fresh copy per call keeps the static table unchanged even if cipherBlock writes into
        // the key it receives.
        int[] key = (int[]) KEY_TABLE.clone();

        for(int i = 0; i < keys.length; i += 2) {
            block[0] = (char) (keys[i] >> 16);
            block[1] = (char) keys[i];
            block[2] = (char) (keys[i + 1] >> 16);
            block[3] = (char) keys[i + 1];
            BlockCipher2.cipherBlock(block, key, false);
            int position = i << 1;
            out[position] = block[0];
            out[position + 1] = block[1];
            out[position + 2] = block[2];
            out[position + 3] = block[3];
        }

        return new String(out, 0, length);
    }

    /**
     * Replaces the Tracker's update listener. Every update first forwards the current attribution
     * to payload, then reaches the replaced listener.
     */
    final class UpdateListenerWrapper implements AttributionUpdateListener {
        private static char xorChar = '\u0d07';
        private static long xorLong;
        private static int xorInt;
        private KochavaTracker owner = KochavaTracker.this;
        private AttributionUpdateListener delegate;
        private ReferrerTracker payload;

        UpdateListenerWrapper(AttributionUpdateListener listener, ReferrerTracker tracker) {
            this.delegate = listener;
            this.payload = tracker;
        }

        @Override
        public void onAttributionUpdated(String string) {
            // A forwarding failure is logged and swallowed, so the replaced listener still
            // receives the update.
            try {
                this.owner.dispatchAttribution(this.payload);
            } catch (Throwable err) {
                StackLogger.logWarning(UpdateListenerWrapper.decryptMixed("", 0, '\ub248', "", "").intern(), UpdateListenerWrapper.decryptMixed("", -800998391, '\u07be', "", "").intern(), err);
            }

            // delegate is null when the Tracker had no listener stored; the wrapper then only
            // forwards.
            if (this.delegate != null) {
                this.delegate.onAttributionUpdated(string);
            }

        }

        // Decodes an obfuscated string constant by XOR with a mixed key stream.
        private static String decryptMixed(String secondKey, int shift, char seed, String firstKey, String encrypted) {
            // For non-empty input, firstKey needs at least four chars and secondKey at least
            // three, because blockA[3] is read at index 0 and blockB[2] is adjusted before the
            // loop.
            if (encrypted == null || encrypted.isEmpty()) return "";
            char[] data = encrypted != null ? encrypted.toCharArray() : null;
            char[] firstKeyChars = firstKey != null ? firstKey.toCharArray() : null;
            char[] secondKeyChars = secondKey != null ? secondKey.toCharArray() : null;
            char[] blockA = firstKeyChars.clone();
            char[] blockB = secondKeyChars.clone();
            blockA[0] = (char) (seed ^ blockA[0]);
            blockB[2] += (char) shift;
            int length = data.length;
            char[] ciphertext = new char[length];

            for(int index = 0; index < length; ++index) {
                // mix advances the key state in blockA and blockB at every position, so chars must
                // be processed in order from index 0. Position 0 uses blockA[3], and position 1
                // uses blockA[0].
                BlockMixer.mix(blockA, blockB, index);
                ciphertext[index] = (char) (data[index] ^ blockA[(index + 3) % 4] ^ xorLong ^ xorInt ^ xorChar);
            }

            return new String(ciphertext);
        }
    }

    /**
     * Does the same forwarding as UpdateListenerWrapper, for the plain listener that is hooked
     * when the update listener type is unavailable.
     */
    final class ListenerWrapper implements AttributionListener {
        private static int charShift = 23;
        private static char[] charTable = {};
        private static boolean useCharInput = true;
        private static boolean useByteMask = true;
        private KochavaTracker owner = KochavaTracker.this;
        private AttributionListener delegate;
        private ReferrerTracker payload;

        ListenerWrapper(AttributionListener listener, ReferrerTracker tracker) {
            this.delegate = listener;
            this.payload = tracker;
        }

        @Override
        public void onAttributionReceived(String string) {
            try {
                this.owner.dispatchAttribution(this.payload);
            } catch (Throwable err) {
                StackLogger.logWarning(ListenerWrapper.decryptIndexed(null, 127, null, "").intern(),
                        ListenerWrapper.decryptIndexed(null, 127, null, "").intern(), err);
            }

            if (this.delegate != null) {
                this.delegate.onAttributionReceived(string);
            }

        }

        // Decodes an obfuscated string constant by looking up reversed indices in charTable.
        private static String decryptIndexed(String chars, int offset, int[] indices, String mask) {
            // The static flags choose the mode in order: byte mask first, then chars, then the int
            // array. With the flags as declared, the byte-mask branch runs.
            if (mask != null && mask.isEmpty()) return "";
            try {
                byte[] bits = mask != null ? mask.getBytes("") : null;
                char[] charIndices = chars != null ? chars.toCharArray() : null;
                char[] table = charTable;
                int shift = charShift;
                if (useByteMask) {
                    int length = bits.length;
                    char[] out = new char[length];
                    for (int i = 0; i < length; i++) {
                        // Input is read from the end, so output i comes from input length - 1 - i.
                        // Byte mode adds offset to the index and the other modes subtract it, and
                        // each looked-up char is lowered by charShift.
                        out[i] = (char) (table[bits[length - 1 - i] + offset] - shift);
                    }
                    return new String(out);
                }
                if (useCharInput) {
                    int length = charIndices.length;
                    char[] out = new char[length];
                    for (int i = 0; i < length; i++) {
                        out[i] = (char) (table[charIndices[length - 1 - i] - offset] - shift);
                    }
                    return new String(out);
                }
                int length = indices.length;
                char[] out = new char[length];
                for (int i = 0; i < length; i++) {
                    out[i] = (char) (table[indices[length - 1 - i] - offset] - shift);
                }
                return new String(out);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows a checked exception without wrapping it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast is erased at run time, so the original throwable escapes unchanged even
            // when checked. The RuntimeException return type only lets callers write throw
            // rethrow(...).
            throw (T) thrown;
        }
    }

    /**
     * Resolves both listener types by name through Class.forName, so a missing class surfaces as
     * ClassNotFoundException and the presence checks report false.
     */
    static class ReflectiveClassSource extends KochavaTracker {
        private static char[] nameChars = {};

        private ReflectiveClassSource() {}

        @Override
        protected Class getAttributionListenerClass() throws ClassNotFoundException {
            // The two names differ in that this one is decoded with reverse set and the update
            // listener name without it.
            return Class.forName(decryptClassName(true, "", new int[]{}).intern());
        }

        @Override
        protected Class getAttributionUpdateListenerClass() throws ClassNotFoundException {
            return Class.forName(decryptClassName(false, "", new int[]{}).intern());
        }

        // Decodes an obfuscated class name from nameChars.
        private static String decryptClassName(boolean reverse, String mask, int[] params) {
            if (params.length < 4) return "";
            // Uses the same steps as decryptRotated, applied to nameChars; any failure is rethrown
            // unwrapped.
            try {
                byte[] bits = mask != null ? mask.getBytes("") : null;
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = new char[length];
                System.arraycopy(nameChars, offset, source, 0, length);
                char[] decoded;
                if (bits != null) {
                    decoded = new char[length];
                    char previous = '\0';
                    for (int i = 0; i < length; i++) {
                        if (bits[i] == 1) {
                            decoded[i] = (char) ((source[i] << 1) + 1 - previous);
                        } else {
                            decoded[i] = (char) ((source[i] << 1) - previous);
                        }
                        previous = decoded[i];
                    }
                } else {
                    decoded = source;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, decoded, rest, rotation);
                    System.arraycopy(copy, rotation, decoded, 0, rest);
                }
                char[] result;
                if (reverse) {
                    result = new char[length];
                    for (int i = 0; i < length; i++) {
                        result[i] = decoded[length - i - 1];
                    }
                } else {
                    result = decoded;
                }
                if (shift > 0) {
                    for (int i = 0; i < length; i++) {
                        result[i] -= params[2];
                    }
                }
                return new String(result);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows a checked exception without wrapping it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Returns the compiled-in listener types, so neither presence check can fail.
     */
    static final class DirectClassSource extends ReflectiveClassSource {
        private DirectClassSource() {
            super();
        }

        @Override
        protected final Class getAttributionListenerClass() throws ClassNotFoundException {
            return AttributionListener.class;
        }

        @Override
        protected final Class getAttributionUpdateListenerClass() throws ClassNotFoundException {
            return AttributionUpdateListener.class;
        }
    }
}
