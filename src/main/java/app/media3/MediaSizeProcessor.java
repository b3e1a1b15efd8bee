/*
 * Fills in missing pixel sizes for images in the given list and saves them. Each item with a zero
 * width or height and a path is measured, first from EXIF tags and otherwise by decoding only the
 * bounds. Its dimensions are set in place, and its featured row, if any, gets the same size. Both
 * groups are then written to the database, and the input list is returned with its items changed.
 */
package app.media3;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.BitmapFactory;

import app.cleanup.DataHolder;
import app.data.db.MediaDao;
import app.data.db.MediaDaoImpl;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import androidx.exifinterface.media.ExifInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class MediaSizeProcessor extends DataHolder {
    public final MediaDao database;

    public MediaSizeProcessor(MediaDao mediaDao) {
        this.database = mediaDao;
    }

    public final List process(List list) {
        Intrinsics.checkNotNullParameter(list, "data");
        ArrayList arrayList = new ArrayList();
        ArrayList list2 = new ArrayList();
        ListIterator it = list.listIterator();
        while (it.hasNext()) {
            try {
                ImageItem imageItem = (ImageItem) it.next();
                // Items that already have both dimensions are skipped and left out of the update.
                if (imageItem.width != 0 && imageItem.height != 0) {
                    continue;
                }
                String str = imageItem.path;
                if (str != null) {
                    int width = 0;
                    int height = 0;
                    int exifOrientation = 0;
                    // A tag that is not a plain integer makes parseInt throw, which skips this item
                    // through the catch below.
                    if (imageItem.mimeType != null && ExifInterface.isSupportedMimeType(imageItem.mimeType)) {
                        ExifInterface exif = new ExifInterface(str);
                        String widthTag = exif.getAttribute("ImageWidth");
                        width = widthTag != null ? Integer.parseInt(widthTag) : 0;
                        String heightTag = exif.getAttribute("ImageLength");
                        height = heightTag != null ? Integer.parseInt(heightTag) : 0;
                        // The Orientation tag in degrees (0, 90, 180 or 270), not its raw 1-8 code.
                        exifOrientation = exif.getRotationDegrees();
                    }
                    if (width == 0 || height == 0) {
                        // only the bounds are decoded, so the size is read from the options
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(str, options);
                        // A failed decode leaves the outputs at zero or below, so the size stays 0
                        // x 0 and is still saved.
                        if (options.outWidth > 0 && options.outHeight > 0) {
                            width = options.outWidth;
                            height = options.outHeight;
                        }
                    }
                    // Width and height are swapped only when both the stored orientation and the
                    // EXIF rotation are quarter turns. For example, 90 and 270 give 1 and 3, both
                    // odd, so they swap, while 90 with an EXIF rotation of 0 keeps the size as
                    // read.
                    if (imageItem.orientation / 90 % 2 != 0 && exifOrientation / 90 % 2 != 0) {
                        imageItem.height = width;
                        imageItem.width = height;
                    } else {
                        imageItem.width = width;
                        imageItem.height = height;
                    }
                    arrayList.add(imageItem);
                    // The featured copy gets the final size, swapped if the image was.
                    MediaItem featuredImage = ((MediaDaoImpl) this.database).findFeaturedImageById(imageItem.id);
                    if (featuredImage != null) {
                        featuredImage.width = imageItem.width;
                        featuredImage.height = imageItem.height;
                        list2.add(featuredImage);
                    }
                }
            } catch (Exception unused) {
                // an item that cannot be read is skipped and the scan goes on
                continue;
            }
        }
        // Updates still run for every item handled, even when some failed.
        MediaDao mediaDao = this.database;
        ((MediaDaoImpl) mediaDao).updateImages(arrayList);
        ((MediaDaoImpl) mediaDao).updateFeaturedImages(list2);
        // The same list object comes back, with its items changed in place.
        return list;
    }
}
