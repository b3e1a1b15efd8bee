package app.album.picker;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.j_2;
import androidx.fragment.app.o1_2;
import androidx.lifecycle.m1_2;
import androidx.lifecycle.o0_2;
import androidx.lifecycle.p1_2;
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

import gallerydata.GalleryLiveData;

import java.util.Collections;
import java.util.List;

/**
 * Picker list for one album; allows 9 selections and uses source type 1 unless restored state says
 * otherwise.
 */
public final class PickerListFragment extends BaseMediaFragment {
    public static final int defaultMode = 0;
    public Album albumItem;
    public final p1_2 viewModel6;
    public int maxSelectCount;
    public int sourceType;
    public final GalleryListDelegate itemCallback;
    public List sortedItems;

    public PickerListFragment() {
        this.viewModel6 = com.bumptech.glide.d_2.j(this, Reflection.getOrCreateKotlinClass(SampleViewModel.class), new o1_2(11, this), new FragmentViewModelFactory(this, 5), new o1_2(12, this));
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
        // Display mode 3 gets 5 columns and no scale listener.
        if (AppBuildConfig.displayMode == 3) {
            return 5;
        }
        // The superclass result is ignored here, so every other mode gets 4 columns.
        super.getDefaultColumnCount();
        return 4;
    }

    @Override
    public final void setupViews() {
        p1_2 viewModelLazy = viewModel6;
        ((SampleViewModel) viewModelLazy.getValue()).statusData.d(Q(), new m1_2(5, new j_2(6, this)));
    }

    @Override
    public final void refreshData() {
        p1_2 viewModelLazy = viewModel6;
        SampleViewModel sampleViewModel = (SampleViewModel) viewModelLazy.getValue();
        Album album = this.albumItem;
        int source = sourceType;
        int sort = sortType;
        int order = sortOrder;
        List list = CollectionsKt.emptyList();
        // Always loads with an empty list and false flags; sorting comes from the inherited
        // sortType and sortOrder.
        sampleViewModel.loadSamples(album, source, sort, order, false, list, false, false);
    }

    @Override
    public final void g0() {
        p1_2 viewModelLazy = viewModel6;
        this.d0_3 = true;
        ((SampleViewModel) viewModelLazy.getValue()).statusData.j(new CountResult(null, null, 15));
    }

    @Override
    public final void onReleaseResources() {
    }

    @Override
    public final void m0(Bundle bundle) {
        super.m0(bundle);
        // Keys carry the class simple name as a prefix, such as
        // "PickerListFragmentkey-max-select-count", and must match onRestoreExtra.
        String key = PickerListFragment.class.getSimpleName();
        bundle.putInt(key.concat("key-max-select-count"), maxSelectCount);
        bundle.putParcelable(key.concat("key-album-item"), albumItem);
    }

    @Override
    public final void publishMediaItems(MediaItem mediaItem) {
        o0_2 source = GalleryLiveData.source;
        // The argument is not used; the whole sortedItems list is published.
        GalleryLiveData.mediaItems.j(sortedItems);
    }

    @Override
    public final void notifySelectionChanged() {
        super.notifySelectionChanged();
        int last = 0;
        // With first 3 and last 10 the call gets 3 and 7; without a layout manager both are 0.
        int first = this.layoutManager != null ? ((LinearLayoutManager) this.layoutManager).Q0() : 0;
        LinearLayoutManager layoutManager = this.layoutManager;
        if (layoutManager != null) {
            last = ((LinearLayoutManager) layoutManager).R0();
        }
        getAdapter().n(first, last - first);
    }

    @Override
    public final void publishPosition(int index) {
        List list = sortedItems;
        ListItem item = getAdapter().getItemAt(index);
        if (item instanceof MediaItem) {
            // binarySearch needs sortedItems sorted by MediaItem.COMPARATOR. A miss returns a
            // negative index, which publishes 0.
            index = Collections.binarySearch(list, item, MediaItem.COMPARATOR);
        }
        // A non-media row keeps its adapter index, and any index outside sortedItems publishes 0.
        if (index >= 0 && index < list.size()) {
            GalleryLiveData.position.j(Integer.valueOf(index));
        } else {
            GalleryLiveData.position.j(Integer.valueOf(0));
        }
    }

    @Override
    public final int getMaxSelectCount() {
        return maxSelectCount;
    }

    @Override
    public final HeaderView getOnScaleListener() {
        if (AppBuildConfig.displayMode == 3) {
            return null;
        }
        return super.getOnScaleListener();
    }

    @Override
    public final void onRestoreExtra(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "savedInstanceState");
        String key = PickerListFragment.class.getSimpleName();
        // A missing key reads as 0, so this restore can allow 0 selections; a missing album
        // becomes null.
        maxSelectCount = bundle.getInt(key.concat("key-max-select-count"));
        albumItem = (Album) bundle.getParcelable(key.concat("key-album-item"));
    }

    @Override
    public final MediaAdapter createAdapter() {
        LayoutInflater layoutInflater = K();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        return new MediaSelectAdapter(layoutInflater, loadOptions, listDelegate, itemCallback, null);
    }
}
