/*
 * Abstract base for script steps that are run through process against a scope.
 */
package com.dralatec.traceback.ads;

public abstract class Step {
    public abstract ObjectValue process(ScriptContext scope, ViewCache listener);
}
