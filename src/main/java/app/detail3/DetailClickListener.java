/*
 * Handles clicks on the gallery detail screen, where the mode fixed at construction picks one of
 * four actions on the fragment. Mode 0 routes a back press through the host activity, mode 1
 * toggles video play and pause, mode 2 opens the media detail dialog, and any other mode shows
 * item info. Each branch does nothing when the activity, the current page fragment or the current
 * item is null.
 */
package app.detail3;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.detail.DetailItemFragment;
import app.dialog.AppHelper;
import app.dialog.MediaDetailDialog;
import app.media.clean.MediaItem;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;

public final class DetailClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseGalleryDetailFragment fragment;

    public DetailClickListener(BaseGalleryDetailFragment baseGalleryDetailFragment, int i) {
        this.mode = i;
        this.fragment = baseGalleryDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = BaseGalleryDetailFragment.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                ComponentActivity hostActivity = this.fragment.getActivity();
                if (hostActivity != null) {
                    // Back goes through the activity so its own back handling runs; a fragment
                    // with no activity ignores the click.
                    hostActivity.onBackPressed();
                    return;
                }
                return;
            case 1:
                int i2 = BaseGalleryDetailFragment.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                DetailItemFragment currentFragment = this.fragment.getCurrentFragment();
                if (currentFragment != null) {
                    // The button's selected state means playing: a click on a selected button
                    // pauses, a click on an unselected one plays.
                    boolean selected = view.isSelected();
                    if (selected) {
                        currentFragment.pauseVideo();
                    } else {
                        currentFragment.playVideo();
                    }
                    // mPlaybackPaused takes the old selected value, so it is true right after a
                    // pause and false after play; DetailTouchListener and DetailDelayedRunnable
                    // read this flag.
                    this.fragment.mPlaybackPaused = selected;
                    // The selection is flipped last so the next click takes the opposite branch.
                    view.setSelected(!selected);
                    return;
                }
                return;
            case 2:
                int i3 = BaseGalleryDetailFragment.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                MediaItem currentItem = this.fragment.getCurrentItem();
                if (currentItem != null) {
                    int i5 = MediaDetailDialog.STABILITY;
                    MediaDetailDialog mediaDetailDialog = AppHelper.newInstance(currentItem);
                    BaseGalleryDetailFragment baseGalleryDetailFragment = this.fragment;
                    // The dialog is tagged with its class's simple name, found through Kotlin
                    // reflection.
                    mediaDetailDialog.show(baseGalleryDetailFragment.getFragmentManager(), Reflection.getOrCreateKotlinClass(MediaDetailDialog.class).getSimpleName());
                    return;
                }
                return;
            // Any mode other than 0, 1 and 2 lands here, e.g. 3 or a negative value.
            default:
                int i4 = BaseGalleryDetailFragment.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                MediaItem currentItem2 = this.fragment.getCurrentItem();
                if (currentItem2 != null) {
                    this.fragment.showItemInfo(currentItem2);
                    return;
                }
                return;
        }
    }
}
