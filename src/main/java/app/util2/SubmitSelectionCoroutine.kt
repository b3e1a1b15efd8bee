package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel
import browse.BrowseMode
import albumtype.AlbumType

private suspend fun UiStateViewModel.submitSelectionCoroutine(selection: BrowseMode, request: AlbumType) {
        // Both arguments travel together in one event, so collectors receive them paired.
        sharedAnimDoneState.emit(SubmitSelectionEvent(selection, request))
    }
