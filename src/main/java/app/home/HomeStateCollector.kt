package app.home

import androidx.lifecycle.flowWithLifecycle
import gallery.photos.quickpic.album.ui.home.HomeV2Activity

suspend fun collectHomeState(activity: HomeV2Activity) {
    // Collection pauses below STARTED, and each emission only triggers a selection refresh.
    activity.viewModel.value.positionFlow
        .flowWithLifecycle(activity.lifecycle)
        .collect { activity.onSelectionChanged() }
}
