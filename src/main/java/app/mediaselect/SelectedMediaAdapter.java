/*
 * One adapter class with two behaviours chosen by type. The SelectListHolder constructor sets type
 * 0: a strip of SelectItem time slots in which one slot is highlighted. The DetailCallbacks
 * constructor sets type 1: a list of media groups, each shown with a cover image and title text.
 * The type alone picks the holder in onCreateViewHolder and the branch in onBindViewHolder.
 * selectPosition is the type 0 path for moving the highlight. It copies the slot's time to the
 * picker fragment as its minimum video duration, refreshes the picker, posts a
 * MinVideoDurationEvent and scrolls the strip.
 */
package app.mediaselect;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.album.select.SelectListHolder;
import app.album.select.SelectWithTimeFragment;
import app.album.select.MediaPickerFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import gallery.photos.quickpic.album.R;

import app.media.clean.SpecialMediaItem;
import app.media.clean.DocumentItem;
import app.media.clean.MediaItem;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import app.detail3.DetailCallbacks;
import app.selection.SelectItem;
import app.zalvolia.ZalvoLiaViewHolder;
import org.greenrobot.eventbus.EventBus;
import events.MinVideoDurationEvent;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedMediaAdapter extends Adapter {
    // 0: selected items with their time slots, otherwise: media groups of the time-expanded list
    public final int type;
    public final LayoutInflater inflater;
    /**
     * For type 0 this holds SelectItem slots, and for type 1 it holds lists of MediaItem. getItem
     * casts to SelectItem, so it is meant only for type 0.
     */
    public final List items;
    // Selected slot; the grouped list keeps its sort mode here
    public int selectedIndex;
    /**
     * selectPosition and ClickHandler cast this to SelectListHolder, which only the type 0
     * constructor guarantees.
     */
    public final Object callback;

    /**
     * Type 1 constructor: both the collection and the callback must be non-null.
     */
    public SelectedMediaAdapter(int selectedIndex, LayoutInflater inflater, DetailCallbacks callback, ArrayList mediaCollection) {
        this.type = 1;
        Intrinsics.checkNotNullParameter(mediaCollection, "mediaCollection");
        Intrinsics.checkNotNullParameter(callback, "onItemClickListener");
        this.inflater = inflater;
        this.items = mediaCollection;
        this.selectedIndex = selectedIndex;
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        switch(type) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0:
                SelectedItemViewHolder selectedItemViewHolder = (SelectedItemViewHolder) holder;
                SelectedMediaAdapter selectedMediaAdapter = selectedItemViewHolder.adapter;
                // For an out-of-range position the slot views keep whatever an earlier bind set,
                // but the index text and highlight are still updated below.
                SelectItem item = selectedMediaAdapter.getItem(position);
                if (item != null) {
                    selectedItemViewHolder.selectedTimeText.setText(item.label);
                    MediaItem media = item.mediaItem;

                    View videoTimeBg = selectedItemViewHolder.videoTimeBg;
                    Intrinsics.checkNotNullExpressionValue(videoTimeBg, "timeBg");
                    // 0 is View.VISIBLE and 8 is View.GONE. For example, an empty slot hides its
                    // time background, thumbnail and delete icon, leaving only the label and
                    // number.
                    videoTimeBg.setVisibility((media != null ? 1 : 0) != 0 ? 0 : 8);

                    ImageView thumb = selectedItemViewHolder.thumb;
                    Intrinsics.checkNotNullExpressionValue(thumb, "thumb");
                    thumb.setVisibility((media != null ? 1 : 0) != 0 ? 0 : 8);

                    ImageView deleteIcon = selectedItemViewHolder.deleteIcon;
                    Intrinsics.checkNotNullExpressionValue(deleteIcon, "deleteIcon");
                    deleteIcon.setVisibility((media != null ? 1 : 0) != 0 ? 0 : 8);

                    if (media != null) {
                        ((RequestBuilder) Glide.with(thumb).load(media.getUri()).centerCrop()).into(thumb);
                        thumb.setVisibility(0);
                        deleteIcon.setVisibility(0);
                    }
                }
                // Slots are numbered from 1, so position 0 shows "1".
                selectedItemViewHolder.selectedIndex.setText(String.valueOf(position + 1));
                boolean isSelected = selectedMediaAdapter.selectedIndex == position;
                // The highlight is read at bind time, so any change of selectedIndex must notify
                // both the old row and the new row.
                selectedItemViewHolder.background.setSelected(isSelected);
                return;
            default:
                ZalvoLiaViewHolder zalvoLiaViewHolder = (ZalvoLiaViewHolder) holder;
                // Each element must be a non-empty list, because the first element is read
                // unconditionally.
                List mediaCollection = (List) items.get(position);
                Intrinsics.checkNotNullParameter(mediaCollection, "collection");
                // Sort mode 1 sets the title and a date range, and mode 2 sets only the subtitle
                // from the first item's type-specific field. Any other mode leaves the text views
                // unchanged and only loads the cover.
                int sortBy = zalvoLiaViewHolder.adapter.selectedIndex;

                TextView subTitleView = zalvoLiaViewHolder.subTitleView;
                if (sortBy != 1) {
                    if (sortBy == 2) {
                        MediaItem mediaItem = (MediaItem)mediaCollection.get(0);
                        if (mediaItem instanceof SpecialMediaItem) {
                            subTitleView.setText(((SpecialMediaItem)mediaItem).featuredYear);
                        } else if (mediaItem instanceof DocumentItem) {
                            subTitleView.setText(((DocumentItem)mediaItem).displayName);
                        }
                    }
                } else {
                    String dateText = ((MediaItem)mediaCollection.get(0)).title;
                    zalvoLiaViewHolder.titleView.setText(dateText);
                    String firstDateText = ((MediaItem)mediaCollection.get(0)).mediaDay;
                    String lastDateText = ((MediaItem)mediaCollection.get(mediaCollection.size() - 1)).mediaDay;
                    // For example, a group whose first and last items have the days "X" and "Y"
                    // shows "X~Y". A single-day group shows just "X". areEqual also treats two
                    // null days as equal.
                    subTitleView.setText(!Intrinsics.areEqual(firstDateText, lastDateText) ? SelectedMediaAdapter.join(firstDateText, "~", lastDateText) : firstDateText);
                }
                // The cover is always taken from the first item of the group.
                Glide.with(zalvoLiaViewHolder.itemView).load(((MediaItem)mediaCollection.get(0)).getUri()).into(zalvoLiaViewHolder.coverImage);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                // The viewType argument is ignored, because the holder class depends only on type.
                View inflate = this.inflater.inflate(R.layout.holder_selected_with_time, recyclerView, false);
                Intrinsics.checkNotNull(inflate);
                return new SelectedItemViewHolder(this, inflate);
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View v = this.inflater.inflate(R.layout.item_time_expand, recyclerView, false);
                Intrinsics.checkNotNull(v);
                return new ZalvoLiaViewHolder(this, v);
        }
    }

    public final void selectPosition(int position) {
        // The update is skipped when the position is already selected, negative, or at least the
        // item count. In those cases only the current row is redrawn by the final notify.
        if(this.selectedIndex != position && 0 <= position) {
           boolean bool = (position < this.items.size());
           if(bool) {
               int index = this.selectedIndex;
               this.selectedIndex = position;
               // The previously selected row is redrawn here. The new one is redrawn by the notify
               // at the end.
               notifyItemChanged(index);

               SelectWithTimeFragment timeFragment = ((SelectListHolder)this.callback).fragment;
               // The slot is read through the fragment's mSelectedAdapter, which must be
               // initialized or this throws.
               SelectedMediaAdapter selectedMediaAdapter = timeFragment.mSelectedAdapter;
               if (selectedMediaAdapter == null) {
                   Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
                   throw null;
               }

               SelectItem selectItem = selectedMediaAdapter.getItem(position);
               if (selectItem != null) {
                  MediaPickerFragment mediaPickerFragment = timeFragment.mSelectListFragment;

                  if (mediaPickerFragment == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
                      throw null;
                  }

                  // For example, a slot with time 15000 sets the picker's minVideoDuration to
                  // 15000, rebinds the picker's whole list and posts an event carrying 15000.
                  long minDuration = selectItem.time;
                  mediaPickerFragment.minVideoDuration = minDuration;
                  mediaPickerFragment.getAdapter().refreshAll();

                  EventBus.getDefault().post(new MinVideoDurationEvent(minDuration));
               }

               LinearLayoutManager linearLayoutManager = timeFragment.selectedLayoutManager;
               if (linearLayoutManager == null) {
                   Intrinsics.throwUninitializedPropertyAccessException("mSelectedLayoutManager");
                   throw null;
               }
               // The strip scrolls so the newly selected slot is on screen.
               linearLayoutManager.scrollToPosition(position);
           }
        }
        // This runs on every call, so even a skipped selection redraws the currently selected row.
        notifyItemChanged(this.selectedIndex);
    }

    public final SelectItem getItem(int position) {
        // Out-of-range positions, including -1, return null instead of throwing.
        if (position >= 0 && position < this.items.size()) {
            return (SelectItem)this.items.get(position);
        }
        return null;
    }

    /**
     * Type 0 constructor: selectedIndex is left at its default of 0, so the first slot starts
     * highlighted.
     */
    public SelectedMediaAdapter(LayoutInflater inflater2, ArrayList selectedItems, SelectListHolder mCallback2) {
        this.type = 0;
        Intrinsics.checkNotNullParameter(selectedItems, "mSelectedItems");
        Intrinsics.checkNotNullParameter(mCallback2, "mCallback");
        this.inflater = inflater2;
        this.items = selectedItems;
        this.callback = mCallback2;
    }

    /**
     * Used for the type 1 date-range subtitle, for example "X", "~", "Y" gives "X~Y".
     */
    static String join(String first, String separator, String last) {
        return first + separator + last;
    }
}
