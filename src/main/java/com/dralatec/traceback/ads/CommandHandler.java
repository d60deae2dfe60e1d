package com.dralatec.traceback.ads;

import java.util.List;

public interface CommandHandler {
    Object forName(final String commandName, final List<Object> parameters, final AdTarget callContext, final ScriptContext context);
}
