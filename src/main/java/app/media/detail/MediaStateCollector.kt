package app.media.detail

import androidx.core.view.WindowInsetsCompat
import app.util2.BarVisibilityEvent
import app.util2.BottomBarHideEvent
import gallery.photos.quickpic.album.ui.detail.VisualMediaDetailActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * The viewer activity's side of the bars events (kind 4): the system bars follow the viewer's own
 * bars, hidden with BarVisibilityEvent and shown again with BottomBarHideEvent.
 */
class MediaStateCollector(val kind: Int, val activity: VisualMediaDetailActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is BarVisibilityEvent -> activity.windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            is BottomBarHideEvent -> activity.windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
            else -> {}
        }
    }
}
