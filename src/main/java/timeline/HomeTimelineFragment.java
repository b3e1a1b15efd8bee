/*
 * Shows the photo library as a scalable grid and runs file operations on the items the user
 * selects. onAttach reads the orientation and the saved column count. onCreateView inflates the
 * layout and checks that every required view is present. onViewCreated then wires the grid,
 * drag-select, scale gestures, pull-to-refresh, fast scrollbar and bottom bar, and starts
 * coroutines on the view lifecycle. Every operation reads the current selection from the selection
 * view model's selector, and copy, move, delete and trash either call the file-operation view
 * model directly or first go through a request whose result comes back to onActivityResult by
 * request code. After most operations the UI state returns to browse mode.
 */
package timeline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.loader.BaseViewModel;
import app.binding.BottomBarBinding;
import app.cache.PlaylistViewModel;
import app.cache.SelectedItemsJob;
import app.adapter.MultiTypeListener;
import app.decoration.CreationExtrasProvider;
import app.decoration.ViewModelFactoryProvider;
import app.decoration.ViewModelStoreOwnerProvider;
import app.decoration.ViewModelStoreProvider;
import app.detail.SharedElementHelper;
import app.dialog.HorizontalProgressDialog;
import app.gallery.media.MediaSpanSizeLookup;
import app.gallery.scroll.ScrollListenerAdapter;
import app.media.clean.Album;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.detail.BaseHiltFragment;
import app.media.detail.FragmentViewModelFactory;
import app.media.detail.ViewModelOwnerLambda;
import mode.BrowseMode;
import app.refresh.RefreshHeaderView;
import app.selection.DragSelectTouchListener;
import app.settings2.AppSettings;
import app.settings2.SpanCountSaver;
import storage.StorageUtils;
import app.pending.PendingResults;
import app.util.MediaActions;
import app.viewbinding.BindingHolder;

import com.bumptech.glide.RequestManager;
import com.fenvaro.photos.gallery.base.ui.widget.RVFastScrollbar;
import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity;
import com.fenvaro.photos.gallery.common.lib.widget.SelectBottomControlBar;
import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager;
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView;
import com.fenvaro.photos.gallery.simple.widget.colorfilter.ColorFilterImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.bumptech.glide.util.FixedPreloadSizeProvider;

import gallery.photos.quickpic.album.R;
import gallery.photos.quickpic.album.ui.photos.TimelineMultiSelector$setGroupItemProvider$1;
import gallery.photos.quickpic.album.viewmodel.SelectionViewModel;
import gallery.photos.quickpic.album.viewmodel.UiStateViewModel;
import gallery.photos.quickpic.album.viewmodel.VisualMediaViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Timeline grid of the photo library. It handles selection, drag-select, pinch-to-scale columns,
 * pull-to-refresh and file operations on the selected items. View setup happens in onCreateView and onViewCreated.
 * Picker and permission results come back through onActivityResult.
 */
public final class HomeTimelineFragment extends BaseHiltFragment {
    public static final int DEFAULT_MODE = 0;
    // This tab's page in HomeFragment's pager.
    public static final int PAGE_INDEX = 0;
    /**
     * Destination picked in the move picker (request 9), kept so that the write-permission result
     * (request 8) on scoped storage can finish the move to that album.
     */
    public Album pendingTargetAlbum;
    public MediaItem pendingItem;
    public BindingHolder viewBinding;
    public HorizontalProgressDialog progressDialog;
    public RefreshHeaderView refreshHeader;
    /**
     * Set in onAttach to the display height in landscape and the width in portrait.
     */
    public int screenSize;
    /**
     * Set in onAttach from the configuration; computeColumnCount uses it to choose between
     * spanCount as stored and a count derived from the screen width.
     */
    public boolean isLandscape;
    /**
     * Assigned in onViewCreated; createScrollHelper and the selector observer read it, so both
     * depend on that assignment having happened first.
     */
    public TimelineAdapter timelineAdapter;
    public DragSelectTouchListener dragSelectHelper;
    public ScrollListenerAdapter layoutHelper;
    /**
     * Nothing is created until getFileOpViewModel calls getValue(); copy, move, delete, trash and
     * the request-5 job all go through this view model.
     */
    public final Lazy fileOpViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlaylistViewModel.class), new ViewModelOwnerLambda(21, this), new FragmentViewModelFactory(this, 7), new ViewModelOwnerLambda(22, this));
    public final Lazy visualMediaViewModel;
    public final Lazy uiStateViewModel;
    public final Lazy selectionViewModel;
    /**
     * Given to the selector as its index in onViewCreated.
     */
    public final TimelineIndex timelineProvider;
    /**
     * Column count in portrait and the base for the landscape count; setSpanCount changes it and
     * persists it.
     */
    public int spanCount;
    public final MultiTypeListener dragListener;
    public final MultiTypeListener scaleListener;
    /**
     * Serves as the adapter's host and supplies the cell size used for image preloading in
     * createScrollHelper.
     */
    public final ColumnCountProvider spanProvider;
    public final MultiTypeListener selectionListener;
    public final ActionCallback refreshListener;
    /**
     * Installed as the bottom control bar's callback in onViewCreated.
     */
    public final MultiTypeListener scrollbarCallback;
    /**
     * Passed to updateItems as the completion callback for moves, on both the direct and the
     * permission path.
     */
    public final MultiTypeListener visibilityListener;
    public final SharedElementHelper backPressHandler;
    public boolean pendingRefresh;
    /**
     * Registered with the activity's back dispatcher in onAttach.
     */
    public final SelectionBackCallback backCallback;

    public HomeTimelineFragment() {
        super(1);
        // The visual media and selection view models take their store, creation extras and factory
        // from an owner held in a lazy, so that owner is only resolved when the view model is
        // first requested.
        ViewModelOwnerLambda owner = new ViewModelOwnerLambda(27, this);
        Lazy one = LazyKt.lazy(new ViewModelStoreOwnerProvider(owner, 6));
        this.visualMediaViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VisualMediaViewModel.class), new ViewModelStoreProvider(one, 6), new CreationExtrasProvider(one, 6), new ViewModelFactoryProvider(this, one, 7));
        androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BaseViewModel.class), new ViewModelOwnerLambda(23, this), new FragmentViewModelFactory(this, 8), new ViewModelOwnerLambda(24, this));
        this.uiStateViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UiStateViewModel.class), new ViewModelOwnerLambda(25, this), new FragmentViewModelFactory(this, 9), new ViewModelOwnerLambda(26, this));
        ViewModelOwnerLambda selectionOwner = new ViewModelOwnerLambda(28, this);
        Lazy selectionOwnerLazy = LazyKt.lazy(new ViewModelStoreOwnerProvider(selectionOwner, 7));
        this.selectionViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SelectionViewModel.class), new ViewModelStoreProvider(selectionOwnerLazy, 7), new CreationExtrasProvider(selectionOwnerLazy, 7), new ViewModelFactoryProvider(this, selectionOwnerLazy, 6));
        this.timelineProvider = new TimelineIndex();
        // Column count used until onAttach loads the saved value, and also the fallback when nothing is
        // saved.
        this.spanCount = 4;
        this.dragListener = new MultiTypeListener(1, this);
        this.scaleListener = new MultiTypeListener(1, this);
        this.spanProvider = new ColumnCountProvider(this);
        this.selectionListener = new MultiTypeListener(4, this);
        this.refreshListener = new ActionCallback(0, this);
        this.scrollbarCallback = new MultiTypeListener(3, this);
        this.visibilityListener = new MultiTypeListener(4, this);
        this.backPressHandler = new SharedElementHelper(3, this);
        this.backCallback = new SelectionBackCallback(this);
    }

    /**
     * Reads this.timelineAdapter, so it must run only after onViewCreated has assigned the adapter.
     */
    public final ScrollListenerAdapter createScrollHelper() {
        // Glide requests are bound to this fragment, so preloading follows the fragment's
        // lifecycle.
        RequestManager requestManager = com.bumptech.glide.Glide.with(this);
        TimelineAdapter adapter = this.timelineAdapter;
        ColumnCountProvider columnCountProvider = this.spanProvider;
        int cellWidth = columnCountProvider.getCellSize();
        int cellHeight = columnCountProvider.getCellSize();
        // Both ends of the range come from the same getCellSize(), so the range holds a single
        // value.
        FixedPreloadSizeProvider preloadSize = new FixedPreloadSizeProvider(cellWidth, cellHeight);
        // The preload cache holds three rows of cells: 4 columns give 12 items, 8 landscape
        // columns give 24.
        int cacheSize = computeColumnCount() * 3;
        return new ScrollListenerAdapter(requestManager, adapter, preloadSize, cacheSize);
    }

    /**
     * Returns spanCount in portrait; in landscape it divides the screen width by the portrait cell
     * width, which is the screen height over spanCount, so cells keep roughly their portrait size.
     */
    public final int computeColumnCount() {
        if (!this.isLandscape) {
            return this.spanCount;
        }
        // In landscape, keep the item size of portrait and fit as many columns as the width allows.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Example: a 2400 x 1080 landscape screen with spanCount 4 gives 1080 / 4 = 270 px per
        // cell, then 2400 / 270 = 8 columns after integer division.
        int itemSize = displayMetrics.widthPixels / (getResources().getDisplayMetrics().heightPixels / this.spanCount);
        return itemSize;
    }

    /**
     * Each getter resolves its lazy on the first call and returns the same instance afterwards.
     */
    public final PlaylistViewModel getFileOpViewModel() {
        return (PlaylistViewModel) this.fileOpViewModel.getValue();
    }

    public final SelectionViewModel getSelectionViewModel() {
        return (SelectionViewModel) this.selectionViewModel.getValue();
    }

    public final UiStateViewModel getUiStateViewModel() {
        return (UiStateViewModel) this.uiStateViewModel.getValue();
    }

    /**
     * Opens the album picker for the current selection. The result comes back to onActivityResult under the same
     * requestCode.
     */
    public final void openAlbumPicker(int requestCode) {
        Intent intent = new Intent(getContext(), GalleryPickerActivity.class);
        // The loop stops at the first ImageItem; an empty selection, or one with no image, leaves
        // hasImage false.
        boolean hasImage = false;
        Iterator iterator = ((MultiSelector) getSelectionViewModel().selector).getSelectedItems().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            MediaItem it = (MediaItem) iterator.next();
            if (it instanceof ImageItem) {
                hasImage = true;
                break;
            }
        }
        // When mArguments is non-null it is changed in place, so the flags set and the album name removed
        // below remain on it after this call.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The movies folder is only offered when no image is selected.
        bundle.putBoolean("supportMoviesDir", !hasImage);
        // Marks the picker as an album chooser, and any album name in the arguments is dropped
        // before the bundle is copied into the intent.
        bundle.putBoolean("key-select-album", true);
        bundle.remove("key-album-name");
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode, null);
    }

    /**
     * The delete dialog's confirm (DeleteConfirmCallback 22), as BaseControlMediaFragment.deleteSelected:
     * under scoped storage the system's trash request (result 4) or delete request (result 2);
     * otherwise the view model moves the selection to the recycle bin or deletes it for good.
     */
    public final void deleteSelected(boolean recyclable) {
        // toMutableList copies the selection, so the operation works on the items selected at
        // confirm time.
        ArrayList selectedItems = (ArrayList) CollectionsKt.toMutableList(((MultiSelector) getSelectionViewModel().selector).getSelectedItems());
        // On scoped storage the system must confirm first, so nothing is deleted here; the work
        // continues in onActivityResult under request 4 or 2, and browse mode is restored there.
        if (StorageUtils.isScopedStorage()) {
            if (recyclable) {
                MediaActions.requestTrash(this, selectedItems, 4);
            } else {
                MediaActions.requestDelete(this, selectedItems, 2);
            }
            return;
        }
        // Only this path sets the progress title; on the scoped path the dialog title is left as
        // it was.
        this.progressDialog.setTitleRes(R.string.fenvaro_waiting_deleting);
        if (recyclable) {
            PlaylistViewModel.saveItems(getFileOpViewModel(), selectedItems);
        } else {
            getFileOpViewModel().refreshItems(selectedItems);
        }
        // Browse mode is restored as soon as the work has been handed to the view model.
        UiStateViewModel.launchAction(getUiStateViewModel(), BrowseMode.Browse);
    }

    public final void setSpanCount(int count) {
        // The field changes at once, so the next computeColumnCount sees the new value. Saving
        // runs on an IO coroutine in a new scope that is not tied to this fragment, so it is not
        // cancelled when the fragment goes away.
        this.spanCount = count;
        Context context = requireContext();
        AppSettings appSettings = AppSettings.Companion.getInstance(context);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SpanCountSaver(appSettings, count, null));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; on a cancelled or failed request the selection and mode are
        // left unchanged.
        if (resultCode != -1) {
            return;
        }
        switch (requestCode) {
            // Copy: the picker returns the destination album and the current selection is copied
            // into it; browse mode is restored even when no album came back.
            case 16:
                if (data != null) {
                    Album album = (Album) androidx.core.content.IntentCompat.getParcelableExtra(data, "key-result-pick-album", Album.class);
                    if (album != null) {
                        HorizontalProgressDialog dialog = this.progressDialog;
                        dialog.setTitleRes(R.string.fenvaro_waiting_copying);
                        ArrayList selectedItems = (ArrayList) CollectionsKt.toMutableList(((MultiSelector) getSelectionViewModel().selector).getSelectedItems());
                        PlaylistViewModel fileOp = getFileOpViewModel();
                        fileOp.updateConfig(album, selectedItems);
                    }
                }
                UiStateViewModel.launchAction(getUiStateViewModel(), BrowseMode.Browse);
                break;
            // Delete request granted: this takes the same permanent-delete call that
            // deleteSelected makes without scoped storage.
            case 2:
                getFileOpViewModel().refreshItems((ArrayList) CollectionsKt.toMutableList(((MultiSelector) getSelectionViewModel().selector).getSelectedItems()));
                UiStateViewModel.launchAction(getUiStateViewModel(), BrowseMode.Browse);
                return;
            // Trash request granted; syncMediaItems runs only on scoped storage, which is the only
            // case in which deleteSelected issues request 4.
            case 4:
                if (StorageUtils.isScopedStorage()) {
                    getFileOpViewModel().syncMediaItems((ArrayList) CollectionsKt.toMutableList(((MultiSelector) getSelectionViewModel().selector).getSelectedItems()));
                }
                UiStateViewModel.launchAction(getUiStateViewModel(), BrowseMode.Browse);
                break;
            // The job runs in the file-operation view model's scope, so it is cancelled only when
            // that view model is cleared, not when this view goes away.
            case 5:
                PlaylistViewModel fileOp2 = getFileOpViewModel();
                ArrayList selectedItems2 = (ArrayList) CollectionsKt.toMutableList(((MultiSelector) getSelectionViewModel().selector).getSelectedItems());
                BuildersKt.launch(ViewModelKt.getViewModelScope(fileOp2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectedItemsJob(fileOp2, selectedItems2, null));
                UiStateViewModel.launchAction(getUiStateViewModel(), BrowseMode.Browse);
                break;
            // Write permission granted for a move: the move finishes to the album stored under
            // request 9. Unlike the other cases, browse mode is not restored here.
            case 8:
                Album album2 = this.pendingTargetAlbum;
                if (album2 != null) {
                    ArrayList selectedItems3 = (ArrayList) CollectionsKt.toMutableList(((MultiSelector) getSelectionViewModel().selector).getSelectedItems());
                    PlaylistViewModel fileOp3 = getFileOpViewModel();
                    MultiTypeListener resultCallback = this.visibilityListener;
                    fileOp3.updateItems(album2, selectedItems3, resultCallback);
                    break;
                }
                break;
            // Move: the chosen album is stored, then on scoped storage write permission is
            // requested (continued under request 8); otherwise the move starts at once. Browse
            // mode is not restored here.
            case 9:
                if (data != null) {
                    Album album22 = (Album) androidx.core.content.IntentCompat.getParcelableExtra(data, "key-result-pick-album", Album.class);
                    if (album22 != null) {
                        this.pendingTargetAlbum = album22;
                        HorizontalProgressDialog dialog2 = this.progressDialog;
                        dialog2.setTitleRes(R.string.fenvaro_waiting_moving);
                        ArrayList selectedItems4 = (ArrayList) CollectionsKt.toMutableList(((MultiSelector) getSelectionViewModel().selector).getSelectedItems());
                        boolean scopedStorage = StorageUtils.isScopedStorage();
                        if (scopedStorage) {
                            try {
                                MediaActions.requestWritePermission(this, selectedItems4, 8);
                            } catch (RuntimeException e) {
                                Log.e("HomeTimelineFragment", "Request modify permission failed: " + e);
                            }
                        } else {
                            PlaylistViewModel fileOp4 = getFileOpViewModel();
                            MultiTypeListener multiTypeListener = this.visibilityListener;
                            fileOp4.updateItems(album22, selectedItems4, multiTypeListener);
                        }
                    }
                    break;
                }
                break;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // 2 is Configuration.ORIENTATION_LANDSCAPE.
        this.isLandscape = getResources().getConfiguration().orientation == 2;
        this.screenSize = this.isLandscape ? getResources().getDisplayMetrics().heightPixels : getResources().getDisplayMetrics().widthPixels;
        Context context2 = requireContext();
        AppSettings appSettings = AppSettings.Companion.getInstance(context2);
        // The stored count defaults to the current field, 4 on the first attach; setSpanCount
        // writes the value back, so each attach saves it again.
        setSpanCount(appSettings.sharedPreferences.getInt("key_photos_span_count", this.spanCount));
        com.bumptech.glide.Glide.with(this).asDrawable();
        Object lock = PendingResults.lock;
        ContextCompat.getDrawable(context, R.drawable.ic_photo_default);
        androidx.activity.ComponentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                // Because the callback is bound to this fragment's lifecycle, the dispatcher
                // enables it only while the fragment is started and removes it when the fragment
                // is destroyed.
                dispatcher.addCallback(this, this.backCallback);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on the selection view model on every creation, before any view or selection observer
        // exists.
        getSelectionViewModel().pendingSelect = true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built here because it needs a context; the file operations set its title later.
        this.progressDialog = new HorizontalProgressDialog(requireContext());
        View inflate = inflater.inflate(R.layout.fragment_gallery_photos, container, false);
        // id2 tracks the top-level view being checked and id3 the bottom bar child, so a failed
        // check names the exact missing view in the exception.
        int id2 = R.id.back_top;
        AppCompatImageView imageView = (AppCompatImageView) androidx.core.view.ViewCompat.requireViewById(inflate, R.id.back_top);
        if (imageView != null) {
            id2 = R.id.bottom_select_control_bar;
            View bottomBar = androidx.core.view.ViewCompat.requireViewById(inflate, R.id.bottom_select_control_bar);
            if (bottomBar != null) {
                int id3 = R.id.select_collage_ad_icon;
                // The bottom bar's children are only checked for presence; the binding keeps just
                // the bar itself.
                if (((AppCompatImageView) androidx.core.view.ViewCompat.requireViewById(bottomBar, R.id.select_collage_ad_icon)) != null) {
                    id3 = R.id.select_collage_layout;
                    if (((ConstraintLayout) androidx.core.view.ViewCompat.requireViewById(bottomBar, R.id.select_collage_layout)) != null) {
                        id3 = R.id.select_collage_view;
                        if (((ColorFilterImageView) androidx.core.view.ViewCompat.requireViewById(bottomBar, R.id.select_collage_view)) != null) {
                            id3 = R.id.select_decrypt_layout;
                            if (((LinearLayout) androidx.core.view.ViewCompat.requireViewById(bottomBar, R.id.select_decrypt_layout)) != null) {
                                id3 = R.id.select_decrypt_view;
                                if (((ColorFilterImageView) androidx.core.view.ViewCompat.requireViewById(bottomBar, R.id.select_decrypt_view)) != null) {
                                    id3 = R.id.select_delete_layout;
                                    if (((LinearLayout) androidx.core.view.ViewCompat.requireViewById(bottomBar, R.id.select_delete_layout)) != null) {
                                        id3 = R.id.select_delete_view;
                                        if (((ColorFilterImageView) androidx.core.view.ViewCompat.requireViewById(bottomBar, R.id.select_delete_view)) != null) {
                                            id3 = R.id.select_favorite_layout;
                                            if (((LinearLayout) androidx.core.view.ViewCompat.requireViewById(bottomBar, R.id.select_favorite_layout)) != null) {
                                                id3 = R.id.select_favorite_view;
                                                if (((ColorFilterImageView) androidx.core.view.ViewCompat.requireViewById(bottomBar, R.id.select_favorite_view)) != null) {
                                                    id3 = R.id.select_more_layout;
                                                    if (((LinearLayout) androidx.core.view.ViewCompat.requireViewById(bottomBar, R.id.select_more_layout)) != null) {
                                                        id3 = R.id.select_more_view;
                                                        if (((ColorFilterImageView) androidx.core.view.ViewCompat.requireViewById(bottomBar, R.id.select_more_view)) != null) {
                                                            id3 = R.id.select_recover_layout;
                                                            if (((LinearLayout) androidx.core.view.ViewCompat.requireViewById(bottomBar, R.id.select_recover_layout)) != null) {
                                                                id3 = R.id.select_recover_view;
                                                                if (((ColorFilterImageView) androidx.core.view.ViewCompat.requireViewById(bottomBar, R.id.select_recover_view)) != null) {
                                                                    id3 = R.id.select_rename_layout;
                                                                    if (((LinearLayout) androidx.core.view.ViewCompat.requireViewById(bottomBar, R.id.select_rename_layout)) != null) {
                                                                        id3 = R.id.select_rename_view;
                                                                        if (((ColorFilterImageView) androidx.core.view.ViewCompat.requireViewById(bottomBar, R.id.select_rename_view)) != null) {
                                                                            id3 = R.id.select_share_layout;
                                                                            if (((LinearLayout) androidx.core.view.ViewCompat.requireViewById(bottomBar, R.id.select_share_layout)) != null) {
                                                                                id3 = R.id.select_share_view;
                                                                                if (((ColorFilterImageView) androidx.core.view.ViewCompat.requireViewById(bottomBar, R.id.select_share_view)) != null) {
                                                                                    BottomBarBinding bottomBarBinding = new BottomBarBinding((SelectBottomControlBar) bottomBar);
                                                                                    id2 = R.id.cgallery_no_photos_layout;
                                                                                    View noPhotosLayout = androidx.core.view.ViewCompat.requireViewById(inflate, R.id.cgallery_no_photos_layout);
                                                                                    if (noPhotosLayout != null) {
                                                                                        id2 = R.id.fast_scrollbar;
                                                                                        RVFastScrollbar rVFastScrollbar = (RVFastScrollbar) androidx.core.view.ViewCompat.requireViewById(inflate, R.id.fast_scrollbar);
                                                                                        if (rVFastScrollbar != null) {
                                                                                            id2 = R.id.loading_progress;
                                                                                            LinearLayout linearLayout = (LinearLayout) androidx.core.view.ViewCompat.requireViewById(inflate, R.id.loading_progress);
                                                                                            if (linearLayout != null) {
                                                                                                id2 = R.id.media_item_recycler_view;
                                                                                                ScaleRecyclerView scaleRecyclerView = (ScaleRecyclerView) androidx.core.view.ViewCompat.requireViewById(inflate, R.id.media_item_recycler_view);
                                                                                                if (scaleRecyclerView != null) {
                                                                                                    id2 = R.id.photos_refresh_layout;
                                                                                                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) androidx.core.view.ViewCompat.requireViewById(inflate, R.id.photos_refresh_layout);
                                                                                                    if (smartRefreshLayout != null) {
                                                                                                        // The inflated root is the RelativeLayout that
                                                                                                        // becomes the binding's root view.
                                                                                                        RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                                                                                        this.viewBinding = new BindingHolder(relativeLayout, imageView, bottomBarBinding, noPhotosLayout, rVFastScrollbar, linearLayout, scaleRecyclerView, smartRefreshLayout);
                                                                                                        RelativeLayout root = (RelativeLayout) this.viewBinding.root;
                                                                                                        return root;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    String resourceName3 = inflate.getResources().getResourceName(id2);
                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = bottomBar.getResources().getResourceName(id3);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        String resourceName2 = inflate.getResources().getResourceName(id2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.pendingRefresh = false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        BindingHolder binding = this.viewBinding;
        Context context = view.getContext();
        // The grid starts with computeColumnCount columns, so isLandscape and spanCount from
        // onAttach decide the first layout.
        MediaLayoutManager gridLayoutManager = new MediaLayoutManager(context, computeColumnCount());
        ((ScaleRecyclerView) binding.mediaItemRecyclerView).setLayoutManager(gridLayoutManager);
        int itemSpacing = getResources().getDimensionPixelSize(R.dimen.item_media_spacing);
        ((ScaleRecyclerView) binding.mediaItemRecyclerView).addItemDecoration(new SpacingItemDecoration(this, itemSpacing));
        Context requireContext = requireContext();
        MultiTypeListener multiTypeListener = this.dragListener;
        // Added as an item touch listener, drag-select sees touches before the grid handles them
        // and reports through dragListener.
        DragSelectTouchListener dragSelectTouchListener = new DragSelectTouchListener(requireContext, multiTypeListener);
        this.dragSelectHelper = dragSelectTouchListener;
        ((ScaleRecyclerView) binding.mediaItemRecyclerView).addOnItemTouchListener(dragSelectTouchListener);
        ((ScaleRecyclerView) binding.mediaItemRecyclerView).setOnScaleListener(this.scaleListener);
        // The adapter must exist before createScrollHelper runs below, because that method reads
        // this.timelineAdapter.
        TimelineAdapter timelineAdapter = new TimelineAdapter(requireContext());
        this.timelineAdapter = timelineAdapter;
        timelineAdapter.host = this.spanProvider;
        // The span size of each position is looked up through the adapter and the layout manager.
        gridLayoutManager.setSpanSizeLookup(new MediaSpanSizeLookup(timelineAdapter, gridLayoutManager, 1));
        RecyclerView scaleRecyclerView = (ScaleRecyclerView) binding.mediaItemRecyclerView;
        TimelineAdapter timelineAdapter2 = this.timelineAdapter;
        scaleRecyclerView.setAdapter(timelineAdapter2);
        ((ScaleRecyclerView) binding.mediaItemRecyclerView).addOnScrollListener(new ScrollListenerAdapter(8, this));
        ScrollListenerAdapter scrollListenerAdapter2 = createScrollHelper();
        this.layoutHelper = scrollListenerAdapter2;
        ((ScaleRecyclerView) binding.mediaItemRecyclerView).addOnScrollListener(scrollListenerAdapter2);
        Context v02 = requireContext();
        RefreshHeaderView header = new RefreshHeaderView(v02);
        this.refreshHeader = header;
        ((SmartRefreshLayout) binding.refreshLayout).setRefreshHeader(header);
        ((SmartRefreshLayout) binding.refreshLayout).setOnRefreshListener(new TimelineRefreshListener(this));
        SelectionViewModel selectionViewModel = getSelectionViewModel();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        viewLifecycleOwner.getLifecycle();
        Lifecycle lifecycle1 = viewLifecycleOwner.getLifecycle();
        ((MultiSelector) selectionViewModel.selector).addObserver(lifecycle1, new BottomBarListener(binding, this));
        SelectionViewModel selectionViewModel2 = getSelectionViewModel();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        viewLifecycleOwner2.getLifecycle();
        Lifecycle lifecycle2 = viewLifecycleOwner2.getLifecycle();
        TimelineAdapter timelineAdapter3 = this.timelineAdapter;
        ((MultiSelector) selectionViewModel2.selector).addObserver(lifecycle2, timelineAdapter3);
        SelectionViewModel selectionViewModel3 = getSelectionViewModel();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        viewLifecycleOwner3.getLifecycle();
        Lifecycle lifecycle = viewLifecycleOwner3.getLifecycle();
        MultiSelector selector = (MultiSelector) selectionViewModel3.selector;
        final TimelineIndex provider = this.timelineProvider;
        // The selector uses timelineProvider as its index, and the lifecycle observer added next
        // is tied to the view lifecycle.
        selector.index = provider;
        lifecycle.addObserver(new TimelineMultiSelector$setGroupItemProvider$1(selector));
        RVFastScrollbar fastScrollbar = (RVFastScrollbar) binding.fastScrollbar;
        RecyclerView mediaItemRecyclerView = (ScaleRecyclerView) binding.mediaItemRecyclerView;
        mediaItemRecyclerView.addOnScrollListener(fastScrollbar.scrollListener);
        // The scrollbar needs both the scroll listener and a reference to the grid so it can track
        // scrolling and move the list.
        fastScrollbar.recyclerView = mediaItemRecyclerView;
        ((RVFastScrollbar) binding.fastScrollbar).setOnRVFastScrollbarListener(new ColumnCountProvider(this));
        ((BottomBarBinding) binding.bottomBar).root.setMCallback(this.scrollbarCallback);
        // All three coroutines run in the view's lifecycle scope, so they are cancelled when the
        // view is destroyed; they are launched in this order but run independently.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMediaCoroutine(this, binding, null));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GridLayoutCoroutine(this, binding, gridLayoutManager, null));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveItemsCoroutine(this, null));
    }
}
