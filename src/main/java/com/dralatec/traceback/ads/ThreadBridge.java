package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

/*
 * Utility class for dealing with threads.
 * Provides methods to run or post items onto the connector thread or the main thread.
 */
public final class ThreadBridge extends ScriptFunctionBase {
    /*
     * Build a runnable from a named script function. When run, it evaluates the function
     * with the given arguments, the runnable itself prepended.
     */
    public final SafeRunnable buildRunnable(final ViewCache self, List<Object> args, final ScriptContext context) {
        final SafeRunnable runnable;
        try {
            // Get the invokable and repackage it as a runnable...
            final ViewQuery run = lookupMethodByName(self, getTypeArg(args, 0, String.class));
            final List<Object> argsCopy = getListArg(args, 1);
            runnable = new SafeRunnable() {
                @Override
                public final void safeRun() {
                    argsCopy.add(0, this);
                    run.evaluate(context, self, argsCopy);
                    argsCopy.remove(0);
                }
            };
        } catch(final Exception e) {
            TraceLogger.logError(self.getLogTag(), unscrambleString(false, "", new int[] {  }).intern(), e);
            return null;
        }
        int next = flowState + 113;
        flowSeed = next % 128;
        if (next % 2 != 0) {
            return runnable;
        }
        // An even counter ends in an ArithmeticException.
        int trap = 97 / 0;
        return runnable;
    }

    // Counters that drive the branch choices in this class.
    private static int flowSeed = 1;
    private static int flowState = 0;
    private static char[] encodedChars =new char[] {};
    public static Object postDelayedOnMainThread(ViewCache cache, List<Object> args) {
        int next = flowState + 55;
        flowSeed = next % 128;

        cache.postDelayedOnMainThread(getTypeArg(args, 0, SafeRunnable.class), longArgument(args));

        next = flowSeed + 75;
        flowState = next % 128;
        return null;
    }
    public static Object runOnConnectorThread(ViewCache cache, List<Object> args) {
        int next = flowSeed + 77;
        flowState = next % 128;

        cache.runOnConnectorThread(getTypeArg(args, next % 2 != 0 ? 1 : 0, SafeRunnable.class));

        return null;
    }
    public static Object postOnConnectorThread(ViewCache cache, List<Object> args) {
        int next = flowSeed + 83;

        flowState = next % 128;
        cache.postOnConnectorThread((next % 2 == 0 ? 0 : 1) == 1 ? getTypeArg(args, 1, SafeRunnable.class) :
                getTypeArg(args, 0, SafeRunnable.class));

        return null;
    }
    public static Object postDelayedOnConnectorThread(ViewCache cache, List<Object> args) {
        int next = flowSeed + 73;
        flowState = next % 128;

        cache.postDelayedOnConnectorThread(getTypeArg(args, 0, SafeRunnable.class), longArgument(args));
        next = flowSeed + 55;

        flowState = next % 128;
        if (next % 2 != 0) {
            // An odd counter ends in an ArithmeticException.
            int trap = 5 / 0;
        }
        return null;

    }




    /*
     * Builds a ListCallback that evaluates the named script function with the list it is given.
     */
    public final Object buildCallable(final ViewCache self, List<Object> args, final ScriptContext context) {
        final ListCallback callback;
        try {
            final ViewQuery callable = lookupMethodByName(self, getTypeArg(args, 0, String.class));
            callback = new ListCallback() {

                @Override
                public final Object apply(List<Object> value) {
                    return callable.evaluate(context, self, value).getValue();
                }
            };
        } catch(final Exception e) {
            TraceLogger.logError(self.getLogTag(), unscrambleString(true, "", new int[] {  }).intern(), e);
            return null;
        }
        int next = flowSeed + 1;
        flowState = next % 128;
        return callback;
    }

    // Invokes the callback at position 0 with the list argument at position 1.
    public static Object invokeCallback(List<Object> args) {
        int next = flowState + 55;
        flowSeed = next % 128;
        return getTypeArg(args, 0, ListCallback.class).apply(getListArg(args, 1));
    }


    /*
     * How many millis to delay this event. Try to pick up an integer from position 1 or a later position,
     * and turn the integer into a long.
     */
    private static long longArgument(List<Object> args) {
        long delay = 0L;
        if (args.size() > 1) {
            final Object second = args.get(1);
            boolean useSecond = true;
            if (second != null && !Integer.class.isAssignableFrom(second.getClass())) {
                int next = flowSeed + 119;
                flowState = next % 128;
                useSecond = false;
            }
            if (useSecond) {
                delay = getTypeArg(args, 1, Integer.class).intValue();
                int next = flowSeed + 89;
                flowState = next % 128;
                return delay;
            }
        }

        if (args.size() > 2) {
            int next = flowSeed + 95;
            flowState = next % 128;

            delay = getTypeArg(args, next % 2 != 0 ? 4 : 2, Integer.class).intValue();
        }

        int next = flowSeed + 89;
        flowState = next % 128;
        return delay;
    }

    // Decodes a string from the shared character table.
    private static String unscrambleString(boolean reverse, String mask, int[] params) {
        if (params.length < 4) return "";
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;

            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];

            // Extract the characters from the table.
            char[] chars = new char[length];

            System.arraycopy(encodedChars, start, chars, 0, length);

            // Undo the delta encoding, taking the low bits from the mask bytes.
            if (maskBytes != null) {
                int next = flowState + 59;
                flowSeed = next % 128;
                char[] decoded = new char[length];
                char previous = 0;
                for (int index = next % 2 == 0 ? 1 : 0; index < length; ) {
                    if (!(maskBytes[index] == 1)) {
                        decoded[index] = (char) ((chars[index] << 1) - previous);
                    } else {
                        int step = flowState + 31;
                        flowSeed = step % 128;
                        decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                    }
                    previous = decoded[index];
                    index++;
                }
                chars = decoded;
            }

            // Rotate the characters left by the given count.
            if (rotation > 0) {
                int next = flowState + 101;
                flowSeed = next % 128;

                char[] src;
                int tail;
                if (next % 2 != 0) {
                    src = new char[length];
                    System.arraycopy(chars, 0, src, 0, length);
                    tail = length - rotation;
                    System.arraycopy(src, 0, chars, tail, rotation);
                } else {
                    src = new char[length];
                    System.arraycopy(chars, 0, src, 1, length);
                    System.arraycopy(src, 0, chars, length * rotation, rotation);
                    tail = length - rotation;
                }

                System.arraycopy(src, rotation, chars, 0, tail);

            }

            char[] result;
            if (reverse) {
                result = new char[length];
                for (int w = 0; w < length; w++) {
                    result[w] = chars[(length - w) - 1];
                }
            } else {
                result = chars;
            }

            // Subtract the shift from every character.
            if (shift > 0) {
                int next = flowSeed + 69;
                flowState = next % 128;
                for (int index = 0; index < length; ) {
                    result[index] = (char) (result[index] - params[2]);
                    index++;
                }
            }

            String decodedString = new String(result);
            int next = flowSeed + 43;
            flowState = next % 128;

            if (next % 2 == 0) {
                return decodedString;
            }
            // An odd counter ends in an ArithmeticException.
            int trap = 52 / 0;
            return decodedString;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
