/*
 * Gives RecyclerView grid items fixed top and bottom margins and splits the horizontal gap so
 * every column's left and right insets add up to the same amount, swapping the sides for
 * right-to-left locales.
 */
package gallery

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.fenvaro.android.xmlparser.utils.AdsUtils

class GridSpacingDecoration constructor(
    context: Context,
    @DimenRes spacingRes: Int,
    @DimenRes topSpacingRes: Int,
    @DimenRes bottomSpacingRes: Int
) : RecyclerView.ItemDecoration() {

    private val spacing = context.resources.getDimensionPixelSize(spacingRes)
    private val topSpacing = context.resources.getDimensionPixelSize(topSpacingRes)
    private val bottomSpacing = context.resources.getDimensionPixelSize(bottomSpacingRes)
    private val isRtl = AdsUtils.isRtlLocale(context)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Both casts assume a GridLayoutManager, so any other layout manager throws
        // ClassCastException.
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val layoutManager = parent.layoutManager as GridLayoutManager

        val spanSize = layoutParams.spanSize
        val spanIndex = layoutParams.spanIndex
        // This assumes every item in the row has the same span size; a full-width item gives one
        // column.
        val numColumns = layoutManager.spanCount / spanSize
        val column = spanIndex / spanSize

        // Share the horizontal spacing between neighbouring columns so every column gets the same width.
        if (isRtl) {
            outRect.right = column * spacing / numColumns
            outRect.left = spacing - (column + 1) * spacing / numColumns
        } else {
            // With spacing 12 and 3 columns, column 0 gets left 0 and right 8, column 1 gets 4 and
            // 4, and column 2 gets 8 and 0, so every item loses 8 px.
            outRect.left = column * spacing / numColumns
            outRect.right = spacing - (column + 1) * spacing / numColumns
        }

        outRect.top = topSpacing
        outRect.bottom = bottomSpacing
    }
}
