package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel
import albumtype.AlbumType

private suspend fun UiStateViewModel.clearSelectionCoroutine(request: AlbumType) {
        // Wraps the request in ClearSelectionEvent; MediaClear is a separate event type.
        sharedAnimDoneState.emit(ClearSelectionEvent(request))
    }
