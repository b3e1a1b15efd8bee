/*
 * Robolectric tests that add one camera image, one screenshot and one camera video, run the app's
 * startup, and then drive GalleryRepository's jobs: search by label and album name, the album list
 * with pinning, and opening an item by Uri. Each test calls start, which runs GalleryStartup and,
 * when permissions are granted, waits until the repository holds two images and one video and has
 * finished preloading. The jobs are Kotlin suspend functions or Function2 objects, and
 * MediaFixture.run invokes them with a scope and a continuation. tearDown cancels the repository
 * scope and clears the static singletons, so that each test builds them again.
 */
package app.cleanup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Looper;

import app.data.db.MediaDaoImpl;
import app.media.clean.Album;
import app.media.clean.AlbumSelection;
import app.media.clean.MediaItem;
import app.sort.SortSettings;
import app.storage.LaunchGuard;

import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;
import com.fenvaro.photos.gallery.startup.GalleryStartup;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import storage.StorageUtils;
import stubs.media.MediaFixture;

import static stubs.media.MediaFixture.awaitTrue;
import static stubs.media.MediaFixture.names;
import static stubs.media.MediaFixture.run;

/**
 * The jobs that go through GalleryRepository and the app/cleanup steps, from the start:
 * GalleryStartup sets up storage and makes the repository.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryRepositoryJobsTest {
    /**
     * One day in milliseconds, used to date the seeded items.
     */
    private static final long DAY = 86_400_000L;

    private Application application;
    private ContentResolver resolver;
    private GalleryRepository gallery;
    private Uri image;
    private long now;

    @Before
    public void setUp() throws Exception {
        application = RuntimeEnvironment.getApplication();
        resolver = application.getContentResolver();
        MediaFixture.install();
        now = System.currentTimeMillis();
        // The Uri is kept for openByUri. Dated two days back, this image is newer than the video
        // (three days back) and older than the screenshot (one minute back).
        image = MediaFixture.addImage(resolver, "DCIM/Camera", "IMG_0001.jpg", 64, 48, now - 2 * DAY);
        MediaFixture.addImage(resolver, "Pictures/Screenshots", "Screenshot_0001.jpg", 36, 64, now - 60_000L);
        // The video is 5,000 ms long, so the Camera folder holds one image and one video.
        MediaFixture.addVideo(resolver, "DCIM/Camera", "VID_0001.mp4", 5_000L, now - 3 * DAY);
    }

    @After
    public void tearDown() {
        if (gallery != null) {
            // Stops this test's repository coroutines before the singletons are cleared below.
            CoroutineScopeKt.cancel(gallery.repository.getRepoScope(), null);
        }
        // Clears the static instances; without this, the next test would reuse this test's objects
        // instead of running the startup afresh.
        LaunchGuard.instance = null;
        GalleryRepository.instance = null;
        RepositoryHolder.instance = null;
        AppMediaDatabase.instance = null;
    }

    /** The start as the manifest joins it, with the media permissions given or not. */
    private void start(boolean granted) throws InterruptedException {
        // Only the media permissions are granted; start(false) leaves them out entirely.
        if (granted) {
            shadowOf(application).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        }
        // As the manifest's InitializationProvider does; androidx.startup runs it once a process.
        new GalleryStartup().create(application);
        if (granted) {
            // Expects the counts seeded in setUp: two images and one video.
            awaitTrue("start", () -> GalleryRepository.instance != null
                    && GalleryRepository.instance.repository.imageList.size() == 2
                    && GalleryRepository.instance.repository.videoList.size() == 1
                    && !GalleryRepository.instance.isDataPreloading());
            // Set only when granted, so tearDown skips the scope cancel in the denied case.
            gallery = GalleryRepository.instance;
        }
    }

    @Test
    public void startSetsUpStorageAndLoadsTheMedia() throws Exception {
        start(true);
        File base = application.getExternalFilesDir(null);
        assertTrue(new File(base, "private").isDirectory());
        assertTrue(new File(base, "recycleBin").isDirectory());
        assertEquals(new File(base, "recycleBin").getPath(), StorageUtils.recycleBinRoot);
        assertEquals(new File(base, "private").getPath(), StorageUtils.permissionRoot);
    }

    @Test
    public void startWithoutMediaPermissionSetsUpNothing() throws Exception {
        start(false);
        // Idles the main looper for 2 s so that any posted startup work would have run before the
        // test asserts that nothing started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(LaunchGuard.Companion.getInstance().started);
        assertFalse(new File(application.getExternalFilesDir(null), "recycleBin").exists());
    }

    @Test
    public void searchFindsAlbumsAndLabels() throws Exception {
        start(true);
        MediaItem item = find("IMG_0001.jpg");
        // The label is set through the repository and then read back from the DAO row, which shows
        // it was stored.
        run((scope, c) -> gallery.repository.setItemLabel(item, "Beach", c));
        MediaItem row = run((scope, c) -> ((MediaDaoImpl) gallery.repository.getMediaSource()).findImageById(item.id));
        assertEquals("Beach", row.label);

        // The lowercase "bea" finds the label "Beach"; the result's key is the label, and its item
        // is the same object as the one in imageList.
        List<AlbumSelection> byLabel = run((scope, c) -> StringLookupJobKt.queryItem(gallery, "bea", c));
        assertEquals(1, byLabel.size());
        assertEquals("Beach", byLabel.get(0).key);
        assertSame(item, byLabel.get(0).items.get(0));

        // The job is built with a null continuation, and run invokes it as a Function2.
        AlbumSelection camera = (AlbumSelection) run((Function2) new NamedItemJob(gallery, "Camera", null));
        assertEquals(1, camera.imageCount);
        assertEquals(1, camera.videoCount);
        // A query that matches nothing returns an empty list.
        assertTrue(((List<?>) run((scope, c) -> StringLookupJobKt.queryItem(gallery, "nothing like it", c))).isEmpty());
    }

    @Test
    public void albumListThenPinAndUnpin() throws Exception {
        start(true);
        // Before pinning, Camera is second and Screenshots, with the newest item, is first.
        Album camera = albums().get(1);
        assertTrue(camera.path.endsWith("Camera"));
        // As the Albums tab shows it: its counts, and its newest item as the cover.
        assertEquals(1, camera.imageCount.get());
        assertEquals(1, camera.videoCount.get());
        // The cover is IMG_0001 (two days old) rather than the video (three days old).
        assertEquals("IMG_0001.jpg", camera.coverItem.displayName);
        // The same RefreshItem job pins an unpinned album here and unpins the pinned one below.
        run((Function2) new RefreshItem(gallery, camera, null));
        Album pinned = albums().get(0);
        assertTrue(pinned.path.endsWith("Camera"));
        assertTrue(pinned.isTop);

        run((Function2) new RefreshItem(gallery, pinned, null));
        assertFalse(albums().get(1).isTop);
        // Once Camera is unpinned, the date order returns and Screenshots is first again.
        assertTrue(albums().get(0).path.endsWith("Screenshots"));
    }

    @Test
    public void openByUri() throws Exception {
        start(true);
        // The Pair holds an index and a list; the index must point at the item for this Uri.
        Pair<Integer, ArrayList<MediaItem>> found = run((scope, c) -> new UriLoadTask(gallery, image, "image/jpeg").invoke((Continuation) c));
        assertEquals("IMG_0001.jpg", found.getSecond().get(found.getFirst()).displayName);

        // A Uri the sync has not seen yet is read from MediaStore and joins the lists.
        Uri fresh = MediaFixture.addImage(resolver, "Download", "Fresh.jpg", 16, 16, now);
        // The Uri was added after the sync, so the job must read it from MediaStore directly.
        MediaItem item = (MediaItem) run((Function2) new UriResolveJob(gallery, fresh, null));
        assertNotNull(item);
        assertEquals("Fresh.jpg", item.displayName);
        assertNotNull(run((scope, c) -> ((MediaDaoImpl) gallery.repository.getMediaSource()).findImageById(item.id)));
        // The list update is asynchronous, so the test polls instead of checking once.
        awaitTrue("fresh item in the list", () -> names(gallery.repository.imageList).contains("Fresh.jpg"));
    }

    /** The Albums tab's list of bucket albums, in date order, pinned first. */
    private List<Album> albums() throws InterruptedException {
        SortSettings settings = new SortSettings();
        settings.sortOrder = 2;
        return run((scope, c) -> gallery.queryMedia(0, 1, settings, c));
    }

    private MediaItem find(String name) {
        for (MediaItem item : gallery.repository.imageList) {
            if (name.equals(item.displayName)) {
                return item;
            }
        }
        // Fails the test with the missing name instead of returning null.
        throw new AssertionError("no " + name);
    }
}
