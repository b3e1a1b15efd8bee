/*
 * Runs GalleryPickerActivity in its two modes: choosing an album to return, and picking items for
 * a new album, then copying or moving them. setUp seeds the library and adds two Download images.
 * start builds the picker into the static controller and picker that the helpers read, and
 * tearDown destroys the last one built. GalleryDetailJobsTest uses pickAlbum and addDownloads on
 * its own viewer. Results are checked two ways: in MediaStore through folder, and in the
 * repository through shown.
 */
package com.fenvaro.photos.gallery.common.lib.ui.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.gallery.simple.ui.select.SelectJobsTest;

import gallery.photos.quickpic.album.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cleanup.GalleryRepository;
import app.media.clean.Album;
import app.media.clean.MediaItem;
import start.StartTest;
import stubs.media.MediaFixture;

/**
 * GalleryPickerActivity: picking an album for the Photos tab's "add / move to album"
 * (key-select-album) and filling a new album (key-album-name, the album grid's request 4), on the
 * seeded library and an album in a top-level folder (Download).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class GalleryPickerJobsTest {
    /**
     * This holds the controller of the most recent start; tearDown destroys only that one.
     */
    private static ActivityController<GalleryPickerActivity> controller;
    private static Activity picker;

    @Before
    public void setUp() throws Exception {
        // The library is seeded before the Download images are added on top of it.
        SelectJobsTest.seed();
        addDownloads();
    }

    /** Two JPEGs directly under external storage, in Download: an album in a top-level folder, which MediaStore keeps no photo in. */
    public static void addDownloads() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The two images differ in size (40×30 and 30×40) and their timestamps are 60 000 ms
        // apart.
        MediaFixture.addImage(resolver, "Download", "DL_0001.jpg", 40, 30, 1_700_000_000_000L);
        MediaFixture.addImage(resolver, "Download", "DL_0002.jpg", 30, 40, 1_700_000_060_000L);
        // The wait succeeds only when the repository lists exactly the two Download images.
        MediaFixture.awaitTrue("the Download album", () -> shown("Download").size() == 2);
    }

    /** Opens the album picker that pick starts and taps the album named name, as the user does; returns the picker. */
    public static Activity pickAlbum(Intent pick, String name) throws Exception {
        // start calls setClass on its argument, so a copy is passed and the caller's pick intent
        // is left as it was.
        RecyclerView albums = start(new Intent(pick));
        album(albums, name).performClick();
        StartTest.settle(200);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return picker;
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        SelectJobsTest.end();
    }

    private static RecyclerView start(Intent intent) throws InterruptedException {
        // setClass points the intent at the picker whatever component it already named.
        controller = Robolectric.buildActivity(GalleryPickerActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), GalleryPickerActivity.class)).setup();
        picker = controller.get();
        RecyclerView albums = picker.findViewById(R.id.album_list);
        // The wait lasts until at least one album row is laid out.
        MediaFixture.awaitTrue("the albums", () -> albums.getChildCount() > 0);
        StartTest.settle(300);
        return albums;
    }

    private static View album(RecyclerView albums, String name) {
        for (int i = 0; i < albums.getChildCount(); i++) {
            // A row matches when its album_item_title text equals name.
            if (StartTest.texts(albums.getChildAt(i), R.id.album_item_title).contains(name)) {
                return albums.getChildAt(i);
            }
        }
        throw new AssertionError("no album " + name);
    }

    /** The new album's picker (as intent starts it) on the album Camera, two of its items picked. */
    public static void pickTwoFromCamera(Intent intent) throws InterruptedException {
        // The picker shows Camera's grid; the wait is for its three seeded items to be laid out.
        RecyclerView albums = start(intent);
        album(albums, "Camera").performClick();
        StartTest.settle(300);
        MediaFixture.awaitTrue("the album's items", () -> {
            RecyclerView grid = picker.findViewById(R.id.recycler_view);
            return grid != null && grid.getChildCount() == 3;
        });
        StartTest.settle(500);
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        // The first two laid-out cells are picked by their image views before OK.
        grid.getChildAt(0).findViewById(R.id.iv_image).performClick();
        grid.getChildAt(1).findViewById(R.id.iv_image).performClick();
        StartTest.settle(200);
        picker.findViewById(R.id.cgallery_multi_picker_ok).performClick();
        StartTest.settle(200);
    }

    /** Picks the item of the copy / move dialog. */
    public static void choose(int item) throws InterruptedException {
        // The copy/move dialog must be the latest dialog and an AlertDialog. Item 0 is Copy and
        // item 1 is Move.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(item), item, list.getItemIdAtPosition(item));
        StartTest.settle(300);
    }

    /** The display names of the MediaStore rows in the folder named folder. */
    private static List<String> folder(String folder) {
        List<String> names = new ArrayList<>();
        // Queries the Files collection of the external volume for rows whose BUCKET_DISPLAY_NAME
        // equals folder, sorted by name. try-with-resources closes the cursor.
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL),
                new String[] {MediaStore.MediaColumns.DISPLAY_NAME}, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + "=?", new String[] {folder},
                MediaStore.MediaColumns.DISPLAY_NAME)) {
            while (rows.moveToNext()) {
                names.add(rows.getString(0));
            }
        }
        return names;
    }

    /** The repository's items in folder, by name. */
    private static List<String> shown(String folder) {
        List<MediaItem> items = new ArrayList<>(GalleryRepository.instance.repository.imageList);
        items.addAll(GalleryRepository.instance.repository.videoList);
        List<String> names = new ArrayList<>();
        for (MediaItem item : items) {
            // The match is on a path segment: "/Camera/" matches …/DCIM/Camera/x.jpg but not
            // …/CameraRoll/x.jpg.
            if (item.path.contains("/" + folder + "/")) {
                names.add(item.displayName);
            }
        }
        // Sorting by natural order makes the result independent of the repository's list order.
        names.sort(null);
        return names;
    }

    @Test
    public void selectAlbumListsAlbumsAndReturnsThePick() throws Exception {
        // As BaseControlMediaFragment.startAlbumPicker builds it (add to album, request 16; move, 9).
        RecyclerView albums = start(new Intent().putExtra("supportMoviesDir", false).putExtra("key-select-album", true));
        // Download is left out: MediaStore keeps photos only under DCIM and Pictures.
        assertEquals("[Screenshots, Camera] [2, 3]", StartTest.texts(albums, R.id.album_item_title) + " " + StartTest.texts(albums, R.id.album_item_count));
        // A cell of the three columns: the title runs under the cover, as wide as it.
        View cell = album(albums, "Screenshots");
        // The cover and the title are laid out at the same width in the cell.
        assertEquals(cell.findViewById(R.id.album_item_thumb).getWidth(), cell.findViewById(R.id.album_item_title).getWidth());
        album(albums, "Screenshots").performClick();
        StartTest.settle(200);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picked album comes back as a Parcelable extra under key-result-pick-album.
        Album picked = shadowOf(picker).getResultIntent().getParcelableExtra("key-result-pick-album");
        assertEquals("Screenshots", picked.name);
    }

    @Test
    public void newAlbumCopiesThePickedItems() throws Exception {
        pickTwoFromCamera(new Intent().putExtra("key-album-name", "Trip"));
        choose(0); // Copy
        MediaFixture.awaitTrue("the copy", picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        System.out.println("Trip: " + folder("Trip") + " Camera: " + folder("Camera"));
        assertEquals(2, folder("Trip").size());
        // A copy leaves Camera with all three of its rows while Trip gains two.
        assertEquals(3, folder("Camera").size());
        MediaFixture.awaitTrue("the repository", () -> shown("Trip").size() == 2);
    }

    @Test
    public void newAlbumMovesThePickedItems() throws Exception {
        pickTwoFromCamera(new Intent().putExtra("key-album-name", "Trip"));
        choose(1); // Move: scoped storage asks the user to allow the write first
        // A move needs the system consent first: RESULT_OK is delivered under the request's code
        // before the files move.
        ShadowActivity.IntentSenderRequest request = shadowOf(picker).getLastIntentSenderRequest();
        shadowOf(picker).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        MediaFixture.awaitTrue("the move", picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        System.out.println("Trip: " + folder("Trip") + " Camera: " + folder("Camera"));
        assertEquals(2, folder("Trip").size());
        // After the move, two of Camera's three items are in Trip and one stays in Camera.
        assertEquals(1, folder("Camera").size());
        MediaFixture.awaitTrue("the repository", () -> shown("Trip").size() == 2 && shown("Camera").size() == 1);
    }

    @Test
    public void backLeavesTheAlbumThenThePickerWithNoResult() throws Exception {
        pickTwoFromCamera(new Intent().putExtra("key-album-name", "Trip"));
        // The copy/move dialog is dismissed without choosing.
        ShadowDialog.getLatestDialog().dismiss();
        picker.findViewById(R.id.cgallery_multi_picker_back_btn).performClick();
        StartTest.settle(300);
        // The first back returns from the album grid to the album list, whose title reads "Select
        // photos".
        assertEquals(Arrays.asList("Select photos"), StartTest.texts(picker.findViewById(R.id.cgallery_multi_picker_title), 0));
        picker.findViewById(R.id.cgallery_multi_picker_back_btn).performClick();
        assertTrue(picker.isFinishing());
        // The second back finishes the picker with RESULT_CANCELED, because no result was set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
}
