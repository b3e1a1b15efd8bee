package stubs.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Registers the MediaStore stand-in for the "media" authority under Robolectric and fills it with
 * small image and video files that it writes to external storage. The JPEGs are written with
 * ImageIO: under Robolectric's default (legacy) graphics Bitmap.compress writes no real JPEG.
 */
public final class MediaFixture {
    /** The smallest MP4 header: an ftyp box (isom). Enough for a file that names itself a video. */
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    private MediaFixture() {
    }

    /** Registers MediaStoreProvider for the "media" authority of the running application. */
    public static MediaStoreProvider install() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Registers the stand-in with three photos in two albums (DCIM/Camera, Pictures/Screenshots) and one video. */
    public static void installWithSamples() throws IOException {
        install();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        long now = System.currentTimeMillis();
        addImage(resolver, "DCIM/Camera", "IMG_0001.jpg", 64, 48, now - 86_400_000L);
        addImage(resolver, "DCIM/Camera", "IMG_0002.jpg", 48, 64, now - 3_600_000L);
        addImage(resolver, "Pictures/Screenshots", "Screenshot_0001.jpg", 36, 64, now - 60_000L);
        addVideo(resolver, "DCIM/Camera", "VID_0001.mp4", 5_000L, now - 7_200_000L);
    }

    /** Writes a width x height JPEG at <external storage>/folder/name and inserts its row; returns the row's Uri. */
    public static Uri addImage(ContentResolver resolver, String folder, String name, int width, int height, long dateTaken)
            throws IOException {
        File file = newFile(folder, name);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(name.hashCode()));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        if (!ImageIO.write(image, "jpg", file)) {
            throw new IOException("No JPEG writer");
        }
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row(file, "image/jpeg", width, height, dateTaken));
    }

    /** Writes a few-byte .mp4 at <external storage>/folder/name and inserts its row (640 x 480, durationMs long). */
    public static Uri addVideo(ContentResolver resolver, String folder, String name, long durationMs, long dateTaken)
            throws IOException {
        File file = newFile(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(MP4);
        }
        ContentValues values = row(file, "video/mp4", 640, 480, dateTaken);
        values.put(MediaStore.Video.VideoColumns.DURATION, durationMs);
        return resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static File newFile(String folder, String name) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        return new File(dir, name);
    }

    private static ContentValues row(File file, String mimeType, int width, int height, long dateTaken) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.WIDTH, width);
        values.put(MediaStore.MediaColumns.HEIGHT, height);
        values.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken);
        return values;
    }
}
