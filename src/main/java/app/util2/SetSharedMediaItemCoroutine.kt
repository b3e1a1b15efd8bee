package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Emits where a list stands (scrolled down or at its top) on the event flow. */
class SetSharedMediaItemCoroutine(
    private val viewModel: UiStateViewModel,
    private val request: SharedMediaRequest,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sharedAnimDoneState.emit(request)
    }
}
