package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel

private suspend fun UiStateViewModel.emitEventCoroutine(event: ViewEvent) {
        // Forwards any ViewEvent unchanged, so callers choose the exact event type.
        sharedAnimDoneState.emit(event)
    }
