/*
 * Coroutine block that emits its Int index on the view model's positionState as is, with no range
 * check, so negative values pass through.
 */
package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SetIndexCoroutine(
    private val viewModel: UiStateViewModel,
    private val index: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.positionState.emit(index)
    }
}
