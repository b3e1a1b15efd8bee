package app.util2

import gallery.photos.quickpic.album.viewmodel.VisualMediaViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The home toolbar's camera: takes a picture through the action HomeFragment set on the view model. */
class VisualMediaTask(
    private val viewModel: VisualMediaViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.takePictureAction?.loadLatestPicture()
    }
}
