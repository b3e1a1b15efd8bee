package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ObserveStateCoroutine(
    private val viewModel: UiStateViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Emits the same ItemSelectEvent value on every call, carrying no arguments.
        viewModel.sharedAnimDoneState.emit(ItemSelectEvent)
    }
}
