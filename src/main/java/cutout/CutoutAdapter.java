package cutout;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.browse.TimeDetailHeader;
import app.decoration.GalleryListDelegate;
import app.gallery.media.MediaAdapter;
import app.media.clean.ListItem;
import app.timedetail.TimeDetailAdapter;
import app.video.view.ImageLoadOptions;

import media.MediaItemEntity;

/**
 * The media grid of an album's contents, a cutout album and a memory's detail page. Mode 1 (the
 * memory) starts with a header row: a MediaItemEntity in the list, shown by TimeDetailHeader.
 */
public final class CutoutAdapter extends MediaAdapter {
    public static final int TYPE_HEADER = 1;
    public final int mode;

    public CutoutAdapter(LayoutInflater inflater, ImageLoadOptions loadOptions, GalleryListDelegate listDelegate, int mode) {
        super(inflater, loadOptions, listDelegate);
        this.mode = mode;
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = getItemAt(position);
        if (item instanceof MediaItemEntity) {
            return TYPE_HEADER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = getItemAt(position);
        if (holder instanceof TimeDetailAdapter && item instanceof MediaItemEntity) {
            ((TimeDetailHeader) holder.itemView).setData((MediaItemEntity) item);
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createDefaultHolder(RecyclerView parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            TimeDetailHeader header = new TimeDetailHeader(parent.getContext());
            header.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new TimeDetailAdapter(header);
        }
        return super.createDefaultHolder(parent, viewType);
    }
}
