/*
 * Drives CGallerySelectActivity and its timed variant through Robolectric on a seeded five-item
 * library. setUp seeds the MediaStore rows, grants read permissions, runs the app's startup, waits
 * for the repository, and keeps each file name's Uri. Each test builds a picker from an external
 * pick intent, the app's own bundle, or the timed-picker intent, then waits with grid(), taps
 * cells, and reads the result code and intent from the activity's shadow. seed and end are public
 * static so that other test classes can start and stop the same way. The MediaScanner shadow
 * replaces MediaScannerConnection.scanFile only in the camera-tile test.
 */
package com.fenvaro.photos.gallery.simple.ui.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.gallery.simple.ui.detail.SelectDetailActivity;
import com.fenvaro.photos.gallery.startup.GalleryStartup;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;

import gallery.photos.quickpic.album.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cleanup.GalleryRepository;
import start.StartTest;
import stubs.media.MediaFixture;

/** CGallerySelectActivity as another app (ACTION_PICK / GET_CONTENT) and the app itself (request 257) open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SelectJobsTest {
    private Application app;
    /**
     * Maps each seeded file name to its MediaStore Uri, so assertions can compare results with the
     * exact seeded rows.
     */
    private final Map<String, Uri> uris = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // seed runs for every test; the tear-down's end lets the next test seed a fresh process.
        uris.putAll(seed());
    }

    /**
     * A process start with the media permissions already given, on five items in two folders
     * (DCIM/Camera: IMG_0001, IMG_0002, VID_0001; Pictures/Screenshots: Screenshot_0001, Record_0001).
     */
    public static Map<String, Uri> seed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Uri> uris = new HashMap<>();
        MediaFixture.install();
        ContentResolver resolver = app.getContentResolver();
        // day2 is three days after day1 (86,400,000 ms a day), and items on the same day sit an
        // hour (3,600,000 ms) apart. Newest first, the order is Record_0001, Screenshot_0001,
        // VID_0001, IMG_0002, IMG_0001.
        long day1 = 1_714_550_400_000L, day2 = day1 + 3 * 86_400_000L;
        uris.put("IMG_0001.jpg", MediaFixture.addImage(resolver, "DCIM/Camera", "IMG_0001.jpg", 64, 48, day1));
        uris.put("IMG_0002.jpg", MediaFixture.addImage(resolver, "DCIM/Camera", "IMG_0002.jpg", 48, 64, day1 + 3_600_000L));
        uris.put("VID_0001.mp4", MediaFixture.addVideo(resolver, "DCIM/Camera", "VID_0001.mp4", 5_000L, day1 + 7_200_000L));
        uris.put("Screenshot_0001.jpg", MediaFixture.addImage(resolver, "Pictures/Screenshots", "Screenshot_0001.jpg", 36, 64, day2));
        uris.put("Record_0001.mp4", MediaFixture.addVideo(resolver, "Pictures/Screenshots", "Record_0001.mp4", 3_000L, day2 + 3_600_000L));
        // The permissions are granted before GalleryStartup runs, so the repository's first load
        // can read the media.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        new GalleryStartup().create(app);
        // Returns only when the repository exists and has finished preloading, so a picker opened
        // next sees all five items.
        MediaFixture.awaitTrue("the repository", () -> GalleryRepository.instance != null && !GalleryRepository.instance.isDataPreloading());
        return uris;
    }

    /**
     * Kept so that tearDown can close the picker, and so tests can pause and resume it around a
     * preview.
     */
    private ActivityController<CGallerySelectActivity> controller;

    /** The process ends with its test: the next one starts its own repository and event bus subscribers. */
    @After
    public void tearDown() {
        if (controller != null) {
            // Steps the picker through pause, stop and destroy in the order the platform would.
            controller.pause().stop().destroy();
        }
        end();
    }

    public static void end() {
        album.ui.AlbumsTabJobsTest.end();
    }

    private Activity start(Intent intent) {
        // setClass points any intent at the picker, so an external pick, which carries only an
        // action and a type, needs no resolution.
        controller = Robolectric.buildActivity(CGallerySelectActivity.class, intent.setClass(app, CGallerySelectActivity.class)).setup();
        return controller.get();
    }

    /** Another app's pick, as the manifest's filter takes it. */
    private Activity pick(String action, String type, boolean multiple) {
        // An external caller's pick: the action and MIME type, plus CATEGORY_OPENABLE as
        // GET_CONTENT callers add it.
        Intent intent = new Intent(action).setType(type).addCategory(Intent.CATEGORY_OPENABLE);
        if (multiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return start(intent);
    }

    /** The app's own multi-pick, as TimeFragment.openGallerySelect builds it (memories' edit, modes 0, 1, 3). */
    private Activity ownMultiPick() {
        Bundle bundle = new Bundle();
        bundle.putInt("args-media-type", 2);
        // A range of 2 to 9 items; ownMultiPickKeepsToTheMinimum relies on the minimum of 2 to
        // keep next disabled after one tap.
        bundle.putInt("args-max-select-count", 9);
        bundle.putInt("args-min-select-count", 2);
        bundle.putBoolean("args-contain-video-4K", true);
        bundle.putBoolean("args-finish-activity", true);
        bundle.putBoolean("key-full-screen", false);
        // The camera button puts a tile in cell 0, which is why this picker's grid shows four
        // cells for the three photos.
        bundle.putBoolean("args-contain-camera-btn", true);
        bundle.putBoolean("args-contain-sample", false);
        bundle.putBoolean("args-filter-out-gif", false);
        bundle.putBoolean("args-dark-theme", false);
        return start(new Intent().putExtras(bundle));
    }

    /** The timed picker for videos, with two slots: 5 s and 2.5 s. */
    private Activity timedPicker() {
        Intent intent = new Intent(app, CGallerySelectWithTimeActivity.class)
                .putExtra("args-media-type", 4).putExtra("key-select-video-times", new long[] {5_000L, 2_500L});
        return Robolectric.buildActivity(CGallerySelectWithTimeActivity.class, intent).setup().get();
    }

    /** The grid once it shows count cells and Glide has loaded them (a cell takes taps once loaded). */
    private static RecyclerView grid(Activity activity, int count) throws InterruptedException {
        MediaFixture.awaitTrue("the grid of " + count, () -> {
            RecyclerView grid = activity.findViewById(R.id.recycler_view);
            // Both the adapter count and the laid-out children must equal count, so a grid still
            // showing its previous contents fails the check.
            return grid != null && grid.getAdapter().getItemCount() == count && grid.getChildCount() == count;
        });
        StartTest.settle(500);
        return activity.findViewById(R.id.recycler_view);
    }

    private static void tap(RecyclerView grid, int position) throws InterruptedException {
        // A child index equals the adapter position only because grid() waited until every cell
        // was laid out.
        grid.getChildAt(position).findViewById(R.id.iv_image).performClick();
        StartTest.settle(200);
    }

    private List<Uri> uris(String... names) {
        List<Uri> list = new ArrayList<>();
        for (String name : names) {
            // A name that was not seeded adds null to the list.
            list.add(uris.get(name));
        }
        return list;
    }

    @Test
    public void pickImageReturnsTheUriPicked() throws Exception {
        Activity picker = pick(Intent.ACTION_PICK, "image/*", false);
        // Newest first, the photos are Screenshot_0001, IMG_0002 and IMG_0001, so cell 1 is
        // IMG_0002.
        RecyclerView grid = grid(picker, 3); // the three photos, newest first
        // A single pick returns on the tap itself, with no next button.
        tap(grid, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(uris.get("IMG_0002.jpg"), shadowOf(picker).getResultIntent().getData());
    }

    @Test
    public void getContentMultipleVideosReturnsClipData() throws Exception {
        Activity picker = pick(Intent.ACTION_GET_CONTENT, "video/*", true);
        RecyclerView grid = grid(picker, 2);
        tap(grid, 0);
        tap(grid, 1);
        assertFalse(picker.isFinishing());
        picker.findViewById(R.id.cgallery_select_multi_next).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ClipData clip = result.getClipData();
        assertEquals(2, clip.getItemCount());
        // The ClipData keeps the tap order: cell 0, then cell 1.
        assertEquals(uris("Record_0001.mp4", "VID_0001.mp4"), Arrays.asList(clip.getItemAt(0).getUri(), clip.getItemAt(1).getUri()));
        // The same Uris also come back as a list under "key-select-uris".
        assertEquals(uris("Record_0001.mp4", "VID_0001.mp4"), result.getParcelableArrayListExtra("key-select-uris"));
    }

    @Test
    public void ownMultiPickKeepsToTheMinimum() throws Exception {
        Activity picker = ownMultiPick();
        RecyclerView grid = grid(picker, 4); // the camera tile and the three photos
        View next = picker.findViewById(R.id.cgallery_select_multi_next);
        // Cell 1 is Screenshot_0001, the first photo after the camera tile; a single pick is below
        // the minimum of 2.
        tap(grid, 1);
        assertFalse(next.isEnabled()); // one of at least two
        // Cell 3 is IMG_0001, so the result lists Screenshot_0001 and then IMG_0001, in tap order.
        tap(grid, 3);
        assertTrue(next.isEnabled());
        assertEquals("2", StartTest.texts(picker.findViewById(R.id.select_multi_count), 0).get(0));
        next.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(uris("Screenshot_0001.jpg", "IMG_0001.jpg"), shadowOf(picker).getResultIntent().getParcelableArrayListExtra("key-select-uris"));
    }

    @Test
    public void mediaTypeTabsFilterTheGrid() throws Exception {
        Activity picker = pick(Intent.ACTION_GET_CONTENT, "*/*", true);
        grid(picker, 5);
        TabLayout tabs = picker.findViewById(R.id.select_tab_layout);
        assertEquals(Arrays.asList("All", "Photos", "Videos"), StartTest.texts(tabs, 0));
        // The selected tab's label ("All") stands out from the bar.
        int bar = ((MaterialShapeDrawable) tabs.getBackground()).getFillColor().getDefaultColor();
        assertNotEquals(bar, tabs.getTabTextColors().getColorForState(new int[] {android.R.attr.state_selected}, 0));
        // Tab 2 is "Videos", which narrows the grid to its two videos; cell 0 is Record_0001.
        tabs.getTabAt(2).select();
        RecyclerView grid = grid(picker, 2);
        tap(grid, 0);
        picker.findViewById(R.id.cgallery_select_multi_next).performClick();
        // With a single item picked, its Uri comes back as the result's data.
        assertEquals(uris.get("Record_0001.mp4"), shadowOf(picker).getResultIntent().getData());
    }

    @Test
    public void albumCardSwitchesTheAlbum() throws Exception {
        Activity picker = pick(Intent.ACTION_PICK, "image/*", false);
        grid(picker, 3);
        picker.findViewById(R.id.select_up_down_layout).performClick();
        StartTest.settle(700);
        RecyclerView albums = picker.findViewById(R.id.album_recycler_view);
        List<String> names = StartTest.texts(albums, R.id.album_item_title);
        System.out.println("album card: " + names + " " + StartTest.texts(albums, R.id.album_item_count));
        // The Camera album is found by its title, so the order of the album list does not matter.
        albums.getChildAt(names.indexOf("Camera")).performClick();
        RecyclerView grid = grid(picker, 2);
        assertEquals("Camera", StartTest.texts(picker.findViewById(R.id.select_popup_txt_single), 0).get(0));
        tap(grid, 1);
        assertEquals(uris.get("IMG_0001.jpg"), shadowOf(picker).getResultIntent().getData());
    }

    @Test
    public void zoomIconPreviewsTheItem() throws Exception {
        Activity picker = pick(Intent.ACTION_PICK, "image/*", false);
        RecyclerView grid = grid(picker, 3);
        // The zoom icon opens a preview instead of picking the item, so the picker stays open.
        grid.getChildAt(1).findViewById(R.id.cgallery_zoom_icon).performClick();
        StartTest.settle(200);
        Intent preview = shadowOf(picker).getNextStartedActivity();
        assertNotNull(preview);
        assertEquals(SelectDetailActivity.class.getName(), preview.getComponent().getClassName());
        controller.pause().stop(); // the preview covers the picker
        Activity detail = StartTest.launch(preview);
        StartTest.settle(1000);
        System.out.println("preview shows: " + StartTest.texts(detail.getWindow().getDecorView(), 0));
        // In a single pick, checking the item in the preview finishes the preview; the picker
        // returns that item once it resumes.
        detail.findViewById(R.id.select_detail_check).performClick();
        assertTrue(detail.isFinishing());
        controller.start().resume();
        StartTest.settle(200);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(uris.get("IMG_0002.jpg"), shadowOf(picker).getResultIntent().getData());
    }

    /** The phone's media scanner: gives the file's row its size and hands the caller the row's Uri. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            Uri files = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
            for (String path : paths) {
                ContentValues size = new ContentValues();
                size.put(MediaStore.MediaColumns.SIZE, new File(path).length());
                context.getContentResolver().update(files, size, MediaStore.MediaColumns.DATA + "=?", new String[] {path});
                Uri uri = null;
                try (Cursor row = context.getContentResolver().query(files, new String[] {MediaStore.MediaColumns._ID},
                        MediaStore.MediaColumns.DATA + "=?", new String[] {path}, null)) {
                    if (row.moveToFirst()) {
                        // The Uri is built under Images.Media whatever the file's type.
                        uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0));
                    }
                }
                if (callback != null) {
                    callback.onScanCompleted(path, uri);
                }
            }
        }
    }

    @Test
    @Config(shadows = MediaScanner.class)
    public void cameraTileAddsThePictureTaken() throws Exception {
        // The camera permission is granted so that tapping the tile goes straight to the capture
        // intent.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        Activity picker = ownMultiPick();
        RecyclerView grid = grid(picker, 4);
        grid.getChildAt(0).performClick();
        // The tile starts the capture for a result, so the intent is taken from the shadow's
        // started-for-result record.
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera's part: write a picture to the Uri and answer RESULT_OK.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            out.write(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_0001.jpg").toPath()));
        }
        // The result carries no data intent, so the picker has to find the picture through the
        // output Uri it created.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        // Five cells now: the tile and four photos. The new picture is the newest, and the
        // assertion checks that cell 1 is the first Uri picked.
        grid = grid(picker, 5);
        tap(grid, 1);
        tap(grid, 2);
        picker.findViewById(R.id.cgallery_select_multi_next).performClick();
        List<Uri> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("key-select-uris");
        assertEquals(output, picked.get(0));
    }

    @Test
    public void timedSlotsFillWithClipsInOrder() throws Exception {
        Activity picker = timedPicker();
        // Media type 4 shows the two videos, Record_0001 (3 s) in cell 0 and VID_0001 (5 s) in
        // cell 1.
        RecyclerView grid = grid(picker, 2);
        RecyclerView strip = picker.findViewById(R.id.cgallery_select_picked_list);
        assertEquals(Arrays.asList("5s", "2.50s"), StartTest.texts(strip, R.id.selected_time_text));
        View next = picker.findViewById(R.id.cgallery_select_multi_next);
        tap(grid, 0); // Record_0001, 3 s: too short for the first slot, nothing happens
        // VID_0001 (5 s) fills the first slot of 5 s.
        tap(grid, 1);
        assertFalse(next.isEnabled()); // one slot of two
        // Record_0001 (3 s) now goes to the second slot of 2.5 s and fits, so both slots are
        // filled and the result is VID_0001, then Record_0001.
        tap(grid, 0);
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(uris("VID_0001.mp4", "Record_0001.mp4"), shadowOf(picker).getResultIntent().getParcelableArrayListExtra("key-select-uris"));
    }

    /** A tap on a slot's time makes it the slot that the next clip fills. */
    @Test
    public void aTappedSlotTakesTheNextClip() throws Exception {
        Activity picker = timedPicker();
        RecyclerView grid = grid(picker, 2);
        RecyclerView strip = picker.findViewById(R.id.cgallery_select_picked_list);
        // Child 1 is the 2.5 s slot; selecting it first lets the 3 s clip fill it, leaving the 5 s
        // slot for VID_0001.
        strip.getChildAt(1).findViewById(R.id.selected_time_text).performClick();
        StartTest.settle(200);
        tap(grid, 0); // Record_0001, 3 s: long enough for the second slot
        tap(grid, 1);
        assertTrue(picker.findViewById(R.id.cgallery_select_multi_next).isEnabled());
    }

    @Test
    public void backAndCloseLeaveWithNoResult() throws Exception {
        Activity picker = pick(Intent.ACTION_PICK, "image/*", false);
        grid(picker, 3);
        // The close button finishes the picker without setting a result, which reads back as
        // RESULT_CANCELED.
        picker.findViewById(R.id.select_close).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
}
