/*
 * Evaluates an assignment into an indexed container and stores the value according to the
 * container's runtime type. A JSON object takes a string key; a JSON array, list or object array
 * takes an integer index; a map takes the raw key. Unsupported containers and exceptions raised
 * while storing are logged through TraceLogger with the view cache's log tag. Once the key and
 * value are evaluated, resolve returns the value rather than the container. Equality and hashing
 * extend the parent's by adding the value expression.
 */
package com.dralatec.traceback.ads;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PutExpression extends IndexExpression {

    private ExpressionNode valueExpr;

    public PutExpression(ExpressionNode container, ExpressionNode key, ExpressionNode value, Anchor anchor) {
        super(container, key, anchor);
        this.valueExpr = value;
    }

    @Override
    public final ObjectValue resolve(ScriptContext scriptContext, ViewCache viewCache) {
        // Key and value are evaluated before the container and outside the try, so a failure in
        // either propagates to the caller instead of being logged.
        ObjectValue keyValue = getRight().evaluate(scriptContext, viewCache);
        ObjectValue value = valueExpr.evaluate(scriptContext, viewCache);
        try {
            Object container = getLeft().evaluate(scriptContext, viewCache).getValue();
            if (!(container instanceof JSONObject)){
                if (container instanceof JSONArray) {
                     ((JSONArray)container).put(keyValue.asNumber().intValue(),value.getValue());
                     return value;
                }
                if (container instanceof Map) {
                    Map<Object,Object> map = (Map<Object,Object>)container;
                    map.put(keyValue.getValue(),value.getValue());
                    return value;
                }
                if (container instanceof List) {
                    List<Object> list = (List<Object>)container;
                    // set only replaces an existing element; an index outside the list throws, and
                    // the catch below logs it.
                    list.set(keyValue.asNumber().intValue(), value.getValue());
                    return value;
                }
                // A null container reaches this line and throws a NullPointerException, which is
                // caught and logged.
                if (!(container.getClass().isArray())){
                    TraceLogger.logError(
                        viewCache.getLogTag(),
                        "" + decode(0,'\u205a',42).intern() + this + getDescription() + decode(42,'\u0d25',41).intern() + container,
                        null
                    );
                    return value;
                }
                // Only reference arrays pass this cast; a primitive array such as int[] throws
                // ClassCastException, which the catch logs.
                Object[] array = (Object[])container;
                array[keyValue.asNumber().intValue()] = value.getValue();
                return value;
            }
            ((JSONObject)container).put((String)keyValue.getValue(), value.getValue());
            return value;
        }
        catch(Exception ex) {
                TraceLogger.logError(
                    viewCache.getLogTag(),
                    "" + decode(0,'\u205a',42).intern() + this + getDescription(),
                    ex
                );
                return value;
            }
            
    }

    @Override
    public final String toString() {
        return "" + super.toString() + decode(83,'\0',3).intern() + valueExpr.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            {
                return true;
            }
        if (o == null || getClass() != o.getClass())
                {
                    return false;
                }
        if (!super.equals(o)) {
            return false;
        }
        PutExpression putExpression = (PutExpression)o;
        if (valueExpr != null) {
            return valueExpr.equals(putExpression.valueExpr);
        }
        return putExpression.valueExpr == null;
    }

    @Override
    public final int hashCode() {
        // Worked example: a parent hash of 67 and a value hash of 4 give 67*31+4 = 2081.
        int hashcode = super.hashCode() * 31;
        return hashcode + (valueExpr != null ? valueExpr.hashCode() : 0);
    }
    private static char keyChars[] = new char[] {
    };
    private static long key = -4439805023097643574L;

    // Decodes length chars starting at count by XOR with a position-dependent key.
    private static String decode(int count, char xor, int length) {
        // A request whose range runs past keyChars returns without decoding.
        if (keyChars == null || count + length > keyChars.length) return "";
        char result[] = new char[length];
        for(int i = 0; i < length; i++){
            // The key is multiplied by the position i and XORed with xor, and the char cast keeps
            // only the low 16 bits of the long result.
            result[i] = (char)(keyChars[count + i] ^ (long)i * key ^ (long)xor);
        }
        
        return new String(result);
    }
}
