/*
 * Routes callbacks from menus, bottom bars, list taps, selection, move and add results, the PIN
 * flow and pinch gestures to one host fragment, choosing what to do by the integer kind and
 * casting target to the fragment type that branch expects. The same kind number means different
 * fragment types in different methods: kind 0 is a BaseControlMediaFragment in onMoreClick, a
 * BaseAlbumFragment in onItemClick and a MoreEventFragment in openMediaList. A cast that does not
 * match the real target throws ClassCastException. Several file operations split on
 * StorageUtils.isScopedStorage(): with scoped storage the items go to MediaActions requests,
 * otherwise the host's view models act on them directly. Apart from its two final fields the
 * listener holds no state; every selection, dialog and flag it reads or writes belongs to the host
 * fragment.
 */
package app.adapter;

import kotlin.collections.CollectionsKt;
import helpers.DbQuery;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelKt;

import app.albums.AlbumAdapter;
import app.album.picker.AlbumPickerFragment;
import app.album.picker.PickerListFragment;
import app.album.picker.ResultHandler;
import app.cache.CacheInitAndUpdate;
import app.cache.MediaLibraryViewModel;
import app.cache.PlaylistViewModel;
import app.decoration.BaseMediaFragment;
import app.detail3.BaseGalleryDetailFragment;
import app.detail3.DetailFragment;
import app.dialog.HorizontalProgressDialog;
import app.media.clean.Album;
import app.media.clean.MediaItem;
import app.media.clean.TimeItem;
import app.media.detail.BaseHiltFragment;
import app.media.detail.VisualMediaDetailFragment;
import app.progress.BaseControlMediaFragment;
import app.progress.ProgressDialogCallback;
import app.timedetail.TimeDetailFragment;
import app.zalvolia.ZalvoLiaFragment;
import androidx.appcompat.app.AppCompatActivity;

import storage.StorageUtils;
import dialogs.CoroutineLauncher;
import mode.BrowseMode;
import ads.AdsConfig;
import app.events.ItemChangeListener;
import app.gallery.widget.HeaderView;
import app.page.PageResultSink;
import app.util.MediaActions;
import callback.BottomBarCallback;
import callback.SelectCallback;
import callbacks.ItemClickListener;
import settings.PinCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timeline.HomeTimelineFragment;
import timeline.MultiSelector;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import app.selection.PlayerControllerCompanion;

import gallery.album.list.BaseAlbumFragment;
import gallery.photos.quickpic.album.R;
import gallery.photos.quickpic.album.viewmodel.UiStateViewModel;

import album.fragment.PrivateAlbumFragment;
import album.fragment.RecycleBinFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MultiTypeListener implements TimeCallback, ItemClickListener, BottomBarCallback, SelectCallback, ItemChangeListener, PageResultSink, PinCallback, HeaderView {
   // Selects which host fragment this listener serves; target is cast accordingly.
   public final int kind;
   /**
    * Fixed for the listener's lifetime and cast anew in each callback, so the same instance always
    * acts on one host.
    */
   public final Fragment target;

   /**
    * Nothing here checks that kind and target agree; a mismatch only appears as a
    * ClassCastException in the first callback whose branch casts target.
    */
   public MultiTypeListener(int kind, Fragment target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Shows the overflow menu anchored at view. Kind 0 and the default branch inflate the same menu
    * resource but attach different click handlers: actionHandler on a BaseControlMediaFragment,
    * refreshListener on a HomeTimelineFragment. Kinds 1 and 2 only reject a null view. When the
    * host has no activity, no menu is shown.
    */
   @Override
   public void onMoreClick(View view) {
      final Fragment host = this.target;
      switch(this.kind) {
      case 0:
         Intrinsics.checkNotNullParameter(view, "view");
         BaseControlMediaFragment controlFragment = (BaseControlMediaFragment)host;
         FragmentActivity controlActivity = controlFragment.getActivity();
         if (controlActivity != null) {
            PopupMenu controlMenu = new PopupMenu(Objects.requireNonNull(controlActivity), view);
            // Dereferences mediaCallback only so that a null value fails with NullPointerException
            // before the menu is built.
            controlFragment.mediaCallback.getClass();
            controlMenu.inflate(R.menu.menu_select_bottom_more);
            controlMenu.setOnMenuItemClickListener(controlFragment.actionHandler);
            controlMenu.show();
            return;
         }

         return;
      case 1:
         Intrinsics.checkNotNullParameter(view, "view");
         return;
      case 2:
         Intrinsics.checkNotNullParameter(view, "view");
         return;
      default:
         Intrinsics.checkNotNullParameter(view, "view");
         HomeTimelineFragment timelineFragment = (HomeTimelineFragment)host;
         FragmentActivity timelineActivity = timelineFragment.getActivity();
         if (timelineActivity != null) {
            PopupMenu timelineMenu = new PopupMenu(Objects.requireNonNull(timelineActivity), view);
            timelineMenu.inflate(R.menu.menu_select_bottom_more);
            timelineMenu.setOnMenuItemClickListener(timelineFragment.refreshListener);
            timelineMenu.show();
            return;
         }

      }
   }

   /**
    * Marks or unmarks the selection as favourites according to favorite, after giving the progress
    * dialog the favourites title. Kind 0 passes the fragment's own selectedItems list; the default
    * branch takes the items from the timeline's MultiSelector. Kinds 1 and 2 ignore the call.
    */
   @Override
   public void onFavoriteClick(boolean favorite) {
      Fragment host = this.target;
      switch(this.kind) {
      case 0:
         BaseControlMediaFragment controlFragment = (BaseControlMediaFragment)host;
         HorizontalProgressDialog controlDialog = controlFragment.getProgressDialog();
         controlDialog.setTitleRes(R.string.simple_gallery_favorites);
         PlaylistViewModel.refreshUpdatedItems(controlFragment.getMediaViewModel(), controlFragment.selectedItems, favorite);
         break;
      case 1:
      case 2:
         break;
      default:
         HomeTimelineFragment timelineFragment = (HomeTimelineFragment)host;
         HorizontalProgressDialog progressDialog = timelineFragment.progressDialog;
         // progressDialog is a late-initialised field: reading it before it is assigned fails with
         // UninitializedPropertyAccessException naming the field. The same guard recurs for every
         // such field below.
         if (progressDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
            throw null;
         }

         progressDialog.setTitleRes(R.string.simple_gallery_favorites);
         // The timeline keeps its selection in a MultiSelector held by the selection view model,
         // not in a list on the fragment.
         MultiSelector selector = (MultiSelector)timelineFragment.getSelectionViewModel().selector;
         PlaylistViewModel.refreshUpdatedItems(timelineFragment.getFileOpViewModel(), selector.getSelectedItems(), favorite);
      }

   }

   /**
    * Only kind 2, a BaseGalleryDetailFragment, reacts, and only when the item on screen matches by
    * id. Example: current id 7 and updated id 7 copies the new path and name and shows both in the
    * drag labels; updated id 8 changes nothing.
    */
   @Override
   public void onItemChanged(MediaItem updated) {
      switch (this.kind) {
         case 2:
            BaseGalleryDetailFragment detailFragment = (BaseGalleryDetailFragment)this.target;
            MediaItem current = detailFragment.getCurrentItem();
            if (current != null && current.id == updated.id) {
               // Fields are copied into the existing object rather than replacing it, so every
               // reference to the current item sees the new path and name.
               current.path = updated.path;
               current.displayName = updated.displayName;
               TextView label = detailFragment.mDragPath;
               if (label == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mDragPath");
                  throw null;
               }

               label.setText(updated.path);
               label = detailFragment.mDragName;
               if (label == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mDragName");
                  throw null;
               }

               label.setText(updated.displayName);
               return;
            }
         default:
            return;
      }
   }

   @Override
   public void onThirdActionClick() {
      // Only kind 1 reacts (decrypt: the selection leaves the private folder), and only while its
      // fragment has a context.
      if (this.kind == 1) {
         PrivateAlbumFragment privateFragment = (PrivateAlbumFragment)this.target;
         Context context = privateFragment.getContext();
         if (context != null) {
            privateFragment.decryptSelected();
         }
      }

   }

   /**
    * Handles a tap on an album row. Kind 0 serves a BaseAlbumFragment; every other kind serves an
    * AlbumPickerFragment.
    */
   @Override
   public void onItemClick(View view, int position) {
      final Fragment host = this.target;
      switch (this.kind) {
         case 0:
            Intrinsics.checkNotNullParameter(view, "view");
            BaseAlbumFragment albumFragment = (BaseAlbumFragment)host;
            // In select mode a tap toggles the album's membership in selectedAlbums, with the
            // adapter callback deciding whether it is selected now. Only the tapped row is
            // redrawn, then the bottom bar is updated.
            if (albumFragment.selectMode) {
               Album toggled = (Album)albumFragment.getAdapter().getItem(position);
               if (toggled != null) {
                  boolean wasSelected = albumFragment.adapterCallback.isSelected(toggled);
                  ArrayList selectedAlbums = albumFragment.selectedAlbums;
                  if (wasSelected) {
                     selectedAlbums.remove(toggled);
                  } else {
                     selectedAlbums.add(toggled);
                  }

                  albumFragment.getAdapter().notifyItemChanged(position);
                  albumFragment.updateBottomBar();
                  return;
               }
            } else {
               Album clicked = (Album)albumFragment.getAdapter().getItem(position);
               if (clicked != null) {
                  // The tapped album and the showInterstitial result are both recorded on the
                  // fragment; the album is opened here only when no interstitial was shown.
                  albumFragment.mClickAlbumItem = clicked;
                  Activity activity = albumFragment.getActivity();
                  if (activity != null) {
                     AdsConfig adsCompanion = AdsHelper.Companion;
                     Application application = activity.getApplication();
                     Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                     boolean adShown = AdsHelper.getInstance(application).showInterstitial(activity, "", true, null);
                     albumFragment.showInterstitialAd = adShown;
                     if (!adShown) {
                        albumFragment.showAlbumFragment(clicked);
                     }
                  }
               }
            }
            break;
         default:
            Intrinsics.checkNotNullParameter(view, "view");
            AlbumPickerFragment pickerFragment = (AlbumPickerFragment)host;
            AlbumAdapter albumAdapter = pickerFragment.albumAdapter;
            if (albumAdapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mAlbumAdapter");
               throw null;
            }

            Album album = (Album)albumAdapter.getItem(position);
            if (album != null) {
               // When the picker is not choosing a whole album, a tap drills into that album's
               // media inside the picker; otherwise the album itself is returned to the calling
               // activity.
               if (!pickerFragment.isSelectAlbum) {
                  pickerFragment.selectedAlbumItem = album;
                  // A tap while the child list is already showing only updates selectedAlbumItem
                  // and stops here.
                  if (pickerFragment.showingChild) {
                     return;
                  }

                  pickerFragment.showingChild = true;
                  // Turning on the back-press callback lets back presses be intercepted while the
                  // child list is open.
                  pickerFragment.backPressedCallback.setEnabled(true);
                  // unusedFlag records whether the PickerListFragment exists. The first visit
                  // creates it with the picker's arguments, maxSelectCount -1 and the chosen album
                  // and media type. Later visits reuse it, point it at the new album and call
                  // refreshData.
                  if (!pickerFragment.unusedFlag) {
                     int defaultMode = PickerListFragment.defaultMode;
                     Bundle arguments = pickerFragment.getArguments();
                     Album selectedAlbum = pickerFragment.selectedAlbumItem;
                     int mediaType = pickerFragment.mediaType;
                     PickerListFragment listFragment = new PickerListFragment();
                     listFragment.setArguments(arguments);
                     listFragment.maxSelectCount = -1;
                     listFragment.albumItem = selectedAlbum;
                     listFragment.sourceType = mediaType;
                     pickerFragment.pickerHelper = listFragment;
                     pickerFragment.unusedFlag = true;
                  } else {
                     PickerListFragment existingList = pickerFragment.pickerHelper;
                     if (existingList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPickerListFragment");
                        throw null;
                     }

                     int sourceType = pickerFragment.mediaType;
                     existingList.albumItem = album;
                     existingList.sourceType = sourceType;
                     existingList.refreshData();
                  }

                  BaseMediaFragment mediaFragment = pickerFragment.pickerHelper;
                  if (mediaFragment == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mPickerListFragment");
                     throw null;
                  }

                  // The picker's selection replaces the list's selection, clearing first. Example:
                  // 2 picked items become the list's only 2 selected items, even if it held others
                  // from an earlier album.
                  ArrayList items = pickerFragment.selectedItems;
                  Intrinsics.checkNotNullParameter(items, "items");
                  ArrayList targetItems = mediaFragment.selectedItems;
                  targetItems.clear();
                  targetItems.addAll(items);
                  FragmentManager childManager = pickerFragment.getChildFragmentManager();
                  Intrinsics.checkNotNullExpressionValue(childManager, "getChildFragmentManager(...)");
                  FragmentTransaction transaction = childManager.beginTransaction();
                  // ResultHandler with code 2 fills the child transaction before commit.
                  // commitAllowingStateLoss lets the commit go through even after the host's state
                  // has been saved.
                  new ResultHandler(pickerFragment, 2).invoke(transaction);
                  transaction.commitAllowingStateLoss();
                  AppCompatTextView titleView = pickerFragment.titleView;
                  if (titleView == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mTitle");
                     throw null;
                  }

                  // The title shows the album's display name, resolved with the title view's
                  // context, and the cancel button switches to the back drawable while the child
                  // list is open.
                  Context titleContext = titleView.getContext();
                  Intrinsics.checkNotNullExpressionValue(titleContext, "getContext(...)");
                  titleView.setText(album.getDisplayName(titleContext));
                  AppCompatImageView cancelButton = pickerFragment.cancelButton;
                  if (cancelButton == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mCancelBtn");
                     throw null;
                  }

                  cancelButton.setImageResource(R.drawable.common_btn_back);
               } else {
                  // Result code -1 is Activity.RESULT_OK, and the album travels under
                  // "key-result-pick-album". Each activity lookup is null-checked, so a detached
                  // fragment neither sets a result nor finishes.
                  Intent result = new Intent();
                  result.putExtra("key-result-pick-album", album);
                  Activity resultActivity = pickerFragment.getActivity();
                  if (resultActivity != null) {
                     resultActivity.setResult(-1, result);
                  }

                  Activity finishingActivity = pickerFragment.getActivity();
                  if (finishingActivity != null) {
                     finishingActivity.finish();
                  }
               }
            }
      }
   }

   @Override
   public void onFourthActionClick() {
   }

   /**
    * Opens the delete confirmation for the host. Kind 0 passes the fragment's showRecyclerCheck
    * flag and a ProgressDialogCallback. Kinds 1, 2 and the default pass false and a
    * DeleteConfirmCallback whose first argument differs per host (3, 4, 22). Without a context no
    * dialog appears.
    */
   @Override
   public void onDeleteClick() {
      final int kind = this.kind;
      final Fragment host = this.target;
      switch (kind) {
      case 0:
         BaseControlMediaFragment controlFragment = (BaseControlMediaFragment)host;
         Context controlContext = controlFragment.getContext();
         if (controlContext != null) {
            CoroutineLauncher.showDeleteDialog(controlContext, controlFragment.showRecyclerCheck, new ProgressDialogCallback(controlFragment, 0));
         }

         return;
      case 1:
         PrivateAlbumFragment privateFragment = (PrivateAlbumFragment)host;
         Context privateContext = privateFragment.getContext();
         if (privateContext != null) {
            CoroutineLauncher.showDeleteDialog(privateContext, false, new DeleteConfirmCallback(3, privateFragment));
            return;
         }

         return;
      case 2:
         // Under scoped storage the recycle bin skips the dialog. selectedMedia is cleared and
         // refilled from selectedItems so nothing left from an earlier request rides along, then
         // the system delete request starts with code 2.
         if (StorageUtils.isScopedStorage()) {
            RecycleBinFragment recycleFragment = (RecycleBinFragment)host;
            int noneFlag = RecycleBinFragment.NONE_FLAG;
            recycleFragment.selectedMedia.clear();
            ArrayList selectedMedia = recycleFragment.selectedMedia;
            selectedMedia.addAll(recycleFragment.selectedItems);
            MediaActions.requestDelete(recycleFragment, selectedMedia, 2);
            return;
         }

         Fragment recycleBin = (RecycleBinFragment)host;
         Context recycleContext = recycleBin.getContext();
         if (recycleContext != null) {
            CoroutineLauncher.showDeleteDialog(recycleContext, false, new DeleteConfirmCallback(4, recycleBin));
            return;
         }

         return;
      default:
         BaseHiltFragment timelineFragment = (HomeTimelineFragment)host;
         Context timelineContext = timelineFragment.getContext();
         if (timelineContext != null) {
            CoroutineLauncher.showDeleteDialog(timelineContext, false, new DeleteConfirmCallback(22, timelineFragment));
            return;
         }
      }

   }

   @Override
   public void onEditClick() {
   }

   /**
    * Collects URIs for the selection and passes them to MediaActions.shareUris. Kind 0 asks each
    * item for getShareUri with the fragment's context and drops null results; the timeline branch
    * adds getUri for every MultiSelector item without filtering. Kinds 1 and 2 do nothing.
    */
   @Override
   public void onShareClick() {
      Fragment host = this.target;
      switch(this.kind) {
      case 0:
         ArrayList uris = new ArrayList();
         BaseControlMediaFragment controlFragment = (BaseControlMediaFragment)host;
         Context context = controlFragment.getContext();
         if (context != null) {
            Iterator iterator = controlFragment.selectedItems.iterator();

            while(iterator.hasNext()) {
               Uri uri = ((MediaItem)iterator.next()).getShareUri(context);
               if (uri != null) {
                  uris.add(uri);
               }
            }
         }

         MediaActions.shareUris(controlFragment, uris);
         break;
      case 1:
      case 2:
         break;
      default:
         ArrayList timelineUris = new ArrayList();
         HomeTimelineFragment timelineFragment = (HomeTimelineFragment)host;
         int mode = HomeTimelineFragment.DEFAULT_MODE;
         Iterator timelineIterator = ((MultiSelector)timelineFragment.getSelectionViewModel().selector).getSelectedItems().iterator();

         while(timelineIterator.hasNext()) {
            timelineUris.add(((MediaItem)timelineIterator.next()).getUri());
         }

         MediaActions.shareUris(timelineFragment, timelineUris);
      }

   }

   /**
    * A long press on an album (kind 0 only) enters select mode with that album as the first
    * selection. The album's selected flag gates this: when the flag is unset, a short toast
    * (duration 0 is Toast.LENGTH_SHORT) shows forbid_operate_album.
    */
   @Override
   public void onItemLongClick(int position) {
      if (this.kind == 0) {
         BaseAlbumFragment albumFragment = (BaseAlbumFragment)this.target;
         Album album = (Album)albumFragment.getAdapter().getItem(position);
         if (album != null) {
            if (album.selected) {
               // Already in select mode: the long press is ignored.
               if (!albumFragment.selectMode) {
                  albumFragment.selectMode = true;
                  albumFragment.setBottomBarVisible(true);
                  albumFragment.backPressedCallback.setEnabled(true);
                  albumFragment.selectedAlbums.add(album);
                  albumFragment.updateBottomBar();
                  AlbumAdapter adapter = albumFragment.getAdapter();
                  // Every row is rebound, not just this one, once select mode is switched on.
                  adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                  return;
               }
            } else {
               Context context = albumFragment.getContext();
               if (context != null) {
                  Toast.makeText(context, R.string.forbid_operate_album, 0).show();
                  return;
               }
            }
         }
      }

   }

   public Boolean canSelect() {
      int kind = this.kind;
      boolean selectable = false;
      if (kind == 1) {
         selectable = false;
      }

      return selectable;
   }

   /**
    * Restores the recycle bin's selection (kind 2 only). Scoped storage copies selectedItems into
    * a freshly cleared selectedMedia and starts the system restore request; otherwise
    * restoreSelected runs directly while the fragment has a context.
    */
   @Override
   public void onSecondActionClick() {
      if (this.kind == 2) {
         if (StorageUtils.isScopedStorage()) {
            RecycleBinFragment recycleFragment = (RecycleBinFragment)this.target;
            int noneFlag = RecycleBinFragment.NONE_FLAG;
            recycleFragment.selectedMedia.clear();
            ArrayList selectedMedia = recycleFragment.selectedMedia;
            selectedMedia.addAll(recycleFragment.selectedItems);
            MediaActions.requestRestore(recycleFragment, selectedMedia);
         } else {
            RecycleBinFragment recycleBin = (RecycleBinFragment)this.target;
            Context context = recycleBin.getContext();
            if (context != null) {
               recycleBin.restoreSelected();
            }
         }
      }

   }

   /**
    * Reports the BaseAlbumFragment's select mode for kind 0; any other kind answers false without
    * touching target.
    */
   public boolean isSelectMode() {
      int kind = this.kind;
      boolean selectMode = false;
      if (kind == 0) {
         selectMode = ((BaseAlbumFragment)this.target).selectMode;
      }

      return selectMode;
   }

   /**
    * For kind 0, tests membership with List.contains, so the result follows Album's equals; other
    * kinds answer false.
    */
   public boolean isSelected(Album album) {
      int kind = this.kind;
      boolean selected = false;
      if (kind == 0) {
         selected = ((BaseAlbumFragment)this.target).selectedAlbums.contains(album);
      }

      return selected;
   }

   /**
    * Reacts to a finished move, with oldList holding the items before it and newList after it.
    * Under scoped storage the success toast requires that the whole selection moved, compared by
    * count; without it, the in-memory data is updated directly from both lists. Kind 1 only
    * rejects null arguments.
    */
   public void onMediaMoved(List oldList, List newList) {
      int kind = this.kind;
      boolean showing = false;
      Fragment host = this.target;
      BaseControlMediaFragment controlFragment;
      switch (kind) {
      case 0:
         Intrinsics.checkNotNullParameter(oldList, "oldList");
         Intrinsics.checkNotNullParameter(newList, "newList");
         if (StorageUtils.isScopedStorage()) {
            // Example: 4 items in selectedMedia and 4 in oldList shows the toast; 3 of 4 shows
            // none. Either way the progress dialog is dismissed if it is showing.
            if (oldList.size() == ((BaseControlMediaFragment)host).selectedMedia.size()) {
               controlFragment = (BaseControlMediaFragment)host;
               if (controlFragment.getContext() != null) {
                  Context context = controlFragment.getContext();
                  Toast.makeText(context, R.string.simple_gallery_moving_success, 0).show();
               }
            }

            controlFragment = (BaseControlMediaFragment)host;
            showing = controlFragment.getProgressDialog().isShowing();
            if (showing) {
               controlFragment.getProgressDialog().dismiss();
            }

            return;
         } else {
            controlFragment = (BaseControlMediaFragment)host;
            controlFragment.refreshSelection();
            PlaylistViewModel viewModel = controlFragment.getMediaViewModel();
            // Non-scoped: refreshSelection runs first, then CacheInitAndUpdate is launched in the
            // view model's scope, so the update finishes after this call returns and is cancelled
            // if the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheInitAndUpdate(viewModel, oldList, newList, null));
            return;
         }
      case 1:
         Intrinsics.checkNotNullParameter(oldList, "oldList");
         Intrinsics.checkNotNullParameter(newList, "newList");
         return;
      case 2:
         Intrinsics.checkNotNullParameter(oldList, "oldList");
         Intrinsics.checkNotNullParameter(newList, "newList");
         if (StorageUtils.isScopedStorage()) {
            // Scoped storage: the view model's lists change only when the whole selection moved.
            // Non-scoped: the lists always change, and the toast needs both lists non-empty, so a
            // move of 0 items shows nothing.
            if (oldList.size() == ((BaseGalleryDetailFragment)host).mSelectedItems.size()) {
               Toast.makeText(((BaseGalleryDetailFragment)host).getContext(), R.string.simple_gallery_moving_success, 0).show();
               ((BaseGalleryDetailFragment)host).getViewModel().removeAndAddItems(oldList, newList);
            }
         } else {
            ((BaseGalleryDetailFragment)host).getViewModel().removeAndAddItems(oldList, newList);
            if (!oldList.isEmpty() && !newList.isEmpty()) {
               Toast.makeText(((BaseGalleryDetailFragment)host).getContext(), R.string.simple_gallery_moving_success, 0).show();
            }
         }
         break;
      case 3:
         Intrinsics.checkNotNullParameter(oldList, "oldList");
         Intrinsics.checkNotNullParameter(newList, "newList");
         if (StorageUtils.isScopedStorage()) {
            // Here scoped success means oldList holds exactly one item; a size of 2 leaves the
            // view model untouched and shows no toast.
            if (oldList.size() == 1) {
               Toast.makeText(((VisualMediaDetailFragment)host).getContext(), R.string.simple_gallery_moving_success, 0).show();
               ((VisualMediaDetailFragment)host).getActionViewModel().removeAndAddItems(oldList, newList);
            }
         } else {
            int defaultFlag = VisualMediaDetailFragment.DEFAULT_FLAG;
            ((VisualMediaDetailFragment)host).getActionViewModel().removeAndAddItems(oldList, newList);
            if (!oldList.isEmpty() && !newList.isEmpty()) {
               Toast.makeText(((VisualMediaDetailFragment)host).getContext(), R.string.simple_gallery_moving_success, 0).show();
            }
         }
         break;
      default:
         Intrinsics.checkNotNullParameter(oldList, "oldList");
         Intrinsics.checkNotNullParameter(newList, "newList");
         if (StorageUtils.isScopedStorage()) {
            int mode = HomeTimelineFragment.DEFAULT_MODE;
            // The count compared is the MultiSelector's selectedCount rather than a list size.
            if (oldList.size() == ((MultiSelector)((HomeTimelineFragment)host).getSelectionViewModel().selector).selectedCount) {
               if (((HomeTimelineFragment)host).getContext() != null) {
                  Context context = ((HomeTimelineFragment)host).getContext();
                  Toast.makeText(context, R.string.simple_gallery_moving_success, 0).show();
               }
            }

            Dialog progressDialog = ((HomeTimelineFragment)host).progressDialog;
            if (progressDialog == null) {
               Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
               throw null;
            }

            // The field is read again after the isShowing check, and that read carries the same
            // uninitialised guard.
            if (progressDialog.isShowing()) {
               progressDialog = ((HomeTimelineFragment)host).progressDialog;
               if (progressDialog == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                  throw null;
               }

               progressDialog.dismiss();
            }
         } else {
            int mode = HomeTimelineFragment.DEFAULT_MODE;
            PlaylistViewModel fileOpViewModel = ((HomeTimelineFragment)host).getFileOpViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(fileOpViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheInitAndUpdate(fileOpViewModel, oldList, newList, null));
         }

         // Runs on both storage paths, so the timeline returns to BrowseMode.Browse after every
         // move.
         UiStateViewModel.launchAction(((HomeTimelineFragment)host).getUiStateViewModel(), BrowseMode.Browse);
      }

   }

   /**
    * Handles a list of media produced by an operation. Under scoped storage, kinds 0, 3 and the
    * default request write permission with code 5. Without it, kind 0 processes the list and
    * refreshes its selection, kind 3 deletes the items, and the timeline processes them and
    * returns to browse mode. Kind 2 forwards the list to onItemsChanged; kind 1 ignores it.
    */
   public void onMediaAdded(List mediaList) {
      int kind = this.kind;
      Fragment host = this.target;
      switch (kind) {
      case 0:
         Intrinsics.checkNotNullParameter(mediaList, "mediaList");
         BaseControlMediaFragment controlFragment = (BaseControlMediaFragment)host;
         // Kind 0 keeps its own copy in selectedMedia, cleared first, and both storage paths work
         // on that copy rather than on mediaList.
         controlFragment.selectedMedia.clear();
         ArrayList selectedMedia = controlFragment.selectedMedia;
         selectedMedia.addAll((Collection)mediaList);
         if (StorageUtils.isScopedStorage()) {
            MediaActions.requestWritePermission(controlFragment, selectedMedia, 5);
         } else {
            controlFragment.getMediaViewModel().processMediaList(selectedMedia);
            controlFragment.refreshSelection();
         }
         break;
      case 1:
         Intrinsics.checkNotNullParameter(mediaList, "mediaList");
         break;
      case 2:
         Intrinsics.checkNotNullParameter(mediaList, "mediaList");
         ((BaseGalleryDetailFragment)host).onItemsChanged(mediaList);
         break;
      case 3:
         Intrinsics.checkNotNullParameter(mediaList, "mediaList");
         VisualMediaDetailFragment detailFragment = (VisualMediaDetailFragment)host;
         int defaultFlag = VisualMediaDetailFragment.DEFAULT_FLAG;
         detailFragment.getClass();
         if (StorageUtils.isScopedStorage()) {
            MediaActions.requestWritePermission(detailFragment, mediaList, 5);
         } else {
            detailFragment.getActionViewModel().deleteItems(mediaList);
         }
         break;
      default:
         Intrinsics.checkNotNullParameter(mediaList, "mediaList");
         if (StorageUtils.isScopedStorage()) {
            MediaActions.requestWritePermission((HomeTimelineFragment)host, mediaList, 5);
         } else {
            HomeTimelineFragment timelineFragment = (HomeTimelineFragment)host;
            int mode = HomeTimelineFragment.DEFAULT_MODE;
            timelineFragment.getFileOpViewModel().processMediaList(mediaList);
            UiStateViewModel.launchAction(timelineFragment.getUiStateViewModel(), BrowseMode.Browse);
         }
      }

   }

   /**
    * Only kind 1 under scoped storage acts, by having the PrivateAlbumFragment reload with
    * refreshData; every other kind just rejects a null list.
    */
   public void onMediaLoaded(List mediaList) {
      int kind = this.kind;
      switch (kind) {
      case 0:
         Intrinsics.checkNotNullParameter(mediaList, "mediaList");
         return;
      case 1:
         Intrinsics.checkNotNullParameter(mediaList, "mediaList");
         if (StorageUtils.isScopedStorage()) {
            ((PrivateAlbumFragment)this.target).refreshData();
         }

         return;
      case 2:
         Intrinsics.checkNotNullParameter(mediaList, "mediaList");
         return;
      case 3:
         Intrinsics.checkNotNullParameter(mediaList, "mediaList");
         return;
      default:
         Intrinsics.checkNotNullParameter(mediaList, "mediaList");
      }
   }

   /**
    * Applies a selection change for the item at position. Kind 0 always lets a deselection through
    * but lets a selection through only while isSelectLimitReached is false: at the limit,
    * selected=true is dropped while selected=false still clears the item. The default branch looks
    * the item up in timelineProvider and selects or deselects it in the MultiSelector; a position
    * with no item is ignored.
    */
   public void onSelectionChanged(int position, boolean selected) {
      Fragment host = this.target;
      switch(this.kind) {
      case 0:
         int defaultFlag = BaseMediaFragment.DEFAULT_FLAG;
         if (!selected || !((BaseMediaFragment)host).isSelectLimitReached()) {
            ((BaseMediaFragment)host).setItemSelected(position, selected);
         }

         return;
      default:
         HomeTimelineFragment timelineFragment = (HomeTimelineFragment)host;
         MediaItem item = timelineFragment.timelineProvider.getItem(position);
         if (item != null) {
            if (selected) {
               ((MultiSelector)timelineFragment.getSelectionViewModel().selector).select(item);
            } else {
               ((MultiSelector)timelineFragment.getSelectionViewModel().selector).deselect(item);
            }
         }

      }
   }

   /**
    * Opens the media of a time group by replacing child_fragment_container, tagged with the target
    * class's simple name. timeItem, mediaList and title must be non-null; subtitle may be null.
    * Kind 0 serves a MoreEventFragment and the default a TimeFragment, and the detail values are
    * published to LifecycleHolder before the navigation call.
    */
   public void openMediaList(TimeItem timeItem, List mediaList, String title, String subtitle, boolean expand, int position) {
      Intrinsics.checkNotNullParameter(timeItem, "timeItem");
      Intrinsics.checkNotNullParameter(mediaList, "mediaList");
      Intrinsics.checkNotNullParameter(title, "title");
      Fragment host = this.target;
      switch(this.kind) {
      case 0:
         MoreEventFragment eventFragment = (MoreEventFragment)host;
         FragmentActivity eventActivity = eventFragment.getActivity();
         if (eventActivity != null && eventActivity instanceof AppCompatActivity) {
            LifecycleHolder.position.setValue(position);
            LifecycleHolder.mediaList.setValue(mediaList);
            LifecycleHolder.title.setValue(title);
            LifecycleHolder.timeItem.setValue(timeItem);
            // A null subtitle leaves the value already in LifecycleHolder.subtitle unchanged.
            if (subtitle != null) {
               LifecycleHolder.subtitle.setValue(subtitle);
            }

            DbQuery.replaceFragment((AppCompatActivity)eventActivity, new TimeDetailFragment(), R.id.child_fragment_container, Reflection.getOrCreateKotlinClass(TimeDetailFragment.class).getSimpleName(), 24);
            // The pending fields are set only after navigation. Without a AppCompatActivity activity
            // nothing happens at all.
            eventFragment.pendingRefresh = true;
            eventFragment.pendingItem = timeItem;
         }
         break;
      default:
         TimeFragment timeFragment = (TimeFragment)host;
         // hasPendingUpdate takes the expand flag even when no AppCompatActivity is available and
         // nothing else happens.
         timeFragment.hasPendingUpdate = expand;
         FragmentActivity timeActivity = timeFragment.getActivity();
         if (timeActivity != null && timeActivity instanceof AppCompatActivity) {
            // Expanding opens ZalvoLiaFragment with the item's type under "time_type". Otherwise
            // the same detail values as in kind 0 are set and TimeDetailFragment is shown.
            if (expand) {
               // The time item is published to SharedStore.eventStore before ZalvoLiaFragment is
               // created.
               SharedStore.eventStore.setValue(timeItem);
               AppCompatActivity contextHost = (AppCompatActivity)timeActivity;
               int defaultIndex = ZalvoLiaFragment.DEFAULT_INDEX;
               int timeType = timeItem.type;
               Fragment expandFragment = new ZalvoLiaFragment();
               Bundle bundle = new Bundle();
               bundle.putInt("time_type", timeType);
               expandFragment.setArguments(bundle);
               DbQuery.replaceFragment(contextHost, expandFragment, R.id.child_fragment_container, Reflection.getOrCreateKotlinClass(ZalvoLiaFragment.class).getSimpleName(), 24);
            } else {
               LifecycleHolder.position.setValue(position);
               LifecycleHolder.mediaList.setValue(mediaList);
               LifecycleHolder.title.setValue(title);
               LifecycleHolder.timeItem.setValue(timeItem);
               if (subtitle != null) {
                  LifecycleHolder.subtitle.setValue(subtitle);
               }

               DbQuery.replaceFragment((AppCompatActivity)timeActivity, new TimeDetailFragment(), R.id.child_fragment_container, Reflection.getOrCreateKotlinClass(TimeDetailFragment.class).getSimpleName(), 24);
            }

            // Both paths then record on the fragment that the time detail was handled, together
            // with the item.
            timeFragment.timeDetailHandled = true;
            timeFragment.timeDetail = timeItem;
         }
      }

   }

   /**
    * Runs the encrypt action for each host. Kind 0 does nothing. Kind 1 and the default timeline
    * retitle the progress dialog to the encrypting string and call publishMediaItems with their
    * selection and a callback. Kinds 2 and 3 save a one-item list holding the current item through
    * saveList.
    */
   @Override
   public void onEncrypt() {
      Fragment host = this.target;
      switch(this.kind) {
      case 0:
         break;
      case 1:
         BaseControlMediaFragment controlFragment = (BaseControlMediaFragment)host;
         controlFragment.showSetPinFragment = false;
         HorizontalProgressDialog controlDialog = controlFragment.getProgressDialog();
         controlDialog.setTitleRes(R.string.cgallery_private_encrypting);
         // The copies' originals are removed through the grid's own listener (kind 0: the write request 5).
         PlaylistViewModel.publishMediaItems(controlFragment.getMediaViewModel(), controlFragment.selectedItems, controlFragment.getBarCallback());
         break;
      case 2:
         DetailFragment detailFragment = (DetailFragment)host;
         // Kind 2 first leaves private mode and hides the private container (8 is View.GONE), then
         // saves the current item if there is one.
         DetailFragment.exitPrivateMode(detailFragment);
         View privateContainer = detailFragment.privateContainer;
         if (privateContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPrivateContainer");
            throw null;
         }

         privateContainer.setVisibility(8);
         MediaItem currentItem = detailFragment.getCurrentItem();
         if (currentItem != null) {
            MediaLibraryViewModel detailViewModel = detailFragment.getViewModel();
            List detailItems = CollectionsKt.listOf(currentItem);
            detailViewModel.saveList(detailFragment.mOperationCallback, detailItems);
         }
         return;
      case 3:
         VisualMediaDetailFragment visualFragment = (VisualMediaDetailFragment)host;
         int defaultFlag = VisualMediaDetailFragment.DEFAULT_FLAG;
         MediaItem visualItem = visualFragment.getCurrentItem();
         if (visualItem != null) {
            MediaLibraryViewModel actionViewModel = visualFragment.getActionViewModel();
            List visualItems = CollectionsKt.listOf(visualItem);
            actionViewModel.saveList(visualFragment.operationCallback, visualItems);
         }

         // Kind 3 saves first, then closes the page with a back press, whether or not an item was
         // saved.
         ComponentActivity activity = visualFragment.getActivity();
         if (activity != null) {
            activity.onBackPressed();
         }
         return;
      default:
         HomeTimelineFragment timelineFragment = (HomeTimelineFragment)host;
         HorizontalProgressDialog progressDialog = timelineFragment.progressDialog;
         if (progressDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
            throw null;
         }

         progressDialog.setTitleRes(R.string.cgallery_private_encrypting);
         MultiSelector selector = (MultiSelector)timelineFragment.getSelectionViewModel().selector;
         PlaylistViewModel.publishMediaItems(timelineFragment.getFileOpViewModel(), selector.getSelectedItems(), timelineFragment.visibilityListener);
      }

   }

   /**
    * For kind 0, clears the album fragment's showSetPinFragment flag and returns a new
    * PrivateAlbumFragment. Other kinds change nothing and return null, so callers must handle
    * null.
    */
   @Override
   public PrivateAlbumFragment createFragment() {
      PrivateAlbumFragment fragment;
      if (this.kind == 0) {
         ((BaseAlbumFragment)this.target).showSetPinFragment = false;
         fragment = new PrivateAlbumFragment();
      } else {
         fragment = null;
      }

      return fragment;
   }

   public boolean isEnabled() {
      int kind = this.kind;
      boolean enabled = false;
      if (kind == 0) {
         enabled = true;
      }

      return enabled;
   }

   /**
    * Kind 1 on the timeline's grid (HomeTimelineFragment's pinch): spreading the fingers shows
    * fewer, larger columns (not below 2), pinching shows more (not above 6).
    */
   @Override
   public void onScaleLarger() {
      HomeTimelineFragment timelineFragment = (HomeTimelineFragment)this.target;
      // Example: spanCount 3 becomes 2, and at 2 the call does nothing. The cast ignores kind, so
      // any target that is not a HomeTimelineFragment throws ClassCastException.
      if (timelineFragment.spanCount > 2) {
         timelineFragment.setSpanCount(timelineFragment.spanCount - 1);
      }
   }

   @Override
   public void onScaleSmaller() {
      HomeTimelineFragment timelineFragment = (HomeTimelineFragment)this.target;
      // Example: spanCount 5 becomes 6, and at 6 the call does nothing.
      if (timelineFragment.spanCount < 6) {
         timelineFragment.setSpanCount(timelineFragment.spanCount + 1);
      }
   }
}
