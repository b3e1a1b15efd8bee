package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel

private suspend fun UiStateViewModel.refreshCoroutine() {
        // Emits the constant MediaSelection.UPDATE, with no payload, on sharedAnimDoneState.
        sharedAnimDoneState.emit(MediaSelection.UPDATE)
    }
