package stubs.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The MediaStore stand-in does real inserts, queries, updates and deletes, and notifies observers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // CGalleryApp is not in the build yet
public class MediaStoreProviderTest {

    @Test
    public void insertQueryUpdateDeleteThroughContentResolverNotifyObservers() throws Exception {
        MediaFixture.install();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        List<Uri> changed = new ArrayList<>();
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                changed.add(uri);
            }
        });

        Uri older = MediaFixture.addImage(resolver, "DCIM/Camera", "IMG_A.jpg", 64, 48, 1_000L);
        Uri newer = MediaFixture.addImage(resolver, "DCIM/Camera", "IMG_B.jpg", 48, 64, 2_000L);
        MediaFixture.addImage(resolver, "Pictures/Screenshots", "Shot.jpg", 32, 32, 3_000L);
        MediaFixture.addVideo(resolver, "DCIM/Camera", "VID_A.mp4", 5_000L, 4_000L);
        assertEquals(3, changed.size());
        assertTrue(changed.contains(older));

        // Selection with arguments and sort order; bucket and name columns are derived from _data.
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        String[] projection = {"_id", "_data", "bucket_id", "bucket_display_name", "relative_path", "title", "_size", "width", "resolution"};
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                "bucket_display_name=?", new String[] {"Camera"}, "datetaken DESC")) {
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(ContentUris.parseId(newer), cursor.getLong(0));
            assertEquals(camera.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode(), cursor.getInt(2));
            assertEquals("DCIM/Camera/", cursor.getString(4));
            assertEquals("IMG_B", cursor.getString(5));
            assertEquals(new File(camera, "IMG_B.jpg").length(), cursor.getLong(6));
            assertEquals("48\u00d764", cursor.getString(8));
            cursor.moveToNext();
            assertEquals(ContentUris.parseId(older), cursor.getLong(0));
        }
        try (Cursor videos = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, videos.getCount());
        }
        try (InputStream in = resolver.openInputStream(MediaStore.setRequireOriginal(older))) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }

        // A new _display_name renames the row and moves its file, as MediaStore does.
        changed.clear();
        ContentValues rename = new ContentValues();
        rename.put("_display_name", "IMG_C.jpg");
        assertEquals(1, resolver.update(newer, rename, null, null));
        assertEquals(List.of(newer), changed);
        try (Cursor cursor = resolver.query(newer, new String[] {"_data", "title"}, null, null, null)) {
            cursor.moveToFirst();
            assertEquals(new File(camera, "IMG_C.jpg").getAbsolutePath(), cursor.getString(0));
            assertEquals("IMG_B", cursor.getString(1));
        }
        assertTrue(new File(camera, "IMG_C.jpg").exists());
        assertFalse(new File(camera, "IMG_B.jpg").exists());

        // Delete by selection on the external_primary volume, as VideoItem.delete does on external.
        changed.clear();
        Uri primary = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        assertEquals(1, resolver.delete(primary, "_id=?", new String[] {String.valueOf(ContentUris.parseId(older))}));
        assertEquals(List.of(older), changed);
        assertFalse(new File(camera, "IMG_A.jpg").exists());
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(2, cursor.getCount());
        }
    }
}
