package app.media.detail

import androidx.lifecycle.flowWithLifecycle

/**
 * Collection runs only while the view lifecycle is at least STARTED, and restarts on each return.
 */
suspend fun VisualMediaDetailFragment.collectUiState() {
    uiStateViewModel.sharedMediaItemStateAlias.flowWithLifecycle(
        this.viewLifecycleOwner.lifecycle
    ).collect(DetailStateCollector(this, 3))
}
