package app.media.detail

import androidx.lifecycle.flowWithLifecycle

/**
 * Collection stops below STARTED and restarts on each return to it.
 */
internal suspend fun VisualMediaDetailFragment.collectUiMessages() {
    // Bound to the fragment's own lifecycle rather than the view's
    uiStateViewModel.selectionStateAlias.flowWithLifecycle(lifecycle)
        .collect(DetailStateCollector(this, 1))
}
