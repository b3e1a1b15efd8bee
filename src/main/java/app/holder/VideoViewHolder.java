/*
 * Video grid cell built on MediaViewHolder that also shows the item's formatted duration. The two
 * constructors fix viewMode. The three-argument form gives mode 1 and stores a second, optional
 * listener in selectionManager. The two-argument form gives mode 0 and stores the video icon view
 * there. In mode 1 selection is shown differently: the checkbox is always hidden, the overlay
 * marks items that are neither selectable nor selected, and a TextView overlay can show a selected
 * item's order number. bindMedia works the same in both modes and adds the duration unless the
 * delegate is refreshing.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.media.clean.VideoItem;
import app.media.clean.MediaItem;

import app.decoration.GalleryListDelegate;
import app.listener.HolderListener;
import app.time.TimeFormatter;

import kotlin.jvm.internal.Intrinsics;

public class VideoViewHolder extends MediaViewHolder {
    /**
     * Never changes after construction, and picks the branch in both overrides.
     */
    public final int viewMode;
    /**
     * The same object the base class keeps as holdListener.
     */
    public final HolderListener selectionListener;
    public final TextView durationText;
    // Video icon view in mode 0, selection listener in mode 1
    public final Object selectionManager;
    
    /**
     * selectionManager may be null here. The selection code checks for that before using it.
     */
    public VideoViewHolder(final View view, final HolderListener mediaHoldListener, final HolderListener selectionManager) {
        super(view, mediaHoldListener);
        this.viewMode = 1;
        Intrinsics.checkNotNullParameter(mediaHoldListener, "mediaHoldListener");
        this.selectionListener = mediaHoldListener;
        this.selectionManager = selectionManager;
        final View durationViewRef = view.findViewById(gallery.photos.quickpic.album.R.id.cgallery_video_duration);
        Intrinsics.checkNotNullExpressionValue(durationViewRef, "findViewById(...)");
        this.durationText = (TextView)durationViewRef;
        // This replaces the zoom image the base constructor loaded. Glide clears the earlier
        // request when a new one goes into the same view.
        final RequestManager manager = Glide.with(view.getContext());
        Intrinsics.checkNotNullExpressionValue(manager, "with(...)");
        final Integer select_zoom = gallery.photos.quickpic.album.R.drawable.ic_select_zoom;
        final RequestBuilder request = manager.asDrawable().load(select_zoom);
        request.into((ImageView)this.zoomIcon);
    }

    @Override
    public void updateSelectionState(MediaItem media) {
        switch (this.viewMode) {
            case 1: {
                // The base pass runs first, then this mode adjusts its result. The checkbox is
                // always set to GONE.
                super.updateSelectionState(media);
                this.selectCheckbox.setVisibility(8);
                final HolderListener selectionListener = this.selectionListener;
                final int position = this.getBindingAdapterPosition();
                final GalleryListDelegate galleryListDelegate = (GalleryListDelegate)selectionListener;
                final boolean selectable = galleryListDelegate.isSelectable(position);
                final GalleryListDelegate galleryListDelegate2 = (GalleryListDelegate)this.selectionListener;
                final int position2 = this.getBindingAdapterPosition();
                final boolean selected = galleryListDelegate2.isSelected(position2);
                // An item that is neither selectable nor selected gets the overlay set to VISIBLE,
                // so it stands out as unavailable.
                if (!selectable && !selected) {
                    int visible;
                    if (this.selectCheckbox.getVisibility() == 0) {
                        visible = 1;
                    }
                    else {
                        visible = 0;
                    }
                    if (visible != 0) {
                        this.selectCheckbox.setVisibility(8);
                    }
                    if (this.selectOverlay.getVisibility() == 0) {
                        visible = 1;
                    }
                    else {
                        visible = 0;
                    }
                    if (visible == 0) {
                        this.selectOverlay.setVisibility(0);
                    }
                }
                else {
                    final View selectOverlay = this.selectOverlay;
                    if (!(selectOverlay instanceof TextView)) {
                        // If the overlay is not a TextView, nothing beyond the base pass is done.
                        return;
                    }
                    // An unselected item keeps whatever the base pass left on the overlay.
                    if (selected) {
                        final HolderListener selectionManager = (HolderListener)this.selectionManager;
                        int showIndex;
                        // The number is shown only when a selectionManager exists and reports that
                        // it is not in selection mode. A null manager hides the overlay.
                        if (selectionManager != null && !((GalleryListDelegate)selectionManager).isInSelectionMode()) {
                            showIndex = 1;
                        }
                        else {
                            showIndex = 0;
                        }
                        if (showIndex != 0) {
                            // Show the 1-based selection order on the overlay
                            final HolderListener selectionListener2 = this.selectionListener;
                            final int index = ((GalleryListDelegate)selectionListener2).findPosition(media);
                            // For example, findPosition returning 2 shows "3". Returning -1 gives
                            // an empty label, but the overlay is still made visible.
                            final int hasIndex = (index == -1) ? 0 : 1;
                            final String label = (hasIndex != 0) ? String.valueOf(index + 1) : "";
                            ((TextView)selectOverlay).setText((CharSequence)label);
                            this.selectOverlay.setVisibility(0);
                        }
                        else {
                            this.selectOverlay.setVisibility(8);
                        }
                    }
                }
                return;
            }
            default:
                // Mode 0 uses the base selection display unchanged.
                super.updateSelectionState(media);
                return;
        }
    }

    @Override
    public final void bindMedia(final MediaItem media) {
        final int viewMode = this.viewMode;
        final HolderListener selectionListener = this.selectionListener;
        final TextView durationText = this.durationText;
        // default shares the case 1 branch. Both cases run the same steps: base bind, then the
        // duration for VideoItem instances.
        switch (viewMode) {
            default:
            case 1:
                super.bindMedia(media);
                if (media instanceof VideoItem) {
                    final HolderListener selectionListener2 = this.selectionListener;
                    final GalleryListDelegate galleryListDelegate = (GalleryListDelegate)selectionListener2;
                    // While the delegate is refreshing, the duration text is not written and keeps
                    // its previous value.
                    if (!galleryListDelegate.isRefreshing()) {
                        final TimeFormatter formatter = TimeFormatter.INSTANCE;
                        final long duration = ((VideoItem)media).duration;
                        final String formatted = TimeFormatter.formatDuration(duration);
                        durationText.setText((CharSequence)formatted);
                    }
                }
                return;
            case 0: {
                super.bindMedia(media);
                if (media instanceof VideoItem) {
                    final HolderListener selectionListener3 = selectionListener;
                    final GalleryListDelegate galleryListDelegate2 = (GalleryListDelegate)selectionListener3;
                    if (!galleryListDelegate2.isRefreshing()) {
                        final TimeFormatter formatter2 = TimeFormatter.INSTANCE;
                        final long duration2 = ((VideoItem)media).duration;
                        final String formatted2 = TimeFormatter.formatDuration(duration2);
                        durationText.setText((CharSequence)formatted2);
                    }
                }
            }
        }
    }

    /**
     * In mode 0, selectionManager holds the video icon ImageView. The TextView-overlay path that
     * casts it to a listener only runs in mode 1.
     */
    public VideoViewHolder(final View view, final HolderListener selectionListener) {
        super(view, selectionListener);
        this.viewMode = 0;
        Intrinsics.checkNotNullParameter(selectionListener, "mediaHoldListener");
        this.selectionListener = selectionListener;
        final View durationViewRef = view.findViewById(gallery.photos.quickpic.album.R.id.cgallery_video_duration);
        Intrinsics.checkNotNullExpressionValue(durationViewRef, "findViewById(...)");
        this.durationText = (TextView)durationViewRef;
        final View iconViewRef = view.findViewById(gallery.photos.quickpic.album.R.id.cgallery_video_icon);
        Intrinsics.checkNotNullExpressionValue(iconViewRef, "findViewById(...)");
        this.selectionManager = (ImageView)iconViewRef;
        // The icon is loaded through the delegate's shared request builder, not through Glide.with
        // as in the other constructor.
        final RequestBuilder request = ((GalleryListDelegate)selectionListener).getRequestBuilder().load(gallery.photos.quickpic.album.R.drawable.gallery_ic_video_icon);
        request.into((ImageView)this.selectionManager);
    }
}
