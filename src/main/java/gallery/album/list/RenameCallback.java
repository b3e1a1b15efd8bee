/*
 * Receives a confirmed new name and path and applies a rename to one item, with kind choosing the
 * fragment that owns it: 0 is an album in a BaseAlbumFragment, while 1 to 3 and any other value
 * are a single media item in a camera, video, cutout or visual-media detail fragment. Under scoped
 * storage each path defers: the album path stores the name and requests album details, and the
 * media paths park name and path and request write permission. Otherwise the rename starts at once
 * through a view model. invoke casts both arguments to String and forwards them.
 */
package gallery.album.list;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import app.camera.detail.CameraSimpleDetailFragment;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.detail2.CutoutDetailFragment;

import gallery.photos.quickpic.album.R;

import app.util.MediaActions;

import java.util.ArrayList;

import app.media.clean.Album;
import app.media.clean.ListItem;
import app.media.clean.MediaItem;

import app.ads.loader.FileOperationsViewModel;
import app.ads.loader.ProgressListener;

import storage.StorageUtils;

import app.ui.player.VideoDetailFragment;

import app.cache.PlaylistViewModel;
import app.cache.UpdateItemJob;

import app.media.detail.VisualMediaDetailFragment;

public final class RenameCallback extends Lambda implements Function2 {
    public final Fragment fragment;
    public final int kind;
    /**
     * Must be an Album for kind 0 and a MediaItem for every other kind, matching the fragment's
     * type, or applyRename fails on the casts.
     */
    public final ListItem item;

    public RenameCallback(Fragment fragment, ListItem listItem, int kind) {
        super(2);
        this.kind = kind;
        this.fragment = fragment;
        this.item = listItem;
    }

    public final void applyRename(String newName, String newPath) {
        int type = this.kind;
        Fragment fragment = this.fragment;
        ListItem listItem = this.item;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(newName, "newName");
                // The album path ignores the second argument; only the name is used.
                Intrinsics.checkNotNullParameter(newPath, "<anonymous parameter 1>");
                BaseAlbumFragment baseAlbumFragment = (BaseAlbumFragment) fragment;
                // The name is stored before the branch so it is set on both the scoped-storage and
                // the direct path.
                baseAlbumFragment.newAlbumName = newName;
                if (StorageUtils.isScopedStorage()) {
                    // Under scoped storage the current selection is copied into pendingAlbums and
                    // album details are requested with code 1, where ActionHandler's request
                    // passes 0; no rename starts here.
                    ArrayList albums = baseAlbumFragment.pendingAlbums;
                    albums.clear();
                    albums.addAll(baseAlbumFragment.selectedAlbums);
                    baseAlbumFragment.getAlbumViewModel().loadAlbumDetail(albums, baseAlbumFragment.clickCallback, 1);
                    return;
                }
                // Otherwise the progress dialog switches to the renaming message, and
                // UpdateItemJob runs in the view model's scope with the album, the new name and
                // the view model's progressHolder as listener.
                baseAlbumFragment.getProgressDialog().setMessageRes(R.string.cgallery_album_renaming);
                PlaylistViewModel albumViewModel = baseAlbumFragment.getAlbumViewModel();
                Album album = (Album) listItem;
                ProgressListener progressListener = albumViewModel.progressHolder;
                Intrinsics.checkNotNullParameter(album, "albumItem");
                BuildersKt.launch(ViewModelKt.getViewModelScope(albumViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateItemJob(albumViewModel, album, newName, progressListener, null));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(newName, "newName");
                Intrinsics.checkNotNullParameter(newPath, "newPath");
                CameraSimpleDetailFragment cameraSimpleDetailFragment = (CameraSimpleDetailFragment) fragment;
                MediaItem cameraItem = (MediaItem) listItem;
                int cameraFlag = CameraSimpleDetailFragment.DEFAULT_FLAG;
                cameraSimpleDetailFragment.getClass();
                // The item is wrapped in a one-element list because the write-permission request
                // takes a list.
                ArrayList cameraItems = CollectionsKt.arrayListOf(new MediaItem[]{cameraItem});
                // Under scoped storage the name and path are parked on the fragment and write
                // permission is requested with code 3; the rename itself is not started here.
                if (StorageUtils.isScopedStorage()) {
                    cameraSimpleDetailFragment.newItemName = newName;
                    cameraSimpleDetailFragment.newItemPath = newPath;
                    MediaActions.requestWritePermission(cameraSimpleDetailFragment, cameraItems, 3);
                    return;
                } else {
                    ((FileOperationsViewModel) cameraSimpleDetailFragment.viewModel.getValue()).renameItem(cameraItem, newName, newPath, cameraSimpleDetailFragment.renameListener);
                    return;
                }
            case 2:
                Intrinsics.checkNotNullParameter(newName, "newName");
                Intrinsics.checkNotNullParameter(newPath, "newPath");
                VideoDetailFragment videoDetailFragment = (VideoDetailFragment) fragment;
                MediaItem videoItem = (MediaItem) listItem;
                int videoInitialValue = VideoDetailFragment.INITIAL_VALUE;
                videoDetailFragment.getClass();
                ArrayList videoItems = CollectionsKt.arrayListOf(new MediaItem[]{videoItem});
                if (StorageUtils.isScopedStorage()) {
                    videoDetailFragment.newItemName = newName;
                    videoDetailFragment.newItemPath = newPath;
                    // Same deferral as the camera path, with request code 3, for the video
                    // fragment.
                    MediaActions.requestWritePermission(videoDetailFragment, videoItems, 3);
                    return;
                } else {
                    // Direct rename through the video fragment's view model, reporting to
                    // operationCallback.
                    videoDetailFragment.getViewModel().renameItem(videoItem, newName, newPath, videoDetailFragment.operationCallback);
                    return;
                }
            case 3:
                Intrinsics.checkNotNullParameter(newName, "newName");
                Intrinsics.checkNotNullParameter(newPath, "newPath");
                CutoutDetailFragment cutoutDetailFragment = (CutoutDetailFragment) fragment;
                MediaItem cutoutItem = (MediaItem) listItem;
                int cutoutSourceType = CutoutDetailFragment.DEFAULT_SOURCE_TYPE;
                cutoutDetailFragment.getClass();
                ArrayList cutoutItems = CollectionsKt.arrayListOf(new MediaItem[]{cutoutItem});
                if (StorageUtils.isScopedStorage()) {
                    cutoutDetailFragment.newItemName = newName;
                    cutoutDetailFragment.newItemPath = newPath;
                    // Cutout items follow the same scoped-storage deferral with code 3.
                    MediaActions.requestWritePermission(cutoutDetailFragment, cutoutItems, 3);
                    return;
                } else {
                    // Direct rename reports to the cutout fragment's itemCallback.
                    cutoutDetailFragment.getViewModel().renameItem(cutoutItem, newName, newPath, cutoutDetailFragment.itemCallback);
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(newName, "newName");
                Intrinsics.checkNotNullParameter(newPath, "newPath");
                // Any kind above 3 is treated as a visual-media detail fragment and item.
                VisualMediaDetailFragment visualMediaDetailFragment = (VisualMediaDetailFragment) fragment;
                MediaItem visualItem = (MediaItem) listItem;
                int visualFlag = VisualMediaDetailFragment.DEFAULT_FLAG;
                visualMediaDetailFragment.getClass();
                ArrayList visualItems = CollectionsKt.arrayListOf(new MediaItem[]{visualItem});
                if (StorageUtils.isScopedStorage()) {
                    visualMediaDetailFragment.newItemName = newName;
                    visualMediaDetailFragment.newItemPath = newPath;
                    MediaActions.requestWritePermission(visualMediaDetailFragment, visualItems, 3);
                    return;
                } else {
                    // This path renames through getActionViewModel rather than getViewModel and
                    // reports to operationCallback.
                    visualMediaDetailFragment.getActionViewModel().renameItem(visualItem, newName, newPath, visualMediaDetailFragment.operationCallback);
                    return;
                }
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object name, Object path) {
        Unit unit = Unit.INSTANCE;
        // Every kind forwards both values unchanged to applyRename, which does the per-kind
        // dispatch; a non-String argument fails on the cast.
        switch (this.kind) {
            case 0:
                applyRename((String) name, (String) path);
                return unit;
            case 1:
                applyRename((String) name, (String) path);
                return unit;
            case 2:
                applyRename((String) name, (String) path);
                return unit;
            case 3:
                applyRename((String) name, (String) path);
                return unit;
            default:
                applyRename((String) name, (String) path);
                return unit;
        }
    }
}
