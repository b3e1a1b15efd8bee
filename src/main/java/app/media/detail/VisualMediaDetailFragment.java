/*
 * Shows a full-screen pager of photos and videos, with item actions in a toolbar menu or bottom
 * control bar, drag-to-dismiss, screen-rotation control, a slideshow and banner ads. onCreateView
 * binds the layout, and onViewCreated wires the pager, adapter, slideshow controller, menus, ads
 * and four flow collectors; onDestroyView removes the page callback and both banners. Every item
 * action works on the page the pager shows at that moment. Actions that open an album picker or a
 * write-permission request finish later in onActivityResult, which picks the follow-up by request
 * code. Four lazily created view models hold library operations, visual media, UI state and
 * selection, and the dismiss-gesture callbacks switch pager input and UI-state flags on and off.
 */
package app.media.detail;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.transition.Transition;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.IntentCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.adapter.CallbackDispatcher;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.MultiTypeListener;
import app.ads.AdController;
import androidx.lifecycle.ViewModelKt;
import mode.BrowseMode;
import app.cache.AddToAlbumCoroutine;
import app.cache.CacheInitAndRefresh;
import app.cache.MediaLibraryViewModel;
import app.cache.ReloadTracksJob;
import app.cache.SaveListCoroutine;
import app.cache.TrackSyncJob;
import dialogs.CoroutineLauncher;
import app.util.DisplayUtils;
import app.util.MediaActions;
import app.decoration.CreationExtrasProvider;
import app.decoration.ViewModelFactoryProvider;
import app.decoration.ViewModelStoreOwnerProvider;
import app.decoration.ViewModelStoreProvider;
import app.detail.DetailTransitionListener;
import app.detail.SharedElementHelper;
import app.dialog.AppHelper;
import app.dialog.MediaDetailDialog;
import app.gallery.widget.DismissListener;
import app.insets.InsetsListener;
import app.detail3.AddLabelDialogFragment;
import app.detail3.DetailCallbacks;
import app.media.clean.Album;
import app.media.clean.ImageItem;
import app.media.clean.ListItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;
import settings.SettingsFragment;
import androidx.print.PrintHelper;
import app.ads.AdUtils;
import timeline.MultiSelector;
import app.settings2.AppSettings;
import app.slideshow.SlideShowController;
import app.slideshow.SlideShowSettings;
import storage.StorageUtils;
import app.time.TimeFormatter;
import app.util2.ToggleModeCoroutine;
import wallpaper.WallpaperUtils;
import gallery.album.list.RenameCallback;
import gallery.photos.quickpic.album.databinding.FragmentVisualMediaDetailBinding;
import androidx.lifecycle.LifecycleOwnerKt;
import java.io.FileNotFoundException;
import gallery.photos.quickpic.album.viewmodel.SelectionViewModel;
import gallery.photos.quickpic.album.viewmodel.UiStateViewModel;
import gallery.photos.quickpic.album.viewmodel.VisualMediaViewModel;
import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity;
import com.fenvaro.photos.gallery.common.lib.widget.GalleryDetailBottomControlBar;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import app.selection.PlayerControllerCompanion;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import net.fenvaro.android.xmlparser.utils.AdsUtils;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * Implements DismissListener, so a drag-to-dismiss gesture reports to it through onDragStart,
 * getProgress, onFling, onCancel and onDismiss. viewBinding, slideshowAdapter and
 * slideshowController are first set in onCreateView and onViewCreated, and every accessor throws
 * UninitializedPropertyAccessException if one of them is read earlier.
 */
public final class VisualMediaDetailFragment extends BaseHiltFragment implements DismissListener {
    /**
     * Library-operation view model, created on the first getValue through the producers given in
     * the constructor. getActionViewModel is its typed accessor, and the onActivityResult branches
     * start their work through it.
     */
    public final Lazy actionViewModel;
    public final Lazy selectionViewModel;
    private final Lazy uiStateViewModel;
    /**
     * Its store, creation extras and factory all come from one owner Lazy built in the
     * constructor, so all three resolve against the same owner.
     */
    public final Lazy<VisualMediaViewModel> visualMediaViewModel;
    /**
     * Starts as Browse in both constructors; onCreate replaces it with the enum named by the
     * viewingMode argument. Selection mode shows the selection header in onViewCreated, and ads
     * load only in Browse mode.
     */
    public BrowseMode viewingMode;
    /**
     * True when onCreate received a saved state. A restored fragment skips postponing the enter
     * transition and keeps the toolbar layout visible, because only a fresh start with a shared
     * item takes the shared-element path.
     */
    public boolean isRestored;
    public FragmentVisualMediaDetailBinding viewBinding;
    public SlideshowAdapter slideshowAdapter;
    public SlideShowController slideshowController;
    /**
     * Holds the system auto-rotate setting as read in onAttach: true when that setting is off or
     * missing. It decides which orientation rotateScreen2 requests and which icon updateRotateIcon
     * shows. The initial true holds only until onAttach.
     */
    public boolean autoRotateDisabled;
    /**
     * Flipped by rotateScreen2, and only while auto-rotate is on. True means a fixed orientation
     * was requested; false means the user orientation was restored.
     */
    public boolean rotationLocked;
    /**
     * Themed icons loaded in onAttach. Either can be null when the theme lacks its attribute, and
     * updateRotateIcon then leaves the icon unchanged for that state.
     */
    public Drawable flipRotateIcon;
    public Drawable flipUnlockIcon;
    /**
     * This same list object is passed to the SlideShowController built in onViewCreated.
     */
    public final ArrayList slideshowItems;
    /**
     * Registered on the pager in onViewCreated and unregistered in onDestroyView. Keep these two
     * calls paired if either one changes.
     */
    public final CallbackDispatcher pageChangeCallback;
    /**
     * Set as the toolbar's item click listener, in browse mode only.
     */
    public final MenuItemClickListener menuItemClickListener;
    /**
     * Passed as the callback to saveList, renameItem and splitTracks, so the library operations
     * started from this screen report back through it.
     */
    public final MultiTypeListener operationCallback;
    /**
     * Given to the SettingsFragment that the move-to-private action opens when no password is
     * stored.
     */
    public final MultiTypeListener pickerCallback;
    public final MenuItemClickListener actionListener;
    /**
     * Installed on the bottom control bar in onViewCreated.
     */
    public final DetailCallbacks bottomBarCallback;
    /**
     * Passed to the SlideShowController each time onViewCreated builds one.
     */
    public final MultiTypeListener slideshowCallback;
    /**
     * Added in onCreate as an observer of the selection view model's selector, bound to the
     * fragment lifecycle.
     */
    public final SelectionListener selectionObserver;
    /**
     * Must be assigned before onViewCreated or onDestroyView reach their ad code, because
     * getAdController throws while it is null.
     */
    public AdController adController;
    /**
     * Set on the first onFling of a drag and cleared by onCancel; it makes the one-time step in
     * onFling run once per drag.
     */
    public boolean isDragging;
    public static final int DEFAULT_FLAG;
    /**
     * When true, onCancel keeps the current-selection flag and onFling skips setAnimDone.
     */
    public boolean keepUiState;
    /**
     * Set to true by both constructors and again in onCreate, so each creation starts as a first
     * load.
     */
    public boolean firstLoad;
    /**
     * Name and path used by the rename result (request code 3). Both must be set before that
     * result arrives, or onActivityResult throws UninitializedPropertyAccessException.
     */
    public String newItemName;
    public String newItemPath;
    /**
     * Album picked for a move whose write permission is still pending; case 8 of onActivityResult
     * moves the current item there. It is not cleared after use, so a later code 8 result without
     * a new pick moves to the same album.
     */
    public Album pendingTargetAlbum;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Public no-argument constructor, which the fragment framework calls when it recreates the
     * fragment; viewingMode then comes back from the arguments bundle in onCreate. The four
     * view-model Lazies are only declared here. Each resolves on its first access, which must come
     * after the fragment is attached.
     */
    public VisualMediaDetailFragment() {
        super(0);
        this.actionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MediaLibraryViewModel.class), new ViewModelOwnerLambda(4, this), new FragmentViewModelFactory(this, 1), new ViewModelOwnerLambda(5, this));
        // The visual-media and selection view models each take store, extras and factory from one
        // owner Lazy. LazyThreadSafetyMode.NONE computes that owner once with no locking, so it
        // must first be read on a single thread.
        ViewModelOwnerLambda visualMediaOwnerProducer = new ViewModelOwnerLambda(12, this);
        Lazy visualMediaOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(visualMediaOwnerProducer, 3));
        this.visualMediaViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VisualMediaViewModel.class), new ViewModelStoreProvider(visualMediaOwner, 3), new CreationExtrasProvider(visualMediaOwner, 3), new ViewModelFactoryProvider(this, visualMediaOwner, 4));
        this.uiStateViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UiStateViewModel.class), new ViewModelOwnerLambda(6, this), new FragmentViewModelFactory(this, 2), new ViewModelOwnerLambda(7, this));
        ViewModelOwnerLambda selectionOwnerProducer = new ViewModelOwnerLambda(13, this);
        Lazy selectionOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(selectionOwnerProducer, 4));
        this.selectionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SelectionViewModel.class), new ViewModelStoreProvider(selectionOwner, 4), new CreationExtrasProvider(selectionOwner, 4), new ViewModelFactoryProvider(this, selectionOwner, 1));
        // Defaults. onAttach always overwrites autoRotateDisabled, and onCreate overwrites
        // viewingMode when the arguments carry one, both before the view exists.
        this.viewingMode = BrowseMode.Browse;
        this.firstLoad = true;
        this.autoRotateDisabled = true;
        this.slideshowItems = new ArrayList<>();
        // The listeners and callbacks are created once per fragment instance and reused each time
        // the view is recreated.
        this.pageChangeCallback = new CallbackDispatcher(3, this);
        this.menuItemClickListener = new MenuItemClickListener(this, 2);
        this.operationCallback = new MultiTypeListener(3, this);
        this.pickerCallback = new MultiTypeListener(3, this);
        this.actionListener = new MenuItemClickListener(this, 3);
        this.bottomBarCallback = new DetailCallbacks(5, this);
        this.slideshowCallback = new MultiTypeListener(1, this);
        this.selectionObserver = new SelectionListener(0, this);
    }

    /**
     * Handles a toolbar item click for the page the pager shows now. If getCurrentItem is null,
     * for example when the list is empty, nothing happens. Each branch matches one menu id, and an
     * id that matches no branch is ignored. The method is static and takes the fragment as a
     * parameter.
     */
    public static void onDetailMenuItemClick(VisualMediaDetailFragment fragment, MenuItem item) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MediaItem mediaItem = fragment.getCurrentItem();
        if(mediaItem != null) {
            int itemId = item.getItemId();
            Lazy viewModelLazy = fragment.visualMediaViewModel;
            if(itemId == gallery.photos.quickpic.album.R.id.cgallery_detail_action_setAsWallpaper) {
                VisualMediaViewModel visualMediaViewModel0 = (VisualMediaViewModel)viewModelLazy.getValue();
                String display = Build.DISPLAY;
                Intrinsics.checkNotNullExpressionValue(display, "DISPLAY");
                // Case-sensitive test on Build.DISPLAY (ignoreCase is false). A display string
                // that contains the marker sends the path to WallpaperUtils; any other build gets
                // the system ATTACH_DATA chooser with the item URI and MIME type.
                if(StringsKt.contains(display, "Flyme", false)) {
                    WallpaperUtils.setWallpaper(fragment, mediaItem.path);
                }
                else {
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(mediaItem.getUri(), mediaItem.mimeType);
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read the
                    // item's URI.
                    intent.addFlags(1);
                    String chooserTitle = fragment.getString(gallery.photos.quickpic.album.R.string.fenvaro_set_as);
                    Intrinsics.checkNotNullExpressionValue(chooserTitle, "getString(...)");
                    fragment.startActivity(Intent.createChooser(intent, chooserTitle));
                }
            }
            else if(itemId == gallery.photos.quickpic.album.R.id.cgallery_detail_action_rename) {
                Context context = fragment.getContext();
                if(context != null) {
                    // Rename opens a dialog only while a context exists; RenameCallback gets this
                    // fragment and the item for the follow-up step.
                    CoroutineLauncher.showRenameDialog(context, mediaItem, new RenameCallback(fragment, mediaItem, 4));
                }
            }
            else if(itemId == gallery.photos.quickpic.album.R.id.cgallery_detail_action_more_editor) {
                VisualMediaViewModel visualMediaViewModel1 = (VisualMediaViewModel)viewModelLazy.getValue();
                Activity activity = fragment.requireActivity();
                Intent intent1 = new Intent("android.intent.action.EDIT");
                // An item that is neither ImageItem nor VideoItem gets no data or type, so its
                // EDIT intent carries no URI.
                boolean isImage = mediaItem instanceof ImageItem;
                if(isImage) {
                    intent1.setDataAndType(mediaItem.getItemUri(), "image/*");
                }
                else if(mediaItem instanceof VideoItem) {
                    intent1.setDataAndType(mediaItem.getItemUri(), "video/*");
                }

                // From API level 30 only read access (flag 1) is granted. Below that level the
                // flags are 3, read plus write (FLAG_GRANT_WRITE_URI_PERMISSION is 2).
                if(Build.VERSION.SDK_INT >= 30) {
                    intent1.setFlags(1);
                }
                else {
                    intent1.setFlags(3);
                }

                try {
                    activity.startActivity(intent1);
                    return;
                }
                catch(Exception e) {
                    // Any failure to start the editor lands here, for example when no app can
                    // handle EDIT. The toast depends on the item type, and an item of neither type
                    // fails with no message.
                    if(isImage) {
                        Toast.makeText(activity, gallery.photos.quickpic.album.R.string.simple_gallery_no_editor_found, 0).show();
                        return;
                    }

                    if(mediaItem instanceof VideoItem) {
                        Toast.makeText(activity, gallery.photos.quickpic.album.R.string.cgallery_toast_noVideoEditor, 0).show();
                    }
                }
            }
            else if(itemId == gallery.photos.quickpic.album.R.id.cgallery_detail_action_print) {
                VisualMediaViewModel visualMediaViewModel2 = (VisualMediaViewModel)viewModelLazy.getValue();
                FragmentActivity fragmentActivity = fragment.requireActivity();
                PrintHelper imagePrinter = new PrintHelper(fragmentActivity);
                // Scale mode 1 is PrintHelper.SCALE_MODE_FIT, so the whole image fits inside the
                // page.
                imagePrinter.setScaleMode(1);
                String title = mediaItem.title;
                // Items with no title print under the generic print string.
                if(title == null) {
                    title = fragmentActivity.getString(gallery.photos.quickpic.album.R.string.fenvaro_print);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                }

                try {
                    imagePrinter.printBitmap(title, mediaItem.getItemUri());
                }
                catch(FileNotFoundException e) {
                    // A missing file is only logged; the user sees no message.
                    Log.e("V*M*DetailFragment", "print() err: " + e);
                }
            }
            else if(itemId == gallery.photos.quickpic.album.R.id.cgallery_detail_action_info) {
                // Info opens as a child dialog, tagged with the simple name of MediaDetailDialog.
                AppHelper.newInstance(mediaItem).show(fragment.getChildFragmentManager(), Reflection.getOrCreateKotlinClass(MediaDetailDialog.class).getSimpleName());
            }
            else if(itemId == gallery.photos.quickpic.album.R.id.cgallery_detail_action_add_label) {
                fragment.showLabelDialog(mediaItem);
            }
            else if(itemId == gallery.photos.quickpic.album.R.id.cgallery_detail_action_slideShow) {
                // slideshowController is built in onViewCreated, so a click before that throws
                // UninitializedPropertyAccessException.
                SlideShowController slideShowController = fragment.slideshowController;
                if(slideShowController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("slideshowController");
                    throw null;
                }

                slideShowController.start();
            }
            else if(itemId == gallery.photos.quickpic.album.R.id.cgallery_detail_action_move2Private) {
                Context activityContext = fragment.getActivity();
                if(activityContext != null) {
                    AppSettings.SettingsHolder provider = AppSettings.Companion;
                    Context applicationContext = activityContext.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    // Move-to-private depends on a stored password. With one, saveList runs on a
                    // one-item list holding the current item; without one, the settings screen
                    // opens instead and nothing is moved.
                    if(provider.getInstance(applicationContext).getPassword() != null) {
                        MediaLibraryViewModel actionViewModel = fragment.getActionViewModel();
                        List items = CollectionsKt.listOf(mediaItem);
                        actionViewModel.saveList(fragment.operationCallback, items);
                    }
                    else {
                        SettingsFragment settingsFragment = SettingsFragment.newInstance();
                        settingsFragment.callback = fragment.pickerCallback;
                        FragmentManager fragmentManager = fragment.getParentFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // SettingsFragment replaces the content of detail_child_fragment_container
                        // through the parent fragment manager. It goes on the back stack, so back
                        // returns to this screen.
                        transaction.replace(gallery.photos.quickpic.album.R.id.detail_child_fragment_container, settingsFragment, Reflection.getOrCreateKotlinClass(SettingsFragment.class).getSimpleName());
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                }
            }
            else if(itemId == gallery.photos.quickpic.album.R.id.cgallery_detail_action_copy2Album) {
                // For a video, a ToggleModeCoroutine with false is launched in the UI-state view
                // model's scope before the picker opens; images skip this step. The launch does
                // not wait, so the picker opens whether or not the coroutine has finished.
                if(mediaItem instanceof VideoItem) {
                    UiStateViewModel uiStateViewModel1 = fragment.getUiStateViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(uiStateViewModel1), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToggleModeCoroutine(uiStateViewModel1, false, null));
                }

                // Request code 16 marks a copy, which case 16 of onActivityResult completes.
                fragment.startAlbumPicker(16, mediaItem);
            }
            else if(itemId == gallery.photos.quickpic.album.R.id.cgallery_detail_action_move2Album) {
                if(mediaItem instanceof VideoItem) {
                    UiStateViewModel uiStateViewModel2 = fragment.getUiStateViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(uiStateViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToggleModeCoroutine(uiStateViewModel2, false, null));
                }

                // Request code 9 marks a move, which case 9 of onActivityResult completes.
                fragment.startAlbumPicker(9, mediaItem);
            }
        }
    }

    /**
     * Dismissing and dragging are always allowed, and isDismissing always reports false. None of
     * the three depends on the fragment's state.
     */
    @Override  // app.gallery.widget.DismissListener
    public boolean canDismiss() {
        return true;
    }

    @Override  // app.gallery.widget.DismissListener
    public boolean canDrag() {
        return true;
    }

    @Override  // app.gallery.widget.DismissListener
    public boolean isDismissing() {
        return false;
    }

    /**
     * Puts the single item in a bundle under args-items and shows AddLabelDialogFragment through
     * the child fragment manager, tagged with its simple class name.
     */
    public final void showLabelDialog(MediaItem mediaItem) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("args-items", mediaItem);
        AddLabelDialogFragment fragment = new AddLabelDialogFragment();
        fragment.setArguments(arguments);
        fragment.show(this.getChildFragmentManager(), AddLabelDialogFragment.class.getSimpleName());
    }

    /**
     * Throws if adController was never assigned. onViewCreated and onDestroyView call it even
     * where they do not use the value, so those paths also stop at once if the controller is
     * missing.
     */
    public final AdController getAdController() {
        AdController adController = this.adController;
        if(adController != null) {
            return adController;
        }

        Intrinsics.throwUninitializedPropertyAccessException("adController");
        throw null;
    }

    /**
     * Maps the pager's current position into the adapter's current list. Any position outside
     * 0..lastIndex gives null; an empty list has lastIndex -1, so position 0 gives null.
     * slideshowAdapter and viewBinding must already be set, which happens in onViewCreated and
     * onCreateView.
     */
    public final MediaItem getCurrentItem() {
        SlideshowAdapter slideshowAdapter = this.slideshowAdapter;
        if(slideshowAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("slideshowAdapter");
            throw null;
        }

        FragmentVisualMediaDetailBinding viewBinding = this.viewBinding;
        if(viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }

        int position = ((ViewPager2)viewBinding.slideshowView).getCurrentItem();
        List currentList = slideshowAdapter.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        if(position < 0 || position > CollectionsKt.getLastIndex(currentList)) {
            return null;
        }

        return (MediaItem)currentList.get(position);
    }

    /**
     * Each accessor forces its Lazy, so the first call creates or fetches the view model; it must
     * run after the fragment is attached.
     */
    public final MediaLibraryViewModel getActionViewModel() {
        return (MediaLibraryViewModel)this.actionViewModel.getValue();
    }

    public final SelectionViewModel getSelectionViewModel() {
        return (SelectionViewModel)this.selectionViewModel.getValue();
    }

    public final UiStateViewModel getUiStateViewModel() {
        return (UiStateViewModel)this.uiStateViewModel.getValue();
    }

    /**
     * Handles the rotate control. With auto-rotate off it always requests a fixed orientation:
     * landscape (0) on phones, portrait (1) on tablets. With auto-rotate on it flips
     * rotationLocked: unlocking requests the user orientation (2), and locking requests portrait
     * on phones and landscape on tablets. Example: a phone with auto-rotate on and no lock sets
     * rotationLocked to true and requests orientation 1.
     */
    public final void rotateScreen2() {
        try {
            Activity activity = this.requireActivity();
            boolean isTablet = DisplayUtils.isTablet(activity);
            boolean autoRotateDisabled = this.autoRotateDisabled;
            int orientation = 1;
            if(autoRotateDisabled) {
                if(!isTablet) {
                    orientation = 0;
                }

                activity.setRequestedOrientation(orientation);
            }
            else if(this.rotationLocked) {
                this.rotationLocked = false;
                activity.setRequestedOrientation(2);
            }
            else {
                this.rotationLocked = true;
                if(isTablet) {
                    orientation = 0;
                }

                activity.setRequestedOrientation(orientation);
            }

            // The icon is refreshed after the state change, so it shows the new lock state.
            this.updateRotateIcon(isTablet);
        }
        catch(IllegalStateException e) {
            // requireActivity throws IllegalStateException while the fragment is detached; the
            // toggle is then skipped and the error only logged.
            Log.e("V*M*DetailFragment", "rotateScreen() err: " + e);
        }
    }

    /**
     * Opens the album picker for a copy (16) or a move (9). The fragment's own arguments bundle is
     * reused when one exists, so the two picker keys are written into it as well as into the
     * intent, and viewingMode travels to the picker too. supportMoviesDir is true only for videos.
     */
    public final void startAlbumPicker(int requestCode, MediaItem mediaItem) {
        Intent intentt = new Intent(this.getContext(), GalleryPickerActivity.class);
        boolean isVideo = mediaItem instanceof VideoItem;
        Bundle extras = this.getArguments();
        if(extras == null) {
            extras = new Bundle();
        }

        extras.putBoolean("supportMoviesDir", isVideo);
        extras.putBoolean("key-select-album", true);
        intentt.putExtras(extras);
        // The picker's result comes back to this fragment's onActivityResult under the same
        // request code.
        this.startActivityForResult(intentt, requestCode, null);
    }

    /**
     * Sets the rotate-control icon for the current state: a toolbar menu item on phones, the
     * bottom bar image on tablets. With auto-rotate off it shows the rotate icon. With auto-rotate
     * on it shows the unlock icon when unlocked and the rotation-lock drawable when locked. If the
     * themed icon needed for a state is null, the icon is left as it was.
     */
    public final void updateRotateIcon(boolean isTablet) {
        FragmentVisualMediaDetailBinding viewBinding = this.viewBinding;
        if(viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }

        Drawable icon = null;
        // On API level 26 the bottom bar's flip layout is set GONE (8) and the method returns, on
        // phones and tablets alike.
        if(Build.VERSION.SDK_INT == 26) {
            ((GalleryDetailBottomControlBar)viewBinding.detailBottomBar).screenFlipLayout.setVisibility(8);
            return;
        }

        if(!isTablet) {
            MenuItem height = ((Toolbar)viewBinding.detailToolbar).getMenu().findItem(gallery.photos.quickpic.album.R.id.cgallery_detail_action_scree_flip);
            // The flip item exists only in menus that define it; without it, phones show no rotate
            // control here.
            if(height != null) {
                if(this.autoRotateDisabled && this.flipRotateIcon != null) {
                    height.setVisible(true);
                    height.setIcon(this.flipRotateIcon);
                }
                else if(!this.autoRotateDisabled && this.flipUnlockIcon != null) {
                    height.setVisible(true);
                    if(!this.rotationLocked) {
                        icon = this.flipUnlockIcon;
                    }

                    if(icon == null) {
                        height.setIcon(gallery.photos.quickpic.album.R.drawable.ic_nav_rotation_lock);
                    }
                    else {
                        height.setIcon(icon);
                    }
                }
            }
        }
        else if(this.autoRotateDisabled && this.flipRotateIcon != null) {
            ((GalleryDetailBottomControlBar)viewBinding.detailBottomBar).screenFlipIcon.setImageDrawable(this.flipRotateIcon);
        }
        else if(!this.autoRotateDisabled && this.flipUnlockIcon != null) {
            if(this.rotationLocked) {
                ((GalleryDetailBottomControlBar)viewBinding.detailBottomBar).screenFlipIcon.setImageResource(gallery.photos.quickpic.album.R.drawable.ic_nav_rotation_lock);
            }
            else {
                ((GalleryDetailBottomControlBar)viewBinding.detailBottomBar).screenFlipIcon.setImageDrawable(this.flipUnlockIcon);
            }
        }
    }

    /**
     * Completes actions that left this screen for a picker or permission prompt. Only RESULT_OK
     * (-1) is handled, and only while the pager still has a current item. That item, read now, is
     * the one acted on. Request codes with no case do nothing.
     */
    @Override  // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == -1) {
            MediaItem currentItem = this.getCurrentItem();
            if(currentItem != null) {
                switch(requestCode) {
                    case 2: {
                        // Code 2 reloads the item through loadItems, but only under scoped
                        // storage.
                        if(StorageUtils.isScopedStorage()) {
                            this.getActionViewModel().loadItems(CollectionsKt.arrayListOf(new MediaItem[]{currentItem}));
                        }

                        return;
                    }
                    // Code 3 finishes a rename with newItemName and newItemPath.
                    case 3: {
                        MediaLibraryViewModel actionViewModel = this.getActionViewModel();
                        String name = this.newItemName;
                        if(name == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("newItemName");
                            throw null;
                        }

                        String path = this.newItemPath;
                        if(path == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("newItemPath");
                            throw null;
                        }

                        actionViewModel.renameItem(currentItem, name, path, this.operationCallback);
                        return;
                    }
                    case 4: {
                        // Code 4 launches ReloadTracksJob for the item, again only under scoped
                        // storage.
                        if(StorageUtils.isScopedStorage()) {
                            MediaLibraryViewModel actionViewModel = this.getActionViewModel();
                            ArrayList items = CollectionsKt.arrayListOf(new MediaItem[]{currentItem});
                            BuildersKt.launch(ViewModelKt.getViewModelScope(actionViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadTracksJob(actionViewModel, items, null));
                        }

                        return;
                    }
                    // Code 5 launches SaveListCoroutine whatever the storage model.
                    case 5: {
                        MediaLibraryViewModel actionViewModel = this.getActionViewModel();
                        ArrayList items = CollectionsKt.arrayListOf(new MediaItem[]{currentItem});
                        BuildersKt.launch(ViewModelKt.getViewModelScope(actionViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveListCoroutine(actionViewModel, items, null));
                        return;
                    }
                    case 7: {
                        // Code 7 first clears giftSwitch on the item, then launches
                        // CacheInitAndRefresh and AddToAlbumCoroutine in the action view model's
                        // scope. Only their launch order is fixed, not the order in which they
                        // finish.
                        currentItem.giftSwitch = false;
                        MediaLibraryViewModel actionViewModel0 = this.getActionViewModel();
                        ArrayList items0 = CollectionsKt.arrayListOf(new MediaItem[]{currentItem});
                        BuildersKt.launch(ViewModelKt.getViewModelScope(actionViewModel0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheInitAndRefresh(actionViewModel0, items0, null));
                        MediaLibraryViewModel actionViewModel1 = this.getActionViewModel();
                        ArrayList items1 = CollectionsKt.arrayListOf(new MediaItem[]{currentItem});
                        BuildersKt.launch(ViewModelKt.getViewModelScope(actionViewModel1), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddToAlbumCoroutine(actionViewModel1, items1, null));
                        return;
                    }
                    case 8: {
                        // Code 8 finishes a move once write permission has been granted. If no
                        // album is pending, nothing happens.
                        Album pendingTargetAlbum = this.pendingTargetAlbum;
                        if(pendingTargetAlbum != null) {
                            this.getActionViewModel().splitTracks(pendingTargetAlbum, CollectionsKt.arrayListOf(new MediaItem[]{currentItem}), this.operationCallback);
                        }

                        return;
                    }
                    case 9: {
                        if(data != null) {
                            // Code 9 is the move-picker result. The picked album comes back under
                            // key-result-pick-album; a null intent or a missing album is ignored.
                            Album album = (Album)IntentCompat.getParcelableExtra(data, "key-result-pick-album", Album.class);
                            if(album != null) {
                                // If the item's bucketId equals the picked album's type, the
                                // same-album toast is shown and nothing moves.
                                if(currentItem.bucketId != album.type) {
                                    this.pendingTargetAlbum = album;
                                    // Under scoped storage the album is kept in pendingTargetAlbum
                                    // and write permission is requested with code 8, whose result
                                    // completes the move; otherwise splitTracks moves the item at
                                    // once.
                                    if(StorageUtils.isScopedStorage()) {
                                        MediaActions.requestWritePermission(this, CollectionsKt.arrayListOf(new MediaItem[]{currentItem}), 8);
                                    }
                                    else {
                                        this.getActionViewModel().splitTracks(album, CollectionsKt.arrayListOf(new MediaItem[]{currentItem}), this.operationCallback);
                                    }
                                }
                                else {
                                    Toast.makeText(this.getContext(), gallery.photos.quickpic.album.R.string.cgallery_toast_move_same_album, 0).show();
                                }
                            }
                        }

                        return;
                    }
                    case 16: {
                        if(data != null) {
                            // Code 16 is the copy-picker result. It launches TrackSyncJob in the
                            // view model's scope and shows the success toast as soon as the job is
                            // launched.
                            Album album = (Album)data.getParcelableExtra("key-result-pick-album");
                            if(album != null) {
                                MediaLibraryViewModel actionViewModel2 = this.getActionViewModel();
                                ArrayList items = CollectionsKt.arrayListOf(new MediaItem[]{currentItem});
                                BuildersKt.launch(ViewModelKt.getViewModelScope(actionViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrackSyncJob(actionViewModel2, album, items, null));
                                Toast.makeText(this.getContext(), gallery.photos.quickpic.album.R.string.copy_succeed, 0).show();
                            }
                        }

                        return;
                    }
                }
            }
        }
    }

    /**
     * Called when a dismiss drag starts. It freezes horizontal paging so the vertical drag is not
     * stolen, also through setAnimDone (the bars stay). The returned progress is always 0.
     */
    @Override  // app.gallery.widget.DismissListener
    public float getProgress() {
        FragmentVisualMediaDetailBinding viewBinding = this.viewBinding;
        if(viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }

        ((ViewPager2)viewBinding.slideshowView).setUserInputEnabled(false);
        this.getUiStateViewModel().setAnimDone(false);
        return 0f;
    }

    /**
     * Reads the system auto-rotate setting (accelerometer_rotation, where 0 or a missing value
     * means off) and the two themed flip icons before any view exists, so updateRotateIcon in
     * onViewCreated can use them.
     */
    @Override  // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.autoRotateDisabled = Settings.System.getInt(context.getContentResolver(), "accelerometer_rotation", 0) == 0;
        TypedArray rotateArray = context.obtainStyledAttributes(new int[]{gallery.photos.quickpic.album.R.attr.detailScreenFlipRotateIcon});
        Intrinsics.checkNotNullExpressionValue(rotateArray, "obtainStyledAttributes(...)");
        Drawable rotateIcon = rotateArray.getDrawable(0);
        // Each TypedArray is recycled right after its drawable is taken; the drawable stays usable
        // after the recycle.
        rotateArray.recycle();
        this.flipRotateIcon = rotateIcon;
        TypedArray unlockArray = context.obtainStyledAttributes(new int[]{gallery.photos.quickpic.album.R.attr.detailScreenFlipUnlockIcon});
        Intrinsics.checkNotNullExpressionValue(unlockArray, "obtainStyledAttributes(...)");
        Drawable unlockIcon = unlockArray.getDrawable(0);
        unlockArray.recycle();
        this.flipUnlockIcon = unlockIcon;
    }

    /**
     * Ends a drag that did not dismiss. Clearing isDragging lets the next drag's first onFling run
     * its one-time step again, and paging goes back to the user.
     */
    @Override  // app.gallery.widget.DismissListener
    public void onCancel() {
        this.isDragging = false;
        FragmentVisualMediaDetailBinding viewBinding = this.viewBinding;
        if(viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }

        ((ViewPager2)viewBinding.slideshowView).setUserInputEnabled(true);
        if(!this.keepUiState) {
            this.getUiStateViewModel().setCurrentSelection(false);
        }
    }

    /**
     * Completes the dismiss by pressing back on the host activity. If the fragment is detached,
     * nothing happens.
     */
    @Override  // app.gallery.widget.DismissListener
    public void onDismiss() {
        ComponentActivity activity = this.getActivity();
        if(activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Progress updates are ignored here; the backdrop fades in onFling.
     */
    @Override  // app.gallery.widget.DismissListener
    public void onDrag(float progress) {
    }

    /**
     * Runs before the view exists. It reads viewingMode from the arguments, hooks the
     * shared-element callback on the activity and, on a fresh start with a shared item, postpones
     * the activity's enter transition.
     */
    @Override  // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.firstLoad = true;
        Bundle arguments = this.getArguments();
        if(arguments != null) {
            String s = arguments.getString("viewingMode");
            if(s != null) {
                // valueOf throws IllegalArgumentException if the stored name is not a BrowseMode
                // constant.
                this.viewingMode = BrowseMode.valueOf(s);
            }
        }

        FragmentActivity activity = this.getActivity();
        if(activity != null) {
            ActivityCompat.setEnterSharedElementCallback(activity, new SharedElementHelper(2, this));
        }

        this.isRestored = savedInstanceState != null;
        // Only a first creation with a sharedMediaItem postpones the transition.
        // postponeEnterTransition holds the activity's enter transition until
        // startPostponedEnterTransition is called, and the listener follows the shared-element
        // enter transition.
        if(this.getUiStateViewModel().sharedMediaItem != null && !this.isRestored) {
            FragmentActivity activity1 = this.getActivity();
            if(activity1 != null) {
                ActivityCompat.postponeEnterTransition(activity1);
            }

            Activity activity2 = this.getActivity();
            if(activity2 != null) {
                Window window = activity2.getWindow();
                if(window != null) {
                    Transition sharedElementEnterTransition = window.getSharedElementEnterTransition();
                    if(sharedElementEnterTransition != null) {
                        sharedElementEnterTransition.addListener(new DetailTransitionListener(1, this));
                    }
                }
            }
        }

        // The selection observer is tied to the fragment lifecycle, not the view lifecycle, so it
        // outlives each view recreation.
        SelectionViewModel selectionViewModel = this.getSelectionViewModel();
        Lifecycle lifecycle = this.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
        ((MultiSelector)selectionViewModel.selector).addObserver(lifecycle, this.selectionObserver);
    }

    /**
     * Binds the layout by hand. Each required child is looked up in turn, and id always holds the
     * one being looked up, so the first missing view stops the chain and is named in the
     * NullPointerException below.
     */
    @Override  // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(gallery.photos.quickpic.album.R.layout.fragment_visual_media_detail, container, false);
        int id = gallery.photos.quickpic.album.R.id.background;
        View findChildViewById = ViewBindings.findChildViewById(view, gallery.photos.quickpic.album.R.id.background);
        if(findChildViewById != null) {
            id = gallery.photos.quickpic.album.R.id.banner_ad_barrier;
            Barrier barrier = (Barrier)ViewBindings.findChildViewById(view, gallery.photos.quickpic.album.R.id.banner_ad_barrier);
            if(barrier != null) {
                id = gallery.photos.quickpic.album.R.id.banner_ad_layout;
                FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, gallery.photos.quickpic.album.R.id.banner_ad_layout);
                if(frameLayout != null) {
                    id = gallery.photos.quickpic.album.R.id.bottom_layout;
                    ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, gallery.photos.quickpic.album.R.id.bottom_layout);
                    if(constraintLayout != null) {
                        id = gallery.photos.quickpic.album.R.id.collapsible_banner_ad_layout;
                        FrameLayout frameLayout1 = (FrameLayout)ViewBindings.findChildViewById(view, gallery.photos.quickpic.album.R.id.collapsible_banner_ad_layout);
                        if(frameLayout1 != null) {
                            id = gallery.photos.quickpic.album.R.id.detail_bottom_bar;
                            GalleryDetailBottomControlBar galleryDetailBottomControlBar = (GalleryDetailBottomControlBar)ViewBindings.findChildViewById(view, gallery.photos.quickpic.album.R.id.detail_bottom_bar);
                            if(galleryDetailBottomControlBar != null) {
                                id = gallery.photos.quickpic.album.R.id.detail_child_fragment_container;
                                FrameLayout frameLayout2 = (FrameLayout)ViewBindings.findChildViewById(view, gallery.photos.quickpic.album.R.id.detail_child_fragment_container);
                                if(frameLayout2 != null) {
                                    id = gallery.photos.quickpic.album.R.id.detail_toolbar;
                                    Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, gallery.photos.quickpic.album.R.id.detail_toolbar);
                                    if(toolbar != null) {
                                        id = gallery.photos.quickpic.album.R.id.selected_checkbox;
                                        AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, gallery.photos.quickpic.album.R.id.selected_checkbox);
                                        if(appCompatImageView != null) {
                                            id = gallery.photos.quickpic.album.R.id.selected_count_title;
                                            AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, gallery.photos.quickpic.album.R.id.selected_count_title);
                                            if(appCompatTextView != null) {
                                                id = gallery.photos.quickpic.album.R.id.selection_top_layout;
                                                ConstraintLayout constraintLayout1 = (ConstraintLayout)ViewBindings.findChildViewById(view, gallery.photos.quickpic.album.R.id.selection_top_layout);
                                                if(constraintLayout1 != null) {
                                                    id = gallery.photos.quickpic.album.R.id.slideshow_view;
                                                    ViewPager2 viewPager2 = (ViewPager2)ViewBindings.findChildViewById(view, gallery.photos.quickpic.album.R.id.slideshow_view);
                                                    if(viewPager2 != null) {
                                                        id = gallery.photos.quickpic.album.R.id.toolbar_layout;
                                                        FrameLayout frameLayout3 = (FrameLayout)ViewBindings.findChildViewById(view, gallery.photos.quickpic.album.R.id.toolbar_layout);
                                                        if(frameLayout3 != null) {
                                                            // The root is cast to FrameLayout, and the binding
                                                            // receives the root plus the thirteen children found
                                                            // above.
                                                            FrameLayout frameLayout4 = (FrameLayout)view;
                                                            this.viewBinding = new FragmentVisualMediaDetailBinding(frameLayout4, findChildViewById, barrier, frameLayout, constraintLayout, frameLayout1, galleryDetailBottomControlBar, frameLayout2, toolbar, appCompatImageView, appCompatTextView, constraintLayout1, viewPager2, frameLayout3);
                                                            Intrinsics.checkNotNullExpressionValue(frameLayout4, "getRoot(...)");
                                                            return frameLayout4;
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

        // Reached only when a lookup failed; getResourceName turns the recorded id into a resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Undoes what onViewCreated added to the view: the page-change callback and both banner ads.
     * The ad teardown runs only while an activity is attached, since AdsHelper is reached through
     * that activity's application.
     */
    @Override  // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        FragmentVisualMediaDetailBinding viewBinding = this.viewBinding;
        if(viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }

        ((ViewPager2)viewBinding.slideshowView).unregisterOnPageChangeCallback(this.pageChangeCallback);
        Activity activity = this.getActivity();
        if(activity != null) {
            // Called only for its check: getAdController throws if the controller was never
            // assigned.
            this.getAdController();
            FragmentVisualMediaDetailBinding viewBinding2 = this.viewBinding;
            if(viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }

            FrameLayout frameLayout = (FrameLayout)viewBinding2.bannerAdLayout;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "bannerAdLayout");
            Application application = activity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
            AdsHelper.getInstance(application).destroyBannerAd(frameLayout);
            this.getAdController();
            FragmentVisualMediaDetailBinding viewBinding3 = this.viewBinding;
            if(viewBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }

            FrameLayout frameLayout2 = (FrameLayout)viewBinding3.collapsibleBannerAdLayout;
            Intrinsics.checkNotNullExpressionValue(frameLayout2, "collapsibleBannerAdLayout");
            Application application1 = activity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application1, "getApplication(...)");
            AdsHelper.getInstance(application1).destroyCollapsibleBannerAd(frameLayout2, 206);
        }
    }

    /**
     * When a drag begins, this clears the current-selection flag and leaves pager input on;
     * getProgress and onFling turn input off during the gesture.
     */
    @Override  // app.gallery.widget.DismissListener
    public void onDragStart() {
        this.getUiStateViewModel().setCurrentSelection(false);
        FragmentVisualMediaDetailBinding viewBinding = this.viewBinding;
        if(viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }

        ((ViewPager2)viewBinding.slideshowView).setUserInputEnabled(true);
    }

    /**
     * Fades the backdrop as the drag advances: alpha is 1 - progress, so progress 0.25 gives 0.75.
     * setAnimDone runs only on the first call of a drag. onCancel resets isDragging.
     */
    @Override  // app.gallery.widget.DismissListener
    public void onFling(float progress) {
        FragmentVisualMediaDetailBinding viewBinding = this.viewBinding;
        if(viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }

        ((ViewPager2)viewBinding.slideshowView).setUserInputEnabled(false);
        if(!this.isDragging) {
            this.isDragging = true;
            // keepUiState skips setAnimDone, just as it skips the selection reset in onCancel.
            if(!this.keepUiState) {
                this.getUiStateViewModel().setAnimDone(false);
            }
        }

        FragmentVisualMediaDetailBinding viewBinding2 = this.viewBinding;
        if(viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }

        ((View)viewBinding2.background).setAlpha(1f - progress);
    }

    /**
     * Builds the screen on the new view in this order: insets, then the selection header or
     * toolbar, the pager adapter and callback, the slideshow controller, the bottom-bar callback,
     * ads, layout listeners, and last the flow collectors. slideshowAdapter and
     * slideshowController are assigned here, so getCurrentItem and the slideshow action work only
     * after this method has run.
     */
    @Override  // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Configuration orientation 2 is landscape; a landscape view also gets no ads below.
        boolean isLandscape = this.getResources().getConfiguration().orientation == 2;
        ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsListener(this, isLandscape));
        // On a fresh shared-element entry the toolbar layout starts INVISIBLE (4), so it keeps its
        // space but is not drawn during the transition.
        if(this.getUiStateViewModel().sharedMediaItem != null && !this.isRestored) {
            FragmentVisualMediaDetailBinding viewBinding0 = this.viewBinding;
            if(viewBinding0 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }

            View toolbarLayout = (FrameLayout)viewBinding0.toolbarLayout;
            Intrinsics.checkNotNullExpressionValue(toolbarLayout, "toolbarLayout");
            toolbarLayout.setVisibility(4);
        }

        // Selection mode shows the selection header (0 is VISIBLE), removes the bottom layout (8
        // is GONE) and puts the selector's selectedCount into the title; for example, 3 selected
        // items format the string with "3".
        if(this.viewingMode == BrowseMode.Selection) {
            FragmentVisualMediaDetailBinding viewBinding1 = this.viewBinding;
            if(viewBinding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }

            View constraintLayout = (ConstraintLayout)viewBinding1.selectionTopLayout;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "selectionTopLayout");
            constraintLayout.setVisibility(0);
            FragmentVisualMediaDetailBinding viewBinding2 = this.viewBinding;
            if(viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }

            View constraintLayout1 = (ConstraintLayout)viewBinding2.bottomLayout;
            Intrinsics.checkNotNullExpressionValue(constraintLayout1, "bottomLayout");
            constraintLayout1.setVisibility(8);
            String string = this.getResources().getString(gallery.photos.quickpic.album.R.string.other_project_music_eq_selected_s, String.valueOf(((MultiSelector)this.getSelectionViewModel().selector).selectedCount));
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            FragmentVisualMediaDetailBinding viewBinding3 = this.viewBinding;
            if(viewBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }

            ((AppCompatTextView)viewBinding3.selectedCountTitle).setText(string);
            FragmentVisualMediaDetailBinding viewBinding4 = this.viewBinding;
            if(viewBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }

            ((AppCompatImageView)viewBinding4.selectedCheckbox).setOnClickListener(new ToolbarClickListener(this, 0));
        }
        else {
            // In browse mode the toolbar title is the shared item's displayTitle, or a title
            // formatted from dateModified when displayTitle is null, and the subtitle comes from
            // dateModified.
            ListItem listItem = this.getUiStateViewModel().sharedMediaItem;
            if(listItem != null) {
                FragmentVisualMediaDetailBinding viewBinding1 = this.viewBinding;
                if(viewBinding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }

                Toolbar toolbar = (Toolbar)viewBinding1.detailToolbar;
                String displayTitle = listItem.displayTitle;
                toolbar.setTitle(displayTitle == null ? TimeFormatter.INSTANCE.formatTitle(listItem.dateModified) : displayTitle);
                FragmentVisualMediaDetailBinding viewBinding2 = this.viewBinding;
                if(viewBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }

                Toolbar toolbar1 = (Toolbar)viewBinding2.detailToolbar;
                toolbar1.setSubtitle(TimeFormatter.formatSubtitle(listItem.dateModified));
            }

            FragmentVisualMediaDetailBinding viewBinding1 = this.viewBinding;
            if(viewBinding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }

            Context context = this.requireContext();
            ((Toolbar)viewBinding1.detailToolbar).setOnMenuItemClickListener(this.menuItemClickListener);
            boolean isTablet = DisplayUtils.isTablet(context);
            int menuRes;
            View view2;
            // Phones use toolbar menus. The gift menu is inflated only when the shared item has
            // giftSwitch set; otherwise the regular detail menu is used, and a null shared item
            // counts as false.
            if(!isTablet) {
                menuRes = gallery.photos.quickpic.album.R.menu.menu_gift_switch;
                MediaItem d = this.getUiStateViewModel().sharedMediaItem;
                if(!(d == null ? false : d.giftSwitch)) {
                    menuRes = gallery.photos.quickpic.album.R.menu.menu_detail_toolbar;
                }

                ((Toolbar)viewBinding1.detailToolbar).inflateMenu(menuRes);
                // The gift item's cover comes from a freshly inflated layout. It is shown and
                // bound only when hasAbstractApplication is true, ads are not removed and the gift
                // is not hidden; otherwise both the cover and the menu item are hidden.
                MenuItem menuItem = ((Toolbar)viewBinding1.detailToolbar).getMenu().findItem(gallery.photos.quickpic.album.R.id.menu_gift_switch);
                if(menuItem != null) {
                    View view3 = this.getLayoutInflater().inflate(gallery.photos.quickpic.album.R.layout.layout_toolbar_gift_item, null);
                    Intrinsics.checkNotNullExpressionValue(view3, "inflate(...)");
                    view2 = view3.findViewById(gallery.photos.quickpic.album.R.id.iv_gift_cover);
                    if(AdsUtils.hasAbstractApplication() && !AdUtils.isAdFree() && !AdUtils.isGiftHidden(context)) {
                        GiftSwitchView giftSwitchView = (GiftSwitchView)view2;
                        if(giftSwitchView != null) {
                            giftSwitchView.setVisibility(0);
                        }

                        AdUtils.bindGiftMenuItem(this.getActivity(), menuItem, giftSwitchView);
                        menuItem.setVisible(true);
                    }
                    else {
                        GiftSwitchView giftSwitchView2 = (GiftSwitchView)view2;
                        if(giftSwitchView2 != null) {
                            giftSwitchView2.setVisibility(8);
                        }

                        menuItem.setVisible(false);
                    }
                }
                else {
                    // With no gift item in the menu, view2 stays null and no lifecycle observer is
                    // added below.
                    view2 = null;
                }
            }
            else {
                ((Toolbar)viewBinding1.detailToolbar).inflateMenu(gallery.photos.quickpic.album.R.menu.menu_empty);
                // Tablets get an empty toolbar menu and use the bottom bar's gift cover instead,
                // under the same three ad conditions.
                view2 = ((GalleryDetailBottomControlBar)viewBinding1.detailBottomBar).findViewById(gallery.photos.quickpic.album.R.id.iv_gift_cover);
                GiftSwitchView giftSwitchView3 = (GiftSwitchView)view2;
                if(giftSwitchView3 != null) {
                    this.getLifecycle().addObserver(giftSwitchView3);
                }

                if(AdsUtils.hasAbstractApplication() && !AdUtils.isAdFree() && !AdUtils.isGiftHidden(context)) {
                    AdUtils.bindGiftView(this.getActivity(), giftSwitchView3);
                    if(giftSwitchView3 != null) {
                        giftSwitchView3.setVisibility(0);
                    }
                }
                else if(giftSwitchView3 != null) {
                    giftSwitchView3.setVisibility(8);
                }
            }

            // Whichever gift view was found observes the fragment lifecycle; on tablets it is the
            // same view that was already added above.
            GiftSwitchView giftSwitchView4 = (GiftSwitchView)view2;
            if(giftSwitchView4 != null) {
                this.getLifecycle().addObserver(giftSwitchView4);
            }

            // Only browse mode reaches this call, so selection mode never sets the rotate icon
            // here.
            this.updateRotateIcon(isTablet);
        }

        FragmentVisualMediaDetailBinding viewBinding5 = this.viewBinding;
        if(viewBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }

        ((Toolbar)viewBinding5.detailToolbar).setNavigationOnClickListener(new ToolbarClickListener(this, 1));
        // A new adapter is made for each view. The offscreen limit of 2 keeps two pages on each
        // side of the current page bound.
        this.slideshowAdapter = new SlideshowAdapter(this);
        FragmentVisualMediaDetailBinding viewBinding6 = this.viewBinding;
        if(viewBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }

        ((ViewPager2)viewBinding6.slideshowView).setOffscreenPageLimit(2);
        FragmentVisualMediaDetailBinding viewBinding7 = this.viewBinding;
        if(viewBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }

        ViewPager2 viewPager2 = (ViewPager2)viewBinding7.slideshowView;
        SlideshowAdapter slideshowAdapter = this.slideshowAdapter;
        if(slideshowAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("slideshowAdapter");
            throw null;
        }

        viewPager2.setAdapter(slideshowAdapter);
        FragmentVisualMediaDetailBinding viewBinding8 = this.viewBinding;
        if(viewBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }

        ((ViewPager2)viewBinding8.slideshowView).registerOnPageChangeCallback(this.pageChangeCallback);
        // checkNotNull throws if SlideShowSettings.getInstance returns null.
        SlideShowSettings slideShowSettings = SlideShowSettings.getInstance(view.getContext());
        Intrinsics.checkNotNull(slideShowSettings);
        FragmentVisualMediaDetailBinding viewBinding9 = this.viewBinding;
        if(viewBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }

        ViewPager2 slideshowView = (ViewPager2)viewBinding9.slideshowView;
        Intrinsics.checkNotNullExpressionValue(slideshowView, "slideshowView");
        // The controller drives this view's pager and reads slideshowItems; a new controller is
        // built with each view.
        this.slideshowController = new SlideShowController(slideShowSettings, slideshowView, this.slideshowItems, this.slideshowCallback);
        FragmentVisualMediaDetailBinding viewBinding10 = this.viewBinding;
        if(viewBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }

        ((GalleryDetailBottomControlBar)viewBinding10.detailBottomBar).setMCallback(this.bottomBarCallback);
        FragmentActivity activity = this.getActivity();
        // Ads load only with an attached activity, in portrait, in Browse mode. counter and
        // interval are static on AdController, so the choice between the two banners is shared by
        // every detail page the process opens.
        if(activity != null && !isLandscape && this.viewingMode == BrowseMode.Browse) {
            this.getAdController();
            // Every n-th detail page shows the collapsible banner; the interval grows after each one.
            if(AdController.counter % AdController.interval == 0) {
                AdController adController = this.getAdController();
                FragmentVisualMediaDetailBinding viewBinding11 = this.viewBinding;
                if(viewBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }

                FrameLayout frameLayout2 = (FrameLayout)viewBinding11.collapsibleBannerAdLayout;
                Intrinsics.checkNotNullExpressionValue(frameLayout2, "collapsibleBannerAdLayout");
                ((AdController)adController).showCollapsible = true;
                int count = ++AdController.counter;
                int interval = AdController.interval;
                // counter is raised before this test, so the reset fires on every interval-th
                // collapsible banner, and each reset makes the next interval one longer. For
                // example, with interval 3 the third banner resets counter to 0 and interval to 4.
                if(count % interval == 0) {
                    AdController.counter = 0;
                    AdController.interval = interval + 1;
                }

                Application application = activity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                // showCollapsible, set on the controller just before, records that this page uses
                // the collapsible banner.
                AdsHelper.showCollapsibleBannerAd(AdsHelper.getInstance(application), activity, frameLayout2);
                // The banner resizer is tied to the activity lifecycle, not the view lifecycle.
                AdsUtils.attachBannerResizer(activity.getLifecycle(), frameLayout2);
            }
            else {
                AdController adController2 = this.getAdController();
                FragmentVisualMediaDetailBinding viewBinding12 = this.viewBinding;
                if(viewBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }

                FrameLayout frameLayout3 = (FrameLayout)viewBinding12.bannerAdLayout;
                Intrinsics.checkNotNullExpressionValue(frameLayout3, "bannerAdLayout");
                ((AdController)adController2).showCollapsible = false;
                // counter rises here without the reset test. Example with interval 3 and counter
                // 1: this page leaves counter at 2, the next page leaves it at 3, and the page
                // after that sees 3 % 3 == 0 and takes the collapsible branch.
                ++AdController.counter;
                Application application = activity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                AdsHelper.showBannerAd(AdsHelper.getInstance(application), activity, frameLayout3);
            }
        }

        // Both banner containers get layout-change handlers whatever branch ran, even in landscape
        // or selection mode where no ad was requested.
        FragmentVisualMediaDetailBinding viewBinding13 = this.viewBinding;
        if(viewBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }

        ((FrameLayout)viewBinding13.bannerAdLayout).addOnLayoutChangeListener(new LayoutChangeHandler(0, this));
        FragmentVisualMediaDetailBinding viewBinding14 = this.viewBinding;
        if(viewBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }

        ((FrameLayout)viewBinding14.collapsibleBannerAdLayout).addOnLayoutChangeListener(new LayoutChangeHandler(1, this));
        // These four collectors use the view lifecycle scope and stop with the view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UiEventCollector2(this, null));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UiStateFlowCollector(this, null));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VisualMediaCollector(this, null));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UiMessageCollector(this, null));
    }

    /**
     * Constructor for callers that choose the mode directly. viewingMode is set to Browse here, as
     * in the no-argument constructor. The requested mode is stored only as its name in the
     * arguments bundle, so it takes effect in onCreate and survives recreation through the
     * no-argument constructor.
     */
    public VisualMediaDetailFragment(BrowseMode viewingMode) {
        super(0);
        this.actionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MediaLibraryViewModel.class), new ViewModelOwnerLambda(8, this), new FragmentViewModelFactory(this, 3), new ViewModelOwnerLambda(9, this));
        ViewModelOwnerLambda visualMediaOwnerProducer = new ViewModelOwnerLambda(10, this);
        Lazy visualMediaOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(visualMediaOwnerProducer, 1));
        this.visualMediaViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VisualMediaViewModel.class), new ViewModelStoreProvider(visualMediaOwner, 1), new CreationExtrasProvider(visualMediaOwner, 1), new ViewModelFactoryProvider(this, visualMediaOwner, 2));
        this.uiStateViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UiStateViewModel.class), new ViewModelOwnerLambda(2, this), new FragmentViewModelFactory(this, 0), new ViewModelOwnerLambda(3, this));
        ViewModelOwnerLambda selectionOwnerProducer = new ViewModelOwnerLambda(11, this);
        Lazy selectionOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(selectionOwnerProducer, 2));
        this.selectionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SelectionViewModel.class), new ViewModelStoreProvider(selectionOwner, 2), new CreationExtrasProvider(selectionOwner, 2), new ViewModelFactoryProvider(this, selectionOwner, 3));
        this.viewingMode = BrowseMode.Browse;
        this.firstLoad = true;
        this.autoRotateDisabled = true;
        this.slideshowItems = new ArrayList<>();
        this.pageChangeCallback = new CallbackDispatcher(3, this);
        this.menuItemClickListener = new MenuItemClickListener(this, 0);
        this.operationCallback = new MultiTypeListener(3, this);
        this.pickerCallback = new MultiTypeListener(3, this);
        this.actionListener = new MenuItemClickListener(this, 1);
        this.bottomBarCallback = new DetailCallbacks(5, this);
        this.slideshowCallback = new MultiTypeListener(1, this);
        this.selectionObserver = new SelectionListener(0, this);
        // The mode is stored as its enum name so that onCreate can rebuild it with valueOf; this
        // bundle replaces any arguments set earlier.
        Bundle bundle = new Bundle();
        bundle.putString("viewingMode", viewingMode.name());
        this.setArguments(bundle);
    }
}
