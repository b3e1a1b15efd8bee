/*
 * Extends MediaAdapter to show a photo timeline with date group headers, an add-more placeholder
 * and a search header. getItemViewType maps items to view types, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills headers while passing everything else to the
 * superclass. Header binding reads select mode from the GalleryListDelegate and the selection from
 * the CleanMediaFragment inside FragmentHolder, so each check box reflects state kept outside the
 * adapter. A click on a header's check box writes back through that same fragment.
 */
package app.photos.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.album.select.MediaPickerFragment;
import kotlin.jvm.functions.Function0;
import app.clean.CleanMediaFragment;
import app.clean.FragmentHolder;
import app.decoration.BaseMediaFragment;
import app.decoration.GalleryListDelegate;
import app.gallery.media.MediaAdapter;
import app.media.clean.ListItem;
import app.media.clean.MediaItem2;
import app.media.clean.PlaceholderMediaItem;
import kotlin.jvm.internal.Intrinsics;
import app.video.view.ImageLoadOptions;

import gallery.photos.quickpic.album.R;

import app.listener.HolderListener;

import java.util.List;


public final class PhotoGroupAdapter extends MediaAdapter {
    public final Function0 callback;
    /**
     * Gives access to the CleanMediaFragment whose grouped selection lists decide whether a
     * header's check box is shown as checked.
     */
    public final FragmentHolder checkDayListener;
    public final LayoutInflater inflater;
    /**
     * The same delegate passed to the superclass, kept here so header binding can read its mode
     * and fragment.
     */
    public final HolderListener holderListener2;

    public PhotoGroupAdapter(LayoutInflater layoutInflater, FragmentHolder fragmentHolder, ImageLoadOptions imageLoadOptions, GalleryListDelegate galleryListDelegate, Object lockObject) {
        super(layoutInflater, imageLoadOptions, galleryListDelegate);
        Intrinsics.checkNotNullParameter(fragmentHolder, "mCheckDayListener");
        Intrinsics.checkNotNullParameter(imageLoadOptions, "differListener");
        Intrinsics.checkNotNullParameter(galleryListDelegate, "holderListener");
        this.inflater = layoutInflater;
        this.checkDayListener = fragmentHolder;
        this.holderListener2 = galleryListDelegate;
        this.callback = null;
    }

    /**
     * Type 1 marks group headers and 19 the add-more placeholder. Other items keep the superclass
     * type, and onCreateViewHolder also handles type 2 for the search header.
     */
    @Override
    public final int getItemViewType(int i) {
        ListItem itemAt = getItemAt(i);
        if (itemAt instanceof MediaItem2) {
            return 1;
        }
        if (itemAt instanceof PlaceholderMediaItem) {
            return 19;
        }
        return super.getItemViewType(i);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ListItem itemAt = getItemAt(i);
        // Both checks are needed: a TimeLineTitleViewHolder bound to a position that holds a
        // non-header item falls through to the superclass.
        if ((holder instanceof TimeLineTitleViewHolder) && (itemAt instanceof MediaItem2)) {
            TimeLineTitleViewHolder timeLineTitleViewHolder = (TimeLineTitleViewHolder) holder;
            MediaItem2 mediaItem2 = (MediaItem2) itemAt;
            Intrinsics.checkNotNullParameter(mediaItem2, "groupItem");
            int groupType = mediaItem2.groupMode;
            boolean allSelected = false;
            TextView textView = timeLineTitleViewHolder.titleView;
            // groupMode 0 shows the year and 1 the month. Any other value shows the day, with
            // today and yesterday replaced by fixed strings.
            if (groupType != 0) {
                if (groupType != 1) {
                    if (mediaItem2.isToday) {
                        textView.setText(R.string.fenvaro_browser_event_today);
                    } else if (mediaItem2.isYesterday) {
                        textView.setText(R.string.fenvaro_browser_time_yesterday);
                    } else {
                        textView.setText(mediaItem2.dateText);
                    }
                } else {
                    textView.setText(mediaItem2.monthText);
                }
            } else {
                textView.setText(mediaItem2.yearText);
            }
            PhotoGroupAdapter photoGroupAdapter = timeLineTitleViewHolder.adapter;
            GalleryListDelegate galleryListDelegate = (GalleryListDelegate) photoGroupAdapter.holderListener2;
            int mode = galleryListDelegate.mode;
            boolean selectMode;
            BaseMediaFragment baseMediaFragment = galleryListDelegate.fragment;
            // Mode 0 asks the fragment whether it is selecting. Any other mode casts the fragment
            // to MediaPickerFragment, which throws if it is not one, and always shows the check
            // boxes.
            switch (mode) {
                case 0:
                    selectMode = baseMediaFragment.isSelectMode();
                    break;
                default:
                    ((MediaPickerFragment) baseMediaFragment).getClass();
                    selectMode = true;
                    break;
            }
            AppCompatImageView appCompatImageView = timeLineTitleViewHolder.checkBox;
            if (selectMode) {
                FragmentHolder fragmentHolder = photoGroupAdapter.checkDayListener;
                fragmentHolder.getClass();
                CleanMediaFragment cleanMediaFragment = fragmentHolder.fragment;
                // The lookup key is built from this header and the fragment's current
                // timelineType, so it has to match the key under which groupedItems stores this
                // group's selection.
                String groupKey = mediaItem2.groupKey(cleanMediaFragment.timelineType);
                List list = (List) cleanMediaFragment.groupedItems.get(groupKey);
                // The header is checked only when the selected list for the group key has exactly
                // itemCount entries. A missing list leaves it unchecked.
                if (list != null && list.size() == mediaItem2.itemCount) {
                    allSelected = true;
                }
                // With itemCount 5, a selected list of 5 entries checks the box and a list of 4
                // leaves it clear.
                appCompatImageView.setSelected(allSelected);
                // The values 0 and 8 are View.VISIBLE and View.GONE. GONE also removes the box's
                // layout space outside select mode.
                appCompatImageView.setVisibility(0);
            } else {
                appCompatImageView.setVisibility(8);
            }
        } else {
            boolean isSearchHeader = holder instanceof SearchHeaderViewHolder;
            // Holders other than the header, including the search header, are bound by
            // MediaAdapter.
            super.onBindViewHolder(holder, i);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        LayoutInflater layoutInflater = this.inflater;
        // Type 1 inflates the timeline title, 2 the search header and 19 the add-more cell. Each
        // holder receives this adapter so that its clicks can reach the adapter's state.
        if (i != 1) {
            if (i != 2) {
                if (i != 19) {
                    return super.onCreateViewHolder(recyclerView, i);
                }
                View inflate = layoutInflater.inflate(R.layout.holder_add_more_item, recyclerView, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                return new AddMoreViewHolder(this, inflate);
            }
            View inflate2 = layoutInflater.inflate(R.layout.cgallery_header_image_search, recyclerView, false);
            Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(...)");
            return new SearchHeaderViewHolder(this, inflate2);
        }
        View inflate3 = layoutInflater.inflate(R.layout.photos_item_time_line_title, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(inflate3, "inflate(...)");
        return new TimeLineTitleViewHolder(this, inflate3);
    }
}
