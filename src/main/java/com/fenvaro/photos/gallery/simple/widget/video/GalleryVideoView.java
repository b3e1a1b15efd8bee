/*
 * Shows video on a TextureView while a PlayerController obtained for the application context does
 * the playback. Each playback call turns into numbered messages posted to the controller's
 * playerHandler, and every call throws until the controller's onCreate has created that handler
 * and its MediaPlayer. The texture callbacks keep surfaceTexture, surface and surfaceDestroyed in
 * step. openVideo needs both a surface and videoUri, so it does nothing until both are set.
 * onMeasure fits videoWidth by videoHeight into the parent's measure specs and reports the chosen
 * size to the detail fragment's pager callback.
 */
package com.fenvaro.photos.gallery.simple.widget.video;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import app.detail.DetailItemFragment;
import app.detail.DetailController;
import app.selection.PlayerControllerCompanion;
import kotlin.jvm.internal.Intrinsics;

import video.LayoutChangedListener;
import video.ProgressListener;
import video.VideoErrorListener;
import video.VideoSizeChangedListener;

public final class GalleryVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final int DEFAULT_STATE = 0;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Comes from FACTORY using the application context rather than this view's context.
     */
    public final PlayerController playerController;
    public final VideoSizeChangedListener sizeChangedListener;
    public final VideoErrorListener errorListener;
    /**
     * Set when a texture becomes available and cleared when it is destroyed. openVideo returns
     * early while it is null.
     */
    public Surface surface;
    /**
     * Kept after destruction so that openVideo can reattach the same texture to the view.
     */
    public SurfaceTexture surfaceTexture;
    public boolean surfaceDestroyed;
    public Uri videoUri;
    public boolean looping;
    /**
     * The video's pixel size. Until both values are positive, onMeasure falls back to
     * getDefaultSize.
     */
    public int videoWidth;
    public int videoHeight;
    public AlertDialog alertDialog;
    public LayoutChangedListener layoutChangedListener;

    public GalleryVideoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        PlayerControllerCompanion playerControllerCompanion = PlayerController.FACTORY;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // The MediaPlayer listeners are built once here and handed to the player in openVideo.
        this.playerController = playerControllerCompanion.getInstance(applicationContext);
        sizeChangedListener = new VideoSizeChangedListener(this);
        errorListener = new VideoErrorListener(this, context);
        // Registers this view for the surface callbacks below. Playback cannot start until
        // onSurfaceTextureAvailable has run.
        setSurfaceTextureListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public final void pause() {
        PlayerController playerController = this.playerController;
        Handler handler = playerController.playerHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
            throw null;
        }
        // Removing before sending leaves exactly one message 4 in the queue however often pause is
        // called.
        handler.removeMessages(4);
        Handler handler2 = playerController.playerHandler;
        if (handler2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
            throw null;
        }
        handler2.sendEmptyMessage(4);
        Handler handler3 = playerController.playerHandler;
        if (handler3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
            throw null;
        }
        // Also drops the pending message 5 that start() posts, plus message 20 on the UI handler.
        handler3.removeMessages(5);
        playerController.uiHandler.removeMessages(20);
        setKeepScreenOn(false);
    }

    public final void seekToFraction(float fraction) {
        PlayerController playerController = this.playerController;
        Handler handler = playerController.playerHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
            throw null;
        }
        // Only the latest seek stays queued. The float is boxed into message.obj.
        handler.removeMessages(7);
        Message message = new Message();
        message.what = 7;
        message.obj = fraction;
        Handler handler2 = playerController.playerHandler;
        if (handler2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
            throw null;
        }
        handler2.sendMessage(message);
    }

    /**
     * Hands videoUri, looping and the current surface to the controller and queues the commands
     * that load and play it.
     */
    public final void openVideo() {
        // Runs after the texture was destroyed and the view has none of its own. It puts the kept
        // texture back and wraps it in a new Surface. This works because onSurfaceTextureDestroyed
        // returns false, so the texture is not released.
        if (surfaceDestroyed && getSurfaceTexture() == null && surfaceTexture != null) {
            setSurfaceTexture(surfaceTexture);
            surface = new Surface(surfaceTexture);
        }
        // The flag is cleared even when the early return below follows.
        surfaceDestroyed = false;
        if (videoUri == null || surface == null) {
            return;
        }
        PlayerController playerController = this.playerController;
        VideoSizeChangedListener videoSizeChangedListener = sizeChangedListener;
        Intrinsics.checkNotNullParameter(videoSizeChangedListener, "sizeChangedListener");
        // If the controller's MediaPlayer has not been created yet, this throws instead of queuing
        // anything.
        MediaPlayer mediaPlayer = playerController.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
            VideoErrorListener videoErrorListener = errorListener;
            Intrinsics.checkNotNullParameter(videoErrorListener, "errorListener");
            playerController.errorListener = videoErrorListener;
            MediaPlayer mediaPlayer2 = playerController.mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.setOnErrorListener(videoErrorListener);
                // The looping flag and uri are copied into the controller before any message is
                // queued, so the player thread sees them when it handles the messages below.
                playerController.looping = looping;
                Uri uri = videoUri;
                Intrinsics.checkNotNull(uri);
                playerController.uri = uri;
                Handler handler = playerController.playerHandler;
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
                    throw null;
                }
                // Drops every pending command, so earlier pause, seek or start requests cannot run
                // against the new source.
                handler.removeCallbacksAndMessages(null);
                Handler handler2 = playerController.playerHandler;
                if (handler2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
                    throw null;
                }
                // Queued in the order 1, 8 (carrying the surface), then 2. The player thread
                // handles them in that order.
                handler2.sendEmptyMessage(1);
                Handler handler3 = playerController.uiHandler;
                handler3.removeMessages(20);
                Surface surface = this.surface;
                Intrinsics.checkNotNull(surface);
                Handler handler4 = playerController.playerHandler;
                if (handler4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
                    throw null;
                }
                handler4.removeMessages(8);
                Message message = new Message();
                message.what = 8;
                message.obj = surface;
                Handler handler5 = playerController.playerHandler;
                if (handler5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
                    throw null;
                }
                handler5.sendMessage(message);
                Handler handler6 = playerController.playerHandler;
                if (handler6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
                    throw null;
                }
                handler6.removeMessages(2);
                Handler handler7 = playerController.playerHandler;
                if (handler7 != null) {
                    handler7.sendEmptyMessage(2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
        throw null;
    }

    /**
     * onMeasure casts any listener set here to DetailItemFragment, so it must be one.
     */
    public final void setMLayoutChangedListener(LayoutChangedListener layoutChangedListener) {
        this.layoutChangedListener = layoutChangedListener;
    }

    public final LayoutChangedListener getMLayoutChangedListener() {
        return layoutChangedListener;
    }

    /**
     * Mirrors pause(): it replaces any pending message 3 and message 5 with one of each and keeps
     * the screen on.
     */
    public final void start() {
        PlayerController playerController = this.playerController;
        playerController.uiHandler.removeMessages(20);
        Handler handler = playerController.playerHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
            throw null;
        }
        handler.removeMessages(3);
        Handler handler2 = playerController.playerHandler;
        if (handler2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
            throw null;
        }
        handler2.sendEmptyMessage(3);
        Handler handler3 = playerController.playerHandler;
        if (handler3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
            throw null;
        }
        handler3.removeMessages(5);
        Handler handler4 = playerController.playerHandler;
        if (handler4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
            throw null;
        }
        handler4.sendEmptyMessage(5);
        setKeepScreenOn(true);
    }

    /**
     * 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is MeasureSpec.AT_MOST.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the video's aspect ratio within the given measure specs.
        int videoWidth = this.videoWidth;
        int defaultSize = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int videoHeight = this.videoHeight;
        int defaultSize2 = View.getDefaultSize(videoHeight, heightMeasureSpec);
        // The fitting below runs only when both video dimensions are known and positive. This also
        // keeps the divisions off zero.
        if (this.videoWidth > 0 && videoHeight > 0) {
            int mode = View.MeasureSpec.getMode(widthMeasureSpec);
            defaultSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
            defaultSize2 = View.MeasureSpec.getSize(heightMeasureSpec);
            // Both dimensions fixed: the side that is too large for the video's ratio is shrunk.
            // Example: 1080x1920 with a 1920x1080 video gives widthProduct 3686400 and
            // heightProduct 1166400, so the height becomes 1166400 / 1920 = 607 and the result is
            // 1080x607.
            if (mode == 1073741824 && mode2 == 1073741824) {
                int width = this.videoWidth;
                int widthProduct = width * defaultSize2;
                int heightProduct = defaultSize * videoHeight;
                if (widthProduct < heightProduct) {
                    defaultSize = widthProduct / videoHeight;
                } else if (widthProduct > heightProduct) {
                    defaultSize2 = heightProduct / width;
                }
            } else if (mode == 1073741824) {
                int scaledHeight = (videoHeight * defaultSize) / videoWidth;
                if (mode2 != Integer.MIN_VALUE || scaledHeight <= defaultSize2) {
                    defaultSize2 = scaledHeight;
                } else {
                    defaultSize = (videoWidth * defaultSize2) / videoHeight;
                }
            } else if (mode2 == 1073741824) {
                int scaledWidth = (videoWidth * defaultSize2) / videoHeight;
                if (mode != Integer.MIN_VALUE || scaledWidth <= defaultSize) {
                    defaultSize = scaledWidth;
                } else {
                    defaultSize2 = (videoHeight * defaultSize) / videoWidth;
                }
            } else {
                int scaledWidth;
                if (mode2 == Integer.MIN_VALUE && videoHeight > defaultSize2) {
                    scaledWidth = (defaultSize2 * videoWidth) / videoHeight;
                } else {
                    scaledWidth = videoWidth;
                    defaultSize2 = videoHeight;
                }
                if (mode != Integer.MIN_VALUE || scaledWidth <= defaultSize) {
                    defaultSize = scaledWidth;
                } else {
                    defaultSize2 = (videoHeight * defaultSize) / videoWidth;
                }
            }
        }
        setMeasuredDimension(defaultSize, defaultSize2);
        // The final measured size is passed on to the fragment, if a listener and its pager
        // callback are both set.
        LayoutChangedListener layoutChangedListener = this.layoutChangedListener;
        if (layoutChangedListener != null) {
            DetailController detailItemPagerCallback = ((DetailItemFragment) layoutChangedListener).pagerCallback;
            if (detailItemPagerCallback != null) {
                detailItemPagerCallback.fragment.onImageSizeChanged(defaultSize, defaultSize2);
            }
        }
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        this.surfaceTexture = surface;
        this.surface = new Surface(surface);
        openVideo();
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Intrinsics.checkNotNullParameter(surface, "surface");
    }

    /**
     * Returning false keeps the SurfaceTexture alive, which openVideo relies on to reattach it.
     * The Surface is dropped and the flag is set.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        this.surface = null;
        surfaceDestroyed = true;
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");
    }

    /**
     * The flag is stored on the controller at once. Message 16 is replaced, so only the latest
     * change stays queued.
     */
    public final void setLoop(boolean looping) {
        PlayerController playerController = this.playerController;
        playerController.looping = looping;
        Handler handler = playerController.playerHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
            throw null;
        }
        handler.removeMessages(16);
        Handler handler2 = playerController.playerHandler;
        if (handler2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
            throw null;
        }
        handler2.sendEmptyMessage(16);
    }

    /**
     * Only stored on the controller, which is itself the MediaPlayer's completion listener.
     */
    public final void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        Intrinsics.checkNotNullParameter(onCompletionListener, "listener");
        playerController.getClass();
        playerController.completionListener = onCompletionListener;
    }

    /**
     * Unlike the other setters, this one goes straight to the MediaPlayer, so it throws if the
     * controller's onCreate has not run.
     */
    public final void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        Intrinsics.checkNotNullParameter(onInfoListener, "listener");
        MediaPlayer mediaPlayer = playerController.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setOnInfoListener(onInfoListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
            throw null;
        }
    }

    /**
     * Stored on the controller rather than set on the MediaPlayer.
     */
    public final void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        Intrinsics.checkNotNullParameter(onPreparedListener, "listener");
        playerController.getClass();
        playerController.preparedListener = onPreparedListener;
    }

    public final void setOnProgressListener(ProgressListener progressListener) {
        Intrinsics.checkNotNullParameter(progressListener, "listener");
        playerController.getClass();
        playerController.progressListener = progressListener;
    }
}
