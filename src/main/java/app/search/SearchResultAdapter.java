/*
 * RecyclerView adapter for four list kinds, chosen by an int mode that the constructor sets and
 * nothing changes. The mode decides, in lockstep, which layout and holder onCreateViewHolder
 * builds and how onBindViewHolder reads the shared items list. Mode 0 shows search results
 * (AlbumSelection) with highlighted titles, modes 1 and 2 show FavoriteSelection albums with a
 * Glide-loaded cover in two layouts, and any other mode shows MediaItem thumbnails with a video
 * duration. The items list and click listener are held by reference, so changes the owner makes to
 * the list show once the adapter is notified.
 */
package app.search;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import gallery.photos.quickpic.album.R;

import app.media.clean.AlbumSelection;
import app.media.clean.FavoriteSelection;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import callbacks.ItemClickListener;
import app.time.TimeFormatter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.timelocation.AlbumViewHolder;
import app.timelocation.AlbumCardViewHolder;
import app.mediaselect.PickerItemViewHolder;
import config.AppBuildConfig;

public final class SearchResultAdapter extends Adapter {

    public final int mode;
    public final LayoutInflater inflater;
    /**
     * The caller's list itself, not a copy; its element type must match the mode, as
     * onBindViewHolder casts each entry without checks.
     */
    public final List items;
    public final ItemClickListener listener;

    /**
     * Every mode stores the same three fields; only the parameter names in the null-check messages
     * differ. A null items list or listener throws at once, while a null inflater is stored and
     * fails later in onCreateViewHolder.
     */
    public SearchResultAdapter(int mode, LayoutInflater layoutInflater, ItemClickListener itemClickListener, ArrayList arrayList) {
        this.mode = mode;
        switch (mode) {
            case 1:
                Intrinsics.checkNotNullParameter(arrayList, "items");
                Intrinsics.checkNotNullParameter(itemClickListener, "onItemClickListener");
                this.inflater = layoutInflater;
                this.items = arrayList;
                this.listener = itemClickListener;
                return;
            case 2:
                Intrinsics.checkNotNullParameter(arrayList, "items");
                Intrinsics.checkNotNullParameter(itemClickListener, "onItemClickListener");
                this.inflater = layoutInflater;
                this.items = arrayList;
                this.listener = itemClickListener;
                return;
            case 3:
                Intrinsics.checkNotNullParameter(arrayList, "selectedList");
                Intrinsics.checkNotNullParameter(itemClickListener, "listener");
                this.inflater = layoutInflater;
                this.items = arrayList;
                this.listener = itemClickListener;
                return;
            default:
                Intrinsics.checkNotNullParameter(arrayList, "searchResult");
                Intrinsics.checkNotNullParameter(itemClickListener, "onItemClickListener");
                this.inflater = layoutInflater;
                this.items = arrayList;
                this.listener = itemClickListener;
                return;
        }
    }

    @Override
    public final int getItemCount() {
        // Every mode counts the same list, so the count is simply its size.
        int mode = this.mode;
        List list = this.items;
        switch (mode) {
            case 0:
                return list.size();
            case 1:
                return list.size();
            case 2:
                return list.size();
            default:
                return list.size();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // The holder here must be the type onCreateViewHolder built for the same mode, since each
        // branch casts it directly.
        switch (this.mode) {
            case 0: {
                SearchResultHolder searchResultHolder = (SearchResultHolder) holder;
                AlbumSelection searchResult = (AlbumSelection) this.items.get(position);
                Intrinsics.checkNotNullParameter(searchResult, "searchResult");
                ImageView imageView = searchResultHolder.thumbnailView;
                int type = searchResult.type;
                // Icon by result type: 1 is a location, 2 is text, and 0 or any other value shows
                // the date icon.
                if (type != 0) {
                    if (type != 1) {
                        if (type != 2) {
                            imageView.setImageResource(R.drawable.search_ic_date);
                        } else {
                            imageView.setImageResource(R.drawable.search_ic_text);
                        }
                    } else {
                        imageView.setImageResource(R.drawable.search_ic_location);
                    }
                } else {
                    imageView.setImageResource(R.drawable.search_ic_date);
                }
                Context context = searchResultHolder.itemView.getContext();
                int color = ContextCompat.getColor(context, R.color.app_theme_color);
                String title = searchResult.title;
                // 0 means the title has visible text; a null or whitespace-only title counts as
                // blank.
                int titleBlank = title != null && !StringsKt.isBlank(title) ? 0 : 1;
                String keyword = searchResult.keyword;
                SpannableString spannableString;
                // Highlighting needs both a non-blank title and a non-blank keyword; otherwise the
                // plain title is shown, or the keyword when the title is null.
                if (titleBlank == 0 && !StringsKt.isBlank(keyword)) {
                    title = title == null ? keyword : title;
                    // Split the keyword into words and highlight each one found in the title.
                    List<String> words = StringsKt.split(keyword, new char[]{' ', '-', '.', ','}, false, 0);
                    ArrayList nonBlankWords = new ArrayList<>();
                    for (Object word : words) {
                        if (!StringsKt.isBlank((String) word)) {
                            nonBlankWords.add(word);
                        }
                    }
                    spannableString = new SpannableString(title);
                    // Each word is matched case-insensitively and only its first occurrence is
                    // coloured. Example: keyword "beach, sunset" splits into "beach", "" and
                    // "sunset", the empty piece is dropped, and in the title "Sunset at the Beach"
                    // the spans cover 14 to 19 and 0 to 6.
                    for (String word : (ArrayList<String>) nonBlankWords) {
                        int start = StringsKt.indexOf(title, word, 0, true);
                        if (start != -1) {
                            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
                            // edge does not take the colour; a new span object is made per word
                            // because setting the same object again would move it rather than add
                            // a second one.
                            spannableString.setSpan(new ForegroundColorSpan(color), start, word.length() + start, 33);
                        }
                    }
                } else {
                    spannableString = new SpannableString(title == null ? keyword : title);
                }
                searchResultHolder.titleView.setText(spannableString);
                // The count shown is the result's total, written as a bare number.
                searchResultHolder.countView.setText(String.valueOf(searchResult.totalCount));
                return;
            }
            case 1: {
                AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
                FavoriteSelection favoriteSelection = (FavoriteSelection) this.items.get(position);
                Intrinsics.checkNotNullParameter(favoriteSelection, "item");
                // An empty album clears the cover so a recycled holder does not keep the previous
                // album's image; a non-empty one with no cover item passes null to Glide.
                if (favoriteSelection.totalCount != 0) {
                    RequestManager requestManager = Glide.with(albumViewHolder.itemView);
                    MediaItem cover = favoriteSelection.cover;
                    ((RequestBuilder) requestManager.load(cover != null ? cover.getUri() : null).centerCrop()).into(albumViewHolder.coverImage);
                } else {
                    Glide.with(albumViewHolder.itemView).clear(albumViewHolder.coverImage);
                }
                albumViewHolder.titleView.setText(favoriteSelection.key);
                int count = favoriteSelection.totalCount;
                int buildType = AppBuildConfig.variant;
                AppCompatTextView countView = albumViewHolder.subtitleView;
                // Build variants 4 and 5 format the count through a string resource; all others
                // show the bare number.
                if (buildType != 4 && buildType != 5) {
                    countView.setText(String.valueOf(count));
                } else {
                    countView.setText(countView.getContext().getString(R.string.cgallery_album_count_text_1, Integer.valueOf(count)));
                }
                return;
            }
            case 2: {
                // Same binding as mode 1, but into the card layout's holder.
                AlbumCardViewHolder albumCardViewHolder = (AlbumCardViewHolder) holder;
                FavoriteSelection favoriteSelection = (FavoriteSelection) this.items.get(position);
                Intrinsics.checkNotNullParameter(favoriteSelection, "item");
                if (favoriteSelection.totalCount != 0) {
                    RequestManager requestManager = Glide.with(albumCardViewHolder.itemView);
                    MediaItem mediaItem = favoriteSelection.cover;
                    ((RequestBuilder) requestManager.load(mediaItem != null ? mediaItem.getUri() : null).centerCrop()).into(albumCardViewHolder.coverImage);
                } else {
                    Glide.with(albumCardViewHolder.itemView).clear(albumCardViewHolder.coverImage);
                }
                albumCardViewHolder.titleView.setText(favoriteSelection.key);
                int count = favoriteSelection.totalCount;
                int buildType = AppBuildConfig.variant;
                AppCompatTextView appCompatTextView = albumCardViewHolder.subtitleView;
                if (buildType != 4 && buildType != 5) {
                    appCompatTextView.setText(String.valueOf(count));
                } else {
                    appCompatTextView.setText(appCompatTextView.getContext().getString(R.string.cgallery_album_count_text_1, Integer.valueOf(count)));
                }
                return;
            }
            default: {
                PickerItemViewHolder pickerItemViewHolder = (PickerItemViewHolder) holder;
                // The position is stored on the item view as its tag and the holder becomes its
                // click listener; both are reset on every bind so a recycled view carries its
                // current position, not an old one.
                Integer tag = Integer.valueOf(position);
                View view = pickerItemViewHolder.itemView;
                view.setTag(tag);
                MediaItem mediaItem = (MediaItem) this.items.get(position);
                Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
                view.setOnClickListener(pickerItemViewHolder);
                boolean isVideo = mediaItem instanceof VideoItem;
                TextView textView = pickerItemViewHolder.duration;
                ImageView imageView = pickerItemViewHolder.thumb;
                // Visibility is set in both branches because holders are reused: 0 (VISIBLE) shows
                // the duration for videos, 8 (GONE) hides it for other items. Videos are
                // centre-cropped; other items load without cropping.
                if (isVideo) {
                    textView.setVisibility(0);
                    TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
                    textView.setText(TimeFormatter.formatDuration(((VideoItem) mediaItem).duration));
                    ((RequestBuilder) Glide.with(imageView).load(mediaItem.getUri()).centerCrop()).into(imageView);
                    return;
                }
                textView.setVisibility(8);
                Glide.with(imageView).load(mediaItem.getUri()).into(imageView);
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // viewType is ignored; the fixed mode alone picks the layout and holder, and any mode
        // other than 0 to 2 uses the default branch.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View resultView = this.inflater.inflate(R.layout.cgallery_item_search_result, recyclerView, false);
                Intrinsics.checkNotNull(resultView);
                return new SearchResultHolder(this, resultView);
            case 1:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View timeView = this.inflater.inflate(R.layout.cgallery_item_search_time, recyclerView, false);
                Intrinsics.checkNotNull(timeView);
                return new AlbumViewHolder(this, timeView);
            case 2:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View moreView = this.inflater.inflate(R.layout.cgallery_item_time_more, recyclerView, false);
                Intrinsics.checkNotNull(moreView);
                return new AlbumCardViewHolder(this, moreView);
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View selectedView = this.inflater.inflate(R.layout.cgallery_selected_item, recyclerView, false);
                Intrinsics.checkNotNullExpressionValue(selectedView, "inflate(...)");
                return new PickerItemViewHolder(this, selectedView);
        }
    }
}
