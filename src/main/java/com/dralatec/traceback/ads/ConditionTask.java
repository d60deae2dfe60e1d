package com.dralatec.traceback.ads;

/**
 * Work that runs once a config sync has finished.
 */
interface ConditionTask {
    void run();
}
