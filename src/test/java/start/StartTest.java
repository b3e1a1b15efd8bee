package start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.guide.pager.GuideActivity;

import gallery.photos.quickpic.album.PermissionActivity;
import gallery.photos.quickpic.album.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.media.MediaFixture;

/**
 * The start: the app as a phone starts it (CGalleryApp, the androidx.startup provider, the splash
 * MainActivity), on a MediaStore of five items of two dates in two folders. The host's part is
 * here: seeding MediaStore, launching the activities the app starts, pressing what a user presses,
 * letting time pass. `home` prints what the home screen shows and writes target/start-*.png;
 * `permissionScreen` starts without the media permission.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartTest {

    @Test
    public void home() throws Exception {
        Activity home = start(true);
        RecyclerView photos = home.findViewById(R.id.media_item_recycler_view);
        MediaFixture.awaitTrue("the Photos tab", () -> photos.getChildCount() > 0);
        List<String> headers = texts(photos, R.id.title);
        int cells = photos.getChildCount() - headers.size();
        System.out.println("Photos tab: date headers " + headers + ", " + cells + " cells");
        settle(3000); // Glide loads the thumbnails
        screenshot(home, "start-photos");

        home.findViewById(R.id.home_nav_item_2).performClick();
        MediaFixture.awaitTrue("the Albums tab", () -> home.findViewById(R.id.album_list) != null && home.findViewById(R.id.album_list).isShown());
        RecyclerView albums = home.findViewById(R.id.album_list);
        System.out.println("Albums tab: " + albumRows(albums));
        home.findViewById(R.id.album_scroll).scrollTo(0, albums.getTop()); // as a swipe up does
        settle(2000); // Glide loads the thumbnails
        screenshot(home, "start-albums");

        assertEquals(2, headers.size());
        assertEquals(5, cells);
        assertEquals("[Recent (5), Favorites (0), Screenshots (2), Camera (3), Recycle bin (0), Private (), Clean up]", albumRows(albums));
    }

    /** Each album cell's title and, where shown, its count (the clean-up entry shows none). */
    static String albumRows(RecyclerView albums) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < albums.getChildCount(); i++) {
            List<String> title = texts(albums.getChildAt(i), R.id.album_item_title);
            List<String> count = texts(albums.getChildAt(i), R.id.album_item_count);
            if (!title.isEmpty()) {
                rows.add(title.get(0) + (count.isEmpty() ? "" : " (" + count.get(0) + ")"));
            }
        }
        return rows.toString();
    }

    @Test
    public void permissionScreen() throws Exception {
        Activity screen = start(false);
        System.out.println(screen.getClass().getSimpleName() + " shows: " + texts(screen.getWindow().getDecorView(), 0));
        screenshot(screen, "start-permission");
        assertEquals(PermissionActivity.class, screen.getClass());
    }

    /** Seeds MediaStore, launches the launcher activity, goes through the first-run terms and the splash; returns the next screen. */
    public static Activity start(boolean granted) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaFixture.install();
        ContentResolver resolver = app.getContentResolver();
        long day1 = 1_714_550_400_000L, day2 = day1 + 3 * 86_400_000L; // 1 and 4 May 2024, 08:00 UTC
        MediaFixture.addImage(resolver, "DCIM/Camera", "IMG_0001.jpg", 64, 48, day1, 48.8584, 2.2945); // taken in Paris
        MediaFixture.addImage(resolver, "DCIM/Camera", "IMG_0002.jpg", 48, 64, day1 + 3_600_000L);
        MediaFixture.addVideo(resolver, "DCIM/Camera", "VID_0001.mp4", 5_000L, day1 + 7_200_000L);
        MediaFixture.addImage(resolver, "Pictures/Screenshots", "Screenshot_0001.jpg", 36, 64, day2);
        MediaFixture.addVideo(resolver, "Pictures/Screenshots", "Record_0001.mp4", 3_000L, day2 + 3_600_000L);
        if (granted) {
            shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        }
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        splash.findViewById(R.id.start_button).performClick();
        MediaFixture.awaitTrue("the splash", splash::isFinishing);
        // What the splash started, in order (the shadow hands out the latest first): home and the guide over it, or the permission screen.
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        List<Activity> screens = new ArrayList<>();
        for (Intent next : started) {
            Activity screen = launch(next);
            while (screen instanceof GuideActivity && !screen.isFinishing()) {
                screen.findViewById(R.id.guide_next).performClick();
                MediaFixture.awaitTrue("a guide page", () -> true);
            }
            screens.add(screen);
        }
        return screens.get(0);
    }

    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the shown TextViews under root with this id (any id when 0), in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView && root.isShown() && (id == 0 || root.getId() == id)) {
            texts.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return texts;
    }


    /** Lets the main looper and the background threads run for about ms milliseconds. */
    public static void settle(long ms) throws InterruptedException {
        for (long until = System.currentTimeMillis() + ms; System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
