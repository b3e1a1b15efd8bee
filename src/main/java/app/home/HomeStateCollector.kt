package app.home

import androidx.lifecycle.flowWithLifecycle
import gallery.photos.quickpic.album.ui.home.HomeV2Activity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class HomeStateCollector(
    private val activity: HomeV2Activity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection pauses below STARTED, and each emission only triggers a selection refresh.
        activity.viewModel.value.positionFlow
            .flowWithLifecycle(activity.lifecycle)
            .collect { activity.onSelectionChanged() }
    }
}
