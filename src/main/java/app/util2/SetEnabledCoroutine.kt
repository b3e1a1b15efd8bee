package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel

private suspend fun UiStateViewModel.setEnabledCoroutine(enabled: Boolean) {
        // The flag is wrapped in SetEnabledEvent; nothing is checked or stored here.
        sharedAnimDoneState.emit(SetEnabledEvent(enabled))
    }
