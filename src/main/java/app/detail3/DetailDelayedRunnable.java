/*
 * Runs deferred work for the gallery detail screen, with the mode choosing what is done. Mode 0
 * tells the pager listener it is idle only when no blocking flag is set. Mode 1 calls onPageReady
 * if the bottom layout is visible and then moves that layout down by its own height. Mode 2 and
 * any higher mode resume playback that a touch paused and hide the video time layout;
 * DetailTouchListener posts mode 2 400 ms after a touch ends.
 */
package app.detail3;

import android.view.View;

import app.detail.DetailItemFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DetailDelayedRunnable implements Runnable {
    public final int mode;
    public final BaseGalleryDetailFragment fragment;

    public DetailDelayedRunnable(BaseGalleryDetailFragment baseGalleryDetailFragment, int i) {
        this.mode = i;
        this.fragment = baseGalleryDetailFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // z starts true and is read only by mode 1, where it records whether the bottom layout is
        // visible.
        boolean z = true;
        if (this.mode != 0) {
            if (this.mode != 1) {
                if (this.mode == 2) {
                    int i = BaseGalleryDetailFragment.UNSET_VALUE;
                    Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                    // Mode 2 stops here when the video is ready, leaving playback and the time
                    // layout as they are.
                    if (this.fragment.mIsVideoReady) {
                        return;
                    }
                } else {
                    // Modes above 2 skip the ready check and always go on to the resume step.
                    Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                }
                // Resume playback only if it was playing before the touch
                if (this.fragment.mPlaybackPaused && !this.fragment.mIsEditing) {
                    DetailItemFragment currentFragment = this.fragment.getCurrentFragment();
                    if (currentFragment != null) {
                        currentFragment.playVideo();
                    }
                    View view2 = this.fragment.mPlayBtn;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPlayBtn");
                        throw null;
                    }
                    // The play button is marked as playing and mIsEditing is set true, so running
                    // this again before the next touch does not resume a second time.
                    view2.setSelected(true);
                    this.fragment.mPlaybackPaused = false;
                    this.fragment.mIsEditing = true;
                }
                View view3 = this.fragment.mVideoTimeLayout;
                if (view3 != null) {
                    // Visibility 4 is INVISIBLE: the time layout is hidden but keeps its space.
                    view3.setVisibility(4);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mVideoTimeLayout");
                    throw null;
                }
            }
            int i2 = BaseGalleryDetailFragment.UNSET_VALUE;
            Intrinsics.checkNotNullParameter(this.fragment, "this$0");
            View view4 = this.fragment.mDragBottomLayout;
            if (view4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDragBottomLayout");
                throw null;
            }
            // Visibility 0 is VISIBLE; only then is onPageReady called.
            if (view4.getVisibility() != 0) {
                z = false;
            }
            if (z) {
                this.fragment.onPageReady();
            }
            View view5 = this.fragment.mDragBottomLayout;
            if (view5 != null) {
                // Shifting by the full height moves the layout just past its own bottom edge, e.g.
                // a 120 px tall layout ends with translationY 120.
                view5.setTranslationY(view5.getHeight());
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mDragBottomLayout");
                throw null;
            }
        }
        int i3 = BaseGalleryDetailFragment.UNSET_VALUE;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        // onIdle fires only when all six flags are false; any one being true, such as a drag in
        // progress, suppresses it.
        if (!this.fragment.isReady && !this.fragment.mPlaybackPaused && !this.fragment.mIsPageLocked && !this.fragment.isLoadingAd && !this.fragment.mIsVideoPrepared && !this.fragment.mIsDragging) {
            this.fragment.pagerListener.onIdle();
        }
    }
}
