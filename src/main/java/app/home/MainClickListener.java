/*
 * Handles two buttons on the home screen, chosen by type, and uses the fragment binding to read
 * which bottom-bar tab is selected. Type 0 acts as back: on the album tab it forwards to the
 * activity's back handling, and on other tabs it returns the UI state to browse mode. Any other
 * type toggles the selection: on the album tab it launches one of two coroutines depending on the
 * clicked view's selected state. On other tabs it either clears a complete selection or starts a
 * SelectionSyncer.
 */
package app.home;

import androidx.lifecycle.ViewModelKt;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.util2.ClearItemCoroutine;
import app.util2.ClearSelectionCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import databinding.FragmentBinding;

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel;

import mode.BrowseMode;


import albumtype.AlbumType;

import timeline.MultiSelector;
import timeline.TimelineIndex;

public final class MainClickListener implements View.OnClickListener {
    public final int type;
    public final FragmentBinding binding;
    public final HomeFragment fragment;

    public MainClickListener(FragmentBinding fragmentBinding, HomeFragment homeFragment, int type) {
        this.type = type;
        this.binding = fragmentBinding;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        FragmentBinding fragmentBinding = this.binding;
        switch (this.type) {
            case 0:
                Integer[] titles = HomeFragment.tabTitles;
                Intrinsics.checkNotNullParameter(fragmentBinding, "$this_with");
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                if (fragmentBinding.homeBottomBar.getSelectedType() == AlbumType.ALBUM) {
                    FragmentActivity activity = homeFragment.getActivity();
                    // getActivity returns null once the fragment is detached, and in that case the
                    // click does nothing.
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                } else {
                    UiStateViewModel.launchAction(homeFragment.getUiStateViewModel(), BrowseMode.Browse);
                }
                return;
            default:
                Integer[] titles2 = HomeFragment.tabTitles;
                Intrinsics.checkNotNullParameter(fragmentBinding, "$this_with");
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                AlbumType selectedType = fragmentBinding.homeBottomBar.getSelectedType();
                AlbumType albumType = AlbumType.ALBUM;
                if (selectedType == albumType) {
                    // A selected view launches ClearItemCoroutine and an unselected one launches
                    // ClearSelectionCoroutine; both get the album type and run in the UI state
                    // view model's scope.
                    if (view.isSelected()) {
                        UiStateViewModel uiStateViewModel = homeFragment.getUiStateViewModel();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(uiStateViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearItemCoroutine(uiStateViewModel, albumType, null));
                        return;
                    }
                    UiStateViewModel uiStateViewModel2 = homeFragment.getUiStateViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(uiStateViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearSelectionCoroutine(uiStateViewModel2, albumType, null));
                    return;
                }
                // Tabs other than albums use the timeline selector, whose index holds the media
                // list that is compared with the selected count.
                MultiSelector selector = (MultiSelector) homeFragment.getSelectionViewModel().selector;
                TimelineIndex index = selector.index;
                // Everything is already selected: clear the selection instead
                if (index != null && index.media.size() == selector.selectedCount) {
                    ((MultiSelector) homeFragment.getSelectionViewModel().selector).clear(true);
                } else {
                    // Reached when the index is null or only part of the media is selected, for
                    // example 3 of 10; the syncer runs in the fragment's lifecycle scope, so it
                    // stops when the fragment is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(homeFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectionSyncer(homeFragment, null));
                }
                return;
        }
    }
}
