/*
 * Tests of the settings screen reached from the home toolbar: each test starts the app with media
 * access, opens settings, drives a row or its dialog, then checks the row's shown text, the stored
 * preference, the started intent or the toast. The helper `settings()` fills the shared `home`
 * field, and `choose()` and `text()` read it, so every test calls `settings()` first. `tearDown`
 * resets app-wide state after each test, because settings outlive a single test.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.settings2.AppSettings;

import album.GalleryStore;

import com.fenvaro.photos.gallery.ui.activity.CleanJobsTest;
import com.fenvaro.photos.gallery.ui.activity.PhotosCleanActivity;

import gallery.photos.quickpic.album.R;

import net.fenvaro.android.xmlparser.PrivacyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.StartTest;
import stubs.media.MediaFixture;

/** Settings, as the home toolbar's settings item opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SettingsJobsTest {

    /**
     * Static and reassigned by each `settings()` call; before that call the helpers below would
     * read null or the previous test's activity.
     */
    static Activity home;

    /** The settings changed here live in the app's singletons: they go with the app. */
    @After
    public void tearDown() {
        CleanJobsTest.reset();
        // Puts the store's timeline type back to one fixed value after each test, whichever
        // grouping the test picked.
        GalleryStore.setTimeLineType(1);
    }

    /** Home, then the toolbar's settings. */
    static void settings() throws Exception {
        // With access granted, `start` returns the home activity rather than the permission
        // screen.
        home = StartTest.start(true);
        Toolbar toolbar = home.findViewById(R.id.main_toolbar);
        // Runs the menu item's action directly, as a tap on it would, without opening the
        // toolbar's menu.
        toolbar.getMenu().performIdentifierAction(R.id.action_setting, 0);
        // The settings rows are looked up in home's own window, so their appearance there shows
        // the screen is open; `awaitTrue` polls for up to 20 s while idling the main looper.
        MediaFixture.awaitTrue("the settings", () -> home.findViewById(R.id.setting_theme_layout) != null);
    }

    /** Clicks the row, picks the dialog's radio button and presses OK. */
    static void choose(int row, int radio) throws Exception {
        home.findViewById(row).performClick();
        // Gives the dialog time to show before `getLatestDialog` picks it; called too early, that
        // call would return an older dialog or null.
        StartTest.settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(radio).performClick();
        dialog.findViewById(R.id.dialog_setting_ok).performClick();
        // Lets the choice apply and the row's summary text update before the caller asserts.
        StartTest.settle(300);
    }

    static String text(int id) {
        // Id 0 collects every shown text under the view, so a row with one summary reads like
        // "[Month]".
        return StartTest.texts(home.findViewById(id), 0).toString();
    }

    @Test
    public void themeDarkAppliesAtOnce() throws Exception {
        settings();
        // The third radio button gives `MODE_NIGHT_YES` right away and stores theme mode 1.
        choose(R.id.setting_theme_layout, R.id.dialog_setting_radio3);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1, AppSettings.Companion.getInstance(home).getThemeMode());
    }

    @Test
    public void screenRotationFixedIsKeptAndApplied() throws Exception {
        settings();
        choose(R.id.setting_screen_flip_layout, R.id.dialog_setting_radio1);
        assertEquals("[Portrait only]", text(R.id.setting_screen_flip_content));
        assertEquals(0, AppSettings.Companion.getInstance(home).getScreenFlip());
        // A newly built activity must read the stored value 0 and request portrait, which shows
        // the setting reaches other screens and not only the row.
        Activity clean = Robolectric.buildActivity(PhotosCleanActivity.class, new Intent(home, PhotosCleanActivity.class)).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, clean.getRequestedOrientation());
    }

    @Test
    public void timelineByMonthIsFollowed() throws Exception {
        settings();
        // A fresh install: the row names the grouping the Photos tab shows, by day.
        assertEquals("[Day]", text(R.id.setting_view_content));
        choose(R.id.setting_view_layout, R.id.dialog_setting_radio2);
        assertEquals("[Month]", text(R.id.setting_view_content));
        assertEquals(1, AppSettings.Companion.getInstance(home).sharedPreferences.getInt("key-time-line-type", -1));
        ((androidx.activity.ComponentActivity) home).getOnBackPressedDispatcher().onBackPressed();
        RecyclerView photos = home.findViewById(R.id.media_item_recycler_view);
        // The Photos tab's two days (1 and 4 May 2024) become one month.
        MediaFixture.awaitTrue("the timeline by month", () -> StartTest.texts(photos, R.id.title).size() == 1);
    }

    @Test
    public void slideshowIntervalIsKept() throws Exception {
        settings();
        // The slideshow dialog has its own text field and confirm button, so `choose()` cannot
        // drive it.
        home.findViewById(R.id.setting_slide_show_layout).performClick();
        StartTest.settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.cgallery_slide_show_time_input)).setText("5");
        dialog.findViewById(R.id.cgallery_slide_show_confirm).performClick();
        StartTest.settle(300);
        assertEquals("[5s]", text(R.id.setting_slide_show_content));
        // An input of "5" appears as "5s" and is stored as the int 5; the default 0 would show up
        // if nothing had been written.
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(home).getInt("key-interval-time", 0));
    }

    @Test
    public void rateFiveStarsIsStoredAndOpensTheStore() throws Exception {
        settings();
        home.findViewById(R.id.setting_rate_layout).performClick();
        // A longer wait than for the setting dialogs, which `settle(300)` covers.
        StartTest.settle(500);
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.five_star_image_view).performClick();
        rate.findViewById(R.id.rate_button_layout).performClick();
        StartTest.settle(300);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        assertTrue(prefs.getBoolean("APP_RATE", false));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The data string is the failure message, so a failed check shows the actual store URI.
        assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id=" + home.getPackageName()));
    }

    /** The rate dialog: no star chosen records nothing; fewer than five stars are stored and thanked, with no store page. */
    @Test
    public void rateDialogStoresTheChoice() throws Exception {
        settings();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        home.findViewById(R.id.setting_rate_layout).performClick();
        StartTest.settle(500);
        // Submitting with no star selected must leave the key absent, which is checked with
        // `contains` and not by reading false.
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_button_layout).performClick();
        StartTest.settle(300);
        assertFalse(prefs.contains("APP_RATE"));

        home.findViewById(R.id.setting_rate_layout).performClick();
        StartTest.settle(500);
        Dialog rate = ShadowDialog.getLatestDialog();
        // Tapping the third star also selects the ones below it but none above it.
        rate.findViewById(R.id.three_star_image_view).performClick();
        assertTrue(rate.findViewById(R.id.two_star_image_view).isSelected());
        assertFalse(rate.findViewById(R.id.four_star_image_view).isSelected());
        rate.findViewById(R.id.rate_button_layout).performClick();
        StartTest.settle(300);
        assertTrue(prefs.getBoolean("APP_RATE", false));
        assertEquals(home.getString(R.string.rate_submitted), ShadowToast.getTextOfLatestToast());
        // A rating under five stars only shows a toast; the queue of started activities stays
        // empty.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void feedbackPrivacyAndUpdate() throws Exception {
        settings();
        home.findViewById(R.id.setting_feadback_layout).performClick();
        // The feedback screen's intent is taken off the started-activity queue, so the privacy
        // check below reads only its own intent.
        Intent feedback = shadowOf(home).getNextStartedActivity();
        assertEquals("net.fenvaro.android.xmlparser.feedback.FeedbackActivity", feedback.getComponent().getClassName());
        assertEquals(1, feedback.getIntExtra("ui_mode", 0)); // the light theme
        home.findViewById(R.id.setting_privacy_layout).performClick();
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        home.findViewById(R.id.setting_update_layout).performClick();
        StartTest.settle(500);
        // Without Play the update check fails and nothing is started.
        assertNull(shadowOf(home).getNextStartedActivity());
        // Both the started-activity queue and the intent-sender request are checked, so neither
        // launch path was taken.
        assertNull(shadowOf(home).getLastIntentSenderRequest());
    }

    @Test
    public void removeAdsNeedsCoinsThatNothingGrants() throws Exception {
        settings();
        home.findViewById(R.id.setting_remove_ads_layout).performClick();
        StartTest.settle(500);
        Dialog coins = ShadowDialog.getLatestDialog();
        // The first shown text in the dialog's window is the coin balance.
        assertEquals("My coins : 0", StartTest.texts(coins.getWindow().getDecorView(), 0).get(0));
        // With zero coins the button that removes ads is disabled.
        assertFalse(coins.findViewById(R.id.layout_coins_enough).isEnabled());
        coins.findViewById(R.id.layout_get_coins).performClick();
        StartTest.settle(500);
        assertEquals("No video is available now. Please try again later.", ShadowToast.getTextOfLatestToast());
        // The remove-ads row stays visible after the failed attempt to get coins.
        assertTrue(home.findViewById(R.id.setting_remove_ads_layout).isShown());
    }
}
