/*
 * Adds one section label to a FastScrollBar when run, at a vertical position derived from a scroll
 * fraction. The top comes from the track and thumb heights; the last key snaps to mMaxLabelTop,
 * and the result is clamped to mMinLabelTop. A label is skipped if it would crowd the bottom limit
 * or the previous label, unless its section comes later than the previous label's, in which case
 * it replaces that label. New labels are added hidden, with the key as transition name, and
 * appended to fastScrollPoints so later runs can compare against them.
 */
package app.gallery.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

import com.fenvaro.photos.gallery.simple.widget.FastScrollBar;

import gallery.photos.quickpic.album.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ScrollLabelTask implements Runnable {
    public final FastScrollBar bar;
    /**
     * Only the key is used, as both the label text and the lookup key into sectionPositions.
     */
    public final Map.Entry entry;
    /**
     * 0 centres the label on mData; any other value scales the thumb's travel along the track.
     */
    public final float fraction;

    public ScrollLabelTask(FastScrollBar fastScrollBar, float f, Map.Entry entry) {
        this.bar = fastScrollBar;
        this.fraction = f;
        this.entry = entry;
    }

    @Override
    public final void run() {
        FastScrollBar bar = this.bar;
        String key = (String) this.entry.getKey();
        float fraction = this.fraction;
        int top;
        if (fraction == 0.0F) {
            // centre the label on the data view
            int dataTop = bar.mData.getTop();
            // Example: mData top 20, height 100, label height 40 gives top = (100 - 40) / 2 + 20 =
            // 50.
            top = (bar.mData.getHeight() - bar.mLabelHeight) / 2 + dataTop;
        } else {
            int trackHeight = bar.mScrollBarTrack.getHeight();
            // Example: track 1000, thumb 100, fraction 0.5 gives offset 450, so top = mData height
            // + 450.
            int offset = (int) ((trackHeight - bar.mScrollBar.getHeight()) * fraction);
            top = bar.mData.getHeight() + offset;
            int halfLabelHeight = bar.mLabelHeight / 2;
        }
        // The last key snaps to mMaxLabelTop unless it is also the first key; every other label
        // needs 5 px of room, e.g. mMaxLabelTop 500, label height 40, top 458 gives 2 and is
        // skipped.
        if (Intrinsics.areEqual(key, bar.mLastKey) && !Intrinsics.areEqual(bar.mLastKey, bar.mFirstKey)) {
            top = bar.mMaxLabelTop;
        } else if (bar.mMaxLabelTop - (bar.mLabelHeight + top) < 5) {
            // no room left above the bottom limit
            return;
        }
        // The clamp comes after the room check, so a top raised to mMinLabelTop is not tested
        // against the bottom limit again.
        int minTop = bar.mMinLabelTop;
        if (top < minTop) {
            top = minTop;
        }
        ArrayList labels = bar.fastScrollPoints;
        // The overlap test is skipped for fraction 0 and for the first label, which is always
        // added if it passed the checks above.
        if (!labels.isEmpty() && fraction != 0.0F) {
            // Only the most recently added label is compared, since labels are appended in run
            // order.
            TextView lastLabel = (TextView) labels.get(labels.size() - 1);
            String lastLabelKey = lastLabel.getTransitionName();
            ViewGroup.LayoutParams layoutParams = lastLabel.getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                marginParams = null;
            }
            // the new label would overlap the previous one
            if (top - ((marginParams != null ? marginParams.topMargin : 0) + bar.mLabelHeight) < 5) {
                // Example: previous topMargin 100, label height 40, new top 143 gives 3 < 5, an
                // overlap; a label whose key is mFirstKey is never replaced.
                if (Intrinsics.areEqual(lastLabelKey, bar.mFirstKey)) {
                    return;
                }
                LinkedHashMap positions = bar.sectionPositions;
                Integer position = (Integer) positions.get(key);
                Integer lastPosition = (Integer) positions.get(lastLabelKey);
                // If either key has no position, nothing is removed and the new label is still
                // added despite the overlap.
                if (position != null && lastPosition != null) {
                    // A new section at or before the previous label's is dropped; a later one
                    // replaces that label.
                    if (position.intValue() <= lastPosition.intValue()) {
                        return;
                    }
                    labels.remove(lastLabel);
                    // Removed from both the list and the bar so fastScrollPoints stays in step
                    // with the bar's children.
                    bar.removeView(lastLabel);
                }
            }
        }
        AppCompatTextView label = new AppCompatTextView(bar.getContext(), null);
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(bar.mLabelWidth, bar.mLabelHeight);
        label.setText(key);
        label.setBackgroundResource(R.drawable.view_scroll_label_bg);
        label.setElevation(4.0F);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);
        labelParams.topMargin = top;
        labelParams.leftMargin = bar.mLabelLeftMargin;
        label.setLayoutParams(labelParams);
        // Added as GONE, so the label stays invisible until its visibility is changed.
        label.setVisibility(View.GONE);
        // Later runs read this back as lastLabelKey to find the label's section position.
        label.setTransitionName(key);
        // Inserted at child index 0, ahead of the bar's existing children.
        bar.addView(label, 0);
        labels.add(label);
    }
}
