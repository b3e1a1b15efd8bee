package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel

private suspend fun UiStateViewModel.setIndexCoroutine(index: Int) {
        // The index is emitted raw; no range check happens before emitting.
        positionState.emit(index)
    }
