/*
 * Binds the image and video cells of the timeline grid. The constructor picks one of two layouts
 * by viewType and keeps the matching binding. bind loads the thumbnail through Glide at the host's
 * cell size and shows the favourite, duration and selection marks, and unbind cancels the load
 * when the view is recycled. Clicks and long clicks go back to TimelineAdapter's static helpers,
 * which open an item, toggle its selection or start a drag selection. The adapter's viewingMode
 * decides which path a plain click takes and whether the selection layer is shown.
 */
package timeline;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fenvaro.photos.gallery.base.ui.widget.SquareFrameLayout;

import app.storage3.MediaSyncHelper;
import binding.SelectBinding;

import app.time.TimeFormatter;

import gallery.photos.quickpic.album.R;

import app.media.clean.ImageItem;
import app.media.clean.ListItem;
import app.media.clean.VideoItem;

import mode.BrowseMode;

import views.DetailViewBinding;

public final class MediaViewHolder extends BaseViewHolder {
    /**
     * The constructor builds the video layout only for 1 and the image layout for anything else.
     * bind, unbind and the click handlers treat 0 as image and every other value as video.
     */
    public final int viewType;
    /**
     * Holds a MediaSyncHelper for the image layout or a DetailViewBinding for the video layout.
     * Every use casts it according to viewType, so the two must stay in step.
     */
    public final Object binding;
    public final TimelineAdapter adapter;
    /**
     * Null until the first bind in Selection mode inflates the ViewStub. It is kept afterwards
     * because a ViewStub can be inflated only once.
     */
    public SelectBinding selectBinding;

    public MediaViewHolder(int viewType, View view, TimelineAdapter adapter) {
        super(view);
        this.viewType = viewType;
        this.adapter = adapter;
        // i holds the id currently being looked up, so the exception at the end names the view
        // that was missing.
        int i = R.id.on_demand_view_group;
        if (viewType != 1) {
            // image item layout
            AppCompatImageView view2 = (AppCompatImageView) androidx.core.view.ViewCompat.requireViewById(view, R.id.iv_favorite);
            if (view2 != null) {
                AppCompatImageView view3 = (AppCompatImageView) androidx.core.view.ViewCompat.requireViewById(view, R.id.iv_image);
                if (view3 != null) {
                    ViewStub view4 = (ViewStub) androidx.core.view.ViewCompat.requireViewById(view, R.id.on_demand_view_group);
                    if (view4 != null) {
                        MediaSyncHelper binding = new MediaSyncHelper((SquareFrameLayout) view, view2, view3, view4);
                        view.setOnClickListener(this);
                        view.setOnLongClickListener(this);
                        this.binding = binding;
                        ((AppCompatImageView) binding.dataSource).setImageDrawable(adapter.placeholderDrawable);
                        return;
                    }
                } else {
                    i = R.id.iv_image;
                }
            } else {
                i = R.id.iv_favorite;
            }
        } else {
            // video item layout, with a duration label
            AppCompatImageView view5 = (AppCompatImageView) androidx.core.view.ViewCompat.requireViewById(view, R.id.iv_favorite);
            if (view5 != null) {
                AppCompatImageView view6 = (AppCompatImageView) androidx.core.view.ViewCompat.requireViewById(view, R.id.iv_image);
                if (view6 != null) {
                    ViewStub view7 = (ViewStub) androidx.core.view.ViewCompat.requireViewById(view, R.id.on_demand_view_group);
                    if (view7 != null) {
                        // The duration label exists only in the video layout, so it is the extra,
                        // last lookup on this path.
                        i = R.id.video_duration;
                        AppCompatTextView view8 = (AppCompatTextView) androidx.core.view.ViewCompat.requireViewById(view, R.id.video_duration);
                        if (view8 != null) {
                            DetailViewBinding binding2 = new DetailViewBinding((SquareFrameLayout) view, view5, view6, view7, view8);
                            view.setOnClickListener(this);
                            view.setOnLongClickListener(this);
                            this.binding = binding2;
                            ((AppCompatImageView) binding2.image).setImageDrawable(adapter.placeholderDrawable);
                            return;
                        }
                    }
                } else {
                    i = R.id.iv_image;
                }
            } else {
                i = R.id.iv_favorite;
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void bind(ListItem item) {
        Priority priority;
        int size;
        // i2 is GONE (8), the visibility given to the overlay of an item that is not selected.
        int i2 = 8;
        priority = Priority.HIGH;
        // size stays -1 when the adapter has no host. Otherwise both override dimensions equal the
        // host's cell size, so a cell size of 270 requests a 270 by 270 image.
        size = -1;
        switch(this.viewType) {
            case 0:
                MediaSyncHelper mediaSyncHelper = (MediaSyncHelper) this.binding;
                // A mismatched item returns before anything is set, so the cell keeps whatever it
                // showed before.
                if (!(item instanceof ImageItem)) {
                    return;
                }
                AppCompatImageView appCompatImageView = (AppCompatImageView) mediaSyncHelper.dataSource;
                // The item id as a string is both the transition name and the tag, so id 42 gives
                // "42" on the image view used for a shared-element transition.
                ViewCompat.setTransitionName(appCompatImageView, String.valueOf(((ImageItem) item).id));
                ((AppCompatImageView) mediaSyncHelper.dataSource).setTag(String.valueOf(((ImageItem) item).id));
                RequestBuilder<Drawable> build = Glide.with(this.adapter.context).load(((ImageItem) item).getUri()).centerCrop();
                ColumnCountProvider host = this.adapter.host;
                if (host != null) {
                    size = host.getCellSize();
                }
                // dontAnimate makes the loaded bitmap appear without Glide's transition animation.
                // HIGH priority puts this request ahead of lower-priority loads.
                build.override(size, size).priority(priority).dontAnimate().into((AppCompatImageView) mediaSyncHelper.dataSource);
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) mediaSyncHelper.callback;
                // The favourite icon is VISIBLE (0) for favourites and GONE (8) otherwise.
                appCompatImageView2.setVisibility(((ImageItem) item).favorite ? 0 : 8);
                if (this.adapter.viewingMode == BrowseMode.Selection) {
                    if (this.selectBinding == null) {
                        // The stub is inflated once. Taps on the inflated click target are routed
                        // back to onClick, like taps on the cell.
                        this.selectBinding = SelectBinding.bind(((ViewStub) mediaSyncHelper.pending).inflate());
                        ((AppCompatImageView) this.selectBinding.clickTarget).setOnClickListener(this);
                    }
                    View root = (FrameLayout) this.selectBinding.root;
                    root.setVisibility(0);
                    // Selection is read by binding position. The check mark is marked selected and
                    // the overlay is shown only for a selected item.
                    boolean selected = TimelineAdapter.isItemSelected(this.adapter, getBindingAdapterPosition());
                    ((AppCompatImageView) this.selectBinding.check).setSelected(selected);
                    View view2 = (View) this.selectBinding.overlay;
                    view2.setVisibility(selected ? 0 : i2);
                    return;
                }
                // Outside Selection mode the layer is hidden if it was ever inflated. This path
                // never inflates it.
                SelectBinding selectBinding3 = this.selectBinding;
                if (selectBinding3 != null) {
                    View root = (FrameLayout) selectBinding3.root;
                    root.setVisibility(8);
                }
                return;
            default:
                DetailViewBinding detailBinding = (DetailViewBinding) this.binding;
                if (!(item instanceof VideoItem)) {
                    return;
                }
                AppCompatImageView appCompatImageView1 = (AppCompatImageView) detailBinding.image;
                ViewCompat.setTransitionName(appCompatImageView1, String.valueOf(((VideoItem) item).id));
                ((AppCompatImageView) detailBinding.image).setTag(String.valueOf(((VideoItem) item).id));
                // The video branch mirrors the image branch, with centerCrop applied at the
                // override step instead of here, and it also fills the duration label.
                RequestBuilder<Drawable> builder = Glide.with(this.adapter.context).load(((VideoItem) item).getUri()).dontAnimate();
                ColumnCountProvider host2 = this.adapter.host;
                if (host2 != null) {
                    size = host2.getCellSize();
                }
                builder.override(size, size).centerCrop().priority(priority).dontAnimate().into((AppCompatImageView) detailBinding.image);
                TextView tvDuration = (AppCompatTextView) detailBinding.duration;
                // The item's duration is turned into display text by TimeFormatter.formatDuration.
                tvDuration.setText(TimeFormatter.formatDuration(((VideoItem) item).duration));
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) detailBinding.favorite;
                appCompatImageView3.setVisibility(((VideoItem) item).favorite ? 0 : 8);
                if (this.adapter.viewingMode == BrowseMode.Selection) {
                    if (this.selectBinding == null) {
                        // This is the same lazy, one-time inflation as in the image branch, using
                        // the video layout's stub.
                        this.selectBinding = SelectBinding.bind(((ViewStub) detailBinding.stub).inflate());
                        ((AppCompatImageView) this.selectBinding.clickTarget).setOnClickListener(this);
                    }
                    View root = (FrameLayout) this.selectBinding.root;
                    root.setVisibility(0);
                    boolean selected = TimelineAdapter.isItemSelected(this.adapter, getBindingAdapterPosition());
                    ((AppCompatImageView) this.selectBinding.check).setSelected(selected);
                    View view2 = (View) this.selectBinding.overlay;
                    view2.setVisibility(selected ? 0 : i2);
                    return;
                }
                SelectBinding selectBinding4 = this.selectBinding;
                if (selectBinding4 != null) {
                    View root = (FrameLayout) selectBinding4.root;
                    root.setVisibility(8);
                }
                return;
        }
    }

    @Override
    public void unbind() {
        // Clearing the Glide request on the image view stops a pending load from landing in a cell
        // that has been recycled for another item.
        switch(this.viewType) {
            case 0:
                RequestManager requestManager = Glide.with(this.adapter.context);
                AppCompatImageView view = (AppCompatImageView) ((MediaSyncHelper) this.binding).dataSource;
                requestManager.clear(view);
                return;
            default:
                RequestManager requestManager3 = Glide.with(this.adapter.context);
                AppCompatImageView view4 = (AppCompatImageView) ((DetailViewBinding) this.binding).image;
                requestManager3.clear(view4);
                return;
        }
    }

    @Override
    public void onClick(View view) {
        // A tap on a view with id zoom_icon always opens the item. Any other tap opens it in
        // Browse mode and toggles its selection in any other mode.
        switch(this.viewType) {
            case 0:
                if (view.getId() == R.id.zoom_icon) {
                    int adapterPosition = this.getAbsoluteAdapterPosition();
                    AppCompatImageView view1 = (AppCompatImageView) ((MediaSyncHelper) this.binding).dataSource;
                    // openItem receives the absolute position and the image view whose transition
                    // name bind set to the item id.
                    TimelineAdapter.openItem(adapterPosition, view1, this.adapter);
                } else if (this.adapter.viewingMode == BrowseMode.Browse) {
                    int adapterPosition2 = this.getAbsoluteAdapterPosition();
                    AppCompatImageView view2 = (AppCompatImageView) ((MediaSyncHelper) this.binding).dataSource;
                    TimelineAdapter.openItem(adapterPosition2, view2, this.adapter);
                } else {
                    TimelineAdapter.toggleSelection(this.adapter, this.getAbsoluteAdapterPosition());
                }
                return;
            default:
                if (view.getId() == R.id.zoom_icon) {
                    int adapterPosition3 = this.getAbsoluteAdapterPosition();
                    AppCompatImageView view3 = (AppCompatImageView) ((DetailViewBinding) this.binding).image;
                    TimelineAdapter.openItem(adapterPosition3, view3, this.adapter);
                } else if (this.adapter.viewingMode == BrowseMode.Browse) {
                    int adapterPosition4 = this.getAbsoluteAdapterPosition();
                    AppCompatImageView view4 = (AppCompatImageView) ((DetailViewBinding) this.binding).image;
                    TimelineAdapter.openItem(adapterPosition4, view4, this.adapter);
                } else {
                    TimelineAdapter.toggleSelection(this.adapter, this.getAbsoluteAdapterPosition());
                }
                return;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Both layouts start a drag selection from this cell's absolute position. Returning true
        // consumes the long press, so no click follows it.
        switch(this.viewType) {
            case 0:
                TimelineAdapter.startDragSelection(this.adapter, this.getAbsoluteAdapterPosition());
                return true;
            default:
                TimelineAdapter.startDragSelection(this.adapter, this.getAbsoluteAdapterPosition());
                return true;
        }
    }
}
