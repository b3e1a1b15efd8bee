package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SetEnabledCoroutine(
    private val viewModel: UiStateViewModel,
    private val enabled: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is wrapped in UserInputEvent; nothing is checked or stored here.
        viewModel.sharedAnimDoneState.emit(UserInputEvent(enabled))
    }
}
