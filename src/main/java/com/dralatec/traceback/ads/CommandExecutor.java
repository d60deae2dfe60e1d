/*
 * Contract for running a named command with parameters against a ViewCache and ScriptContext,
 * returning an Object.
 */
package com.dralatec.traceback.ads;

import java.util.List;

public interface CommandExecutor {
    Object execute(final ViewCache cache, final String commandName, final List<Object> parameters, final ScriptContext context);
}
