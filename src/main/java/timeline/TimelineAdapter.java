/*
 * Binds the timeline list to RecyclerView rows. getItemViewType maps each entry class to a code,
 * onCreateViewHolder inflates the matching layout and holder, and binding is left to the holder.
 * As a SuccessListener it turns selection events into notifyItemRangeChanged calls that carry
 * UpdateSelectedOverlay.INSTANCE. Static helpers called from the holders send taps, long-press
 * drags and opens through host to the fragment's selector and view models, and do nothing while
 * host is null. Glide preloading takes one media entry per position and sizes each request to the
 * host's cell size.
 */
package timeline;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.BottomBarEvent;
import app.callback2.SuccessListener;
import app.gallery.media.MediaDiffCallback;
import app.media.clean.ImageItem;
import app.media.clean.ListItem;
import app.media.clean.MediaItem;
import app.media.clean.MediaItem2;
import app.media.clean.PlaceholderMediaItem;
import app.media.clean.VideoItem;
import mode.BrowseMode;
import app.selection.DragSelectTouchListener;
import app.decoration.MediaFragmentListener;
import app.util2.ShowMenuCoroutine;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;

import gallery.photos.quickpic.album.R;
import gallery.photos.quickpic.album.viewmodel.UiStateViewModel;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

// Adapter for the timeline: media items, group headers, the add-more entry and empty entries.
// It also reacts to selection changes and supplies Glide preload requests.
public final class TimelineAdapter extends ListAdapter implements SuccessListener, ListPreloader.PreloadModelProvider {
    public static final MediaDiffCallback DIFF_CALLBACK = new MediaDiffCallback(2);
    /**
     * Set after construction; until then preload sizing and every static helper fall back to doing
     * nothing or using defaults.
     */
    public ColumnCountProvider host;
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Loaded once with the context's theme so rows share one placeholder.
     */
    public final Drawable placeholderDrawable;
    /**
     * Starts in Browse; setSelectMode changes it, and startDragSelection and openItem read it
     * through the fragment.
     */
    public BrowseMode viewingMode;

    public TimelineAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.context = context;
        inflater = LayoutInflater.from(context);
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        placeholderDrawable = ResourcesCompat.getDrawable(resources, R.drawable.landscape_placeholder, theme);
        viewingMode = BrowseMode.Browse;
    }

    @Override
    public final RequestBuilder getPreloadRequestBuilder(Object model) {
        MediaItem item = (MediaItem) model;
        boolean isImage = item instanceof ImageItem;
        int size = -1;
        Context context = this.context;
        RequestBuilder request;
        if (isImage) {
            RequestBuilder builder = Glide.with(context).load(item.getUri());
            ColumnCountProvider host = this.host;
            if (host != null) {
                size = host.getCellSize();
            }
            request = (RequestBuilder) builder.override(size, size);
        } else if (item instanceof VideoItem) {
            RequestBuilder builder = (RequestBuilder) Glide.with(context).load(item.getUri()).dontAnimate();
            ColumnCountProvider host = this.host;
            if (host != null) {
                size = host.getCellSize();
            }
            request = (RequestBuilder) builder.override(size, size);
        } else {
            request = null;
        }
        return request;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        ListItem item = (ListItem) getItem(position);
        Objects.requireNonNull(item);
        holder.bind(item);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        onBindViewHolder(holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.photos_item_time_line_title, parent, false);
                return new HeaderViewHolder(this, view);
            case 5:
                // Video item view
                view = inflater.inflate(R.layout.holder_media_item_video_2, parent, false);
                return new MediaViewHolder(1, view, this);
            case 6:
                // Image item view
                view = inflater.inflate(R.layout.holder_media_item_image_2, parent, false);
                return new MediaViewHolder(0, view, this);
            case 19:
                view = inflater.inflate(R.layout.holder_add_more_item, parent, false);
                return new TimelineItemViewHolder(0, view, this);
            default:
                view = inflater.inflate(R.layout.holder_empty_item, parent, false);
                return new TimelineItemViewHolder(1, view, this);
        }
    }

    // Returns the view type based on item class
    @Override
    public final int getItemViewType(int position) {
        ListItem item = (ListItem) getItem(position);
        // Checks run in this order, so an entry matching an earlier class takes that code;
        // anything unmatched gets 0, which onCreateViewHolder inflates as the empty entry.
        return item instanceof ImageItem ? 6
                : item instanceof VideoItem ? 5
                : item instanceof MediaItem2 ? 1
                : item instanceof PlaceholderMediaItem ? 19
                : 0;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        try {
            holder.unbind();
        } catch (Exception e) {
            // failures while releasing a recycled holder are ignored
        }
    }

    /**
     * The row at position, for the grid's span lookup.
     */
    public final ListItem getItemAt(int position) {
        return (ListItem) getItem(position);
    }

    /**
     * The browse or selection mode the cells draw; a change redraws every row.
     */
    public final BrowseMode getSelectMode() {
        return viewingMode;
    }

    /**
     * Every row is notified with the overlay payload so each redraws under the new mode.
     */
    public final void setSelectMode(BrowseMode mode) {
        viewingMode = mode;
        notifyItemRangeChanged(0, getItemCount(), UpdateSelectedOverlay.INSTANCE);
    }

    /**
     * Everything was selected at once (select all): every row redraws its check.
     */
    @Override
    public final void onStart() {
        notifyItemRangeChanged(0, getItemCount(), UpdateSelectedOverlay.INSTANCE);
    }

    /**
     * The selection was cleared: every row redraws its check.
     */
    @Override
    public final void onFinish() {
        notifyItemRangeChanged(0, getItemCount(), UpdateSelectedOverlay.INSTANCE);
    }

    @Override
    public final List getPreloadItems(int position) {
        ListItem item = (ListItem) getItem(position);
        if (item != null && item instanceof MediaItem) {
            return Collections.singletonList(item);
        }
        return Collections.emptyList();
    }

    @Override
    public final void onResult(MediaItem item, BottomBarEvent event) {
        int idx = getCurrentList().indexOf(item);
        if (idx > -1) {
            notifyItemRangeChanged(idx, 1, UpdateSelectedOverlay.INSTANCE);
        }
    }

    @Override
    public final void onSuccess(MediaItem2 groupItem, BottomBarEvent event) {
        int idx = getCurrentList().indexOf(groupItem);
        if (idx > -1) {
            notifyItemRangeChanged(idx, 1, UpdateSelectedOverlay.INSTANCE);
        }
    }

    @Override
    public final void onProgress(int start, int end, BottomBarEvent event) {
        notifyItemRangeChanged(start, end - start, UpdateSelectedOverlay.INSTANCE);
    }

    /**
     * The bounds check drops positions from a stale list. In browse mode the selection is cleared
     * silently, the UI state is switched to selection mode and the pressed item is selected first;
     * already in selection mode the item is not toggled here. The drag starts at the item's index
     * in the TimelineIndex items list, not the adapter position.
     */
    public static final void startDragSelection(TimelineAdapter timelineAdapter, int position) {
        if (position >= 0 && position < timelineAdapter.getCurrentList().size()) {
            ListItem item = (ListItem) timelineAdapter.getItem(position);
            if (item instanceof MediaItem) {
                ColumnCountProvider host = timelineAdapter.host;
                if (host != null) {
                    MediaItem mediaItem = (MediaItem) item;
                    HomeTimelineFragment fragment = host.fragment;

                    // Move to selection mode if still in browse mode
                    if (fragment.timelineAdapter.viewingMode == BrowseMode.Browse) {
                        ((MultiSelector) fragment.getSelectionViewModel().selector).clear(false);
                        UiStateViewModel.launchAction(fragment.getUiStateViewModel(), BrowseMode.Selection);
                        ((MultiSelector) fragment.getSelectionViewModel().selector).select(mediaItem);
                    }

                    // Start drag-select
                    DragSelectTouchListener dragSelector = fragment.dragSelectHelper;
                    TimelineIndex index = fragment.timelineProvider;
                    dragSelector.startDrag(index.items.indexOf(mediaItem));
                }
            }
        }
    }

    /**
     * A tap toggles one item on a media entry, the whole group on a header, and asks the home
     * screen for more media access on the add-more entry.
     */
    public static final void toggleSelection(TimelineAdapter timelineAdapter, int position) {
        if (position >= 0 && position < timelineAdapter.getCurrentList().size()) {
            ListItem item = (ListItem) timelineAdapter.getItem(position);
            if (item instanceof MediaItem) {
                ColumnCountProvider host = timelineAdapter.host;
                if (host != null) {
                    MediaItem mediaItem = (MediaItem) item;
                    HomeTimelineFragment fragment = host.fragment;
                    // Toggles by current state: a selected item is deselected, any other selected.
                    if (((MultiSelector) fragment.getSelectionViewModel().selector).isSelected(mediaItem)) {
                        ((MultiSelector) fragment.getSelectionViewModel().selector).deselect(mediaItem);
                    } else {
                        ((MultiSelector) fragment.getSelectionViewModel().selector).select(mediaItem);
                    }
                }
            } else if (item instanceof MediaItem2) {
                ColumnCountProvider host = timelineAdapter.host;
                if (host != null) {
                    MediaItem2 groupItem = (MediaItem2) item;
                    HomeTimelineFragment fragment = host.fragment;
                    // Uses the full-group test, so a partly selected group is filled by
                    // selectGroup rather than cleared.
                    if (((MultiSelector) fragment.getSelectionViewModel().selector).isGroupSelected(groupItem)) {
                        ((MultiSelector) fragment.getSelectionViewModel().selector).deselectGroup(groupItem);
                    } else {
                        ((MultiSelector) fragment.getSelectionViewModel().selector).selectGroup(groupItem);
                    }
                }
            } else if (item instanceof PlaceholderMediaItem) {
                // The parent of the host fragment must implement MediaFragmentListener, or the
                // cast throws.
                ColumnCountProvider host = timelineAdapter.host;
                if (host != null) {
                    UiStateViewModel state = host.fragment.getUiStateViewModel();
                    ((MediaFragmentListener) host.fragment.getParentFragment()).onRequestPermission(false);
                }
            }
        }
    }

    /**
     * Opens a media item. The fragment's pendingRefresh flag is set before the coroutine launches,
     * so repeated taps while it is set do nothing.
     */
    public static final void openItem(int position, AppCompatImageView clickedImageView, TimelineAdapter timelineAdapter) {
        if (position >= 0 && position < timelineAdapter.getCurrentList().size()) {
            ListItem item = (ListItem) timelineAdapter.getItem(position);
            if (item instanceof MediaItem) {
                ColumnCountProvider host = timelineAdapter.host;
                if (host != null) {
                    MediaItem mediaItem = (MediaItem) item;
                    HomeTimelineFragment fragment = host.fragment;
                    // Ignore further clicks while an item is being opened
                    if (!fragment.pendingRefresh) {
                        // The flag and pending item are set before launching, so the check above
                        // blocks repeat taps until something resets the flag.
                        fragment.pendingRefresh = true;
                        fragment.pendingItem = mediaItem;
                        UiStateViewModel state = fragment.getUiStateViewModel();
                        BrowseMode mode = fragment.timelineAdapter.viewingMode;
                        // The coroutine runs in the UI state view model's scope and receives the
                        // clicked image view and the current mode.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(state), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new ShowMenuCoroutine(state, 0, mediaItem, clickedImageView, mode, null));
                    }
                }
            }
        }
    }

    /**
     * Entries that are neither media nor headers, or a missing host, report false.
     */
    public static final boolean isItemSelected(TimelineAdapter timelineAdapter, int position) {
        ListItem item = (ListItem) timelineAdapter.getItem(position);
        if (item instanceof MediaItem) {
            ColumnCountProvider host = timelineAdapter.host;
            if (host != null) {
                MediaItem mediaItem = (MediaItem) item;
                return ((MultiSelector) host.fragment.getSelectionViewModel().selector).isSelected(mediaItem);
            }
        } else if (item instanceof MediaItem2) {
            ColumnCountProvider host = timelineAdapter.host;
            if (host != null) {
                MediaItem2 groupItem = (MediaItem2) item;
                return ((MultiSelector) host.fragment.getSelectionViewModel().selector).isGroupSelected(groupItem);
            }
        }
        return false;
    }
}
