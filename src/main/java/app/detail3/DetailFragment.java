/*
 * Detail screen built on BaseGalleryDetailFragment. It supplies the layout and per-item menus and
 * routes menu actions to base-class operations. For deletion, scoped storage sends the items
 * through a system request with code 5, and a successful result launches SaveListCoroutine on
 * those items. Without scoped storage, the view model deletes them directly. For the private-item
 * action, a stored password means the current item is saved through the view model right away.
 * Without a password, a SettingsFragment is shown in a private container. Its destruction is
 * watched by a registered lifecycle callback, which restores the system bars and unregisters
 * itself through exitPrivateMode.
 */
package app.detail3;

import kotlin.collections.CollectionsKt;
import helpers.DbQuery;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;

import app.adapter.MultiTypeListener;
import app.cache.MediaLibraryViewModel;
import app.cache.SaveListCoroutine;
import config.AppBuildConfig;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;
import settings.SettingsFragment;
import app.settings2.AppSettings;
import storage.StorageUtils;

import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity;

import app.util.MediaActions;

import gallery.photos.quickpic.album.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class DetailFragment extends BaseGalleryDetailFragment {
   public static final int DEFAULT_MODE;
   /**
    * Assigned in setupViews. onItemChanged throws UninitializedPropertyAccessException
    * ("mPrivateContainer") if it runs first.
    */
   public FrameLayout privateContainer;
   /**
    * Given to the SettingsFragment as its callback in onItemChanged.
    */
   public final MultiTypeListener privateCallback = new MultiTypeListener(2, this);
   /**
    * Type 0 is the only type whose onFragmentDestroyed acts. It needs this DetailFragment as
    * owner.
    */
   public final FragmentLifecycleCallback fragmentLifecycleCallback = new FragmentLifecycleCallback(0, this);

   static {
      DEFAULT_MODE = 0;
   }

   /**
    * Does nothing when the fragment has no activity. The bar setup runs only for a
    * GalleryDetailActivity. Build modes 4 and 5 pass 0, and every other mode passes
    * Integer.MAX_VALUE. Unregistering ensures the callback stops reacting after one exit.
    */
   public static final void exitPrivateMode(DetailFragment fragment) {
      FragmentActivity activity = fragment.getActivity();
      if (activity != null) {
         if (activity instanceof GalleryDetailActivity) {
            int buildType = AppBuildConfig.mode;
            int value = 0;
            if (buildType != 5 && buildType != 4) {
               value = Integer.MAX_VALUE;
            }

            DbQuery.setupSystemBars((AppCompatActivity) activity, ((GalleryDetailActivity) activity).getAdUnit(), value, false, false, 0, 28);
         }

         activity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragment.fragmentLifecycleCallback);
      }
   }

   @Override
   public int getLayoutRes() {
      return R.layout.fragment_detail;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is Activity.RESULT_OK. Request code 5 matches the one passed to requestDelete in
      // onItemsChanged.
      if (resultCode == -1 && requestCode == 5) {
         MediaLibraryViewModel viewModel = this.getViewModel();
         // Holds the items copied in onItemsChanged before the system request was made.
         ArrayList selectedItems = this.mSelectedItems;
         Intrinsics.checkNotNullParameter(selectedItems, "mediaItems");
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveListCoroutine(viewModel, selectedItems, null));
      }

   }

   @Override
   public void setupViews(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.setupViews(view);
      // The layout must contain detail_private_container. A missing view fails the null check with
      // an exception.
      View container = view.findViewById(R.id.detail_private_container);
      Intrinsics.checkNotNullExpressionValue(container, "findViewById(...)");
      this.privateContainer = (FrameLayout) container;
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
      }

   }

   @Override
   public int getMoreMenuRes(MediaItem item) {
      // The private flag is checked first, so a private video gets the private menu, not the video
      // menu.
      return item.isPrivate ? R.menu.menu_detail_bottom_more_private
            : item instanceof VideoItem ? R.menu.menu_detail_bottom_more_video
            : R.menu.menu_detail_bottom_more_image;
   }

   @Override
   public void onItemChanged(MediaItem item) {
      Context context = this.getActivity();
      if (context != null) {
         AppSettings.SettingsHolder lock = AppSettings.Companion;
         Context appContext = context.getApplicationContext();
         Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
         // With a stored password, only the current item is saved, and only if one exists. The
         // settings fragment is not shown in that case.
         if (lock.getInstance(appContext).getPassword() != null) {
            MediaItem current = this.getCurrentItem();
            if (current != null) {
               MediaLibraryViewModel viewModel = this.getViewModel();
               List items = CollectionsKt.listOf(current);
               viewModel.saveList(this.mOperationCallback, items);
            }
         } else {
            View container = this.privateContainer;
            if (container == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mPrivateContainer");
               throw null;
            }

            // 0 is View.VISIBLE. The container must be visible before the fragment is added into
            // it.
            container.setVisibility(0);
            SettingsFragment settingsFragment = SettingsFragment.newInstance();
            settingsFragment.callback = this.privateCallback;
            if (context instanceof AppCompatActivity) {
               // The fragment tag is SettingsFragment's simple class name. The fragment is added
               // only when the context is an AppCompatActivity.
               DbQuery.addFragment((AppCompatActivity) context, settingsFragment, R.id.detail_private_container, Reflection.getOrCreateKotlinClass(SettingsFragment.class).getSimpleName(), 24);
            }

            if (context instanceof GalleryDetailActivity) {
               AppCompatActivity host = (AppCompatActivity) context;
               GalleryDetailActivity activity = (GalleryDetailActivity) context;
               DbQuery.setupSystemBars(host, activity.getAdUnit(), 0, false, false, 0, 30);
               // Registered non-recursively, so only fragments in the activity's own manager
               // trigger it. exitPrivateMode undoes this registration.
               activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(this.fragmentLifecycleCallback, false);
            }
         }
      }

   }

   @Override
   public void onItemsChanged(List items) {
      Intrinsics.checkNotNullParameter(items, "items");
      if (StorageUtils.isScopedStorage()) {
         ArrayList selectedItems = this.mSelectedItems;
         // Cleared first, so items from an earlier request do not remain. The list must outlive
         // this call because onActivityResult reads it later.
         selectedItems.clear();
         selectedItems.addAll((Collection) items);
         MediaActions.requestDelete(this, selectedItems, 5);
      } else {
         this.getViewModel().deleteItems(items);
      }

   }

   @Override
   public boolean onMenuItemSelected(MenuItem menuItem) {
      Intrinsics.checkNotNullParameter(menuItem, "menuItem");
      int itemId = menuItem.getItemId();
      // Slideshow toggles playback. The other actions need a current item and silently skip when
      // there is none. Every menu id, even an unknown one, is reported as handled by returning
      // true.
      if (itemId == R.id.cgallery_detail_action_slideShow) {
         this.updatePlaybackState();
      } else if (itemId == R.id.cgallery_detail_action_print) {
         MediaItem printItem = this.getCurrentItem();
         if (printItem != null) {
            this.printItem(printItem);
         }
      } else if (itemId == R.id.cgallery_detail_action_setAsWallpaper) {
         MediaItem wallpaperItem = this.getCurrentItem();
         if (wallpaperItem != null) {
            this.setAsWallpaper(wallpaperItem);
         }
      } else if (itemId == R.id.cgallery_detail_action_copy2Album) {
         MediaItem copyItem = this.getCurrentItem();
         if (copyItem != null) {
            this.pickCopyAlbum(copyItem);
         }
      } else if (itemId == R.id.cgallery_detail_action_move2Album) {
         MediaItem moveItem = this.getCurrentItem();
         if (moveItem != null) {
            this.pickMoveAlbum(moveItem);
         }
      }

      return true;
   }
}
