/*
 * Handles a tap on the viewer of a DetailItemFragment by toggling fullscreen through the pager
 * controller. This happens only when a controller is attached and its fragment's isReady is false.
 */
package app.detail;

import playback.CompletionListener;
import video.ProgressListener;

public final class ViewerDismissListener implements ProgressListener, CompletionListener {
    public final DetailItemFragment owner;

    public ViewerDismissListener(DetailItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onViewTapped() {
        DetailController detailController = this.owner.pagerCallback;
        boolean notReady = false;
        if (detailController != null && !detailController.fragment.isReady) {
            notReady = true;
        }
        if (notReady) {
            DetailController detailController2 = this.owner.pagerCallback;
            if (detailController2 != null) {
                detailController2.toggleFullscreen();
            }
        }
    }
}
