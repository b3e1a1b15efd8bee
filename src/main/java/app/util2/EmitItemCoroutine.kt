package app.util2

import app.media.clean.MediaItem
import gallery.photos.quickpic.album.viewmodel.UiStateViewModel

private suspend fun UiStateViewModel.emitItemCoroutine(item: MediaItem) {
        // Wraps the item in ViewEvent.SetItem before emitting it on sharedAnimDoneState.
        sharedAnimDoneState.emit(ViewEvent.SetItem(item))
    }
