/*
 * Fast scroller drawn over a list: a track along the right edge, a thumb and a date label, all
 * built in code by the constructor. updateSectionPositions reads sections and sectionPositions and
 * posts one ScrollLabelTask per entry with that entry's relative position. It then moves the track
 * to the top of the drawing order. It needs a measured height, so before the first layout it only
 * sets pendingLayoutUpdate, and onLayout replays the call once availableTrackHeight has been
 * recomputed.
 */
package com.fenvaro.photos.gallery.simple.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.gallery.widget.ScrollLabelTask;

import gallery.photos.quickpic.album.R;

public final class FastScrollBar extends FrameLayout {

    public static final int DEFAULT_STYLE = 0;

    /**
     * Pixels reserved at the top of the track and subtracted when availableTrackHeight is
     * computed.
     */
    private static final int TOP_MARGIN = 45;

    public final ArrayList<TextView> fastScrollPoints;

    /**
     * Insertion-ordered, so the tasks are posted in the order the entries were added; each value
     * is a Number read as an index into sections.
     */
    public final LinkedHashMap sectionPositions;

    public final LinkedHashMap sectionTitles;

    public final ArrayList sections;

    /**
     * Height minus scrollBarHeight minus TOP_MARGIN, recomputed in every onLayout; e.g. 1200 − 132
     * − 45 = 1023.
     */
    public int availableTrackHeight;

    public String mCurrentText = "0";

    public String mLastText = "0";

    public TextView mPopupText;

    public RecyclerView mRecyclerView;

    public View mScrollBar;

    public View mScrollBarTrack;

    public int mMinSectionHeight = 10;

    public int scrollBarHeight;

    public int scrollOffset;

    public boolean pendingLayoutUpdate;

    public int touchStartY;
    /** The date label beside the thumb, and the section labels' size and the room they may take. */
    public TextView mData;
    public int mLabelHeight;
    public int mLabelWidth;
    public int mLabelLeftMargin;
    public int mMinLabelTop;
    public int mMaxLabelTop;
    /** Keys of the first and the last section. */
    public String mFirstKey;
    public String mLastKey;

    public final void updateSectionPositions() {
        // Without a measured height the positions are computed after the next layout pass.
        if (getHeight() == 0) {
            pendingLayoutUpdate = true;
            return;
        }
        Set<Map.Entry> entrySet = sectionPositions.entrySet();
        for (Map.Entry entry : entrySet) {
            // Each task gets the entry and the fraction index / sections.size(), e.g. value 3 of
            // 12 sections gives 0.25. Posting runs the task on the UI thread after the current
            // call finishes.
            post(new ScrollLabelTask(this, ((Number) entry.getValue()).intValue() * 1.0f / sections.size(), entry));
        }
        // Re-add the track so it is drawn above the section labels.
        View view = mScrollBarTrack;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mScrollBarTrack");
            throw null;
        }
        removeView(view);
        View trackView = mScrollBarTrack;
        if (trackView != null) {
            addView(trackView);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mScrollBarTrack");
            throw null;
        }
    }

    public final View getScrollbar() {
        View view = mScrollBar;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mScrollBar");
        throw null;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Computed before the deferred update is replayed, so that update runs against this
        // layout's values.
        availableTrackHeight = (getHeight() - scrollBarHeight) - TOP_MARGIN;
        if (pendingLayoutUpdate) {
            updateSectionPositions();
            pendingLayoutUpdate = false;
        }
    }

    public FastScrollBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, DEFAULT_STYLE);
        Intrinsics.checkNotNullParameter(context, "context");
        sections = new ArrayList();
        sectionPositions = new LinkedHashMap();
        sectionTitles = new LinkedHashMap();
        fastScrollPoints = new ArrayList();
        // Its parts, which no layout gives it: the track along the right edge, the thumb on it and
        // the date label beside the thumb.
        float density = context.getResources().getDisplayMetrics().density;
        mScrollBarTrack = new View(context);
        addView(mScrollBarTrack, new LayoutParams((int) (24 * density), LayoutParams.MATCH_PARENT, Gravity.END));
        mScrollBar = new View(context);
        mScrollBar.setBackgroundResource(R.drawable.photos_scroll_thumb);
        addView(mScrollBar, new LayoutParams((int) (8 * density), (int) (44 * density), Gravity.END));
        mData = new TextView(context);
        mData.setBackgroundResource(R.drawable.view_scroll_label_bg);
        mData.setPadding((int) (12 * density), (int) (4 * density), (int) (12 * density), (int) (4 * density));
        // WRAP_CONTENT lets the label grow with its text; like the track and the thumb, it is
        // pinned to the end edge by Gravity.END.
        addView(mData, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
    }
}
