/*
 * Hosts an ExoPlayer inside a TextureView and ties the player's life to window attachment. A
 * player is built on attach and released on detach, and the player field is null at all other
 * times. Because of that, each control method checks for a null player and then does nothing or
 * returns false or 0. Play, pause and volume changes also check that the player reports the needed
 * command as available. onMeasure sizes the view to the aspect ratio in videoWidth and
 * videoHeight. Media set through setVideoURI takes effect only while a player exists.
 */
package com.fenvaro.photos.gallery.base.ui.widget;


import android.app.AlertDialog;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioTrack;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource.Factory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoPlayer.Builder;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.extractor.DefaultExtractorsFactory;

import app.video.view.OnVideoViewListener;
import app.video.view.PlayerEventListener;
import app.video.view.VideoSurfaceListener;


public final class Media3VideoView extends TextureView {
    public static final int STABILITY = 0;
    /**
     * Video size in pixels used only by onMeasure; while either value is zero or negative, the
     * view measures with plain getDefaultSize and ignores the aspect ratio.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Non-null only between onAttachedToWindow and onDetachedFromWindow, so callers must tolerate
     * every method being a no-op outside that window.
     */
    public ExoPlayer player;
    public OnVideoViewListener onVideoViewListener;
    public boolean detached;
    /**
     * Starts true and is written only by setMute when the player is missing or lacks command 24;
     * the volume is not changed in that case.
     */
    public boolean muteRequested;
    public AlertDialog dialog;
    public SurfaceTextureListener surfaceTextureListener;
    /**
     * Made once in the constructor and added to each player built on attach, so a view that is
     * detached and reattached reuses the same listener object.
     */
    public final PlayerEventListener playerListener;

    public Media3VideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
        this.muteRequested = true;
        VideoSurfaceListener surfaceListener = new VideoSurfaceListener(this);
        this.playerListener = new PlayerEventListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Goes to super on purpose, because this class's own setSurfaceTextureListener only stores
        // its argument; the listener set here stays the one TextureView actually calls.
        super.setSurfaceTextureListener(surfaceListener);
    }

    /**
     * Muted means the volume is exactly 0 while command 22 is available. Without a player, or
     * without that command, this returns false.
     */
    public final boolean isMuted() {
        Player basePlayer = this.player;
        boolean z = false;
        if (basePlayer != null) {
            boolean z3 = true;
            Player basePlayer2 = this.player;
            if (basePlayer2.isCommandAvailable(22)) {
                ExoPlayer currentPlayer2 = this.player;
                if (currentPlayer2.getVolume() == 0.0f) {
                    z = true;
                }
            }
            if (!z) {
                z3 = false;
            }
            return z3;
        }
        return false;
    }

    /**
     * Returns false when there is no player, so it cannot tell an unattached view from a paused
     * one.
     */
    public final boolean isPlaying() {
        boolean z;
        Player basePlayer = this.player;
        if (basePlayer != null) {
            if (basePlayer.isPlaying()) {
                z = true;
                return z;
            }
        }
        z = false;
        return z;
    }

    /**
     * Does nothing unless a player exists, command 1 is available and it is playing. start is the
     * mirror and acts only when it is not playing.
     */
    public final void pause() {
        Player basePlayer = this.player;
        boolean z = false;
        if (basePlayer != null && basePlayer.isCommandAvailable(1)) {
            z = true;
        }
        if (z) {
            Player basePlayer2 = this.player;
            if (basePlayer2 != null && basePlayer2.isPlaying()) {
                ExoPlayer currentPlayer = this.player;
                if (currentPlayer != null) {
                    currentPlayer.pause();
                    return;
                }
                return;
            }
        }
    }

    public final void start() {
        Player basePlayer = this.player;
        boolean z = false;
        if (basePlayer != null && basePlayer.isCommandAvailable(1)) {
            z = true;
        }
        if (z) {
            Player basePlayer2 = this.player;
            // The not-playing check makes repeated start calls harmless; the pause method uses the
            // opposite check.
            if (basePlayer2 != null && !basePlayer2.isPlaying()) {
                ExoPlayer currentPlayer = this.player;
                if (currentPlayer != null) {
                    currentPlayer.play();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Returns 0 when there is no player, so a caller cannot tell that case from a zero-length
     * item.
     */
    public final long getDuration() {
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            return currentPlayer.getDuration();
        }
        return 0L;
    }

    public final long getPosition() {
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            return currentPlayer.getCurrentPosition();
        }
        return 0L;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.detached = false;
        // Skips building when a player already exists, so repeated attach calls keep one player;
        // after a detach the field is null and a fresh player is built.
        if (this.player == null) {
            Factory dataSourceFactory = new Factory(getContext());
            Builder builder = new Builder(getContext());
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory, new DefaultExtractorsFactory());
            builder.setMediaSourceFactory(mediaSourceFactory);
            ExoPlayer newPlayer = builder.build();
            PlayerEventListener listener = this.playerListener;
            // getClass() forces a NullPointerException here if the listener were null, before it
            // is added to the player.
            listener.getClass();
            newPlayer.addListener(listener);
            // setVideoTextureView goes through the override below, so it only records the
            // player's listener in surfaceTextureListener. TextureView keeps the listener set in
            // the constructor. If the texture is already available, the player gets a Surface
            // sized to the view now; the player releases that Surface with itself.
            newPlayer.setVideoTextureView(this);
            this.player = newPlayer;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            // The field is cleared before release so that no control method reaches the released
            // player; setVideoURI calls made after this are dropped until the next attach.
            this.player = null;
            // Releases the player and its surface
            currentPlayer.release();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The video size is the preferred size; these results stand unless both video dimensions
        // are positive.
        int defaultSize = View.getDefaultSize(this.videoWidth, widthMeasureSpec);
        int defaultSize2 = View.getDefaultSize(this.videoHeight, heightMeasureSpec);
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            int mode = View.MeasureSpec.getMode(widthMeasureSpec);
            defaultSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
            defaultSize2 = View.MeasureSpec.getSize(heightMeasureSpec);
            // 1073741824 is MeasureSpec.EXACTLY. With both sides exact, the side that would
            // stretch the picture shrinks; for example, video 1920x1080 in an exact 1000x1000
            // gives 1920*1000 > 1000*1080, so height becomes 1080*1000/1920 = 562.
            if (mode == 1073741824 && mode2 == 1073741824) {
                int width = this.videoWidth;
                int height = this.videoHeight;
                if (width * defaultSize2 < defaultSize * height) {
                    defaultSize = (width * defaultSize2) / height;
                } else if (width * defaultSize2 > defaultSize * height) {
                    defaultSize2 = (height * defaultSize) / width;
                }
            } else if (mode == 1073741824) {
                // Width is exact, so height follows the aspect ratio; when the height is AT_MOST
                // (Integer.MIN_VALUE) and would overflow its limit, width shrinks instead. For
                // example, video 1920x1080 with width 720 and at most 300 gives 405 > 300, so
                // width becomes 1920*300/1080 = 533.
                int height = this.videoHeight;
                int width = this.videoWidth;
                int scaledHeight = (defaultSize * height) / width;
                if (mode2 != Integer.MIN_VALUE || scaledHeight <= defaultSize2) {
                    defaultSize2 = scaledHeight;
                } else {
                    defaultSize = (width * defaultSize2) / height;
                }
            } else if (mode2 == 1073741824) {
                int width = this.videoWidth;
                int height = this.videoHeight;
                // Mirrors the exact-width case with the roles of width and height swapped.
                int scaledWidth = (defaultSize2 * width) / height;
                if (mode != Integer.MIN_VALUE || scaledWidth <= defaultSize) {
                    defaultSize = scaledWidth;
                } else {
                    defaultSize2 = (height * defaultSize) / width;
                }
            } else {
                int width = this.videoWidth;
                int height = this.videoHeight;
                int scaledWidth;
                // Neither side is exact: start from the video size and scale down only where an
                // AT_MOST limit is exceeded. For example, video 1920x1080 under at most 1080x1920
                // keeps height 1080 here; width 1920 > 1080, so height becomes 1080*1080/1920 =
                // 607 and width becomes 1080.
                if (mode2 == Integer.MIN_VALUE && height > defaultSize2) {
                    scaledWidth = (defaultSize2 * width) / height;
                } else {
                    scaledWidth = width;
                    defaultSize2 = height;
                }
                if (mode == Integer.MIN_VALUE && scaledWidth > defaultSize) {
                    defaultSize2 = (height * defaultSize) / width;
                } else {
                    defaultSize = scaledWidth;
                }
            }
        }
        setMeasuredDimension(defaultSize, defaultSize2);
    }

    /**
     * Unmuting sets volume 1.0 rather than restoring an earlier level, so any volume other than 0
     * or 1 set elsewhere is lost after a mute and unmute.
     */
    public final void setMute(boolean z) {
        Player basePlayer = this.player;
        boolean z3 = false;
        if (basePlayer != null && basePlayer.isCommandAvailable(24)) {
            z3 = true;
        }
        if (z3) {
            if (z) {
                ExoPlayer currentPlayer = this.player;
                if (currentPlayer != null) {
                    currentPlayer.setVolume(0.0f);
                    return;
                }
                return;
            }
            ExoPlayer currentPlayer2 = this.player;
            if (currentPlayer2 != null) {
                currentPlayer2.setVolume(1.0f);
                return;
            }
            return;
        }
        this.muteRequested = z;
    }

    public final void setOnVideoViewListener(OnVideoViewListener listener) {
        this.onVideoViewListener = listener;
    }

    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener surfaceTextureListener) {
        // Swallows every caller's listener, not just the player's, so outside code cannot take
        // surface callbacks away from the constructor's listener.
        this.surfaceTextureListener = surfaceTextureListener;
    }

    public final void setVideoPath(String str) {
        // Uri.parse does not validate the string, so a malformed path only shows up once the
        // player tries to load it.
        Uri parse = Uri.parse(str);
        setVideoURI(parse);
    }

    /**
     * Works only while attached; called before onAttachedToWindow, the uri is neither stored nor
     * applied later.
     */
    public final void setVideoURI(Uri uri) {
        ExoPlayer currentPlayer = this.player;
        // Replaces the playlist with a single item for the uri
        if (currentPlayer != null) {
            currentPlayer.setMediaItem(MediaItem.fromUri(uri));
        }
        ExoPlayer currentPlayer2 = this.player;
        // Prepares the player
        if (currentPlayer2 != null) {
            currentPlayer2.prepare();
        }
    }
}
