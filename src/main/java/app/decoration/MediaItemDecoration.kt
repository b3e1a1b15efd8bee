/*
 * Computes per-item offsets and heights for a grid of gallery entries. With more than two spans,
 * media cells get one fixed height and spacing is split evenly across columns. With two or fewer
 * spans, media items are laid out in pairs: each pair's row height is chosen so that the two
 * aspect ratios together fill two column widths, and an item with no partner is stretched across
 * both columns. An item's place in a pair is counted from the nearest non-media entry before it,
 * found by scanning back on each call. Heights are written straight into the child's layout params
 * while its offsets are computed.
 */
package app.decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.media.MediaAdapter
import app.media.clean.MediaItem
import net.fenvaro.android.xmlparser.utils.AdsUtils

class MediaItemDecoration(private val spacing:Int) :RecyclerView.ItemDecoration(){
    /**
     * Half of the screen's shorter side, read from system display metrics rather than from the
     * RecyclerView, so it stays the same across rotation; a 1080x2340 screen gives 540.
     */
    private val columnWidth =  run {
        val h = Resources.getSystem().displayMetrics.heightPixels
        val w = Resources.getSystem().displayMetrics.widthPixels
        (if(w > h) h else w) /2 }

    /**
     * Adapter index of the nearest non-media entry at or before the media item being measured, or
     * -1 when the run of media starts at index 0; it is rewritten for every media item in the
     * two-column mode.
     */
    var lastBreakIndex = -1
    /**
     * Fixed height for media cells when there are more than two spans; the caller sets it, and at
     * its default 0 those cells get zero height.
     */
    var itemHeight = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val isRtl = AdsUtils.isRtlLocale(view.context)
        // Both casts throw if the view is not laid out by a GridLayoutManager; only a
        // non-MediaAdapter adapter or an out-of-range position returns quietly.
        val lp = view.layoutParams as GridLayoutManager.LayoutParams
        val grid = parent.layoutManager as GridLayoutManager
        val spanSize = lp.spanSize
        val spanIndex = lp.spanIndex
        val spanCount = grid.spanCount
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as? MediaAdapter ?: return
        if(position >= adapter.itemCount) return
        val item = adapter.getItemAt(position)
        val isMedia = item is MediaItem
        // Wide grids: every media cell has the same height, so only the spacing has to be divided
        // up.
        if(spanCount > 2) {
            if (isMedia) {
                view.layoutParams.height = itemHeight
            }
            if(spanSize != spanCount) {
                // Each cell gives up spacing*(spanCount-1)/spanCount in total, and the offsets of
                // neighbours add up to one spacing; for example, spacing 12 over 3 spans gives
                // left/right pairs of 0/8, 4/4 and 8/0.
                outRect.left = spanIndex * spacing / spanCount
                outRect.right = spacing - (spanIndex + 1) * spacing / spanCount
                outRect.bottom = spacing
            }else{
                if(position > 1) {
                    // Full-width rows after the first two positions are pulled up by one spacing,
                    // which cancels the bottom spacing of the row above.
                    outRect.top = -spacing
                }
            }
        }else{
            // Two columns: neighbouring media items share a row, sized by their aspect ratios
            if(isMedia) {

                // Scan back to the nearest non-media entry; if none is found, the check at index 0
                // resets the break to -1.
                for (index in position downTo 0) {
                    if (adapter.getItemAt(index) !is MediaItem) {
                        lastBreakIndex = index
                        break
                    }

                    if(index == 0 && isMedia){
                        lastBreakIndex = -1
                    }
                }

                // Aspect ratio width/height, falling back to 1 when the height is not positive.
                val w = (item as MediaItem).run {
                    val h = height
                    if (h > 0) width * 1.0f / h else 1f
                }

                // True for the 1st, 3rd, 5th and later odd-numbered media items after the break,
                // which are the first of a pair; with a break at 3, positions 4 and 5 give true
                // and false. RTL inverts it below.
                var side = (position - lastBreakIndex) % 2 == 1

                if(isRtl){
                    side = !side
                }

                val columnWidth = columnWidth

                if(!isRtl){
                    if (side && position + 1 < adapter.itemCount) {
                        val itemAt = adapter.getItemAt(position + 1)
                        if(itemAt !is MediaItem){
                            val rightMargin = -columnWidth


                            // No partner follows, so the item tries to span both columns at height
                            // 2*columnWidth/w, widened by a right offset of minus one column. If
                            // that height exceeds two thirds of the list height, the item keeps
                            // one column at columnWidth/w. For example, columnWidth 540 and w 1.5
                            // give 720, which spans on a 2000-pixel list.
                            val height = (columnWidth * (3-1) / w).toInt()
                            if (height > parent.height * 2 / 3) {
                                view.layoutParams.height = (columnWidth / w).toInt()
                            } else {
                                outRect.right = rightMargin
                                view.layoutParams.height = height
                            }

                        }else{
                            val nextW = (itemAt as MediaItem).run {
                                val h = height
                                if (h > 0) width * 1.0f / h else 1f
                            }

                            // The pair height is chosen so that height*w + height*nextW equals two
                            // columns minus one spacing; columnWidth 540, spacing 12, w 1.5 and
                            // nextW 0.5 give 534.
                            val height = (columnWidth * (3-1) - spacing) / (w + nextW)
                            view.layoutParams.height = height.toInt()
                            // Turns the column width into the width implied by the ratio: 540 + 3
                            // - 801 = -258 in the example, which widens this cell by 258. A
                            // positive value narrows it instead.
                            outRect.right = (columnWidth + spacing / 4 - height * w).toInt()
                        }
                    }else if(side){
                        // The last item in the list with no partner makes the same choice between
                        // spanning both columns and keeping one.
                        val height = (columnWidth * (3-1) / w).toInt()
                        if (height < parent.height * 2 / 3) {
                            val rightMargin = -columnWidth
                            outRect.right = rightMargin
                            view.layoutParams.height = height
                        } else {
                            view.layoutParams.height = (columnWidth / w).toInt()

                        }
                    }else{
                        // Second of a pair: it takes the previous item's ratio to get the same
                        // shared height and moves its left edge so the two cells meet; in the
                        // example, left is 543 - 267 = 276.
                        val itemAt = adapter.getItemAt(position - 1)
                        if(itemAt is MediaItem){
                            val nextW = itemAt.run {
                                val h = height
                                if (h > 0) width * 1.0f / h else 1f
                            }
                            val height = (columnWidth * (3-1) - spacing) / (w + nextW)
                            view.layoutParams.height = height.toInt()
                            outRect.left = (columnWidth + spacing / 4 - height * w).toInt()
                        }
                    }
                }else{
                    // RTL: the first item of a pair sits in the right column, so it is resized
                    // through its left offset and its partner through its right offset. The cases
                    // below are split by which neighbours exist.
                    val hasNextPosition = position + 1 < adapter.itemCount
                    val hasPrePosition = position - 1 >= 0

                    if(hasNextPosition && hasPrePosition){
                        val itemAt = adapter.getItemAt(position - 1)
                        val nextItemAt = adapter.getItemAt(position + 1)


                        // The previous entry is not media, so this item starts a run: it pairs
                        // with the next media item or stands alone.
                        if(itemAt !is MediaItem){
                            if(nextItemAt is MediaItem){
                                val nextW = nextItemAt.run {
                                    val h = height
                                    if (h > 0) width * 1.0f / h else 1f
                                }

                                val height = (columnWidth * (3-1) - spacing) / (w + nextW)
                                view.layoutParams.height = height.toInt()
                                outRect.left = (columnWidth + spacing / 4 - height * w).toInt()
                            }else{
                                val height = (columnWidth * (3-1) / w).toInt()
                                if (height < parent.height * 2 / 3) {
                                    val leftMargin = -columnWidth
                                    outRect.left = leftMargin
                                    view.layoutParams.height = height
                                } else {
                                    view.layoutParams.height = (columnWidth / w).toInt()
                                }
                            }

                        }else{
                            // After the inversion, side marks the second item of a pair, which
                            // takes its partner's ratio from the previous item.
                            if (side){
                                val preW = itemAt.run {
                                    val h = height
                                    if (h > 0) width * 1.0f / h else 1f
                                }

                                val height = (columnWidth * (3-1) - spacing) / (w + preW)
                                view.layoutParams.height = height.toInt()
                                outRect.right = (columnWidth + spacing / 4 - height * w).toInt()
                            }else{
                                if(nextItemAt is MediaItem){
                                    val nextW = nextItemAt.run {
                                        val h = height
                                        if (h > 0) width * 1.0f / h else 1f
                                    }
                                    val height = (columnWidth * (3-1) - spacing) / (w + nextW)
                                    view.layoutParams.height = height.toInt()
                                    outRect.left = (columnWidth + spacing / 4 - height * w).toInt()
                                }else{
                                    val height = (columnWidth * (3-1) / w).toInt()
                                    if (height < parent.height * 2 / 3) {
                                        outRect.left = -columnWidth
                                        view.layoutParams.height = height
                                    } else {
                                        view.layoutParams.height = (columnWidth / w).toInt()

                                    }
                                }
                            }
                        }
                    } else if (position == 0){
                        if(hasNextPosition && adapter.getItemAt(position + 1) is MediaItem){
                            // With a following media item, position 0 is paired with the item at 1.
                            var nextItemAt =adapter.getItemAt(position + 1) as MediaItem
                            val nextW  = nextItemAt.run {
                                val h = height
                                if (h > 0) width * 1.0f / h else 1f
                            }

                            val height = (columnWidth * (3-1) - spacing) / (w + nextW)
                            view.layoutParams.height = height.toInt()
                            outRect.left = (columnWidth + spacing / 4 - height * w).toInt()

                        }else{
                            val height = (columnWidth * (3-1) / w).toInt()
                            if (height < parent.height * 2 / 3) {
                                val leftMargin = -columnWidth
                                outRect.left = leftMargin
                                view.layoutParams.height = height
                            } else {
                                view.layoutParams.height = (columnWidth / w).toInt()
                            }
                        }
                    }else if(side){
                        // Last item and second of a pair; the cast holds because an even offset
                        // from the break means the previous entry lies inside the media run.
                        val itemAt = adapter.getItemAt(position - 1) as MediaItem
                        val preW   = itemAt.run {
                            val h = height
                            if (h > 0) width * 1.0f / h else 1f
                        }
                        val height = (columnWidth * (3-1) - spacing) / (w + preW)
                        view.layoutParams.height = height.toInt()
                        outRect.right = (columnWidth + spacing / 4 - height * w).toInt()
                    }else{

                        // The last item, when it starts a pair, has no partner, so it spans
                        // leftwards or keeps one column as above.
                        val height = (columnWidth * (3-1) / w).toInt()
                        if (height < parent.height * 2 / 3) {
                            val leftMargin = -columnWidth
                            outRect.left = leftMargin
                            view.layoutParams.height = height
                        } else {
                            view.layoutParams.height = (columnWidth / w).toInt()
                        }
                    }
                }

            }

            // Every item in this mode, media or not, gets half the spacing above and below, so
            // rows end up one spacing apart.
            outRect.top = spacing / 2
            outRect.bottom = spacing / 2

        }

    }

}
