/*
 * Runs work at the end of a transition, for one of two fragment kinds chosen by mode. Mode 0
 * treats the fragment as a DetailBaseFragment: it schedules the viewer task on an image page,
 * brings back the chrome, and fades in the ad views when ads are on. Any other mode clears the
 * current selection in a VisualMediaDetailFragment's UI state.
 */
package app.detail;

import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.media.clean.ImageItem;
import app.media.detail.VisualMediaDetailFragment;
import app.transition.TransitionListenerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class DetailTransitionListener extends TransitionListenerAdapter {
    public final int mode;
    public final Fragment fragment;

    public DetailTransitionListener(int mode, Fragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        int mode = this.mode;
        Fragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // Mode 0 needs a DetailBaseFragment; any other type fails this cast.
                DetailBaseFragment detailBaseFragment = (DetailBaseFragment) fragment;
                DetailItemFragment currentFragment = detailBaseFragment.getCurrentFragment();
                if (currentFragment != null) {
                    DetailItemFragment detailItemFragment = currentFragment;
                    if (detailItemFragment.mediaItem instanceof ImageItem) {
                        View view = detailItemFragment.imageView;
                        if (view != null) {
                            // The image page's viewer task is posted 500 ms after the transition
                            // ends, the same delay refreshMediaItem uses.
                            view.postDelayed(new ViewerTask(detailItemFragment, 1), 500);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                            throw null;
                        }
                    }
                }
                // The chrome comes back once the page has flown in.
                detailBaseFragment.onDetailShown();
                if (detailBaseFragment.shouldShowAds()) {
                    DetailController.fadeIn(detailBaseFragment.getAdContainer());
                    ViewGroup overlayView = detailBaseFragment.getOverlayView();
                    if (overlayView != null) {
                        DetailController.fadeIn(overlayView);
                        return;
                    }
                    return;
                }
                return;
            default:
                VisualMediaDetailFragment detailFragment = (VisualMediaDetailFragment) fragment;
                int defaultFlag = VisualMediaDetailFragment.DEFAULT_FLAG;
                // Runs once the transition has ended.
                detailFragment.getUiStateViewModel().setCurrentSelection(false);
                return;
        }
    }
}
