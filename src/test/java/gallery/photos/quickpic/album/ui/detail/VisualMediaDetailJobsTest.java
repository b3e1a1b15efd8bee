/*
 * Exercises the full-screen viewer under Robolectric with native graphics. Most tests open the
 * viewer from a Photos tab cell through open, drive it with clicks, fake drags, synthetic touches
 * and More-menu taps, and then check the pager's current MediaItem, the toolbar title, started
 * intents, dialogs and files. Popups and dialogs live in their own windows, so windows reads the
 * window roots by reflection and find searches them from the newest back. MediaStore consent
 * screens are answered by delivering RESULT_OK to the last IntentSender request. Some tests seed
 * their own media, including an MP4 built by box and ints.
 */
package gallery.photos.quickpic.album.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.media.clean.MediaItem;
import app.media.detail.SlideshowAdapter;
import gallery.photos.quickpic.album.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import start.StartTest;
import stubs.media.MediaFixture;

/**
 * The full-screen viewer's jobs, reached from home as the app reaches it: the Photos tab
 * lists Record_0001.mp4, Screenshot_0001.jpg (4 May), VID_0001.mp4, IMG_0002.jpg, IMG_0001.jpg
 * (1 May), each date under its header, and a tap on a cell opens the viewer on that list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class VisualMediaDetailJobsTest {

    /**
     * The app's singletons outlive the test's application: each test starts on its own MediaStore,
     * repository and settings (a renamed item or a PIN must not reach the next test).
     */
    @org.junit.After
    public void forgetSingletons() {
        album.ui.AlbumsTabJobsTest.end();
    }

    /** Home, then a tap on the Photos tab's cell of the item named `name`; returns the viewer home started. */
    static Activity open(String name) throws Exception {
        return open(StartTest.start(true), name);
    }

    static Activity open(Activity home, String name) throws Exception {
        // at is a one-slot array so the lambda can write the found position; -1 means the item has
        // not been found yet.
        RecyclerView photos = home.findViewById(R.id.media_item_recycler_view);
        int[] at = {-1};
        // Each poll rescans the adapter and waits for two things: an item with that display name
        // exists, and its view holder is laid out, since an off-screen position has no holder to
        // click. If names repeat, the last match wins.
        MediaFixture.awaitTrue("the Photos tab", () -> {
            timeline.TimelineAdapter cells = (timeline.TimelineAdapter) photos.getAdapter();
            for (int i = 0; cells != null && i < cells.getItemCount(); i++) {
                if (cells.getItemAt(i) instanceof MediaItem && name.equals(((MediaItem) cells.getItemAt(i)).displayName)) {
                    at[0] = i;
                }
            }
            return at[0] >= 0 && photos.findViewHolderForAdapterPosition(at[0]) != null;
        });
        // The cell's click starts the viewer from home; the intent is taken from home's shadow and
        // launched as its own activity.
        photos.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        StartTest.settle(300);
        Activity viewer = StartTest.launch(shadowOf(home).getNextStartedActivity());
        // Waits until the pager's adapter has its list, then settles so the first page and the
        // toolbar title are set before the caller checks them.
        MediaFixture.awaitTrue("the pages", () -> pager(viewer).getAdapter().getItemCount() > 0);
        StartTest.settle(500);
        return viewer;
    }

    static ViewPager2 pager(Activity viewer) {
        return viewer.findViewById(R.id.slideshow_view);
    }

    static MediaItem current(Activity viewer) {
        ViewPager2 pager = pager(viewer);
        // The item is read from the adapter's list at the pager's current index, so it follows
        // swipes and removals.
        return ((SlideshowAdapter) pager.getAdapter()).getCurrentList().get(pager.getCurrentItem());
    }

    static String title(Activity viewer) {
        // String.valueOf turns a null title into the text "null" instead of throwing.
        return String.valueOf(((Toolbar) viewer.findViewById(R.id.detail_toolbar)).getTitle());
    }

    /** A swipe to the next page (right to left), as a finger drags the pager. */
    static void swipeLeft(Activity viewer) throws InterruptedException {
        ViewPager2 pager = pager(viewer);
        // Moving by 60% of the width to the left passes the halfway point, so endFakeDrag settles
        // on the next page instead of springing back. E.g. on the 720 px wide screen the drag is
        // -432 px.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        // 700 ms lets the settling scroll and the page-change callbacks finish.
        StartTest.settle(700);
    }

    /** The windows' root views (the activity's, dialogs', popups'). */
    @SuppressWarnings("unchecked")
    static List<View> windows() throws Exception {
        // WindowManagerGlobal is a hidden framework class, so it is reached by name and its mViews
        // list of window roots is read by reflection. The list is copied so that windows opened or
        // closed later do not change the returned list.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(instance));
    }

    /** Taps the bottom bar's More and, in the popup it shows, the entry titled `title`. */
    static void more(Activity viewer, String title) throws Exception {
        viewer.findViewById(R.id.bottom_control_more).performClick();
        StartTest.settle(200);
        // The More popup opens in its own window, so its ListView is found across all windows
        // rather than in the activity's view tree.
        ListView list = find(ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is a MenuItem. The first whose title equals the argument is
            // clicked through performItemClick, which runs the list's item click listener.
            if (title.equals(String.valueOf(((android.view.MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                StartTest.settle(700);
                return;
            }
        }
        // If no entry matches, the test fails with the missing title in the message instead of
        // going on silently.
        throw new AssertionError(title + " is not in the More menu");
    }

    /** The last shown view of this type in any window. */
    static <T extends View> T find(Class<T> type) throws Exception {
        List<View> roots = windows();
        // Searches from the last root in the list back to the first and takes the first shown
        // match, so a popup over the activity wins over views in the activity.
        for (int i = roots.size() - 1; i >= 0; i--) {
            T found = find(roots.get(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first and pre-order. A view matches only if isShown, which needs it and all its
        // ancestors to be visible and attached; otherwise its children are searched in order.
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void opensAtTappedItem() throws Exception {
        Activity viewer = open("IMG_0002.jpg");
        assertEquals("IMG_0002.jpg", current(viewer).displayName);
        // Five items are seeded, so the pager holds all five, and the toolbar title drops the
        // extension.
        assertEquals(5, pager(viewer).getAdapter().getItemCount());
        assertEquals("IMG_0002", title(viewer));
    }

    /** A turned phone makes the viewer again from its saved state: one viewer, at the item shown. */
    @Test
    public void turningThePhoneKeepsOneViewer() throws Exception {
        Activity viewer = open("IMG_0002.jpg");
        android.os.Bundle state = new android.os.Bundle();
        // The instrumentation saves the activity's state as the system would before a
        // configuration change. A second activity is then built from the same intent and that
        // bundle.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(viewer, state);
        Activity again = org.robolectric.Robolectric.buildActivity(viewer.getClass(), viewer.getIntent()).setup(state).get();
        StartTest.settle(500);
        List<androidx.fragment.app.Fragment> viewers = new java.util.ArrayList<>(((androidx.fragment.app.FragmentActivity) again).getSupportFragmentManager().getFragments());
        // Only viewer fragments are counted, so a restored fragment plus a newly added one would
        // give 2 and fail.
        viewers.removeIf(fragment -> !(fragment instanceof app.media.detail.VisualMediaDetailFragment));
        assertEquals(1, viewers.size());
        assertEquals("IMG_0002.jpg", current(again).displayName);
    }

    @Test
    public void swipeMovesToNextItemAndBackReturnsIt() throws Exception {
        Activity viewer = open("IMG_0002.jpg");
        swipeLeft(viewer);
        // IMG_0002.jpg is at index 3 of the 5 items, so one swipe lands on index 4, IMG_0001.jpg.
        assertEquals("IMG_0001.jpg", current(viewer).displayName);
        assertEquals("IMG_0001", title(viewer));
        ((androidx.activity.ComponentActivity) viewer).getOnBackPressedDispatcher().onBackPressed();
        StartTest.settle(300);
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        // Back puts the item shown at that moment into the result: the one swiped to, not the one
        // opened.
        MediaItem returned = shadowOf(viewer).getResultIntent().getParcelableExtra("extra_shared_media_item");
        assertEquals("IMG_0001.jpg", returned.displayName);
    }

    /** The last dialog window's root. */
    static View dialog() throws Exception {
        List<View> roots = windows();
        // The newest window root. After an action opens a dialog or popup it is that window; if
        // nothing opened, it is the activity's own root.
        return roots.get(roots.size() - 1);
    }

    static List<String> texts(View root) {
        return StartTest.texts(root, 0);
    }

    @Test
    public void detailsShowsTheItem() throws Exception {
        Activity viewer = open("IMG_0002.jpg");
        more(viewer, "Details");
        List<String> shown = texts(dialog());
        assertTrue(shown.toString(), shown.contains("IMG_0002.jpg"));
        // Only the date is literal; the time is formatted from the item's own dateTaken, so the
        // check holds whatever time of day the fixture stored.
        assertTrue(shown.toString(), shown.contains("2024/05/01 " + new java.text.SimpleDateFormat("HH:mm:ss").format(current(viewer).dateTaken)));
        assertTrue(shown.toString(), shown.contains(current(viewer).path));
    }

    @Test
    public void setAsWallpaperOffersTheImage() throws Exception {
        Activity viewer = open("IMG_0002.jpg");
        more(viewer, "Set as wallpaper");
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // Set as wallpaper starts a chooser; the ATTACH_DATA intent inside it must carry the
        // item's getUri.
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(current(viewer).getUri(), attach.getData());
    }

    @Test
    public void editOpensAnotherApp() throws Exception {
        Activity viewer = open("IMG_0002.jpg");
        more(viewer, "Edit in another app");
        Intent edit = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals("image/*", edit.getType());
        assertEquals(current(viewer).getItemUri(), edit.getData());
    }

    @Test
    public void shareSendsTheItem() throws Exception {
        Activity viewer = open("IMG_0002.jpg");
        viewer.findViewById(R.id.bottom_control_share).performClick();
        StartTest.settle(300);
        // Share also goes through a chooser: its EXTRA_INTENT is the SEND intent, and the stream
        // is the item's getItemUri.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(current(viewer).getItemUri(), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void renameAsksForWriteAccessThenRenamesTheFile() throws Exception {
        Activity viewer = open("IMG_0002.jpg");
        more(viewer, "Rename");
        // dialog() returns the newest window, here the rename input dialog.
        View input = dialog();
        ((android.widget.EditText) input.findViewById(R.id.dialog_input_edit)).setText("Beach");
        input.findViewById(R.id.dialog_input_confirm).performClick();
        StartTest.settle(300);
        // The rename waits on a MediaStore write request; once consent allows it, the rename runs
        // and the current item's name changes.
        consent(viewer);
        MediaFixture.awaitTrue("the rename", () -> "Beach.jpg".equals(current(viewer).displayName));
        assertTrue(new java.io.File(current(viewer).path).isFile());
        // The file on disk is checked as well as the displayName, so both the media row and the
        // file must have the new name.
        assertEquals("Beach.jpg", new java.io.File(current(viewer).path).getName());
    }

    /** Answers the system's consent screen (MediaStore's write / trash / delete request) as a user who allows it. */
    static void consent(Activity viewer) throws InterruptedException {
        // Takes the last IntentSender request the activity started and delivers RESULT_OK under
        // the same request code, as a user tapping Allow would. The 1000 ms settle lets the work
        // that follows and the list reload run.
        org.robolectric.shadows.ShadowActivity.IntentSenderRequest request = shadowOf(viewer).getLastIntentSenderRequest();
        shadowOf(viewer).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        StartTest.settle(1000);
    }

    @Test
    public void deleteMovesToTheRecycleBin() throws Exception {
        Activity viewer = open("IMG_0002.jpg");
        viewer.findViewById(R.id.bottom_control_delete).performClick();
        StartTest.settle(300);
        // Delete first asks for confirmation in a dialog, then goes through the system request.
        // Afterwards the pages go from 5 to 4 and the others keep their order.
        dialog().findViewById(R.id.confirm).performClick();
        StartTest.settle(300);
        consent(viewer);
        MediaFixture.awaitTrue("the pages", () -> pager(viewer).getAdapter().getItemCount() == 4);
        assertEquals("[Record_0001.mp4, Screenshot_0001.jpg, VID_0001.mp4, IMG_0001.jpg]",
                MediaFixture.names(((SlideshowAdapter) pager(viewer).getAdapter()).getCurrentList()).toString());
    }

    @Test
    public void favouriteMarksTheItem() throws Exception {
        Activity viewer = open("IMG_0002.jpg");
        viewer.findViewById(R.id.bottom_control_favorite).performClick();
        StartTest.settle(1000);
        // The favourite control must set both the icon's selected state and the item's favorite
        // field.
        assertTrue(viewer.findViewById(R.id.bottom_control_favorite_icon).isSelected());
        assertTrue(current(viewer).favorite);
    }

    @Test
    public void addLabel() throws Exception {
        Activity viewer = open("IMG_0002.jpg");
        more(viewer, "Add label");
        View dialog = dialog();
        ((android.widget.TextView) dialog.findViewById(R.id.detail_add_label_input)).setText("Beach");
        dialog.findViewById(R.id.detail_add_label_confirm).performClick();
        StartTest.settle(1000);
        assertEquals("Beach", current(viewer).label);
        viewer.findViewById(R.id.bottom_control_more).performClick();
        StartTest.settle(200);
        // Once the item has a label, the More menu lists Edit label.
        assertTrue(texts(dialog()).toString(), texts(dialog()).contains("Edit label"));
    }

    @Test
    public void moveToPrivateAsksForAPinFirst() throws Exception {
        Activity viewer = open("IMG_0002.jpg");
        more(viewer, "Move to private");
        // With no PIN set, Move to private shows a PIN setup screen in the child container and
        // moves nothing, so all 5 pages remain.
        View pin = viewer.findViewById(R.id.detail_child_fragment_container);
        assertTrue(texts(pin).toString(), texts(pin).contains("Set a PIN of 4 to 8 digits"));
        assertEquals(5, pager(viewer).getAdapter().getItemCount());
    }

    @Test
    public void moveToPrivateWithAPin() throws Exception {
        Activity viewer = open("IMG_0002.jpg");
        // With a PIN already stored, Move to private skips the setup screen and goes straight to
        // the system request.
        app.settings2.AppSettings.Companion.getInstance(viewer).setPassword("1234");
        more(viewer, "Move to private");
        album.ui.AlbumsTabJobsTest.allowSystemRequest(viewer);
        MediaFixture.awaitTrue("the pages", () -> pager(viewer).getAdapter().getItemCount() == 4);
        assertEquals("[Record_0001.mp4, Screenshot_0001.jpg, VID_0001.mp4, IMG_0001.jpg]",
                MediaFixture.names(((SlideshowAdapter) pager(viewer).getAdapter()).getCurrentList()).toString());
        // MediaStore's part: the moved file left shared storage, so its row goes (the stand-in sees no moves).
        viewer.getContentResolver().delete(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_display_name=?", new String[]{"IMG_0002.jpg"});
        // Later in the same viewer session: a copy to an album, then a delete, which ends too.
        more(viewer, "Copy to album");
        // The album picker is started for a result, and that result is faked with an Album built
        // from the item at index 1 of the remaining list, Screenshot_0001.jpg.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(viewer).getNextStartedActivityForResult();
        MediaItem screenshot = ((SlideshowAdapter) pager(viewer).getAdapter()).getCurrentList().get(1);
        shadowOf(viewer).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("key-result-pick-album", new app.media.clean.Album(screenshot)));
        // The copy adds a page (4 to 5), and the delete that follows brings the count back to 4.
        MediaFixture.awaitTrue("the copy's page", () -> pager(viewer).getAdapter().getItemCount() == 5);
        viewer.findViewById(R.id.bottom_control_delete).performClick();
        StartTest.settle(300);
        dialog().findViewById(R.id.confirm).performClick();
        StartTest.settle(300);
        album.ui.AlbumsTabJobsTest.allowSystemRequest(viewer);
        MediaFixture.awaitTrue("the page count", () -> pager(viewer).getAdapter().getItemCount() == 4);
    }

    @Test
    public void copyToAlbum() throws Exception {
        Activity viewer = open("IMG_0002.jpg");
        String original = current(viewer).path;
        com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerJobsTest.addDownloads();
        more(viewer, "Copy to album");
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(viewer).getNextStartedActivityForResult();
        // The picker must be GalleryPickerActivity, opened in album-selection mode through the
        // key-select-album extra.
        assertEquals("com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity", picker.intent.getComponent().getClassName());
        assertTrue(picker.intent.getBooleanExtra("key-select-album", false));
        Activity chosen = com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerJobsTest.pickAlbum(picker.intent, "Screenshots");
        // The picker's own result code and intent are handed back to the viewer as its activity
        // result.
        shadowOf(viewer).receiveResult(picker.intent, shadowOf(chosen).getResultCode(), shadowOf(chosen).getResultIntent());
        java.io.File copy = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Pictures/Screenshots/IMG_0002.jpg");
        MediaFixture.awaitTrue("the item in Screenshots", copy::isFile);
        // A copy leaves the original file in place, while the move test below checks that the
        // original is gone.
        assertTrue(new java.io.File(original).isFile());
    }

    @Test
    public void moveToAlbumAsksForWriteAccessThenMoves() throws Exception {
        Activity viewer = open("IMG_0002.jpg");
        String original = current(viewer).path;
        com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerJobsTest.addDownloads();
        more(viewer, "Move to album");
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(viewer).getNextStartedActivityForResult();
        Activity chosen = com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerJobsTest.pickAlbum(picker.intent, "Screenshots");
        shadowOf(viewer).receiveResult(picker.intent, shadowOf(chosen).getResultCode(), shadowOf(chosen).getResultIntent());
        StartTest.settle(300);
        // Unlike a copy, a move waits on a write request, which consent allows before the file
        // moves.
        consent(viewer);
        java.io.File moved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Pictures/Screenshots/IMG_0002.jpg");
        MediaFixture.awaitTrue("the item in Screenshots", moved::isFile);
        assertTrue(!new java.io.File(original).exists());
    }

    @Test
    public void slideshowTurnsThePages() throws Exception {
        Activity viewer = open("IMG_0002.jpg");
        more(viewer, "Slideshow");
        // The slideshow turns pages by itself; reaching IMG_0001.jpg, the item after IMG_0002.jpg,
        // shows at least one turn.
        MediaFixture.awaitTrue("the next slide", () -> "IMG_0001.jpg".equals(current(viewer).displayName));
    }

    @Test
    public void rotationLock() throws Exception {
        Activity viewer = open("IMG_0002.jpg");
        Toolbar bar = viewer.findViewById(R.id.detail_toolbar);
        android.view.MenuItem flip = bar.getMenu().findItem(R.id.cgallery_detail_action_scree_flip);
        assertTrue(flip.isVisible());
        // performIdentifierAction runs the toolbar item through the menu's callback, as a tap on
        // it would.
        bar.getMenu().performIdentifierAction(R.id.cgallery_detail_action_scree_flip, 0);
        StartTest.settle(300);
        // The phone's auto-rotate is off (no setting): the control turns the screen to landscape.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, viewer.getRequestedOrientation());
    }

    /** The page shown now (its fragment's view). */
    static View page(Activity viewer) {
        // ViewPager2's first child is its inner RecyclerView. The holder at the current position
        // holds the page's view, and it is null if that page is not laid out.
        RecyclerView pages = (RecyclerView) pager(viewer).getChildAt(0);
        return pages.findViewHolderForAdapterPosition(pager(viewer).getCurrentItem()).itemView;
    }

    /** A finger dragged dy pixels up (negative) or down the middle of the screen. */
    static void drag(Activity viewer, float dy) throws InterruptedException {
        View root = viewer.getWindow().getDecorView();
        // The finger goes down at the screen's centre, moves in 10 steps 16 ms apart, each a tenth
        // of dy, and lifts at dy after 180 ms. E.g. from y 760, a dy of -500 ends at y 260.
        float x = root.getWidth() / 2f, y = root.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 180, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        StartTest.settle(1000);
    }

    @Test
    public void swipeUpShowsTheInfoPanel() throws Exception {
        Activity viewer = open("VID_0001.mp4");
        View panel = page(viewer).findViewById(R.id.detail_drag_panel);
        assertTrue(!panel.isShown());
        // The info panel starts hidden and a 500 px upward drag shows it.
        drag(viewer, -500);
        assertTrue(panel.isShown());
        List<String> shown = texts(panel);
        // The panel's texts from index 1 are the name, the path and the date, whose seconds show
        // as :00 because the expected text formats only hours and minutes.
        assertEquals("VID_0001.mp4", shown.get(1));
        assertEquals(current(viewer).path, shown.get(2));
        assertEquals("2024/05/01 " + new java.text.SimpleDateFormat("HH:mm").format(current(viewer).dateTaken) + ":00", shown.get(3));
        assertEquals("24 B  640 X 480", shown.get(4));
    }

    /** Draws the screen once, as a phone's frame does: the zoom view sets itself up on its first draw. */
    static void draw(Activity viewer) throws InterruptedException {
        View root = viewer.getWindow().getDecorView();
        // The bitmap has the decor view's size, so the whole view tree draws once; the settle then
        // runs the work posted from that draw.
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        StartTest.settle(300);
    }

    @Test
    public void swipeDownCloses() throws Exception {
        Activity viewer = open("IMG_0002.jpg");
        draw(viewer);
        // On a phone the opening transition's end shows the bars (DetailTransitionListener);
        // Robolectric runs no transition, so a tap on the photo shows them.
        page(viewer).findViewById(R.id.iv_scalable_image).performClick();
        StartTest.settle(300);
        // A 150 px drag springs back and a 500 px drag closes, so the close threshold lies between
        // them. Closing returns RESULT_OK and the shown item, as back does.
        drag(viewer, 150);
        assertTrue("a short drag springs back", !viewer.isFinishing());
        drag(viewer, 500);
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        MediaItem returned = shadowOf(viewer).getResultIntent().getParcelableExtra("extra_shared_media_item");
        assertEquals("IMG_0002.jpg", returned.displayName);
    }

    @Test
    public void doubleTapZoomsThePhoto() throws Exception {
        Activity home = StartTest.start(true);
        // A photo larger than the screen (the seeded ones are smaller, so they can't zoom in).
        MediaFixture.addImage(home.getContentResolver(), "Pictures", "Big.jpg", 1080, 2160, 1_715_000_000_000L);
        Activity viewer = open(home, "Big.jpg");
        draw(viewer);
        com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView photo = page(viewer).findViewById(R.id.iv_scalable_image);
        // The photo is 1080 by 2160 and the screen 720 by 1520 px, larger in both sizes, so
        // fitting it to the screen needs a scale below 1.
        float fitted = photo.getScale();
        View root = viewer.getWindow().getDecorView();
        float x = root.getWidth() / 2f, y = root.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // Two down and up pairs 120 ms apart, each press 50 ms long, make a double tap at the
        // centre; the photo is then expected at a scale of 1.5.
        for (long at : new long[] {t, t + 120}) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        }
        StartTest.settle(700);
        draw(viewer);
        assertTrue(fitted + " fits the screen", fitted < 1f);
        assertEquals(1.5f, photo.getScale(), 0.01f);
    }

    @Test
    public void videoPlaysMutedAndTogglesMute() throws Exception {
        Activity viewer = open("VID_0001.mp4");
        StartTest.settle(1500);
        View page = page(viewer);
        com.fenvaro.photos.gallery.base.ui.widget.Media3VideoView video = page.findViewById(R.id.video_view);
        // The video must start muted, at volume 0, with play-when-ready set. The mute control then
        // turns the volume up to 1.
        assertTrue(video.isMuted());
        assertEquals(0f, video.player.getVolume(), 0f);
        assertTrue(video.player.getPlayWhenReady());
        // The resolver's type for the item's URI is expected to be video/mp4.
        assertEquals(video.getContext().getContentResolver().getType(current(viewer).getUri()), "video/mp4");
        page.findViewById(R.id.cgallery_detail_video_mute).performClick();
        StartTest.settle(300);
        assertTrue(!video.isMuted());
        assertEquals(1f, video.player.getVolume(), 0f);
    }

    static byte[] box(String type, byte[]... parts) {
        // An MP4 box is a 4-byte big-endian size that counts the 8-byte header, the 4-byte ASCII
        // type, then the parts in order. E.g. box("mdat", new byte[60]) is 8 + 60 = 68 bytes.
        int size = 8;
        for (byte[] part : parts) size += part.length;
        java.nio.ByteBuffer box = java.nio.ByteBuffer.allocate(size).putInt(size).put(type.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        for (byte[] part : parts) box.put(part);
        return box.array();
    }

    static byte[] ints(int... values) {
        // Writes each int as 4 big-endian bytes, ByteBuffer's default order, so ints(0, 1) is 8
        // bytes.
        java.nio.ByteBuffer bytes = java.nio.ByteBuffer.allocate(values.length * 4);
        for (int value : values) bytes.putInt(value);
        return bytes.array();
    }

    /**
     * An MP4 that media3 can read: one 640x480 H.263 track of `seconds` one-byte samples, one a second.
     * Robolectric has no decoder, so the player plays it on its clock alone, with nothing to show.
     */
    static byte[] mp4(int seconds) {
        // ftyp is 8 + 4 + 4 + 8 = 24 bytes.
        byte[] ftyp = box("ftyp", "isom".getBytes(), ints(0x200), "isommp41".getBytes());
        byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] moov = new byte[0];
        // The first pass builds moov with a wrong chunk offset just to learn its length. That
        // length does not depend on the offset's value, so the second pass computes ftyp, plus
        // moov, plus mdat's 8-byte header, which is where the first sample byte starts.
        for (int pass = 0; pass < 2; pass++) { // the second pass knows where the samples start
            int ms = seconds * 1000, samples = ftyp.length + moov.length + 8;
            byte[] entry = box("H263", new byte[6], new byte[] {0, 1}, new byte[16], new byte[] {640 >> 8, (byte) 640, 480 >> 8, (byte) 480}, new byte[50]);
            // The sample tables give `seconds` samples of 1 byte each, each lasting 1000 units on
            // a 1000-per-second timescale, all in one chunk at the offset in samples.
            byte[] stbl = box("stbl", box("stsd", ints(0, 1), entry), box("stts", ints(0, 1, seconds, 1000)),
                    box("stsc", ints(0, 1, 1, seconds, 1)), box("stsz", ints(0, 1, seconds)), box("stco", ints(0, 1, samples)));
            moov = box("moov", box("mvhd", ints(0, 0, 0, 1000, ms, 0x10000), new byte[] {1, 0}, new byte[10], matrix, new byte[24], ints(2)),
                    box("trak", box("tkhd", ints(7, 0, 0, 1, 0, ms, 0, 0, 0, 0), matrix, ints(640 << 16, 480 << 16)),
                            box("mdia", box("mdhd", ints(0, 0, 0, 1000, ms, 0x55c40000)), box("hdlr", ints(0, 0), "vide".getBytes(), new byte[13]),
                                    box("minf", box("vmhd", ints(1, 0, 0)), stbl))));
        }
        // mdat holds `seconds` zero bytes, one per sample, so the file's length is ftyp + moov + 8
        // + seconds.
        return java.nio.ByteBuffer.allocate(ftyp.length + moov.length + 8 + seconds).put(ftyp).put(moov).put(box("mdat", new byte[seconds])).array();
    }

    @Test
    public void videoPlayPauseAndScrubSeek() throws Exception {
        Activity home = StartTest.start(true);
        // The MediaStore row is added first, then its file is overwritten with a 60-second MP4
        // that the player can parse.
        MediaFixture.addVideo(home.getContentResolver(), "Movies", "Clip.mp4", 60_000L, 1_715_000_000_000L);
        java.nio.file.Files.write(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Movies/Clip.mp4").toPath(), mp4(60));
        Activity viewer = open(home, "Clip.mp4");
        View page = page(viewer);
        androidx.media3.exoplayer.ExoPlayer player = ((com.fenvaro.photos.gallery.base.ui.widget.Media3VideoView) page.findViewById(R.id.video_view)).player;
        // Autoplay is confirmed before the play button is tapped, so the first tap must pause and
        // the second resume.
        MediaFixture.awaitTrue("autoplay", player::isPlaying);
        page.findViewById(R.id.detail_play_btn).performClick();
        StartTest.settle(300);
        assertTrue(!player.getPlayWhenReady() && !player.isPlaying());
        page.findViewById(R.id.detail_play_btn).performClick();
        StartTest.settle(300);
        assertTrue(player.getPlayWhenReady() && player.isPlaying());
        // A tap shows the thumbnail strip; a finger on it pauses and shows the times, a drag seeks.
        page.findViewById(R.id.transparent_overlay).performClick();
        StartTest.settle(500);
        RecyclerView strip = page.findViewById(R.id.video_thumb_list);
        long t = android.os.SystemClock.uptimeMillis();
        // A press on the strip must pause playback. Scrolling it by two thirds of its width seeks
        // forward, to a point past 5 s beyond the start and short of the 60 s end.
        strip.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        StartTest.settle(200);
        long before = player.getCurrentPosition();
        assertTrue(!player.getPlayWhenReady());
        strip.scrollBy(strip.getWidth() * 2 / 3, 0);
        StartTest.settle(300);
        long at = player.getCurrentPosition();
        assertTrue(before + " -> " + at, at > before + 5_000 && at < 60_000);
        View times = page.findViewById(R.id.video_time_layout);
        // The time labels show the position as m:ss and the total as 1:00; e.g. a position of
        // 23,000 ms reads 0:23.
        assertEquals(java.util.Arrays.asList(String.format("%d:%02d", at / 60_000, at / 1000 % 60), "1:00"), texts(times));
        // Lifting the finger resumes playback from the position the drag reached and hides the
        // time labels.
        strip.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, 100, 10, 0));
        StartTest.settle(300);
        assertTrue(player.isPlaying() && player.getCurrentPosition() >= at);
        assertTrue(!times.isShown());
    }

    /** The system's print service (none runs here): keeps the job that the app hands to PrintManager. */
    @org.robolectric.annotation.Implements(android.print.PrintManager.class)
    public static class PrintSpooler {
        /**
         * Static, so the test can read what the app handed over after the call; the values remain
         * from one test that uses this shadow to the next.
         */
        static String job;
        static android.print.PrintDocumentAdapter document;
        static android.print.PrintAttributes attributes;

        @org.robolectric.annotation.Implementation
        protected android.print.PrintJob print(String name, android.print.PrintDocumentAdapter adapter, android.print.PrintAttributes attrs) {
            job = name;
            document = adapter;
            attributes = attrs;
            // The shadow only records its three arguments and returns null instead of a PrintJob.
            return null;
        }
    }

    @Test
    @Config(shadows = PrintSpooler.class)
    public void printSendsThePhotoToThePrinter() throws Exception {
        Activity viewer = open("IMG_0002.jpg");
        more(viewer, "Print");
        assertEquals("IMG_0002", PrintSpooler.job);
        // The print system lays the document out: the adapter reads the photo from its URI.
        android.print.PrintDocumentInfo[] laidOut = new android.print.PrintDocumentInfo[1];
        // The test calls the adapter as the print system would: onStart, then onLayout with the
        // captured attributes, a new CancellationSignal and a callback that records the document
        // info; the old attributes are null.
        PrintSpooler.document.onStart();
        PrintSpooler.document.onLayout(null, PrintSpooler.attributes, new android.os.CancellationSignal(),
                new android.print.PrintDocumentAdapter.LayoutResultCallback() {
                    @Override
                    public void onLayoutFinished(android.print.PrintDocumentInfo info, boolean changed) {
                        laidOut[0] = info;
                    }
                }, null);
        // Layout may finish later, once the photo is read from its URI, so the result is polled;
        // one page of photo content named after the item is expected.
        MediaFixture.awaitTrue("the photo laid out", () -> laidOut[0] != null);
        assertEquals("IMG_0002", laidOut[0].getName());
        assertEquals(android.print.PrintDocumentInfo.CONTENT_TYPE_PHOTO, laidOut[0].getContentType());
        assertEquals(1, laidOut[0].getPageCount());
    }

    @Test
    public void selectionModeTicksItems() throws Exception {
        Activity home = StartTest.start(true);
        RecyclerView photos = home.findViewById(R.id.media_item_recycler_view);
        // Waits for more than six rows, so that the two chosen positions have view holders.
        MediaFixture.awaitTrue("the Photos tab", () -> photos.getChildCount() > 6);
        timeline.TimelineAdapter cells = (timeline.TimelineAdapter) photos.getAdapter();
        int first = -1, second = -1;
        // first and second are the positions of the first two MediaItems, skipping the date
        // headers.
        for (int i = 0; i < cells.getItemCount(); i++) {
            if (cells.getItemAt(i) instanceof MediaItem) {
                if (first < 0) first = i; else if (second < 0) second = i;
            }
        }
        // A long press on the first item starts selection mode with that item ticked. The zoom
        // icon on the second item opens the viewer in Selection mode showing 1 selected, and its
        // checkbox raises that to 2.
        photos.findViewHolderForAdapterPosition(first).itemView.performLongClick();
        StartTest.settle(500);
        photos.findViewHolderForAdapterPosition(second).itemView.findViewById(R.id.zoom_icon).performClick();
        StartTest.settle(300);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("Selection", intent.getStringExtra("extra_viewing_mode"));
        Activity viewer = StartTest.launch(intent);
        MediaFixture.awaitTrue("the pages", () -> pager(viewer).getAdapter().getItemCount() > 0);
        StartTest.settle(500);
        android.widget.TextView count = viewer.findViewById(R.id.selected_count_title);
        assertEquals("1 selected", count.getText().toString());
        viewer.findViewById(R.id.selected_checkbox).performClick();
        StartTest.settle(300);
        assertEquals("2 selected", count.getText().toString());
        assertTrue(viewer.findViewById(R.id.selected_checkbox).isSelected());
    }

}
