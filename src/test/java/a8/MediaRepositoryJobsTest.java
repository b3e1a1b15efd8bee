package a8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import app.data.db.MediaDaoImpl;
import app.media.clean.Album;
import app.media.clean.AlbumBase;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.snapshot.Snapshot;

import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import storage.StorageUtils;
import stubs.media.MediaFixture;

/**
 * The data-layer jobs through a8.MediaRepository, built as RepositoryHolder builds it, over the
 * MediaStore stand-in and the real Room database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaRepositoryJobsTest {
    private static final long DAY = 86_400_000L;

    private Application application;
    private ContentResolver resolver;
    private MediaRepository repo;
    private long now;

    @Before
    public void setUp() throws Exception {
        application = RuntimeEnvironment.getApplication();
        resolver = application.getContentResolver();
        MediaFixture.install();
        // As StorageDirsSetup sets them under scoped storage.
        File recycleBin = new File(application.getExternalFilesDir(null), "recycleBin");
        File privateDir = new File(application.getExternalFilesDir(null), "private");
        recycleBin.mkdirs();
        privateDir.mkdirs();
        StorageUtils.recycleBinRoot = recycleBin.getPath();
        StorageUtils.permissionRoot = privateDir.getPath();
        // Each test has its own external storage, and Robolectric's public Pictures folder is not
        // under it as a phone's is: rootPath is Pictures of the storage MediaStore serves.
        StorageUtils.rootPath = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).getPath();
        now = System.currentTimeMillis();
        MediaFixture.addImage(resolver, "DCIM/Camera", "IMG_0001.jpg", 64, 48, now - 2 * DAY);
        MediaFixture.addImage(resolver, "DCIM/Camera", "IMG_0002.jpg", 48, 64, now - DAY);
        MediaFixture.addImage(resolver, "Pictures/Screenshots", "Screenshot_0001.jpg", 36, 64, now - 60_000L);
        MediaFixture.addVideo(resolver, "DCIM/Camera", "VID_0001.mp4", 5_000L, now - 3 * DAY);
        repoState = () -> " images=" + names(repo.imageList) + " videos=" + repo.videoList.size() + " paused=" + repo.isPaused() + " locked=" + repo.getRepoMutex().isLocked() + " loaded=" + repo.isLoaded();
        repo = new MediaRepository(application, resolver, AppMediaDatabase.Companion.getInstance(application).mediaDao(), EventBus.getDefault());
        awaitTrue("first load", () -> repo.imageList.size() == 3 && repo.videoList.size() == 1);
    }

    @After
    public void tearDown() {
        // The repository's scope ends with its test; the next test opens its own database.
        CoroutineScopeKt.cancel(repo.getRepoScope(), null);
        AppMediaDatabase.instance = null;
    }

    @Test
    public void syncPicksUpNewAndDeletedMedia() throws Exception {
        MediaFixture.addImage(resolver, "DCIM/Camera", "IMG_0003.jpg", 64, 48, now - 1_000L);
        Uri video = MediaFixture.addVideo(resolver, "DCIM/Camera", "VID_0002.mp4", 3_000L, now - 2_000L);
        awaitTrue("new items", () -> names(repo.imageList).contains("IMG_0003.jpg") && repo.videoList.size() == 2);

        resolver.delete(video, null, null);
        awaitTrue("deleted video", () -> repo.videoList.size() == 1);
        assertEquals("VID_0001.mp4", repo.videoList.get(0).displayName);
    }

    @Test
    public void listsAreNewestFirst() {
        assertEquals(names(repo.imageList), List.of("Screenshot_0001.jpg", "IMG_0002.jpg", "IMG_0001.jpg"));
    }

    @Test
    public void moveToBinThenRestore() throws Exception {
        MediaItem item = find("IMG_0001.jpg");
        String path = item.path;
        run((scope, c) -> repo.trashItems(List.of(item), null, c));
        File inBin = new File(StorageUtils.recycleBinRoot, "IMG_0001.jpg");
        assertTrue(inBin.exists());
        assertFalse(new File(path).exists());

        run((scope, c) -> repo.applyLabel(List.of(item), null, c));
        assertTrue(new File(path).exists());
        assertFalse(inBin.exists());
    }

    @Test
    public void deleteForever() throws Exception {
        MediaItem item = find("IMG_0002.jpg");
        run((scope, c) -> repo.deleteMedia(List.of(item), null, c));
        assertFalse(new File(item.path).exists());
        assertEquals(0, count(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "IMG_0002.jpg"));
        awaitTrue("list without it", () -> !names(repo.imageList).contains("IMG_0002.jpg"));
    }

    @Test
    public void renameTakesTheNextFreeName() throws Exception {
        MediaItem item = find("IMG_0001.jpg");
        String folder = new File(item.path).getParent();
        MediaItem renamed = run((scope, c) -> repo.renameItem(item, "IMG_0002.jpg", folder + "/IMG_0002.jpg", c));
        assertNotNull(renamed);
        assertEquals("IMG_0002(1).jpg", renamed.displayName);
        assertTrue(new File(folder, "IMG_0002(1).jpg").exists());
        assertEquals(1, count(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "IMG_0002(1).jpg"));
        awaitTrue("list renamed", () -> names(repo.imageList).contains("IMG_0002(1).jpg"));
    }

    @Test
    public void favourite() throws Exception {
        MediaItem item = find("IMG_0002.jpg");
        run((scope, c) -> repo.scanItems(List.of(item), true, null, c));
        ImageItem row = run((scope, c) -> ((MediaDaoImpl) repo.getMediaSource()).findImageById(item.id));
        assertNotNull(row);
        assertTrue(row.favorite);
    }

    @Test
    public void copyAndMoveToAlbum() throws Exception {
        MediaItem shot = find("Screenshot_0001.jpg");
        List<?> copies = (List<?>) run((scope, c) -> repo.copyToAlbum("Trips", List.of(shot), null, c));
        assertEquals(1, copies.size());
        assertTrue(new File(StorageUtils.rootPath, "Trips/Screenshot_0001.jpg").exists());
        assertTrue(new File(shot.path).exists());

        MediaItem camera = find("IMG_0001.jpg");
        Album screenshots = new Album(shot);
        run((scope, c) -> repo.moveToAlbum(screenshots, List.of(camera), null, c));
        File moved = new File(new File(shot.path).getParentFile(), "IMG_0001.jpg");
        assertTrue(moved.exists());
        assertFalse(new File(camera.path).exists());
    }

    @Test
    public void moveIntoPrivateAndBack() throws Exception {
        MediaItem item = find("IMG_0002.jpg");
        String path = item.path;
        List<?> hidden = (List<?>) run((scope, c) -> repo.removeFromAlbum(List.of(item), null, c));
        assertEquals(1, hidden.size());
        // Under scoped storage the file is copied in; the original goes by the delete request the user confirms.
        assertTrue(new File(StorageUtils.permissionRoot, "IMG_0002.jpg").exists());
        resolver.delete(item.getItemUri(), null, null);

        List<MediaItem> back = new ArrayList<>();
        for (Object o : hidden) {
            back.add((MediaItem) o);
        }
        List<?> restored = (List<?>) run((scope, c) -> repo.insertMedia(back, null, c));
        assertEquals(1, restored.size());
        assertTrue(new File(path).exists());
        assertFalse(new File(StorageUtils.permissionRoot, "IMG_0002.jpg").exists());
    }

    @Test
    public void renameAlbum() throws Exception {
        MediaItem shot = find("Screenshot_0001.jpg");
        run((scope, c) -> repo.renameAlbum("Holidays", new ArrayList<>(List.of(shot)), null, c));
        assertTrue(new File(StorageUtils.rootPath, "Holidays/Screenshot_0001.jpg").exists());
        // Under scoped storage the new row is MediaStore's; the observer's sync brings it in.
        awaitTrue("list in the new album", () -> {
            for (MediaItem item : new ArrayList<>(repo.imageList)) {
                if (item.path != null && item.path.endsWith("Holidays/Screenshot_0001.jpg")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void renameThatMediaStoreRefusesChangesNothing() throws Exception {
        MediaItem item = find("IMG_0001.jpg");
        String folder = new File(item.path).getParent();
        // The row went away before the observer's sync: MediaStore updates no row.
        resolver.delete(item.getItemUri(), null, null);
        MediaItem renamed = run((scope, c) -> repo.renameItem(item, "Beach.jpg", folder + "/Beach.jpg", c));
        assertNull(renamed);
        assertFalse(new File(folder, "Beach.jpg").exists());
        MediaItem row = run((scope, c) -> ((MediaDaoImpl) repo.getMediaSource()).findImageById(item.id));
        assertEquals("IMG_0001.jpg", row.displayName);
    }

    @Test
    public void albumListCounts() {
        Snapshot snapshot = repo.createAlbumQuery();
        List<AlbumBase> albums = new ArrayList<>();
        for (MediaItem item : snapshot.getItems(0)) {
            snapshot.addTo(item, albums);
        }
        assertEquals(2, albums.size());
        for (AlbumBase base : albums) {
            Album album = (Album) base;
            if (album.path.endsWith("Camera")) {
                assertEquals(2, album.imageCount.get());
                assertEquals(1, album.videoCount.get());
            } else {
                assertEquals(1, album.imageCount.get());
                assertEquals(0, album.videoCount.get());
            }
        }
    }

    static java.util.function.Supplier<String> repoState = () -> "";

    private MediaItem find(String name) {
        for (MediaItem item : repo.imageList) {
            if (name.equals(item.displayName)) {
                return item;
            }
        }
        for (MediaItem item : repo.videoList) {
            if (name.equals(item.displayName)) {
                return item;
            }
        }
        throw new AssertionError("no " + name + " in " + names(repo.imageList));
    }

    private static List<String> names(List<MediaItem> items) {
        List<String> names = new ArrayList<>();
        for (MediaItem item : new ArrayList<>(items)) {
            names.add(item.displayName);
        }
        return names;
    }

    private int count(Uri table, String name) {
        try (Cursor cursor = resolver.query(table, null, MediaStore.MediaColumns.DISPLAY_NAME + " = ?", new String[] {name}, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    /** Runs a repository job as its callers do, off the main thread, and waits for it. */
    private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> job) throws InterruptedException {
        return BuildersKt.runBlocking(Dispatchers.getIO(), job);
    }

    /** Lets the observer's 1 s debounce and the repository's coroutines run until cond holds. */
    private static void awaitTrue(String what, BooleanSupplier cond) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000L;
        while (System.currentTimeMillis() < deadline) {
            if (cond.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for " + what + repoState.get());
    }
}
