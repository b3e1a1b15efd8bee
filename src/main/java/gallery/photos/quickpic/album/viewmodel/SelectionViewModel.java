/*
 * Holds a MultiSelector for the life of a ViewModel and wipes its selection with clear(true) on
 * clearing, but only when pendingSelect is set.
 */
package gallery.photos.quickpic.album.viewmodel;

import androidx.lifecycle.ViewModel;

import timeline.MultiSelector;

public final class SelectionViewModel
extends ViewModel {
    /**
     * Callers set this flag; it decides whether onCleared clears the selection.
     */
    public boolean pendingSelect;
    public final MultiSelector selector;

    public SelectionViewModel(MultiSelector postRunnable) {
        this.selector = postRunnable;
    }

    @Override
    public final void onCleared() {
        if (this.pendingSelect) {
            ((MultiSelector)this.selector).clear(true);
        }
    }
}
