package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel

private suspend fun UiStateViewModel.toggleModeCoroutine(enabled: Boolean) {
        sharedAnimDoneState.emit(ToggleModeEvent(enabled))
        // Order matters: ModeToggledEvent always follows ToggleModeEvent on this same flow.
        sharedAnimDoneState.emit(ModeToggledEvent)
    }
