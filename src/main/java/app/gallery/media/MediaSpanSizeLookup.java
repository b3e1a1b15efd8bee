package app.gallery.media;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager;

import app.media.clean.HeaderItem;
import app.media.clean.ListItem;
import app.media.clean.MediaItem;
import app.media.clean.PlaceholderMediaItem;

import app.gallery.scroll.f0_2;
import app.gallery.scroll.y0_2;

import timeline.TimelineAdapter;

public final class MediaSpanSizeLookup extends f0_2 {
   public final int type;
   public final y0_2 adapter;
   public final GridLayoutManager layoutManager;

   public MediaSpanSizeLookup(y0_2 adapter, MediaLayoutManager layoutManager, int type) {
      super();
      this.type = type;
      this.adapter = adapter;
      this.layoutManager = layoutManager;
   }

   @Override
   public final int c(int position) {
      GridLayoutManager manager = this.layoutManager;
      y0_2 listAdapter = this.adapter;
      switch(this.type) {
      case 0: {
         ListItem item = ((MediaAdapter)listAdapter).getItemAt(position);
         return !(item instanceof MediaItem) && !(item instanceof HeaderItem) && !(item instanceof PlaceholderMediaItem)
               ? manager.F : 1;
      }
      default: {
         ListItem item = (ListItem)((TimelineAdapter)listAdapter).getItemAt(position);
         return item instanceof MediaItem || item instanceof PlaceholderMediaItem ? 1 : manager.F;
      }
      }
   }
}
