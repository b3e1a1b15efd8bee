/*
 * One-argument callback for BaseGalleryDetailFragment whose argument type is set by branch. Branch
 * 0 takes a Boolean and removes the current item. Every other branch takes a MediaItem and moves
 * the pager to it. As a Kotlin Function1 it is invoked with an untyped Object and always returns
 * Unit.
 */
package app.detail3;

import app.cache.TrashItemsCoroutine;
import app.cache.MediaLibraryViewModel;
import app.media.clean.MediaItem;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;


import kotlin.jvm.functions.Function1;

import androidx.lifecycle.ViewModelKt;
import app.util.MediaActions;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.internal.Lambda;

import storage.StorageUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ItemSelectionTask extends Lambda implements Function1 {
    /**
     * 0 selects the remove path and any other value selects the jump-to-item path.
     */
    public final int branch;
    public final BaseGalleryDetailFragment owner;

    public ItemSelectionTask(BaseGalleryDetailFragment baseGalleryDetailFragment, int branch) {
        super(1);
        this.branch = branch;
        this.owner = baseGalleryDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int branch = this.branch;
        BaseGalleryDetailFragment baseGalleryDetailFragment = this.owner;
        switch (branch) {
            case 0: {
                // A null or non-Boolean argument throws here, before the fragment is touched.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int unsetValue = BaseGalleryDetailFragment.UNSET_VALUE;
                MediaItem currentItem = baseGalleryDetailFragment.getCurrentItem();
                if (currentItem != null) {
                    ArrayList arrayList = CollectionsKt.arrayListOf(new MediaItem[]{currentItem});
                    if (StorageUtils.isScopedStorage()) {
                        // The item is trashed only when it is not hidden and the flag is true. For
                        // example, a hidden item with true still goes to requestDelete on scoped
                        // storage, or to loadItems otherwise.
                        if (!currentItem.isHidden && booleanValue) {
                            MediaActions.requestTrash(baseGalleryDetailFragment, arrayList);
                        } else {
                            MediaActions.requestDelete(baseGalleryDetailFragment, arrayList, 2);
                        }
                    } else if (!currentItem.isHidden && booleanValue) {
                        MediaLibraryViewModel viewModel = baseGalleryDetailFragment.getViewModel();
                        // The trash coroutine runs in viewModelScope, so it stops when the view
                        // model is cleared, not when the fragment goes away.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrashItemsCoroutine(viewModel, arrayList, null));
                    } else {
                        baseGalleryDetailFragment.getViewModel().loadItems(arrayList);
                    }
                }
                break;
            }
            default: {
                MediaItem mediaItem = (MediaItem) obj;
                // A null item does nothing at all.
                if (mediaItem != null) {
                    int unsetValue = BaseGalleryDetailFragment.UNSET_VALUE;
                    // savedItem is set even when the item is not found in items.
                    baseGalleryDetailFragment.savedItem = mediaItem;
                    // binarySearch needs items sorted by MediaItem.COMPARATOR. A negative result
                    // (not found), or the index already shown, leaves the pager alone. For
                    // example, a result of 4 with currentIndex 2 sets currentIndex to 4 and jumps
                    // the pager without animation.
                    int binarySearch = Collections.binarySearch(baseGalleryDetailFragment.items, mediaItem, MediaItem.COMPARATOR);
                    if (binarySearch >= 0 && binarySearch != baseGalleryDetailFragment.currentIndex) {
                        baseGalleryDetailFragment.currentIndex = binarySearch;
                        baseGalleryDetailFragment.getViewPager().setCurrentItem(baseGalleryDetailFragment.currentIndex, false);
                        break;
                    }
                }
                break;
            }
        }
        return unit;
    }
}
