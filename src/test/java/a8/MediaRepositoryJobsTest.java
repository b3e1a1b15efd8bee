/*
 * Runs each data-layer job of MediaRepository against a seeded media set and checks the effect on
 * disk, in MediaStore's rows, in the Room rows and in the repository's imageList and videoList.
 * setUp seeds three images and one video at fixed offsets from now, points the bin and private
 * roots at app folders and waits for the first load. Each test then calls a job through
 * MediaFixture.run and checks the outcome, polling with awaitTrue where the lists change only
 * after a sync. tearDown cancels the repository's scope and drops the database singleton, so no
 * state carries from one test into the next.
 */
package a8;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import app.data.db.MediaDaoImpl;
import app.media.clean.Album;
import app.media.clean.AlbumBase;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.MediaItem2;
import app.snapshot.Snapshot;
import app.time.TimeFormatter;

import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;

import kotlinx.coroutines.CoroutineScopeKt;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import storage.StorageUtils;
import stubs.media.MediaFixture;

import static stubs.media.MediaFixture.awaitTrue;
import static stubs.media.MediaFixture.names;
import static stubs.media.MediaFixture.run;

/**
 * The data-layer jobs through a8.MediaRepository, built as RepositoryHolder builds it, over the
 * MediaStore stand-in and the real Room database.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaRepositoryJobsTest {
    /**
     * Milliseconds in a day, 24 × 60 × 60 × 1000; IMG_0001 at now - 2 * DAY is 172,800,000 ms old.
     */
    private static final long DAY = 86_400_000L;

    private Application application;
    private ContentResolver resolver;
    private MediaRepository repo;
    /**
     * Read once in setUp; every seeded date is an offset from it, so the seed's order is fixed
     * however slowly the test runs.
     */
    private long now;

    @Before
    public void setUp() throws Exception {
        application = RuntimeEnvironment.getApplication();
        resolver = application.getContentResolver();
        // Installed before the first row is added and before the repository is built.
        MediaFixture.install();
        // As StorageDirsSetup sets them under scoped storage.
        File recycleBin = new File(application.getExternalFilesDir(null), "recycleBin");
        File privateDir = new File(application.getExternalFilesDir(null), "private");
        recycleBin.mkdirs();
        privateDir.mkdirs();
        // StorageUtils holds these roots in static fields, so each test sets them again before the
        // repository is built.
        StorageUtils.recycleBinRoot = recycleBin.getPath();
        StorageUtils.permissionRoot = privateDir.getPath();
        now = System.currentTimeMillis();
        // Dates from oldest to newest: the video three days back, IMG_0001 two, IMG_0002 one and
        // the screenshot a minute back; listsAreNewestFirst and the mixed order in
        // itemsTakenAtOneMomentKeepTheirPlaces follow from these offsets.
        MediaFixture.addImage(resolver, "DCIM/Camera", "IMG_0001.jpg", 64, 48, now - 2 * DAY);
        MediaFixture.addImage(resolver, "DCIM/Camera", "IMG_0002.jpg", 48, 64, now - DAY);
        MediaFixture.addImage(resolver, "Pictures/Screenshots", "Screenshot_0001.jpg", 36, 64, now - 60_000L);
        MediaFixture.addVideo(resolver, "DCIM/Camera", "VID_0001.mp4", 5_000L, now - 3 * DAY);
        // The DAO is taken from AppMediaDatabase.getInstance, the same instance whose field
        // tearDown clears.
        repo = new MediaRepository(application, resolver, AppMediaDatabase.Companion.getInstance(application).mediaDao(), EventBus.getDefault());
        // The lists fill in after construction, so no test starts until they hold the three seeded
        // images and the one video.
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
        // These rows reach the lists with no call on the repository; the wait covers the change
        // being noticed and the lists reloaded.
        MediaFixture.addImage(resolver, "DCIM/Camera", "IMG_0003.jpg", 64, 48, now - 1_000L);
        Uri video = MediaFixture.addVideo(resolver, "DCIM/Camera", "VID_0002.mp4", 3_000L, now - 2_000L);
        awaitTrue("new items", () -> names(repo.imageList).contains("IMG_0003.jpg") && repo.videoList.size() == 2);

        // Deleting through the resolver rather than the repository checks that a row removed from
        // MediaStore also leaves videoList.
        resolver.delete(video, null, null);
        awaitTrue("deleted video", () -> repo.videoList.size() == 1);
        // Only the seeded video is left, so the one that went is the one added above.
        assertEquals("VID_0001.mp4", repo.videoList.get(0).displayName);
    }

    @Test
    public void listsAreNewestFirst() {
        // From setUp's dates: the screenshot a minute old, IMG_0002 a day, IMG_0001 two days.
        assertEquals(names(repo.imageList), List.of("Screenshot_0001.jpg", "IMG_0002.jpg", "IMG_0001.jpg"));
    }

    @Test
    public void moveToBinThenRestore() throws Exception {
        MediaItem item = find("IMG_0001.jpg");
        String path = item.path;
        // trashItems keeps the file's name in the bin, so the file is looked for at
        // recycleBinRoot/IMG_0001.jpg and the original path must be empty.
        run((scope, c) -> repo.trashItems(List.of(item), null, c));
        File inBin = new File(StorageUtils.recycleBinRoot, "IMG_0001.jpg");
        assertTrue(inBin.exists());
        assertFalse(new File(path).exists());

        // applyLabel on the same item, which still holds its old path, puts the file back there
        // and leaves the bin without it.
        run((scope, c) -> repo.applyLabel(List.of(item), null, c));
        assertTrue(new File(path).exists());
        assertFalse(inBin.exists());
    }

    @Test
    public void deleteForever() throws Exception {
        MediaItem item = find("IMG_0002.jpg");
        // deleteMedia is checked in three places: the file, the MediaStore row by name and, after
        // a wait, imageList.
        run((scope, c) -> repo.deleteMedia(List.of(item), null, c));
        assertFalse(new File(item.path).exists());
        assertEquals(0, count(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "IMG_0002.jpg"));
        awaitTrue("list without it", () -> !names(repo.imageList).contains("IMG_0002.jpg"));
    }

    @Test
    public void renameTakesTheNextFreeName() throws Exception {
        MediaItem item = find("IMG_0001.jpg");
        String folder = new File(item.path).getParent();
        // IMG_0002.jpg is already taken in that folder by the seeded image, so the rename lands on
        // the first free suffix, IMG_0002(1).jpg, and the returned item carries that name rather
        // than the one asked for.
        MediaItem renamed = run((scope, c) -> repo.renameItem(item, "IMG_0002.jpg", folder + "/IMG_0002.jpg", c));
        assertNotNull(renamed);
        assertEquals("IMG_0002(1).jpg", renamed.displayName);
        assertTrue(new File(folder, "IMG_0002(1).jpg").exists());
        // One row under the new name, so the rename reached MediaStore as well as the disk.
        assertEquals(1, count(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "IMG_0002(1).jpg"));
        awaitTrue("list renamed", () -> names(repo.imageList).contains("IMG_0002(1).jpg"));
    }

    @Test
    public void favourite() throws Exception {
        MediaItem item = find("IMG_0002.jpg");
        // scanItems with true marks the item favourite; the flag is read back from the Room row,
        // not from the list.
        run((scope, c) -> repo.scanItems(List.of(item), true, null, c));
        // getMediaSource is cast to MediaDaoImpl for findImageById, looked up by the item's
        // MediaStore id.
        ImageItem row = run((scope, c) -> ((MediaDaoImpl) repo.getMediaSource()).findImageById(item.id));
        assertNotNull(row);
        assertTrue(row.favorite);
    }

    @Test
    public void copyAndMoveToAlbum() throws Exception {
        MediaItem shot = find("Screenshot_0001.jpg");
        // copyToAlbum takes an album name, writes under rootPath/Trips and returns one entry per
        // copy written; the source file stays in place.
        List<?> copies = (List<?>) run((scope, c) -> repo.copyToAlbum("Trips", List.of(shot), null, c));
        assertEquals(1, copies.size());
        assertTrue(new File(StorageUtils.rootPath, "Trips/Screenshot_0001.jpg").exists());
        assertTrue(new File(shot.path).exists());

        MediaItem camera = find("IMG_0001.jpg");
        // The Album built from the screenshot stands for its folder, where the camera image must
        // land under its own name.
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
        // removeFromAlbum returns the hidden items as a list of objects; insertMedia below takes
        // them back once cast.
        List<?> hidden = (List<?>) run((scope, c) -> repo.removeFromAlbum(List.of(item), null, c));
        assertEquals(1, hidden.size());
        // Under scoped storage the file is copied in; the original goes by the delete request the user confirms.
        assertTrue(new File(StorageUtils.permissionRoot, "IMG_0002.jpg").exists());
        // The test plays the user's confirmation itself, so the original row is gone before the
        // items are brought back.
        resolver.delete(item.getItemUri(), null, null);

        List<MediaItem> back = new ArrayList<>();
        for (Object o : hidden) {
            back.add((MediaItem) o);
        }
        // insertMedia puts the file back at its old path and clears it from the private folder;
        // one item hidden, one restored.
        List<?> restored = (List<?>) run((scope, c) -> repo.insertMedia(back, null, c));
        assertEquals(1, restored.size());
        assertTrue(new File(path).exists());
        assertFalse(new File(StorageUtils.permissionRoot, "IMG_0002.jpg").exists());
    }

    @Test
    public void renameAlbum() throws Exception {
        MediaItem shot = find("Screenshot_0001.jpg");
        // List.of gives an immutable list, so renameAlbum gets a mutable ArrayList copy.
        run((scope, c) -> repo.renameAlbum("Holidays", new ArrayList<>(List.of(shot)), null, c));
        assertTrue(new File(StorageUtils.rootPath, "Holidays/Screenshot_0001.jpg").exists());
        // Under scoped storage the new row is MediaStore's; the observer's sync brings it in.
        awaitTrue("list in the new album", () -> {
            // Walks a copy of imageList, so the loop does not iterate the live list while a sync
            // may change it.
            for (MediaItem item : new ArrayList<>(repo.imageList)) {
                // Paths may be null, so they are checked first; the suffix match finds the item
                // wherever rootPath puts the Holidays folder.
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
        // With no row to update, renameItem gives null, no file takes the new name and the Room
        // row keeps IMG_0001.jpg.
        MediaItem renamed = run((scope, c) -> repo.renameItem(item, "Beach.jpg", folder + "/Beach.jpg", c));
        assertNull(renamed);
        assertFalse(new File(folder, "Beach.jpg").exists());
        MediaItem row = run((scope, c) -> ((MediaDaoImpl) repo.getMediaSource()).findImageById(item.id));
        assertEquals("IMG_0001.jpg", row.displayName);
    }

    @Test
    public void albumListCounts() {
        // Each item of getItems(0) is passed to addTo in turn, which builds up the album list.
        Snapshot snapshot = repo.createAlbumQuery();
        List<AlbumBase> albums = new ArrayList<>();
        for (MediaItem item : snapshot.getItems(0)) {
            snapshot.addTo(item, albums);
        }
        // Two albums from setUp: DCIM/Camera with IMG_0001, IMG_0002 and VID_0001, so 2 images and
        // 1 video, and Pictures/Screenshots with 1 image and no video.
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

    @Test
    public void cleanListIsSectionedByDayAndMonth() throws Exception {
        // Whole hours on two days of March 2024, far from now, so they form day and month sections
        // apart from the seeded screenshot's.
        long mar5At10 = at(2024, Calendar.MARCH, 5, 10);
        long mar5At15 = at(2024, Calendar.MARCH, 5, 15);
        long mar4At12 = at(2024, Calendar.MARCH, 4, 12);
        addScreenshot("Shot_A.jpg", mar5At10);
        addScreenshot("Shot_B.jpg", mar5At15);
        addScreenshot("Shot_C.jpg", mar4At12);
        awaitTrue("screenshots", () -> names(repo.imageList).containsAll(List.of("Shot_A.jpg", "Shot_B.jpg", "Shot_C.jpg")));
        // The clean list is asked for only after the load has fully finished, so its sections
        // include all three new screenshots.
        awaitLoadDone();
        // As the clean screen asks: the groups for its timeline type, then its category (2, the
        // screenshots, the seeded one of today among them) by that type (2 by day, 1 by month).
        run((scope, c) -> repo.getMediaPage(2, null, c));
        List<?> byDay = (List<?>) run((scope, c) -> repo.getPage(2, 2, c));
        // By day: today holds only the seeded screenshot; 5 March holds Shot_B (15:00) before
        // Shot_A (10:00), newest first; 4 March holds Shot_C. Each header's count is the number of
        // items under it.
        assertEquals(List.of("[1]", "Screenshot_0001.jpg", "[2]", "Shot_B.jpg", "Shot_A.jpg", "[1]", "Shot_C.jpg"), rows(byDay));
        // Index 2 is the 5 March header; its title and subtitle come from its newest item,
        // mar5At15, not mar5At10.
        MediaItem2 mar5 = (MediaItem2) byDay.get(2);
        assertEquals(TimeFormatter.formatTitle(mar5At15), mar5.title);
        assertEquals(TimeFormatter.formatSubtitle(mar5At15), mar5.subtitle);
        // Index 5 is the 4 March header, titled from Shot_C's time.
        assertEquals(TimeFormatter.formatTitle(mar4At12), ((MediaItem2) byDay.get(5)).title);
        // The header's own text: the day, or the month in month mode.
        assertEquals(TimeFormatter.INSTANCE.formatDay(mar5At15), mar5.dateText);

        // Month mode is asked for the same way, with 1, before the page is read again.
        run((scope, c) -> repo.getMediaPage(1, null, c));
        List<?> byMonth = (List<?>) run((scope, c) -> repo.getPage(2, 1, c));
        // By month the two March days merge into one section of three, Shot_B, Shot_A, Shot_C,
        // while the seeded screenshot keeps its own section for the current month.
        assertEquals(List.of("[1]", "Screenshot_0001.jpg", "[3]", "Shot_B.jpg", "Shot_A.jpg", "Shot_C.jpg"), rows(byMonth));
        assertEquals(TimeFormatter.INSTANCE.formatMonth(mar5At15), ((MediaItem2) byMonth.get(2)).monthText);
    }

    @Test
    public void itemsTakenAtOneMomentKeepTheirPlaces() throws Exception {
        // A burst: two photos with the same date taken. Sorting and the viewer's look-up must agree.
        Uri first = MediaFixture.addImage(resolver, "DCIM/Camera", "Burst_1.jpg", 40, 30, now - 30_000L);
        // Both take now - 30_000, half a minute old, so they are newer than the screenshot at a
        // minute.
        Uri second = MediaFixture.addImage(resolver, "DCIM/Camera", "Burst_2.jpg", 30, 40, now - 30_000L);
        awaitTrue("burst", () -> names(repo.imageList).containsAll(List.of("Burst_1.jpg", "Burst_2.jpg")));
        // getItems(1) mixes images and videos: the two bursts, 30 s old, come before the
        // screenshot, 60 s old, with Burst_2, added second, ahead of Burst_1; the video, three
        // days old, ends the list.
        List<?> all = repo.createAlbumQuery().getItems(1);
        assertEquals(List.of("Burst_2.jpg", "Burst_1.jpg", "Screenshot_0001.jpg", "IMG_0002.jpg", "IMG_0001.jpg", "VID_0001.mp4"), rows(all));
        for (Uri uri : List.of(first, second)) {
            // findMediaByUri gives a pair of an index and a list; the item at that index must be
            // the row the URI names, which fails if sorting and look-up order the tie differently.
            kotlin.Pair<?, ?> found = (kotlin.Pair<?, ?>) run((scope, c) -> repo.findMediaByUri(uri, "image/jpeg", c));
            assertEquals(ContentUris.parseId(uri), ((List<MediaItem>) found.getSecond()).get((Integer) found.getFirst()).id);
        }
        // Another app's link to a row that is gone opens the list at its start.
        Uri gone = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 999);
        // Id 999 matches no seeded row, so the index is 0.
        assertEquals(0, ((kotlin.Pair<?, ?>) run((scope, c) -> repo.findMediaByUri(gone, "image/jpeg", c))).getFirst());
    }

    @Test
    public void favouriteSurvivesTheNextSync() throws Exception {
        MediaItem item = find("IMG_0001.jpg");
        // IMG_0001 is marked favourite before any further reload.
        run((scope, c) -> repo.scanItems(List.of(item), true, null, c));
        // Any change in MediaStore reloads the lists from it; the favourite is the database's.
        MediaFixture.addImage(resolver, "DCIM/Camera", "IMG_0003.jpg", 64, 48, now - 1_000L);
        awaitTrue("reloaded", () -> names(repo.imageList).contains("IMG_0003.jpg"));
        // find runs again on each poll, so it reads the reloaded list's item, not the one marked
        // above.
        awaitTrue("favourite kept", () -> find("IMG_0001.jpg").favorite);
    }

    @Test
    public void binKeepsBothOfTwoSameNamesAndRestoreOverwritesNothing() throws Exception {
        // A second IMG_0001.jpg in another folder, four days old, so the bin must hold two files
        // of one name.
        MediaFixture.addImage(resolver, "Pictures/Trips", "IMG_0001.jpg", 30, 20, now - 4 * DAY);
        awaitTrue("second IMG_0001", () -> repo.imageList.size() == 4);
        // Found by folder, since find by name alone returns whichever IMG_0001 comes first.
        MediaItem camera = find("IMG_0001.jpg", "Camera");
        MediaItem trips = find("IMG_0001.jpg", "Trips");
        byte[] cameraBytes = Files.readAllBytes(Paths.get(camera.path));
        byte[] tripsBytes = Files.readAllBytes(Paths.get(trips.path));
        run((scope, c) -> repo.trashItems(List.of(camera, trips), null, c));
        // The first trashed keeps its name in the bin and the second gets the (1) suffix;
        // comparing bytes shows which file went where.
        assertArrayEquals(cameraBytes, Files.readAllBytes(Paths.get(StorageUtils.recycleBinRoot, "IMG_0001.jpg")));
        assertArrayEquals(tripsBytes, Files.readAllBytes(Paths.get(StorageUtils.recycleBinRoot, "IMG_0001(1).jpg")));

        // A new IMG_0001.jpg in the camera folder before the restore.
        MediaFixture.addImage(resolver, "DCIM/Camera", "IMG_0001.jpg", 20, 20, now);
        // Read from the camera path, which the new file now holds.
        byte[] newBytes = Files.readAllBytes(Paths.get(camera.path));
        // After the restore, the Trips file is back at its path, the camera path still has the new
        // file's bytes, and the camera original stays in the bin as IMG_0001.jpg since its old
        // path was taken.
        run((scope, c) -> repo.applyLabel(List.of(camera, trips), null, c));
        assertArrayEquals(tripsBytes, Files.readAllBytes(Paths.get(trips.path)));
        assertArrayEquals(newBytes, Files.readAllBytes(Paths.get(camera.path)));
        assertArrayEquals(cameraBytes, Files.readAllBytes(Paths.get(StorageUtils.recycleBinRoot, "IMG_0001.jpg")));
    }

    @Test
    public void privateKeepsBothOfTwoSameNames() throws Exception {
        MediaFixture.addImage(resolver, "Pictures/Trips", "IMG_0001.jpg", 30, 20, now - 4 * DAY);
        awaitTrue("second IMG_0001", () -> repo.imageList.size() == 4);
        MediaItem camera = find("IMG_0001.jpg", "Camera");
        MediaItem trips = find("IMG_0001.jpg", "Trips");
        run((scope, c) -> repo.removeFromAlbum(List.of(camera, trips), null, c));
        // The originals are still read from their paths, as they are copied in; the camera one
        // becomes IMG_0001.jpg in the private folder and the Trips one IMG_0001(1).jpg.
        assertArrayEquals(Files.readAllBytes(Paths.get(camera.path)), Files.readAllBytes(Paths.get(StorageUtils.permissionRoot, "IMG_0001.jpg")));
        assertArrayEquals(Files.readAllBytes(Paths.get(trips.path)), Files.readAllBytes(Paths.get(StorageUtils.permissionRoot, "IMG_0001(1).jpg")));
    }

    @Test
    public void copyAndMoveIntoAnAlbumThatHasTheName() throws Exception {
        MediaItem shot = find("Screenshot_0001.jpg");
        run((scope, c) -> repo.copyToAlbum("Trips", List.of(shot), null, c));
        // The second copy of the same item finds Screenshot_0001.jpg taken and writes
        // Screenshot_0001(1).jpg with the same bytes.
        run((scope, c) -> repo.copyToAlbum("Trips", List.of(shot), null, c));
        byte[] shotBytes = Files.readAllBytes(Paths.get(shot.path));
        assertArrayEquals(shotBytes, Files.readAllBytes(Paths.get(StorageUtils.rootPath, "Trips", "Screenshot_0001.jpg")));
        assertArrayEquals(shotBytes, Files.readAllBytes(Paths.get(StorageUtils.rootPath, "Trips", "Screenshot_0001(1).jpg")));

        // The screenshots album has an IMG_0001.jpg of its own; the camera's moves in beside it by
        // the album list's move (MediaPager), another folder's by the album picker's (MediaSyncHelper).
        MediaFixture.addImage(resolver, "Pictures/Screenshots", "IMG_0001.jpg", 20, 20, now - 4 * DAY);
        MediaFixture.addImage(resolver, "DCIM/Trips", "IMG_0001.jpg", 30, 20, now - 5 * DAY);
        // Three IMG_0001.jpg now: the camera's, the screenshots folder's own and the one in
        // DCIM/Trips.
        awaitTrue("both in the list", () -> names(repo.imageList).stream().filter("IMG_0001.jpg"::equals).count() == 3);
        File folder = new File(shot.path).getParentFile();
        // The folder's own IMG_0001 is read before the moves so it can be checked as untouched
        // after them.
        byte[] ownBytes = Files.readAllBytes(new File(folder, "IMG_0001.jpg").toPath());
        MediaItem camera = find("IMG_0001.jpg", "Camera");
        // The folder match finds the DCIM/Trips image, as the copies into Trips above were
        // screenshots only.
        MediaItem trips = find("IMG_0001.jpg", "Trips");
        byte[] cameraBytes = Files.readAllBytes(Paths.get(camera.path));
        byte[] tripsBytes = Files.readAllBytes(Paths.get(trips.path));
        // Two moves into one folder that already has IMG_0001.jpg: the first takes
        // IMG_0001(1).jpg, the second IMG_0001(2).jpg, and the folder's own file keeps its bytes.
        run((scope, c) -> repo.moveToAlbum(new Album(shot), List.of(camera), null, c));
        // updateAlbum gets a mutable copy, as List.of gives an immutable list.
        run((scope, c) -> repo.updateAlbum(new Album(shot), new ArrayList<>(List.of(trips)), null, c));
        assertArrayEquals(ownBytes, Files.readAllBytes(new File(folder, "IMG_0001.jpg").toPath()));
        assertArrayEquals(cameraBytes, Files.readAllBytes(new File(folder, "IMG_0001(1).jpg").toPath()));
        assertArrayEquals(tripsBytes, Files.readAllBytes(new File(folder, "IMG_0001(2).jpg").toPath()));
    }

    @Test
    public void copyWhoseBytesCannotBeWrittenLeavesNoRow() throws Exception {
        MediaItem shot = find("Screenshot_0001.jpg");
        // The file went away before the observer's sync: MediaStore takes the new row, the bytes fail.
        assertTrue(new File(shot.path).delete());
        List<?> copies = (List<?>) run((scope, c) -> repo.copyToAlbum("Trips", List.of(shot), null, c));
        // An empty list from copyToAlbum; the checks below find no file in Trips and no MediaStore
        // row whose path has a Trips folder.
        assertEquals(0, copies.size());
        assertFalse(new File(StorageUtils.rootPath, "Trips/Screenshot_0001.jpg").exists());
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.MediaColumns.DATA + " LIKE ?", new String[] {"%/Trips/%"}, null)) {
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void moveThatMediaStoreRefusesChangesNothing() throws Exception {
        MediaItem shot = find("Screenshot_0001.jpg");
        MediaItem camera = find("IMG_0002.jpg");
        // The load from setUp is let finish first, so the delete below comes after it while Room
        // still has the row.
        awaitLoadDone();
        // The row went away before the observer's sync: MediaStore updates no row.
        resolver.delete(camera.getItemUri(), null, null);
        List<?> result = (List<?>) run((scope, c) -> repo.moveToAlbum(new Album(shot), List.of(camera), null, c));
        // Element 1 of the result is a list that stays empty when MediaStore updates no row.
        assertEquals(0, ((List<?>) result.get(1)).size());
        assertFalse(new File(new File(shot.path).getParentFile(), "IMG_0002.jpg").exists());
        MediaItem row = run((scope, c) -> ((MediaDaoImpl) repo.getMediaSource()).findImageById(camera.id));
        // The Room row keeps the old path.
        assertEquals(camera.path, row.path);
    }

    /**
     * Looks in the images first, then the videos; the first item of that name wins, so names
     * seeded twice need the folder form below.
     */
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

    private MediaItem find(String name, String folder) {
        // Searches a copy of imageList only, matching the folder as a whole path part, so Trips
        // matches both Pictures/Trips and DCIM/Trips and the first in the list wins; videos are
        // never found here.
        for (MediaItem item : new ArrayList<>(repo.imageList)) {
            if (name.equals(item.displayName) && item.path.contains("/" + folder + "/")) {
                return item;
            }
        }
        throw new AssertionError("no " + folder + "/" + name);
    }

    /** A screenshot where the clean screen looks for them: Screenshots of the public Pictures folder. */
    private void addScreenshot(String name, long dateTaken) throws Exception {
        MediaFixture.addImage(resolver, "Pictures/Screenshots", name, 20, 20, dateTaken);
    }

    private static long at(int year, int month, int day, int hour) {
        // clear zeroes every field first, so minutes, seconds and milliseconds are 0 in the
        // default time zone; months are zero-based, hence Calendar.MARCH.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    /** Items by name, section headers as "[item count]". */
    private static List<String> rows(List<?> list) {
        List<String> rows = new ArrayList<>();
        for (Object row : list) {
            // A header with itemCount 3 becomes "[3]"; any other row must be a MediaItem and
            // becomes its display name.
            rows.add(row instanceof MediaItem2 ? "[" + ((MediaItem2) row).itemCount + "]" : ((MediaItem) row).displayName);
        }
        return rows;
    }

    private int count(Uri table, String name) {
        try (Cursor cursor = resolver.query(table, null, MediaStore.MediaColumns.DISPLAY_NAME + " = ?", new String[] {name}, null)) {
            // A null cursor counts as no rows.
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    /** Waits until the load that is running has written the database and the date keys. */
    private void awaitLoadDone() throws InterruptedException {
        // All three must hold at once: loaded, not paused and the repository's mutex not held.
        awaitTrue("load done", () -> repo.isLoaded() && !repo.isPaused() && !repo.getRepoMutex().isLocked());
    }
}
