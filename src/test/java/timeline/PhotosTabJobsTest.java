package timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import gallery.photos.quickpic.album.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import start.StartTest;
import stubs.media.MediaFixture;

/**
 * The Photos tab's jobs, from the app's start: StartTest.start seeds five items, ids 1-5
 * (IMG_0001, IMG_0002, VID_0001 5 s on 1 May 2024; Screenshot_0001, Record_0001 3 s on 4 May).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class PhotosTabJobsTest {

    Activity home;
    RecyclerView grid;

    /** The app's singletons outlive Robolectric's application between tests: forget them. */
    @org.junit.After
    public void forgetSingletons() {
        album.ui.AlbumsTabJobsTest.end();
    }

    /** Forty more photos, of November 2023, below the seeded ones: the grid no longer fits the screen. */
    void addOlderPhotos() throws Exception {
        for (int i = 0; i < 40; i++) {
            MediaFixture.addImage(home.getContentResolver(), "DCIM/Camera", "OLD_" + i + ".jpg", 40, 40, 1_700_000_000_000L + i * 60_000L);
        }
        MediaFixture.awaitTrue("the older photos", () -> grid.getAdapter().getItemCount() > 45);
    }

    void open() throws Exception {
        home = StartTest.start(true);
        grid = home.findViewById(R.id.media_item_recycler_view);
        MediaFixture.awaitTrue("the Photos tab", () -> grid.getChildCount() > 0);
    }

    /** The cells' MediaStore ids, in the grid's order. */
    List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View image = grid.getChildAt(i).findViewById(R.id.iv_image);
            if (image != null) {
                ids.add(String.valueOf(image.getTag()));
            }
        }
        return ids;
    }

    View cell(int id) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View image = grid.getChildAt(i).findViewById(R.id.iv_image);
            if (image != null && String.valueOf(id).equals(image.getTag())) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no cell " + id + " in " + ids());
    }

    /**
     * The user allows the app to change the files (the scoped-storage write request); then the
     * system's part that the MediaStore stand-in lacks: a file the app moved out of shared storage
     * loses its MediaStore row, with a change notice.
     */
    void allowWrite(String... moved) throws Exception {
        StartTest.settle(300);
        shadowOf(home).callOnActivityResult(shadowOf(home).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, null);
        StartTest.settle(1000);
        for (String name : moved) {
            for (android.net.Uri table : new android.net.Uri[]{MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI}) {
                home.getContentResolver().delete(table, MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{name});
            }
        }
    }

    View header(String title) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (StartTest.texts(grid.getChildAt(i), R.id.title).contains(title)) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no header " + title);
    }

    String toolbarTitle() {
        return String.valueOf(((androidx.appcompat.widget.Toolbar) home.findViewById(R.id.selection_toolbar)).getTitle());
    }

    void touch(int action, View over) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, over.getLeft() + over.getWidth() / 2f, over.getTop() + over.getHeight() / 2f, 0);
        grid.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void timelineListsNewestFirstUnderDateHeaders() throws Exception {
        open();
        assertEquals("[May 4, 2024, May 1, 2024]", StartTest.texts(grid, R.id.title).toString());
        assertEquals("[5, 4, 3, 2, 1]", ids().toString());
        assertEquals("[0:03, 0:05]", StartTest.texts(grid, R.id.video_duration).toString());
    }

    /** The grouping follows the timeline setting: by month, one header for May. */
    @Test
    public void timelineGroupsByTheSetting() throws Exception {
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit().putInt("key-time-line-type", 1).commit();
        open();
        assertEquals("[May 2024]", StartTest.texts(grid, R.id.title).toString());
    }

    /** A long press on the cell selects it; a tap adds another; a header's check takes its group. */
    @Test
    public void selection() throws Exception {
        open();
        cell(5).performLongClick();
        StartTest.settle(300);
        assertEquals("1 selected", toolbarTitle());
        assertTrue(home.findViewById(R.id.select_share_layout).isShown());
        assertFalse("no Rename for media", home.findViewById(R.id.select_rename_layout).isShown());
        cell(4).performClick();
        StartTest.settle(300);
        assertEquals("2 selected", toolbarTitle());
        header("May 1, 2024").performClick();
        StartTest.settle(300);
        assertEquals("5 selected", toolbarTitle());
        header("May 1, 2024").performClick();
        StartTest.settle(300);
        assertEquals("2 selected", toolbarTitle());
    }

    /** Dragging after the long press extends the selection over the cells passed (headers skipped). */
    @Test
    public void dragExtendsSelection() throws Exception {
        open();
        touch(MotionEvent.ACTION_DOWN, cell(5));
        cell(5).performLongClick();
        StartTest.settle(300);
        touch(MotionEvent.ACTION_MOVE, cell(5));
        touch(MotionEvent.ACTION_MOVE, cell(3));
        touch(MotionEvent.ACTION_UP, cell(3));
        StartTest.settle(300);
        assertEquals("3 selected", toolbarTitle());
    }

    /** Select all counts the photos and videos (not the date headers); pressed again it selects none. */
    @Test
    public void selectAllAndNone() throws Exception {
        open();
        cell(5).performLongClick();
        StartTest.settle(300);
        home.findViewById(R.id.select_all).performClick();
        StartTest.settle(300);
        assertEquals("5 selected", toolbarTitle());
        home.findViewById(R.id.select_all).performClick();
        StartTest.settle(300);
        assertEquals("0 selected", toolbarTitle());
    }

    @Test
    public void shareSendsTheSelectedItems() throws Exception {
        open();
        cell(5).performLongClick();
        StartTest.settle(300);
        cell(2).performClick();
        home.findViewById(R.id.select_share_layout).performClick();
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("[content://media/external/video/media/5, content://media/external/images/media/2]",
                String.valueOf(send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, android.net.Uri.class)));
    }

    /**
     * Delete, confirmed in the dialog, asks the system to move the items to its trash (scoped
     * storage); once the user allows it (the system trashes the rows) the items leave the timeline.
     */
    @Test
    public void deleteMovesToTheTrash() throws Exception {
        open();
        cell(4).performLongClick();
        StartTest.settle(300);
        cell(1).performClick();
        home.findViewById(R.id.select_delete_layout).performClick();
        StartTest.settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        StartTest.settle(300);
        org.robolectric.shadows.ShadowActivity.IntentSenderRequest request = shadowOf(home).getLastIntentSenderRequest();
        // The system's part on consent: the rows are trashed.
        android.content.ContentValues trashed = new android.content.ContentValues();
        trashed.put(MediaStore.MediaColumns.IS_TRASHED, 1);
        home.getContentResolver().update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, trashed, "_id IN (1, 4)", null);
        shadowOf(home).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        MediaFixture.awaitTrue("the grid without 1 and 4", () -> ids().size() == 3);
        assertEquals("[5, 3, 2]", ids().toString());
        assertEquals(View.GONE, home.findViewById(R.id.selection_toolbar).getVisibility());
        // The system's trash keeps the file in place; the app moved nothing into its own bin folder.
        assertTrue(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_0001.jpg").exists());
        assertEquals("[]", sorted(storage.StorageUtils.recycleBinRoot));
    }

    static String sorted(String folder) {
        String[] names = new java.io.File(folder).list();
        java.util.Arrays.sort(names);
        return java.util.Arrays.toString(names);
    }

    @Test
    public void favouriteMarksTheCells() throws Exception {
        open();
        cell(3).performLongClick();
        StartTest.settle(300);
        home.findViewById(R.id.select_favorite_layout).performClick();
        MediaFixture.awaitTrue("the favourite mark", () -> cell(3).findViewById(R.id.iv_favorite).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cell(2).findViewById(R.id.iv_favorite).getVisibility());
    }

    /** Picks the item of the bottom bar's "More" menu titled title, through the popup's list. */
    void more(String title) throws Exception {
        home.findViewById(R.id.select_more_layout).performClick();
        StartTest.settle(300);
        android.widget.ListView list = (android.widget.ListView) shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getCount(); i++) {
            if (StartTest.texts(list.getChildAt(i), 0).contains(title)) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void addToAlbum() throws Exception {
        open();
        com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerJobsTest.addDownloads(); // ids 6 and 7
        cell(3).performLongClick();
        StartTest.settle(300);
        more("Add to album");
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity", pick.getComponent().getClassName());
        assertEquals(true, pick.getBooleanExtra("key-select-album", false));
        Activity picker = com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerJobsTest.pickAlbum(pick, "Screenshots");
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        MediaFixture.awaitTrue("the new row in the grid", () -> ids().contains("8"));
        assertTrue(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Pictures/Screenshots/VID_0001.mp4").exists());
    }

    /** Move to private: the file goes to the private folder and leaves the timeline. */
    @Test
    public void moveToPrivate() throws Exception {
        open();
        cell(3).performLongClick();
        StartTest.settle(300);
        more("Move to private");
        allowWrite("VID_0001.mp4");
        MediaFixture.awaitTrue("the grid without 3", () -> ids().size() == 4);
        assertEquals("[VID_0001.mp4]", sorted(storage.StorageUtils.permissionRoot));
    }

    /** Spreading two fingers on the grid shows fewer columns, and the count is saved. */
    @Test
    public void pinchChangesAndKeepsTheColumnCount() throws Exception {
        open();
        androidx.recyclerview.widget.GridLayoutManager layout = (androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager();
        assertEquals(4, layout.getSpanCount());
        long t = SystemClock.uptimeMillis();
        float y = grid.getHeight() - 50;
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0; props[1].id = 1;
        float[][] steps = {{300, 400}, {150, 570}, {5, 715}};
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 0; i < steps.length; i++) {
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
            a.x = steps[i][0]; a.y = y; b.x = steps[i][1]; b.y = y;
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * (i + 1), action, 2, props, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        StartTest.settle(500);
        assertEquals(3, layout.getSpanCount());
        Activity again = org.robolectric.Robolectric.buildActivity(home.getClass(), home.getIntent()).setup().get();
        RecyclerView grid2 = again.findViewById(R.id.media_item_recycler_view);
        MediaFixture.awaitTrue("the grid again", () -> grid2.getChildCount() > 0);
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) grid2.getLayoutManager()).getSpanCount());
    }

    /** Dragging the fast scrollbar's thumb scrolls the grid and shows the date of the rows it passes. */
    @Test
    public void fastScrollShowsTheDate() throws Exception {
        open();
        addOlderPhotos();
        long t = SystemClock.uptimeMillis();
        float x = grid.getWidth() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 900, 0));
        for (int i = 1; i <= 5; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, 900 - 60 * i, 0));
        }
        StartTest.settle(300);
        com.fenvaro.photos.gallery.base.ui.widget.VerticalSeekBar seek = home.findViewById(R.id.seekBar);
        View bar = home.findViewById(R.id.fast_scrollbar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        android.graphics.Rect thumb = seek.getThumb().getBounds();
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, thumb.centerY(), seek.getHeight() + seek.getThumbOffset() - thumb.centerX(), 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_MOVE, thumb.centerY(), seek.getHeight() * 0.9f, 0));
        StartTest.settle(300);
        assertEquals("[Nov 2023]", StartTest.texts(bar, 0).toString());
    }

    /** The grid's items that lack a date text (day, month, year, or the fast scroll's month), which its groups are keyed on. */
    List<String> undated() {
        List<String> names = new ArrayList<>();
        TimelineAdapter adapter = (TimelineAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemAt(i) instanceof app.media.clean.MediaItem item && (item.mediaDay == null || item.mediaMonth == null || item.mediaYear == null || item.mediaTimelineMonth == null)) {
                names.add(item.displayName);
            }
        }
        return names;
    }

    /**
     * Pull to refresh reads MediaStore again (the second sync, which merges into the rows the first
     * wrote): photos taken now and a day ago join under Today and Yesterday, every item keeps its
     * date texts, and the header closes.
     */
    @Test
    public void pullToRefresh() throws Exception {
        // The host's clock, which DateUtils.isToday reads in the framework, starts in 1970: set it to now.
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        open();
        MediaFixture.addImage(home.getContentResolver(), "DCIM/Camera", "IMG_0003.jpg", 40, 40, System.currentTimeMillis());
        MediaFixture.addImage(home.getContentResolver(), "DCIM/Camera", "IMG_0004.jpg", 40, 40, System.currentTimeMillis() - 86_400_000L);
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = home.findViewById(R.id.photos_refresh_layout);
        refresh.autoRefresh();
        StartTest.settle(300);
        assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing, refresh.getState());
        MediaFixture.awaitTrue("the refresh to end", () -> refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        MediaFixture.awaitTrue("the new photos", () -> ids().size() == 7);
        assertEquals("[6, 7, 5, 4, 3, 2, 1]", ids().toString());
        assertEquals("[Today, Yesterday, May 4, 2024, May 1, 2024]", StartTest.texts(grid, R.id.title).toString());
        assertEquals("[]", undated().toString());
    }

    /** A tap opens the viewer at the item. */
    @Test
    public void tapOpensTheViewer() throws Exception {
        open();
        cell(4).performClick();
        StartTest.settle(300);
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals("gallery.photos.quickpic.album.ui.detail.VisualMediaDetailActivity", viewer.getComponent().getClassName());
        assertEquals(4L, viewer.getParcelableExtra("extra_shared_media_item", app.media.clean.MediaItem.class).id);
        assertEquals("Browse", viewer.getStringExtra("extra_viewing_mode"));
    }

    /** Under partial media access (API 34) an "add more" cell follows the first header; a tap asks again. */
    @Test
    public void partialAccessAddMore() throws Exception {
        open();
        shadowOf(home.getApplication()).denyPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        shadowOf(home.getApplication()).grantPermissions("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        MediaFixture.addImage(home.getContentResolver(), "DCIM/Camera", "IMG_0003.jpg", 40, 40, 1_714_550_400_000L + 5 * 86_400_000L);
        MediaFixture.awaitTrue("the add-more cell", () -> StartTest.texts(grid, 0).contains("Add more"));
        assertEquals("[May 6, 2024, Add more, May 4, 2024, 0:03, May 1, 2024, 0:05]", StartTest.texts(grid, 0).toString());
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (StartTest.texts(grid.getChildAt(i), 0).contains("Add more")) {
                grid.getChildAt(i).performClick();
            }
        }
        StartTest.settle(300);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StartTest.settle(300);
        assertEquals("[android.permission.READ_MEDIA_IMAGES, android.permission.READ_MEDIA_VIDEO]",
                java.util.Arrays.toString(shadowOf(home).getLastRequestedPermission().requestedPermissions));
    }

    /** An empty library shows the no-photos state. */
    @Test
    public void emptyLibraryShowsNoPhotos() throws Exception {
        open();
        home.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null);
        home.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null);
        MediaFixture.awaitTrue("the no-photos state", () -> home.findViewById(R.id.cgallery_no_photos_layout).getVisibility() == View.VISIBLE
                && grid.getAdapter().getItemCount() == 0);
    }
}
