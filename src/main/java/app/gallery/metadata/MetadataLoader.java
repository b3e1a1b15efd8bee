/*
 * Reads video metadata with MediaMetadataRetriever for each VideoItem in a list. It fills in
 * duration and, when a coordinate is missing, location. It also sets width and height, swapped for
 * quarter-turn rotations. Videos that changed are written back through the DAO together with
 * matching featured-video records. Videos that gained a location are passed to the callback. Items
 * are changed in place, and the changed ones are returned.
 */
package app.gallery.metadata;

import kotlin.jvm.internal.Intrinsics;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import app.cleanup.DataHolder;
import app.cleanup.MediaCallback;
import app.data.db.MediaDao;
import app.data.db.MediaDaoImpl;
import app.media.clean.DocumentItem;
import app.media.clean.VideoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class MetadataLoader extends DataHolder {
   public final MediaDao repository;
   public final MediaCallback callback;

   public MetadataLoader(MediaDao repository, MediaCallback dataSourceContract) {
      super();
      // Only the callback is null-checked. The repository is used unchecked and must be a
      // MediaDaoImpl.
      Intrinsics.checkNotNullParameter(dataSourceContract, "dataSourceContract");
      this.repository = repository;
      this.callback = dataSourceContract;
   }

   /**
    * Elements must be VideoItem. Any other element fails the cast inside the try and is skipped.
    */
   public final List loadMetadata(List data) {
      Intrinsics.checkNotNullParameter(data, "data");
      ArrayList updatedVideos = new ArrayList();
      ArrayList updatedItems = new ArrayList();
      ListIterator iterator = data.listIterator();
      ArrayList locatedVideos = new ArrayList();
      MediaDao dao;

      while (true) {
         boolean hasNext = iterator.hasNext();
         dao = this.repository;
         if (!hasNext) {
            break;
         }

         MediaMetadataRetriever retriever = null;
         try {
            VideoItem video = (VideoItem) iterator.next();
            retriever = new MediaMetadataRetriever();
            // All five values are read before release, because the retriever cannot be queried
            // afterwards.
            retriever.setDataSource(video.path);
            String rotation = retriever.extractMetadata(24);
            String videoWidth = retriever.extractMetadata(18);
            String videoHeight = retriever.extractMetadata(19);
            String duration = retriever.extractMetadata(9);
            if (duration != null) {
               // Long.decode accepts the decimal text. Text it cannot parse throws, and the item
               // is skipped.
               Number number = Long.decode(duration);
               Intrinsics.checkNotNullExpressionValue(number, "decode(...)");
               video.duration = number.longValue();
            }

            boolean changed;
            // The location is read only when either coordinate is exactly 0.0. A video that
            // already has both coordinates keeps them.
            if (video.longitude == 0.0D || video.latitude == 0.0D) {
               String location = retriever.extractMetadata(23);
               if (location != null && !TextUtils.isEmpty(location)) {
                  char[] chars = location.toCharArray();
                  Intrinsics.checkNotNullExpressionValue(chars, "toCharArray(...)");
                  int length = chars.length;
                  int index = 0;
                  String latitude;
                  String longitude;

                  // split at the first sign after the start; the last character is left out
                  while (true) {
                     if (index >= length) {
                        // No sign after the first character means both strings stay null and the
                        // coordinates stay unchanged.
                        latitude = null;
                        longitude = null;
                        break;
                     }

                     char ch = chars[index];
                     if (ch != '+' && ch != '-' || index <= 0) {
                        index++;
                        continue;
                     }

                     // Example: "+37.5-122.1/" has its sign at index 5. That gives latitude
                     // "+37.5" and longitude "-122.1", with the final "/" dropped.
                     latitude = location.substring(0, index);
                     Intrinsics.checkNotNullExpressionValue(latitude, "substring(...)");
                     longitude = location.substring(index, chars.length - 1);
                     Intrinsics.checkNotNullExpressionValue(longitude, "substring(...)");
                     break;
                  }

                  if (latitude != null) {
                     video.latitude = Double.parseDouble(latitude);
                  }

                  if (longitude != null) {
                     video.longitude = Double.parseDouble(longitude);
                  }

                  // A parse that yields 0.0 for either value leaves the video out of the located
                  // list.
                  if (video.latitude != 0.0D && video.longitude != 0.0D) {
                     locatedVideos.add(video);
                     changed = true;
                  } else {
                     changed = false;
                  }
               } else {
                  changed = false;
               }
            } else {
               changed = false;
            }

            // Released as soon as reading ends. It is set to null so the catch does not release it
            // a second time.
            retriever.release();
            retriever = null;
            if (rotation != null) {
               // Rotation 90 gives 1 and 270 gives 3, both odd, so width and height swap. 0 and
               // 180 keep them. Example: 1920 by 1080 rotated 90 becomes 1080 x 1920.
               if (Integer.parseInt(rotation) / 90 % 2 == 1) {
                  if (videoWidth != null) {
                     video.height = Integer.parseInt(videoWidth);
                  }

                  if (videoHeight != null) {
                     video.width = Integer.parseInt(videoHeight);
                  }
               } else {
                  if (videoWidth != null) {
                     video.width = Integer.parseInt(videoWidth);
                  }

                  if (videoHeight != null) {
                     video.height = Integer.parseInt(videoHeight);
                  }
               }

               video.resolution = video.width + " x " + video.height;
               // Any readable rotation marks the video as changed, even if its size stays the
               // same.
               changed = true;
            }

            if (changed) {
               updatedVideos.add(video);
               int mediaId = video.id;
               // Only videos with a matching featured record get a second update, with the
               // dimensions and duration copied over.
               DocumentItem item = ((MediaDaoImpl) dao).findFeaturedVideoById(mediaId);
               if (item != null) {
                  item.width = video.width;
                  item.height = video.height;
                  item.resolution = video.resolution;
                  item.duration = video.duration;
                  updatedItems.add(item);
               }
            }
         } catch (Exception e) {
            // items whose metadata cannot be read are skipped
            if (retriever != null) {
               // A failed release is ignored so the loop can continue. Fields already set on a
               // failing video, such as duration, stay on the object, but it is not written back.
               try {
                  retriever.release();
               } catch (Exception ignored) {
               }
            }
         }
      }

      MediaDaoImpl daoImpl = (MediaDaoImpl) dao;
      // Both updates run even when the lists are empty.
      daoImpl.updateVideos(updatedVideos);
      daoImpl.updateFeaturedVideos(updatedItems);
      // The callback gets only videos whose location was found in this pass.
      if (!locatedVideos.isEmpty()) {
         this.callback.onMediaListLoaded(locatedVideos);
      }

      // Changed videos in their input order, the same ones passed to updateVideos.
      return updatedVideos;
   }
}
