/*
 * Listens for selection events and reflects them in the UI of the fragment it holds. For the home
 * kind, onStart turns select-all on and onFinish turns it off. onProgress and onResult recompute
 * it by comparing the timeline's media count with the selector's selected count.
 * updateSelectedState writes that flag to the select-all view and puts the count in the selection
 * toolbar title. For kind 0 only onResult acts, rewriting the selected-count label; onStart,
 * onProgress, onSuccess and onFinish do nothing.
 */
package app.media.detail;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import gallery.photos.quickpic.album.R;

import app.callback2.SuccessListener;
import app.callback2.BottomBarEvent;

import app.media.clean.MediaItem;
import app.media.clean.MediaItem2;

import app.home.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

import gallery.photos.quickpic.album.databinding.FragmentVisualMediaDetailBinding;

import timeline.MultiSelector;
import timeline.TimelineIndex;

import databinding.FragmentBinding;

/**
 * Kind 0 refreshes only the selected-count label of a VisualMediaDetailFragment. Other kinds drive the
 * select-all state and toolbar title of a HomeFragment. The held fragment must match its kind, or
 * the casts fail.
 */
public final class SelectionListener implements SuccessListener {
    // 0 updates the media fragment, otherwise the home fragment.
    public final int kind;
    /**
     * Cast to VisualMediaDetailFragment or HomeFragment on each use and never replaced.
     */
    public final Fragment fragment;

    public SelectionListener(int i, Fragment fragment) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        switch (this.kind) {
            case 0:
                break;
            default:
                // The home kind sets select-all on when this callback fires, without comparing
                // counts.
                updateSelectedState(true);
                return;
        }
    }

    @Override
    public final void onResult(MediaItem mediaItem, BottomBarEvent bottomBarEvent) {
        switch (this.kind) {
            case 0:
                onItemUpdated(mediaItem, bottomBarEvent);
                return;
            default:
                onItemUpdated(mediaItem, bottomBarEvent);
                return;
        }
    }

    @Override
    public final void onProgress(int i, int i2, BottomBarEvent bottomBarEvent) {
        switch (this.kind) {
            case 0:
                break;
            default:
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                Integer[] values = HomeFragment.tabTitles;
                MultiSelector multiSelector = (MultiSelector) homeFragment.getSelectionViewModel().selector;
                TimelineIndex timelineIndex2 = multiSelector.index;
                // Select-all is on only when a timeline index exists and its media size equals the
                // selected count. For example, 12 media with 12 selected gives true, 12 with 11
                // gives false, and a null index gives false.
                updateSelectedState(timelineIndex2 != null && timelineIndex2.media.size() == multiSelector.selectedCount);
                return;
        }
    }

    @Override
    public final void onSuccess(MediaItem2 mediaItem2, BottomBarEvent bottomBarEvent) {
        // Neither kind reacts to success events.
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                break;
            default:
                // The home kind clears select-all when the operation finishes, whatever the
                // current counts.
                updateSelectedState(false);
                return;
        }
    }

    public final void onItemUpdated(MediaItem mediaItem, BottomBarEvent bottomBarEvent) {
        String string;
        switch (this.kind) {
            case 0:
                VisualMediaDetailFragment visualMediaFragment = (VisualMediaDetailFragment) this.fragment;
                // The selected count is converted to a string and passed as the format argument of
                // the selected-count string resource.
                string = visualMediaFragment.getResources().getString(R.string.other_project_music_eq_selected_s,
                        String.valueOf(((MultiSelector) visualMediaFragment.getSelectionViewModel().selector).selectedCount));
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                FragmentVisualMediaDetailBinding activityBinding = visualMediaFragment.viewBinding;
                // viewBinding is a late-initialized property; reading it before it is set throws
                // UninitializedPropertyAccessException.
                if (activityBinding != null) {
                    ((AppCompatTextView) activityBinding.selectedCountTitle).setText(string);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    // Never reached, because the call above always throws; the throw only
                    // satisfies the compiler.
                    throw null;
                }
            default:
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                Integer[] values = HomeFragment.tabTitles;
                MultiSelector multiSelector = (MultiSelector) homeFragment.getSelectionViewModel().selector;
                TimelineIndex timelineIndex = multiSelector.index;
                // Same full-selection test as onProgress, so a single item result can flip
                // select-all either way.
                updateSelectedState(timelineIndex != null && timelineIndex.media.size() == multiSelector.selectedCount);
                return;
        }
    }

    /**
     * Always casts to HomeFragment, so a kind 0 listener would throw ClassCastException here; no
     * kind 0 path calls it.
     */
    public final void updateSelectedState(boolean selectAll) {
        String string;
        HomeFragment homeFragment = (HomeFragment) this.fragment;
        FragmentBinding fragmentBinding = homeFragment.viewBinding;
        if (fragmentBinding != null) {
            fragmentBinding.selectAllView.setSelected(selectAll);
            // The binding is read and null-checked a second time before the title is set.
            FragmentBinding fragmentBinding2 = ((HomeFragment) this.fragment).viewBinding;
            if (fragmentBinding2 != null) {
                // The toolbar title shows the current selected count through the same string
                // resource as the detail fragment's label.
                string = homeFragment.getResources().getString(R.string.other_project_music_eq_selected_s,
                        new Object[]{String.valueOf(((MultiSelector) homeFragment.getSelectionViewModel().selector).selectedCount)});
                fragmentBinding2.selectionToolbar.setTitle(string);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        throw null;
    }
}
