/*
 * Tells a grid layout how many columns each row spans, reading items from a MediaAdapter when type
 * is 0 and from a TimelineAdapter otherwise.
 */
package app.gallery.media;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager;

import app.media.clean.HeaderItem;
import app.media.clean.ListItem;
import app.media.clean.MediaItem;
import app.media.clean.PlaceholderMediaItem;

import timeline.TimelineAdapter;

public final class MediaSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
   public final int type;
   public final RecyclerView.Adapter adapter;
   public final GridLayoutManager layoutManager;

   /**
    * type decides which adapter class getSpanSize casts the adapter to, so it must match the
    * adapter passed in.
    */
   public MediaSpanSizeLookup(RecyclerView.Adapter adapter, MediaLayoutManager layoutManager, int type) {
      super();
      this.type = type;
      this.adapter = adapter;
      this.layoutManager = layoutManager;
   }

   @Override
   public final int getSpanSize(int position) {
      GridLayoutManager manager = this.layoutManager;
      RecyclerView.Adapter listAdapter = this.adapter;
      switch(this.type) {
      case 0: {
         ListItem item = ((MediaAdapter)listAdapter).getItemAt(position);
         // Media, headers and placeholders take one column; ads, other items and out-of-range
         // positions, which read as null, fill the row, giving 4 with a span count of 4.
         return !(item instanceof MediaItem) && !(item instanceof HeaderItem) && !(item instanceof PlaceholderMediaItem)
               ? manager.getSpanCount() : 1;
      }
      default: {
         ListItem item = (ListItem)((TimelineAdapter)listAdapter).getItemAt(position);
         // Here headers also fill the whole row; only media and placeholders take one column.
         return item instanceof MediaItem || item instanceof PlaceholderMediaItem ? 1 : manager.getSpanCount();
      }
      }
   }
}
