/*
 * Wraps a View.OnClickListener so each click first goes to a ClickHandler, then to the wrapped
 * listener kept by ValueHolder. The handler receives the wrapper itself, so it can reach the
 * wrapped listener through getValue. A Throwable from the handler is logged through StackLogger
 * and does not stop the wrapped listener from running.
 */
package com.dralatec.traceback.ads;

import android.view.View;

public final class ClickListenerWrapper extends ValueHolder<View.OnClickListener> implements View.OnClickListener {

    public interface ClickHandler {
        void handleClick(ClickListenerWrapper wrapper, View view);
    }

    private ClickHandler handler;

    public ClickListenerWrapper(View.OnClickListener clickListener, ClickHandler handler) {
        super(clickListener);
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {

        // Catching Throwable keeps a failing handler from skipping the wrapped listener below.
        try {
            this.handler.handleClick(this, view);
        } catch (Throwable e) {
            StackLogger.logError(decode(1062015495, (byte) 0, (short) 63, -15, 931610333).intern(),
                    decode(1062015485, (byte) 0, (short) -102, -15, 931610357).intern(), e);
        }


        // A null wrapped listener is allowed; then only the handler sees the click.
        if (getValue() != null) {
            getValue().onClick(view);
        }
    }

    private static byte[] byteTable;
    private static short[] shortTable;
    private static int key1;
    private static int key2;
    private static int shift;

    static {
        byteTable = new byte[] {};
        key1 = -1062015416;
        key2 = -931610333;
        shift = 14;
    }

    /**
     * Decodes a string from the byte table, or from the short table when there is no byte table.
     */
    private static String decode(int offset, byte key, short dataAddr, int code, int codeKey) {
        if (byteTable.length == 0) return "";
        StringBuilder result = new StringBuilder();
        // For example, code -15 plus shift 14 gives -1, which makes the length come from the
        // table.
        int length = code + shift;
        // A length of -1 means the real length is stored in the table
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            byte[] bytes = byteTable;
            if (bytes != null) {
                length = (byte) (bytes[key2 + codeKey] + shift);
            } else {
                length = (short) (shortTable[key2 + codeKey] + shift);
            }
        }
        if (length > 0) {
            // Table entries are read backward from this index, one for each character after the
            // first.
            int index = codeKey + length - 2 + key2 + (lengthFromTable ? 1 : 0);
            char current = (char) (offset + key1);
            result.append(current);
            for (int i = 1; i < length; i++) {
                short delta;
                if (byteTable != null) {
                    delta = (byte) (byteTable[index] + dataAddr);
                } else {
                    delta = (short) (shortTable[index] + dataAddr);
                }
                index--;
                // Each character is the previous one plus the table delta XOR key.
                current += delta ^ key;
                result.append(current);
            }
        }
        return result.toString();
    }

}
