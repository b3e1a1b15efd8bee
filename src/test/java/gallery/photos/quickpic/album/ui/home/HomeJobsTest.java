/*
 * Robolectric tests that start the app through StartTest.start, wait until the Photos grid has
 * laid out cells, and then drive the home activity's pager, bottom bar, toolbar menu, selection
 * mode, back handling, camera, permissions, counters, update check and ad controller. The helpers
 * home, cells, firstCell, screenOver and title are shared by the tests and read the live view tree
 * or fragment manager. State held in static fields (the AdUtils flags and whatever
 * AlbumsTabJobsTest.end clears) is reset both before and after every test, so results don't depend
 * on test order. Most steps act on a view or menu item, then call StartTest.settle or
 * MediaFixture.awaitTrue before asserting, because the effects arrive through posted work.
 */
package gallery.photos.quickpic.album.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import album.ui.AlbumsTabJobsTest;
import albumtype.AlbumType;
import app.ads.AdUtils;
import app.app.BaseApplication;
import app.di.SingletonComponentImpl;
import app.home.OurAppsUtils;
import app.search.SearchFragment;
import settings.SettingsContainerFragment;
import gallery.photos.quickpic.album.R;
import gallery.photos.quickpic.album.widget.Gallery2HomeBottomNavigation;
import net.fenvaro.android.xmlparser.PrivacyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.Arrays;

import start.StartTest;
import timeline.TimelineItemViewHolder;
import stubs.media.MediaFixture;

/** The home screen's frame (HomeV2Activity, HomeFragment), from the app's start (StartTest.start: five items, 1 and 4 May 2024). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class HomeJobsTest {
    /**
     * The application Robolectric creates for each test; the tests use it for strings, permission
     * grants through its shadow, the content resolver and default preferences.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** Each test is a process of its own: it starts its own repository, settings and ads state. */
    @Before
    @After
    public void newProcess() {
        // Running under both @Before and @After means a test that fails halfway still leaves
        // nothing behind for the next one.
        AlbumsTabJobsTest.end();
        // These flags are static, so they outlive a single test in the same JVM; clearing them
        // lets every test see the ads state of a first start.
        AdUtils.initialized = false;
        AdUtils.updateChecked = false;
        AdUtils.focusHandled = false;
    }

    /**
     * Starts the app with StartTest.start(true) and blocks until the timeline RecyclerView has at
     * least one child, so callers can look up cells or headers straight away.
     */
    HomeV2Activity home() throws Exception {
        HomeV2Activity home = (HomeV2Activity) StartTest.start(true);
        RecyclerView grid = home.findViewById(R.id.media_item_recycler_view);
        MediaFixture.awaitTrue("the Photos tab", () -> grid.getChildCount() > 0);
        return home;
    }

    /**
     * Counts media cells as the grid's attached children minus the views with the title id, which
     * are the date headers; with five items under two dates laid out, 7 children minus 2 headers
     * gives 5. Only attached children are counted.
     */
    static int cells(Activity home) {
        RecyclerView grid = home.findViewById(R.id.media_item_recycler_view);
        return grid.getChildCount() - StartTest.texts(grid, R.id.title).size();
    }

    /**
     * Date headers have no iv_image view, so the first child that has one is the first media cell;
     * an AssertionError fails the test when no cell is laid out.
     */
    static View firstCell(Activity home) {
        RecyclerView grid = home.findViewById(R.id.media_item_recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.iv_image) != null) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no cell");
    }

    /**
     * Menu actions commit fragment transactions asynchronously; without executing them first, the
     * lookup could return the previous fragment. Returns null when nothing covers home, which the
     * back test relies on.
     */
    static Fragment screenOver(HomeV2Activity home) {
        home.getSupportFragmentManager().executePendingTransactions();
        return home.getSupportFragmentManager().findFragmentById(R.id.child_fragment_container);
    }

    /**
     * String.valueOf turns a null title into "null" instead of throwing, so a missing title shows
     * up as a failed comparison.
     */
    static String title(Activity home, int toolbar) {
        return String.valueOf(((Toolbar) home.findViewById(toolbar)).getTitle());
    }

    /**
     * Checks that the pager and the bottom bar follow each other in both directions, and that the
     * toolbar title and the camera action follow the page.
     */
    @Test
    public void tabsAndBottomNavKeepInStep() throws Exception {
        HomeV2Activity home = home();
        ViewPager2 pager = home.findViewById(R.id.pager);
        Gallery2HomeBottomNavigation nav = home.findViewById(R.id.home_bottom_bar);
        Menu menu = ((Toolbar) home.findViewById(R.id.main_toolbar)).getMenu();
        assertEquals("Photos", title(home, R.id.main_toolbar));
        // Reads the theme's systemBarBg colour, falling back to 0 if it is unresolved; the
        // TypedArray must be recycled once it has been read.
        android.content.res.TypedArray bar = home.obtainStyledAttributes(new int[] {R.attr.systemBarBg});
        assertEquals(bar.getColor(0, 0), home.getWindow().getStatusBarColor()); // edge to edge, the bars in the theme's colour
        bar.recycle();

        // Changing the page without touching the bottom bar tests pager to bar; the click further
        // down tests bar to pager.
        pager.setCurrentItem(1); // as a swipe does
        StartTest.settle(500);
        assertEquals("Albums", title(home, R.id.main_toolbar));
        assertEquals(AlbumType.ALBUM, nav.getSelectedType());
        assertFalse(menu.findItem(R.id.cgallery_action_camera).isVisible());

        home.findViewById(R.id.home_nav_item_1).performClick();
        StartTest.settle(500);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Photos", title(home, R.id.main_toolbar));
        assertEquals(AlbumType.PHOTO_TIMELINE, nav.getSelectedType());
        assertTrue(menu.findItem(R.id.cgallery_action_camera).isVisible());
    }

    /** In night mode (following the system, the default) the home takes the dark theme and light bar icons. */
    @Test
    @Config(qualifiers = "+night")
    public void nightModeGivesTheDarkHome() throws Exception {
        HomeV2Activity home = home();
        // The status bar must take the dark home colour resource, not the colour the day theme
        // resolves.
        assertEquals(ContextCompat.getColor(app, R.color.home_bar_dark), home.getWindow().getStatusBarColor());
        assertFalse(new WindowInsetsControllerCompat(home.getWindow(), home.getWindow().getDecorView()).isAppearanceLightStatusBars());
    }

    @Test
    public void toolbarActionsOpenTheirScreens() throws Exception {
        HomeV2Activity home = home();
        Menu menu = ((Toolbar) home.findViewById(R.id.main_toolbar)).getMenu();
        // performIdentifierAction with flags 0 runs the item's handler as a tap would, without the
        // toolbar's views being involved.
        menu.performIdentifierAction(R.id.ml_menu_gift, 0);
        assertEquals(app.getString(R.string.fenvaro_gift_tip), ShadowToast.getTextOfLatestToast());

        menu.performIdentifierAction(R.id.ml_menu_privacy, 0);
        // getNextStartedActivity consumes started intents in order, so each call returns the one
        // the preceding action started.
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());

        menu.performIdentifierAction(R.id.action_collage, 0);
        // The collage action starts a chooser; the actual pick request is the intent wrapped in
        // its EXTRA_INTENT extra.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // Each of these three actions replaces whatever is in child_fragment_container, and
        // screenOver is read after each one so the check sees the latest fragment.
        menu.performIdentifierAction(R.id.action_search, 0);
        assertTrue(screenOver(home) instanceof SearchFragment);
        menu.performIdentifierAction(R.id.action_private, 0);
        assertTrue(screenOver(home) instanceof settings.SettingsFragment); // the PIN before the private album
        menu.performIdentifierAction(R.id.action_setting, 0);
        assertTrue(screenOver(home) instanceof SettingsContainerFragment);
    }

    /** The camera: a picture taken lands in DCIM/Camera and shows on the Photos tab (VisualMediaViewModel's action over the repository). */
    @Test
    public void cameraTakesAPictureIntoThePhotosTab() throws Exception {
        HomeV2Activity home = home();
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        ((Toolbar) home.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.cgallery_action_camera, 0);
        // A one-element array lets the lambda store the intent it found, and the loop polls until
        // one has been started.
        Intent[] capture = new Intent[1];
        MediaFixture.awaitTrue("the camera", () -> (capture[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture[0].getAction());
        Uri output = capture[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Stands in for the camera app by writing a 40×30 JPEG at quality 80 to the EXTRA_OUTPUT
        // uri.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) { // the camera app writes the picture
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // The result carries no data intent, as a capture into EXTRA_OUTPUT returns, so the app
        // has to pick the picture up from the uri; six cells means the five start items plus this
        // one.
        shadowOf(home).receiveResult(capture[0], Activity.RESULT_OK, null);
        MediaFixture.awaitTrue("the new picture", () -> cells(home) == 6);
    }

    @Test
    public void selectionToolbarAndBottomBar() throws Exception {
        HomeV2Activity home = home();
        // A long press enters selection mode, in which the selection toolbar and the select
        // control bar take the place of the main toolbar and the bottom bar.
        firstCell(home).performLongClick();
        StartTest.settle(500);
        assertTrue(home.findViewById(R.id.selection_toolbar).isShown());
        assertFalse(home.findViewById(R.id.main_toolbar).isShown());
        assertFalse(home.findViewById(R.id.home_bottom_bar).isShown());
        assertTrue(home.findViewById(R.id.bottom_select_control_bar).isShown());
        assertEquals("1 selected", title(home, R.id.selection_toolbar));

        Toolbar selection = home.findViewById(R.id.selection_toolbar);
        // Every ImageButton child of the selection toolbar is clicked, since the test reaches the
        // cancel control by its type rather than by an id.
        for (int i = 0; i < selection.getChildCount(); i++) {
            if (selection.getChildAt(i) instanceof ImageButton) {
                selection.getChildAt(i).performClick(); // cancel
            }
        }
        StartTest.settle(500);
        assertFalse(home.findViewById(R.id.selection_toolbar).isShown());
        assertTrue(home.findViewById(R.id.main_toolbar).isShown());
        assertTrue(home.findViewById(R.id.home_bottom_bar).isShown());
    }

    /** With access to some photos only (API 34), the Photos tab's add-more cell asks for all of them: the dialog, then the system's request; given, it is remembered. */
    @Test
    public void partialAccessAsksForAllMedia() throws Exception {
        // Only the user-selected media permission is granted, and the app is started with
        // StartTest.start(false) rather than through home().
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        HomeV2Activity home = (HomeV2Activity) StartTest.start(false);
        RecyclerView grid = home.findViewById(R.id.media_item_recycler_view);
        MediaFixture.awaitTrue("the Photos tab", () -> grid.getChildCount() > 0);
        // Position 0 is the first date header, so the cell under test sits at adapter position 1.
        RecyclerView.ViewHolder addMore = grid.findViewHolderForAdapterPosition(1); // after the first date
        assertTrue(addMore instanceof TimelineItemViewHolder);
        addMore.itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StartTest.texts(dialog.getWindow().getDecorView(), 0).contains(app.getString(R.string.home_permission_message)));
        // The dialog's positive button hands over to the system request; settle lets that request
        // be posted before it is read back.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartTest.settle(300);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Arrays.asList("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"), Arrays.asList(request.requestedPermissions));
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A zero-filled result array means PERMISSION_GRANTED, which is 0, for every requested
        // permission.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        StartTest.settle(300);
        // The grant must be stored in OurAppsUtils, not only in the system's permission state.
        assertTrue(OurAppsUtils.isAgreePermission(app));
    }

    @Test
    public void backClosesTheScreenOverHomeThenExits() throws Exception {
        HomeV2Activity home = home();
        ((Toolbar) home.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        assertTrue(screenOver(home) instanceof SearchFragment);
        // The first back press pops the search fragment rather than finishing the activity.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertNull(screenOver(home));
        assertFalse(home.isFinishing());

        // Home leaves the screen and comes back (the viewer over it), as the system stops and restarts it.
        ActivityReflector activity = reflector(ActivityReflector.class, home);
        // runPaused holds the main looper, so the pause, stop, restart and resume calls run back
        // to back with no posted work between them; selection must still work afterwards.
        shadowOf(Looper.getMainLooper()).runPaused(() -> {
            activity.performPause();
            activity.performStop(false, "stop");
            activity.performRestart(true);
            activity.performResume(false, "resume");
        });
        firstCell(home).performLongClick();
        StartTest.settle(500);
        home.getOnBackPressedDispatcher().onBackPressed(); // leaves the selection first
        StartTest.settle(500);
        assertFalse(home.findViewById(R.id.selection_toolbar).isShown());
        assertFalse(home.isFinishing());

        // With no fragment over home and no selection left, back finishes the activity.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Each home start counts a rate-dialog chance; each exit is counted, and an EU user's count carries over. */
    @Test
    public void rateAndExitCounters() throws Exception {
        // A German SIM country makes the user count as an EU user.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
        home();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        long rates = 0;
        int exits = 0;
        // setup() creates, starts and resumes each new home, and the chain after it closes it
        // again. Iteration 0 only records the baseline, so with a baseline of r, the later
        // iterations expect r+1 and then r+2.
        for (int i = 0; i < 3; i++) { // home as the splash starts it, then closed
            ActivityController<HomeV2Activity> again = Robolectric.buildActivity(HomeV2Activity.class, new Intent(app, HomeV2Activity.class)).setup();
            again.pause().stop().destroy();
            if (i > 0) { // the first closes the home that home() left open
                // The reads use getLong and getInt to match the types the counters are stored
                // under; a mismatch would make SharedPreferences throw ClassCastException.
                assertEquals(rates + 1, prefs.getLong("rate_dialog_showed_count", 0));
                assertEquals(exits + 1, prefs.getInt("exit_dialog_showed_count", 0));
            }
            rates = prefs.getLong("rate_dialog_showed_count", 0);
            exits = prefs.getInt("exit_dialog_showed_count", 0);
        }
    }

    /** The update check goes to Play's app-update service at the start and again 300 ms later (the state check); without the Play Store here it answers "API not available" (-9) and no update flow starts. */
    @Test
    public void inAppUpdateCheckAsksPlay() throws Exception {
        HomeV2Activity home = home();
        // Settling for 500 ms covers the second check that runs 300 ms after the first.
        StartTest.settle(500);
        int checks = 0;
        // Each matching PlayCore log line is one failed service call, so exactly two mean exactly
        // two checks.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayCore")) {
            checks += item.msg.contains("AppUpdateService : onError(-9)") ? 1 : 0;
        }
        assertEquals(2, checks);
        assertNull(shadowOf(home).getLastIntentSenderRequest());
    }

    @Test
    public void adControllerIsTheAppSingleton() throws Exception {
        HomeV2Activity home = home();
        // Reads the object held by the app's singleton component provider; the same instance must
        // reach this home and a second, separately built activity, so the controller is not
        // created per activity.
        Object singleton = ((SingletonComponentImpl) ((BaseApplication) app).generatedComponent()).lazyProvider0.get();
        assertSame(singleton, home.getAdController());
        ActivityController<HomeV2Activity> again = Robolectric.buildActivity(HomeV2Activity.class, new Intent(app, HomeV2Activity.class)).setup();
        assertSame(singleton, again.get().getAdController());
    }
}
