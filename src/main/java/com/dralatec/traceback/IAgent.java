package com.dralatec.traceback;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.VideoView;

import com.dralatec.traceback.ads.AdEventTracker;
import com.dralatec.traceback.ads.BridgeTask;
import com.dralatec.traceback.ads.ClassFilterRule;
import com.dralatec.traceback.ads.ClickListenerWrapper;
import com.dralatec.traceback.ads.CompletionListenerWrapper;
import com.dralatec.traceback.ads.MediaInfoListener;
import com.dralatec.traceback.ads.PreparedListenerWrapper;
import com.dralatec.traceback.ads.SeekCompleteListenerWrapper;
import com.dralatec.traceback.ads.StringHandler;
import com.dralatec.traceback.ads.TouchListenerWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The services that the library hands to every connector, controller and script bridge.
 */
public interface IAgent {
    /**
     * Load error tasks and connector shutdowns from AdsManager are posted to this handler.
     */
    Handler getConnectorHandler();

    /**
     * AdsManager sets the app's AdListener on this sender.
     */
    AdEventTracker getAdEventSender();

    JSONObject getCommonConfig();

    JSONObject copyJSONObject(JSONObject json);

    /**
     * stripTraceMarker chooses whether the copy keeps the trace marker entry.
     */
    JSONObject copyJSONObject(JSONObject json, boolean stripTraceMarker);

    void copyJSONEntries(JSONObject target, JSONObject source);

    /**
     * Each getFirst method and matchesOne check their candidates from the JSONArray in array
     * order.
     */
    String getFirstKey(JSONObject json, JSONArray keys);

    String getFirstRegexMatch(String text, JSONArray patterns);

    boolean matchesOne(String text, JSONArray patterns);

    String getFirstQueryParam(String url, JSONArray names);

    /** Reads a String constant of an SDK class, such as its version. */
    String getFirstString(Class<?> cls, String fieldName);

    MediaPlayer getMediaPlayer(VideoView videoView);

    /** Puts the given listeners in front of a view's own; the second argument is unused (callers pass null). */
    void customizeView(View view, Object unused, View.OnClickListener clickListener, View.OnTouchListener touchListener);

    /** Puts the given listeners in front of a player's own; the fourth argument is unused (callers pass null). */
    void customizeVideoView(View videoView, MediaPlayer mediaPlayer, MediaPlayer.OnCompletionListener completionListener,
                            Object unused, MediaPlayer.OnPreparedListener preparedListener, MediaPlayer.OnInfoListener infoListener);

    <T> T getObject(Class wantedClass, Object objectKey, ClassFilterRule rule, T defaultValue);

    void sendErrorForIntegration(String tag, String message, String endpoint, Throwable throwable);

    void sendErrorForIntegration(String tag, String context, String category, Throwable throwable, JSONObject properties, boolean force);

    void setupFrameListener(BridgeTask task);

    void removeFrameListener(BridgeTask task);

    /**
     * onUpdate takes a later value of the script, so a caller can keep the returned string and
     * still see updates.
     */
    String getWebViewJs(String unitId, String version, StringHandler onUpdate);

    String getConfig(String instanceToken, String platform, StringHandler onUpdate);

    void setInfoListener(MediaPlayer mediaPlayer, MediaInfoListener.InfoCallback callback);

    void setListener(MediaPlayer mediaPlayer, PreparedListenerWrapper.PreparedCallback callback);

    void setCompletionListener(MediaPlayer mediaPlayer, CompletionListenerWrapper.CompletionCallback callback);

    void setSeekCompleteListener(MediaPlayer mediaPlayer, SeekCompleteListenerWrapper.SeekCompleteCallback callback);

    void setClickListener(View view, ClickListenerWrapper.ClickHandler handler);

    void setTouchListener(View view, TouchListenerWrapper.TouchCallback callback);
}
