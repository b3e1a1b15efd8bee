/*
 * Base RecyclerView holder for one gallery grid cell. It loads the thumbnail through Glide and
 * keeps the favorite badge, selection checkbox, selection overlay and zoom icon in step with the
 * item and the list state. Each decision goes through holdListener, cast to GalleryListDelegate.
 * The delegate's mode value 0 means a BaseMediaFragment host, and any other value means a
 * MediaPickerFragment host. bindMedia is the entry point: it sets the tag and the favorite badge,
 * picks how to load the image from the grid's span count, then calls updateSelectionState and
 * updateZoomIcon, which subclasses override. Visibility is only written when it differs from the
 * current state.
 */
package app.holder;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.album.select.MediaPickerFragment;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import app.media.clean.MediaItem;

import app.decoration.BaseMediaFragment;
import app.decoration.GalleryListDelegate;
import app.listener.HolderListener;
import album.view.ClickHandler;

import kotlin.jvm.internal.Intrinsics;

public abstract class MediaViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_MEDIA;
    /**
     * ImageLoadListener sets this to true once a Glide load ends, whether it succeeded or failed.
     * This class never sets it back to false.
     */
    public boolean imageLoaded;
    /**
     * Every method casts this to GalleryListDelegate, so it must be one.
     */
    public final HolderListener holdListener;
    public final ImageView imageView;
    public final View selectOverlay;
    public final ImageView favoriteIcon;
    public final ImageView selectCheckbox;
    public final AppCompatImageView zoomIcon;
    /**
     * Taken once from the delegate and reused for the badge, the zoom icon and every thumbnail
     * load of this holder.
     */
    public final RequestBuilder requestManager;
    /**
     * One listener per holder, reused on each bind, so whichever load ends sets the same holder's
     * flag.
     */
    public final ImageLoadListener loadListener;
    
    static {
        VIEW_TYPE_MEDIA = 0;
    }

    public MediaViewHolder(View view, final HolderListener mediaHoldListener) {
        super(view);
        
        // Throws right away if the listener is null, before any view lookup.
        Intrinsics.checkNotNullParameter(mediaHoldListener, "mediaHoldListener");
        holdListener = mediaHoldListener;
        View imageViewRef = view.findViewById(gallery.photos.quickpic.album.R.id.iv_image);
        Intrinsics.checkNotNullExpressionValue(imageViewRef, "findViewById(...)");
        imageView = (ImageView) imageViewRef;
        View selectOverlayRef = view.findViewById(gallery.photos.quickpic.album.R.id.select_overlay);
        Intrinsics.checkNotNullExpressionValue(selectOverlayRef, "findViewById(...)");
        selectOverlay = selectOverlayRef;
        View favoriteIconRef = view.findViewById(gallery.photos.quickpic.album.R.id.iv_favorite);
        Intrinsics.checkNotNullExpressionValue(favoriteIconRef, "findViewById(...)");
        favoriteIcon = (ImageView) favoriteIconRef;
        View selectCheckboxRef = view.findViewById(gallery.photos.quickpic.album.R.id.cb_select);
        Intrinsics.checkNotNullExpressionValue(selectCheckboxRef, "findViewById(...)");
        selectCheckbox = (ImageView) selectCheckboxRef;
        View zoomIconRef = view.findViewById(gallery.photos.quickpic.album.R.id.cgallery_zoom_icon);
        Intrinsics.checkNotNullExpressionValue(zoomIconRef, "findViewById(...)");
        zoomIcon = (AppCompatImageView) zoomIconRef;
        // The cast makes the delegate's type a precondition of construction.
        requestManager = ((GalleryListDelegate) mediaHoldListener).getRequestBuilder();
        // One ClickHandler instance handles clicks on both the zoom icon and the image.
        ClickHandler clickHandler = new ClickHandler(9, this);
        MediaLongClickListener longClickListener = new MediaLongClickListener(this);
        loadListener = new ImageLoadListener(this);
        zoomIcon.setOnClickListener(clickHandler);
        imageView.setOnClickListener(clickHandler);
        imageView.setOnLongClickListener(longClickListener);
        // The badge and zoom images are loaded once here, not on each bind. Later binds only
        // toggle their visibility.
        requestManager.load(2131230978).into(favoriteIcon);
        requestManager.load(gallery.photos.quickpic.album.R.drawable.ic_select_pvw).into(zoomIcon);
        // updateSelectionState only calls setSelected on the checkbox, so how each state looks
        // comes from this drawable.
        selectCheckbox.setImageResource(gallery.photos.quickpic.album.R.drawable.cgallery_checkbox_btn);
    }

    /**
     * Decides whether the list is in multi-selection mode. Mode 0 asks fragment.isSelectMode().
     * Any other mode is treated as always selecting, and the cast to MediaPickerFragment is the
     * only check made on that host.
     */
    public void updateSelectionState(MediaItem media) {
        final HolderListener holdListener = this.holdListener;
        final GalleryListDelegate galleryListDelegate = (GalleryListDelegate) holdListener;
        boolean isInMultiSelectionMode;
        switch (galleryListDelegate.mode) {
            case 0:
                isInMultiSelectionMode = galleryListDelegate.fragment.isSelectMode();
                break;
            default:
                final MediaPickerFragment host = (MediaPickerFragment) galleryListDelegate.fragment;
                host.getClass();
                isInMultiSelectionMode = true;
                break;
        }
        View selectOverlay = this.selectOverlay;
        ImageView selectCheckbox = this.selectCheckbox;
        if (isInMultiSelectionMode) {
            // 0 is View.VISIBLE and 8 is View.GONE, both here and in the rest of this class.
            boolean checkboxVisible = selectCheckbox.getVisibility() == 0;
            if (!checkboxVisible) {
                final HolderListener holdListener2 = this.holdListener;
                final GalleryListDelegate galleryListDelegate2 = (GalleryListDelegate) holdListener2;
                int selectlimit;
                switch (galleryListDelegate2.mode) {
                    case 0:
                        // The limit comes from the host fragment, using the field or getter that
                        // matches the mode.
                        selectlimit = galleryListDelegate2.fragment.getMaxSelectCount();
                        break;
                    default:
                        final MediaPickerFragment host2 = (MediaPickerFragment) galleryListDelegate2.fragment;
                        selectlimit = host2.maxSelectCount;
                        break;
                }
                // Single-pick mode shows no checkbox
                if (selectlimit != 1) {
                    // With a limit of 1 this only skips showing the checkbox. A checkbox that is
                    // already visible stays visible.
                    selectCheckbox.setVisibility(View.VISIBLE);
                }
            }
            final HolderListener holdListener3 = this.holdListener;
            final GalleryListDelegate galleryListDelegate3 = (GalleryListDelegate) holdListener3;
            final int position = this.getBindingAdapterPosition();
            // The checkbox's selected state and the overlay both follow isSelected for the value
            // from getBindingAdapterPosition().
            if (galleryListDelegate3.isSelected(position)) {
                if (!selectCheckbox.isSelected()) {
                    selectCheckbox.setSelected(true);
                }
                boolean selectOverlayVisible = selectOverlay.getVisibility() == 0;
                if (!selectOverlayVisible) {
                    selectOverlay.setVisibility(View.VISIBLE);
                }
                // A selected cell ends here, with both checkbox and overlay showing.
                return;
            }
            if (selectCheckbox.isSelected()) {
                selectCheckbox.setSelected(false);
            }
            boolean selectOverlayVisible2 = selectOverlay.getVisibility() == 0;
            if (selectOverlayVisible2) {
                selectOverlay.setVisibility(8);
            }
            return;
        }
        // Outside selection mode both the checkbox and the overlay are set to GONE. The checkbox's
        // selected flag is left as it was, and the next pass in selection mode sets it again.
        boolean checkboxVisible2 = selectCheckbox.getVisibility() == 0;
        if (checkboxVisible2) {
            selectCheckbox.setVisibility(8);
        }
        boolean selectOverlayVisible3 = selectOverlay.getVisibility() == 0;
        if (selectOverlayVisible3) {
            selectOverlay.setVisibility(8);
        }
    }

    /**
     * Fills the cell for one item. Holders are recycled, so every piece of state is set again on
     * each bind.
     */
    public void bindMedia(MediaItem media) {
        // The item id becomes the view's tag, so the row can be matched to its item from the view
        // alone.
        itemView.setTag(media.id);
        final boolean favorite = media.favorite;
        // Stays 0 when the host has no layout manager, and 0 leads to the center-crop branch
        // below.
        int gridSpanCount = 0;
        // The badge shows only for favorites that are neither recycled nor hidden. For example, a
        // favorite that is recycled shows no badge.
        boolean showFavorite = favorite && !media.recycled && !media.isHidden;
        final ImageView favoriteIcon = this.favoriteIcon;
        if (showFavorite) {
            boolean favoriteVisible = favoriteIcon.getVisibility() == 0;
            if (!favoriteVisible) {
                favoriteIcon.setVisibility(View.VISIBLE);
            }
        } else {
            boolean favoriteVisible2 = favoriteIcon.getVisibility() == 0;
            if (favoriteVisible2) {
                favoriteIcon.setVisibility(8);
            }
        }
        final HolderListener holdListener = this.holdListener;
        final GalleryListDelegate galleryListDelegate = (GalleryListDelegate) holdListener;
        switch (galleryListDelegate.mode) {
            case 0:
                final BaseMediaFragment host = galleryListDelegate.fragment;
                final GridLayoutManager layoutManager = host.layoutManager;
                if (layoutManager != null) {
                    gridSpanCount = layoutManager.getSpanCount();
                    break;
                }
                break;
            default:
                final MediaPickerFragment host2 = (MediaPickerFragment) galleryListDelegate.fragment;
                final int defIndex = MediaPickerFragment.DEFAULT_INDEX;
                final GridLayoutManager layoutManager2 = host2.layoutManager;
                if (layoutManager2 != null) {
                    gridSpanCount = layoutManager2.getSpanCount();
                    break;
                }
                break;
        }
        // Each thumbnail gets a transition name unique to its item id.
        imageView.setTransitionName(String.valueOf(media.id));
        final android.graphics.drawable.Drawable drawable = galleryListDelegate.getDrawable();
        final Priority priority = Priority.IMMEDIATE;
        final ImageLoadListener loadListener = this.loadListener;
        final RequestBuilder requestManager = this.requestManager;
        // Only an exact span count of 2 takes this path. Every other count, including 0, crops.
        if (gridSpanCount == 2) {
            // Two-column grid: load at half the screen size and keep the whole image visible
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RequestBuilder request = (RequestBuilder) requestManager.load(media.getUri()).dontAnimate();
            final int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            int min = screenWidth <= screenHeight ? screenWidth : screenHeight;
            // Width is half the smaller screen side and height is half the larger, whatever the
            // orientation. For example, a 1080×2340 display gives override(540, 1170).
            request = (RequestBuilder) request.override(min / 2, ((Resources.getSystem().getDisplayMetrics().widthPixels >= Resources.getSystem().getDisplayMetrics().heightPixels) ? Resources.getSystem().getDisplayMetrics().widthPixels : Resources.getSystem().getDisplayMetrics().heightPixels) / 2);
            RequestBuilder withListener = request.listener(loadListener);
            RequestBuilder withDrawable = (RequestBuilder) withListener.placeholder(drawable);
            RequestBuilder withPriority = (RequestBuilder) withDrawable.priority(priority);
            withPriority.into(imageView);
        } else {
            // For other span counts the image is cropped to fill the square cell, at a size Glide
            // takes from the view.
            this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestBuilder request2 = (RequestBuilder) requestManager.load(media.getUri()).dontAnimate();
            RequestBuilder withDrawable2 = (RequestBuilder) request2.placeholder(drawable);
            RequestBuilder withPriority2 = (RequestBuilder) withDrawable2.priority(priority);
            RequestBuilder withListener2 = withPriority2.listener(loadListener);
            withListener2.into(imageView);
        }
        // These two run last on every bind, so a recycled cell does not keep the previous item's
        // selection or zoom state.
        this.updateSelectionState(media);
        this.updateZoomIcon();
    }

    /**
     * In mode 0 the zoom icon shows only when fragment.isSelectFragment() is true. The picker host
     * always shows it.
     */
    public void updateZoomIcon() {
        final HolderListener holdListener = this.holdListener;
        final GalleryListDelegate galleryListDelegate = (GalleryListDelegate) holdListener;
        boolean selectable;
        switch (galleryListDelegate.mode) {
            case 0:
                selectable = galleryListDelegate.fragment.isSelectFragment();
                break;
            default:
                final MediaPickerFragment host = (MediaPickerFragment) galleryListDelegate.fragment;
                host.getClass();
                selectable = true;
                break;
        }
        final View zoomIcon = this.zoomIcon;
        if (selectable) {
            boolean zoomVisible = zoomIcon.getVisibility() == 0;
            if (zoomVisible) {
                return;
            }
            zoomIcon.setVisibility(View.VISIBLE);
        } else {
            boolean zoomVisible2 = zoomIcon.getVisibility() == 0;
            if (zoomVisible2) {
                zoomIcon.setVisibility(8);
            }
        }
    }
}
