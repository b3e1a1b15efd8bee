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
        // Collection pauses below STARTED; each UI event goes to the activity (a tapped item opens the viewer).
        activity.viewModel.value.sharedAnimDoneState
            .flowWithLifecycle(activity.lifecycle)
            .collect { activity.onSelectionChanged(it) }
    }
}
