package album.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import app.cleanup.GalleryRepository;
import app.data.db.MediaDaoImpl;
import app.gallery.media.MediaAdapter;
import app.media.clean.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import storage.StorageUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import album.ui.AlbumsTabJobsTest;

import gallery.photos.quickpic.album.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import start.StartTest;
import stubs.media.MediaFixture;

/**
 * The private album (PrivateAlbumFragment) behind the user's PIN: set, unlock, refuse; browse the
 * items moved in from an album (the move itself is AlbumChildJobsTest's); move them back out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class PrivateAlbumJobsTest {

    @After
    public void tearDown() {
        AlbumsTabJobsTest.end();
    }

    /** The PIN screen shown over home. */
    static Fragment pinScreen() {
        return ((FragmentActivity) AlbumsTabJobsTest.home).getSupportFragmentManager().findFragmentByTag("SettingsFragment");
    }

    /** Types pin on the shown PIN screen and presses its OK button. */
    public static void enterPin(String pin) throws InterruptedException {
        MediaFixture.awaitTrue("the PIN screen", () -> pinScreen() != null && pinScreen().getView() != null && pinScreen().getView().isShown());
        ViewGroup screen = (ViewGroup) pinScreen().getView();
        for (int i = 0; i < screen.getChildCount(); i++) {
            View child = screen.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setText(pin);
            } else if (child instanceof Button) {
                child.performClick();
            }
        }
        StartTest.settle(1000);
    }

    static boolean privateShown() {
        return StartTest.texts(AlbumsTabJobsTest.home.findViewById(R.id.child_fragment_container), R.id.tv_title)
                .contains(AlbumsTabJobsTest.home.getString(R.string.cloud_share_private));
    }

    /** The uninstall tips the private album shows on scoped storage, closed with its OK. */
    static void closeTips() throws InterruptedException {
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        tips.findViewById(R.id.tips_ok).performClick();
        StartTest.settle(300);
    }

    @Test
    public void setAPinThenUnlockWithItAndRefuseAWrongOne() throws Exception {
        AlbumsTabJobsTest.albumsTab();
        AlbumsTabJobsTest.cell("Private").performClick();
        enterPin("1234");
        enterPin("1234");
        MediaFixture.awaitTrue("the private album", PrivateAlbumJobsTest::privateShown);
        closeTips();
        AlbumChildJobsTest.back();
        AlbumsTabJobsTest.cell("Private").performClick();
        enterPin("9999");
        assertFalse(privateShown());
        assertTrue(StartTest.texts(pinScreen().getView(), 0).contains("Wrong PIN"));
        enterPin("1234");
        MediaFixture.awaitTrue("the private album", PrivateAlbumJobsTest::privateShown);
    }

    /** Album contents: Camera's newest item (VID_0001.mp4) selected, "more" → Move to private, confirmed, a new PIN, the write allowed. */
    public static void moveNewestCameraItemIn() throws Exception {
        AlbumsTabJobsTest.albumsTab();
        AlbumChildJobsTest.openAlbum("Camera", 3);
        AlbumChildJobsTest.selectFirst();
        AlbumChildJobsTest.bar(R.id.select_more_layout);
        AlbumChildJobsTest.popupItem(R.string.photos_action_add_to_private);
        AlbumsTabJobsTest.clickInDialog(R.id.confirm);
        enterPin("1234");
        enterPin("1234");
        AlbumsTabJobsTest.allowSystemRequest(AlbumsTabJobsTest.home);
        AlbumChildJobsTest.back();
    }

    /** The private album opened from the Albums tab with the PIN, its tips closed, once its grid shows cells cells. */
    public static void openPrivate(int cells) throws Exception {
        AlbumsTabJobsTest.cell("Private").performClick();
        enterPin("1234");
        MediaFixture.awaitTrue("the private album", PrivateAlbumJobsTest::privateShown);
        closeTips();
        MediaFixture.awaitTrue("the private grid", () -> AlbumChildJobsTest.cells(AlbumChildJobsTest.grid()).size() == cells);
    }

    /** The items of the private grid's cells, in order. */
    static List<MediaItem> shownItems() {
        RecyclerView grid = AlbumChildJobsTest.grid();
        List<MediaItem> items = new ArrayList<>();
        for (View cell : AlbumChildJobsTest.cells(grid)) {
            items.add((MediaItem) ((MediaAdapter) grid.getAdapter()).getItemAt(grid.getChildAdapterPosition(grid.findContainingItemView(cell))));
        }
        return items;
    }

    /** The database row of the video with this id. */
    static MediaItem row(int id) throws InterruptedException {
        MediaDaoImpl dao = (MediaDaoImpl) GalleryRepository.instance.repository.getMediaSource();
        return MediaFixture.run((scope, c) -> dao.findVideoById(id));
    }

    /** Whether the video with this id has a row that is not private. */
    public static boolean publicRow(int id) {
        try {
            MediaItem row = row(id);
            return row != null && !row.isPrivate;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static File camera(String name) {
        return new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
    }

    @Test
    public void browseTheItemsMovedIn() throws Exception {
        moveNewestCameraItemIn();
        openPrivate(1);
        MediaItem shown = shownItems().get(0);
        assertEquals("VID_0001.mp4", shown.displayName);
        assertTrue(row(shown.id).isPrivate);
        assertEquals("[VID_0001.mp4]", Arrays.toString(new File(StorageUtils.permissionRoot).list()));
        assertFalse(camera("VID_0001.mp4").exists());
    }

    @Test
    public void moveItemsBackOut() throws Exception {
        moveNewestCameraItemIn();
        openPrivate(1);
        int id = shownItems().get(0).id;
        AlbumChildJobsTest.selectFirst();
        AlbumChildJobsTest.bar(R.id.select_decrypt_layout);
        MediaFixture.awaitTrue("the private grid emptied", () -> AlbumChildJobsTest.cells(AlbumChildJobsTest.grid()).isEmpty());
        assertEquals("[]", Arrays.toString(new File(StorageUtils.permissionRoot).list()));
        assertTrue(camera("VID_0001.mp4").exists());
        // The system's part: on a phone MediaStore sees the file come back into DCIM/Camera and
        // tells its observers; the stand-in sees no file moves, so the notice is given here.
        AlbumsTabJobsTest.home.getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        AlbumChildJobsTest.back();
        MediaFixture.awaitTrue("Camera's count", () -> AlbumChildJobsTest.count("Camera").equals("3") && publicRow(id));
    }
}
