/*
 * Applies emitted values to the video detail fragment's views, with kind choosing how each value
 * is read and acted on.
 */
package app.media.detail

import android.widget.RelativeLayout
import app.util2.UiEvent
import app.util2.VideoPauseEvent
import gallery.photos.quickpic.album.R
import kotlinx.coroutines.flow.FlowCollector

// kind 0: keeps the container above the bottom inset; any other kind: pauses playback on a pause event
class ViewStateCollector(val host: VideoDetailFragment, val kind: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 values must be numbers, or this throws ClassCastException; fractional
                // values are truncated.
                val bm = (value as Number).toInt()
                val ta =
                    host.requireContext().obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
                // Falls back to 0 when the theme does not resolve actionBarSize; the array is
                // recycled straight after reading.
                val topBarHeight = ta.getDimensionPixelSize(0, 0)
                ta.recycle()
                val lp =
                    host.viewBinding.containerView.layoutParams as RelativeLayout.LayoutParams
                // For example, a 56px bar and a value of 24 give an 80px margin.
                val newMargin = topBarHeight + bm
                // Reassigns layoutParams only on change, so repeated equal values request no new
                // layout pass.
                if (lp.bottomMargin != newMargin) {
                    lp.bottomMargin = newMargin
                    host.viewBinding.containerView.layoutParams = lp
                }
            }

            else -> {
                // Non-UiEvent values throw ClassCastException; events other than VideoPauseEvent
                // are ignored.
                val event = value as UiEvent
                when (event) {
                    is VideoPauseEvent -> {
                        if (host.viewBinding.videoView.isPlaying && !event.userInitiated) {
                            host.viewBinding.videoView.pause()
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
