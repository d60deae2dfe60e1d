package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * 简单的字符串驻留器（Interner）：
 * 通过缓存“值 -> 原型字符串”复用相同内容的字符串。
 *
 * 设计要点：
 * - 使用 HashMap 存放缓存（非线程安全）；
 * - 命中则返回缓存中的同一引用，未命中则将入参放入缓存并返回它本身。
 */
public final class StringInterner {
    private static Map<String, String> cache = new HashMap<>();

    /**
     * 驻留字符串到共享缓存。
     *
     * @param input 待驻留的输入字符串。
     * @return 若缓存中存在相同内容的 key，则返回缓存里的那一个；否则把 input 放入缓存后返回 input。
     */
    public static String intern(String input) {
        String cached = cache.get(input);
        if (cached == null) {
            cache.put(input, input);
            return input;
        }
        return cached;
    }
}
