/*
 * Plays the cutout library's part: it copies a seeded camera photo into a "cutout" folder under
 * the app's external files and inserts a matching LocalFileItem row on a worker thread. It then
 * opens CutoutAlbumChildrenActivity on that folder, taps the first cell's image, and launches the
 * detail intent that the tap recorded. There it checks for CutoutDetailActivity on the cutout's
 * path, picks save to gallery from the more button's popup, and waits for the success toast. Last,
 * it queries MediaStore for a row named cutout_0001.jpg whose file lies in DCIM/Gallery and has
 * the cutout's length.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.cutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import app.data.db.MediaInsertAdapter;
import app.media.clean.LocalFileItem;

import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailJobsTest;
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;
import com.fenvaro.photos.gallery.simple.ui.children.CutoutAlbumChildrenActivity;

import gallery.photos.quickpic.album.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import start.StartTest;
import stubs.media.MediaFixture;

/** CutoutDetailActivity as the cutout album opens it (CutoutChildrenFragment's cell), and its save to the gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class CutoutDetailJobsTest {

    /** The process ends with its test: the next one starts its own repository and settings. */
    @org.junit.After
    public void tearDown() {
        com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailJobsTest.closeAll();
        album.ui.AlbumsTabJobsTest.end();
    }

    @Test
    public void showsTheCutoutsAndSavesOneToTheGallery() throws Exception {
        Activity home = StartTest.start(true);
        // The cutout library's part: a cutout file in its folder and its CacheImageItem row.
        File folder = new File(home.getExternalFilesDir(null), "cutout");
        // The folder may not exist yet; mkdirs creates it along with any missing parents.
        folder.mkdirs();
        File cutout = new File(folder, "cutout_0001.jpg");
        // Files.copy without options fails if cutout_0001.jpg already exists, so the folder must
        // start without it.
        Files.copy(new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_0001.jpg").toPath(), cutout.toPath());
        LocalFileItem item = new LocalFileItem(9001);
        item.path = cutout.getPath();
        item.displayName = cutout.getName();
        item.mimeType = "image/jpeg";
        item.width = 64;
        item.height = 48;
        // The length is cast to int, which holds for a small seeded photo.
        item.size = (int) cutout.length();
        // bucketId is the String hash of the lowercased folder path; Locale.ROOT keeps the
        // lowercasing independent of the device locale.
        item.bucketId = folder.getPath().toLowerCase(java.util.Locale.ROOT).hashCode();
        item.dateTaken = System.currentTimeMillis();
        // The insert runs off the test thread, and join waits for it, so the row is in the
        // database before the album activity queries it.
        Thread writer = new Thread(() -> new MediaInsertAdapter(AppMediaDatabase.instance, 5).insert(item));
        writer.start();
        writer.join();

        // The album is given the cutout folder as its path and "Cutouts" as its title, along with
        // the source and media-type extras.
        Intent album = new Intent(home, CutoutAlbumChildrenActivity.class).putExtra("key-album-path", folder.getPath())
                .putExtra("key-file-source-type", 1).putExtra("args-media-type", 2).putExtra("key-album-title", "Cutouts");
        Activity children = com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailJobsTest.launch(album);
        MediaFixture.awaitTrue("the cutouts", () -> {
            RecyclerView grid = children.findViewById(R.id.recycler_view);
            return grid != null && grid.getChildCount() > 0;
        });
        StartTest.settle(500);
        ((RecyclerView) children.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.iv_image).performClick();
        // The tap on the cell's image records the detail intent on the shadow rather than starting
        // it, so the test launches it itself.
        Intent next = shadowOf(children).getNextStartedActivity();
        Activity detail = com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailJobsTest.launch(next);
        StartTest.settle(1000);
        assertEquals(CutoutDetailActivity.class, detail.getClass());
        assertEquals(cutout.getPath(), ((CutoutDetailActivity) detail).getDetailFragment().getCurrentItem().path);
        GalleryDetailJobsTest.enterTransitionEnds(detail); // the bars fade in once the page has flown in
        // The tap on the more button opens a popup; the save entry is found by its string, not by
        // position.
        GalleryDetailJobsTest.tap(detail.findViewById(R.id.bottom_control_more));
        GalleryDetailJobsTest.clickPopupItem(detail.getString(R.string.viewers2_save_to_gallery));
        // The save finishes after the click returns, so the test waits for any toast before
        // comparing its text.
        MediaFixture.awaitTrue("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(detail.getString(R.string.save_succeed), ShadowToast.getTextOfLatestToast());
        // A new row of the gallery, in DCIM/Gallery, with the cutout's bytes.
        try (Cursor rows = home.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"},
                "_display_name=?", new String[]{"cutout_0001.jpg"}, null)) {
            assertTrue(rows.moveToFirst());
            File saved = new File(rows.getString(0));
            assertTrue(saved.getPath().endsWith("DCIM/Gallery/cutout_0001.jpg"));
            // An equal byte length shows that the whole cutout was written to the new file.
            assertEquals(cutout.length(), saved.length());
        }
    }
}
