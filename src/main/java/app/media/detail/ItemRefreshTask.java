/*
 * Runs a background action on the item VisualMediaDetailFragment is currently showing. When
 * invoked, it wraps that item in a one-element list and launches a coroutine in the action view
 * model's viewModelScope. Mode 0 launches CacheFetchAndEmit with the fragment's operationCallback
 * as its listener, and any other mode launches CacheFetchAndApply with no listener. When there is
 * no current item, nothing is launched.
 */
package app.media.detail;

import app.adapter.MultiTypeListener;
import app.cache.CacheFetchAndApply;
import app.cache.CacheFetchAndEmit;
import app.cache.MediaLibraryViewModel;
import app.media.clean.MediaItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelKt;
import java.util.ArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ItemRefreshTask extends Lambda implements Function0 {
    /**
     * Chooses the action: 0 selects CacheFetchAndEmit and every other value selects
     * CacheFetchAndApply.
     */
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
                MediaItem currentItem2 = visualMediaDetailFragment.getCurrentItem();
                // A null current item, such as before any page is shown, ends the call without
                // launching anything.
                if (currentItem2 != null) {
                    MediaLibraryViewModel actionViewModel = visualMediaDetailFragment.getActionViewModel();
                    ArrayList listOf = CollectionsKt.arrayListOf(new MediaItem[]{currentItem2});
                    MultiTypeListener multiTypeListener = visualMediaDetailFragment.operationCallback;
                    // Throws before the launch if operationCallback is null, so no coroutine
                    // starts without a listener.
                    Intrinsics.checkNotNullParameter(multiTypeListener, "itemChangeListener");
                    // launch returns at once and the work runs in viewModelScope, so it outlives
                    // this call and is cancelled when the view model is cleared, not when the
                    // fragment's view goes away.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(actionViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheFetchAndEmit(actionViewModel, listOf, multiTypeListener, null));
                }
                return;
            }
            default: {
                int i3 = VisualMediaDetailFragment.DEFAULT_FLAG;
                MediaItem currentItem22 = visualMediaDetailFragment.getCurrentItem();
                if (currentItem22 != null) {
                    MediaLibraryViewModel actionViewModel2 = visualMediaDetailFragment.getActionViewModel();
                    ArrayList listOf2 = CollectionsKt.arrayListOf(new MediaItem[]{currentItem22});
                    BuildersKt.launch(ViewModelKt.getViewModelScope(actionViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheFetchAndApply(actionViewModel2, listOf2, null));
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Both branches delegate to refreshCurrentItem, which switches on mode itself; Unit is
        // returned to satisfy the no-argument function contract.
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
