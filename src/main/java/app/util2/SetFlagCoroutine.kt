package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel

private suspend fun UiStateViewModel.setFlagCoroutine(enabled: Boolean) {
        // Goes to sharedMediaItemState, so sharedAnimDoneState collectors never see this event.
        sharedMediaItemState.emit(SetFlagEvent(enabled))
    }
