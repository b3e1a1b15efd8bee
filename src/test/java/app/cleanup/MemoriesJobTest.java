/*
 * Robolectric tests that add photos at fixed spacing, build a GalleryRepository directly, wait for
 * its first load, and run the memory jobs MediaQueryJob and FeaturedMediaLoader to check which
 * photos form a run. setUp installs the fixture and fixes start 40 days back. addPhotos counts
 * what it adds in added, and repository() waits on that count in both the in-memory list and the
 * DAO. tearDown cancels the repository scope and clears the static holders.
 */
package app.cleanup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import a8.MediaRepository;
import app.data.db.MediaDaoImpl;
import app.media.clean.MediaItem;
import app.media.clean.TimeItem;

import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.media.MediaFixture;

import static stubs.media.MediaFixture.run;

/**
 * The memories of the home screen (TargetAdapter.buildMemoryGroups) through the app/cleanup steps,
 * over a GalleryRepository built as the app builds it, the MediaStore stand-in and the real Room
 * database.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoriesJobTest {
    private static final long HOUR = 3_600_000L;

    private ContentResolver resolver;
    private long start;
    /**
     * A running total across every addPhotos call; repository() waits until this many photos are
     * loaded.
     */
    private int added;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        MediaFixture.install();
        start = System.currentTimeMillis() - 40 * 24 * HOUR;
    }

    @After
    public void tearDown() {
        // Cancels the scope of whichever repository the test built, so its background work does
        // not outlive the test.
        if (RepositoryHolder.instance != null) {
            CoroutineScopeKt.cancel(RepositoryHolder.instance.repository.getRepoScope(), null);
        }
        RepositoryHolder.instance = null;
        AppMediaDatabase.instance = null;
    }

    @Test
    public void photosTakenCloseTogetherMakeOneMemory() throws Exception {
        addPhotos("DCIM/Camera", "IMG_", 10, start, 6 * HOUR);

        GalleryRepository gallery = repository();
        List<?> memories = (List<?>) run((scope, c) -> new MediaQueryJob(gallery).query(c));

        // The result has two entries: the first has type 5, and the run of photos follows it with
        // type 4.
        assertEquals(2, memories.size());
        assertEquals(5, ((TimeItem) memories.get(0)).type);
        TimeItem run = (TimeItem) memories.get(1);
        assertEquals(4, run.type);
        assertEquals(names("IMG_", 0, 10), MediaFixture.names(run.items));
        // The run's time is its last photo's time: start + 9 × 6 h = start + 54 h.
        assertEquals(start + 9 * 6 * HOUR, run.time);
    }

    @Test
    public void aTwoDayGapEndsTheRunAndShortRunsAreLeftOut() throws Exception {
        // 12 photos 6 h apart (66 h in all), then, 2 days after the last, 9 more.
        addPhotos("DCIM/Camera", "IMG_", 12, start, 6 * HOUR);
        // The later photos start at start + 66 h + 48 h = start + 114 h; none of the nine appear
        // in the feed, only the twelve earlier photos do.
        addPhotos("DCIM/Camera", "LATER_", 9, start + 11 * 6 * HOUR + 48 * HOUR, 6 * HOUR);

        GalleryRepository gallery = repository();
        List<?> feed = (List<?>) run((scope, c) -> new FeaturedMediaLoader(gallery).load(c));

        assertEquals(2, feed.size());
        assertEquals(5, ((TimeItem) feed.get(0)).type);
        TimeItem run = (TimeItem) feed.get(1);
        assertEquals(names("IMG_", 0, 12), MediaFixture.names(run.items));
        // The run ends at the twelfth photo, start + 11 × 6 h = start + 66 h.
        assertEquals(start + 11 * 6 * HOUR, run.time);
    }

    /** Adds count photos, step apart from first; date_modified follows date taken, as a camera's. */
    private void addPhotos(String folder, String prefix, int count, long first, long step) throws Exception {
        for (int i = 0; i < count; i++) {
            // For example, i = 3 with a 6 h step gives first + 18 h.
            long taken = first + i * step;
            Uri uri = MediaFixture.addImage(resolver, folder, String.format("%s%02d.jpg", prefix, i), 32, 24, taken);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, taken / 1000);
            resolver.update(uri, values, null, null);
            // Counted across calls, so the second addPhotos call raises the total from 12 to 21.
            added++;
        }
    }

    /** The app's GalleryRepository once its MediaRepository holds every photo added. */
    private GalleryRepository repository() throws InterruptedException {
        GalleryRepository gallery = new GalleryRepository(RuntimeEnvironment.getApplication());
        MediaRepository repo = gallery.repository;
        // Gives up after 20 s so that a load that never finishes fails the test instead of hanging
        // it.
        long deadline = System.currentTimeMillis() + 20_000L;
        Function2<CoroutineScope, Continuation<Object>, Object> rows = (scope, c) -> ((MediaDaoImpl) repo.getMediaSource()).getVisibleImages().size();
        // Both the in-memory list and the database rows must reach the total, because either one
        // can lag behind the other.
        while (repo.imageList.size() < added || (Integer) run(rows) < added) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the first load");
            }
            // Runs the main looper's queued work, then sleeps briefly in real time so that
            // background threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(25);
        }
        return gallery;
    }

    /**
     * The range is half-open: names("IMG_", 0, 10) gives IMG_00.jpg through IMG_09.jpg.
     */
    private static List<String> names(String prefix, int from, int to) {
        List<String> names = new ArrayList<>();
        for (int i = from; i < to; i++) {
            names.add(String.format("%s%02d.jpg", prefix, i));
        }
        return names;
    }
}
