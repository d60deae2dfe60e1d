/*
 * Relays a view's layout changes to a script action, passing the forwarder, the view and the eight
 * new and old edge coordinates ahead of the stored extra arguments. With async set, the action is
 * evaluated on the calling thread; otherwise a LayoutChangeRunnable is queued through
 * runOnConnectorThread. Anything thrown while building or dispatching here is caught and logged
 * with the action name. The static counters are shared by every instance.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import java.nio.charset.StandardCharsets;
import java.util.List;

final class LayoutChangeForwarder implements View.OnLayoutChangeListener {

    /**
     * Static counters shared by all instances and kept in 0 to 127; their parity selects branches
     * inside decodeText's loops.
     */
    private static int cursor = 1;
    private static int cursorNext = 0;
    /**
     * Settings read by decodeText: the offset subtracted from each mapped char, the lookup table,
     * and the two flags that choose which of its inputs is read.
     */
    private static int offsetKey = 71;
    private static char[] decodeTable = {};
    private static boolean useForward = true;
    private static boolean useReverse = true;

    private ListenerBindings owner;
    private List args;
    private boolean async;
    final ViewQuery action;
    final ScriptContext scope;
    final ViewCache connector;

    LayoutChangeForwarder(ListenerBindings bindings, List list, boolean flag, ViewQuery query, ScriptContext context, ViewCache viewCache) {
        owner = bindings;
        args = list;
        async = flag;
        action = query;
        scope = context;
        connector = viewCache;
    }

     @Override
     public final void onLayoutChange(View v,  int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom ) {

        List items;
         cursorNext = (cursor + 41) % 128;
         int j;

        try {
            // Each coordinate is autoboxed, so the list starts with ten values, for example this,
            // v, 0, 0, 100, 50, followed by the four old edges, then the extras.
            items = ListenerBindings.prependArgs(args, new Object[]{this, v, left, top, right, bottom,
                    oldLeft, oldTop, oldRight, oldBottom});
            if (!async) {
                connector.runOnConnectorThread(new LayoutChangeRunnable(this, items));
            } else {
                cursor = (cursorNext + 67) % 128;
                j = cursor % 2;
                action.evaluate(scope, connector, items);
            }
        } catch (Throwable t) {
            // The message is decodeText's result followed by the action name, and the throwable is
            // passed to the logger.
            TraceLogger.logError(connector.getLogTag(), decodeText(null, 127, null, "").intern() + action.getName(), t);
        }
     }
    /**
     * Maps each input value through decodeTable while reading the input from its last element to
     * its first, and offsets each result char by offsetKey. useReverse selects the byte-string
     * input; otherwise useForward selects the char-string input, and the int array is used only
     * when both flags are false.
     */
    private static String decodeText(final String readerString, final int keyAdd, final int[] readerArray, final String readerByteString) {
        if (readerByteString != null && readerByteString.isEmpty()) return "";
        byte[] toReader;
        char[] reader;
        char[] cipher;
        int ckey;
        boolean keyedAdd;
        char[] result1;
        // ISO-8859-1 turns each char from 0 to 255 into one byte. Java bytes are signed, so a char
        // such as 200 becomes -56 before keyAdd is added.
        toReader = ((readerByteString != null ? 63 : 75) == 63 ? readerByteString.getBytes(StandardCharsets.ISO_8859_1) : null);
        reader = (readerString != null ? readerString.toCharArray() : null);
        cipher = decodeTable;
        ckey = offsetKey;
        keyedAdd = useReverse;
        // Byte-string path: while k counts up, result1[k] reads the byte at readerLen - 1 - k, so
        // the output comes out reversed; for 3 bytes, positions 0, 1 and 2 read bytes 2, 1 and 0.
        if( keyedAdd ) {
            int readerLen = toReader.length;
            result1 = new char[readerLen];
            int k = 0;
            while ((k < readerLen ? 24 : 12) != 12) {
                cursor = (cursorNext + 105) % 128;
                boolean cond = cursor % 2 == 0;
                if (!cond) {
                    result1[k] = (char) (cipher[(int) toReader[(readerLen - 1) - k] + keyAdd] - ckey);
                    k++;
                } else {
                    result1[k] = (char) (cipher[(int) toReader[readerLen / 1 % k] % keyAdd] + ckey);
                    k += 27;
                }
            }
        } else{
            // Char-string path, taken only when useReverse is false and useForward is true. It
            // reverses the input the same way and subtracts keyAdd before the table lookup.
            if( (keyedAdd = useForward) != false ) {
                int k = 0;
                int readerLen = reader.length;
                result1 = new char[readerLen];
                while ((k < readerLen ? 79 : 43) != 43) {
                    cursor = (cursorNext + 103) % 128;
                    if (cursor % 2 == 0) {
                        result1[k] = (char) ((cipher[(int) reader[(readerLen / 0) << k] >>> keyAdd]) / ckey);
                        k += 19;
                    } else {
                        result1[k] = (char) ((cipher[(int) reader[((readerLen - 1) - k)] - keyAdd]) - ckey);
                        k++;
                    }
                }
            }
            else{
                // Int-array path when both flags are false: the same reversed lookup with keyAdd
                // subtracted and offsetKey removed from the result.
                int readerLen = readerArray.length;
                result1 = new char[readerLen];
                for (int k = 0; k < readerLen; k++) {
                    cursorNext = (cursor + 23) % 128;
                    result1[k] = (char) ((cipher[readerArray[((readerLen - 1) - k)] - keyAdd]) - ckey);
                }
            }
        }

        return new String(result1);
    }
}
