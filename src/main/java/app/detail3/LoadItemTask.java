/*
 * No-argument callback that launches a coroutine in the fragment's MediaLibraryViewModel scope for
 * whichever item is current when it runs. DetailCallbacks passes branch 0 to showInterstitialAd
 * from onThirdActionClick and branch 1 to showRewardedAd from onSecondActionClick.
 */
package app.detail3;

import app.adapter.MultiTypeListener;
import app.cache.CacheFetchAndApply;
import app.cache.CacheFetchAndEmit;
import app.cache.MediaLibraryViewModel;
import app.media.clean.MediaItem;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;


import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoadItemTask extends Lambda implements Function0 {
    /**
     * 0 picks CacheFetchAndEmit, which also reports to the fragment's operation callback. Any
     * other value picks CacheFetchAndApply.
     */
    public final int branch;
    public final BaseGalleryDetailFragment owner;

    public LoadItemTask(BaseGalleryDetailFragment baseGalleryDetailFragment, int branch) {
        super(0);
        this.branch = branch;
        this.owner = baseGalleryDetailFragment;
    }

    // Starts the view model coroutine for the fragment's current item; branch picks which one.
    public final void execute() {
        int branch = this.branch;
        BaseGalleryDetailFragment baseGalleryDetailFragment = this.owner;
        switch (branch) {
            case 0: {
                MediaItem currentItem = baseGalleryDetailFragment.getCurrentItem();
                // The item is read when the task runs, not when it is built, so a task with no
                // current item at that moment does nothing.
                if (currentItem != null) {
                    MediaLibraryViewModel viewModel = baseGalleryDetailFragment.getViewModel();
                    ArrayList arrayList = CollectionsKt.arrayListOf(new MediaItem[]{currentItem});
                    MultiTypeListener multiTypeListener = baseGalleryDetailFragment.mOperationCallback;
                    // mOperationCallback must be set; a null listener throws here rather than
                    // inside the coroutine.
                    Intrinsics.checkNotNullParameter(multiTypeListener, "itemChangeListener");
                    // launch returns at once, and the coroutine belongs to the view model's scope,
                    // not the fragment's.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheFetchAndEmit(viewModel, arrayList, multiTypeListener, null));
                }
                return;
            }
            default: {
                MediaItem currentItem = baseGalleryDetailFragment.getCurrentItem();
                if (currentItem != null) {
                    MediaLibraryViewModel viewModel = baseGalleryDetailFragment.getViewModel();
                    ArrayList arrayList = CollectionsKt.arrayListOf(new MediaItem[]{currentItem});
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheFetchAndApply(viewModel, arrayList, null));
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.branch) {
            case 0:
                execute();
                return unit;
            default:
                execute();
                return unit;
        }
    }
}
