package timeline

import androidx.lifecycle.flowWithLifecycle
import app.viewbinding.BindingHolder
import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the UI state view model's events while the timeline's view is started: scroll to the
 * item the viewer returned on, enter or leave selection mode, scroll to the top (TimelineCollector
 * kind 0).
 */
class GridLayoutCoroutine(
    private val fragment: HomeTimelineFragment,
    private val binding: BindingHolder,
    private val layoutManager: MediaLayoutManager,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getUiStateViewModel().sharedAnimDoneState
            .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle)
            .collect(TimelineCollector(fragment, binding, layoutManager, 0))
    }
}
