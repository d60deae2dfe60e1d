/*
 * Carries one completion notice, made of the listener wrapper and the media player. It delivers
 * the notice to the CompletionForwarder's wrapped callback when the view cache runs it.
 */
package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class CompletionRunnable extends SafeRunnable{

    private CompletionForwarder outer;
    private CompletionListenerWrapper source;
    private MediaPlayer player;

    CompletionRunnable(CompletionForwarder boundContext, CompletionListenerWrapper nativeListener, MediaPlayer mediaPlayer) {
        this.outer = boundContext;
        this.source = nativeListener;
        this.player = mediaPlayer;
    }

    @Override
    public final void safeRun() {
        outer.wrappedListener.notifyCompletion(source, player);
    }
}
