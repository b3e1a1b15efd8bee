package app.media.detail

import androidx.lifecycle.flowWithLifecycle

internal suspend fun VideoDetailFragment.collectVideoPlayback() {
    // Kind 1 selects the pause-handling branch; collection stops below STARTED.
    uiStateViewModel.sharedAnimDoneStateAlias.flowWithLifecycle(this.viewLifecycleOwner.lifecycle)
        .collect(ViewStateCollector(this, 1))
}
