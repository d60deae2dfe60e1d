package com.dralatec.traceback.ads;

/**
 * A task run once per frame while it is registered with the {@link FrameLoopController}.
 */
public interface BridgeTask {
    /**
     * Called each frame until removeFrameListener unregisters it.
     */
    void execute();
}
