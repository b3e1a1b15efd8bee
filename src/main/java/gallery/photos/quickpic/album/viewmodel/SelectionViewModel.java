package gallery.photos.quickpic.album.viewmodel;

import androidx.lifecycle.ViewModel;

import selection.PostRunnable;

import timeline.MultiSelector;

/**
 * Clears the held selector on cleanup only when pendingSelect is set.
 */
public final class SelectionViewModel
extends ViewModel {
    public boolean pendingSelect;
    public final PostRunnable selector;

    public SelectionViewModel(PostRunnable postRunnable) {
        this.selector = postRunnable;
    }

    @Override
    public final void onCleared() {
        // Otherwise the selection outlives this ViewModel. The cast requires selector to be a
        // MultiSelector.
        if (this.pendingSelect) {
            ((MultiSelector)this.selector).clear(true);
        }
    }
}
