package timeline

import com.bumptech.glide.e_2
import databinding.BindingHolder
import app.home.HomeUiCollector

/**
 * load list Media
 **/
suspend inline fun loadMedia(fragmentHomeTimeline: HomeTimelineFragment, binding: BindingHolder) {
    // mediaState is paired with the view lifecycle rather than the fragment's own. HomeUiCollector
    // gets kind 1 and the binding.
    e_2.q(
        fragmentHomeTimeline.visualMediaViewModel.value.mediaState,
        fragmentHomeTimeline.viewLifecycleOwner.lifecycle
    ).collect(HomeUiCollector(fragmentHomeTimeline, 1, binding))
}
