/*
 * Emits the given SlideshowPageEvent, unchanged, on the view model's selectionState flow.
 */
package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel

private suspend fun UiStateViewModel.applyActionCoroutine(action: SlideshowPageEvent) {
        selectionState.emit(action)
    }
