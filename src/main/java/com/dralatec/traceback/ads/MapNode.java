/*
 * Builds a JSON object from a map of named expression nodes. The constructor copies the given
 * entries with interned keys, and resolve evaluates each child with the same context and program,
 * storing its final value under its key. When a put fails, the error is logged with the node's
 * description and that key is left out, so the result can hold fewer entries than there are
 * children. toString, equals and hashCode are all derived from the same children map.
 */
package com.dralatec.traceback.ads;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MapNode extends ExpressionNode {

    /**
     * Subtracted from every table lookup in decodeChars.
     */
    private static int charOffset = 134;
    private static char[] charTable = {};
    /**
     * Together with useBytes, selects which input decodeChars reads; the byte path is checked
     * first.
     */
    private static boolean useChars = true;
    private static boolean useBytes = true;


    /** Creates the node, storing the map-logic and interpreter metadata for logging
     *
     * @param source     The nodes for creating the map
     * @param status     Metadata about the node
     */
    public MapNode(Map<String, ExpressionNode> source, Anchor status) {
        super(status);
        // Keys are unique because they come from a map; the child nodes are shared by reference,
        // not copied.
        for (String key: source.keySet()) {
            children.put(StringInterner.intern(key), source.get(key));
        }
    }


    /** Evaluation follows the logic to generate the map content
     *
     * @param context       The local variable scope tree for this evaluation
     * @param program       The program being interpreted
     * @return              The result, a JSON object
     */
    @Override public final ObjectValue resolve(ScriptContext context, ViewCache program) {
        JSONObject result = new JSONObject();
        for (String key: children.keySet()) {
            ExpressionNode child = children.get(key);
            // Uses evaluate rather than resolve, so a child whose result is itself a node is
            // followed until a non-node value comes back.
            ObjectValue value = child.evaluate(context, program);
            try {
                result.put(key, value.getValue());
            } catch (JSONException error) {
                TraceLogger.logError(program.getLogTag(), decodeChars(null, 127, null, "").intern() + getDescription(), error);
            }
        }
        return new ObjectValue(result);
    }


    /**
     * HashMap iteration order is unspecified, so key order in both the JSON result and toString is
     * not fixed.
     */
    private Map<String, ExpressionNode> children = new HashMap<String, ExpressionNode>();


    @Override public final String toString() {
        StringBuilder output = new StringBuilder();
        // The text is built from decoded separators placed around each key and each child's own
        // toString.
        output.append(decodeChars(null, 127, null, "").intern());
        boolean first = true;
        for (String key: children.keySet()) {
            if (!first) {
                output.append(decodeChars(null, 127, null, "").intern());
            }
            output.append(decodeChars(null, 127, null, "").intern());
            output.append(key);
            output.append(decodeChars(null, 127, null, "").intern());
            output.append(children.get(key));
            first = false;
        }
        return output.append(decodeChars(null, 127, null, "").intern()).toString();
    }


    /**
     * Two map nodes are equal when their children maps are equal, which in turn compares each
     * child with its own equals.
     */
    @Override public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || getClass() != other.getClass()) {
            return false;
        } else {
            MapNode that = (MapNode) other;
            if (this.children != null) {
                return this.children.equals(that.children);
            } else {
                return that.children == null;
            }
        }
    }


    /**
     * Matches equals by hashing the same map.
     */
    @Override public final int hashCode() {
        if (children != null) {
            return this.children.hashCode();
        } else {
            return 0;
        }
    }

    /** Decodes an obfuscated string constant through the character table */
    private static String decodeChars(String encoded, int offset, int[] tab, String stringTable) {
        if (stringTable != null && stringTable.isEmpty()) return "";
        byte[] bytes = null;
        if (stringTable != null) {
            try {
                // ISO-8859-1 turns each char into one byte; the checked exception is rethrown
                // unchecked.
                bytes = stringTable.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char[] table = charTable;
        int base = charOffset;
        if (useBytes) {
            int len = bytes.length;
            char[] result = new char[len];
            for (int j = 0; j < len; j++) {
                // Reads the input from last to first; each signed byte plus offset picks a table
                // entry, then base is subtracted, e.g. byte 5 with offset 127 reads table[132]
                // minus 134.
                result[j] = (char) (table[bytes[len - 1 - j] + offset] - base);
            }
            return new String(result);
        }
        if (useChars) {
            int len = chars.length;
            char[] result = new char[len];
            for (int j = 0; j < len; j++) {
                // On the char path the offset is subtracted instead of added.
                result[j] = (char) (table[chars[len - 1 - j] - offset] - base);
            }
            return new String(result);
        }
        int len = tab.length;
        char[] result = new char[len];
        for (int j = 0; j < len; j++) {
            result[j] = (char) (table[tab[len - 1 - j] - offset] - base);
        }
        return new String(result);
    }
}
