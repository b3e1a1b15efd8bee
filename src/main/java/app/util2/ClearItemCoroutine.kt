/*
 * Suspend function object, run as a coroutine block, that wraps its AlbumType in MediaClear and
 * emits it on the view model's sharedAnimDoneState.
 */
package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import albumtype.AlbumType

class ClearItemCoroutine(
    private val viewModel: UiStateViewModel,
    private val request: AlbumType,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sharedAnimDoneState.emit(MediaClear(request))
    }
}
