/*
 * Passes every SurfaceTexture callback on to the listener set on the Media3VideoView. On each new
 * frame it also moves the detail screen's thumbnail strip to match playback. This happens only
 * while the player is playing and the user is not dragging the progress bar. The played fraction
 * of the duration becomes a pixel distance along the strip, which is applied through the
 * LinearLayoutManager.
 */
package app.video.view

import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.detail.DetailListener
import com.fenvaro.photos.gallery.base.ui.widget.Media3VideoView

class VideoSurfaceListener(val view: Media3VideoView) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        view.surfaceTextureListener?.onSurfaceTextureAvailable(surface, width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // With no listener set it returns true, which tells TextureView it may release the
        // SurfaceTexture itself.
        return view.surfaceTextureListener?.onSurfaceTextureDestroyed(surface) ?: true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        view.surfaceTextureListener?.onSurfaceTextureSizeChanged(surface, width, height)
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        view.surfaceTextureListener?.onSurfaceTextureUpdated(surface)
        val exoPlayer = view.player
        if (exoPlayer != null && exoPlayer.isPlaying) {
            view.onVideoViewListener?.let { listener ->
                val position = exoPlayer.currentPosition
                val duration = exoPlayer.duration
                // The video listener must be a DetailListener; any other type throws
                // ClassCastException here.
                val detailListener = listener as DetailListener
                if (!detailListener.fragment.progressDragging) {
                    val videoThumbnailView = detailListener.fragment.videoProgressBar
                    val currentPosition = videoThumbnailView.layoutManager as LinearLayoutManager
                    // Scroll the thumbnail strip so that it follows the playback progress
                    val ratio = position * 1f / duration
                    val width = currentPosition.itemCount * videoThumbnailView.mItemWidth * ratio
                    var offset: Int
                    var xPosition: Int
                    // For example, 10 items of width 100 at ratio 0.8 give 800. With a half-screen
                    // width of 540, the remainder of 260 gives offsetPosition 2, so position 3
                    // with offset 60. A width of 500 would instead stay at position 0 with offset
                    // 500.
                    if (width <= videoThumbnailView.mHalfScreenWidth) {
                        offset = width.toInt()
                        xPosition = 0
                    } else {
                        val remainingWidth = width - videoThumbnailView.mHalfScreenWidth
                        val offsetPosition = (remainingWidth / videoThumbnailView.mItemWidth).toInt()
                        xPosition = offsetPosition + 1
                        offset = (remainingWidth % videoThumbnailView.mItemWidth).toInt()
                    }
                    // The offset is negated so the chosen item is shifted left by that many
                    // pixels.
                    currentPosition.scrollToPositionWithOffset(xPosition, -offset)
                }
            }
        }
    }
}
