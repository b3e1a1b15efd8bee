/*
 * Updates the detail screen's views for one media item on whatever thread runs it. Mode 0 fills
 * the title and subtitle from the item's name and date taken. Any other mode copies the item's
 * recycled and private flags onto the bottom control bar.
 */
package app.detail3;

import android.widget.TextView;

import com.fenvaro.photos.gallery.common.lib.widget.GalleryDetailBottomControlBar;

import app.media.clean.MediaItem;
import kotlin.jvm.internal.Intrinsics;

import app.time.TimeFormatter;

public final class DetailUpdateTask implements Runnable {
    public final int mode;
    public final BaseGalleryDetailFragment fragment;
    public final MediaItem item;

    public DetailUpdateTask(BaseGalleryDetailFragment baseGalleryDetailFragment, MediaItem mediaItem, int i) {
        this.mode = i;
        this.fragment = baseGalleryDetailFragment;
        this.item = mediaItem;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any non-zero mode goes to the bottom bar update.
        if (this.mode != 0) {
            int i = BaseGalleryDetailFragment.UNSET_VALUE;
            Intrinsics.checkNotNullParameter(this.fragment, "this$0");
            GalleryDetailBottomControlBar galleryDetailBottomControlBar = this.fragment.mBottomControlBar;
            if (galleryDetailBottomControlBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBottomControlBar");
                throw null;
            }
            // Both bar flags come from the same item, so the bar matches the item this task was
            // built with.
            galleryDetailBottomControlBar.setMRecycled(this.item.recycled);
            GalleryDetailBottomControlBar galleryDetailBottomControlBar2 = this.fragment.mBottomControlBar;
            if (galleryDetailBottomControlBar2 != null) {
                galleryDetailBottomControlBar2.setMPrivated(this.item.isPrivate);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBottomControlBar");
                throw null;
            }
        }
        int i2 = BaseGalleryDetailFragment.UNSET_VALUE;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.item, "$it");
        TextView textView = this.fragment.mTitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTitle");
            throw null;
        }
        // A null display name falls back to the formatted date and time the item was taken.
        String str = this.item.displayName;
        if (str == null) {
            TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
            str = TimeFormatter.formatDateTime(this.item.dateTaken);
        }
        textView.setText(str);
        TextView textView2 = this.fragment.mSubTitle;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSubTitle");
            throw null;
        }
        TimeFormatter timeFormatter2 = TimeFormatter.INSTANCE;
        // The subtitle shows the day from dateTaken even when the title already falls back to that
        // date.
        textView2.setText(TimeFormatter.formatDay(this.item.dateTaken));
    }
}
