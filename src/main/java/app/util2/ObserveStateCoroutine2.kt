package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel

private suspend fun UiStateViewModel.observeStateCoroutine2() {
        // Emits RepeatObserveStateEvent on sharedAnimDoneState, the flow ItemSelectEvent also
        // uses.
        sharedAnimDoneState.emit(RepeatObserveStateEvent)
    }
