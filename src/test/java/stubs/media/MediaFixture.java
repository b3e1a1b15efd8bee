package stubs.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import app.media.clean.MediaItem;
import storage.StorageUtils;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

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

    /**
     * Registers MediaStoreProvider for the "media" authority of the running application, on one
     * external storage as on a phone: Robolectric gives the public folders (Pictures, DCIM, Download
     * …) a root of their own, here they lie under the storage MediaStore serves. StorageUtils' root
     * is read again from them, as a new process reads it (a test class's tests share one process).
     */
    public static MediaStoreProvider install() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        StorageUtils.rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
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

    /**
     * Writes a width x height JPEG at <external storage>/folder/name, with the GPS position latLong (latitude,
     * longitude) in its EXIF when given, and inserts its row; returns the row's Uri.
     */
    public static Uri addImage(ContentResolver resolver, String folder, String name, int width, int height, long dateTaken,
            double... latLong) throws IOException {
        File file = newFile(folder, name);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(name.hashCode()));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        if (!ImageIO.write(image, "jpg", file)) {
            throw new IOException("No JPEG writer");
        }
        if (latLong.length == 2) {
            ExifInterface exif = new ExifInterface(file);
            exif.setLatLong(latLong[0], latLong[1]);
            exif.saveAttributes();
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

    /** Runs a repository job as its callers do, off the main thread, and waits for it. */
    public static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> job) throws InterruptedException {
        return BuildersKt.runBlocking(Dispatchers.getIO(), job);
    }

    /** Lets the observer's 1 s debounce and the repository's coroutines run until cond holds. */
    public static void awaitTrue(String what, BooleanSupplier cond) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000L;
        while (System.currentTimeMillis() < deadline) {
            if (cond.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The display names of items, in their order. */
    public static List<String> names(List<MediaItem> items) {
        List<String> names = new ArrayList<>();
        for (MediaItem item : new ArrayList<>(items)) {
            names.add(item.displayName);
        }
        return names;
    }
}
