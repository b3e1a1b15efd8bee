/*
 * Shows a video's frames as a horizontal strip of thumbnails. loadThumbnails builds the list:
 * thumbCount frames at evenly spaced times, plus an empty-Uri entry at each end. It does nothing
 * when the same Uri is loaded again. The first onLayout sizes the items from the view's own width,
 * creates a VideoThumbAdapter over the list only if no adapter is set, and reports the count and
 * item width to the listener. Later loads change the same list in place and reach the adapter
 * through notifyDataSetChanged.
 */
package com.fenvaro.photos.gallery.simple.widget.video.frame

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min
import thumbnail.ThumbnailWidthListener
import thumbnail.VideoThumbAdapter
import util.isTablet

/**
 * This is the view that shows the amount [thumbnailCount] of video
 * thumbnails on the equal distance.
 */
class VideoThumbnailView
constructor(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs, 0) {
    /**
     * The number of visible thumbnails.
     */
    private var thumbnailCount = 0

    /**
     * The video Uri.
     */
    private var videoUri: Uri? = null

    /**
     * The half width of display screen.
     */
    var mHalfScreenWidth=0
        get() {
            // Fallback used when read before the first layout: half the screen's longer side on
            // tablets, or half the shorter side on phones. A 1080x2400 phone gives 540.
            if (field == 0) {
                field = if (context.isTablet()) {
                    max(Resources.getSystem().displayMetrics.widthPixels,
                        Resources.getSystem().displayMetrics.heightPixels) / 2
                } else {
                    min(Resources.getSystem().displayMetrics.widthPixels,
                        Resources.getSystem().displayMetrics.heightPixels) / 2
                }
            }
            return field
        }

    /**
     * The width of single item view.
     */
    var mItemWidth=0

        get() {
            // Fallback used before layout. On a 1080x2400 phone, min/8 gives 135, which matches
            // onLayout's width/2/4 for a view 1080 pixels wide.
            if (field == 0) {
                field = if (context.isTablet()) {
                    max(Resources.getSystem().displayMetrics.widthPixels,
                        Resources.getSystem().displayMetrics.heightPixels) / 16
                } else {
                    min(Resources.getSystem().displayMetrics.widthPixels,
                        Resources.getSystem().displayMetrics.heightPixels) / 8
                }
            }
            return field
        }


    /**
     * Check if the setup in [onLayout] will be run or not.
     */
    private var needsInit = true

    /**
     *  Provides item width changed callback.
     */
    var mItemWidthChangeListener: ThumbnailWidthListener? = null

    /**
     * All of video thumbnails.
     */
    private val thumbnails = mutableListOf<Thumbnail>()

    init {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    fun loadThumbnails(uri: Uri, duration: Long, thumbCount: Int) {
        if (TextUtils.equals(uri.toString(), videoUri?.toString())) return
        videoUri = uri
        this.thumbnailCount = thumbCount
        thumbnails.clear()
        for (i in 0 until thumbCount) {
            // Frame times are fractions of the duration. A duration of 10000 with thumbCount 4
            // gives 0, 2500, 5000 and 7500, so the end time itself is never a frame here.
            thumbnails += Thumbnail(uri, (duration * (i * 1.0f / thumbCount)).toLong() + 0)
        }
        // Entries at time 0 and at the duration bracket the frames, so the list holds thumbCount +
        // 2 items.
        thumbnails.add(0, Thumbnail(Uri.EMPTY, 0))
        thumbnails.add(Thumbnail(Uri.EMPTY, duration))

        adapter?.notifyDataSetChanged()

    }



    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (needsInit) {
            // Runs only once, after the first layout, so sizes come from the real view width
            // rather than the screen. A later resize keeps these values.
            mHalfScreenWidth = (r - l) / 2
            mItemWidth = if (context.isTablet()) {
                mHalfScreenWidth / 8
            } else {
                mHalfScreenWidth / 4
            }

            // An adapter that is already set is kept, and it receives neither width.
            if (adapter == null) {
                adapter = VideoThumbAdapter(context, thumbnails)
                (adapter as VideoThumbAdapter).halfScreenWidth = mHalfScreenWidth
                (adapter as VideoThumbAdapter).itemWidth = mItemWidth
            }

            needsInit = false

            mItemWidthChangeListener?.onChange(thumbnailCount, mItemWidth)
        }
    }
}
