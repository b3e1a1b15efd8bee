/*
 * Routes list item events for a BaseMediaFragment, with behaviour chosen by mode. Mode 0 acts on
 * the fragment itself: its selection set, its lastPosition and its detail opening. Any other mode
 * casts the host to MediaPickerFragment and mostly forwards to its listDelegate. It also adds its
 * own rule for which items may be picked. A host of the wrong subtype makes those casts throw
 * ClassCastException. isInSelectionMode casts to PickerListFragment in mode 0 and to
 * SelectListFragment otherwise.
 */
package app.decoration;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.album.picker.PickerListFragment;
import app.album.select.MediaPickerFragment;
import app.album.select.SelectListFragment;
import callbacks.ItemClickListener;
import app.listener.HolderListener;
import app.media.clean.ImageItem;
import app.media.clean.ListItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import app.selection.DragSelectTouchListener;

import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryListDelegate implements ItemClickListener, HolderListener {
   public final BaseMediaFragment fragment;
   /**
    * 0 means the host is handled directly. Every other value takes the picker path and needs a
    * MediaPickerFragment host.
    */
   public final int mode;

   public GalleryListDelegate(BaseMediaFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(View view, int position) {
      int mode = this.mode;
      BaseMediaFragment host = this.fragment;
      switch (mode) {
      case 0:
         Intrinsics.checkNotNullParameter(view, "view");
         // Clicks are dropped while clicksDisabled is set. In select mode a click toggles
         // selection. Otherwise lastPosition is recorded before the item is opened.
         if (!host.clicksDisabled) {
            if (host.isSelectMode()) {
               BaseMediaFragment.toggleItemSelection(host, position);
            } else {
               host.lastPosition = position;
               host.onItemClicked(view, position);
            }
         }
         break;
      default:
         Intrinsics.checkNotNullParameter(view, "view");
         MediaPickerFragment picker = (MediaPickerFragment) host;
         picker.getClass();
         // An item that is already selected is still forwarded even if it now fails isSelectable,
         // so it can still be acted on.
         if (this.isSelectable(position) || this.isSelected(position)) {
            picker.listDelegate.onItemClick(view, position);
         }
      }

   }

   public final void onItemLongPress(View view, int position) {
      int mode = this.mode;
      BaseMediaFragment host = this.fragment;
      switch (mode) {
      case 0:
         Intrinsics.checkNotNullParameter(view, "view");
         // Nothing happens when the detail cannot open or the selection limit is reached. Select
         // mode is entered only on the first long press. Every qualifying long press then starts a
         // drag selection from this position.
         if (host.canOpenDetail() && !host.isSelectLimitReached()) {
            if (!host.isSelectMode()) {
               host.setBackTopVisible(true);
               BaseMediaFragment.toggleItemSelection(host, position);
               host.selectionCallback.setSelectMode(true);
               host.getAdapter().refreshAll();
            }

            DragSelectTouchListener touchListener = host.dateScrollListener;
            // dateScrollListener must be assigned before any long press. If it is null, an
            // UninitializedPropertyAccessException is thrown naming "mSelectTouchListener".
            if (touchListener == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mSelectTouchListener");
               throw null;
            }

            touchListener.startDrag(position);
         }
         break;
      default:
         Intrinsics.checkNotNullParameter(view, "view");
         MediaPickerFragment picker = (MediaPickerFragment) host;
         int index = MediaPickerFragment.DEFAULT_INDEX;
         picker.listDelegate.onItemLongPress(view, position);
      }

   }

   @Override
   public final void onItemSwiped(int position) {
   }

   public final void onThumbnailClick(ImageView view, int position) {
      int mode = this.mode;
      BaseMediaFragment host = this.fragment;
      switch (mode) {
      case 0:
         Intrinsics.checkNotNullParameter(view, "view");
         // lastPosition is stored before openDetail, so it already holds this position while the
         // detail opens.
         host.lastPosition = position;
         host.openDetail(view, position);
         break;
      default:
         Intrinsics.checkNotNullParameter(view, "view");
         MediaPickerFragment picker = (MediaPickerFragment) host;
         int index = MediaPickerFragment.DEFAULT_INDEX;
         picker.listDelegate.onThumbnailClick(view, position);
      }

   }

   public final boolean isInSelectionMode() {
      int mode = this.mode;
      BaseMediaFragment host = this.fragment;
      switch (mode) {
      case 0:
         // In mode 0, single selection means the host's maxSelectCount equals 1.
         return ((PickerListFragment) host).maxSelectCount == 1;
      default:
         return ((SelectListFragment) host).isSingleSelectMode();
      }
   }

   public final boolean isSelected(int position) {
      int mode = this.mode;
      BaseMediaFragment host = this.fragment;
      switch (mode) {
      case 0:
         int flags = BaseMediaFragment.FLAGS;
         ListItem item = host.getAdapter().getItemAt(position);
         // A null item, or one that is not a MediaItem, is never reported as selected. Membership
         // uses contains, so it follows equals.
         if (item != null && item instanceof MediaItem) {
            return host.selectedItems.contains(item);
         }

         return false;
      default:
         int index = MediaPickerFragment.DEFAULT_INDEX;
         return ((MediaPickerFragment) host).listDelegate.isSelected(position);
      }
   }

   public final boolean isSelectable(int position) {
      int mode = this.mode;
      // In picker mode, videos shorter than minVideoDuration and "image/gif" images return false.
      // Because the ternary binds after &&, a null item returns true. Example: a VideoItem with
      // duration 2000 and minVideoDuration 3000 gives false.
      boolean selectable = true;
      switch (mode) {
      case 0:
         return true;
      default:
         MediaPickerFragment picker = (MediaPickerFragment) this.fragment;
         ListItem item = picker.getAdapter().getItemAt(position);
         return item != null && (item instanceof VideoItem && ((VideoItem) item).duration < picker.minVideoDuration
               || item instanceof ImageItem && TextUtils.equals(((ImageItem) item).mimeType, "image/gif")) ? false : selectable;
      }
   }

   public final boolean isRefreshing() {
      int mode = this.mode;
      BaseMediaFragment host = this.fragment;
      switch (mode) {
      case 0:
         // Mode 0 reports the host's isWideLayout flag.
         return host.isWideLayout;
      default:
         MediaPickerFragment picker = (MediaPickerFragment) host;
         int index = MediaPickerFragment.DEFAULT_INDEX;
         return picker.listDelegate.isRefreshing();
      }
   }

   public final Drawable getDrawable() {
      int mode = this.mode;
      BaseMediaFragment host = this.fragment;
      switch (mode) {
      case 0:
         return host.placeholderDrawable;
      default:
         MediaPickerFragment picker = (MediaPickerFragment) host;
         int index = MediaPickerFragment.DEFAULT_INDEX;
         return picker.listDelegate.getDrawable();
      }
   }

   public final RequestBuilder getRequestBuilder() {
      int mode = this.mode;
      BaseMediaFragment host = this.fragment;
      switch (mode) {
      case 0:
         RequestBuilder requestBuilder = host.requestManager;
         // requestManager must be set before list items bind. If it is null, an
         // UninitializedPropertyAccessException is thrown naming "mRequestBuilder".
         if (requestBuilder != null) {
            return requestBuilder;
         }

         Intrinsics.throwUninitializedPropertyAccessException("mRequestBuilder");
         throw null;
      default:
         MediaPickerFragment picker = (MediaPickerFragment) host;
         int index = MediaPickerFragment.DEFAULT_INDEX;
         return picker.listDelegate.getRequestBuilder();
      }
   }

   public final int findPosition(MediaItem item) {
      int mode = this.mode;
      BaseMediaFragment host = this.fragment;
      switch (mode) {
      case 0:
         // Uses equals through indexOf, and returns -1 when the item is absent.
         return host.selectedItems.indexOf(item);
      default:
         int position = -1;
         // Matches by id and skips null entries. It keeps the last match, not the first. Example:
         // selected ids [4, 7, 4] with item id 4 give 2. No match leaves -1.
         for (IndexedValue entry : (Iterable<IndexedValue>) CollectionsKt.withIndex(((MediaPickerFragment) host).selectedItems3)) {
            MediaItem selected = (MediaItem) entry.getValue();
            if (selected != null && selected.id == item.id) {
               position = entry.getIndex();
            }
         }

         return position;
      }
   }
}
