package com.dralatec.traceback.ads;

public abstract class Step {
    public abstract ObjectValue process(Scope2 scope, AdEventListener listener);
}
