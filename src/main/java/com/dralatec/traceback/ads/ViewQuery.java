/*
 * Holds a named script function built from a JSON config. The constructor interns the name, reads
 * the parameter names from one JSON array field, and tokenizes and parses the body string from
 * another field into a Step. evaluate binds the actual arguments to those names by position in a
 * map, wraps the map in a new ScriptContext together with the caller's root context, and runs the
 * parsed Step there. Failures are reported through TraceLogger, using messages assembled from
 * decryptString slices.
 */
package com.dralatec.traceback.ads;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ViewQuery（负责“函数定义对象”的解析与执行）
 *
 * 作用：
 * - 持有一个函数节点（name），在运行期根据实参构造子作用域并求值。
 *
 * 构造：
 * @param tag  日志 Tag，用于后续错误输出。
 * @param name 函数名（常量池复用）。
 * @param objConfig 函数体配置：包含形参名列表与函数体源码。
 *
 * 公开方法：
 * @see {@link #getName()}               - 返回函数名（Interner 后的常量池引用）。
 * @see {@link #evaluate(ScriptContext, ViewCache, List)}     - 以给定实参求值函数体：
 *   @param parentCtx 父作用域
 *   @param cache     执行期上下文缓存
 *   @param paramList 实参列表（按形参顺序对齐）
 *   @return ObjectValue 函数体求值后的结果；函数体解析失败时持有 null
 */
public class ViewQuery {

    private static int sCounterA = 1;
    private static int sCounterB;
    /**
     * Character table for decryptString; JSON keys and log messages are consecutive slices of it,
     * selected by offset and length.
     */
    private static char[] sKeyChars = {};
    /**
     * Per-position mask: character k of a slice is XORed with the low 16 bits of sKeyMask * k ^ c.
     */
    private static long sKeyMask = -1967787542733736161L;

    private String name;
    private String[] paramNames;
    /**
     * Parsed function body; null when tokenizing or parsing threw, which evaluate checks before
     * running it.
     */
    private Step evaluator;

    // 返回函数名（已驻留）
    public final String getName() {
        int i = sCounterB + 123;
        sCounterA = i % 128;
        String str = this.name;
        int i3 = sCounterA + 97;
        sCounterB = i3 % 128;
        return str;
    }

    // 构造：解析形参名列表并编译函数体
    public ViewQuery(String tag, String name, JSONObject objConfig) {
        Step parseProgram;
        // The name and each parameter name pass through the shared StringInterner, so equal names
        // share one String instance.
        this.name = StringInterner.intern(name);
        ViewQuery viewQuery = this;
        // Each array element is read as text with optString and interned before being collected
        // into the parameter list.
        List collect = JsonUtils.collectItems(objConfig.optJSONArray(decryptString(0, '\u67b3', 4).intern()), new JsonUtils.ItemReader() {
            @Override
            public final Object readItem(JSONArray jSONArray, int i) {
                return StringInterner.intern(jSONArray.optString(i));
            }
        });
        viewQuery.paramNames = new String[collect.size()];
        collect.toArray(viewQuery.paramNames);
        // Any Throwable from tokenizing or parsing is logged with the function name and leaves the
        // body null, so a bad body does not stop construction.
        try {
            List<Token> tokens = Tokenizer.tokenize(tag, name, objConfig.optString(decryptString(4, '\0', 4).intern()));
            parseProgram = new ExpressionParser(tag, name).parseProgram(tokens);
        } catch (Throwable th) {
            TraceLogger.logError(tag, decryptString(8, '\u6c25', 21).intern() + viewQuery.name, th);
            parseProgram = null;
        }
        viewQuery.evaluator = parseProgram;
    }


    public final ObjectValue evaluate(ScriptContext parentContext, ViewCache cache, List<Object> argList) {
        // The new context is built from the argument map and parentContext.getRoot() rather than
        // parentContext itself.
        ScriptContext fnCtx = new ScriptContext(buildArgMap(cache, argList, Arrays.asList(this.paramNames)), parentContext.getRoot());
        // A body that failed to parse yields an ObjectValue holding null after logging, so callers
        // get a value instead of an exception.
        if(this.evaluator == null){
            TraceLogger.logError(cache.getLogTag(), decryptString(29, '\u54fb', 7).intern() + this.name + decryptString(36, '\ud79f', 14).intern(), null);
            int i = sCounterB + 121;
            sCounterA = i % 128;
            if(i % 2 == 0){
                int i1 = 51 / 0;
                return new ObjectValue(null);
            }else{
                return new ObjectValue(null);
            }
        }else{
            int i = sCounterB + 95;
            sCounterA = i % 128;
            if(i %2 == 0){
                ObjectValue result = this.evaluator.process(fnCtx,cache);
                Object[] objArr = null;
                int length = objArr.length;
                return result;
            }else{
                // Step.process runs the body in the new context, and its ObjectValue is the call's
                // result.
                return  this.evaluator.process(fnCtx,cache);
            }
        }
    }

    private Map<String, Object> buildArgMap(ViewCache cache, List<Object> actualArgs, List<String> paramList) {
        // Arity must match exactly: two names with three arguments logs both counts and returns
        // null, and that null map is then passed to the ScriptContext constructor.
        if(actualArgs.size() != paramList.size()){
            TraceLogger.logError(cache.getLogTag(), this.name + decryptString(50, '\0', 17).intern() + paramList.size() + decryptString(67, '\0', 24).intern() + actualArgs.size(), null);
            return null;
        }else{
            // Arguments bind by position: names [a, b] with [1, 2] give {a=1, b=2}. A repeated
            // name keeps the later argument, because HashMap.put replaces the earlier one.
            Map hashMap = new HashMap<>();
            int i = 0;
            while ((i < actualArgs.size() ? (char) '+' : '&') == '+') {
                int i2 = sCounterA + 101;
                sCounterB = i2 % 128;
                if (i2%2 != 0) {
                    hashMap.put(paramList.get(i), actualArgs.get(i));
                    i += 41;
                } else {
                    hashMap.put(paramList.get(i), actualArgs.get(i));
                    i++;
                }
            }
            int i3 = sCounterB + 53;
            sCounterA = i3%128;
            return hashMap;
        }
    }


    private static String decryptString(int i, char c, int i3) {
        // Returns an empty string when the requested slice would run past the table, instead of
        // indexing out of bounds.
        if (sKeyChars == null || i + i3 > sKeyChars.length) return "";
        int i4 = sCounterA + 23;
        sCounterB = i4 % 128;
        char[] cArr = new char[i3];
        for (int i6 = 0; i6 < i3; i6++) {
            // The mask term grows with position: for k = 0 it is just c, for k = 1 it is sKeyMask
            // ^ c, and the char cast keeps only the low 16 bits of the long result.
            cArr[i6] = (char) (sKeyChars[i + i6] ^ (sKeyMask * ((long) i6) ^ ((long) c)));
        }
        String str = new String(cArr);
        int i7 = sCounterA + 125;
        sCounterB = i7%128;
        if(i7%2 != 0){
            try{
                int i8 = 22 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return str;
    }

}
