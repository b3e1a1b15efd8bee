/*
 * Collects the timeline view model's media state while the fragment's view lifecycle is at least
 * started, and hands each emission to a HomeUiCollector built from the fragment, the binding and
 * the value 1.
 */
package timeline

import androidx.lifecycle.flowWithLifecycle
import app.viewbinding.BindingHolder
import app.home.HomeUiCollector
import gallery.photos.quickpic.album.viewmodel.VisualMediaViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * load list Media
 **/
class LoadMediaCoroutine(
    private val fragmentHomeTimeline: HomeTimelineFragment,
    private val binding: BindingHolder,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Collection stops when the view lifecycle drops below started and restarts when it returns;
     * the hard cast throws if the view model value is not a VisualMediaViewModel.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (fragmentHomeTimeline.visualMediaViewModel.value as VisualMediaViewModel).mediaState.flowWithLifecycle(
            fragmentHomeTimeline.viewLifecycleOwner.lifecycle
        ).collect(HomeUiCollector(fragmentHomeTimeline, 1, binding))
    }
}
