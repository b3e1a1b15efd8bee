package app.util2

import android.view.View
import app.media.clean.MediaItem
import gallery.photos.quickpic.album.viewmodel.UiStateViewModel
import browse.BrowseMode

private suspend fun UiStateViewModel.showMenuCoroutine(
        positoin: Int,
        mediaItem: MediaItem,
        view: View,
        selection: BrowseMode
    ) {
        // All four values, including the View, are passed through unchecked in one event.
        sharedAnimDoneState.emit(ShowMenuEvent(positoin, mediaItem, view, selection))
    }
