/*
 * Coroutine block that emits two events in sequence on sharedAnimDoneState: VideoPauseEvent
 * carrying its flag, then the constant ModeToggledEvent.
 */
package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ToggleModeCoroutine(
    private val viewModel: UiStateViewModel,
    private val enabled: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If this suspending emit is cancelled, ModeToggledEvent is never sent.
        viewModel.sharedAnimDoneState.emit(VideoPauseEvent(enabled))
        // Order matters: ModeToggledEvent always follows VideoPauseEvent on this same flow.
        viewModel.sharedAnimDoneState.emit(ModeToggledEvent)
    }
}
