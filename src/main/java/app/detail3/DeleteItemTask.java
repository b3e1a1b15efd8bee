/*
 * Turns the delete dialog's answer into a delete or trash request for the fragment that kind
 * names. invoke unboxes the answer, casts the fragment for its kind, and builds the item list:
 * CutoutChildrenFragment's selection, or else a one-item list of the current item. Under scoped
 * storage that list goes to MediaActions. Otherwise one of the fragment's view models runs the
 * operation, and fileViewModel picks it for the default branch. Only kind 20 reads the answer.
 */
package app.detail3;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import app.ads.loader.CacheSyncTask;
import app.ads.loader.DerivedViewModel;
import app.ads.loader.FileOperationsViewModel;
import app.cache.MediaLibraryViewModel;
import app.cache.TrashItemsCoroutine;
import app.camera.detail.CameraSimpleDetailFragment;
import app.detail.DetailBaseFragment;
import app.detail2.CutoutDetailFragment;
import app.media.clean.MediaItem;
import app.media.detail.VisualMediaDetailFragment;
import app.ui.player.VideoDetailFragment;
import app.util.MediaActions;

import cutout.children.CutoutChildrenFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import storage.StorageUtils;

/**
 * The answer of the delete dialog that DetailCallbacks opens (true: "move to the recycle bin",
 * also when the dialog has no such box). kind 9 is CameraSimpleDetailFragment, 10
 * CutoutChildrenFragment, 12 VideoDetailFragment, 13 CutoutDetailFragment, 20
 * VisualMediaDetailFragment. Under scoped storage the user confirms through MediaStore first; the
 * fragment finishes on request code 2 (delete) or 4 (trash).
 */
public final class DeleteItemTask extends Lambda implements Function1 {
    /**
     * Picks both the branch in invoke and the view model in fileViewModel; it must match the
     * fragment's class, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Fragment fragment;

    public DeleteItemTask(int kind, Fragment fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object answer) {
        // The answer must be a non-null Boolean, since unboxing null throws NullPointerException.
        boolean toBin = (Boolean) answer;
        switch (this.kind) {
            case 10: {
                CutoutChildrenFragment children = (CutoutChildrenFragment) this.fragment;
                if (StorageUtils.isScopedStorage()) {
                    // The whole selection goes in one request with code 2, and toBin is not read
                    // here, so this path never offers the recycle bin.
                    MediaActions.requestDelete(children, children.selectedItems, 2);
                } else {
                    DerivedViewModel viewModel = children.getViewModel3();
                    // Runs CacheSyncTask in the view model's scope, which cancels it if the view
                    // model is cleared; loadCallback goes along with the selection.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheSyncTask(viewModel, children.selectedItems, children.loadCallback, null));
                }
                break;
            }
            case 20: {
                VisualMediaDetailFragment visual = (VisualMediaDetailFragment) this.fragment;
                MediaItem item = visual.getCurrentItem();
                // With no current item there is nothing to act on, and invoke returns without a
                // request.
                if (item == null) {
                    break;
                }
                ArrayList items = CollectionsKt.arrayListOf(new MediaItem[]{item});
                // As the old viewer's ItemSelectionTask: a private item always goes for good.
                if (StorageUtils.isScopedStorage()) {
                    // Example: a visible item with true goes to requestTrash; a hidden item, or
                    // any answer of false, goes to requestDelete with code 2.
                    if (!item.isHidden && toBin) {
                        MediaActions.requestTrash(visual, items);
                    } else {
                        MediaActions.requestDelete(visual, items, 2);
                    }
                } else if (!item.isHidden && toBin) {
                    MediaLibraryViewModel viewModel = visual.getActionViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrashItemsCoroutine(viewModel, items, null));
                } else {
                    // Hidden items and false answers land here, on loadItems of the action view
                    // model, instead of on TrashItemsCoroutine.
                    visual.getActionViewModel().loadItems(items);
                }
                break;
            }
            default: {
                DetailBaseFragment detail = (DetailBaseFragment) this.fragment;
                MediaItem item = detail.getCurrentItem();
                if (item == null) {
                    break;
                }
                ArrayList items = CollectionsKt.arrayListOf(new MediaItem[]{item});
                if (StorageUtils.isScopedStorage()) {
                    // This branch deletes whatever the answer was, with code 2 as in kind 10.
                    MediaActions.requestDelete(detail, items, 2);
                } else {
                    fileViewModel(detail).deleteItems(items);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 9 reads the fragment's lazy view model and casts it, and kind 12 takes the video
     * fragment's view model. Every other kind, 13 included, is cast to CutoutDetailFragment.
     */
    private FileOperationsViewModel fileViewModel(DetailBaseFragment detail) {
        switch (this.kind) {
            case 9:
                return (FileOperationsViewModel) ((CameraSimpleDetailFragment) detail).viewModel.getValue();
            case 12:
                return ((VideoDetailFragment) detail).getViewModel();
            default:
                return ((CutoutDetailFragment) detail).getViewModel();
        }
    }
}
