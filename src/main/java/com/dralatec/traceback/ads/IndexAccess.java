/*
 * Resolves container[index] by evaluating the index node, then the container node, and choosing a
 * lookup by the container's runtime type. JSON objects take a string key, JSON arrays, lists and
 * object arrays take an integer position, and maps take the raw index. Any failure, or an
 * unsupported container type, is logged through TraceLogger with the cache's log tag and yields an
 * ObjectValue holding null instead of an exception. The decoder builds the fixed log message
 * parts.
 */
package com.dralatec.traceback.ads;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * IndexAccess
 *
 * Container index access expression. Evaluates to the ith element or value at key k.
 */
public final class IndexAccess extends IndexExpression {
    public IndexAccess(ExpressionNode left, ExpressionNode right, Anchor anchor) {
        super(left, right, anchor);
    }

    @Override
    public final ObjectValue resolve(ScriptContext context, ViewCache cache) {
        // The index is evaluated outside the try, so an exception from it propagates to the caller
        // instead of being logged.
        ObjectValue index = getRight().evaluate(context, cache);
        try {
            Object containerValue = getLeft().evaluate(context, cache).getValue();
            if (containerValue instanceof JSONObject) {
                // opt returns null for a missing key; a non-String index fails the cast and is
                // logged by the catch below.
                return new ObjectValue(((JSONObject)containerValue).opt((String)index.getValue()));
            } else if (containerValue instanceof JSONArray) {
                // JSONArray.opt gives null for an out-of-range position, whereas List.get and
                // array access below throw and end in the catch.
                return new ObjectValue(((JSONArray)containerValue).opt(index.asNumber().intValue()));
            } else if (containerValue instanceof Map) {
                return new ObjectValue(((Map)containerValue).get(index.getValue()));
            } else if (containerValue instanceof List) {
                return new ObjectValue(((List<?>)containerValue).get(index.asNumber().intValue()));
            } else if (containerValue.getClass().isArray()) {
                return new ObjectValue(((Object[])containerValue)[index.asNumber().intValue()]);
            }

            // Reached only when no branch matched. The log includes the container value, and
            // execution falls through to the null result.
            TraceLogger.logError(cache.getLogTag(), decodeText(true, 39, 42, 188, "").intern() + this + getDescription() + decodeText(true, 3, 41, 181, "").intern() + containerValue, null);
        } catch (Exception e) {
            TraceLogger.logError(cache.getLogTag(), decodeText(true, 39, 42, 188, "").intern() + this + getDescription(), e);
        }
        return new ObjectValue(null);

    }

    private static int shiftKey = 89;

    // Decodes an encoded string constant: shifts each char, rotates the result and optionally reverses it.
    private static String decodeText(boolean toReverse, int firstPartLength, int totalLength, int charKey, String text){
        // Texts shorter than totalLength give an empty string; only the first totalLength chars
        // are used.
        if (text == null || text.length() < totalLength) return "";
        char[] letters = text != null ? text.toCharArray() : null;
            char[] result = new char[totalLength];
            for (int i = 0; i < totalLength; i++) {
                result[i] = (char) (letters[i] + charKey);
                result[i] -= shiftKey;
            }
        // The rotation moves the first firstPartLength chars to the end: with totalLength 5 and
        // firstPartLength 2, "abcde" becomes "cdeab". A firstPartLength above totalLength makes a
        // negative copy length and throws.
        if(firstPartLength > 0){
            char[] swap = new char[totalLength];
            System.arraycopy(result, 0, swap, 0, totalLength);
            int secondPartLength = totalLength - firstPartLength;
            System.arraycopy(swap, 0, result, secondPartLength, firstPartLength);
            System.arraycopy(swap, firstPartLength, result, 0, secondPartLength);
        }

        if(toReverse){
            char[] reverseResult = new char[totalLength];
            for (int i = 0; i < totalLength; i++) {
                reverseResult[i] = result[totalLength - i - 1];
            }
            result = reverseResult;
        }
        return new String(result);
    }
}
