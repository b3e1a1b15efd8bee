/*
 * Coroutine block that wraps its loading flag in BarVisibilityEvent and emits it. The Boolean is
 * passed on unchanged, so true and false each produce an event.
 */
package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SetLoadingCoroutine(
    private val viewModel: UiStateViewModel,
    private val loading: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Goes to sharedMediaItemState, alongside BottomBarHideEvent, not to sharedAnimDoneState.
        viewModel.sharedMediaItemState.emit(BarVisibilityEvent(loading))
    }
}
