/*
 * Gives grid items their span width: view type 1 takes 12 spans, and other items take 2 when
 * spanCount is 2 and 4 for any other count.
 */
package gallery.album.list;

import app.albums.AlbumAdapter;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AlbumAdapter adapter;
    public final int spanCount;

    public SpanSizeLookup(AlbumAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanSize(int position) {
        if (this.adapter.getItemViewType(position) == 1) {
            return 12;
        }
        return this.spanCount == 2 ? 2 : 4;
    }
}
