/*
 * Shows the memory's media as a grid under a header row and opens the full-screen viewer on a tap.
 * setupViews subscribes two ListObserver instances to LifecycleHolder.header and mediaList, and
 * they rebuild the adapter list. onReleaseResources removes them again. A tap on a media row
 * stores its index, sorts the shared list and publishes it to GalleryLiveData.detailItems. It then
 * starts GalleryDetailActivity with a shared-element transition and launches a RemoveItemJob in
 * the PlaylistViewModel scope.
 */
package app.timedetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;

import app.cache.PlaylistViewModel;
import app.cache.RemoveItemJob;

import app.album.select.ViewModelOwnerLambda;

import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity;

import gallery.photos.quickpic.album.R;

import app.media.clean.ListItem;
import app.media.clean.MediaItem;
import media.MediaItemEntity;

import java.util.Collections;
import java.util.List;
import kotlin.Lazy;

import app.adapter.LifecycleHolder;

import app.decoration.BaseMediaFragment;
import app.gallery.media.MediaAdapter;
import app.gallery.media.MediaSpanSizeLookup;
import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager;
import app.gallery.widget.HeaderView;
import cutout.CutoutAdapter;
import app.media.detail.FragmentViewModelFactory;
import app.livedata.GalleryLiveData;
import config.AppBuildConfig;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TimeDetailListFragment extends BaseMediaFragment {
    public static final int ZERO_FLAG;
    public MediaItemEntity headerData;
    /**
     * The PlaylistViewModel is resolved lazily; in this class the first getValue happens in
     * onItemClicked.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlaylistViewModel.class), new ViewModelOwnerLambda(18, this), new FragmentViewModelFactory(this, 23), new ViewModelOwnerLambda(19, this));
    public final ListObserver headerObserver = new ListObserver(this, 0);
    public final ListObserver itemsObserver = new ListObserver(this, 1);
    /**
     * Set once the list under the header was sorted for the viewer (publishMediaItems).
     */
    public boolean sortNeeded;

    static {
        ZERO_FLAG = 0;
    }

    @Override
    public final void setupViews() {
        // header is observed first, so when it already holds an entity, headerData is set before
        // the first list build places it at the top of the grid.
        LifecycleHolder.header.observeForever(headerObserver);
        LifecycleHolder.mediaList.observeForever(itemsObserver);
    }

    @Override
    public final void onItemClicked(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Rows that are not a MediaItem open nothing, and neither does a tap while no activity
            // is attached.
            ListItem article = getAdapter().getItemAt(position);
            if (article instanceof MediaItem) {
                Intent intent = new Intent(activity, GalleryDetailActivity.class);
                // The list starts with a header row, so the item index is one less.
                setSelectedPosition(position - 1);
                MediaItem mediaItem = (MediaItem) article;
                // Example: a tap on grid position 3 saves index 2. publishMediaItems then sorts
                // the shared list, so index 2 names the same item that the grid showed there.
                publishMediaItems(mediaItem);
                String name = Reflection.getOrCreateKotlinClass(TimeDetailListFragment.class).getSimpleName();
                // The fragment's own arguments bundle is reused when present, so the two extras
                // are written into it as well; putExtras copies them into the intent.
                Bundle arguments_ = getArguments();
                if (arguments_ == null) {
                    arguments_ = new Bundle();
                }
                arguments_.putParcelable("args-items", (Parcelable) article);
                arguments_.putString("args-from-fragment", name);
                intent.putExtras(arguments_);
                Pair[] sharedElements = new Pair[1];
                // The transition name is the item id as text; the detail screen's shared view has
                // to carry the same name for the transition to pair the two views.
                String transitionName = String.valueOf(mediaItem.id);
                sharedElements[0] = new Pair(view, transitionName);
                startActivityForResult(intent, 1, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElements).toBundle());
                PlaylistViewModel playlistViewModel = (PlaylistViewModel) viewModel.getValue();
                // The job is launched after the activity start is requested and runs in the view
                // model's scope, so it is cancelled if that view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(playlistViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveItemJob(playlistViewModel, mediaItem, null));
            }
        }
    }

    /**
     * The position the viewer opens at, among the memory's media.
     */
    public final void setSelectedPosition(int position) {
        GalleryLiveData.savePosition(position);
    }

    @Override
    public final void onViewReady(View view) {
        super.onViewReady(view);
        // The memory's header row takes the whole width of the grid.
        layoutManager.setSpanSizeLookup(new MediaSpanSizeLookup(getAdapter(), (MediaLayoutManager) layoutManager, 0));
    }

    @Override
    public final boolean canOpenDetail() {
        return false;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_time_detail_list;
    }

    @Override
    public final MediaAdapter createAdapter() {
        LayoutInflater from = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(from, "getLayoutInflater(...)");
        return new CutoutAdapter(from, imageLoadOptions, listDelegate, 1);
    }

    @Override
    public final HeaderView getOnScaleListener() {
        // Variant 3 gets no scale listener; every other variant keeps the base one.
        return AppBuildConfig.variant == 3 ? null : super.getOnScaleListener();
    }

    @Override
    public final int getDefaultColumnCount() {
        int count;

        // 5 columns for variant 3 and 4 for every other variant.
        if (AppBuildConfig.variant == 3) {
            count = 5;
        } else {
            super.getDefaultColumnCount();
            count = 4;
        }
        return count;
    }

    @Override
    public final void publishMediaItems(MediaItem item) {
        // Sorts the list held by mediaList in place with the same comparator ListObserver uses. That
        // keeps indices equal to grid positions minus the header row, which setSelectedPosition
        // relies on.
        sortNeeded = true;
        // mediaList must already hold a list; with no value, the sort receives null and throws.
        Object value = LifecycleHolder.mediaList.getValue();
        List list = (List) value;
        Collections.sort(list, MediaItem.COMPARATOR);
        // detailItems receives the same list object that mediaList holds, now sorted. mediaList is
        // not set again, so its observers are not called.
        GalleryLiveData.detailItems.setValue(list);
    }

    @Override
    public final void onReleaseResources() {
        // Pairs with setupViews: both observers are forever observers and stay attached until they
        // are removed here.
        LifecycleHolder.header.removeObserver(headerObserver);
        LifecycleHolder.mediaList.removeObserver(itemsObserver);
    }

    @Override
    public final void refreshData() {
    }
}
