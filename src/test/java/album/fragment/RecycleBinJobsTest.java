/*
 * Drives the recycle bin through the app's own screens under Robolectric. Each test starts home
 * through AlbumsTabJobsTest.albumsTab. The bin tests first trash Camera's newest item from its
 * album, approve the system's trash request and reopen the bin. They then empty the bin by
 * restoring the item, deleting it for good, or using the viewer's recover button. The checks fall
 * on album counts, the file on disk, or the repository's video list.
 */
package album.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import album.ui.AlbumsTabJobsTest;

import gallery.photos.quickpic.album.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.StartTest;
import stubs.media.MediaFixture;

/** The recycle bin (RecycleBinFragment): its hint, its items, restore and delete forever. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class RecycleBinJobsTest {

    @After
    public void tearDown() {
        // end cancels the repository's scope and clears the static singletons, so the next test's
        // start builds its own; without it, one test's albums and settings leak into the next.
        AlbumsTabJobsTest.end();
    }

    @Test
    public void theBinShowsItsHint() throws Exception {
        AlbumsTabJobsTest.albumsTab();
        // The 0 here and the 1 used by trashOneAndOpenTheBin match the bin's count on the Albums
        // tab at that moment.
        AlbumChildJobsTest.openAlbum("Recycle bin", 0);
        // The hint (how long the bin keeps items: 30 days under scoped storage) waits for a selection.
        android.widget.TextView hint = AlbumsTabJobsTest.home.findViewById(R.id.child_fragment_container).findViewById(R.id.cgallery_recycleBin_hint);
        // The expected text is the string resource with "30" filled in, so a change to the
        // retention days or the string's format breaks this equality.
        assertEquals(AlbumsTabJobsTest.home.getString(R.string.other_project_photos_trash_ui_trash_info, "30"), hint.getText().toString());
        assertEquals(android.view.View.GONE, hint.getVisibility());
        assertEquals(AlbumsTabJobsTest.home.getString(R.string.simple_gallery_recycle_bin),
                StartTest.texts(AlbumsTabJobsTest.home.findViewById(R.id.child_fragment_container), R.id.tv_title).get(0));
    }

    /** Deletes Camera's newest item (VID_0001.mp4) to the bin from its album, then opens the bin, which lists it. */
    static void trashOneAndOpenTheBin() throws Exception {
        AlbumsTabJobsTest.albumsTab();
        AlbumChildJobsTest.openAlbum("Camera", 3);
        AlbumChildJobsTest.selectFirst();
        // In an ordinary album the delete bar moves to the bin: a confirm dialog, then a trash
        // request that allowSystemRequest answers by updating the item's row with the request's
        // values.
        AlbumChildJobsTest.bar(R.id.select_delete_layout);
        AlbumsTabJobsTest.clickInDialog(R.id.confirm);
        AlbumsTabJobsTest.allowSystemRequest(AlbumsTabJobsTest.home);
        AlbumChildJobsTest.back();
        // Waiting on both counts (Camera 3 → 2, bin 0 → 1) makes sure the Albums tab has reloaded
        // after the trash before the bin is opened.
        MediaFixture.awaitTrue("the counts", () -> AlbumChildJobsTest.count("Camera").equals("2")
                && AlbumChildJobsTest.count("Recycle bin").equals("1"));
        AlbumChildJobsTest.openAlbum("Recycle bin", 1);
    }

    @Test
    public void restoreBringsTheItemBackToItsAlbum() throws Exception {
        trashOneAndOpenTheBin();
        AlbumChildJobsTest.selectFirst();
        // With an item selected the hint shows how long the bin keeps it.
        assertTrue(AlbumsTabJobsTest.home.findViewById(R.id.child_fragment_container).findViewById(R.id.cgallery_recycleBin_hint).isShown());
        // Recover raises its own system request, approved on the next line with no confirm dialog
        // in between.
        AlbumChildJobsTest.bar(R.id.select_recover_layout);
        AlbumsTabJobsTest.allowSystemRequest(AlbumsTabJobsTest.home);
        MediaFixture.awaitTrue("the bin empties", () -> AlbumChildJobsTest.cells(AlbumChildJobsTest.grid()).isEmpty());
        AlbumChildJobsTest.back();
        // Camera back at 3 shows the item returned to its album, not only that it left the bin.
        MediaFixture.awaitTrue("Camera's count", () -> AlbumChildJobsTest.count("Camera").equals("3"));
    }

    @Test
    public void deleteForeverRemovesTheFile() throws Exception {
        trashOneAndOpenTheBin();
        AlbumChildJobsTest.selectFirst();
        // Inside the bin the same delete bar raises a delete request, which allowSystemRequest
        // carries out by deleting the item's rows.
        AlbumChildJobsTest.bar(R.id.select_delete_layout);
        AlbumsTabJobsTest.allowSystemRequest(AlbumsTabJobsTest.home);
        MediaFixture.awaitTrue("the bin empties", () -> AlbumChildJobsTest.cells(AlbumChildJobsTest.grid()).isEmpty());
        // The file must be gone from Camera's folder on disk, not only from the bin's grid.
        assertFalse(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera/VID_0001.mp4").exists());
        AlbumChildJobsTest.back();
        // Camera stays at 2, its count after the trash.
        MediaFixture.awaitTrue("Camera's count", () -> AlbumChildJobsTest.count("Camera").equals("2"));
    }

    /** The viewer opened on a bin item (GalleryDetailActivity) recovers it from its bottom bar. */
    @Test
    public void theViewerRecoversABinItem() throws Exception {
        trashOneAndOpenTheBin();
        // The click starts the viewer through an intent, which Robolectric records; launch builds
        // the activity from that recorded intent.
        AlbumChildJobsTest.cells(AlbumChildJobsTest.grid()).get(0).performClick();
        StartTest.settle(300);
        android.app.Activity viewer = com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailJobsTest.launch(
                org.robolectric.Shadows.shadowOf(AlbumsTabJobsTest.home).getNextStartedActivity());
        StartTest.settle(500);
        assertTrue(viewer.findViewById(R.id.bottom_control_recover).isShown());
        viewer.findViewById(R.id.bottom_control_recover).performClick();
        StartTest.settle(300);
        // The consent request is read from the viewer, the activity that raised it, not from home.
        AlbumsTabJobsTest.allowSystemRequest(viewer);
        MediaFixture.awaitTrue("the bin empties", () -> AlbumChildJobsTest.cells(AlbumChildJobsTest.grid()).isEmpty());
        // The check reads the repository's in-memory video list, because the Albums tab is not
        // reopened here.
        MediaFixture.awaitTrue("the item back in the library", () -> MediaFixture.names(
                app.cleanup.GalleryRepository.instance.repository.videoList).contains("VID_0001.mp4"));
    }
}
