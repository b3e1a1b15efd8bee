/*
 * Owns one MediaPlayer and drives it through numbered commands handled on a background
 * HandlerThread. A second handler on the main looper takes messages back to the UI. Both handlers
 * dispatch to a PlayerMessageHandler, variant 1 for the player thread and variant 0 for the main
 * thread. The lifecycle hooks decide when resources exist: onCreate starts the thread and creates
 * the player, and onDestroy queues message 9 after clearing other work. Until onCreate runs,
 * playerHandler and mediaPlayer are null, and any method that touches them throws. Callers read
 * state through isPlaying and isPaused.
 */
package com.fenvaro.photos.gallery.simple.widget.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.selection.PlayerControllerCompanion;

import kotlin.jvm.internal.Intrinsics;

import video.PlayerMessageHandler;
import video.ProgressListener;

/**
 * state holds the player state (PlayerMessageHandler): 1 reset, 2 source set, 3 prepared, 4
 * started, 5 paused, 7 completed. 4 counts as playing and 3, 5 and 7 as paused. Queries outside
 * those states return -1.
 */
public final class PlayerController implements MediaPlayer.OnCompletionListener, DefaultLifecycleObserver {
    /**
     * These listeners are stored here and are not set on the MediaPlayer directly, except that
     * GalleryVideoView.openVideo also sets errorListener on the player.
     */
    public MediaPlayer.OnErrorListener errorListener;
    public MediaPlayer.OnCompletionListener completionListener;
    public ProgressListener progressListener;
    public MediaPlayer.OnPreparedListener preparedListener;
    /**
     * Null until onCreate. Every access checks it and throws if it is missing.
     */
    public Handler playerHandler;
    public MediaPlayer mediaPlayer;
    public Uri uri;
    public int state = 0;
    public boolean looping;
    /**
     * Starts true. setMuted only changes the volume while the state is playing or paused.
     */
    public boolean muted;
    public Context context;
    /**
     * Bound to the main looper, so its messages, such as 19 and 20, run on the UI thread.
     */
    public final Handler uiHandler;
    public final PlayerMessageHandler playerCallback;
    public static PlayerController instance;
    public static final PlayerControllerCompanion FACTORY = new PlayerControllerCompanion(1, 0);

    public PlayerController(Context context) {
        this.context = context;
        state = 1;
        muted = true;
        PlayerMessageHandler playerMessageHandler = new PlayerMessageHandler(this, 0);
        uiHandler = new Handler(Looper.getMainLooper(), playerMessageHandler);
        playerCallback = new PlayerMessageHandler(this, 1);
    }

    /**
     * Clears the player thread's queue and message 20, then queues 9 as the only pending command.
     */
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        Handler handler = playerHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
            throw null;
        }
        handler.removeCallbacksAndMessages(null);
        Handler handler2 = uiHandler;
        handler2.removeMessages(20);
        Handler handler3 = playerHandler;
        if (handler3 != null) {
            handler3.sendEmptyMessage(9);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
            throw null;
        }
    }

    /**
     * Must run before any other command, because it creates both playerHandler and mediaPlayer.
     */
    @Override
    public final void onCreate(LifecycleOwner owner) {
        // Player commands are handled on a dedicated background thread.
        HandlerThread handlerThread = new HandlerThread("gallery-media-player");
        handlerThread.start();
        playerHandler = new Handler(handlerThread.getLooper(), playerCallback);
        mediaPlayer = new MediaPlayer();
        // 3 is AudioManager.STREAM_MUSIC.
        mediaPlayer.setAudioStreamType(3);
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
            throw null;
        }
        mediaPlayer2.setScreenOnWhilePlaying(true);
        MediaPlayer mediaPlayer3 = this.mediaPlayer;
        if (mediaPlayer3 != null) {
            // The controller handles completion itself and resets state to 1.
            mediaPlayer3.setOnCompletionListener(this);
            state = 1;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
            throw null;
        }
    }

    /**
     * Returns -1 unless the state is 3, 4, 5 or 7. An IllegalStateException from the player also
     * yields -1.
     */
    public final int getDuration() {
        if (!isPlaying() && !isPaused()) {
            return -1;
        }
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration();
            }
            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
            throw null;
        } catch (IllegalStateException e) {
            String message = e.getMessage();
            StringBuilder sb = new StringBuilder("Player IllegalStateException:");
            sb.append(message);
            return -1;
        }
    }

    /**
     * Same rules as getDuration: -1 outside the playing and paused states, or if the player
     * throws.
     */
    public final int getCurrentPosition() {
        if (!isPlaying() && !isPaused()) {
            return -1;
        }
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                return mediaPlayer.getCurrentPosition();
            }
            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
            throw null;
        } catch (IllegalStateException e) {
            String message = e.getMessage();
            StringBuilder sb = new StringBuilder("Player IllegalStateException:");
            sb.append(message);
            return -1;
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    public final boolean isPlaying() {
        return state == 4;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    public final boolean isPaused() {
        int currentState = state;
        return currentState == 3 || currentState == 5 || currentState == 7;
    }

    /**
     * Discards every queued command so that message 6 runs next on the player thread.
     */
    public final void stop() {
        Handler handler = playerHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
            throw null;
        }
        handler.removeCallbacksAndMessages(null);
        Handler handler2 = playerHandler;
        if (handler2 != null) {
            handler2.sendEmptyMessage(6);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
            throw null;
        }
    }

    /**
     * The flag is always stored, but the volume (0 or 1 on both channels) is applied only in
     * states 3, 4, 5 and 7.
     */
    public final void setMuted(boolean muted) {
        this.muted = muted;
        if (isPlaying() || isPaused()) {
            if (muted) {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(0.0f, 0.0f);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                    throw null;
                }
            }
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.setVolume(1.0f, 1.0f);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                throw null;
            }
        }
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // 7 counts as paused, so getDuration() and getCurrentPosition() keep answering after the
        // end.
        state = 7;
        // Drops message 20 and the pending message 5 that start() posts, then posts a single fresh
        // message 19 to the UI handler.
        Handler handler = uiHandler;
        handler.removeMessages(20);
        Handler handler2 = playerHandler;
        if (handler2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
            throw null;
        }
        handler2.removeMessages(5);
        handler.removeMessages(19);
        handler.sendEmptyMessage(19);
    }
}
