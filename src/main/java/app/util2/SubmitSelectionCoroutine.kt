/*
 * Emits a SelectModeEvent built from a BrowseMode and an AlbumType on sharedAnimDoneState. The
 * class is the coroutine body. The submitSelectionCoroutine extension launches it in
 * viewModelScope with null as completion and returns the Job without waiting, so clearing the view
 * model cancels a pending emit.
 */
package app.util2

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel
import mode.BrowseMode
import albumtype.AlbumType
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubmitSelectionCoroutine(
    private val viewModel: UiStateViewModel,
    private val selection: BrowseMode,
    private val request: AlbumType,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sharedAnimDoneState.emit(SelectModeEvent(selection, request))
    }
}

/** Kotlin callers (AlbumFragment) launch the step in the view model's scope. */
fun UiStateViewModel.submitSelectionCoroutine(selection: BrowseMode, request: AlbumType) =
    viewModelScope.launch(block = SubmitSelectionCoroutine(this, selection, request, null))
