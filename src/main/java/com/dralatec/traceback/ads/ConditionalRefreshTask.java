/*
 * Runs a refresh step for an InitTask's core: it always calls prepareRefresh first, then asks the
 * SyncManager singleton whether the rule key is allowed, and calls refreshAll only when the answer
 * is false.
 */
package com.dralatec.traceback.ads;

final class ConditionalRefreshTask implements ConditionTask {

    private static long decodeKey = 5571449496795310353L;

    private InitTask owner;
    private String ruleKey;

    ConditionalRefreshTask(final InitTask host, final String key) {
        owner = host;
        ruleKey = key;
    }

    @Override
    public final void run() {
        DralatecTracebackImpl.prepareRefresh(owner.core);

        if (!SyncManager.getInstance().isAllowed(decodeString("").intern(), ruleKey)) {
            DralatecTracebackImpl.refreshAll(owner.core);
        }
    }

    // Decodes an obfuscated string constant; the first four characters are the key block.
    private static String decodeString(String s) {
        if (s == null || s.isEmpty()) return "";
        char[] chars = s != null ? s.toCharArray() : null;
        char[] decoded = CharScrambler.unscramble(decodeKey, chars);
        // Characters from index 4 onward are XORed with one of the first four characters, chosen
        // by index modulo 4, and with decodeKey times the position past that block; the
        // four-character block is then cut from the result.
        for (int i = 4; i < decoded.length; i++) {
            decoded[i] = (char) (int) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * decodeKey);
        }
        return new String(decoded, 4, decoded.length - 4);
    }
}
