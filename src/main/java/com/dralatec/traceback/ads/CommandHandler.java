/*
 * Contract for handling a named command with its parameters, given both a CallContext and a
 * ScriptContext.
 */
package com.dralatec.traceback.ads;

import java.util.List;

public interface CommandHandler {
    Object execute(final String commandName, final List<Object> parameters, final CallContext callContext, final ScriptContext context);
}
