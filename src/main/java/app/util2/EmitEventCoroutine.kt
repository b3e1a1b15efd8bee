package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class EmitEventCoroutine(
    private val viewModel: UiStateViewModel,
    private val event: UiEvent,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Forwards any UiEvent unchanged, so callers choose the exact event type.
        viewModel.sharedAnimDoneState.emit(event)
    }
}
