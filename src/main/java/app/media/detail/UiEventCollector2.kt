package app.media.detail

import androidx.lifecycle.flowWithLifecycle

internal suspend fun VisualMediaDetailFragment.collectUiEvents() {
    // Stops below STARTED and starts a fresh collection on each restart.
    uiStateViewModel.sharedAnimDoneStateAlias.flowWithLifecycle(this.viewLifecycleOwner.lifecycle)
        .collect(DetailStateCollector(this, 2))
}
