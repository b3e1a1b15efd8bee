/*
 * Coroutine block that wraps its Boolean in BottomBarHideEvent and emits it on
 * sharedMediaItemState, not on sharedAnimDoneState like most events here.
 */
package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SetFlagCoroutine(
    private val viewModel: UiStateViewModel,
    private val enabled: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sharedMediaItemState.emit(BottomBarHideEvent(enabled))
    }
}
