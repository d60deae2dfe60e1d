package com.dralatec.traceback.ads;

/**
 * Stand-in for a table of hidden strings whose data is not in this tree: every entry is
 * empty (see README, "Hidden strings").
 */
final class StringTable {
    /**
     * These fields are static and not final, so they can be assigned at run time, and readers see
     * the last value set.
     */
    static String decodeString08 = "";
    static String decodeString09 = "";
    static String decodeString10 = "";
    static String decodeString11 = "";
    static String decodeString12 = "";
    static String decodeString15 = "";
    static String decodeString93 = "";
    static String instanceIdKey = "";
    static String adTypeKey = "";
    static String packageKey = "";
    static String impressionIdKey = "";
    static String advertiserIdTypeKey = "";
    static String KEY_CREATIVE_TYPE = "";
    static String KEY_KEYWORDS = "";
    static String KEY_LABEL = "";
    static String KEY_LABELS = "";
    static String KEY_TAG = "";
    static String KEY_TAGS = "";
    static String KEY_EXCLUDED_KEYWORDS = "";
    static String KEY_EXCLUDED_TAGS = "";
    static String KEY_REGIONS = "";
    static String KEY_PLATFORMS = "";

    private StringTable() {
    }
}
