/*
 * Tells DiffUtil when two ListItems are the same row and whether that row needs rebinding, with
 * mode choosing between two rule sets. Media items are the same row when their ids match and are
 * unchanged only when they are equal. MediaItem2 rows are matched through contentEquals and are
 * unchanged when both key and slot agree. Mode 0 also matches ads by id and any two headers, while
 * other modes never treat ads or headers as the same row, so DiffUtil removes and reinserts them.
 */
package app.gallery.media;

import androidx.recyclerview.widget.DiffUtil;

import model.AdItem;
import app.media.clean.HeaderItem;
import app.media.clean.ListItem;
import app.media.clean.MediaItem;
import app.media.clean.MediaItem2;
import app.media.clean.PlaceholderMediaItem;
import kotlin.jvm.internal.Intrinsics;

public final class MediaDiffCallback extends DiffUtil.ItemCallback<ListItem> {
   /**
    * MediaAdapter passes 0; every other value takes the default rule set.
    */
   public final int mode;

   public MediaDiffCallback(int mode) {
      this.mode = mode;
   }

   @Override
   public final boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
      boolean same = false;
      switch(this.mode) {
      case 0:
         if (oldItem instanceof MediaItem && newItem instanceof MediaItem) {
            // Full equality, so a change to any field of a media item triggers a rebind.
            same = Intrinsics.areEqual(oldItem, newItem);
         } else if (oldItem instanceof MediaItem2 && newItem instanceof MediaItem2
               ? Intrinsics.areEqual(oldItem.getKey(), newItem.getKey()) && ((MediaItem2)oldItem).slot == ((MediaItem2)newItem).slot
               : oldItem instanceof HeaderItem && newItem instanceof HeaderItem) {
            // Reached for two MediaItem2 rows with equal key and slot, or for any two headers,
            // whose content never counts as changed in this mode.
            same = true;
         }

         return same;
      default:
         if (oldItem instanceof MediaItem && newItem instanceof MediaItem) {
            return Intrinsics.areEqual(oldItem, newItem);
         }

         // Without the header case, two headers here always report changed content.
         return oldItem instanceof MediaItem2 && newItem instanceof MediaItem2
               && Intrinsics.areEqual(oldItem.getKey(), newItem.getKey())
               && ((MediaItem2)oldItem).slot == ((MediaItem2)newItem).slot;
      }
   }

   @Override
   public final boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
      switch(this.mode) {
      case 0:
         if (oldItem instanceof MediaItem && newItem instanceof MediaItem) {
            if (((MediaItem)oldItem).id == ((MediaItem)newItem).id) {
               return true;
            }
         } else {
            if (oldItem instanceof MediaItem2 && newItem instanceof MediaItem2) {
               return ((MediaItem2)oldItem).contentEquals((MediaItem2)newItem);
            }

            // Ads match only on equal id, but any two headers match, as do any two placeholders,
            // so with several headers any one can pair with any other.
            if (oldItem instanceof AdItem && newItem instanceof AdItem
                  ? ((AdItem)oldItem).id == ((AdItem)newItem).id
                  : oldItem instanceof HeaderItem && newItem instanceof HeaderItem
                        || oldItem instanceof PlaceholderMediaItem && newItem instanceof PlaceholderMediaItem) {
               return true;
            }
         }

         return false;
      default:
         if (oldItem instanceof MediaItem && newItem instanceof MediaItem) {
            if (((MediaItem)oldItem).id == ((MediaItem)newItem).id) {
               return true;
            }
         } else {
            if (oldItem instanceof MediaItem2 && newItem instanceof MediaItem2) {
               return ((MediaItem2)oldItem).contentEquals((MediaItem2)newItem);
            }

            // Placeholders still match each other here, while ads and headers never do.
            if (oldItem instanceof PlaceholderMediaItem && newItem instanceof PlaceholderMediaItem) {
               return true;
            }
         }

         return false;
      }
   }
}
