package com.dralatec.traceback.ads;

/*
 * Bridge that adds no functions of its own.
 */
public final class NoOpBridge extends ScriptFunctionBase {
}
