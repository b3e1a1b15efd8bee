/*
 * Coroutine block that needs nothing but the view model; each run sends the same browse-display
 * signal to the collectors of sharedAnimDoneState.
 */
package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RefreshCoroutine(
    private val viewModel: UiStateViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Emits the constant ShowBrowseEvent, with no payload, on sharedAnimDoneState.
        viewModel.sharedAnimDoneState.emit(ShowBrowseEvent)
    }
}
