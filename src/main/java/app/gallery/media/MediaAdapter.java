/*
 * Feeds a RecyclerView grid with media, ad and other list items, and also gives Glide's list
 * preloader its thumbnail requests. Items arrive through submitList and are read back through
 * getCurrentItems, which picks the store by API level: on API level 29 a plain ArrayList that is
 * replaced in place, and on other levels an AsyncListDiffer that diffs with MediaDiffCallback in
 * mode 0. getItemViewType maps each item to a view type. onCreateViewHolder takes a pooled holder
 * from holderCache when one is set and otherwise inflates one through createHolder.
 * onBindViewHolder fills media cells and styles ad cells for the current night mode.
 */
package app.gallery.media;

import ads.AdsConfig;

import app.ads.AdResult;


import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import app.context.ContextUtils;
import app.decoration.GalleryListDelegate;

import gallery.photos.quickpic.album.R;

import app.holder.AdViewHolder;
import app.holder.MediaViewHolder;
import app.holder.PhotoViewHolder;
import app.holder.VideoViewHolder;

import app.listener.HolderListener;

import model.AdItem;
import app.media.clean.AlbumBase;
import app.media.clean.ImageItem;
import app.media.clean.ListItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;

import app.preload.InstancePool;
import app.preload.PreloadingAdapter;

import app.settings2.AppSettings;

import wallpaper.NightModeChecker;

import app.video.view.ImageLoadOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

public abstract class MediaAdapter extends RecyclerView.Adapter implements ListPreloader.PreloadModelProvider {
   public final LayoutInflater inflater;
   /**
    * Gets the old and new list on each change: registered with the differ on levels other than 29,
    * and called directly by submitList on API level 29.
    */
   public final AsyncListDiffer.ListListener differListener;
   public final HolderListener holderListener;
   /**
    * Optional source of pooled holders; while it is null, onCreateViewHolder inflates every holder
    * itself.
    */
   public PreloadingAdapter holderCache;
   /**
    * Backs the adapter on API level 29 only; on other levels it stays empty and the differ's list
    * is used instead.
    */
   public final ArrayList currentList;
   /**
    * Loaded ads; onBindViewHolder puts the first one into every ad row, and none while this list
    * is empty.
    */
   public final ArrayList adItems;
   public final AsyncListDiffer asyncDiffer;
   public final RequestBuilder glideRequests;
   /**
    * Edge in pixels of the square size override on preload requests.
    */
   public int thumbnailSize;
   /**
    * Set while the adapter is attached to a RecyclerView and null after it is detached.
    */
   public RecyclerView recyclerView;
   public boolean needsAttach;

   public MediaAdapter(LayoutInflater inflater, ImageLoadOptions differListener, GalleryListDelegate holderListener) {
      super();
      Intrinsics.checkNotNullParameter(differListener, "differListener");
      Intrinsics.checkNotNullParameter(holderListener, "holderListener");
      this.inflater = inflater;
      this.differListener = differListener;
      this.holderListener = holderListener;
      this.currentList = new ArrayList();
      this.adItems = new ArrayList();
      this.needsAttach = true;
      MediaDiffCallback diffCallback = new MediaDiffCallback(0);
      AdapterListUpdateCallback updateCallback = new AdapterListUpdateCallback(this);
      AsyncDifferConfig differConfig = new AsyncDifferConfig.Builder(diffCallback).build();
      this.asyncDiffer = new AsyncListDiffer(updateCallback, differConfig);
      // On API level 29 the differ is never given a list, so submitList calls the listener itself
      // instead of it being registered here.
      if (Build.VERSION.SDK_INT != 29) {
         this.asyncDiffer.addListListener(differListener);
      }

      // Every preload request is built from this one builder, taken from the delegate.
      this.glideRequests = holderListener.getRequestBuilder();
   }

   public final void refreshAll() {
      // Marks every row changed without moving any, so RecyclerView rebinds them in place; with
      // zero items the range is empty.
      this.notifyItemRangeChanged(0, this.getItemCount());
   }

   public final void submitList(List list) {
      // On API 29 the list is kept here and not handed to the async differ
      if (Build.VERSION.SDK_INT == 29) {
         // Copied before currentList is cleared, because getCurrentItems returns that same
         // ArrayList and clearing it would also empty the old list handed to the listener.
         List previousList = new ArrayList((Collection)this.getCurrentItems());
         this.currentList.clear();
         if (list != null) {
            this.currentList.addAll((Collection)list);
         }

         // No diff is computed on this path, so every row is rebound; a null list leaves the
         // adapter empty.
         this.notifyDataSetChanged();
         List newList = list;
         if (list == null) {
            // The listener receives an empty list rather than null when the list is cleared.
            newList = (List)EmptyList.INSTANCE;
         }

         this.differListener.onCurrentListChanged(previousList, newList);
      } else {
         // AsyncListDiffer diffs on a background thread and runs the commit callback once the new
         // list is in place; a null list clears the adapter.
         androidx.activity.ActionRunnable commitCallback = new androidx.activity.ActionRunnable(25, this);
         this.asyncDiffer.submitList(list, commitCallback);
      }
   }

   @Override
   public final List getPreloadItems(int position) {
      // One-element list for a valid position, or an empty list out of range, so the preloader has
      // nothing to load there.
      ArrayList items = new ArrayList();
      ListItem item = this.getItemAt(position);
      if (item != null) {
         items.add(item);
      }

      return items;
   }

   @Override
   public final RequestBuilder getPreloadRequestBuilder(Object model) {
      ListItem item = (ListItem)model;
      Intrinsics.checkNotNullParameter(item, "item");
      RequestBuilder request;
      // Only media items get a request; the null returned for headers, ads and other items makes
      // ListPreloader skip them.
      if (item instanceof MediaItem) {
         Uri uri = ((MediaItem)item).getUri();
         BaseRequestOptions options = (RequestBuilder)this.glideRequests.load(uri).priority(Priority.NORMAL);
         int size = this.thumbnailSize;
         // Both sides are thumbnailSize, so a size of 240 asks for a 240 by 240 image.
         request = (RequestBuilder)options.override(size, size);
      } else {
         request = null;
      }

      return request;
   }

   @Override
   public final int getItemCount() {
      return this.getCurrentItems().size();
   }

   @Override
   public final long getItemId(int position) {
      ListItem item = this.getItemAt(position);
      long id;
      // Media rows use the media id and album rows the album id; anything else, including an
      // out-of-range position, gets -1.
      if (item instanceof MediaItem) {
         id = ((MediaItem)item).id;
      } else if (item instanceof AlbumBase) {
         id = ((AlbumBase)item).albumId;
      } else {
         id = -1L;
      }

      return id;
   }

   @Override
   public int getItemViewType(int position) {
      ListItem item = this.getItemAt(position);
      // Images are type 6, or 7 with the small-icon layout while the delegate reports refreshing;
      // videos are 5, or 8 in the same case; ads are 4. Every other item, including null, is 0,
      // and createHolder hands type 0 to createDefaultHolder.
      if (item instanceof ImageItem) {
         return ((GalleryListDelegate)this.holderListener).isRefreshing() ? 7 : 6;
      } else if (item instanceof VideoItem) {
         return ((GalleryListDelegate)this.holderListener).isRefreshing() ? 8 : 5;
      } else {
         return item instanceof AdItem ? 4 : 0;
      }
   }

   @Override
   public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      this.recyclerView = recyclerView;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ListItem item = this.getItemAt(position);
      // A position outside the current list binds nothing.
      if (item != null) {
         // Media holders bind only to media items and ad holders only to ad items; a mismatched
         // pair is left as it was.
         if (holder instanceof MediaViewHolder && item instanceof MediaItem) {
            ((MediaViewHolder)holder).bindMedia((MediaItem)item);
         } else if (holder instanceof AdViewHolder && item instanceof AdItem) {
            AdViewHolder adHolder = (AdViewHolder)holder;
            AdResult ad;
            // Every ad row shows the first loaded ad; with none loaded, the row is neither styled
            // nor given an ad.
            if (!this.adItems.isEmpty()) {
               ad = (AdResult)this.adItems.get(0);
            } else {
               ad = null;
            }

            if (ad != null) {
               Context context = adHolder.itemView.getContext();
               Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
               // The shared checker is created on first use with the theme mode from AppSettings.
               // Later binds only swap in this view's context, held weakly so the checker does not
               // keep it alive.
               NightModeChecker checker = NightModeChecker.instance;
               if (checker == null) {
                  NightModeChecker created = new NightModeChecker();
                  created.themeMode = (created.settings = AppSettings.Companion.getInstance(context)).getThemeMode();
                  created.contextRef = new WeakReference(context);
                  NightModeChecker.instance = created;
               } else {
                  checker.contextRef = new WeakReference(context);
               }

               NightModeChecker current = NightModeChecker.instance;
               Intrinsics.checkNotNull(current);
               boolean nightMode = current.isNightMode();
               int textColor;
               // Night mode uses opaque white for the headline and button and half-transparent
               // white for the body; day mode uses black and half-transparent black.
               if (nightMode) {
                  textColor = -1;
               } else {
                  textColor = -16777216;
               }

               adHolder.headlineView.setTextColor(textColor);
               adHolder.ctaButton.setTextColor(textColor);
               String bodyColor;
               if (nightMode) {
                  bodyColor = "#7FFFFFFF";
               } else {
                  bodyColor = "#7F000000";
               }

               adHolder.bodyView.setTextColor(Color.parseColor(bodyColor));
               ViewGroup adView = adHolder.nativeAdView;
               ViewGroup.LayoutParams adViewParams = adView.getLayoutParams();
               if (adViewParams != null) {
                  // Height goes back to wrap content and alpha back to 1 on every bind, so a size
                  // or fade left on this recycled view does not carry over to the new ad.
                  adViewParams.height = -2;
               }

               adView.setAlpha(1.0F);
               View container = adHolder.nativeAdContainer;
               ViewGroup.LayoutParams containerParams = container.getLayoutParams();
               if (containerParams != null) {
                  containerParams.height = -2;
               }

               container.setAlpha(1.0F);
               Context adContext = adView.getContext();
               Intrinsics.checkNotNullExpressionValue(adContext, "getContext(...)");
               Application application = ContextUtils.getApplication(adContext);
               // No ad is placed when the application cannot be found from the view's context or
               // the helper has no native ad sources.
               if (application != null) {
                  AdsConfig adsCompanion = AdsHelper.Companion;
                  AdsHelper helper = AdsHelper.getInstance(application);
                  ArrayList sources = helper.nativeAdSources;
                  if (!sources.isEmpty()) {
                     helper.showNativeAd(sources.listIterator(), ad, adView);
                  }
               }
            }
         }
      }

   }

   /**
    * Makes the holder of a view type; onCreateViewHolder(ViewGroup, int) hands the RecyclerView on
    * here, and subclasses that add view types override this one.
    */
   public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      PreloadingAdapter cache = this.holderCache;
      RecyclerView.ViewHolder holder;
      if (cache != null) {
         boolean firstLoad = cache.firstLoad;
         // The first holder request hands the cache this RecyclerView's scroll state; the flag is
         // cleared first, so later requests skip this step.
         if (firstLoad) {
            cache.firstLoad = false;
            cache.updateScrollState(parent);
         }

         // Pools are keyed by view type. A pooled holder is returned as it is, and a missing or
         // empty pool falls through to inflating a new holder through the cache's adapter.
         InstancePool pool = (InstancePool)cache.holderPools.get(viewType);
         if (pool != null) {
            holder = (RecyclerView.ViewHolder)pool.acquire();
            if (holder != null) {
               return holder;
            }
         }

         holder = ((MediaAdapter)cache.adapter).createHolder(parent, viewType);
      } else {
         holder = this.createHolder(parent, viewType);
      }

      return holder;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // RecyclerView passes itself as the parent.
      return onCreateViewHolder((RecyclerView) parent, viewType);
   }

   @Override
   public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      // Drops the reference so the adapter no longer holds the RecyclerView after it is detached.
      this.recyclerView = null;
   }

   public final RecyclerView.ViewHolder createHolder(RecyclerView parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      RecyclerView.ViewHolder holder;
      View view;
      // Types 5 and 8 both make video holders and 6 and 7 both make photo holders, differing only
      // in layout; every other type, 0 included, goes to createDefaultHolder.
      switch(viewType) {
      case 4:
         view = this.inflater.inflate(R.layout.holder_native_item, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
         holder = new AdViewHolder(view);
         break;
      case 5:
         view = this.inflater.inflate(R.layout.holder_media_item_video, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
         holder = new VideoViewHolder(view, this.holderListener);
         break;
      case 6:
         view = this.inflater.inflate(R.layout.holder_media_item_image, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
         holder = new PhotoViewHolder(view, this.holderListener);
         break;
      case 7:
         view = this.inflater.inflate(R.layout.holder_media_item_image_with_small_icon, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
         holder = new PhotoViewHolder(view, this.holderListener);
         break;
      case 8:
         view = this.inflater.inflate(R.layout.holder_media_item_video_with_small_icon, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
         holder = new VideoViewHolder(view, this.holderListener);
         break;
      default:
         holder = this.createDefaultHolder(parent, viewType);
      }

      return holder;
   }

   /**
    * The holder of a view type this adapter does not make itself; subclasses that add types make
    * theirs in onCreateViewHolder before they call up. By default an empty row.
    */
   public RecyclerView.ViewHolder createDefaultHolder(RecyclerView parent, int viewType) {
      // Inflated without attaching to the parent, as the typed rows are, and wrapped in a plain
      // ViewHolder.
      View view = this.inflater.inflate(R.layout.holder_empty_item, parent, false);
      return new RecyclerView.ViewHolder(view) {
      };
   }

   /**
    * A tap on a selectable cell (ClickHandler 13): the item at position is selected or deselected
    * in the grid's fragment.
    */
   public final void handleItemClick(int position) {
      app.decoration.BaseMediaFragment.toggleItemSelection(((GalleryListDelegate)this.holderListener).fragment, position);
   }

   public final int indexOfMediaItem(MediaItem mediaItem) {
      Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
      // Linear scan by id that returns the first match or -1; for ids 9, 4, 4 and a target of 4 it
      // returns 1. Items that are not media never match.
      int size = this.getCurrentItems().size();

      for(int index = 0; index < size; ++index) {
         ListItem item = (ListItem)this.getCurrentItems().get(index);
         if (item instanceof MediaItem && mediaItem.id == ((MediaItem)item).id) {
            return index;
         }
      }

      return -1;
   }

   public final List getCurrentItems() {
      List items;
      // On API level 29 this is the live field that submitList mutates, not a copy.
      if (Build.VERSION.SDK_INT == 29) {
         items = this.currentList;
      } else {
         items = this.asyncDiffer.getCurrentList();
         Intrinsics.checkNotNullExpressionValue(items, "getCurrentList(...)");
      }

      return items;
   }

   public final ListItem getItemAt(int position) {
      // A negative position, or one at or past the size, returns null instead of throwing.
      if (position >= 0 && position < this.getCurrentItems().size()) {
         return (ListItem)this.getCurrentItems().get(position);
      } else {
         return null;
      }
   }
}
