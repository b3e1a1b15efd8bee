/*
 * Binds one album tile on top of the base album holder. onBindThumb sets the pinned mark and the
 * video badge from the album's fields. For special album types that have no cover item, it also
 * picks a themed placeholder icon and the count text. Last, it sets the checkbox, the selection
 * overlay, the enabled state and the alpha from the adapter's selection mode. The adapter callback
 * goes to the superclass and is also kept here, because binding casts it to MultiTypeListener to
 * ask about selection.
 */
package album.view;

import callbacks.ItemClickListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.adapter.MultiTypeListener;
import app.media.clean.Album;

import gallery.photos.quickpic.album.R;


public final class AlbumViewHolder extends app.album.AlbumViewHolder {
    /**
     * Holds the constructor's listener. onBindThumb casts it to MultiTypeListener, so any other
     * implementation throws ClassCastException on the first bind.
     */
    public final ItemClickListener callback;
    public final ImageView selectOverlay;
    public final AppCompatImageView checkBox;
    public final AppCompatImageView topMarkView;
    public final AppCompatImageView videoIndicator;

    public AlbumViewHolder(View view, ItemClickListener adapterCallback) {
        super(view, adapterCallback);
        this.callback = adapterCallback;
        // The item layout must contain all four ids. The checkbox is dereferenced at the end of
        // this constructor, and every view is used without a null check in onBindThumb.
        View findViewById = view.findViewById(R.id.cgallery_album_checkbox);
        this.checkBox = (AppCompatImageView)findViewById;
        View findViewById2 = view.findViewById(R.id.select_overlay);
        this.selectOverlay = (ImageView)findViewById2;
        View findViewById3 = view.findViewById(R.id.cgallery_album_video_indicator);
        this.videoIndicator = (AppCompatImageView)findViewById3;
        View findViewById4 = view.findViewById(R.id.cgallery_album_top_mark);
        this.topMarkView = (AppCompatImageView)findViewById4;
        // The check image is set once per holder. Binding afterwards changes only the box's
        // selected state and visibility.
        this.checkBox.setImageResource(R.drawable.cgallery_album_check_btn);
    }

    @Override
    public final void onBindThumb(Album album, Drawable drawable) {
        String path;
        Drawable drawable3;
        // Visibility values are the View constants: 0 is VISIBLE and 8 is GONE, so a hidden mark
        // takes no layout space.
        boolean isTop = album.isTop;
        int mVisibility;
        if (isTop) {
            mVisibility = 0;
        }
        else {
            mVisibility = 8;
        }
        this.topMarkView.setVisibility(mVisibility);
        final int type = album.type;
        // Only type 2 shows the video badge and every other type hides it, so a recycled holder
        // never keeps a stale badge.
        if (type == 2) {
            mVisibility = 0;
        }
        else {
            mVisibility = 8;
        }
        this.videoIndicator.setVisibility(mVisibility);
        TextView countView = this.countView;
        // The count is made visible on every bind; only the type-18 branch below can hide it
        // again.
        countView.setVisibility(0);
        // Albums without a cover item show a themed icon for their special type.
        if (album.coverItem == null) {
            // The nested checks choose a theme attribute: type 4 reads albumRecycleBinDrawable, 8
            // albumPrivateDrawable, 18 albumCleanDrawable, 3 albumFavoriteDrawable and 5
            // albumOtherDrawable. Any other type gets no themed icon.
            if (type != 4) {
                if (type != 8) {
                    if (type != 18) {
                        switch (type) {
                            case 3:
                                Context context2 = this.itemView.getContext();
                                TypedArray obtainStyledAttributes2 = context2.obtainStyledAttributes(new int[] { R.attr.albumFavoriteDrawable });
                                drawable3 = obtainStyledAttributes2.getDrawable(0);
                                // Each TypedArray is recycled right after its single drawable is
                                // read, as obtainStyledAttributes results must be.
                                obtainStyledAttributes2.recycle();
                                break;
                            case 5:
                                // Type 5 shows the album's own count text and type 8 clears it.
                                // The other types keep whatever text the view already had.
                                countView.setText(album.countText);
                                Context context1 = this.itemView.getContext();
                                TypedArray obtainStyledAttributes1 = context1.obtainStyledAttributes(new int[] { R.attr.albumOtherDrawable });
                                drawable3 = obtainStyledAttributes1.getDrawable(0);
                                obtainStyledAttributes1.recycle();
                                break;
                            default:
                                drawable3 = null;
                                break;
                        }
                    }
                    else {
                        Context context3 = this.itemView.getContext();
                        TypedArray obtainStyledAttributes3 = context3.obtainStyledAttributes(new int[] { R.attr.albumCleanDrawable });
                        drawable3 = obtainStyledAttributes3.getDrawable(0);
                        obtainStyledAttributes3.recycle();
                    }
                }
                else {
                    countView.setText("");
                    Context context4 = this.itemView.getContext();
                    TypedArray obtainStyledAttributes4 = context4.obtainStyledAttributes(new int[] { R.attr.albumPrivateDrawable });
                    drawable3 = obtainStyledAttributes4.getDrawable(0);
                    obtainStyledAttributes4.recycle();
                }

            }
            else {
                Context context5 = this.itemView.getContext();
                TypedArray obtainStyledAttributes5 = context5.obtainStyledAttributes(new int[] { R.attr.albumRecycleBinDrawable });
                drawable3 = obtainStyledAttributes5.getDrawable(0);
                obtainStyledAttributes5.recycle();
            }

            // When the theme does not define the attribute, or the type has none, the drawable
            // passed in by the caller is used instead.
            if (drawable3 != null) {
                this.thumbView.setImageDrawable(drawable3);
            }
            else {
                this.thumbView.setImageDrawable(drawable);
            }

            // For type 18 the count view shows the album path. Example: a path that is the
            // four-letter text "null" hides the count, while a path of "/DCIM" shows "/DCIM". When
            // the album has a cover item, none of this block runs and the thumbnail is left
            // untouched.
            if (type == 18) {
                path = album.path;
                if (TextUtils.equals(path, "null")) {
                    countView.setVisibility(8);
                }
                else {
                    countView.setVisibility(0);
                    countView.setText(path);
                }

            }

        }
        // album.selected decides whether the tile takes part in selection mode at all. Whether it
        // is checked comes from the listener's isSelected.
        boolean selectable = album.selected;
        View checkBox = this.checkBox;
        // A box that is not clickable does not consume taps itself, so they reach the item view.
        checkBox.setClickable(false);
        MultiTypeListener multiTypeListener = (MultiTypeListener)this.callback;
        boolean selectMode = multiTypeListener.isSelectMode();
        ImageView selectOverlay = this.selectOverlay;
        // There are three outcomes. In select mode, a selectable album shows the box, and shows
        // the overlay only when checked. In select mode, an album that is not selectable is
        // disabled and dimmed to 40% alpha. Outside select mode everything is reset, including the
        // box's selected flag, so recycled holders start clean.
        if (selectMode) {
            if (selectable) {
                checkBox.setVisibility(0);
                boolean selected = multiTypeListener.isSelected(album);
                checkBox.setSelected(selected);
                if (selected) {
                    mVisibility = 0;
                }
                else {
                    mVisibility = 8;
                }
                selectOverlay.setVisibility(mVisibility);
                this.itemView.setEnabled(true);
                this.itemView.setAlpha(1f);
            }
            else {
                checkBox.setVisibility(8);
                selectOverlay.setVisibility(8);
                this.itemView.setEnabled(false);
                this.itemView.setAlpha(0.4f);
            }
        }
        else {
            checkBox.setVisibility(8);
            checkBox.setSelected(false);
            this.itemView.setEnabled(true);
            this.itemView.setAlpha(1f);
            selectOverlay.setVisibility(8);
        }
    }
}
