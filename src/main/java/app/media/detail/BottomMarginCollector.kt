package app.media.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal suspend fun VideoDetailFragment.collectBottomMargin() {
    // With RESUMED, margin updates stop as soon as the fragment pauses.
    uiStateViewModel.positionFlow.flowWithLifecycle(
        this.viewLifecycleOwner.lifecycle,
        Lifecycle.State.RESUMED
    ).collect(ViewStateCollector(this, 0))
}
