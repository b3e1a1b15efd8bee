/*
 * Binds video frames into a strip of image views: real frames are decoded by Glide at their time
 * and sized to itemWidth, while spacers take halfScreenWidth and stay invisible.
 */
package thumbnail

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenvaro.photos.gallery.simple.widget.video.frame.Thumbnail

/**
 * The frames of VideoThumbnailView. The first and the last entry have an empty uri: they are
 * half-screen spacers, so the strip can scroll its first and last frame to the middle.
 */
class VideoThumbAdapter(
    private val context: Context,
    private val thumbnails: List<Thumbnail>
) : RecyclerView.Adapter<VideoThumbAdapter.FrameHolder>() {
    /**
     * Both widths are read when holders are created and bound, so they must be set before the
     * strip lays out; while they are 0, items have no width.
     */
    var halfScreenWidth = 0
    var itemWidth = 0

    class FrameHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameHolder {
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.layoutParams = RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        return FrameHolder(image)
    }

    override fun onBindViewHolder(holder: FrameHolder, position: Int) {
        val thumbnail = thumbnails[position]
        val spacer = thumbnail.uri == Uri.EMPTY
        // Reset on each bind because a recycled holder may have been a spacer; changing the params
        // in place takes effect only through requestLayout.
        holder.image.layoutParams.width = if (spacer) halfScreenWidth else itemWidth
        holder.image.requestLayout()
        if (spacer) {
            // Cancels a load still pending from the holder's earlier frame.
            Glide.with(context).clear(holder.image)
            holder.image.visibility = View.INVISIBLE
        } else {
            holder.image.visibility = View.VISIBLE
            // frameOf picks the frame at timeUs microseconds; override decodes it at itemWidth by
            // itemWidth.
            Glide.with(context).load(thumbnail.uri)
                .apply(RequestOptions.frameOf(thumbnail.timeUs).override(itemWidth))
                .into(holder.image)
        }
    }

    override fun getItemCount(): Int = thumbnails.size
}
