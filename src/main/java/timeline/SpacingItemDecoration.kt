/*
 * Spaces RecyclerView items in one of three ways, chosen by the constructor used: gaps between
 * grid columns for the timeline, edge and half gaps in a horizontal list for the feedback screen,
 * or a bottom gap filled with a colored bar. mode records that choice and drives the branches of
 * both getItemOffsets and onDraw. target holds the caller or a Paint, and only mode 2 reads it, as
 * the Paint that onDraw uses.
 */
package timeline

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity

class SpacingItemDecoration: RecyclerView.ItemDecoration {
    private val spacing: Int
    private val mode: Int
    /**
     * Holds the fragment, the activity or the Paint, depending on the constructor; only the mode 2
     * branch of onDraw reads it.
     */
    private val target: Any?

    constructor(spacing: Int, color: Int) {
        this.mode = 2
        this.spacing = spacing
        val paint = Paint()
        paint.color = color
        this.target = paint
    }

    constructor(activity: FeedbackActivity, spacing: Int) {
        this.mode = 1
        this.target = activity
        this.spacing = spacing
    }

    constructor(timeline: HomeTimelineFragment, spacing: Int) {
        this.mode = 0
        this.target = timeline
        this.spacing = spacing
    }

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (this.mode) {
            0 -> {
                val layoutManager = parent.layoutManager
                // Any layout manager other than a grid gets no offsets from this branch.
                if (layoutManager is GridLayoutManager) {
                    val itemPosition = parent.getChildAdapterPosition(view)
                    val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
                    val gridLayoutManager = layoutManager as GridLayoutManager
                    val spanCount = gridLayoutManager.spanCount
                    val spacing = this.spacing
                    // left is the share of the gaps that each item carries. For example, with 3
                    // spans and spacing 12, left = 24 / 3 = 8 and right = 4. Column 0 gets right
                    // 8, column 2 gets left 8, and column 1 gets left 4 and right 4, so both inner
                    // gaps are 12.
                    val left = ((spanCount - 1) * spacing).toFloat() * 1.0f / spanCount
                    val right = spacing.toFloat() - left
                    val column = layoutParams.spanIndex
                    if (column == 0) {
                        rect.right = left.toInt()
                    } else if (column == spanCount - 1) {
                        rect.left = left.toInt()
                    } else {
                        // right is cut to an Int before it is multiplied by the column, so a
                        // fractional share is lost once for each column.
                        rect.left = right.toInt() * column
                        rect.right = left.toInt() - rect.left
                    }
                    // The last spanCount adapter positions get no bottom gap. With 10 items and 3
                    // spans, 10 - 7 = 3 passes the test, so positions 7, 8 and 9 get 0, while
                    // position 6 (10 - 6 = 4) gets spacing.
                    rect.bottom = if (state.itemCount - itemPosition <= gridLayoutManager.spanCount) 0 else this.spacing
                }
            }

            1 -> {
                super.getItemOffsets(rect, view, parent, state)
                val layoutManager = parent.layoutManager
                // Orientation 0 is LinearLayoutManager.HORIZONTAL. The outer edges of the first
                // and last items get full spacing and the inner edges get half, so neighbors add
                // up to spacing. With spacing 10 that is 10|5 … 5|5 … 5|10, and an odd spacing
                // such as 5 gives inner gaps of 2 + 2.
                if (layoutManager is LinearLayoutManager && parent.adapter != null && layoutManager.orientation == 0) {
                    val childAdapterPosition = parent.getChildAdapterPosition(view)
                    val top = this.spacing
                    rect.top = top
                    rect.bottom = top
                    rect.right = if (childAdapterPosition == parent.adapter!!.itemCount - 1) this.spacing else this.spacing / 2
                    rect.left = if (childAdapterPosition == 0) this.spacing else this.spacing / 2
                }
            }

            else -> {
                // Reserves a band of spacing below each item, which onDraw paints.
                super.getItemOffsets(rect, view, parent, state)
                rect.bottom = this.spacing
            }
        }
    }

    override fun onDraw(canvas: Canvas, view: RecyclerView) {
        if (this.mode == 2) {
            val childCount = view.childCount
            val paddingLeft = view.paddingLeft
            val paddingRight = view.paddingRight
            // The range ends before the last child, so the last child on screen gets no bar, and
            // nothing is drawn when there are 0 or 1 children. Each bar runs between the paddings,
            // from the child's bottom down by spacing.
            for (i in 0 until childCount - 1) {
                val childAt = view.getChildAt(i)
                canvas
                    .drawRect(
                        paddingLeft.toFloat(),
                        childAt.bottom.toFloat(),
                        (view.width - paddingRight).toFloat(),
                        (childAt.bottom + this.spacing).toFloat(),
                        this.target as Paint
                    )
            }
        }
    }
}
