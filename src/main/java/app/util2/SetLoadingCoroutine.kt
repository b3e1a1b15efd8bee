package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel

private suspend fun UiStateViewModel.setLoadingCoroutine(loading: Boolean) {
        // Goes to sharedMediaItemState, alongside SetFlagEvent, not to sharedAnimDoneState.
        sharedMediaItemState.emit(SetLoadingEvent(loading))
    }
