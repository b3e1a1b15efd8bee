package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel

private suspend fun UiStateViewModel.observeStateCoroutine() {
        // Emits the same ObserveStateEvent value on every call, carrying no arguments.
        sharedAnimDoneState.emit(ObserveStateEvent)
    }
