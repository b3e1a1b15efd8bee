/*
 * Coroutine block bound to one MediaItem: launching it emits a scroll request for that item to
 * whatever collects the view model's sharedAnimDoneState.
 */
package app.util2

import app.media.clean.MediaItem
import gallery.photos.quickpic.album.viewmodel.UiStateViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class EmitItemCoroutine(
    private val viewModel: UiStateViewModel,
    private val item: MediaItem,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Wraps the item in ScrollToMediaEvent before emitting it on sharedAnimDoneState.
        viewModel.sharedAnimDoneState.emit(ScrollToMediaEvent(item))
    }
}
