/*
 * Ad callback for the back-press interstitial: completion does nothing, while cancel finishes the
 * detail activity with its exit transition.
 */
package app.detail;

import app.callback.Callback;

public final class TransitionFinishCallback implements Callback {
    public final DetailActivity activity;

    public TransitionFinishCallback(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onCancel() {
        this.activity.finishAfterTransition();
    }
}
