/*
 * Shows the media of one album, named by fragment arguments, with a select mode driven by a top
 * bar and a bottom bar. onCreate reads the album path, source type, media type and title.
 * refreshData launches LoadItemsLiveTask on the view model's scope, and itemsObserver watches the
 * view model's liveState from setupViews until onReleaseResources. Clicking a media item opens
 * CutoutDetailActivity with a shared element transition. Under scoped storage, a successful result
 * for request code 2 starts a CacheSyncTask whose completion reaches loadCallback and then
 * postScrollUpdate.
 */
package cutout.children;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;

import cutout.CutoutAdapter;

import app.ads.loader.CacheSyncTask;
import app.ads.loader.DerivedViewModel;
import app.ads.loader.LoadItemsLiveTask;
import app.adapter.ListStateObserver;
import app.adapter.MultiTypeListener;
import app.album.select.ViewModelOwnerLambda;
import app.decoration.BaseMediaFragment;
import app.detail3.DetailCallbacks;
import app.media.clean.ListItem;
import app.media.clean.MediaItem;
import app.gallery.media.MediaAdapter;

import album.view.ClickHandler;

import storage.StorageUtils;

import com.fenvaro.photos.gallery.simple.ui.detail.cutout.CutoutDetailActivity;
import com.fenvaro.photos.gallery.simple.widget.CutoutSelectBottomControlBar;
import com.fenvaro.photos.gallery.simple.widget.SelectTopView;

import app.media.detail.FragmentViewModelFactory;
import gallery.photos.quickpic.album.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.List;
import kotlin.Lazy;

public final class CutoutChildrenFragment extends BaseMediaFragment {

    /**
     * Starts at 1, but onCreate overwrites it whenever arguments exist, with 0 if
     * "args-media-type" is absent.
     */
    public int mediaType = 1;
    /**
     * The album's items as loaded (the detail screen pages through them).
     */
    public List items = new ArrayList();
    /**
     * Stays null without arguments or without the "key-album-path" key, in which case refreshData
     * loads nothing.
     */
    public String albumPath;
    public int fileSourceType;
    public String albumTitle;
    public Toolbar toolbar;

    /**
     * Registered with observeForever, which is not tied to a lifecycle, so only the removal in
     * onReleaseResources stops it from holding and updating this fragment.
     */
    public final ListStateObserver itemsObserver = new ListStateObserver(5, this);

    // ViewModel with lazy initialization
    public final Lazy viewModelLazy;

    public SelectTopView selectTopView;
    public CutoutSelectBottomControlBar selectBottomView;
    /**
     * Both flags are always set together by setBackTopVisible; isSelectMode reads one and
     * isSelectFragment the other.
     */
    public boolean selectMode;
    public boolean selectActive;

    public final MultiTypeListener selectTopCallback;
    /**
     * Handed to CacheSyncTask in onActivityResult; its onLoadFinished calls postScrollUpdate on
     * this fragment.
     */
    public final CutoutLoadCallback loadCallback;
    public final DetailCallbacks selectBottomCallback;
    public static final int DEFAULT_VALUE = 0;

    public CutoutChildrenFragment() {
        // Only builds the lazy holder; the view model itself is resolved on the first
        // getViewModel3 call.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DerivedViewModel.class), new ViewModelOwnerLambda(20, this), new FragmentViewModelFactory(this, 10), new ViewModelOwnerLambda(21, this));
        selectTopCallback = new MultiTypeListener(2, this);
        selectBottomCallback = new DetailCallbacks(2, this);
        loadCallback = new CutoutLoadCallback(this);
    }

    @Override
    public final void setupViews() {
        getViewModel3().liveState.observeForever(itemsObserver);
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden bars take no space. Calling this before
     * onViewReady has bound the bars throws UninitializedPropertyAccessException.
     */
    @Override
    public final void setBackTopVisible(boolean visible) {
        super.setBackTopVisible(visible);
        selectMode = visible;
        selectActive = visible;
        int visibility = visible ? View.VISIBLE : View.GONE;

        // Toggle visibility of select top bar and bottom bar
        SelectTopView topView = selectTopView;
        if (topView == null) Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
        topView.setVisibility(visibility);

        CutoutSelectBottomControlBar bottomView = selectBottomView;
        if (bottomView == null) Intrinsics.throwUninitializedPropertyAccessException("mSelectBottomView");
        bottomView.setVisibility(visibility);
    }

    /**
     * A position whose item is not a MediaItem is ignored, and so is a click while the fragment
     * has no activity.
     */
    @Override
    public final void onItemClicked(View clickedView, int itemPosition) {
        Intrinsics.checkNotNullParameter(clickedView, "view");

        // Get the activity and open the cutout detail activity
        FragmentActivity someActivity = getActivity();
        if (someActivity == null) return;

        ListItem targetItem = getAdapter().getItemAt(itemPosition);
        if (!(targetItem instanceof MediaItem)) return;

        Intent startIntent = new Intent(someActivity, CutoutDetailActivity.class);

        // Publish current position and media items
        publishPosition(itemPosition);
        publishMediaItems((MediaItem) targetItem);

        String tagId = Reflection.getOrCreateKotlinClass(CutoutChildrenFragment.class).getSimpleName();

        // When the fragment has arguments, the puts below write into that same bundle. The album
        // keys therefore go along to the detail screen, and the fragment's own arguments also keep
        // the clicked item.
        Bundle bundleData = getArguments();
        if (bundleData == null) {
            bundleData = new Bundle();
        }
        // The item is cast to Parcelable, so a MediaItem subtype that does not implement it throws
        // ClassCastException here.
        bundleData.putParcelable("args-items", (Parcelable) targetItem);
        bundleData.putString("args-from-fragment", tagId);
        bundleData.putInt("args-max-select-count", -1);
        startIntent.putExtras(bundleData);

        // Setup transition pairs for the shared element transition
        Pair[] pair = {
                new Pair(clickedView, String.valueOf(((MediaItem) targetItem).id))
        };
        // The clicked view is paired with the item's id as its transition name, and the shared
        // element animation runs against a view with the same name in the detail screen. Request
        // code 1 is not the one onActivityResult acts on, so a result from this screen only
        // reaches super.
        int startCode = 1;
        startActivityForResult(startIntent, startCode, ActivityOptionsCompat.makeSceneTransitionAnimation(someActivity, pair).toBundle());
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_cutout_children;
    }

    @Override
    public final MediaAdapter createAdapter() {
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        return new CutoutAdapter(layoutInflater, imageLoadOptions, listDelegate, 0);
    }

    @Override
    public final void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // -1 is Activity.RESULT_OK. The sync runs only under scoped storage, and it reports
        // completion through loadCallback.
        if (responseCode == -1 && requestCode == 2 && StorageUtils.isScopedStorage()) {
            DerivedViewModel viewModels = getViewModel3();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModels),
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheSyncTask(viewModels, selectedItems, loadCallback, null));
        }
    }

    @Override
    public final boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Arguments are read before super.onCreate, so anything the base class does during its
     * onCreate already sees these fields.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            albumPath = args.getString("key-album-path");
            fileSourceType = args.getInt("key-file-source-type", 0);
            mediaType = args.getInt("args-media-type");
            albumTitle = args.getString("key-album-title");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the toolbar and both select bars. Every later method that touches them depends on this
     * having run, since an unset field throws UninitializedPropertyAccessException.
     */
    @Override
    public final void onViewReady(View rootView) {
        Intrinsics.checkNotNullParameter(rootView, "view");

        View toolbarElement = rootView.findViewById(R.id.children_toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarElement, "findViewById(...)");
        toolbar = (Toolbar) toolbarElement;

        View topBarElement = rootView.findViewById(R.id.select_top_bar);
        Intrinsics.checkNotNullExpressionValue(topBarElement, "findViewById(...)");
        selectTopView = (SelectTopView) topBarElement;

        View bottomBarElement = rootView.findViewById(R.id.select_bottom_bar);
        Intrinsics.checkNotNullExpressionValue(bottomBarElement, "findViewById(...)");
        selectBottomView = (CutoutSelectBottomControlBar) bottomBarElement;

        // Setup toolbar navigation
        Toolbar toolbarView = toolbar;
        if (toolbarView == null) Intrinsics.throwUninitializedPropertyAccessException("mToolbar");
        toolbarView.setNavigationOnClickListener(new ClickHandler(6, this));

        Toolbar toolbar2 = toolbar;
        if (toolbar2 == null) Intrinsics.throwUninitializedPropertyAccessException("mToolbar");
        toolbar2.setTitle(albumTitle);

        SelectTopView topView = selectTopView;
        if (topView == null) Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
        topView.updateIcons();

        SelectTopView topView2 = selectTopView;
        if (topView2 == null) Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
        topView2.setSelectCallback(selectTopCallback);

        CutoutSelectBottomControlBar bottomView = selectBottomView;
        if (bottomView == null) Intrinsics.throwUninitializedPropertyAccessException("mSelectBottomView");
        bottomView.setMCallback(selectBottomCallback);
    }

    @Override
    public final void onReleaseResources() {
        getViewModel3().liveState.removeObserver(itemsObserver);
    }

    @Override
    public final boolean isSelectFragment() {
        return selectActive;
    }

    /**
     * Each call launches a new load; with a null path nothing runs.
     */
    @Override
    public final void refreshData() {
        String currentPath = albumPath;
        if (currentPath != null) {
            DerivedViewModel viewModels = getViewModel3();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModels),
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadItemsLiveTask(viewModels, currentPath, mediaType, fileSourceType, null));
        }
    }

    /**
     * The top bar shows the selected count and whether all items are selected. Share and delete,
     * along with their layouts, are enabled only while at least one item is selected: with 0
     * selected, all four are disabled.
     */
    @Override
    public final void notifySelectionChanged() {
        super.notifySelectionChanged();
        SelectTopView topView = selectTopView;
        if (topView == null) Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
        topView.setSelectCount(selectedItems.size());

        SelectTopView topView2 = selectTopView;
        if (topView2 == null) Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
        topView2.setSelectAllChecked(isAllSelected());

        CutoutSelectBottomControlBar bottomView = selectBottomView;
        if (bottomView == null) Intrinsics.throwUninitializedPropertyAccessException("mSelectBottomView");
        boolean hasSelection = selectedItems.size() != 0;

        View shareBtn = bottomView.mShareBtn;
        if (shareBtn == null) Intrinsics.throwUninitializedPropertyAccessException("mShareBtn");
        shareBtn.setEnabled(hasSelection);

        View deleteBtn = bottomView.mDeleteBtn;
        if (deleteBtn == null) Intrinsics.throwUninitializedPropertyAccessException("mDeleteBtn");
        deleteBtn.setEnabled(hasSelection);

        View shareLayout = bottomView.mShareLayout;
        if (shareLayout == null) Intrinsics.throwUninitializedPropertyAccessException("mShareLayout");
        shareLayout.setEnabled(hasSelection);

        View deleteLayout = bottomView.mDeleteLayout;
        if (deleteLayout == null) Intrinsics.throwUninitializedPropertyAccessException("mDeleteLayout");
        deleteLayout.setEnabled(hasSelection);
    }

    /**
     * Leaves select mode (the select bar's cancel): the selection is cleared and the select bars
     * hidden.
     */
    public final void exitSelectMode() {
        clearSelection();
        setBackTopVisible(false);
    }

    /**
     * Later calls return the same instance that the first call resolved through viewModelLazy.
     */
    public final DerivedViewModel getViewModel3() {
        return (DerivedViewModel) viewModelLazy.getValue();
    }
}
