/*
 * Reports an error raised from a script call to the listener's agent. sendError reads a context
 * string and a Throwable, then builds a category from the listener's log tag, a string rebuilt by
 * decodeString, and the hex hash of the context. Optional third and fourth arguments set a
 * JSONObject of properties and a Boolean force flag. Both values go to sendErrorForIntegration.
 */
package com.dralatec.traceback.ads;

import java.util.List;

import org.json.JSONObject;

public final class ErrorReportHandler extends ScriptFunctionBase {

    /**
     * Accepted layouts are [context, throwable], [context, throwable, properties or null, force?]
     * and [context, throwable, force]. If getArg yields null for the context, the hashCode call
     * throws NullPointerException.
     */
    public static Object sendError(ViewCache listener, List<Object> arguments) {
        String context = getArg(arguments, 0, String.class);
        // The suffix is the context's hash in hex, so equal contexts share a category. For
        // example, "a" hashes to 97 and appends "61".
        String category = listener.getLogTag() + decodeString(316014340, (byte) 0, (short) -104, -19, -1313332841).intern() + Integer.toHexString(context.hashCode());
        Throwable throwable = getArg(arguments, 1, Throwable.class);
        if (arguments.size() > 2) {
            JSONObject properties = null;
            boolean force = false;
            // A null third argument counts as missing properties, so a Boolean can still follow
            // it. For example, [ctx, t, null, true] gives null properties and force true.
            if (arguments.get(2) == null || JSONObject.class.isAssignableFrom(arguments.get(2).getClass())) {
                properties = getArg(arguments, 2, JSONObject.class);
                if (arguments.size() > 3) {
                    if (arguments.get(3) == null || Boolean.class.isAssignableFrom(arguments.get(3).getClass())) {
                        // Boolean.TRUE.equals turns a null fourth argument into false.
                        force = Boolean.TRUE.equals(getArg(arguments, 3, Boolean.class));
                    }
                }
            } else if (arguments.get(2) != null && Boolean.class.isAssignableFrom(arguments.get(2).getClass())) {
                // In this layout force comes straight from the third argument and any fourth
                // argument is ignored. A third argument of any other type leaves null properties
                // and false force.
                force = getArg(arguments, 2, Boolean.class);
            }
            listener.getAgent().sendErrorForIntegration(listener.getLogTag(), context, category, throwable, properties, force);
        } else {
            // With only two arguments, no properties are sent and force is false.
            listener.getAgent().sendErrorForIntegration(listener.getLogTag(), context, category, throwable, null, false);
        }
        return null;
    }

    private static short[] shortTable;
    private static byte[] byteTable = {-17};
    private static int charBase = -316014282;
    private static int indexBias = 18;
    private static int indexOffset = 1313332841;

    // Rebuilds an encoded string from the byte table
    private static String decodeString(int seed, byte mask, short delta, int length, int index) {
        if (byteTable.length == 0) return "";
        StringBuilder sb = new StringBuilder();
        // A length that equals -1 after adding indexBias means the real length is read from the
        // table itself.
        length = length + indexBias;
        boolean mode = (length == -1);
        if (mode) {
            if (byteTable != null) {
                length = (byte) (byteTable[indexOffset + index] + indexBias);
            } else {
                length = (short) (shortTable[indexOffset + index] + indexBias);
            }
        }
        if (length > 0) {
            // Moves index to the last entry of this string's run, since the loop reads the table
            // backwards.
            index = index + length - 2 + indexOffset + (mode ? 1 : 0);
            // The first character comes from seed plus charBase alone.
            char current = (char) (seed + charBase);
            sb.append(current);
            for (int i = 1; i < length; i++) {
                short step;
                if (byteTable != null)
                    step = (byte) (byteTable[index--] + delta);
                else
                    step = (short) (shortTable[index--] + delta);
                // Each further character is the previous one plus the table entry, offset by delta
                // and XORed with mask.
                current += step ^ mask;
                sb.append(current);
            }
        }
        return sb.toString();
    }
}
