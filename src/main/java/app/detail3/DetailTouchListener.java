/*
 * Handles touches on the video seek controls of three different detail fragments, chosen by the
 * mode fixed at construction. On ACTION_DOWN each mode shows the time layout, pauses the video and
 * records whether it was playing before the touch. When the touch ends, modes 0 and 1 post a
 * delayed action that may resume playback and hide the time layout, while the last mode hides the
 * layout and restarts the video at once. Every path returns false, so the view's own touch
 * handling still runs.
 */
package app.detail3;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenvaro.photos.gallery.base.ui.widget.Media3VideoView;

import app.detail.DetailItemFragment;
import app.ui.player.DelayedAction;
import app.ui.player.VideoDetailFragment;
import kotlin.jvm.internal.Intrinsics;

import app.binding.BindingHolder;


public final class DetailTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Fragment owner;

    /**
     * owner must be the fragment type the mode casts to: BaseGalleryDetailFragment for 0,
     * app.ui.player.VideoDetailFragment for 1, app.media.detail.VideoDetailFragment otherwise; a
     * mismatch fails at the cast in onTouch, not here.
     */
    public DetailTouchListener(int i, Fragment fragment) {
        this.mode = i;
        this.owner = fragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                BaseGalleryDetailFragment baseGalleryDetailFragment = (BaseGalleryDetailFragment) this.owner;
                int i = BaseGalleryDetailFragment.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(baseGalleryDetailFragment, "this$0");
                int actionMasked = motionEvent.getActionMasked();
                // Action 0 is ACTION_DOWN, so a press takes the else branch below.
                if (actionMasked != 0) {
                    // UP (1), CANCEL (3) and OUTSIDE (4) all end the touch here.
                    if (actionMasked == 1 || actionMasked == 3 || actionMasked == 4) {
                        // Clearing mIsVideoPrepared removes one of the flags that stop
                        // DetailDelayedRunnable mode 0 from calling onIdle.
                        baseGalleryDetailFragment.mIsVideoPrepared = false;
                        View view2 = baseGalleryDetailFragment.mVideoTimeLayout;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mVideoTimeLayout");
                            throw null;
                        }
                        // After 400 ms, DetailDelayedRunnable mode 2 resumes playback if it was
                        // playing before the touch and hides the time layout, unless mIsVideoReady
                        // is set by then.
                        view2.postDelayed(new DetailDelayedRunnable(baseGalleryDetailFragment, 2), 400L);
                    }
                } else {
                    // mIsEditing keeps the pause state from before this touch. E.g. if the video
                    // was playing, mIsEditing becomes false and mPlaybackPaused is then forced
                    // true, so the delayed runnable will resume it; if it was already paused, both
                    // are true and it stays paused.
                    baseGalleryDetailFragment.mIsEditing = baseGalleryDetailFragment.mPlaybackPaused;
                    View view3 = baseGalleryDetailFragment.mVideoTimeLayout;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mVideoTimeLayout");
                        throw null;
                    }
                    view3.setVisibility(0);
                    DetailItemFragment currentFragment = baseGalleryDetailFragment.getCurrentFragment();
                    if (currentFragment != null) {
                        currentFragment.pauseVideo();
                    }
                    View view4 = baseGalleryDetailFragment.mPlayBtn;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPlayBtn");
                        throw null;
                    }
                    // An unselected play button means paused, the same meaning DetailClickListener
                    // uses.
                    view4.setSelected(false);
                    // mIsVideoPrepared stays true until the finger lifts, keeping the idle
                    // callback blocked during the drag.
                    baseGalleryDetailFragment.mIsVideoPrepared = true;
                    baseGalleryDetailFragment.mPlaybackPaused = true;
                }
                // false leaves the event unconsumed, so the view's own handling, such as dragging
                // the seek bar, still gets it.
                return false;
            case 1:
                VideoDetailFragment videoDetailFragment = (VideoDetailFragment) this.owner;
                int i2 = VideoDetailFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(videoDetailFragment, "this$0");
                int actionMasked2 = motionEvent.getActionMasked();
                if (actionMasked2 != 0) {
                    // Only UP and CANCEL schedule the 1000 ms action here. Unlike mode 0, OUTSIDE
                    // does not.
                    if (actionMasked2 == 1 || actionMasked2 == 3) {
                        View view5 = videoDetailFragment.videoTimeLayout;
                        if (view5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mVideoTimeLayout");
                            throw null;
                        }
                        // The release action here is posted after 1000 ms instead of 400 ms.
                        view5.postDelayed(new DelayedAction(videoDetailFragment, 1), 1000L);
                    }
                } else {
                    // Same pattern as mode 0 with this fragment's fields: isInitialized takes the
                    // pre-touch pause state before isPaused is forced true.
                    videoDetailFragment.isInitialized = videoDetailFragment.isPaused;
                    View view6 = videoDetailFragment.videoTimeLayout;
                    if (view6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mVideoTimeLayout");
                        throw null;
                    }
                    view6.setVisibility(0);
                    DetailItemFragment currentFragment2 = videoDetailFragment.getCurrentFragment();
                    if (currentFragment2 != null) {
                        currentFragment2.pauseVideo();
                    }
                    View view7 = videoDetailFragment.mPlayBtn;
                    if (view7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPlayBtn");
                        throw null;
                    }
                    view7.setSelected(false);
                    videoDetailFragment.isSeeking = true;
                    videoDetailFragment.isPaused = true;
                }
                return false;
            default:
                // The last mode uses the VideoDetailFragment in app.media.detail, a different
                // class from the one mode 1 uses.
                app.media.detail.VideoDetailFragment videoPlayerFragment = (app.media.detail.VideoDetailFragment) this.owner;
                int i3 = app.media.detail.VideoDetailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(videoPlayerFragment, "this$0");
                int actionMasked3 = motionEvent.getActionMasked();
                if (actionMasked3 != 0) {
                    if (actionMasked3 == 1 || actionMasked3 == 3 || actionMasked3 == 4) {
                        // On release the drag flag clears, the animation state is set done and the
                        // time layout becomes GONE (8), giving up its space.
                        videoPlayerFragment.progressDragging = false;
                        videoPlayerFragment.getUiStateViewModel().setAnimDone(true);
                        View view8 = videoPlayerFragment.videoTimeLayout;
                        if (view8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoTimeLayout");
                            throw null;
                        }
                        view8.setVisibility(8);
                        // Playback restarts only if this drag paused it; the flag is cleared first
                        // so a later release does not start it again.
                        if (videoPlayerFragment.playingBeforeDrag) {
                            videoPlayerFragment.playingBeforeDrag = false;
                            BindingHolder bindingHolder = videoPlayerFragment.viewBinding;
                            if (bindingHolder == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                throw null;
                            }
                            ((Media3VideoView) bindingHolder.videoView).start();
                        }
                    }
                } else {
                    videoPlayerFragment.progressDragging = true;
                    BindingHolder bindingHolder2 = videoPlayerFragment.viewBinding;
                    if (bindingHolder2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    // Only a playing video is paused and remembered; a video already paused stays
                    // paused after release.
                    if (((Media3VideoView) bindingHolder2.videoView).isPlaying()) {
                        BindingHolder bindingHolder3 = videoPlayerFragment.viewBinding;
                        if (bindingHolder3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                        ((Media3VideoView) bindingHolder3.videoView).pause();
                        videoPlayerFragment.playingBeforeDrag = true;
                    }
                    videoPlayerFragment.getUiStateViewModel().setAnimDone(false);
                    View view9 = videoPlayerFragment.videoTimeLayout;
                    if (view9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("videoTimeLayout");
                        throw null;
                    }
                    view9.setVisibility(0);
                }
                return false;
        }
    }
}
