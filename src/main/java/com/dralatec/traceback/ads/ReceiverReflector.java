/*
 * Reaches a receiver-manager object and its register and unregister methods through reflection,
 * with every class and method name produced by decode and looked up via ReflectionHelper.
 * getLocalManager resolves the manager class and calls a static method on it with the context; the
 * object it returns is the one registerReceiver and unregisterReceiver then invoke methods on. The
 * methods share and rewrite the static counters sequence and sequenceIndex, so which branch runs
 * depends on earlier calls. Reflection failures are swallowed: getLocalManager returns null and
 * the other two simply return.
 */
package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public final class ReceiverReflector {
    // Counters advanced on every call; their parity picks the branches below.
    private static int sequence = 1;
    private static int sequenceIndex = 0;
    /**
     * XORed into every decoded char; the cast to char keeps only its low 16 bits.
     */
    private static long xorKey = -7662946037431568939L;

    public static Object getLocalManager(final Context context) {
        sequence = (sequenceIndex + 83) % 128;
        Class managerClass = null;
        try {
            // First lookup passes false; only when it yields null is a second lookup tried, with
            // its flag taken from the counter parity.
            managerClass = ReflectionHelper.loadClass(decode("").intern(), false);
            if (managerClass == null) {
                int step = sequence + 59;
                sequenceIndex = step % 128;
                managerClass = ReflectionHelper.loadClass(decode("").intern(), step % 2 != 0);
            }
            // Invoked with a null target, so the method found must be static; its result is the
            // manager object expected by registerReceiver and unregisterReceiver.
            return ReflectionHelper.findMethod(managerClass, decode("").intern(), Arrays.asList(new Object[]{context})).invoke(null, context);
        } catch (IllegalAccessException e) {
            return null;
        } catch (InvocationTargetException e) {
            return null;
        }
    }

    public static void registerReceiver(Object local, final BroadcastReceiver broadcastReceiver, final IntentFilter intentFilter) {
        sequence = (sequenceIndex + 125) % 128;
        try {
            // The receiver and filter are passed both to findMethod, as the argument list, and to
            // invoke.
            ReflectionHelper.findMethod(local, decode("").intern(), Arrays.asList(new Object[]{broadcastReceiver, intentFilter})).invoke(local, broadcastReceiver, intentFilter);
        } catch (IllegalAccessException e) {
            return;
        } catch (InvocationTargetException e) {
            return;
        }
        int step = sequence + 63;
        sequenceIndex = step % 128;
        if (step % 2 != 0) {
            int trap = 55 / 0;
        }
    }

    public static void unregisterReceiver(Object local, final BroadcastReceiver broadcastReceiver) {
        sequence = (sequenceIndex + 27) % 128;
        try {
            ReflectionHelper.findMethod(local, decode("").intern(), Arrays.asList(new Object[]{broadcastReceiver})).invoke(local, broadcastReceiver);
            // Reached only when the invocation throws neither caught exception.
            sequence = (sequenceIndex + 3) % 128;
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

    public static Class loadManagerClass() {
        // Same two-step lookup as getLocalManager, but the class is returned without invoking
        // anything on it.
        Class managerClass = ReflectionHelper.loadClass(decode("").intern(), false);
        if (managerClass == null) {
            int step = sequence + 83;
            sequenceIndex = step % 128;
            boolean flag = step % 2 != 0;
            managerClass = ReflectionHelper.loadClass(decode("").intern(), flag);
            sequence = (sequenceIndex + 15) % 128;
        }
        return managerClass;
    }

    // Decodes an obfuscated string: the first char is the seed, the rest are XORed with it and the key.
    private static String decode(final String s) {
        // Null or empty input returns before any counter is touched.
        if (s == null || s.isEmpty()) return "";
        int step = sequence + 65;
        sequenceIndex = step % 128;
        if (step % 2 != 0) {
            ((ReceiverReflector) null).superHashCode();
        }
        char[] charArray = null;
        if (s != null) {
            charArray = s.toCharArray();
            sequenceIndex = (sequence + 21) % 128;
        }
        // The first char is the seed and is not part of the output, so the result is one char
        // shorter than the input.
        final char c = charArray[0];
        final char[] array = new char[charArray.length - 1];
        for (int n = 1; n < charArray.length; n++) {
            // Multiplication binds tighter than XOR, so with seed 3 the char at position 2 is
            // XORed with 6 and then with the key.
            array[n - 1] = (char) (charArray[n] ^ n * c ^ xorKey);
        }
        final String s2 = new String(array);
        sequenceIndex = (sequence + 67) % 128;
        return s2;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
