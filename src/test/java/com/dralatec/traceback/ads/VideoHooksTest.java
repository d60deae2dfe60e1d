package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;

import android.media.MediaPlayer;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A video view's player listeners, put in front of the app's by the controller. */
@RunWith(RobolectricTestRunner.class)
public class VideoHooksTest {

    @Test
    public void thePreparedAndCompletionListenersRunBeforeTheApps() throws Exception {
        // the library's agent puts the listeners in front of the view's own
        AdTrackingSupport.RecordingProgram program = AdTrackingSupport.program(null, new Agent(null));
        VideoView videoView = new VideoView(RuntimeEnvironment.getApplication());
        final List<String> calls = new ArrayList<>();
        // Robolectric's VideoView keeps the app's listeners aside; put them where the platform's setters do
        setAppListener(videoView, MediaPlayer.OnPreparedListener.class, (MediaPlayer.OnPreparedListener) mp -> calls.add("app prepared"));
        setAppListener(videoView, MediaPlayer.OnCompletionListener.class, (MediaPlayer.OnCompletionListener) mp -> calls.add("app completed"));

        program.replaceOnMediaPreparedListener(videoView, mp -> calls.add("prepared"));
        program.replaceOnMediaCompletionListener(videoView, mp -> calls.add("completed"));
        // Idling lets the posted hook installation finish before the callbacks below are fired.
        ShadowLooper.idleMainLooper();

        // the video view's own player callbacks
        MediaPlayer player = new MediaPlayer();
        ((MediaPlayer.OnPreparedListener) internalListener(videoView, MediaPlayer.OnPreparedListener.class)).onPrepared(player);
        ((MediaPlayer.OnCompletionListener) internalListener(videoView, MediaPlayer.OnCompletionListener.class)).onCompletion(player);
        // Each hook runs before the app's listener for the same event.
        assertEquals(Arrays.asList("prepared", "app prepared", "completed", "app completed"), calls);
        // Clearing the program's state keeps it from carrying into other tests.
        program.clearState();
    }

    /** The view's field of that type that the app's setter fills: the one that is still empty. */
    private static void setAppListener(VideoView view, Class<?> type, Object listener) throws Exception {
        for (Field field : VideoView.class.getDeclaredFields()) {
            field.setAccessible(true);
            // The null check skips the view's own listener field, which already holds the listener
            // the view gives its player.
            if (field.getType() == type && field.get(view) == null) {
                field.set(view, listener);
                return;
            }
        }
    }

    /** The view's own listener of that type, which it hands to its player. */
    private static Object internalListener(VideoView view, Class<?> type) throws Exception {
        for (Field field : VideoView.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(view);
            // Only a listener class declared inside VideoView is accepted, never a lambda from
            // this test.
            if (field.getType() == type && value != null && value.getClass().getEnclosingClass() == VideoView.class) {
                return value;
            }
        }
        // No such field means the view no longer holds its own listener.
        throw new AssertionError(type);
    }
}
