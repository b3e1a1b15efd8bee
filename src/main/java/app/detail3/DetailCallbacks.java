/*
 * Routes bottom-bar and list-item clicks from several detail and picker screens to one held
 * Fragment, choosing the behaviour by the fixed branch value. Each handler casts the fragment on
 * every call and re-reads its activity, context or current item, and usually does nothing when the
 * value it needs is null. It then builds a themed popup menu, calls a MediaActions helper, or
 * updates a view model. Delete, restore and refresh work is wrapped in task objects
 * (ItemSelectionTask, LoadItemTask, DeleteItemTask, ItemRefreshTask) and passed to dialog or ad
 * helpers, so that work runs later against the fragment captured here. Most popups take their
 * theme from getThemedContext.
 */
package app.detail3;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.album.select.SelectWithTimeFragment;
import app.albums.AlbumAdapter;
import app.cache.MediaLibraryViewModel;
import app.cache.PlaylistViewModel;
import app.cache.RemoveMediaCoroutine;
import app.camera.detail.CameraSimpleDetailFragment;
import app.detail.DetailBaseFragment;
import app.detail2.CutoutDetailFragment;
import app.media.clean.Album;
import app.media.clean.FavoriteSelection;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;
import app.media.detail.ItemRefreshTask;
import app.media.detail.SlideshowAdapter;
import app.media.detail.VisualMediaDetailFragment;
import app.search.SearchResultFragment;
import app.timedetail.TimeDetailFragment;
import app.zalvolia.ZalvoLiaFragment;
import app.timelocation.GalleryFragment;
import app.timelocation.TimeLocationMoreFragment;
import app.ui.player.VideoDetailFragment;
import androidx.appcompat.app.AppCompatActivity;

import callback.BottomBarCallback;
import callbacks.ItemClickListener;

import kotlin.collections.CollectionsKt;
import helpers.DbQuery;

import config.AppBuildConfig;

import dialogs.CoroutineLauncher;

import cutout.children.CutoutChildrenFragment;

import dialogs.ResultKt;

import gallery.photos.quickpic.album.R;

import androidx.lifecycle.ViewModelKt;
import app.util.MediaActions;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import storage.StorageUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Shared callback whose branch decides how the fragment is cast. For the bottom-bar methods, 0 is
 * BaseGalleryDetailFragment, 1 is CameraSimpleDetailFragment, 2 is CutoutChildrenFragment, 3 is
 * VideoDetailFragment and 4 is CutoutDetailFragment. Any other value is VisualMediaDetailFragment.
 * For onItemClick the same numbers mean SearchResultFragment, TimeLocationMoreFragment and
 * SelectWithTimeFragment, and any other value means ZalvoLiaFragment. A branch paired with the
 * wrong fragment type fails with ClassCastException on first use.
 */
public final class DetailCallbacks implements BottomBarCallback, ItemClickListener {
    /**
     * Set once in the constructor. Every callback switches on it, so one instance serves only one
     * fragment kind for its whole life.
     */
    public final int branch;
    /**
     * Kept as the base Fragment type and cast again in each call. The handlers re-read getActivity
     * and getContext from it each time and null-check them, because the fragment may not be
     * attached when a click arrives.
     */
    public final Fragment fragment;

    public DetailCallbacks(int branch, Fragment fragment) {
        this.branch = branch;
        this.fragment = fragment;
    }

    /**
     * Shows an overflow popup anchored on the passed view for the current fragment kind. No menu
     * appears when the fragment has no activity, and branch 0 and the default branch also need a
     * current item. Branch 2 only checks the view and shows nothing.
     */
    @Override
    public void onMoreClick(View view) {
        switch (branch) {
            case 0: {
                // Throws at once for a null view, before the fragment is cast.
                Intrinsics.checkNotNullParameter(view, "view");
                BaseGalleryDetailFragment baseGalleryDetailFragment = (BaseGalleryDetailFragment) fragment;
                FragmentActivity activity = baseGalleryDetailFragment.getActivity();
                if (activity != null) {
                    MediaItem currentItem = baseGalleryDetailFragment.getCurrentItem();
                    if (currentItem != null) {
                        // The themed context is built before the mode check, so branch 0 only uses
                        // it when the build mode does not force the dark style.
                        ContextThemeWrapper themedContext = DetailCallbacks.getThemedContext(activity);
                        int themeMode = AppBuildConfig.mode;
                        // Some theme modes use the dark popup style
                        ContextThemeWrapper popupContext = themeMode == 2 || themeMode == 5 || themeMode == 4
                                ? new ContextThemeWrapper(baseGalleryDetailFragment.getContext(), R.style.PopupMenuStyle_Dark) : themedContext;
                        PopupMenu popupMenu = new PopupMenu(popupContext, view);
                        // The menu resource depends on the current item and is chosen by the
                        // fragment's getMoreMenuRes.
                        popupMenu.inflate(baseGalleryDetailFragment.getMoreMenuRes(currentItem));
                        // Choices made in the popup go to the fragment's own mSlideListener, so
                        // this class handles none of them.
                        popupMenu.setOnMenuItemClickListener(baseGalleryDetailFragment.mSlideListener);
                        Menu menu = popupMenu.getMenu();
                        Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");
                        // Slideshow is offered only when there are two or more items, e.g. one
                        // photo hides it and two show it. The chosen menu must contain this id,
                        // because findItem's result is used here without a null check.
                        menu.findItem(R.id.cgallery_detail_action_slideShow).setVisible(baseGalleryDetailFragment.items.size() > 1);
                        // Stored on the fragment instead of kept locally. It is null-checked below
                        // because findItem returns null when the menu lacks the id.
                        baseGalleryDetailFragment.mAddLabelMenuItem = menu.findItem(R.id.cgallery_detail_action_add_label);
                        // TextUtils.isEmpty treats null and "" the same, so an item with a label
                        // gets the edit-tags title and an item without one gets the add-tags
                        // title.
                        if (!TextUtils.isEmpty(currentItem.label)) {
                            MenuItem addLabelItem = baseGalleryDetailFragment.mAddLabelMenuItem;
                            if (addLabelItem != null) {
                                addLabelItem.setTitle(baseGalleryDetailFragment.getString(R.string.music_eq_edit_tags));
                            }
                        } else {
                            MenuItem addLabelItem = baseGalleryDetailFragment.mAddLabelMenuItem;
                            if (addLabelItem != null) {
                                addLabelItem.setTitle(baseGalleryDetailFragment.getString(R.string.video_editor_setting_addtags_title));
                            }
                        }
                        popupMenu.show();
                    }
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(view, "view");
                CameraSimpleDetailFragment cameraSimpleDetailFragment = (CameraSimpleDetailFragment) fragment;
                FragmentActivity activity = cameraSimpleDetailFragment.getActivity();
                if (activity != null) {
                    // Camera detail always uses the same menu resource, and clicks go to the
                    // fragment's mMenuItemClickListener.
                    PopupMenu popupMenu = new PopupMenu(DetailCallbacks.getThemedContext(activity), view);
                    popupMenu.inflate(R.menu.menu_camera_simple_detail_more);
                    popupMenu.setOnMenuItemClickListener(cameraSimpleDetailFragment.mMenuItemClickListener);
                    popupMenu.show();
                }
                return;
            }
            case 2:
                Intrinsics.checkNotNullParameter(view, "view");
                return;
            case 3: {
                Intrinsics.checkNotNullParameter(view, "view");
                VideoDetailFragment videoDetailFragment = (VideoDetailFragment) fragment;
                FragmentActivity activity = videoDetailFragment.getActivity();
                if (activity != null) {
                    PopupMenu popupMenu = new PopupMenu(DetailCallbacks.getThemedContext(activity), view);
                    // Video detail reuses the camera menu resource, but clicks are routed to its
                    // own listener.
                    popupMenu.inflate(R.menu.menu_camera_simple_detail_more);
                    popupMenu.setOnMenuItemClickListener(videoDetailFragment.mMenuItemClickListener);
                    popupMenu.show();
                }
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(view, "view");
                CutoutDetailFragment cutoutDetailFragment = (CutoutDetailFragment) fragment;
                FragmentActivity activity = cutoutDetailFragment.getActivity();
                if (activity != null) {
                    PopupMenu popupMenu = new PopupMenu(DetailCallbacks.getThemedContext(activity), view);
                    // A sourceType of 0 reuses the camera menu, and any other value gets the
                    // app-cache menu. Both choices share one click listener.
                    if (cutoutDetailFragment.sourceType == 0) {
                        popupMenu.inflate(R.menu.menu_camera_simple_detail_more);
                    } else {
                        popupMenu.inflate(R.menu.menu_cutout_app_cache_detail_more);
                    }
                    popupMenu.setOnMenuItemClickListener(cutoutDetailFragment.mMenuItemClickListener);
                    popupMenu.show();
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(view, "view");
                VisualMediaDetailFragment visualMediaDetailFragment = (VisualMediaDetailFragment) fragment;
                int defaultFlag = VisualMediaDetailFragment.DEFAULT_FLAG;
                MediaItem currentItem = visualMediaDetailFragment.getCurrentItem();
                // Both the current item and the activity must be present. The activity is read
                // again after this test, so the checkNotNull below depends on getActivity still
                // returning non-null.
                if (currentItem != null && visualMediaDetailFragment.getActivity() != null) {
                    FragmentActivity activity = visualMediaDetailFragment.getActivity();
                    Intrinsics.checkNotNull(activity);
                    ContextThemeWrapper themedContext = DetailCallbacks.getThemedContext(activity);
                    PopupMenu popupMenu = new PopupMenu(themedContext, view);
                    // VideoItem instances get the video menu, and every other MediaItem gets the
                    // image menu.
                    popupMenu.inflate(currentItem instanceof VideoItem ? R.menu.menu_detail_bottom_more_video
                            : R.menu.menu_detail_bottom_more_image);
                    popupMenu.setOnMenuItemClickListener(visualMediaDetailFragment.actionListener);
                    Menu menu = popupMenu.getMenu();
                    Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");
                    MenuItem slideShowItem = menu.findItem(R.id.cgallery_detail_action_slideShow);
                    // Unlike branch 0, this branch accepts menus that lack the slideshow or label
                    // entries.
                    if (slideShowItem != null) {
                        SlideshowAdapter slideshowAdapter = visualMediaDetailFragment.slideshowAdapter;
                        // slideshowAdapter is a late-initialised property. If the menu has a
                        // slideshow entry before the adapter is assigned, this throws
                        // UninitializedPropertyAccessException.
                        if (slideshowAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("slideshowAdapter");
                            throw null;
                        }
                        List currentList = slideshowAdapter.getCurrentList();
                        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                        // Visible only when the adapter's current list holds at least two slides.
                        slideShowItem.setVisible(currentList.size() > 1);
                    }
                    MenuItem addLabelItem = menu.findItem(R.id.cgallery_detail_action_add_label);
                    if (addLabelItem != null) {
                        if (!TextUtils.isEmpty(currentItem.label)) {
                            addLabelItem.setTitle(visualMediaDetailFragment.getString(R.string.music_eq_edit_tags));
                        } else {
                            addLabelItem.setTitle(visualMediaDetailFragment.getString(R.string.video_editor_setting_addtags_title));
                        }
                    }
                    popupMenu.show();
                }
                return;
            }
        }
    }

    /**
     * Passes the fragment's current item to MediaActions.editItem, with the fragment as host. No
     * branch acts when there is no current item, and branch 2 does nothing at all.
     */
    @Override
    public void onEditClick() {
        switch (branch) {
            case 0: {
                BaseGalleryDetailFragment baseGalleryDetailFragment = (BaseGalleryDetailFragment) fragment;
                MediaItem currentItem = baseGalleryDetailFragment.getCurrentItem();
                if (currentItem != null) {
                    Bundle bundle = baseGalleryDetailFragment.getArguments();
                    if (bundle != null) {
                        bundle.getInt("key-editor_code");
                    }
                    MediaActions.editItem(baseGalleryDetailFragment, currentItem);
                    baseGalleryDetailFragment.getContext();
                }
                return;
            }
            case 1: {
                // Camera and video fragments are used through their DetailBaseFragment supertype,
                // which provides getCurrentItem.
                DetailBaseFragment detailBaseFragment = (CameraSimpleDetailFragment) fragment;
                MediaItem currentItem = detailBaseFragment.getCurrentItem();
                if (currentItem != null) {
                    MediaActions.editItem(detailBaseFragment, currentItem);
                }
                return;
            }
            case 2:
                break;
            case 3: {
                DetailBaseFragment detailBaseFragment = (VideoDetailFragment) fragment;
                MediaItem currentItem = detailBaseFragment.getCurrentItem();
                if (currentItem != null) {
                    MediaActions.editItem(detailBaseFragment, currentItem);
                }
                break;
            }
            case 4: {
                CutoutDetailFragment cutoutDetailFragment = (CutoutDetailFragment) fragment;
                MediaItem currentItem = cutoutDetailFragment.getCurrentItem();
                if (currentItem != null) {
                    Bundle bundle = cutoutDetailFragment.getArguments();
                    if (bundle != null) {
                        bundle.getInt("key-editor_code");
                    }
                    MediaActions.editItem(cutoutDetailFragment, currentItem);
                }
                return;
            }
            default: {
                VisualMediaDetailFragment visualMediaDetailFragment = (VisualMediaDetailFragment) fragment;
                int defaultFlag = VisualMediaDetailFragment.DEFAULT_FLAG;
                MediaItem currentItem = visualMediaDetailFragment.getCurrentItem();
                if (currentItem != null) {
                    MediaActions.editItem(visualMediaDetailFragment, currentItem);
                }
                return;
            }
        }
    }

    /**
     * Only branch 0 and the default branch respond, each by calling the fragment's own rotation
     * method. Branches 1 to 4 return with no effect.
     */
    @Override
    public void onFourthActionClick() {
        switch (branch) {
            case 0: {
                BaseGalleryDetailFragment baseGalleryDetailFragment = (BaseGalleryDetailFragment) fragment;
                int unsetValue = BaseGalleryDetailFragment.UNSET_VALUE;
                baseGalleryDetailFragment.toggleScreenRotation();
                return;
            }
            case 1:
            case 2:
            case 3:
            case 4:
                return;
            default: {
                VisualMediaDetailFragment visualMediaDetailFragment = (VisualMediaDetailFragment) fragment;
                int defaultFlag = VisualMediaDetailFragment.DEFAULT_FLAG;
                visualMediaDetailFragment.rotateScreen2();
                return;
            }
        }
    }

    /**
     * Passes the flag z unchanged to MediaLibraryViewModel.updateAlbums, together with a
     * one-element list holding the current item. Branch 0 uses the fragment's getViewModel and the
     * default branch uses getActionViewModel. Branches 1 to 4 ignore the call.
     */
    @Override
    public void onFavoriteClick(boolean z) {
        switch (branch) {
            case 0: {
                BaseGalleryDetailFragment baseGalleryDetailFragment = (BaseGalleryDetailFragment) fragment;
                MediaItem currentItem = baseGalleryDetailFragment.getCurrentItem();
                if (currentItem != null) {
                    MediaLibraryViewModel.updateAlbums(baseGalleryDetailFragment.getViewModel(), CollectionsKt.arrayListOf(new MediaItem[]{currentItem}), z);
                }
                return;
            }
            case 1:
            case 2:
            case 3:
            case 4:
                return;
            default: {
                VisualMediaDetailFragment visualMediaDetailFragment = (VisualMediaDetailFragment) fragment;
                int defaultFlag = VisualMediaDetailFragment.DEFAULT_FLAG;
                MediaItem currentItem = visualMediaDetailFragment.getCurrentItem();
                if (currentItem != null) {
                    MediaLibraryViewModel.updateAlbums(visualMediaDetailFragment.getActionViewModel(), CollectionsKt.listOf(currentItem), z);
                }
                return;
            }
        }
    }

    /**
     * Handles a tap at position i in one of four list screens. The view is null-checked and not
     * used otherwise. Branches 0 and 1 ignore positions out of range, branch 2 relies on
     * AlbumAdapter.getItem returning null, and the default branch passes i to selectTime without a
     * check.
     */
    @Override
    public void onItemClick(View view, int i) {
        switch (branch) {
            case 0: {
                Intrinsics.checkNotNullParameter(view, "view");
                // Bounds check before the list read. For example, with 3 results, i of -1 or 3
                // returns silently.
                if (i < 0 || i >= ((SearchResultFragment) fragment).searchResults.size()) {
                    return;
                }
                SearchResultFragment searchResultFragment = (SearchResultFragment) fragment;
                // The chosen result is placed in selectionLiveData before openSearchDetail is
                // called, so it is already set when the detail opens.
                searchResultFragment.getSearchViewModel().selectionLiveData.setValue(searchResultFragment.searchResults.get(i));
                searchResultFragment.openSearchDetail();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(view, "view");
                if (i >= 0 && i < ((TimeLocationMoreFragment) fragment).moreItems.size()) {
                    TimeLocationMoreFragment timeLocationMoreFragment = (TimeLocationMoreFragment) fragment;
                    // Elements of moreItems are cast to FavoriteSelection, so any other element
                    // type throws ClassCastException.
                    FavoriteSelection selection = (FavoriteSelection) timeLocationMoreFragment.moreItems.get(i);
                    ((PlaylistViewModel) timeLocationMoreFragment.viewModel.getValue()).progressLiveData.setValue(selection);
                    FragmentActivity activity = timeLocationMoreFragment.getActivity();
                    // The progress value above is set whatever happens here. The gallery is added
                    // only when the host activity is a AppCompatActivity.
                    if (activity == null || !(activity instanceof AppCompatActivity)) {
                        return;
                    }
                    int noOffset = GalleryFragment.NO_OFFSET;
                    // The new GalleryFragment is given this fragment's arguments bundle, which may
                    // be null.
                    Bundle bundle = timeLocationMoreFragment.getArguments();
                    Fragment galleryFragment = new GalleryFragment();
                    galleryFragment.setArguments(bundle);
                    // The gallery goes into child_fragment_container, tagged with
                    // GalleryFragment's simple class name.
                    DbQuery.addFragment((AppCompatActivity) activity, galleryFragment, R.id.child_fragment_container, Reflection.getOrCreateKotlinClass(GalleryFragment.class).getSimpleName(), 24);
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(view, "view");
                SelectWithTimeFragment selectWithTimeFragment = (SelectWithTimeFragment) fragment;
                AlbumAdapter albumAdapter = selectWithTimeFragment.mAlbumAdapter;
                if (albumAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAlbumAdapter");
                    throw null;
                }
                // A null item leaves the selection, the card and the popup text all unchanged.
                Album item = albumAdapter.getItem(i);
                if (item != null) {
                    // The album is stored before updateSelectList runs, so the list is rebuilt for
                    // the new album. Then the arrow image is deselected and the album card is
                    // collapsed.
                    selectWithTimeFragment.selectedAlbum = item;
                    selectWithTimeFragment.updateSelectList();
                    ImageView imageView = selectWithTimeFragment.mUpDownImg;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mUpDownImg");
                        throw null;
                    }
                    imageView.setSelected(false);
                    selectWithTimeFragment.toggleAlbumCard(false);
                    Context context = selectWithTimeFragment.getContext();
                    // With no context the displayed name is not refreshed, even though the
                    // selection has already changed.
                    if (context != null) {
                        TextView textView = selectWithTimeFragment.mPopupText;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPopupText");
                            throw null;
                        }
                        textView.setText(item.getDisplayName(context));
                    }
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(view, "view");
                ZalvoLiaFragment zalvoLiaFragment = (ZalvoLiaFragment) fragment;
                int defaultIndex = ZalvoLiaFragment.DEFAULT_INDEX;
                // selectTime runs on every tap. selectedIndex is recorded only when a
                // TimeDetailFragment is actually added, so without an AppCompatActivity host it
                // keeps its old value.
                zalvoLiaFragment.selectTime(i);
                FragmentActivity activity = zalvoLiaFragment.getActivity();
                if (activity != null && (activity instanceof AppCompatActivity)) {
                    DbQuery.addFragment((AppCompatActivity) activity, new TimeDetailFragment(), R.id.child_fragment_container, Reflection.getOrCreateKotlinClass(TimeDetailFragment.class).getSimpleName(), 24);
                    zalvoLiaFragment.selectedIndex = i;
                }
                return;
            }
        }
    }

    /**
     * Long presses are ignored in every branch.
     */
    @Override
    public void onItemLongClick(int i) {
    }

    /**
     * Each branch shows the shared delete dialog, passing a task bound to its fragment, and does
     * nothing without a context. Only branch 0 passes the fragment's mShowRecyclerCheck flag; the
     * other branches pass false, and each gives DeleteItemTask its own code.
     */
    @Override
    public void onDeleteClick() {
        switch (branch) {
            case 0: {
                BaseGalleryDetailFragment baseGalleryDetailFragment = (BaseGalleryDetailFragment) fragment;
                Context context = baseGalleryDetailFragment.getContext();
                if (context != null) {
                    // ItemSelectionTask branch 0 is the Boolean callback that trashes or deletes
                    // the current item.
                    CoroutineLauncher.showDeleteDialog(context, baseGalleryDetailFragment.mShowRecyclerCheck, new ItemSelectionTask(baseGalleryDetailFragment, 0));
                }
                return;
            }
            case 1: {
                CameraSimpleDetailFragment cameraSimpleDetailFragment = (CameraSimpleDetailFragment) fragment;
                Context context = cameraSimpleDetailFragment.getContext();
                if (context != null) {
                    CoroutineLauncher.showDeleteDialog(context, false, new DeleteItemTask(9, cameraSimpleDetailFragment));
                }
                return;
            }
            case 2: {
                CutoutChildrenFragment cutoutChildrenFragment = (CutoutChildrenFragment) fragment;
                Context context = cutoutChildrenFragment.getContext();
                if (context != null) {
                    CoroutineLauncher.showDeleteDialog(context, false, new DeleteItemTask(10, cutoutChildrenFragment));
                }
                return;
            }
            case 3: {
                VideoDetailFragment videoDetailFragment = (VideoDetailFragment) fragment;
                Context context = videoDetailFragment.getContext();
                if (context != null) {
                    CoroutineLauncher.showDeleteDialog(context, false, new DeleteItemTask(12, videoDetailFragment));
                }
                return;
            }
            case 4: {
                CutoutDetailFragment cutoutDetailFragment = (CutoutDetailFragment) fragment;
                Context context = cutoutDetailFragment.getContext();
                if (context != null) {
                    CoroutineLauncher.showDeleteDialog(context, false, new DeleteItemTask(13, cutoutDetailFragment));
                }
                return;
            }
            default: {
                VisualMediaDetailFragment visualMediaDetailFragment = (VisualMediaDetailFragment) fragment;
                Context context = visualMediaDetailFragment.getContext();
                if (context != null) {
                    CoroutineLauncher.showDeleteDialog(context, false, new DeleteItemTask(20, visualMediaDetailFragment));
                }
                return;
            }
        }
    }

    /**
     * On scoped storage the current item goes straight to MediaActions.requestRestore. Otherwise a
     * task is passed to ResultKt.showRewardedAd: LoadItemTask branch 1 for branch 0, and
     * ItemRefreshTask branch 1 for the default branch. That path does not read the current item
     * now, because the task reads it when it runs. Branches 1 to 4 ignore the click.
     */
    @Override
    public void onSecondActionClick() {
        switch (branch) {
            case 0:
                if (StorageUtils.isScopedStorage()) {
                    BaseGalleryDetailFragment baseGalleryDetailFragment = (BaseGalleryDetailFragment) fragment;
                    MediaItem currentItem = baseGalleryDetailFragment.getCurrentItem();
                    if (currentItem != null) {
                        MediaActions.requestRestore(baseGalleryDetailFragment, CollectionsKt.arrayListOf(new MediaItem[]{currentItem}));
                    }
                } else {
                    BaseGalleryDetailFragment baseGalleryDetailFragment = (BaseGalleryDetailFragment) fragment;
                    Context context = baseGalleryDetailFragment.getContext();
                    if (context != null) {
                        ResultKt.showRewardedAd(context, new LoadItemTask(baseGalleryDetailFragment, 1));
                    }
                }
                return;
            case 1:
            case 2:
            case 3:
            case 4:
                return;
            default:
                if (StorageUtils.isScopedStorage()) {
                    VisualMediaDetailFragment visualMediaDetailFragment = (VisualMediaDetailFragment) fragment;
                    int defaultFlag = VisualMediaDetailFragment.DEFAULT_FLAG;
                    MediaItem currentItem = visualMediaDetailFragment.getCurrentItem();
                    if (currentItem != null) {
                        MediaActions.requestRestore(visualMediaDetailFragment, CollectionsKt.arrayListOf(new MediaItem[]{currentItem}));
                    }
                } else {
                    VisualMediaDetailFragment visualMediaDetailFragment = (VisualMediaDetailFragment) fragment;
                    Context context = visualMediaDetailFragment.getContext();
                    if (context != null) {
                        ResultKt.showRewardedAd(context, new ItemRefreshTask(visualMediaDetailFragment, 1));
                    }
                }
                return;
        }
    }

    @Override
    public void onShareClick() {
        switch (branch) {
            case 0: {
                BaseGalleryDetailFragment baseGalleryDetailFragment = (BaseGalleryDetailFragment) fragment;
                Context context = baseGalleryDetailFragment.getContext();
                if (context != null) {
                    MediaItem currentItem = baseGalleryDetailFragment.getCurrentItem();
                    if (currentItem != null) {
                        MediaLibraryViewModel viewModel = baseGalleryDetailFragment.getViewModel();
                        // The RemoveMediaCoroutine is launched and not awaited, so sharing
                        // continues at once while it runs in the view model scope.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveMediaCoroutine(viewModel, currentItem, null));
                        Uri shareUri = currentItem.getShareUri(context);
                        MediaActions.shareItem(baseGalleryDetailFragment, shareUri, currentItem.mimeType);
                    }
                }
                return;
            }
            case 1: {
                CameraSimpleDetailFragment cameraSimpleDetailFragment = (CameraSimpleDetailFragment) fragment;
                Context context = cameraSimpleDetailFragment.getContext();
                if (context != null) {
                    MediaItem currentItem = cameraSimpleDetailFragment.getCurrentItem();
                    if (currentItem != null) {
                        Uri shareUri = currentItem.getShareUri(context);
                        MediaActions.shareItem(cameraSimpleDetailFragment, shareUri, currentItem.mimeType);
                    }
                }
                return;
            }
            case 2: {
                // Branch 2 shares every item in the fragment, not just one. Items whose
                // getShareUri returns null are skipped. With no context the list stays empty, but
                // shareUris is still called.
                ArrayList arrayList = new ArrayList();
                CutoutChildrenFragment cutoutChildrenFragment = (CutoutChildrenFragment) fragment;
                Context context = cutoutChildrenFragment.getContext();
                if (context != null) {
                    for (Object item : cutoutChildrenFragment.items) {
                        Uri shareUri = ((MediaItem) item).getShareUri(context);
                        if (shareUri != null) {
                            arrayList.add(shareUri);
                        }
                    }
                }
                MediaActions.shareUris(cutoutChildrenFragment, arrayList);
                return;
            }
            case 3: {
                VideoDetailFragment videoDetailFragment = (VideoDetailFragment) fragment;
                Context context = videoDetailFragment.getContext();
                if (context != null) {
                    MediaItem currentItem = videoDetailFragment.getCurrentItem();
                    if (currentItem != null) {
                        Uri shareUri = currentItem.getShareUri(context);
                        MediaActions.shareItem(videoDetailFragment, shareUri, currentItem.mimeType);
                    }
                }
                return;
            }
            case 4: {
                CutoutDetailFragment cutoutDetailFragment = (CutoutDetailFragment) fragment;
                Context context = cutoutDetailFragment.getContext();
                if (context != null) {
                    MediaItem currentItem = cutoutDetailFragment.getCurrentItem();
                    if (currentItem != null) {
                        Uri shareUri = currentItem.getShareUri(context);
                        MediaActions.shareItem(cutoutDetailFragment, shareUri, currentItem.mimeType);
                    }
                }
                return;
            }
            default: {
                VisualMediaDetailFragment visualMediaDetailFragment = (VisualMediaDetailFragment) fragment;
                int defaultFlag = VisualMediaDetailFragment.DEFAULT_FLAG;
                MediaItem currentItem = visualMediaDetailFragment.getCurrentItem();
                if (currentItem != null) {
                    // The default branch shares getItemUri rather than getShareUri and needs no
                    // context.
                    MediaActions.shareItem(visualMediaDetailFragment, currentItem.getItemUri(), currentItem.mimeType);
                }
                return;
            }
        }
    }

    /**
     * Branch 0 and the default branch pass branch-0 refresh tasks to ResultKt.showInterstitialAd;
     * for branch 0 that task launches CacheFetchAndEmit with mOperationCallback. Branches 1 to 4
     * ignore the click, and nothing happens without a context.
     */
    @Override
    public void onThirdActionClick() {
        switch (branch) {
            case 0: {
                BaseGalleryDetailFragment baseGalleryDetailFragment = (BaseGalleryDetailFragment) fragment;
                Context context = baseGalleryDetailFragment.getContext();
                if (context != null) {
                    ResultKt.showInterstitialAd(context, new LoadItemTask(baseGalleryDetailFragment, 0));
                }
                return;
            }
            case 1:
            case 2:
            case 3:
            case 4:
                return;
            default: {
                VisualMediaDetailFragment visualMediaDetailFragment = (VisualMediaDetailFragment) fragment;
                Context context = visualMediaDetailFragment.getContext();
                if (context != null) {
                    ResultKt.showInterstitialAd(context, new ItemRefreshTask(visualMediaDetailFragment, 0));
                }
                return;
            }
        }
    }

    /** The popup menus' context: the activity with the light or, at night, the dark popup style. */
    public static ContextThemeWrapper getThemedContext(FragmentActivity activity) {
        // uiMode also carries the UI mode type, so only its night bits are compared.
        boolean night = (activity.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;
        return new ContextThemeWrapper(activity, night ? R.style.PopupMenuStyle_Dark : R.style.PopupMenuStyle_Light);
    }
}
