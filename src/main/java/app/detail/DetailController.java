/*
 * Drives a detail fragment's full-screen state and its reaction to item loads. toggleFullscreen
 * flips the fragment's isReady flag and sets or clears the immersive system-UI flags to match;
 * onIdle and dismiss call it only from the opposite state. refreshMediaItem acts only on the item
 * the page was opened with. On a fresh page with ads it resumes the postponed enter transition.
 * Otherwise it fades in the ad views when ads are on and schedules the image viewer task.
 * requestAudioFocus finishes the enter step and asks for audio focus.
 */
package app.detail;

import android.app.Activity;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import kotlin.jvm.internal.Intrinsics;

public final class DetailController {
    public final DetailBaseFragment fragment;

    public DetailController(DetailBaseFragment detailBaseFragment) {
        this.fragment = detailBaseFragment;
    }

    public final void toggleFullscreen() {
        DetailBaseFragment detailBaseFragment = this.fragment;
        // While the transition is enabled, a toggle resumes the detail page instead of changing
        // full-screen state.
        if (detailBaseFragment.isTransitionEnabled()) {
            detailBaseFragment.onResumeDetail();
            return;
        }
        detailBaseFragment.isReady = !detailBaseFragment.isReady;
        boolean fullscreen = detailBaseFragment.isReady;
        Intrinsics.checkNotNullParameter(detailBaseFragment, "<this>");
        Window window = null;
        Activity activity = detailBaseFragment.getActivity();
        if (activity != null) {
            window = activity.getWindow();
        }
        if (window != null) {
            View decorView = window.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // Flags 4, 2 and 0x800 are SYSTEM_UI_FLAG_FULLSCREEN, HIDE_NAVIGATION and IMMERSIVE.
            // All three are set together on entering full screen and cleared together on leaving,
            // and other bits are kept.
            decorView.setSystemUiVisibility(fullscreen ? systemUiVisibility | 4 | 2 | 0x800 : systemUiVisibility & ~4 & ~2 & ~0x800);
        }
        // Without an activity window the flags are skipped, but the fragment is still told the new
        // mode.
        detailBaseFragment.applyWindowMode(detailBaseFragment.isReady);
    }

    public final void refreshMediaItem(MediaItem mediaItem) {
        Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
        DetailBaseFragment detailBaseFragment = this.fragment;
        MediaItem mediaItem2 = detailBaseFragment.argItem;
        if (mediaItem2 != null) {
            boolean sameItem = true;
            // Items are matched by id alone; any other item leaves the page untouched.
            if (mediaItem2.id != mediaItem.id) {
                sameItem = false;
            }
            if (sameItem) {
                // A fresh page with ads waits for its postponed enter transition. Restored pages
                // and pages without ads run the same steps as DetailTransitionListener mode 0
                // directly here.
                if (!detailBaseFragment.shouldShowAds() || detailBaseFragment.isRestored) {
                    if (detailBaseFragment.shouldShowAds()) {
                        fadeIn(detailBaseFragment.getAdContainer());
                        ViewGroup overlayView = detailBaseFragment.getOverlayView();
                        if (overlayView != null) {
                            fadeIn(overlayView);
                        }
                    }
                    DetailItemFragment currentFragment = detailBaseFragment.getCurrentFragment();
                    if (currentFragment != null) {
                        DetailItemFragment detailItemFragment = currentFragment;
                        if (detailItemFragment.mediaItem instanceof ImageItem) {
                            View view = detailItemFragment.imageView;
                            if (view != null) {
                                // Task 1 is posted on the image view 500 ms later.
                                view.postDelayed(new ViewerTask(detailItemFragment, 1), 500);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                                throw null;
                            }
                        }
                    }
                } else {
                    FragmentActivity activity = detailBaseFragment.getActivity();
                    if (activity != null) {
                        activity.supportStartPostponedEnterTransition();
                    }
                }
            }
        }
    }

    public final void requestAudioFocus() {
        DetailBaseFragment detailBaseFragment = this.fragment;
        detailBaseFragment.onEnterComplete();
        AudioManager audioManager = detailBaseFragment.audioManager;
        if (audioManager != null) {
            // Stream 3 is STREAM_MUSIC and 1 is AUDIOFOCUS_GAIN. No listener is passed, so focus
            // changes are not reported back, and without an AudioManager nothing is requested.
            audioManager.requestAudioFocus((AudioManager.OnAudioFocusChangeListener) null, 3, 1);
        }
    }

    /** The chrome hides itself after a while (DetailDelayedRunnable 0): enter full screen. */
    public final void onIdle() {
        if (!this.fragment.isReady) {
            toggleFullscreen();
        }
    }

    /** Leaves full screen, as when the info panel is dragged up. */
    public final void dismiss() {
        if (this.fragment.isReady) {
            toggleFullscreen();
        }
    }

    /** Shows a view that waited transparent for the enter transition, as the ad container does. */
    public static void fadeIn(View view) {
        view.animate().alpha(1.0f).setDuration(200L).start();
    }
}
