package app.detail3;

import app.adapter.MultiTypeListener;
import app.cache.CacheFetchAndApply;
import app.cache.CacheFetchAndEmit;
import app.cache.MediaLibraryViewModel;
import app.media.clean.MediaItem;

import common.CollectionUtils;

import core.Unit;

import coroutines.CoroutineLauncher;

import functions.Function0;

import helpers.ConsentFormHelper;

import app.util2.Intrinsics;

import java.util.ArrayList;

import runtime.FunctionBase;

/**
 * Zero-argument callback bound to one gallery detail fragment. DetailCallbacks passes branch 0
 * after an interstitial ad and branch 1 after a rewarded ad. Any value other than 0 behaves like
 * 1.
 */
public final class LoadItemTask extends FunctionBase implements Function0 {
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
                // Without a current item nothing is launched, and the callback still completes
                // normally.
                if (currentItem != null) {
                    MediaLibraryViewModel viewModel = baseGalleryDetailFragment.getViewModel();
                    ArrayList arrayList = CollectionUtils.toArrayList(new MediaItem[]{currentItem});
                    MultiTypeListener multiTypeListener = baseGalleryDetailFragment.mOperationCallback;
                    // A null listener throws here, before any coroutine is created.
                    Intrinsics.checkNotNullParameter(multiTypeListener, "itemChangeListener");
                    CoroutineLauncher.launch$default(ConsentFormHelper.viewModelScope(viewModel), null, 0, new CacheFetchAndEmit(viewModel, arrayList, multiTypeListener, null), 3);
                }
                return;
            }
            default: {
                MediaItem currentItem = baseGalleryDetailFragment.getCurrentItem();
                if (currentItem != null) {
                    MediaLibraryViewModel viewModel = baseGalleryDetailFragment.getViewModel();
                    // The single current item is wrapped in a list because the cache task takes a
                    // list.
                    ArrayList arrayList = CollectionUtils.toArrayList(new MediaItem[]{currentItem});
                    CoroutineLauncher.launch$default(ConsentFormHelper.viewModelScope(viewModel), null, 0, new CacheFetchAndApply(viewModel, arrayList, null), 3);
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        // Both cases run execute, which does the branch split itself. The result is always Unit.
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
