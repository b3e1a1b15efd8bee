package app.media.move;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.cleanup.MediaCallback;
import app.cleanup.MediaEventListener;
import app.data.db.MediaDao;
import app.data.db.MediaDaoImpl;
import app.media.clean.Album;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Moves media items into a renamed album folder, one item per process() call. Moved copies and
 * their originals are collected and reported together in finish(): the originals as removed, the
 * copies as added.
 */
public final class MediaMoveTask extends BatchTask {

  public final ContentResolver contentResolver;
  public final Album album;
  public final String albumName;
  public final MediaCallback mediaWriter;
  public final MediaDao appMediaDao;
  public final ArrayList movedItems;
  public final ArrayList originalItems;

  public MediaMoveTask(Album mAlbumItem, String mAlbumName, ContentResolver mContentResolver,
      MediaCallback mediaWriter,
      List mUpdatedMediaItems, MediaDao mAppMediaDao, MediaEventListener mediaEventListener) {
    super(mUpdatedMediaItems, mediaEventListener);
    Intrinsics.checkNotNullParameter(mAlbumItem, "mAlbumItem");
    Intrinsics.checkNotNullParameter(mAlbumName, "mAlbumName");
    Intrinsics.checkNotNullParameter(mContentResolver, "mContentResolver");
    Intrinsics.checkNotNullParameter(mUpdatedMediaItems, "mUpdatedMediaItems");
    Intrinsics.checkNotNullParameter(mAppMediaDao, "mAppMediaDao");
    this.album=mAlbumItem;
    this.albumName=mAlbumName;
    this.contentResolver=mContentResolver;
    this.mediaWriter=mediaWriter;
    this.appMediaDao=mAppMediaDao;
    movedItems=new ArrayList();
    originalItems=new ArrayList();
  }

  @Override
  public final void finish() {
    // Each list is reported only when non-empty, so an all-skipped batch sends no callbacks. The
    // originals go first: a copy that kept its original's id is then not removed again.
    if (originalItems.size() > 0) {
      mediaWriter.onMediaItemsRemoved(originalItems);
    }
    if (movedItems.size() > 0) {
      mediaWriter.onMediaItemsAdded(movedItems);
    }
  }

  @Override
  public final void process(MediaItem mediaItem) {
    MediaItem copy;
    Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
    ContentValues toContentValues;
    Album mAlbumItem = album;
    String start = mAlbumItem.path;
    // Without an album path there is no destination folder, so the item is skipped.
    if (start == null) {
      return;
    }
    StringBuilder destPath = new StringBuilder(start);
    String end = mAlbumItem.name;
    // The album name is used first, then the item's bucket name. If both are null the item is
    // skipped.
    if (end == null && (end = mediaItem.bucketDisplayName) == null) {
      return;
    }
    // Swaps the trailing album name in the path for the new name. For example "/sdcard/DCIM/Old"
    // with name "Old" and albumName "New" becomes "/sdcard/DCIM/New". This assumes the path ends
    // with that name.
    destPath.replace(start.length() - end.length(), start.length(), albumName);
    String path = destPath.toString();
    Intrinsics.checkNotNullExpressionValue(path, "toString(...)");
    start = mediaItem.path;
    // Items without a file path are neither moved nor recorded.
    if (start != null) {
      File file = new File(start);
      String folder = path;
      path = folder + File.separator + mediaItem.displayName;
      File newFile = new File(path);
      // A name already taken in the new folder gets "(1)", "(2)"… before its extension.
      for (int suffix = 1; newFile.exists(); suffix++) {
        path = folder + File.separator + FilesKt.getNameWithoutExtension(file) + "(" + suffix + ")." + FilesKt.getExtension(file);
        newFile = new File(path);
      }
      Uri uri = null;
      try {
        // The source is deleted only after the copy succeeds.
        newFile.getParentFile().mkdirs();
        Files.copy(file.toPath(), newFile.toPath());
        Files.delete(file.toPath());
        copy = mediaItem.copy();
        copy.bucketDisplayName=albumName;
        copy.path=path;
        copy.displayName=newFile.getName();
        copy.cachedUri=null;
        toContentValues = copy.toContentValues();
        // The id columns are dropped so the provider assigns fresh values for the new row, which
        // lies at the copy's path.
        toContentValues.remove("_id");
        toContentValues.remove("bucket_id");
        toContentValues.put("_data", path);
        uri = contentResolver.insert(copy.getContentUri(), toContentValues);
      } catch (IOException msg) {
        Intrinsics.checkNotNullParameter("IOException : " + msg.getMessage(), "msg");
        // On a failed copy or delete, the partial target is removed and the item is left out of
        // both lists.
        if (newFile.exists()) {
          newFile.delete();
        }
        return;
      }
      if (uri != null) {
        copy.id = (int) ContentUris.parseId(uri);
        Cursor cursor = contentResolver.query(uri, new String[]{"bucket_id"}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
          copy.bucketId=cursor.getInt(cursor.getColumnIndex("bucket_id"));
        }
        if (cursor != null) {
          cursor.close();
        }
        // When the new row got a different id, the original entry is deleted and the copy is added
        // to the app database. Otherwise the entry is updated.
        if (copy.id != mediaItem.id) {
          if (mediaItem instanceof ImageItem) {
            MediaDaoImpl mediaDaoImpl = (MediaDaoImpl) appMediaDao;
            ImageItem imageItem = (ImageItem) mediaItem;
            mediaDaoImpl.deleteImage(imageItem);
            ImageItem imageItem2 = (ImageItem) copy;
            mediaDaoImpl.insertImage(imageItem2);
          } else if (mediaItem instanceof VideoItem) {
            MediaDaoImpl mediaDaoImpl = (MediaDaoImpl) appMediaDao;
            VideoItem videoItem = (VideoItem) mediaItem;
            mediaDaoImpl.deleteVideo(videoItem);
            VideoItem videoItem2 = (VideoItem) copy;
            mediaDaoImpl.insertVideo(videoItem2);
          }
        } else if (mediaItem instanceof ImageItem) {
          ImageItem imageItem = (ImageItem) copy;
          ((MediaDaoImpl) appMediaDao).updateImage(imageItem);
        } else if (mediaItem instanceof VideoItem) {
          VideoItem videoItem = (VideoItem) copy;
          ((MediaDaoImpl) appMediaDao).updateVideo(videoItem);
        }
        // The old MediaStore row is removed once the new one exists.
        mediaItem.delete(contentResolver);
      } else {
        // no row was inserted: update the existing entry instead
        Uri uri1 = copy.getUri();
        Intrinsics.checkNotNull(uri1);
        contentResolver.update(uri1, toContentValues, null, null);
        ContentResolver contentResolver = this.contentResolver;
        Uri uri2 = copy.getUri();
        Intrinsics.checkNotNull(uri2);
        Cursor cursor = contentResolver.query(uri2, new String[]{"bucket_id"}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
          copy.bucketId=cursor.getInt(cursor.getColumnIndex("bucket_id"));
        }
        if (cursor != null) {
          cursor.close();
        }
        if (mediaItem instanceof ImageItem) {
          ImageItem imageItem = (ImageItem) copy;
          ((MediaDaoImpl) appMediaDao).updateImage(imageItem);
        } else if (mediaItem instanceof VideoItem) {
          VideoItem videoItem = (VideoItem) copy;
          ((MediaDaoImpl) appMediaDao).updateVideo(videoItem);
        }
      }
      // Both lists grow in step, so index i of each refers to the same item.
      movedItems.add(copy);
      originalItems.add(mediaItem);
    }
  }
}
