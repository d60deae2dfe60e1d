package com.dralatec.traceback.ads;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.VideoView;

import com.dralatec.traceback.IAgent;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The services that the library hands to its connectors and controllers. It runs again after each
 * config sync, to take the common connector config from the new rules.
 */
final class Agent implements IAgent, ConditionTask {
    // Hidden strings: the thread name, the config key and the resource paths are not in this tree.
    private static final String THREAD_NAME = "";
    private static final String KEY_COMMON_CONFIG = "";
    private static final String PATH_SEPARATOR = "";

    private final DralatecTracebackImpl core;
    private Handler connectorHandler;
    private AdEventTracker adEventSender;
    /**
     * run() replaces the whole object, and volatile makes the new one visible to readers on other
     * threads.
     */
    private volatile JSONObject commonConfig = new JSONObject();

    Agent(DralatecTracebackImpl core) {
        this.core = core;
    }

    @Override
    public void run() {
        JSONObject rules = SyncManager.getInstance().getRules();
        // A null rules object and a missing key both give an empty config, so getCommonConfig
        // never returns null.
        JSONObject common = rules != null ? rules.optJSONObject(KEY_COMMON_CONFIG) : null;
        commonConfig = common != null ? common : new JSONObject();
    }

    @Override
    public synchronized Handler getConnectorHandler() {
        if (connectorHandler == null) {
            // Built once under the lock. Nothing here quits the thread, so every caller shares one
            // background looper.
            HandlerThread thread = new HandlerThread(THREAD_NAME);
            thread.start();
            connectorHandler = new Handler(thread.getLooper());
        }
        return connectorHandler;
    }

    @Override
    public synchronized AdEventTracker getAdEventSender() {
        if (adEventSender == null) {
            // Built once and posts on the same connector handler.
            adEventSender = new AdEventTracker(DralatecTracebackImpl.getContext(core), getConnectorHandler(),
                    DralatecTracebackImpl.getEventTracker(core));
        }
        return adEventSender;
    }

    @Override
    public JSONObject getCommonConfig() {
        return commonConfig;
    }

    @Override
    public JSONObject copyJSONObject(JSONObject json) {
        // Same as the two-argument form with stripTraceMarker false.
        return JsonUtils.copyWithoutMarker(json, false);
    }

    @Override
    public JSONObject copyJSONObject(JSONObject json, boolean stripTraceMarker) {
        return JsonUtils.copyWithoutMarker(json, stripTraceMarker);
    }

    @Override
    public void copyJSONEntries(JSONObject target, JSONObject source) {
        JsonUtils.merge(target, source);
    }

    @Override
    public String getFirstKey(JSONObject json, JSONArray keys) {
        return JsonUtils.firstPresentKey(json, keys);
    }

    @Override
    public String getFirstRegexMatch(String text, JSONArray patterns) {
        return UrlJsonUtils.findMatchInUrl(text, patterns);
    }

    @Override
    public boolean matchesOne(String text, JSONArray patterns) {
        return JsonUtils.matchesAny(text, patterns);
    }

    @Override
    public String getFirstQueryParam(String url, JSONArray names) {
        return UrlJsonUtils.findFirstRegexMatch(url, names);
    }

    @Override
    public String getFirstString(Class<?> cls, String pattern) {
        return FieldFinder.findStaticStringField(cls, pattern);
    }

    @Override
    public MediaPlayer getMediaPlayer(VideoView videoView) {
        return ViewListenerAccess.getMediaPlayer(videoView);
    }

    @Override
    public void customizeView(View view, Object unused, final View.OnClickListener clickListener,
                              final View.OnTouchListener touchListener) {
        if (clickListener != null) {
            // Each wrapper drops its own argument and forwards only the view, and the event for
            // touch, to the caller's listener.
            setClickListener(view, (wrapper, clicked) -> clickListener.onClick(clicked));
        }
        if (touchListener != null) {
            setTouchListener(view, (wrapper, touched, event) -> touchListener.onTouch(touched, event));
        }
    }

    @Override
    public void customizeVideoView(View videoView, MediaPlayer mediaPlayer, final MediaPlayer.OnCompletionListener completionListener,
                                   Object unused, final MediaPlayer.OnPreparedListener preparedListener,
                                   final MediaPlayer.OnInfoListener infoListener) {
        // With a player, the listeners go on the player itself. Only without one are they hooked
        // on the VideoView, and then the info listener is not installed.
        if (mediaPlayer != null) {
            if (completionListener != null) {
                setCompletionListener(mediaPlayer, (wrapper, player) -> completionListener.onCompletion(player));
            }
            if (preparedListener != null) {
                setListener(mediaPlayer, (wrapper, player) -> preparedListener.onPrepared(player));
            }
            if (infoListener != null) {
                setInfoListener(mediaPlayer, (wrapper, player, what, extra) -> infoListener.onInfo(player, what, extra));
            }
        } else if (videoView != null) {
            FieldFinder finder = new FieldFinder();
            if (completionListener != null) {
                finder.hookOnCompletionListener(VideoView.class, videoView, completionListener);
            }
            if (preparedListener != null) {
                finder.hookOnPreparedListener(videoView, preparedListener);
            }
        }
    }

    /** The value of the first field of wantedClass that the rule accepts, read from objectKey (null: a static field). */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getObject(Class wantedClass, Object objectKey, ClassFilterRule rule, T defaultValue) {
        Field field = new FieldFinder().findFirstField(wantedClass, rule);
        // A missing field or a null value gives defaultValue. The cast is unchecked, so a wrong T
        // fails only where the caller uses the result.
        if (field == null) {
            return defaultValue;
        }
        try {
            // This lets private fields be read. An access failure becomes an unchecked
            // IllegalStateException.
            field.setAccessible(true);
            Object value = field.get(objectKey);
            return value != null ? (T) value : defaultValue;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void sendErrorForIntegration(String tag, String message, String endpoint, Throwable throwable) {
        StackLogger.logRemote(tag, message, endpoint, throwable);
    }

    @Override
    public void sendErrorForIntegration(String tag, String context, String category, Throwable throwable,
                                        JSONObject properties, boolean force) {
        StackLogger.reportWithJson(tag, context, category, throwable, properties, force);
    }

    @Override
    public void setupFrameListener(BridgeTask task) {
        FrameLoopController.getInstance().addListener(task);
    }

    @Override
    public void removeFrameListener(BridgeTask task) {
        FrameLoopController.getInstance().removeListener(task);
    }

    @Override
    public String getWebViewJs(String unitId, String version, StringHandler onUpdate) {
        // The resource key is unitId, the separator and version joined. getConfig builds its key
        // the same way from the token and the platform.
        return DralatecTracebackImpl.getResourceLoader(core).load(unitId + PATH_SEPARATOR + version, onUpdate);
    }

    @Override
    public String getConfig(String instanceToken, String platform, StringHandler onUpdate) {
        return DralatecTracebackImpl.getResourceLoader(core).load(instanceToken + PATH_SEPARATOR + platform, onUpdate);
    }

    @Override
    public void setInfoListener(MediaPlayer mediaPlayer, MediaInfoListener.InfoCallback callback) {
        ViewListenerAccess.setOnInfoListener(mediaPlayer, callback);
    }

    @Override
    public void setListener(MediaPlayer mediaPlayer, PreparedListenerWrapper.PreparedCallback callback) {
        ViewListenerAccess.setOnPreparedListener(mediaPlayer, callback);
    }

    @Override
    public void setCompletionListener(MediaPlayer mediaPlayer, CompletionListenerWrapper.CompletionCallback callback) {
        ViewListenerAccess.setOnCompletionListener(mediaPlayer, callback);
    }

    @Override
    public void setSeekCompleteListener(MediaPlayer mediaPlayer, SeekCompleteListenerWrapper.SeekCompleteCallback callback) {
        ViewListenerAccess.setOnSeekCompleteListener(mediaPlayer, callback);
    }

    @Override
    public void setClickListener(View view, ClickListenerWrapper.ClickHandler handler) {
        FieldFinder.installClickListener(view, handler);
    }

    @Override
    public void setTouchListener(View view, TouchListenerWrapper.TouchCallback callback) {
        FieldFinder.installTouchListener(view, callback);
    }
}
