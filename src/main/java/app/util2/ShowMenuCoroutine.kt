/*
 * Coroutine block that captures a position, MediaItem, View and BrowseMode, then emits them
 * together as one ShowMenuEvent on sharedAnimDoneState.
 */
package app.util2

import android.view.View
import app.media.clean.MediaItem
import gallery.photos.quickpic.album.viewmodel.UiStateViewModel
import mode.BrowseMode
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ShowMenuCoroutine(
    private val viewModel: UiStateViewModel,
    private val positoin: Int,
    private val mediaItem: MediaItem,
    private val view: View,
    private val selection: BrowseMode,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The four captured values go into ShowMenuEvent in constructor order, positoin first.
        viewModel.sharedAnimDoneState.emit(ShowMenuEvent(positoin, mediaItem, view, selection))
    }
}
