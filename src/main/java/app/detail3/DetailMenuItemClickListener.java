/*
 * Handles menu item clicks from both popup menus and toolbars on the gallery detail screen. In
 * mode 0 it maps a long list of item ids to actions on the current item and always reports the
 * click as handled. Other modes handle screen flip, rename, editor and info, and then, for every
 * item except screen flip, return the fragment's own onMenuItemSelected result. Both paths open
 * rename through a RenameItemTask built with the same mode number.
 */
package app.detail3;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import app.dialog.AppHelper;
import app.dialog.MediaDetailDialog;
import app.media.clean.MediaItem;
import kotlin.jvm.internal.Intrinsics;

import dialogs.CoroutineLauncher;

import kotlin.jvm.internal.Reflection;

import gallery.photos.quickpic.album.R;

public final class DetailMenuItemClickListener implements PopupMenu.OnMenuItemClickListener, Toolbar.OnMenuItemClickListener {
    public final int mode;
    public final BaseGalleryDetailFragment fragment;

    public DetailMenuItemClickListener(BaseGalleryDetailFragment baseGalleryDetailFragment, int i) {
        this.mode = i;
        this.fragment = baseGalleryDetailFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // z is the return value; it stays true only for the screen flip item, and every other item
        // takes the fragment's result.
        boolean z = true;
        if (this.mode != 0) {
            int i = BaseGalleryDetailFragment.UNSET_VALUE;
            Intrinsics.checkNotNullParameter(this.fragment, "this$0");
            int itemId = menuItem.getItemId();
            // Screen flip needs no current item and is handled entirely here.
            if (itemId == R.id.cgallery_detail_action_scree_flip) {
                this.fragment.toggleScreenRotation();
            } else {
                if (itemId == R.id.cgallery_detail_action_rename) {
                    // Rename needs both a context and a current item; if either is missing no
                    // dialog opens, but the fragment still receives the item.
                    Context contextOrNull = this.fragment.getContext();
                    if (contextOrNull != null) {
                        BaseGalleryDetailFragment baseGalleryDetailFragment = this.fragment;
                        MediaItem currentItem = baseGalleryDetailFragment.getCurrentItem();
                        if (currentItem != null) {
                            // The task is built with 1 here and with 0 in the mode 0 branch below.
                            CoroutineLauncher.showRenameDialog(contextOrNull, currentItem, new RenameItemTask(baseGalleryDetailFragment, currentItem, 1));
                        }
                    }
                } else if (itemId == R.id.cgallery_detail_action_more_editor) {
                    MediaItem currentItem2 = this.fragment.getCurrentItem();
                    if (currentItem2 != null) {
                        this.fragment.openEditor(currentItem2);
                    }
                } else if (itemId == R.id.cgallery_detail_action_info) {
                    MediaItem currentItem3 = this.fragment.getCurrentItem();
                    if (currentItem3 != null) {
                        int i3 = MediaDetailDialog.STABILITY;
                        AppHelper.newInstance(currentItem3).show(this.fragment.getFragmentManager(), Reflection.getOrCreateKotlinClass(MediaDetailDialog.class).getSimpleName());
                    }
                }
                // The fragment's own menu handling runs after every item except screen flip
                z = this.fragment.onMenuItemSelected(menuItem);
            }
            return z;
        }
        // Mode 0 acts only when there is a current item; with none, every click is ignored but
        // still reported as handled.
        int i2 = BaseGalleryDetailFragment.UNSET_VALUE;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        MediaItem currentItem4 = this.fragment.getCurrentItem();
        if (currentItem4 != null) {
            BaseGalleryDetailFragment baseGalleryDetailFragment2 = this.fragment;
            int itemId2 = menuItem.getItemId();
            if (itemId2 == R.id.cgallery_detail_action_setAsWallpaper) {
                baseGalleryDetailFragment2.setAsWallpaper(currentItem4);
            } else if (itemId2 == R.id.cgallery_detail_action_rename) {
                Context contextOrNull2 = baseGalleryDetailFragment2.getContext();
                if (contextOrNull2 != null) {
                    CoroutineLauncher.showRenameDialog(contextOrNull2, currentItem4, new RenameItemTask(baseGalleryDetailFragment2, currentItem4, 0));
                }
            } else if (itemId2 == R.id.cgallery_detail_action_more_editor) {
                baseGalleryDetailFragment2.openEditor(currentItem4);
                baseGalleryDetailFragment2.getContext();
            } else if (itemId2 == R.id.cgallery_detail_action_print) {
                baseGalleryDetailFragment2.printItem(currentItem4);
            } else if (itemId2 == R.id.cgallery_detail_action_info) {
                int i3 = MediaDetailDialog.STABILITY;
                AppHelper.newInstance(currentItem4).show(baseGalleryDetailFragment2.getFragmentManager(), Reflection.getOrCreateKotlinClass(MediaDetailDialog.class).getSimpleName());
            } else if (itemId2 == R.id.cgallery_detail_action_add_label) {
                baseGalleryDetailFragment2.showItemInfo(currentItem4);
            } else if (itemId2 == R.id.cgallery_detail_action_slideShow) {
                baseGalleryDetailFragment2.updatePlaybackState();
            } else if (itemId2 == R.id.cgallery_detail_action_move2Private) {
                baseGalleryDetailFragment2.onItemChanged(currentItem4);
            } else if (itemId2 == R.id.cgallery_detail_action_copy2Album) {
                baseGalleryDetailFragment2.pickCopyAlbum(currentItem4);
            } else if (itemId2 == R.id.cgallery_detail_action_move2Album) {
                baseGalleryDetailFragment2.pickMoveAlbum(currentItem4);
            }
        }
        // Returning true marks the click as consumed, even when no id matched or there was no
        // item.
        return true;
    }
}
