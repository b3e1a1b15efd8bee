/*
 * Collects shared media item state into MediaStateCollector, restarting collection each time the
 * activity returns to STARTED.
 */
package app.media.detail


import androidx.lifecycle.flowWithLifecycle
import gallery.photos.quickpic.album.ui.detail.VisualMediaDetailActivity

suspend fun VisualMediaDetailActivity.collectDetailUiState() {
    viewModel.sharedMediaItemStateAlias.flowWithLifecycle(this.lifecycle)
        .collect(MediaStateCollector(4, this))
}
