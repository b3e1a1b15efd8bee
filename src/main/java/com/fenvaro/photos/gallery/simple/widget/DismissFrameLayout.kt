/*
 * A frame layout that turns vertical drags on its content into either a dismiss translation or a
 * scale-and-move of its image children, and claims horizontal drags as mode 3 without moving
 * anything for them. Both touch callbacks share state in a DismissGestureHelper: the down and last
 * points, isDragging and dragMode. Once movement passes the touch slop, they choose mode 1
 * (translate through moveBy) or mode 2 (resize ImageViews). The DismissListener decides whether
 * dismissing and dragging are allowed, supplies the drag limit, and receives the onDrag and
 * onFling values. reset animates dragOffset back to 0.
 */
package com.fenvaro.photos.gallery.simple.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.gallery.widget.DismissAnimListener
import app.gallery.widget.DismissAnimatorListener
import app.gallery.widget.DismissGestureHelper
import app.gallery.widget.DismissHolder
import app.gallery.widget.DismissListener

class DismissFrameLayout(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * The helper is built in init around a DismissHolder that wraps this view.
     */
    @JvmField
    val touchState: DismissGestureHelper
    /**
     * These are captured on the first scale-drag frame while origHeight is 0 or below; each later
     * shrink is scaled from these values.
     */
    var origHeight = 0
    var origWidth = 0
    var origLeftMargin = 0
    var origTopMargin = 0
    /**
     * These hold the image size and margins last written by a scale-drag frame.
     */
    var curHeight = 0
    var curWidth = 0
    var curLeftMargin = 0
    var curTopMargin = 0
    /**
     * Total vertical travel divided by view height, reported through onFling.
     */
    var dragFraction = 0f
    /**
     * Refreshed from the listener each time a vertical drag is detected; false forces scale-drag
     * mode.
     */
    var canDismiss = false

    @JvmField
    var dismissCallback: DismissListener? = null

    /**
     * This is the accumulated dismiss-drag distance, which moveBy keeps between dragLimit and 0.
     */
    @JvmField
    var dragOffset = 0f
    /**
     * Read from the listener's getProgress() when a dismiss drag starts.
     */
    var dragLimit: Float = 0f

    /**
     * Re-read from canDrag() on every scale-drag frame; when false, the frame moves nothing but is
     * still consumed.
     */
    var draggable: Boolean = true

    init {
        touchState = DismissGestureHelper(context, DismissHolder(this))
    }

    companion object {
        const val MODE_NONE = 0
    }

    /**
     * 上下拖动
     */
    fun moveBy(by: Float) {
        // Example: dragOffset -100, by -80 and dragLimit -150 give newDragOffset -180, clamped to
        // -150, so delta becomes -50. dragOffset ends at -150, translationY moves by -25, and
        // onDrag receives -225.
        var delta = by
        var newDragOffset = dragOffset + delta
        if (newDragOffset < dragLimit) {
            touchState.step = 11
            newDragOffset = dragLimit
            delta = newDragOffset - dragOffset
        } else {
            touchState.step = 13
        }

        // Any move that would bring the offset to 0 or above puts translationY back at 0 and
        // reports onDrag(0).
        if (newDragOffset >= 0) {
            dragOffset = 0f
            translationY = 0f
            if (dismissCallback != null) dismissCallback!!.onDrag(0f)
            touchState.step = 12
        } else {
            dragOffset += delta
            // The view moves half the finger distance, while the listener receives 1.5 times the
            // total offset.
            translationY += delta / 2
            if (dismissCallback != null) dismissCallback!!.onDrag(newDragOffset * 1.5f)
        }
    }

    /**
     * 重置
     */
    fun reset() {
        // Animates from the current dragOffset to 0 over 500 ms, but dragMode is cleared straight
        // away rather than when the animation ends.
        val dragTo = 0f
        val animator = ValueAnimator.ofFloat(dragOffset, dragTo)
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 500L
        animator.addUpdateListener(DismissAnimListener(this, 1))
        animator.addListener(DismissAnimatorListener(this, MODE_NONE))
        animator.start()
        touchState.dragMode = 0
        touchState.step = 10
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val helper = touchState
        val action = ev.actionMasked
        val rawX = ev.rawX
        val rawY = ev.rawY
        // Up and cancel pass release handling to the helper and never intercept.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            helper.onRelease()
            return false
        }
        // Once a drag is under way, every later non-down event is taken from the children.
        if (action != MotionEvent.ACTION_DOWN && helper.isDragging) {
            return true
        }
        // Down only records the start point and does not intercept, so children still receive
        // taps.
        if (action == MotionEvent.ACTION_DOWN) {
            helper.lastX = rawX
            helper.downX = rawX
            helper.lastY = rawY
            helper.downY = rawY
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Distances here are measured from the down point, so a slow drag still crosses the
            // slop; onTouchEvent measures from the previous event instead.
            val dy = rawY - helper.downY
            val absX = Math.abs(rawX - helper.downX)
            val absY = Math.abs(dy)
            val slop = helper.touchSlop
            if (absX > slop && absX > absY) {
                // 水平滑动
                helper.isDragging = true
                helper.dragMode = 3
            } else if (absY > slop && absY > absX) {
                helper.isDragging = true
                dismissCallback?.let { canDismiss = it.canDismiss() }
                var mode = 1
                // Example: with canDismiss true, a downward first move while dragMode is still 0
                // picks scale mode 2, and an upward move picks mode 1 and moves at once.
                if (!canDismiss || dy > 0f && helper.dragMode == 0) {
                    // 缩放拖动
                    mode = 2
                } else {
                    // lastY still holds the down point here, so moveY is the whole distance
                    // travelled since down.
                    val moveY = rawY - helper.lastY
                    dismissCallback?.let { dragLimit = it.getProgress() }
                    moveBy(moveY)
                }
                helper.dragMode = mode
                // Resetting both anchors to the current point makes onTouchEvent measure the drag
                // from where the mode was chosen.
                helper.lastX = rawX
                helper.downX = rawX
                helper.lastY = rawY
                helper.downY = rawY
            }
        }
        return helper.isDragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val helper = touchState
        val action = event.actionMasked
        val rawX = event.rawX
        val rawY = event.rawY
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                helper.lastX = rawX
                helper.downX = rawX
                helper.lastY = rawY
                helper.downY = rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // dx and dy are deltas from the previous event, and the last point advances on
                // every move.
                val dx = rawX - helper.lastX
                val dy = rawY - helper.lastY
                helper.lastX = rawX
                helper.lastY = rawY
                if (helper.isDragging) {
                    val mode = helper.dragMode
                    if (mode == 2) {
                        // downY was reset when the mode was chosen, so totalDy runs from that
                        // point.
                        val totalDy = rawY - helper.downY
                        dismissCallback?.let { draggable = it.canDrag() }
                        if (draggable) {
                            val count = childCount
                            if (count > 0) {
                                // 按拖动距离缩放并移动图片
                                for (i in 0 until count) {
                                    val child = getChildAt(i)
                                    if (child is AppCompatImageView) {
                                        val params = child.layoutParams as ViewGroup.MarginLayoutParams
                                        // Zero or negative sizes, such as match_parent or
                                        // wrap_content, are replaced with the measured pixel size,
                                        // so the subtraction below has a real base.
                                        if (params.width <= 0 && params.height <= 0) {
                                            params.width = child.width
                                            params.height = child.height
                                        }
                                        if (origHeight <= 0) {
                                            origHeight = child.height
                                            origWidth = child.width
                                            origLeftMargin = params.leftMargin
                                            origTopMargin = params.topMargin
                                        }
                                        // Example: height 1000, dy 20 and an original size of 800
                                        // x 600 give scale 0.02 and a shrink of 16 x 12. The
                                        // margins then grow by 8 + dx and 6 + 20, so the shrink
                                        // stays centred while the image follows the finger.
                                        val scale = dy / height
                                        val shrinkWidth = (origWidth * scale).toInt()
                                        val shrinkHeight = (origHeight * scale).toInt()
                                        // Size changes only while the finger is below its start
                                        // point; above it, only the margins move.
                                        if (totalDy > 0f) {
                                            params.width -= shrinkWidth
                                            params.height -= shrinkHeight
                                        }
                                        params.leftMargin = shrinkWidth / 2 + dx.toInt() + params.leftMargin
                                        params.topMargin = shrinkHeight / 2 + dy.toInt() + params.topMargin
                                        curHeight = params.height
                                        curWidth = params.width
                                        curLeftMargin = params.leftMargin
                                        curTopMargin = params.topMargin
                                        child.layoutParams = params
                                    }
                                }
                                dragFraction = totalDy / height
                                dismissCallback?.onFling(dragFraction)
                            }
                        }
                    } else if (mode == 1) {
                        moveBy(dy)
                    }
                    // Every move during an active drag is consumed, including mode 3 and frames
                    // where draggable is false.
                    return true
                }
                // Detection here uses per-event deltas, for drags that reach onTouchEvent without
                // being intercepted first.
                val absX = Math.abs(dx)
                val absY = Math.abs(dy)
                val slop = helper.touchSlop
                if (absX > slop && absX > absY) {
                    helper.isDragging = true
                    helper.dragMode = 3
                    return true
                }
                if (absY > slop && absY > absX) {
                    helper.isDragging = true
                    dismissCallback?.let { canDismiss = it.canDismiss() }
                    // Defaults to scale drag. It switches to dismiss translation only when
                    // canDismiss holds and the dy/dragMode check passes.
                    var mode = 2
                    if (canDismiss && (!(dy > 0f) || helper.dragMode != 0)) {
                        // lastY was set to rawY at the top of this branch, so moveY is 0;
                        // moveBy(0) still clamps dragOffset to the new dragLimit or snaps it to 0.
                        val moveY = rawY - helper.lastY
                        dismissCallback?.let { dragLimit = it.getProgress() }
                        moveBy(moveY)
                        mode = 1
                    }
                    helper.dragMode = mode
                    helper.lastX = rawX
                    helper.downX = rawX
                    helper.lastY = rawY
                    helper.downY = rawY
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> helper.onRelease()
        }
        // Consuming every event, down included, keeps the rest of the gesture coming to this view.
        return true
    }

    fun setDismissListener(listener: DismissListener?) {
        dismissCallback = listener
    }
}
