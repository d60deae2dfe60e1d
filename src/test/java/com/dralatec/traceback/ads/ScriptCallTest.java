package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import com.dralatec.traceback.IAgent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Scripts calling script functions, builtins and Java objects. */
@RunWith(RobolectricTestRunner.class)
public class ScriptCallTest {

    /** A program whose config block defines f, whose body is "[]" (the stripped keys are all ""). */
    static ViewCache program() throws Exception {
        return program(null);
    }

    static ViewCache program(ScriptFunctionHost bridge) throws Exception {
        Manifest block = new Manifest("root", "block", new JSONObject("{\"\": {\"f\": {\"\": []}}}"));
        ScriptFunctionDispatcher dispatcher = new ScriptFunctionDispatcher();
        WebViewAdConnector connector = new WebViewAdConnector(RuntimeEnvironment.getApplication(), null,
                AdTrackingSupport.agent(null), dispatcher, null);
        return new ViewCache(connector, dispatcher, bridge, new Scope(block, null), null);
    }

    static Object run(ViewCache program, String... tokens) {
        Step step = new ExpressionParser("tag", "test").parseProgram(ExpressionParserTest.tokens(tokens));
        return step.process(ViewCache.getQueryContext(program), program).getValue();
    }

    @Test
    public void scriptCallsAScriptFunctionAndBuiltins() throws Exception {
        ViewCache program = program();
        assertEquals(new ArrayList<>(), run(program, "f", "(", ")"));
        ListCallback sum = args -> (Integer) args.get(0) + (Integer) args.get(1);
        ViewCache.getQueryContext(program).put("sum", sum);
        assertEquals(3, run(program, "invokeCallback", "(", "sum", ",", "[", "1", ",", "2", "]", ")"));
        // buildCallable wraps the script function f as a callback
        assertEquals(new ArrayList<>(), run(program, "invokeCallback", "(", "buildCallable", "(", "\"f", ")", ",", "[", "]", ")"));
    }

    @Test
    public void aCallThatNoBuiltinHasRunsTheBridgesCommand() throws Exception {
        final List<Object> calls = new ArrayList<>();
        Map<String, ScriptFunctionHost.Command> commands = new HashMap<>();
        commands.put("wrap", (args, callContext) -> {
            calls.addAll(Arrays.asList(args, callContext));
            return "wrapped";
        });
        ScriptFunctionHost bridge = AdTrackingSupport.bridge(null, commands);
        bridge.registerHandlers();
        ViewCache program = program(bridge);

        assertEquals("wrapped", run(program, "wrap", "(", "1", ")"));
        assertEquals(Arrays.asList(1), calls.get(0));
        assertTrue(calls.get(1) instanceof NativeCallForwarder);
        // a name that neither has is logged and gives null
        assertNull(run(program, "nothing", "(", ")"));
    }

    @Test
    public void aRegisteredClickForwarderHandsTheClickToTheScript() throws Exception {
        ViewCache program = AdTrackingSupport.program(null, new Agent(null));
        View view = new View(RuntimeEnvironment.getApplication());
        final List<View> clicks = new ArrayList<>();
        ViewCache.getQueryContext(program).put("view", view);
        ViewCache.getQueryContext(program).put("script", (ClickListenerWrapper.ClickHandler) (wrapper, clicked) -> clicks.add(clicked));
        run(program, "registerClickListener", "(", "view", ",", "script", ")");

        assertTrue(view.performClick());
        assertEquals(Arrays.asList(view), clicks);
    }

    @Test
    public void aRegisteredTouchForwarderHandsTheScriptTheTouchAfterTheFrameworkReusesTheEvent() throws Exception {
        IAgent agent = AdTrackingSupport.agent(new Agent(null), "getAdEventSender", null);
        ShadowLooper connectorThread = shadowOf(agent.getConnectorHandler().getLooper());
        connectorThread.pause();
        ViewCache program = new AdTrackingSupport.RecordingProgram(new WebViewAdConnector(
                RuntimeEnvironment.getApplication(), null, agent, new ScriptFunctionDispatcher(), null), null);
        View view = new View(RuntimeEnvironment.getApplication());
        final List<Float> touchedAt = new ArrayList<>();
        ViewCache.getQueryContext(program).put("view", view);
        ViewCache.getQueryContext(program).put("script",
                (TouchListenerWrapper.TouchCallback) (wrapper, touched, event) -> touchedAt.add(event.getX()));
        run(program, "registerTouchListener", "(", "view", ",", "script", ")");

        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        view.dispatchTouchEvent(down);
        // once dispatch returns, the framework recycles the event and its next event reuses it
        down.recycle();
        MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 9, 9, 0);
        connectorThread.idle();
        assertEquals(Arrays.asList(1f), touchedAt);
    }

    @Test
    public void memberCallGoesToTheCommandHandlerElseToTheJavaMethod() throws Exception {
        ViewCache program = program();
        final List<Object> calls = new ArrayList<>();
        CommandHandler handler = (name, args, callContext, context) -> {
            calls.addAll(Arrays.asList(name, args, callContext));
            return "pong";
        };
        ViewCache.getQueryContext(program).put("obj", handler);
        assertEquals("pong", run(program, "obj", ".", "ping", "(", "1", ",", "\"a", ")"));
        assertEquals("ping", calls.get(0));
        assertEquals(Arrays.asList(1, "a"), calls.get(1));
        assertTrue(calls.get(2) instanceof NativeCallForwarder);
        assertEquals("bc", run(program, "\"abcdef", ".", "substring", "(", "1", ",", "3", ")"));
    }

    @Test
    public void anErrorWhoseForceFlagIsNullGoesOutUnforced() throws Exception {
        final List<Object> forced = new ArrayList<>();
        IAgent recorder = (IAgent) Proxy.newProxyInstance(IAgent.class.getClassLoader(), new Class<?>[]{IAgent.class},
                (proxy, method, args) -> method.getName().equals("sendErrorForIntegration") ? forced.add(args[5]) : null);
        ViewCache program = AdTrackingSupport.program(null, recorder);
        ErrorReportHandler.sendError(program, Arrays.asList("context", null, new JSONObject(), null));
        assertEquals(Arrays.asList(false), forced);
    }
}
