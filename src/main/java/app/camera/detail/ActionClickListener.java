/*
 * Handles taps on a detail screen's action buttons, with the behaviour chosen by the kind fixed at
 * construction. Kind 0 leaves the screen through the activity's back handling, with transition
 * animations turned off. Every other kind toggles playback of the fragment's current page and uses
 * the view's selected state to remember whether it is playing.
 */
package app.camera.detail;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.detail.DetailBaseFragment;
import app.detail.DetailItemFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final DetailBaseFragment owner;

    public ActionClickListener(DetailBaseFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        boolean toggledOff = false;
        switch (this.kind) {
            case 0: {
                Activity activity = this.owner.getActivity();
                if (activity != null) {
                    // Zero for both the enter and exit animation suppresses the transition of the
                    // back navigation that follows.
                    activity.overridePendingTransition(0, 0);
                }
                ComponentActivity componentActivity = this.owner.getActivity();
                if (componentActivity != null) {
                    componentActivity.onBackPressed();
                }
                return;
            }
            default: {
                DetailItemFragment itemFragment = this.owner.getCurrentFragment();
                // With no current page, nothing happens and the view's selected state is left
                // unchanged.
                if (itemFragment != null) {
                    boolean selected = view.isSelected();
                    // A selected view means playback is running, so the tap pauses it and records
                    // on the owner that playback was turned off; otherwise playback resumes and
                    // the flag is cleared.
                    if (selected) {
                        itemFragment.pauseVideo();
                        toggledOff = true;
                    } else {
                        itemFragment.playVideo();
                    }
                    this.owner.toggledOff = toggledOff;
                    view.setSelected(!selected);
                }
                return;
            }
        }
    }

}
