package app.media.detail

import androidx.lifecycle.flowWithLifecycle

internal suspend fun VisualMediaDetailFragment.collectVisualMedia() {
    // Stops below STARTED and re-subscribes each time the view restarts.
    visualMediaViewModel.value.mediaItems.flowWithLifecycle(
        this.viewLifecycleOwner.lifecycle
    ).collect(DetailStateCollector(this, 0))
}
