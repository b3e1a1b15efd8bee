/*
 * Drives one album's grid in the home activity that AlbumsTabJobsTest starts: helpers open an
 * album from the Albums tab, find shown views by id under the child fragment container, select
 * cells and press the select bar's buttons or popup items. The tests then check the started
 * intents, or the album counts on the tab after back. Most helpers wait with StartTest.settle
 * after a click so the next lookup sees the updated views. viewAndBack plays by hand home's pause,
 * stop, reenter, result and resume around the viewer, and tearDown ends the shared home through
 * AlbumsTabJobsTest.end.
 */
package album.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import album.ui.AlbumsTabJobsTest;

import app.media.clean.MediaItem;

import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity;

import gallery.photos.quickpic.album.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import start.StartTest;
import stubs.media.MediaFixture;

/** Album contents (AlbumChildFragment): the grid of one album, its viewer and the select bar's actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AlbumChildJobsTest {

    @After
    public void tearDown() {
        // The home activity is held in AlbumsTabJobsTest's static fields, so it is ended after
        // each test.
        AlbumsTabJobsTest.end();
    }

    /** Opens the album named name from the Albums tab; returns its grid once its cells show. */
    public static RecyclerView openAlbum(String name, int cells) throws Exception {
        // cell(name) is the album's cell on the Albums tab; clicking it shows the album's grid in
        // the child fragment container.
        AlbumsTabJobsTest.cell(name).performClick();
        // cells gives an empty list while grid is null, so the wait polls until the grid exists
        // and shows exactly cells images.
        MediaFixture.awaitTrue(name + "'s grid", () -> cells(grid()).size() == cells);
        StartTest.settle(1500); // Glide loads the thumbnails; a cell opens only once loaded
        return grid();
    }

    public static RecyclerView grid() {
        View container = AlbumsTabJobsTest.home.findViewById(R.id.child_fragment_container);
        List<View> grids = new ArrayList<>();
        find(container, R.id.recycler_view, grids);
        // The last shown recycler_view met in the depth-first walk; null when none is shown.
        return grids.isEmpty() ? null : (RecyclerView) grids.get(grids.size() - 1);
    }

    /**
     * Collects every shown view with that id under root, parents before children, and keeps
     * descending after a match, so nested views with one id are all found; a null root adds
     * nothing.
     */
    static void find(View root, int id, List<View> found) {
        if (root == null) {
            return;
        }
        // isShown is false when the view or any ancestor is not visible, which leaves out hidden
        // grids and bars still in the hierarchy.
        if (root.getId() == id && root.isShown()) {
            found.add(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                find(((android.view.ViewGroup) root).getChildAt(i), id, found);
            }
        }
    }

    /** The media cells' images in a grid, in order. */
    public static List<View> cells(RecyclerView grid) {
        List<View> cells = new ArrayList<>();
        if (grid != null) {
            // Each cell's image has iv_image, so the list counts the shown media cells in the
            // order the walk meets them.
            find(grid, R.id.iv_image, cells);
        }
        return cells;
    }

    /** Long-presses the first cell of the open grid: select mode with that item selected. */
    public static void selectFirst() throws InterruptedException {
        // A long press starts select mode with this cell selected; the select bar must then be
        // shown.
        cells(grid()).get(0).performLongClick();
        StartTest.settle(300);
        assertTrue(AlbumsTabJobsTest.home.findViewById(R.id.child_fragment_container).findViewById(R.id.bottom_select_control_bar).isShown());
        List<View> rename = new ArrayList<>();
        find(AlbumsTabJobsTest.home.findViewById(R.id.child_fragment_container), R.id.select_rename_layout, rename);
        assertTrue("no Rename for media", rename.isEmpty());
    }

    /** The shown select bar's button with this id, clicked. */
    public static void bar(int id) throws InterruptedException {
        List<View> found = new ArrayList<>();
        find(AlbumsTabJobsTest.home.findViewById(R.id.child_fragment_container), id, found);
        // The last shown match is clicked, the one the walk meets last.
        found.get(found.size() - 1).performClick();
        StartTest.settle(500);
    }

    /** Clicks the item titled title in the shown popup menu (the select bar's "more"). */
    public static void popupItem(int title) throws InterruptedException {
        String text = AlbumsTabJobsTest.home.getString(title);
        List<View> lists = new ArrayList<>();
        // A popup menu draws in a window of its own, so its list is looked for in every root view
        // the shadow window manager holds, not in the activity's view tree.
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(AlbumsTabJobsTest.home.getWindowManager())).getViews()) {
            findLists(root, lists);
        }
        for (View view : lists) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Each adapter item is compared by its text with the string resource.
                if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    // performItemClick gets the row view, the position and the id, as the list's
                    // click listener would.
                    list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                    StartTest.settle(500);
                    return;
                }
            }
        }
        throw new AssertionError("no popup item " + text);
    }

    static void findLists(View root, List<View> found) {
        // A shown ListView is taken without looking inside it; other groups are searched further.
        if (root instanceof ListView && root.isShown()) {
            found.add(root);
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                findLists(((android.view.ViewGroup) root).getChildAt(i), found);
            }
        }
    }

    static String count(String album) {
        // The first text of album_item_count in the album's cell, a string such as "2".
        return StartTest.texts(AlbumsTabJobsTest.cell(album), R.id.album_item_count).get(0);
    }

    static void back() throws InterruptedException {
        ((androidx.activity.ComponentActivity) AlbumsTabJobsTest.home).getOnBackPressedDispatcher().onBackPressed();
        // Back goes through the activity's OnBackPressedDispatcher, which runs the registered
        // callbacks as a real back press would; then one second for the tab to show again.
        StartTest.settle(1000);
    }

    @Test
    public void gridOfOneAlbumOpensAnItemInTheViewer() throws Exception {
        AlbumsTabJobsTest.albumsTab();
        RecyclerView grid = openAlbum("Camera", 3);
        assertEquals(3, cells(grid).size());
        cells(grid).get(0).performClick();
        StartTest.settle(300);
        // The viewer is started for a result; its args-items extra holds the clicked first cell,
        // here the video.
        Intent viewer = shadowOf(AlbumsTabJobsTest.home).getNextStartedActivityForResult().intent;
        assertEquals(GalleryDetailActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("VID_0001.mp4", ((MediaItem) viewer.getParcelableExtra("args-items")).displayName);
    }

    @Test
    public void shareTheSelection() throws Exception {
        AlbumsTabJobsTest.albumsTab();
        openAlbum("Camera", 3);
        selectFirst();
        bar(R.id.select_share_layout);
        Intent chooser = shadowOf(AlbumsTabJobsTest.home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // startsWith accepts both ACTION_SEND and ACTION_SEND_MULTIPLE.
        assertTrue(send.getAction().startsWith(Intent.ACTION_SEND));
    }

    @Test
    public void deleteMovesTheSelectionToTheRecycleBin() throws Exception {
        AlbumsTabJobsTest.albumsTab();
        openAlbum("Camera", 3);
        selectFirst();
        bar(R.id.select_delete_layout);
        // The app's confirm dialog first, then allowSystemRequest for the system's side, before
        // back shows the Albums tab.
        AlbumsTabJobsTest.clickInDialog(R.id.confirm);
        AlbumsTabJobsTest.allowSystemRequest(AlbumsTabJobsTest.home);
        back();
        // Camera must show 2 once the selected item has left it.
        MediaFixture.awaitTrue("the counts", () -> count("Camera").equals("2") && count("Recent").equals("4"));
    }

    /**
     * Opens the cell at index in the viewer, swipes to page and presses back there, with the
     * system's part: home pauses and stops while the viewer shows, hears the return transition
     * (onActivityReenter), gets its result and resumes after (which ends the scene transition
     * that held home's layout).
     */
    static void viewAndBack(int index, int page) throws Exception {
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        cells(grid()).get(index).performClick();
        StartTest.settle(300);
        // The viewer's intent is taken here both to launch it and to route its result back to home
        // later.
        Intent intent = shadowOf(AlbumsTabJobsTest.home).getNextStartedActivity();
        system.callActivityOnPause(AlbumsTabJobsTest.home);
        // Home is paused before the viewer starts and stopped after it.
        android.app.Activity viewer = com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailJobsTest.launch(intent);
        system.callActivityOnStop(AlbumsTabJobsTest.home);
        StartTest.settle(500);
        ((com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity) viewer).getDetailFragment().getViewPager().setCurrentItem(page);
        StartTest.settle(500);
        viewer.finishAfterTransition(); // what the system does on back over home (Robolectric's back just finishes)
        AlbumsTabJobsTest.home.onActivityReenter(shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        // receiveResult hands the viewer's code and intent to home as the result for the intent
        // that started it.
        shadowOf(AlbumsTabJobsTest.home).receiveResult(intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        system.callActivityOnRestart(AlbumsTabJobsTest.home);
        system.callActivityOnStart(AlbumsTabJobsTest.home);
        system.callActivityOnResume(AlbumsTabJobsTest.home);
        com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailJobsTest.closeAll();
        StartTest.settle(500);
    }

    /** Back from the viewer on a later item: the grid that opened it takes that item as its last position. */
    @Test
    public void backFromALaterItemLandsOnIt() throws Exception {
        AlbumsTabJobsTest.albumsTab();
        openAlbum("Camera", 3);
        viewAndBack(0, 2);
        androidx.fragment.app.Fragment album = androidx.fragment.app.FragmentManager.findFragment(grid());
        // The fragment that owns the grid takes the page back was pressed on: page 2 gives
        // lastPosition 2, and cell 2 must be on screen.
        assertEquals(2, ((app.decoration.BaseMediaFragment) album).lastPosition);
        assertTrue(cells(grid()).get(2).isShown());
    }

    /** After a look at an item in the viewer, two are favoured; Favorites lists just those. */
    @Test
    public void favouriteTheSelection() throws Exception {
        AlbumsTabJobsTest.albumsTab();
        openAlbum("Camera", 3);
        // A round trip through the viewer on the first item comes before the selection.
        viewAndBack(0, 0);
        selectFirst();
        // In select mode a plain click adds the second cell, so two items are favoured.
        cells(grid()).get(1).performClick();
        bar(R.id.select_favorite_layout);
        back();
        MediaFixture.awaitTrue("two favourites", () -> count("Favorites").equals("2"));
        // Opening Favorites must show those two cells.
        assertEquals(2, cells(openAlbum("Favorites", 2)).size());
    }

    /** More → Move to album → Screenshots in the album picker → write access → the item moves there. */
    @Test
    public void moveTheSelectionToAnotherAlbum() throws Exception {
        AlbumsTabJobsTest.albumsTab();
        com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerJobsTest.addDownloads();
        openAlbum("Camera", 3);
        selectFirst();
        bar(R.id.select_more_layout);
        popupItem(R.string.photos_action_move_to_album);
        // The picker is started for a result; the album picked there comes back through
        // receiveResult below.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(AlbumsTabJobsTest.home).getNextStartedActivityForResult();
        assertEquals("com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity", picker.intent.getComponent().getClassName());
        android.app.Activity chosen = com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerJobsTest.pickAlbum(picker.intent, "Screenshots");
        shadowOf(AlbumsTabJobsTest.home).receiveResult(picker.intent, shadowOf(chosen).getResultCode(), shadowOf(chosen).getResultIntent());
        StartTest.settle(300);
        // The move then needs the system's write request granted.
        AlbumsTabJobsTest.allowSystemRequest(AlbumsTabJobsTest.home);
        back();
        MediaFixture.awaitTrue("the counts", () -> count("Camera").equals("2") && count("Screenshots").equals("3"));
        // The selected first cell was VID_0001.mp4, which must now be a file in
        // Pictures/Screenshots.
        assertTrue(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Pictures/Screenshots/VID_0001.mp4").isFile());
    }

    @Test
    public void moveTheSelectionToPrivate() throws Exception {
        AlbumsTabJobsTest.albumsTab();
        openAlbum("Camera", 3);
        selectFirst();
        bar(R.id.select_more_layout);
        popupItem(R.string.photos_action_add_to_private);
        StartTest.settle(300);
        // No PIN yet: the dialog warns that private items go with the app.
        assertEquals(AlbumsTabJobsTest.home.getString(R.string.cgallery_privacy_uninstall_tips),
                StartTest.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.content).get(0));
        AlbumsTabJobsTest.clickInDialog(R.id.confirm);
        // The same PIN entered twice.
        PrivateAlbumJobsTest.enterPin("1234");
        PrivateAlbumJobsTest.enterPin("1234");
        AlbumsTabJobsTest.allowSystemRequest(AlbumsTabJobsTest.home);
        back();
        // Camera drops to 2 as the item leaves for private.
        MediaFixture.awaitTrue("Camera's count", () -> count("Camera").equals("2") && count("Recent").equals("4"));
    }
}
