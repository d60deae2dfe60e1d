package com.dralatec.traceback;

public final class Advertising {
    private Advertising() {
    }

    /**
     * fromInt maps any code without a constant, such as 6 or -2, to UNKNOWN instead of throwing.
     * Keep the codes unique, because the first match wins.
     */
    public enum AdType {
        UNKNOWN(-1),
        BANNER(0),
        INTERSTITIAL(1),
        REWARDED(2),
        NATIVE(3),
        NATIVE_HTML(4),
        EXTERNAL(5);

        private final int value;

        AdType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static AdType fromInt(int value) {
            for (AdType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Unlike AdType, this enum has no reverse lookup from its int code.
     */
    public enum AdvertiserIdType {
        PACKAGE_NAME(0),
        AMAZON_ID(1),
        DOMAIN(2);

        private final int value;

        AdvertiserIdType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CreativeType {
        UNKNOWN(-1),
        STATIC(0),
        VIDEO(1),
        HTML(2),
        NATIVE(3);

        private final int value;

        CreativeType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
