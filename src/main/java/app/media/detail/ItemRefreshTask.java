package app.media.detail;

import app.adapter.MultiTypeListener;
import app.cache.CacheFetchAndApply;
import app.cache.CacheFetchAndEmit;
import app.cache.MediaLibraryViewModel;
import app.media.clean.MediaItem;
import app.util2.Intrinsics;
import collections.CollectionUtils;
import core.Unit;
import coroutines.CoroutineLauncher;
import functions.Function0;
import helpers.ConsentFormHelper;
import java.util.ArrayList;
import lambdas.FunctionBase;

/**
 * Function0 callback whose mode picks the action. Mode 0 runs CacheFetchAndEmit with the
 * fragment's operationCallback; any other mode runs CacheFetchAndApply.
 */
public final class ItemRefreshTask extends FunctionBase implements Function0 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ VisualMediaDetailFragment receiver;

    public /* synthetic */ ItemRefreshTask(VisualMediaDetailFragment visualMediaDetailFragment, int i) {
        super(0);
        this.mode = i;
        this.receiver = visualMediaDetailFragment;
    }

    /** Launches the action selected by the mode for the item currently shown, if any. */
    public final void refreshCurrentItem() {
        int i = this.mode;
        VisualMediaDetailFragment visualMediaDetailFragment = this.receiver;
        switch (i) {
            case 0: {
                int i2 = VisualMediaDetailFragment.DEFAULT_FLAG;
                MediaItem currentItem2 = visualMediaDetailFragment.getCurrentItem2();
                // With no current item nothing is launched.
                if (currentItem2 != null) {
                    MediaLibraryViewModel actionViewModel = visualMediaDetailFragment.getActionViewModel();
                    // The action always receives a one-element list holding only the current item.
                    ArrayList listOf = CollectionUtils.listOf(new MediaItem[]{currentItem2});
                    MultiTypeListener<MediaItem> multiTypeListener = visualMediaDetailFragment.operationCallback;
                    Intrinsics.checkNotNullParameter(multiTypeListener, "itemChangeListener");
                    // The coroutine runs in the scope obtained from the action view model, not in
                    // the fragment.
                    CoroutineLauncher.launch(ConsentFormHelper.getViewModelScope(actionViewModel), null, 0, new CacheFetchAndEmit(actionViewModel, listOf, multiTypeListener, null), 3);
                }
                return;
            }
            default: {
                int i3 = VisualMediaDetailFragment.DEFAULT_FLAG;
                MediaItem currentItem22 = visualMediaDetailFragment.getCurrentItem2();
                if (currentItem22 != null) {
                    MediaLibraryViewModel actionViewModel2 = visualMediaDetailFragment.getActionViewModel();
                    ArrayList listOf2 = CollectionUtils.listOf(new MediaItem[]{currentItem22});
                    CoroutineLauncher.launch(ConsentFormHelper.getViewModelScope(actionViewModel2), null, 0, new CacheFetchAndApply(actionViewModel2, listOf2, null), 3);
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                refreshCurrentItem();
                return unit;
            default:
                refreshCurrentItem();
                return unit;
        }
    }
}
