/*
 * Shows one media item as a pager page: a still preview for every item, plus a zoomable
 * full-resolution view for images or a video player for videos. The arguments give it the item,
 * and onCreateView picks views by its type. onViewCreated loads the preview and main content, and
 * it registers for pause and restart events that onDestroyView unregisters. Playback, pause,
 * completion and tap callbacks report to the host DetailBaseFragment through pagerCallback, which
 * keeps audio focus and fullscreen state in step with the video. The flags pendingPlay and
 * pausedForActivity carry playback intent across preparation and activity restarts.
 */
package app.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.gallery.widget.DismissListener;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout;
import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;
import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;

import app.event.EventRegistrar;
import events.DetailPauseEvent;
import events.DetailRestartEvent;

import gallery.photos.quickpic.album.R;

import com.davemorrissey.labs.subscaleview.ImageSource;

import androidx.core.os.BundleCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import video.LayoutChangedListener;

/**
 * Acts as the click, MediaPlayer and layout-change listener for its own views, so every tap on the
 * page goes through onClick.
 */
public final class DetailItemFragment extends Fragment implements View.OnClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener, LayoutChangedListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set by the adapter right after construction; each use null-checks it, so a page without a
     * controller still shows its content but reports nothing upward.
     */
    public DetailController pagerCallback;
    public MediaItem mediaItem;
    public SubsamplingScaleImageView scaleImageView;
    public GalleryVideoView videoView;
    public ImageView imageView;
    public DismissFrameLayout dismissLayout;
    /**
     * Runs the task that follows first-frame rendering on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Installed on the root DismissFrameLayout in onViewCreated.
     */
    public final DragDismissListener dismissListener = new DragDismissListener(0, this);
    public DismissListener pagerDismissListener;
    /**
     * Consumed once in onPrepared, which then schedules a delayed task and clears it, so a later
     * prepare does not repeat the start.
     */
    public boolean pendingPlay;
    /**
     * True only between an activity-pause event that stopped a playing video and the next restart
     * event.
     */
    public boolean pausedForActivity;
    public boolean wasPlaying;
    public boolean keepPlaying;
    public boolean unusedFlag;
    /** The image page's zoom view has been shown (DetailBaseFragment.prepareCurrentItem). */
    public boolean isReady;

    /**
     * Does nothing when there is no video view or it is not playing, so it is safe on image pages.
     */
    public final void pauseVideo() {
        GalleryVideoView view = videoView;
        boolean playing = view != null && view.playerController.isPlaying();
        if (playing) {
            if (videoView != null) {
                videoView.pause();
            }
        }
    }

    /**
     * Starts only a video that is not already playing, then hides the still preview so the video
     * surface shows and asks the controller for audio focus.
     */
    public final void playVideo() {
        GalleryVideoView view = videoView;
        if (view != null && !view.playerController.isPlaying()) {
            if (videoView != null) {
                videoView.start();
            }
            setVideoVisible(true);
            imageView.setVisibility(View.GONE);
            DetailController controller = pagerCallback;
            if (controller != null) {
                controller.requestAudioFocus();
            }
        }
    }

    public final void setVideoVisible(boolean visible) {
        if (videoView != null) {
            videoView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Leaves mediaItem null when there are no arguments; onCreateView then binds neither the zoom
     * view nor the video view, and onViewCreated loads nothing.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.mediaItem = (MediaItem) BundleCompat.getParcelable(arguments, "mediaItem", MediaItem.class);
        }
    }

    /**
     * Binds the zoom view only for images and the video view only for videos, so the other field
     * stays null for the life of the page.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_item, container, false);
        dismissLayout = (DismissFrameLayout) view.findViewById(R.id.detail_item_layout);
        if (mediaItem instanceof ImageItem) {
            scaleImageView = (SubsamplingScaleImageView) view.findViewById(R.id.iv_pager_image);
            scaleImageView.setOrientation(-1);
            scaleImageView.setMinimumTileDpi(160);
            scaleImageView.setMinimumDpi(80);
            scaleImageView.setDoubleTapZoomScale(1.5f);
            scaleImageView.setOnImageEventListener(new ScaleAnimationCallback(this));
            scaleImageView.setOnDoubleTapClickListener(new ViewerDismissListener(this));
            scaleImageView.setOnClickListener(this);
        } else if (mediaItem instanceof VideoItem) {
            videoView = (GalleryVideoView) view.findViewById(R.id.cgallery_detail_video);
        }
        imageView = (ImageView) view.findViewById(R.id.iv_image);
        imageView.setOnClickListener(this);
        view.findViewById(R.id.full_screen_view).setOnClickListener(this);
        MediaItem item = mediaItem;
        if (item != null) {
            // The item id goes in the view tag and the transition name so the page and its
            // shared-element preview can be matched to the item.
            view.setTag(Integer.valueOf(item.id));
            imageView.setTransitionName(String.valueOf(item.id));
        }

        return view;
    }

    /**
     * Unregisters the event subscriptions made in onViewCreated, so events no longer reach a page
     * without views.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        EventRegistrar.unregister(this);
        if (mediaItem instanceof ImageItem) {
            SubsamplingScaleImageView view = this.scaleImageView;
            // Resetting and dropping the paints frees the zoom view's loaded image and drawing
            // objects once the view is gone.
            view.reset(true);
            view.bitmapPaint = null;
            view.debugTextPaint = null;
            view.debugLinePaint = null;
            view.tileBgPaint = null;
        }
    }

    /**
     * When a video page leaves the foreground it stops, shows the still preview over the paused
     * frame, and lets the host update its controls and give up audio focus.
     */
    @Override public void onPause() {
        super.onPause();
        if (mediaItem instanceof VideoItem) {
            if (videoView != null) {
                videoView.pause();
            }
            imageView.setVisibility(View.VISIBLE);
            DetailController controller = pagerCallback;
            if (controller != null) {
                DetailBaseFragment fragment = controller.fragment;
                fragment.onPauseDetail();
                AudioManager manager = fragment.audioManager;
                if (manager != null) {
                    manager.abandonAudioFocus(null);
                }
            }
        }
    }

    /**
     * The video listeners are attached on each resume, and they all point back at this fragment.
     */
    @Override public void onResume() {
        super.onResume();
        if (mediaItem instanceof VideoItem) {
            if (videoView != null) {
                videoView.setOnClickListener(this);
            }
            if (videoView != null) {
                videoView.setOnPreparedListener(this);
            }
            if (videoView != null) {
                videoView.setOnCompletionListener(this);
            }
            if (videoView != null) {
                videoView.setOnInfoListener(this);
            }
            if (videoView != null) {
                videoView.setOnProgressListener(new ViewerDismissListener(this));
            }
            if (videoView != null) {
                videoView.setMLayoutChangedListener(this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onActivityPause(DetailPauseEvent event) {
        if (mediaItem instanceof VideoItem) {
            GalleryVideoView view = videoView;
            if (view != null && view.playerController.isPlaying()) {
                pausedForActivity = true;
                if (videoView != null) {
                    videoView.pause();
                }
                DetailController controller = pagerCallback;
                if (controller != null) {
                    DetailBaseFragment fragment = controller.fragment;
                    fragment.onPauseDetail();
                    AudioManager manager = fragment.audioManager;
                    if (manager != null) {
                        manager.abandonAudioFocus(null);
                    }
                }
                setVideoVisible(false);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onActivityRestart(DetailRestartEvent event) {
        if (mediaItem instanceof VideoItem) {
            if (pausedForActivity) {
                pausedForActivity = false;
                if (videoView != null) {
                    videoView.postDelayed(new ViewerTask(this, 0), 1000L);
                }
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * When the dismiss layout is partly dragged (dragOffset not 0), a tap snaps it back instead of
     * toggling fullscreen.
     */
    @Override public void onClick(View view) {
        DismissFrameLayout layout = dismissLayout;
        boolean dragged = layout.dragOffset != 0;
        if (!dragged) {
            DetailController controller = this.pagerCallback;
            if (controller != null) {
                controller.toggleFullscreen();
            }
        } else {
            layout.reset();
        }
    }

    /**
     * Leaves fullscreen only when the host is ready and transitions are disabled, then tells the
     * host playback finished and drops audio focus.
     */
    @Override public void onCompletion(MediaPlayer player) {
        DetailController controller = this.pagerCallback;
        if (controller != null) {
            DetailBaseFragment fragment = controller.fragment;
            if (fragment.isReady && !fragment.isTransitionEnabled()) {
                controller.toggleFullscreen();
            }

            fragment.onPlaybackCompleted();
            AudioManager manager = fragment.audioManager;
            if (manager != null) {
                manager.abandonAudioFocus(null);
            }
        }
        if (videoView != null) {
            // Rewinds to the start, so the next play begins from the first frame.
            videoView.seekToFraction(0.0f);
        }

        DetailController controller1 = pagerCallback;
        // Keep-screen-on is cleared only when a controller exists and transitions are disabled.
        boolean keepScreenOff = controller1 != null && !controller1.fragment.isTransitionEnabled();

        if (keepScreenOff && videoView != null) {
            videoView.setKeepScreenOn(false);
        }
    }

    @Override public boolean onInfo(MediaPlayer player, int what, int extra) {
        // 3: the first video frame has been rendered
        if (what != 3) {
            // Returning false leaves other info codes to the player's default handling.
            return false;
        } else {
            // Posts to the main thread and reports the event as handled.
            mainHandler.post(new ViewerTask(this, 2));
            return true;
        }
    }

    /**
     * Size and readiness are passed to the host only while this page is resumed, so pages prepared
     * off screen do not overwrite the current page's layout.
     */
    @Override public void onPrepared(MediaPlayer player) {
        if (pendingPlay) {
            pendingPlay = false;
            if (videoView != null) {
                videoView.postDelayed(new ViewerTask(this, 3), 1000L);
            }
        }

        if (this.isResumed()) {
            DetailController controller = pagerCallback;
            if (controller != null) {
                controller.fragment.onVideoPrepared();
            }

            if (player != null) {
                // Reading the video size can throw if the player is in a bad state; the error is
                // logged and preparation still counts as done.
                try {
                    DetailController controller1 = pagerCallback;
                    if (controller1 != null) {
                        int videoWidth = player.getVideoWidth();
                        int videoHeight = player.getVideoHeight();
                        controller1.fragment.onImageSizeChanged(videoWidth, videoHeight);
                    }
                } catch (Exception e) {
                    Log.e("DetailItemFragment", "onPrepared: " + e);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Relies on the inflated layout's root being a DismissFrameLayout.
        DismissFrameLayout frameLayout = (DismissFrameLayout) view;
        frameLayout.setDismissListener(dismissListener);
        MediaItem item = mediaItem;
        if (item != null) {
            Uri uri = item.getUri();
            if (uri != null) {
                ImageLoadListener requestListener = new ImageLoadListener(this, item);
                Context context = frameLayout.getContext();
                Drawable placeholder = ContextCompat.getDrawable(context, R.drawable.ic_photo_default);

                // The preview is loaded for images and videos alike; the item's cache key as
                // signature keeps cached previews apart when the same URI changes.
                BaseRequestOptions builder = ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                        .load(uri)
                        .dontAnimate())
                        .placeholder(placeholder))
                        .signature(item.getCacheKey()))
                        .listener(requestListener);
                // preview size follows the performance level, 0.8 when it is not known
                float constValue = 0.8f;
                Integer level = null;
                DetailController controller = pagerCallback;
                if (controller != null) {
                    level = controller.fragment.performanceLevel;
                }
                // Level 0 gives 0.5, level 1 gives 0.8, and level 2 gives 1.0; for example, level
                // 0 on a 1080×1920 view makes Glide request 540×960.
                if (level != null && level == 0) {
                    constValue = (float) 0.5;
                } else if (level != null && level == 1) {
                    constValue = (float) 0.8;
                } else if (level != null && level == 2) {
                    constValue = (float) 1;
                }

                ((RequestBuilder) builder.sizeMultiplier(constValue)).into(imageView);
                // Images also get full-resolution tiles in the zoom view, laid over the preview.
                if (mediaItem instanceof ImageItem) {
                    ImageSource source = ImageSource.uri(uri);
                    scaleImageView.setImage(source);

                } else if (mediaItem instanceof VideoItem) {
                    // For videos both the player and the preview are shown, and the preview covers
                    // the surface until playback hides it.
                    if (videoView != null) {
                        videoView.setVisibility(View.VISIBLE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        }
        EventRegistrar.register(this);
    }
}
