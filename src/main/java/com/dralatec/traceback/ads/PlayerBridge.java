/*
 * Declares the hooks a player integration needs on Android: registering callbacks on a MediaPlayer
 * or View, describing a decoder with a string handler, making a field handle and fetching an
 * activity's view.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

public interface PlayerBridge {
    String describe(ByteTableDecoder byteTableDecoder, StringHandler stringHandler);

    void attachListener(MediaPlayer mediaPlayer, MediaInfoListener.InfoCallback infoCallback);

    void attachViewListener(View view, ClickListenerWrapper.ClickHandler clickHandler);

    /**
     * Registers a seek-complete callback on the player.
     */
    void attachErrorListener(MediaPlayer mediaPlayer, SeekCompleteListenerWrapper.SeekCompleteCallback seekCompleteCallback);

    void attachListener(MediaPlayer mediaPlayer, PreparedListenerWrapper.PreparedCallback preparedCallback);

    /**
     * Registers a completion callback on the player.
     */
    void attachPrepareListener(MediaPlayer mediaPlayer, CompletionListenerWrapper.CompletionCallback completionCallback);

    <T> FieldHandle<T> create(Object obj, PageRequest pageRequest);

    void attachViewClickListener(View view, TouchListenerWrapper.TouchCallback touchCallback);

    View getActivityView(Activity activity);
}
