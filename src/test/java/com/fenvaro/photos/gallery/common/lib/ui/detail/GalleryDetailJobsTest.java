/*
 * Drives GalleryDetailActivity the way a user reaches it. open and openCell go from home through
 * the Albums tab and an album grid. They take the intent that the cell tap recorded on home's
 * shadow and build that screen through launch. launch keeps every controller in the static list
 * launched, and tearDown's closeAll destroys them all. home must be set before openCell reads from
 * it. tap, drag, clickText, clickPopupItem and allowSystemRequest stand in for user touches and
 * the system consent screen. The tests then check the outcome through inRepository, shownName,
 * page and the started intents.
 */
package com.fenvaro.photos.gallery.common.lib.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import album.fragment.AlbumChildJobsTest;
import album.fragment.PrivateAlbumJobsTest;
import album.ui.AlbumsTabJobsTest;
import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerJobsTest;
import app.cleanup.GalleryRepository;
import app.detail.DetailItemFragment;
import app.detail3.DetailFragment;
import app.media.clean.MediaItem;

import gallery.photos.quickpic.album.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import start.StartTest;
import stubs.media.MediaFixture;

/**
 * The gallery viewer, opened as a user opens it: home, the Albums tab, an album, a cell
 * (AlbumChildFragment starts GalleryDetailActivity through MediaFragmentCallback.getDetailIntent).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class GalleryDetailJobsTest {

    /** The process ends with its test: the next one starts its own repository and settings. */
    @org.junit.After
    public void tearDown() {
        // The screens this class started are destroyed first, and only then does
        // AlbumsTabJobsTest.end run.
        closeAll();
        AlbumsTabJobsTest.end();
    }

    /**
     * This list is shared by every test of the class and by any caller of launch; closeAll empties
     * it.
     */
    static final List<org.robolectric.android.controller.ActivityController<?>> launched = new ArrayList<>();

    /** Starts the activity the intent names, as StartTest.launch does, and keeps it for closeAll. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        // The activity class is loaded from the intent's component name, so the intent must be
        // explicit. Without a component, getComponent() returns null and this line throws a
        // NullPointerException.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Robolectric's setup() takes the activity through create, start, postCreate, resume and
        // visible before it is returned.
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = org.robolectric.Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /** Ends the screens a test opened, so that none of them (or its player) lives on into the next test. */
    public static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> controller : launched) {
            // The steps follow the lifecycle order: pause, then stop, then destroy.
            controller.pause().stop().destroy();
        }
        // Clearing the list stops the next test from destroying these controllers a second time.
        launched.clear();
    }
    /**
     * This is the activity whose started intents openCell reads. It is set by open, and directly
     * by decryptOutOfPrivate.
     */
    static Activity home;

    /** Home → Albums → the album named album (of cells cells) → the cell at index (newest first); returns the viewer the tap starts. */
    static GalleryDetailActivity open(String name, int cells, int index) throws Exception {
        // albumsTab must run before AlbumsTabJobsTest.home is read, because that is where the home
        // screen comes from.
        AlbumsTabJobsTest.albumsTab();
        home = AlbumsTabJobsTest.home;
        return openCell(name, cells, index);
    }

    /** On the Albums tab: the album named album → its cell at index; returns the viewer the tap starts. */
    static GalleryDetailActivity openCell(String name, int cells, int index) throws Exception {
        RecyclerView grid = AlbumChildJobsTest.openAlbum(name, cells);
        AlbumChildJobsTest.cells(grid).get(index).performClick();
        // The tap only records the intent on home's shadow; launch builds the viewer from it. If
        // no activity was started, getNextStartedActivity returns null and launch throws.
        GalleryDetailActivity viewer = (GalleryDetailActivity) launch(shadowOf(home).getNextStartedActivity());
        // page returns null until the detail fragment has a current page, so the checks that
        // follow wait on it.
        MediaFixture.awaitTrue("the page", () -> page(viewer) != null);
        StartTest.settle(500);
        return viewer;
    }

    /**
     * The host's part of the opening: the shared-element enter transition, which Robolectric does
     * not run, ends (its listeners hear onTransitionEnd, as the window's transition calls them).
     */
    @SuppressWarnings("unchecked")
    public static void enterTransitionEnds(Activity viewer) throws InterruptedException {
        // The window's shared-element enter transition is looked up, and its private mListeners
        // list is read by reflection.
        android.transition.Transition enter = viewer.getWindow().getSharedElementEnterTransition();
        // The listeners are copied first, so a listener that removes itself inside onTransitionEnd
        // does not change the list being iterated.
        for (android.transition.Transition.TransitionListener listener : new ArrayList<>((List<android.transition.Transition.TransitionListener>) ReflectionHelpers.getField(enter, "mListeners"))) {
            listener.onTransitionEnd(enter);
        }
        StartTest.settle(500);
    }

    /** Taps control as a user does: it must show (no ancestor hidden or transparent) and take the touch at its place on screen. */
    public static void tap(View control) {
        // The walk goes up through every View parent and stops at the first parent that is not a
        // View. Any ancestor that is not shown, or has alpha 0, fails the test.
        for (View view = control; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            assertTrue(view + " shows", view.isShown() && view.getAlpha() > 0f);
        }
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // The touch point is the centre in window coordinates: a 48×48 control at (20, 600) is
        // touched at (44, 624).
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        // Sending the events to the root lets normal hit testing pick the target, so a view lying
        // on top of the control would take the touch instead.
        View root = control.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN and UP share the same down time t, and UP comes 50 ms later in event time.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // This runs the work the touch posted to the main looper, such as the click that View
        // posts on ACTION_UP.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * This cast throws ClassCastException if getDetailFragment returns anything other than a
     * DetailFragment.
     */
    static DetailFragment detail(GalleryDetailActivity viewer) {
        return (DetailFragment) viewer.getDetailFragment();
    }

    static DetailItemFragment page(GalleryDetailActivity viewer) {
        return viewer.getDetailFragment().getCurrentFragment();
    }

    static String shownName(GalleryDetailActivity viewer) {
        return ((android.widget.TextView) viewer.findViewById(R.id.detail_drag_item_name)).getText().toString();
    }

    static MediaItem inRepository(String name) {
        // The image and video lists are copied into a new list, so the repository's lists are not
        // changed. Images are searched before videos, and null means no item has that name, which
        // the tests take as the item having left the gallery.
        List<MediaItem> all = new ArrayList<>(GalleryRepository.instance.repository.imageList);
        all.addAll(GalleryRepository.instance.repository.videoList);
        for (MediaItem item : all) {
            if (name.equals(item.displayName)) {
                return item;
            }
        }
        return null;
    }

    /** Clicks the row titled title of the popup menu shown last (the "more" menu). */
    @SuppressWarnings("unchecked")
    public static void clickPopupItem(String title) throws Exception {
        StartTest.settle(300);
        // WindowManagerGlobal's private mViews holds the root view of each added window. The last
        // entry is taken as the most recently added one, the popup.
        List<View> roots = (List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        // If that window holds no ListView, findList returns null and the loop below throws a
        // NullPointerException.
        ListView list = findList(roots.get(roots.size() - 1));
        // Only the rows currently laid out are children of the list, so the title must be on a
        // visible row.
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches when one of the texts StartTest.texts collects from it equals title.
            if (StartTest.texts(list.getChildAt(i), 0).contains(title)) {
                // performItemClick is given the row's position and adapter id, which is what the
                // list's item-click listener receives.
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                StartTest.settle(500);
                return;
            }
        }
        // The failure message lists every text in the popup, to show what was offered instead.
        throw new AssertionError("no " + title + " in " + StartTest.texts(list, 0));
    }

    /**
     * Searches depth-first in child order and returns the first ListView found, or null if there
     * is none.
     */
    public static ListView findList(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at (100, 400) and makes ten moves of dy/10 each, 10 ms apart. With dy =
        // -300 the y values are 370, 340 … 100, and UP comes at y = 100, 120 ms after DOWN.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 400 + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
    }

    /** Clicks the shown view whose text is text (or its nearest clickable parent) under root. */
    static void clickText(View root, String text) {
        // withText finds only a shown TextView whose whole text equals text. Partial matches do
        // not count.
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + StartTest.texts(root, 0));
        }
        // Climbs to the nearest clickable ancestor; if none is clickable, the topmost View reached
        // gets the click.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View withText(View root, String text) {
        // This is a depth-first search that returns the first exact match in child order.
        if (root instanceof android.widget.TextView && root.isShown() && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Answers the system's consent screen (trash, restore, write) that the viewer asked for, as the user does: allow. */
    static int allowSystemRequest(GalleryDetailActivity viewer) throws Exception {
        // The last IntentSenderRequest is the consent request the viewer started. RESULT_OK with
        // null data is delivered back under its request code. If no request was made, request is
        // null and this throws.
        org.robolectric.shadows.ShadowActivity.IntentSenderRequest request = shadowOf(viewer).getLastIntentSenderRequest();
        shadowOf(viewer).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        StartTest.settle(500);
        return request.requestCode;
    }

    @Test
    public void swipeAndZoom() throws Exception {
        // In the Camera album, cell 0 is VID_0001.mp4, cell 1 is IMG_0002.jpg and cell 2 is
        // IMG_0001.jpg. So pager page 2 is the oldest item.
        GalleryDetailActivity viewer = open("Camera", 3, 1);
        assertEquals("IMG_0002.jpg", shownName(viewer));
        detail(viewer).getViewPager().setCurrentItem(2);
        StartTest.settle(800);
        assertEquals("IMG_0001.jpg", shownName(viewer));
        // The page's zoom view holds the full image (decoding it is the device's part).
        assertTrue(page(viewer).scaleImageView.hasImage());
    }

    @Test
    public void tapTogglesTheChrome() throws Exception {
        GalleryDetailActivity viewer = open("Camera", 3, 1);
        View toolbar = viewer.findViewById(R.id.detail_top_view);
        assertTrue(toolbar.isShown());
        // The first click on the image hides the top bar and the second shows it again.
        page(viewer).imageView.performClick();
        StartTest.settle(300);
        assertFalse(toolbar.isShown());
        page(viewer).imageView.performClick();
        StartTest.settle(300);
        assertTrue(toolbar.isShown());
    }

    @Test
    public void swipeUpShowsTheInfoSwipeDownCloses() throws Exception {
        GalleryDetailActivity viewer = open("Camera", 3, 1);
        View info = viewer.findViewById(R.id.drag_bottom_layout);
        // A negative dy drags up and opens the info panel.
        drag(page(viewer).dismissLayout, -300);
        StartTest.settle(800);
        assertTrue(info.isShown());
        // The first downward drag reverses the upward one. Only the longer second drag is checked
        // to finish the viewer.
        drag(page(viewer).dismissLayout, 300);
        StartTest.settle(800);
        drag(page(viewer).dismissLayout, 600);
        StartTest.settle(1000);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void videoPlaysInlineAndTheChromeHidesItself() throws Exception {
        GalleryDetailActivity viewer = open("Camera", 3, 0);
        // The host's part: the display hands the video view its surface, and Robolectric's
        // MediaPlayer stand-in is told the file's length.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(viewer, page(viewer).mediaItem.getUri()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0));
        // The surface is handed over by hand at 640×480; until then the video view has nothing to
        // draw on.
        page(viewer).videoView.onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), 640, 480);
        View play = viewer.findViewById(R.id.detail_play_btn);
        View chrome = viewer.findViewById(R.id.detail_top_view);
        assertTrue(play.isShown());
        play.performClick();
        StartTest.settle(300);
        assertTrue(page(viewer).videoView.playerController.isPlaying());
        assertTrue(play.isSelected());
        assertTrue(chrome.isShown());
        StartTest.settle(1500); // after 2 s of play the chrome hides itself
        assertFalse(chrome.isShown());
        StartTest.settle(2500); // the 5 s clip ends: the chrome comes back with the times
        assertFalse(page(viewer).videoView.playerController.isPlaying());
        assertTrue(chrome.isShown());
        // 5000 ms is shown as minutes:seconds, "0:05".
        assertEquals("0:05", ((android.widget.TextView) viewer.findViewById(R.id.video_progress_total_time)).getText().toString());
    }

    @Test
    public void favouriteShareEditFlip() throws Exception {
        GalleryDetailActivity viewer = open("Camera", 3, 1);
        // tap asserts alpha > 0 on every ancestor, so the bottom bar must have faded in before it
        // is tapped.
        enterTransitionEnds(viewer); // the bars fade in once the page has flown in
        tap(viewer.findViewById(R.id.bottom_control_favorite));
        // The favourite is checked on the repository's item, not on the button's state.
        MediaFixture.awaitTrue("the favourite", () -> inRepository("IMG_0002.jpg").favorite);

        tap(viewer.findViewById(R.id.bottom_control_share));
        // Share starts a chooser wrapping ACTION_SEND, whose type is image/jpeg for the .jpg item.
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());

        tap(viewer.findViewById(R.id.bottom_control_edit));
        Intent edit = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(inRepository("IMG_0002.jpg").getUri(), edit.getData());

        ((androidx.appcompat.widget.Toolbar) viewer.findViewById(R.id.gallery_detail_toolbar)).getMenu()
                .performIdentifierAction(R.id.cgallery_detail_action_scree_flip, 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, viewer.getRequestedOrientation());
    }

    /** The viewer pages through the album as the grid reloads it: the trashed item leaves it. */
    @Test
    public void deleteMovesToTheBin() throws Exception {
        GalleryDetailActivity viewer = open("Camera", 3, 1);
        // Deleting takes three steps: the delete button, OK in the app's dialog, then allow on the
        // system consent request.
        viewer.findViewById(R.id.bottom_control_delete).performClick();
        StartTest.settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), "OK");
        allowSystemRequest(viewer);
        MediaFixture.awaitTrue("the item in the bin", () -> inRepository("IMG_0002.jpg") == null);
        // The viewer's item list goes from 3 to 2, and the name shown is no longer the trashed
        // one.
        MediaFixture.awaitTrue("the viewer without it", () -> detail(viewer).items.size() == 2 && !"IMG_0002.jpg".equals(shownName(viewer)));
    }

    @Test
    public void moreMenuMoveToPrivateAsksForAPin() throws Exception {
        GalleryDetailActivity viewer = open("Camera", 3, 1);
        viewer.findViewById(R.id.bottom_control_more).performClick();
        clickPopupItem("Move to private");
        View container = viewer.findViewById(R.id.detail_private_container);
        assertTrue(container.isShown());
        // Only direct children of the fragment's root are looked at, in child order. So each
        // EditText is filled before a Button is clicked only if it comes first.
        for (int round = 0; round < 2; round++) { // the PIN, then again to confirm it
            // The SettingsFragment's view is fetched again each round rather than kept from the
            // first round.
            ViewGroup screen = (ViewGroup) ((androidx.fragment.app.FragmentActivity) viewer).getSupportFragmentManager().findFragmentByTag("SettingsFragment").getView();
            for (int i = 0; i < screen.getChildCount(); i++) {
                if (screen.getChildAt(i) instanceof android.widget.EditText) {
                    ((android.widget.EditText) screen.getChildAt(i)).setText("1234");
                } else if (screen.getChildAt(i) instanceof android.widget.Button) {
                    screen.getChildAt(i).performClick();
                }
            }
            StartTest.settle(1000);
        }
        allowSystemRequest(viewer); // the originals leave the gallery (request 5)
        MediaFixture.awaitTrue("the item in private", () -> inRepository("IMG_0002.jpg") == null);
    }

    @Test
    public void moreMenuCopyToAnAlbum() throws Exception {
        GalleryDetailActivity viewer = open("Camera", 3, 1);
        // The two Download images are added and listed by the repository before the menu is
        // opened.
        GalleryPickerJobsTest.addDownloads();
        viewer.findViewById(R.id.bottom_control_more).performClick();
        clickPopupItem("Copy to album");
        Intent pick = shadowOf(viewer).getNextStartedActivity();
        // pickAlbum copies pick before changing it, so the untouched intent can be passed to
        // receiveResult below.
        Activity picker = GalleryPickerJobsTest.pickAlbum(pick, "Screenshots");
        // The picker's result code and data reach the viewer's onActivityResult under the request
        // of the pick intent.
        shadowOf(viewer).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The copy is expected at Pictures/Screenshots/IMG_0002.jpg under external storage.
        MediaFixture.awaitTrue("the copy", () -> new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Pictures/Screenshots/IMG_0002.jpg").exists());
    }

    @Test
    public void moreMenuLabel() throws Exception {
        GalleryDetailActivity viewer = open("Camera", 3, 1);
        viewer.findViewById(R.id.bottom_control_more).performClick();
        clickPopupItem("Add label");
        StartTest.settle(300);
        // The label dialog is a child fragment of DetailFragment, found by its tag.
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) detail(viewer).getChildFragmentManager().findFragmentByTag("AddLabelDialogFragment");
        View root = dialog.getDialog().getWindow().getDecorView();
        ((android.widget.EditText) root.findViewById(R.id.detail_add_label_input)).setText("Beach");
        root.findViewById(R.id.detail_add_label_confirm).performClick();
        StartTest.settle(500);
        MediaFixture.awaitTrue("the label", () -> "Beach".equals(inRepository("IMG_0002.jpg").label));
        assertEquals("Beach", ((android.widget.TextView) viewer.findViewById(R.id.detail_label)).getText().toString());
    }

    @Test
    public void moreMenuWallpaperAndSlideshow() throws Exception {
        GalleryDetailActivity viewer = open("Camera", 3, 1);
        viewer.findViewById(R.id.bottom_control_more).performClick();
        clickPopupItem("Set as wallpaper");
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Wallpaper is offered through a chooser wrapping ATTACH_DATA.
        assertEquals("android.intent.action.ATTACH_DATA", attach.getAction());

        viewer.findViewById(R.id.bottom_control_more).performClick();
        clickPopupItem("Slideshow");
        StartTest.settle(4000);
        // The slideshow started on IMG_0002.jpg has moved on to the next page, IMG_0001.jpg.
        assertEquals("IMG_0001.jpg", shownName(viewer));
    }

    /** A private item (moved in from Camera) opened from the private album: decrypt (no ad here) puts its file back and its row goes public. */
    @Test
    public void decryptOutOfPrivate() throws Exception {
        PrivateAlbumJobsTest.moveNewestCameraItemIn();
        PrivateAlbumJobsTest.openPrivate(1);
        // home must be set before launch reads the intent started from it.
        home = AlbumsTabJobsTest.home;
        AlbumChildJobsTest.cells(AlbumChildJobsTest.grid()).get(0).performClick();
        GalleryDetailActivity viewer = (GalleryDetailActivity) launch(shadowOf(home).getNextStartedActivity());
        MediaFixture.awaitTrue("the page", () -> page(viewer) != null);
        // The id is kept because the page and the viewer are gone by the time the row is checked.
        int id = page(viewer).mediaItem.id;
        View decrypt = viewer.findViewById(R.id.bottom_control_decrypt);
        assertTrue(decrypt.isShown());
        decrypt.performClick();
        File original = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera/VID_0001.mp4");
        MediaFixture.awaitTrue("the file back", original::exists);
        // The private storage root holds no files once the only private item has been put back.
        assertEquals(0, new File(storage.StorageUtils.permissionRoot).list().length);
        // The system's part: MediaStore sees the file come back (the stand-in sees no file moves).
        viewer.getContentResolver().notifyChange(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        MediaFixture.awaitTrue("the item public again", () -> inRepository("VID_0001.mp4") != null && PrivateAlbumJobsTest.publicRow(id));
        // With its only item gone, the private album is empty and the viewer finishes.
        MediaFixture.awaitTrue("the viewer closed on the emptied album", viewer::isFinishing);
    }
}
