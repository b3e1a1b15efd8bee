/*
 * A media grid fragment for picking items from one album, loading through a lazily created
 * SampleViewModel and showing the results in a selectable adapter. setupViews observes the view
 * model's statusData, refreshData asks it to load the current album with the current source and
 * sort settings, and onDestroyView gives statusData a fresh value. The fragment publishes its
 * sorted list and the chosen position through GalleryLiveData, mapping adapter positions to
 * indexes in that list. The selection limit and the album survive recreation through the
 * saved-instance bundle.
 */
package app.album.picker;

import android.os.Bundle;
import android.view.LayoutInflater;

import app.album.select.PickerLambdas;
import app.album.select.ViewModelOwnerLambda;
import app.detail.FunctionObserver;
import androidx.lifecycle.MutableLiveData;
import kotlin.Lazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ads.loader.SampleViewModel;

import app.decoration.BaseMediaFragment;
import app.decoration.GalleryListDelegate;

import app.gallery.media.MediaAdapter;
import app.gallery.widget.HeaderView;

import app.media.clean.Album;
import app.media.clean.ListItem;
import app.media.clean.MediaItem;

import app.mediaselect.MediaSelectAdapter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import config.AppBuildConfig;

import app.media.clean.CountResult;

import kotlin.jvm.internal.Reflection;

import app.media.detail.FragmentViewModelFactory;
import gallery.photos.quickpic.album.R;

import app.livedata.GalleryLiveData;

import java.util.Collections;
import java.util.List;

public final class PickerListFragment extends BaseMediaFragment {
    public static final int defaultMode = 0;
    /**
     * Album whose media are loaded; it can be null until it is set or restored, and it is passed
     * to loadSamples unchanged.
     */
    public Album albumItem;
    public final Lazy viewModel6;
    /**
     * Limit returned by getMaxSelectCount; it starts at 9 and is overwritten on restore.
     */
    public int maxSelectCount;
    /**
     * Source value passed to loadSamples; it starts at 1 and is not written to the saved bundle.
     */
    public int sourceType;
    public final GalleryListDelegate itemCallback;
    /**
     * Starts empty; publishMediaItems publishes it and publishPosition binary-searches it, so it
     * must stay sorted by MediaItem.COMPARATOR.
     */
    public List sortedItems;

    public PickerListFragment() {
        this.viewModel6 = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SampleViewModel.class), new ViewModelOwnerLambda(10, this), new FragmentViewModelFactory(this, 5), new ViewModelOwnerLambda(11, this));
        maxSelectCount = 9;
        sourceType = 1;
        sortedItems = CollectionsKt.emptyList();
        itemCallback = new GalleryListDelegate(this, 0);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_select_list;
    }

    @Override
    public final int getLayoutMode() {
        return 0;
    }

    @Override
    public final int getDefaultColumnCount() {
        // Display mode 3 uses a five-column grid and also has pinch scaling turned off in
        // getOnScaleListener; every other mode gets four columns.
        if (AppBuildConfig.displayMode == 3) {
            return 5;
        }
        super.getDefaultColumnCount();
        return 4;
    }

    @Override
    public final void setupViews() {
        // The observer is tied to the view lifecycle owner, so it is removed when the view is
        // destroyed and a new one is added on the next setupViews.
        Lazy viewModelLazy = viewModel6;
        ((SampleViewModel) viewModelLazy.getValue()).statusData.observe(getViewLifecycleOwner(), new FunctionObserver(5, new PickerLambdas(6, this)));
    }

    @Override
    public final void refreshData() {
        Lazy viewModelLazy = viewModel6;
        SampleViewModel sampleViewModel = (SampleViewModel) viewModelLazy.getValue();
        Album album = this.albumItem;
        int source = sourceType;
        int sort = sortType;
        int order = sortOrder;
        List list = CollectionsKt.emptyList();
        // sortType and sortOrder are inherited fields; the boolean flags are all false and the
        // extra list is empty on every refresh.
        sampleViewModel.loadSamples(album, source, sort, order, false, list, false, false);
    }

    @Override
    public final void onDestroyView() {
        Lazy viewModelLazy = viewModel6;
        // Once the view is gone, statusData gets a fresh CountResult, so an observer added later
        // does not receive the last result again, since LiveData replays its current value.
        super.onDestroyView();
        ((SampleViewModel) viewModelLazy.getValue()).statusData.setValue(new CountResult(null, null, 15));
    }

    @Override
    public final void onReleaseResources() {
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Keys are the class simple name plus a suffix, for example
        // PickerListFragmentkey-max-select-count; onRestoreExtra must build exactly the same
        // strings.
        String key = PickerListFragment.class.getSimpleName();
        bundle.putInt(key.concat("key-max-select-count"), maxSelectCount);
        bundle.putParcelable(key.concat("key-album-item"), albumItem);
    }

    @Override
    public final void publishMediaItems(MediaItem mediaItem) {
        MutableLiveData source = GalleryLiveData.selection;
        // The argument does not change the outcome: each call publishes the whole sortedItems
        // list.
        GalleryLiveData.selectItems.setValue(sortedItems);
    }

    @Override
    public final void notifySelectionChanged() {
        super.notifySelectionChanged();
        int last = 0;
        // With first 3 and last 10 the call gets 3 and 8; without a layout manager both are 0.
        int first = this.layoutManager != null ? ((LinearLayoutManager) this.layoutManager).findFirstVisibleItemPosition() : 0;
        LinearLayoutManager layoutManager = this.layoutManager;
        if (layoutManager != null) {
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        // Only the visible rows are rebound; off-screen rows pick up the new selection state when
        // they are bound again.
        getAdapter().notifyItemRangeChanged(first, last - first + 1);
    }

    @Override
    public final void publishPosition(int index) {
        List list = sortedItems;
        // For a media item the adapter position is replaced by that item's index in sortedItems;
        // other items keep the adapter position.
        ListItem item = getAdapter().getItemAt(index);
        if (item instanceof MediaItem) {
            // When the item is absent, binarySearch returns a negative insertion point, for
            // example -1 if it would come first, and the range check below then publishes 0.
            index = Collections.binarySearch(list, item, MediaItem.COMPARATOR);
        }
        // An index outside sortedItems, such as a position past the end of a list of 5, is
        // published as 0 rather than as the stray value.
        if (index >= 0 && index < list.size()) {
            GalleryLiveData.selectPosition.setValue(Integer.valueOf(index));
        } else {
            GalleryLiveData.selectPosition.setValue(Integer.valueOf(0));
        }
    }

    @Override
    public final int getMaxSelectCount() {
        return maxSelectCount;
    }

    @Override
    public final HeaderView getOnScaleListener() {
        if (AppBuildConfig.displayMode == 3) {
            // With a null listener the grid in display mode 3 does not respond to pinch scaling.
            return null;
        }
        return super.getOnScaleListener();
    }

    @Override
    public final void onRestoreExtra(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "savedInstanceState");
        String key = PickerListFragment.class.getSimpleName();
        // getInt gives 0 when the key is missing, which replaces the default of 9.
        maxSelectCount = bundle.getInt(key.concat("key-max-select-count"));
        // A missing key gives null, leaving refreshData to load with a null album.
        albumItem = (Album) bundle.getParcelable(key.concat("key-album-item"));
    }

    @Override
    public final MediaAdapter createAdapter() {
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        return new MediaSelectAdapter(layoutInflater, imageLoadOptions, listDelegate, itemCallback, null);
    }

    /** The album list of the picker came back empty: the grid shows its empty hint. */
    public final void showAlbumEmpty() {
        setNoPhotosVisible(true);
    }

    /**
     * Counterpart of showAlbumEmpty: hides the empty hint again.
     */
    public final void hideAlbumEmpty() {
        setNoPhotosVisible(false);
    }
}
