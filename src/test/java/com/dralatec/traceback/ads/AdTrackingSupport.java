package com.dralatec.traceback.ads;

import android.os.Handler;
import android.os.Looper;

import com.dralatec.traceback.IAgent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** A program whose connector thread is the main thread; it records each script event it runs. */
final class AdTrackingSupport {
    private AdTrackingSupport() {
    }

    static final class RecordingProgram extends ViewCache {
        final List<List<Object>> events = new ArrayList<>();

        RecordingProgram(WebViewAdConnector connector, ScriptFunctionHost bridge) {
            super(connector, new ScriptFunctionDispatcher(), bridge,
                    new Scope(new Manifest("root", "block", new JSONObject()), null), new JSONObject());
        }

        @Override
        public void showAd(String eventName, boolean immediate, boolean afterMainThread, List<Object> args) {
            List<Object> event = new ArrayList<>(Arrays.asList(eventName, immediate));
            event.addAll(args);
            events.add(event);
            super.showAd(eventName, immediate, afterMainThread, args);
        }
    }

    /**
     * Gives ActivityTracker, a process-wide singleton, its state before the library's start: the
     * application, callbacks and started activities that earlier tests left are dropped.
     */
    static void resetActivityTracker() throws Exception {
        ActivityTracker tracker = ActivityTracker.getInstance();
        Field callbacks = ActivityTracker.class.getDeclaredField("callbacks");
        callbacks.setAccessible(true);
        ((List<?>) callbacks.get(tracker)).clear();
        Field started = ActivityTracker.class.getDeclaredField("startedActivities");
        started.setAccessible(true);
        started.setInt(tracker, 0);
        Field application = ActivityTracker.class.getDeclaredField("application");
        application.setAccessible(true);
        application.set(tracker, null);
    }

    /**
     * The one fake agent: each method named in answers (name, answer, ...) gives its answer, or throws it when it is a
     * RuntimeException; every other call goes to real, or gives null.
     */
    static IAgent agent(final IAgent real, final Object... answers) {
        return (IAgent) Proxy.newProxyInstance(IAgent.class.getClassLoader(), new Class<?>[]{IAgent.class},
                (proxy, method, args) -> {
                    for (int i = 0; i < answers.length; i += 2) {
                        if (answers[i].equals(method.getName())) {
                            if (answers[i + 1] instanceof RuntimeException) {
                                throw (RuntimeException) answers[i + 1];
                            }
                            return answers[i + 1];
                        }
                    }
                    try {
                        return real != null ? method.invoke(real, args) : null;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    static RecordingProgram program(AdEventTracker sender) throws Exception {
        return program(sender, null);
    }

    /** A program whose connector thread is the main thread and whose event sender is the given one; the rest goes to real. */
    static RecordingProgram program(AdEventTracker sender, IAgent real) throws Exception {
        IAgent agent = agent(real, "getConnectorHandler", new Handler(Looper.getMainLooper()), "getAdEventSender", sender);
        ScriptFunctionHost host = bridge(agent, new HashMap<>());
        WebViewAdConnector connector = new WebViewAdConnector(RuntimeEnvironment.getApplication(),
                new ConfigEntry("entry", new JSONObject()), agent, new ScriptFunctionDispatcher(), host);
        return new RecordingProgram(connector, host);
    }

    /** A network's bridge of version 1.0 whose handlers, once registered, are the given commands; it finds no class. */
    static ScriptFunctionHost bridge(IAgent agent, final Map<String, ScriptFunctionHost.Command> commands) {
        return new ScriptFunctionHost("test", agent) {
            @Override
            Map<String, Command> getValue() {
                return commands;
            }

            @Override
            public String defaultName() {
                return "1.0";
            }

            @Override
            Class forName(String className) {
                return null;
            }
        };
    }
}
