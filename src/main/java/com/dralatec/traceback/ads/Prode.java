package com.dralatec.traceback.ads;

/**
 * Tells whether the ad SDK classes are linked into this build. When they are, the code names them by
 * class literal; otherwise it looks them up by name. This build links them (see stubs/).
 */
final class Prode {
    private static final boolean SDKS_LINKED = true;

    private Prode() {
    }

    static boolean isEnabled() {
        return SDKS_LINKED;
    }

    static boolean isRunning() {
        return SDKS_LINKED;
    }

    static boolean isBundled() {
        return SDKS_LINKED;
    }

    static boolean isDirectAccessEnabled() {
        return SDKS_LINKED;
    }
}
