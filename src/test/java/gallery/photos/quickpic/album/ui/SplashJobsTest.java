/*
 * Drives the app's start under Robolectric: the application's setup, the splash's first run with
 * its terms, exit and consent-then-ads path, a later run's timed countdown to home, and the
 * permission screen's refuse and grant paths. Most tests build the splash through launcher, which
 * installs the media fixture, grants media reads and writes the preference that picks a first or
 * later run. started then reads which screens were launched. Time moves only through idle, which
 * advances the main looper's virtual clock, so the countdown tests assert on elapsed virtual
 * milliseconds.
 */
package gallery.photos.quickpic.album.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import album.ui.AlbumsTabJobsTest;
import app.app.BaseApplication;
import app.di.SingletonComponentImpl;
import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import config.AppBuildConfig;
import gallery.photos.quickpic.album.CGalleryApp;
import gallery.photos.quickpic.album.PermissionActivity;
import gallery.photos.quickpic.album.R;
import gallery.photos.quickpic.album.ui.home.HomeV2Activity;
import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.application.AbstractApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import promotion.SplashActivity;
import work.PlaybackHelper;
import start.StartTest;
import stubs.media.MediaFixture;

/** The start's jobs: the application, the splash (MainActivity) and the permission screen. The first run's Start → home is StartTest's. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SplashJobsTest {
    /**
     * The Robolectric application shared by all tests here; its shadow grants permissions and
     * queues the intents of started activities.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** The process ends with each test: the next starts its own repository. */
    @After
    public void tearDown() {
        AlbumsTabJobsTest.end();
    }

    /**
     * setup runs MainActivity through create, start and resume with the package's launcher intent.
     * The preference is written as the opposite of laterRun: true makes the splash show its
     * first-run terms screen, false a later run's countdown. commit writes synchronously, so the
     * value is stored before the activity reads it.
     */
    ActivityController<MainActivity> launcher(boolean laterRun) {
        MediaFixture.install();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_splash_show_again", !laterRun).commit();
        return Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
    }

    /** The app's screens started since the last call, in order (the shadow hands out the latest first). */
    List<String> started() {
        // Drains the shadow's queue until it returns null, so a second call sees only screens
        // started after the first call.
        List<String> names = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() == null) {
                continue; // the system's permission request
            }
            // Only the simple class name after the last dot is kept; e.g.
            // gallery.photos.quickpic.album.ui.home.HomeV2Activity becomes HomeV2Activity.
            String name = next.getComponent().getClassName();
            names.add(0, name.substring(name.lastIndexOf('.') + 1));
        }
        return names;
    }

    /**
     * Advances the paused main looper's clock by ms and runs the tasks that fall due in that span.
     * This is how the splash's posted countdown fires without real waiting.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void applicationStarts() {
        launcher(false);
        assertTrue(app instanceof CGalleryApp);
        // The variant is assigned in attachBaseContext, which runs before onCreate, so finding it
        // set shows that hook ran.
        assertEquals(2, AppBuildConfig.variant); // attachBaseContext
        assertTrue(app.getBaseContext() != null);
        assertEquals(app, AbstractApplication.getApplication()); // the base's onCreate ran
        assertTrue(((BaseApplication) app).generatedComponent() instanceof SingletonComponentImpl);
        // The managed activities (no app-open ad over them), as the ad helper takes them from the application.
        assertTrue(AdsHelper.getInstance(app).excludedActivities.containsAll(Arrays.asList(SplashActivity.class, GalleryDetailActivity.class)));
    }

    @Test
    public void firstRunShowsTermsWithPolicyLinkThenExit() {
        MainActivity splash = launcher(false).get();
        TextView terms = splash.findViewById(R.id.term_of_service_content_text_view);
        Spanned text = (Spanned) terms.getText();
        String policy = app.getString(R.string.fenvaro_setting_privacypolicy_title);
        // Exactly one ClickableSpan must exist, and its start and end must cover the policy title
        // string exactly.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals(policy, text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Only the first entry of the permissions text array is checked to appear in the terms.
        assertTrue(text.toString().contains(app.getResources().getTextArray(R.array.promotion_terms_of_service_permissions)[0]));
        assertTrue(splash.findViewById(R.id.start_button).isShown());

        // Calling onClick on the span skips touch dispatch. The started intent must target
        // PrivacyActivity and carry the policy address in its URL extra.
        links[0].onClick(terms); // a tap on the link
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://privacy.example/policy", privacy.getStringExtra(PrivacyActivity.EXTRA_URL));

        // Exit finishes the splash and starts no activity, so the shadow's queue is empty
        // afterwards.
        splash.findViewById(R.id.exit_button).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void startRunsConsentThroughUmpThenLoadsAds() {
        MainActivity splash = launcher(false).get();
        assertFalse(splash.adLoaded);
        // Start runs the consent check. Here consent resolves with no form required, so
        // canRequestAds is true, the success path has called loadAds, the countdown flag is set,
        // and the first-run flag is stored as false.
        splash.findViewById(R.id.start_button).performClick();
        assertTrue(AdsHelper.getInstance(app).canRequestAds()); // consent known, not required
        assertTrue(splash.adLoaded); // loadAds ran on the consent's success
        assertTrue(splash.shouldCountdown);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_splash_show_again", true));
    }

    @Test
    public void laterRunShowsProgressThenCountsDownToHome() {
        MainActivity splash = launcher(true).get();
        // A later run shows no start button; the content view's first child is a progress bar.
        assertNull(splash.findViewById(R.id.start_button));
        assertTrue(((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
        // At 200 ms the splash is still open, and by 600 ms in total it has finished and started
        // home, so this countdown lasts between 200 and 600 ms.
        idle(200);
        assertFalse(splash.isFinishing());
        idle(400);
        assertTrue(splash.isFinishing());
        assertEquals("HomeV2Activity", started().get(0));
    }

    /** Paused, the countdown stops; resumed, it runs again for the shorter 300 ms. */
    @Test
    public void pauseStopsTheCountdownAndResumeRunsTheShortOne() {
        // Pausing at 100 ms and then idling a full second leaves the splash open, which shows the
        // pause cancels the timer rather than delaying it. After resume, 350 ms is enough to
        // finish.
        ActivityController<MainActivity> controller = launcher(true);
        idle(100);
        controller.pause();
        idle(1000);
        assertFalse(controller.get().isFinishing());
        controller.resume();
        idle(350);
        assertTrue(controller.get().isFinishing());
        assertEquals("HomeV2Activity", started().get(0));
    }

    @Test
    public void noSplashAdSoTheCountdownEndsEarly() {
        ActivityController<MainActivity> controller = launcher(true);
        // The window gaining focus is what triggers loadAds here. With no ad ready or loading, the
        // splash finishes within 350 ms instead of waiting out the full countdown.
        controller.windowFocusChanged(true); // loadAds: no ad comes
        MainActivity splash = controller.get();
        assertTrue(splash.adLoaded);
        idle(350); // of the 500 ms, as no ad is ready or loading
        assertTrue(splash.isFinishing());
        // The started list must equal exactly these two names, so any ad screen launched between
        // them fails the check.
        assertEquals(Arrays.asList("HomeV2Activity", "GuideActivity"), started()); // home (the guide over it on the first use), no ad screen
    }

    /** Refused, the screen stays; asked again once the system no longer asks, it opens the app's settings, and back from there with access it goes home. */
    @Test
    public void permissionRefusedThenGivenInTheSettings() {
        // The static flag outlives earlier tests in the same class loader, so it is reset here to
        // keep a refusal from an earlier test out of this one.
        PlaybackHelper.mediaPermissionRefused = false;
        MediaFixture.install();
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class,
                new Intent(app, PermissionActivity.class).setAction("cgallery.intent.action.APP")).setup(); // as the splash starts it
        PermissionActivity screen = controller.get();
        screen.findViewById(R.id.permission_allow_button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // A new int array is all zeros, which is PERMISSION_GRANTED, so it is filled with
        // PERMISSION_DENIED to report a refusal for every requested permission.
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        assertFalse(screen.isFinishing());

        // The second tap after the refusal opens the system's app details settings, not another
        // permission prompt.
        screen.findViewById(R.id.permission_allow_button).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Pause, then grant, then resume mirrors leaving for the settings and coming back. The
        // screen checks access again on resume, finds it granted, finishes and starts home.
        controller.pause();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"); // given in the settings
        controller.resume();
        assertTrue(screen.isFinishing());
        assertEquals("HomeV2Activity", started().get(0));
    }

    @Test
    public void permissionScreenGoesHomeOnceAccessIsGranted() throws Exception {
        // start(false) starts without media access, so the first screen is the permission screen,
        // cast to reach its button.
        PermissionActivity screen = (PermissionActivity) StartTest.start(false);
        screen.findViewById(R.id.permission_allow_button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains("android.permission.READ_MEDIA_IMAGES"));
        shadowOf(app).grantPermissions(request.requestedPermissions); // the user allows
        // The zero-filled array reports every permission as granted (PERMISSION_GRANTED is 0),
        // which matches the shadow grant just above.
        int[] granted = new int[request.requestedPermissions.length];
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        assertTrue(screen.isFinishing());
        assertEquals(HomeV2Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
