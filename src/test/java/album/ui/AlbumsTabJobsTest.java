/*
 * Tests the Albums tab of home from the app's start, and serves the other job tests as helpers.
 * albumsTab starts the app and keeps the activity in the static field home, which cell, titles,
 * rows and the tests read. allowSystemRequest plays the system's part in MediaStore consent
 * requests, and clickInDialog presses buttons in the latest dialog. end resets the static
 * singletons after each test. The tests cover counts and covers, sort, create album, low storage,
 * pin, rename and delete.
 */
package album.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity;
import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerJobsTest;

import gallery.photos.quickpic.album.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import album.AlbumStore;
import app.cleanup.GalleryRepository;
import app.cleanup.RepositoryHolder;
import app.settings2.AppSettings;
import app.storage.LaunchGuard;
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;
import kotlinx.coroutines.CoroutineScopeKt;
import wallpaper.NightModeChecker;

import start.StartTest;
import stubs.media.MediaFixture;

/**
 * The jobs of the Albums tab, reached as a user reaches them: the app's start, then the
 * Albums tab of home, on the five seeded items (Camera 3, Screenshots 2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AlbumsTabJobsTest {

    /**
     * Set by albumsTab, so every helper reading it needs a start earlier in the same test.
     */
    public static Activity home;

    /** The process ends with its test: the next one starts its own repository, settings and sort. */
    @After
    public void tearDown() {
        end();
    }

    public static void end() {
        if (GalleryRepository.instance != null) {
            // The repository's coroutine scope is cancelled before the singletons are cleared, so
            // its pending jobs stop. The null check covers a test that failed before the app
            // started.
            CoroutineScopeKt.cancel(GalleryRepository.instance.repository.getRepoScope(), null);
        }
        LaunchGuard.instance = null;
        GalleryRepository.instance = null;
        RepositoryHolder.instance = null;
        AppMediaDatabase.instance = null;
        AppSettings.instance = null;
        NightModeChecker.instance = null;
        AlbumStore.store.setValue(null);
    }

    /** Starts the app and shows the Albums tab; returns its album list. */
    public static RecyclerView albumsTab() throws Exception {
        home = StartTest.start(true);
        // The wait needs Camera among the titles, so the list has bound the seeded albums and has
        // not merely been laid out.
        home.findViewById(R.id.home_nav_item_2).performClick();
        MediaFixture.awaitTrue("the Albums tab", () -> home.findViewById(R.id.album_list) != null && home.findViewById(R.id.album_list).isShown()
                && titles().contains("Camera"));
        return home.findViewById(R.id.album_list);
    }

    public static List<String> titles() {
        // Only the RecyclerView's bound children are read, so albums scrolled off screen are
        // missing from the list.
        return StartTest.texts(home.findViewById(R.id.album_list), R.id.album_item_title);
    }

    /** The shown cell of the album named name. */
    public static View cell(String name) {
        RecyclerView albums = home.findViewById(R.id.album_list);
        // Only the shown children are searched; a caller after an album further down must scroll
        // first.
        for (int i = 0; i < albums.getChildCount(); i++) {
            View child = albums.getChildAt(i);
            if (StartTest.texts(child, R.id.album_item_title).contains(name)) {
                return child;
            }
        }
        throw new AssertionError("no album " + name + " in " + titles());
    }

    /**
     * Answers the system's consent screen (a MediaStore write, trash or delete request) as the
     * user's OK, and does the system's part: a trash request sets is_trashed on its items, a delete
     * request deletes them.
     */
    public static void allowSystemRequest(Activity activity) throws InterruptedException {
        // The app asks for consent through an IntentSender for a result; if it never asked, the
        // request is null and the assert fails with that message.
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertNotNull("a system consent request", request);
        // Sending starts the consent activity on the application; its intent carries the items'
        // uris in clip_data and the values for a trash in content_values.
        request.send();
        Intent consent = shadowOf(activity.getApplication()).getNextStartedActivity();
        ClipData items = consent.getParcelableExtra("clip_data");
        ContentValues values = consent.getParcelableExtra("content_values");
        ContentResolver resolver = activity.getContentResolver();
        // For each uri, a trash action updates the row with the values and a delete action deletes
        // it. Any other action, such as a write request, changes no rows and only gets the OK
        // below.
        for (int i = 0; i < items.getItemCount(); i++) {
            if (consent.getAction().endsWith("create_trash_request")) {
                resolver.update(items.getItemAt(i).getUri(), values, null, null);
            } else if (consent.getAction().endsWith("create_delete_request")) {
                resolver.delete(items.getItemAt(i).getUri(), null, null);
            }
        }
        // Delivering RESULT_OK under the request's own code lets the app's result handler finish
        // the job; settle then gives its asynchronous work 1.5 s.
        shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        StartTest.settle(1500);
    }

    /** The button of the latest dialog with this id, clicked. */
    public static void clickInDialog(int id) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog is already dismissed, so a click never lands on a stale
        // dialog.
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        StartTest.settle(1500);
    }

    @Test
    public void albumsWithCountsAndCovers() throws Exception {
        albumsTab();
        StartTest.settle(2000); // Glide loads the covers
        // Worked example of rows(): Private has an empty count text and shows "Private ()"; Clean
        // up has no count text and shows no parentheses.
        assertEquals("[Recent (5), Favorites (0), Screenshots (2), Camera (3), Recycle bin (0), Private (), Clean up]",
                rows());
        ImageView cover = cell("Camera").findViewById(R.id.album_item_thumb);
        // A non-null drawable shows the cover image was set on Camera's thumbnail.
        assertNotNull("Camera's cover", cover.getDrawable());
    }

    static String rows() {
        // Per cell: an album's count may be hidden (the clean-up entry's).
        RecyclerView albums = home.findViewById(R.id.album_list);
        StringBuilder rows = new StringBuilder("[");
        // Only cells with a title are joined; a separator goes before each entry once the builder
        // holds more than its opening "[".
        for (int i = 0; i < albums.getChildCount(); i++) {
            List<String> title = StartTest.texts(albums.getChildAt(i), R.id.album_item_title);
            List<String> count = StartTest.texts(albums.getChildAt(i), R.id.album_item_count);
            if (!title.isEmpty()) {
                // For example, title "Camera" with count "3" gives "Camera (3)"; an empty count
                // list gives the bare title.
                rows.append(rows.length() > 1 ? ", " : "").append(title.get(0)).append(count.isEmpty() ? "" : " (" + count.get(0) + ")");
            }
        }
        return rows.append("]").toString();
    }

    @Test
    public void sortByNameAscendingIsKept() throws Exception {
        albumsTab();
        Toolbar toolbar = home.findViewById(R.id.main_toolbar);
        // The sort item is awaited because the toolbar menu can be built after the tab first
        // shows.
        MediaFixture.awaitTrue("the sort item", () -> toolbar.getMenu().findItem(R.id.action_sort) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_sort, 0);
        StartTest.settle(500);
        Dialog sort = ShadowDialog.getLatestDialog();
        // Wide enough for each label on one line (it was as narrow as its title).
        assertTrue(sort.findViewById(R.id.dialog_sort_order_descending).getWidth() >= 240 * home.getResources().getDisplayMetrics().density);
        sort.findViewById(R.id.dialog_sort_mode_name).performClick();
        sort.findViewById(R.id.dialog_sort_order_ascending).performClick();
        clickInDialog(R.id.dialog_sort_ok);
        // Name ascending puts Camera before Screenshots, the reverse of the default order in
        // albumsWithCountsAndCovers.
        MediaFixture.awaitTrue("the albums by name", () -> titles().indexOf("Camera") < titles().indexOf("Screenshots"));
        // The dialog opens again on the kept mode and order.
        toolbar.getMenu().performIdentifierAction(R.id.action_sort, 0);
        StartTest.settle(500);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.dialog_sort_mode_name)).isChecked());
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.dialog_sort_order_ascending)).isChecked());
    }

    /** Create album: its name, then the picker (with an album in a top-level folder, Download) copies two of Camera into Pictures/Trips. */
    @Test
    public void createAlbumAsksItsNameThenPicksItsItems() throws Exception {
        albumsTab();
        // Registered after the start and before the create click, so the free-space figure is in
        // place when the click reads it.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000); // 4 KB blocks: 195 MB free
        ((RecyclerView) home.findViewById(R.id.album_list)).scrollToPosition(6);
        StartTest.settle(300);
        home.findViewById(R.id.cgallery_action_create_album).performClick();
        StartTest.settle(300);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_edit)).setText("Trips");
        clickInDialog(R.id.dialog_input_confirm);
        // The picker is started for a result and carries the typed name as its key-album-name
        // extra.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(GalleryPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("Trips", picker.getStringExtra("key-album-name"));
        GalleryPickerJobsTest.addDownloads();
        GalleryPickerJobsTest.pickTwoFromCamera(picker);
        GalleryPickerJobsTest.choose(0); // Copy
        // list() returns null while Pictures/Trips does not exist yet, hence the null check before
        // counting the two copies.
        MediaFixture.awaitTrue("the copies in Pictures/Trips", () -> {
            String[] copies = new java.io.File(Environment.getExternalStorageDirectory(), "Pictures/Trips").list();
            return copies != null && copies.length == 2;
        });
    }

    @Test
    public void createAlbumRefusedOnLowStorage() throws Exception {
        albumsTab();
        // 1,000 available 4 KB blocks come to about 4 MB, and with that the create click ends in
        // the low-storage toast.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 1_000, 1_000); // 4 MB free
        ((RecyclerView) home.findViewById(R.id.album_list)).scrollToPosition(6);
        StartTest.settle(300);
        home.findViewById(R.id.cgallery_action_create_album).performClick();
        StartTest.settle(300);
        assertEquals(home.getString(R.string.fenvaro_low_internal_storage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pinPutsAnAlbumFirstAndUnpinRestores() throws Exception {
        albumsTab();
        // A new folder reloads the list: its cells are rebound to other albums (Clean up's, count hidden, to Camera's).
        MediaFixture.addImage(home.getContentResolver(), "Download", "DL_0001.jpg", 32, 32, 1_720_000_000_000L);
        MediaFixture.awaitTrue("Download", () -> titles().contains("Download"));
        // The new image raises Recent from 5 to 6 and adds Download with 1.
        assertEquals("[Recent (6), Favorites (0), Download (1), Screenshots (2), Camera (3), Recycle bin (0), Private (), Clean up]", rows());
        // A long press enters selection mode, shown by the bottom bar.
        cell("Camera").performLongClick();
        StartTest.settle(300);
        assertTrue(home.findViewById(R.id.bottom_select_control_bar).isShown());
        home.findViewById(R.id.select_mark_top_layout).performClick();
        MediaFixture.awaitTrue("Camera first", () -> titles().indexOf("Camera") < titles().indexOf("Screenshots"));
        cell("Camera").performLongClick();
        StartTest.settle(300);
        // The same action on the pinned album unpins it.
        home.findViewById(R.id.select_mark_top_layout).performClick();
        MediaFixture.awaitTrue("Camera back in place", () -> titles().indexOf("Camera") > titles().indexOf("Screenshots"));
    }

    @Test
    public void renameAnAlbum() throws Exception {
        albumsTab();
        cell("Screenshots").performLongClick();
        StartTest.settle(300);
        // The title counts the pressed album, the one Rename acts on.
        assertEquals(home.getString(R.string.other_project_music_eq_selected_s, "1"), String.valueOf(((Toolbar) home.findViewById(R.id.selection_toolbar)).getTitle()));
        home.findViewById(R.id.select_rename_layout).performClick();
        StartTest.settle(300);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_edit)).setText("Shots");
        clickInDialog(R.id.dialog_input_confirm);
        // The rename goes through a system consent request; allowSystemRequest changes no rows for
        // it and only returns OK so the app can go on.
        allowSystemRequest(home);
        MediaFixture.awaitTrue("the renamed album", () -> titles().contains("Shots") && !titles().contains("Screenshots"));
    }

    @Test
    public void deleteAnAlbum() throws Exception {
        albumsTab();
        cell("Screenshots").performLongClick();
        StartTest.settle(300);
        home.findViewById(R.id.select_delete_layout).performClick();
        StartTest.settle(300);
        clickInDialog(R.id.confirm);
        allowSystemRequest(home);
        MediaFixture.awaitTrue("the album gone", () -> !titles().contains("Screenshots"));
        // Deleting Screenshots' two items leaves Recent at 5 − 2 = 3.
        assertEquals("3", StartTest.texts(cell("Recent"), R.id.album_item_count).get(0));
    }
}
