package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel
import albumtype.AlbumType

private suspend fun UiStateViewModel.clearItemCoroutine(request: AlbumType) {
        // Wraps the request in MediaClear, unlike ClearSelectionEvent for selection clearing.
        sharedAnimDoneState.emit(MediaClear(request))
    }
